/*
 * Drives one escort objective each tick. It always advances playerPos; then, while not finished
 * and the player ship is active, it steps a phase machine. Phase 0 waits until every escort ship
 * is inactive or fleeing. Phase 1 registers this object as playerState.settings and offers target
 * as playerState.profile when the survey panel already has a target or the ship is within 256
 * units of playerPos. Any later phase clears profile. SurveyTask reads both fields and sets phase
 * 2 and finished once target is surveyed.
 */
package unnamed;

import java.util.ArrayList;

public final class EscortApproach implements TimeListener {
  public boolean finished;

  public int phase;

  public GalacticGameScene game;

  public SpriteNode playerPos;

  public RingsBackdrop target;

  public ArrayList escortShips;

  public Mission3 missionLog;

  public int index;

  @Override
  public final void onTime(long elapsed) {
    RingsBackdrop target = this.target;
    GalacticGameScene game = this.game;
    ArrayList escortShips = this.escortShips;
    SpriteNode playerPos = this.playerPos;
    // The position node advances on every call, even after finished is set or while the player
    // ship is missing.
    playerPos.onTime(elapsed);
    if (!this.finished) {
      ShipEntity ship = game.playerShip;
      if (ship != null && ship.active) {
        int phase = this.phase;
        if (phase == 0) {
          // Wait until no escort ship is still active and holding its ground
          for (int i = 0; i < escortShips.size(); i++) {
            if (((ShipEntity) escortShips.get(i)).active && !((ShipEntity) escortShips.get(i)).fleeing) {
              return;
            }
          }
          this.phase = 1;
          return;
        }
        RosterBuilder playerState = game.playerState;
        if (phase == 1) {
          playerState.settings = this;
          if (game.surveyPanel.target == null) {
            SpriteNode shipPos = ship.body;
            float dx = shipPos.positionX - playerPos.positionX;
            float dy = shipPos.positionY - playerPos.positionY;
            float distance = (float) Math.sqrt(dy * dy + dx * dx);
            RosterBuilder current = game.playerState;
            // Example: a ship 150 units right and 200 up of playerPos is 250 away, which is under
            // 256, so target becomes the profile that SurveyTask compares its target against.
            if (distance < 256.0F) {
              current.profile = target;
              return;
            }
            current.profile = null;
            return;
          }
          playerState.profile = target;
          return;
        }
        // Phases past 1, such as the 2 that SurveyTask sets, withdraw the offered profile.
        playerState.profile = null;
      }
    }
  }
}

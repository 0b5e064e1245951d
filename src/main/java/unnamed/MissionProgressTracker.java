/*
 * Scores a survey mission by the milliseconds the player's ship spends within 200 units of any
 * tracked ship. onUnitEvent adds each ship whose type id equals the mission's timeLimit, with an
 * icon sprite. onTime drops inactive ships, moves their icons, colours a marker on the player and
 * adds dt to the score while one is near. Once the score is past maxScore, a further 1000 ms of
 * ticks finishes the mission with a popup and notifyDone. Nothing runs after finished is set or
 * while the player ship is missing or inactive.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

/** Counts the time the player's ship spends near tracked ships of the mission's type and completes the mission once the score is reached. */
public final class MissionProgressTracker implements TimeListener, UnitListener {
    public TextSprite label;
    public SpriteNode marker;
    /**
     * Holds ShipSprite entries, each pairing a tracked ship with its icon.
     */
    public ArrayList trackedShips;
    public SurveyMission mission;
    public GalacticGameScene state;
    /**
     * Counts the milliseconds since the score first passed maxScore; it does not start before
     * that.
     */
    public int elapsed;
    public boolean finished;

    @Override
    public final void onTime(long dt) {
        TextSprite label = this.label;
        SpriteNode marker = this.marker;
        ArrayList trackedShips = this.trackedShips;
        SurveyMission mission = this.mission;
        GalacticGameScene state = this.state;
        if (!this.finished) {
            ShipEntity ship = state.playerShip;
            if (ship != null && ship.active) {
                // This check runs before this tick's proximity scoring. The score must be strictly
                // greater, so reaching maxScore exactly is not enough.
                if (mission.score > mission.maxScore) {
                    this.elapsed = (int)(this.elapsed + dt);
                    // Strictly more than 1000 ms must build up. For example, with 16 ms ticks this
                    // takes 63 ticks.
                    if (this.elapsed > 1000) {
                        this.finished = true;
                        DialogMessage[] dialogs = new DialogMessage[]{new DialogMessage()};
                        dialogs[0].title = GameController.resources.activity.getString(R.string.ui_popup_missionprogress);
                        DialogMessage result = dialogs[0];
                        result.text = mission.missionText;
                        result.kind = 2;
                        // The popup gets no listener, and finished is set first, so later ticks
                        // skip all work.
                        state.touchOverlay.show(dialogs, null);
                        // The end and start events move into successEventId and systemId.
                        mission.successEventId = mission.endEventId;
                        mission.systemId = mission.startEventId;
                        // As AtlasMission does: both events are then cleared, so tryStart stops.
                        mission.endEventId = -1;
                        mission.startEventId = -1;
                        mission.notifyDone(state);
                    }
                }
                boolean nearby = false;
                boolean displayMark = false;
                // The loop runs backwards so that remove(i) does not shift entries that have not
                // been visited yet.
                for (int i = trackedShips.size() - 1; i >= 0; i--) {
                    ShipSprite ss = (ShipSprite)trackedShips.get(i);
                    ShipEntity trackedShip = ss.ship;
                    if (!trackedShip.active) {
                        trackedShips.remove(i);
                        continue;
                    }
                    ss.sprite.positionX = ss.ship.body.positionX + 32.0F;
                    ss.sprite.positionY = ss.ship.body.positionY + 32.0F;
                    ss.sprite.onTime(dt);
                    float dx = ss.ship.body.positionX - state.playerShip.body.positionX;
                    float dy = ss.ship.body.positionY - state.playerShip.body.positionY;
                    // 40000 is 200 squared. A ship at dx 120, dy 150 gives 36900 and counts as
                    // near.
                    if (dx * dx + dy * dy < 40000.0F) {
                        nearby = true;
                        displayMark = true;
                        continue;
                    }
                    // Any active tracked ship, near or not, makes the marker show. With none left,
                    // the marker and label stop updating.
                    displayMark = true;
                }
                if (displayMark) {
                    marker.positionX = state.playerShip.body.positionX;
                    marker.positionY = state.playerShip.body.positionY;
                    // Green means at least one tracked ship is within range; grey means none is.
                    marker.color = nearby ? GameUtil.packRgb(0, 255, 0) : GameUtil.packRgb(110, 110, 110);
                    marker.onTime(dt);
                    if (nearby) {
                        mission.score = (int)(mission.score + dt);
                        // The score in milliseconds is shown as seconds rounded to two decimals.
                        // For example, 12345 becomes round(1234.5) = 1235, then 12.35, giving
                        // "12.35s".
                        label.setText(Math.round(((double)mission.score / 10.0)) / 100.0 + "s");
                        label.onTime(dt);
                    }
                }
            }
        }
    }

    @Override
    public final void onUnitEvent(ShipEntity entity) {
        // Ships are matched on mission.timeLimit, so only units of that type id are tracked. A
        // ship reported twice gets two entries.
        if (entity.shipType.id == this.mission.timeLimit) {
            ShipSprite shipSprite = new ShipSprite();
            shipSprite.ship = entity;
            Sprite3 sprite = new Sprite3();
            sprite.mirrored = true;
            // The icon starts far off-screen at -999 until the next onTime moves it over its ship.
            sprite.positionX = -999.0F;
            sprite.positionY = -999.0F;
            sprite.scale = 20.0F;
            sprite.scaleY = 20.0F;
            sprite.rotation = 0.0F;
            sprite.positionZ = 3800.0F;
            sprite.layer = 1;
            sprite.visible = true;
            sprite.setTexture(GameController.resources.ui.findSlot(R.drawable.mission_type_atlas));
            float[] uv = new float[12];
            GameUtil.fillTileUvsRows(6, 256, 64, uv);
            sprite.setTexCoords(uv);
            shipSprite.sprite = sprite.getChild(8);
            this.trackedShips.add(shipSprite);
        }
    }
}

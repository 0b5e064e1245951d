/*
 * Starts story mission 89 when tryStart gets a planet overview for Aalo, the current stage's level
 * is 29 and the game day has reached minDay. tryStart switches the mission off and turns each
 * string of a resource array into a dialog page. It then registers a BattleQuest with a 32-ship
 * enemy fleet and a 7-ship reserve, and shows the dialog with this object as its listener.
 * toSaveString and load carry minDay across saves, and onReset makes mission 90 eligible from the
 * following day.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class AaloMission3 extends Mission implements ResponseListener {
  /**
   * Until load runs, -1 lets any day of -1 or more pass the check.
   */
  public int minDay = -1;
  /**
   * Read from the activity's resources when the mission is constructed, so
   * GameController.resources must be ready before then; each entry becomes one dialog page in
   * tryStart, in array order.
   */
  public final String[] targetNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission89);
  public AaloMission3(final StoryMissionManager shutdownFn) {
    super(shutdownFn);
    // Used both for setMissionActive and as the quest's storyId, which ties the BattleQuest back
    // to this mission.
    this.missionId = 89;
  }

  @Override
  public final String toSaveString() {
    // Only minDay is saved; appendIntAndConcat joins it with the two literal pieces, and load
    // expects it back as the first '@'-separated token.
    return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minDay, "@", "V1;");
  }

  @Override
  public final void load(final String tagType) {
    // Position of the first semicolon (char code 59), or -1 when there is none; it bounds the text
    // handed to parseSubstring.
    int tagIndex = tagType.indexOf(59);
    String raw2 = UiHelpers.parseSubstring(1, tagIndex, tagIndex, 1, tagType);
    String[] tokens2 = raw2.split("@");
    // A first token that is not a decimal int makes Integer.parseInt throw NumberFormatException,
    // and minDay keeps its old value.
    this.minDay = Integer.parseInt(tokens2[0]);
  }

  @Override
  public final boolean tryStart(final PlanetOverview event) {
    final StoryMissionManager fleet = this.owner;
    // starGrid and playerState both refer to the same fleet.game scene.
    final GalacticGameScene starGrid = fleet.game;
    final GalacticGameScene playerState = fleet.game;

    // This fires only at location index 29 on Aalo once day reaches minDay.
    if (starGrid.playerState.currentStage.level == 29 && event.viewState.config.planetName.equals("Aalo") && playerState.gameState.day >= this.minDay) {
      fleet.setMissionActive(this.missionId, false);
      DialogMessage[] dialogList2 = new DialogMessage[this.targetNames.length];

      for (int i = 0; i < this.targetNames.length; i++) {
        dialogList2[i] = new DialogMessage();
        dialogList2[i].text = this.targetNames[i];
        dialogList2[i].kind = 1;

        // The index is never negative, so each page gets character frame 30 as its portrait.
        if (i >= 0) {
          dialogList2[i].portrait = ShipCatalog.characterAtlas2Frame30Sprite;
          dialogList2[i].portraitUvs = ShipCatalog.characterAtlas2Frame30Uvs;
        }
      }

      // SectorInfo 29 and Aalo must exist, or the reads of level and planet type throw.
      SectorInfo facility = (SectorInfo)playerState.playerState.stagesById.get(29);
      Planet planet = playerState.playerState.findCharacterByName("Aalo");
      BattleQuest s = new BattleQuest(1);
      s.reward = 100000;
      // Main enemy fleet of 32 ids from five classes: 8 lead, 8 wing, 12 support and 3 heavy
      // ships, plus a single flag ship at index 16.
      int[] enemyTypes = new int[32];
      int leadType = ShipCatalog.destroyerShip.id;
      int wingType = ShipCatalog.ferFrigate.id;
      int supportType = ShipCatalog.escortDesign.id;
      int heavyType = ShipCatalog.ferCruiserShip.id;
      int flagType = ShipCatalog.ferBattleshipSpec.id;
      enemyTypes[0] = leadType;
      enemyTypes[1] = leadType;
      enemyTypes[2] = leadType;
      enemyTypes[3] = wingType;
      enemyTypes[4] = wingType;
      enemyTypes[5] = supportType;
      enemyTypes[6] = supportType;
      enemyTypes[7] = supportType;
      enemyTypes[8] = heavyType;
      enemyTypes[9] = heavyType;
      enemyTypes[10] = leadType;
      enemyTypes[11] = leadType;
      enemyTypes[12] = leadType;
      enemyTypes[13] = wingType;
      enemyTypes[14] = wingType;
      enemyTypes[15] = supportType;
      enemyTypes[16] = flagType;
      enemyTypes[17] = heavyType;
      enemyTypes[18] = leadType;
      enemyTypes[19] = supportType;
      enemyTypes[20] = supportType;
      enemyTypes[21] = wingType;
      enemyTypes[22] = wingType;
      enemyTypes[23] = supportType;
      enemyTypes[24] = supportType;
      enemyTypes[25] = supportType;
      enemyTypes[26] = leadType;
      enemyTypes[27] = supportType;
      enemyTypes[28] = supportType;
      enemyTypes[29] = wingType;
      enemyTypes[30] = wingType;
      enemyTypes[31] = supportType;
      s.shipIds = enemyTypes;
      s.fleetIndex = 2;

      // The same locals are reused for the reserve: 2 lead, 3 wing, 1 support and 1 heavy ship, 7
      // ids in all, against a maxShips of 8.
      enemyTypes = new int[7];
      leadType = ShipCatalog.cruiserShip4.id;
      wingType = ShipCatalog.taDestroyer.id;
      supportType = ShipCatalog.interceptorShipType.id;
      heavyType = ShipCatalog.cruiserClass.id;
      enemyTypes[0] = leadType;
      enemyTypes[1] = leadType;
      enemyTypes[2] = wingType;
      enemyTypes[3] = wingType;
      enemyTypes[4] = wingType;
      enemyTypes[5] = supportType;
      enemyTypes[6] = heavyType;
      s.reserveFleet = enemyTypes;
      s.targetIndex = 3;
      s.timeLimit = 28000;
      s.maxShips = 8;
      s.storyId = this.missionId;
      s.title = GameController.resources.activity.getString(R.string.storymission89_missiontitle);
      s.description = GameController.resources.activity.getString(R.string.storymission89_missiondescription);
      s.failureText = "";
      s.extraData = GameController.resources.activity.getString(R.string.storymission89_progress1);
      s.successText = "";
      s.systemId = 2;
      // targetId and linkedId pin the quest to Aalo's planet type and to stage 29's level.
      s.targetId = planet.planetType;
      s.linkedId = facility.level;
      // The quest is registered before the dialog opens; this listener's onResponse and onComplete
      // are empty, so answering the dialog does nothing more here.
      playerState.storyTracker.addMission(s);
      event.tutorialOverlay.show(dialogList2, (ResponseListener)this);
      // True tells the caller the mission started; when any condition fails, the method returns
      // false without changing state.
      return true;
    }

    return false;
  }
  @Override
  public final void onResponse(final ArtifactDialog response) {}
  @Override
  public final void onComplete(final int param1, final String param2) {}

  @Override
  public final void onReset() {
    StoryMissionManager fleet = this.owner;
    // The cast throws ClassCastException if mission 90 is not a StoryMission90.
    StoryMission90 s = (StoryMission90)fleet.getMission(90);
    // Mission 90 must exist. It becomes available from the next day value.
    s.minProgress = fleet.game.gameState.day + 1;
    // Mission 90's state is set only after its minProgress has been written.
    fleet.setMissionState(s, true);
  }
}

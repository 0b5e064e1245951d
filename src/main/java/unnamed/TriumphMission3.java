/*
 * When tryStart gets a planet overview for Triumph, the current stage level is 12 and the day has
 * reached minDay, it schedules mission 57 for the next day and switches itself off. It then
 * changes three factions, saves them and shows dialog pages built from targetNames. Only minDay is
 * saved and loaded, and each dialog response starts a transition on the ArtifactDialog.
 */
package unnamed;

public final class TriumphMission3 extends Mission implements ResponseListener {
  /**
   * Stays 0 until set or loaded.
   */
  public int minDay;
  public String[] targetNames;
  public TriumphMission3(final StoryMissionManager shutdownFn) {
    super(shutdownFn);
  }

  @Override
  public final String toSaveString() {
    return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minDay, "@", "V1;");
  }

  @Override
  public final void load(final String tagType) {
    int tagIndex = tagType.indexOf(59);
    String raw2 = UiHelpers.parseSubstring(1, tagIndex, tagIndex, 1, tagType);
    String[] tokens2 = raw2.split("@");
    this.minDay = Integer.parseInt(tokens2[0]);
  }

  @Override
  public final boolean tryStart(final PlanetOverview event) {
    // targetNames must be assigned before tryStart runs.
    final String[] targetNames = this.targetNames;
    StoryMissionManager fleet = this.owner;
    final GalacticGameScene starGrid = fleet.game;
    final GalacticGameScene playerState = fleet.game;

    // This fires only at location index 12 on Triumph once day reaches minDay.
    if (starGrid.playerState.currentStage.level == 12 && event.viewState.config.planetName.equals("Triumph") && playerState.gameState.day >= this.minDay) {
      // Mission 57 must exist. It becomes available from the next day value.
      StoryMission57 s = (StoryMission57)this.owner.getMission(57);
      s.minProgress = playerState.gameState.day + 1;
      this.owner.setMissionState(s, true);
      this.owner.setMissionActive(this.missionId, false);
      DialogMessage[] dialogList2 = new DialogMessage[targetNames.length];

      for (int i = 0; i < targetNames.length; i++) {
        dialogList2[i] = new DialogMessage();
        dialogList2[i].text = targetNames[i];
        dialogList2[i].kind = 1;

        // Page 0 keeps the DialogMessage's default portrait; pages from index 1 use the auxList
        // portrait.
        if (i >= 1) {
          dialogList2[i].portrait = ShipCatalog.auxList;
          dialogList2[i].portraitUvs = ShipCatalog.altUvY2;
        }
      }

      // Factions 2 and 4 drop to reputation 0, and faction 3 gets relation 750 at level 2, before
      // the dialog shows.
      playerState.playerState.factions[2].reputation = 0;
      playerState.playerState.factions[4].reputation = 0;
      Faction colList = playerState.playerState.factions[3];

      colList.relation = 750;
      colList.level = 2;
      // saveFactions runs only after all three factions have been changed.
      playerState.saveFactions(false);

      event.tutorialOverlay.show(dialogList2, (ResponseListener)this);
      return true;
    }

    return false;
  }
  @Override
  public final void onResponse(final ArtifactDialog response) {
    // Each response to the dialog calls startTransition(3, 2) on the dialog that reported it.
    response.startTransition(3, 2);
  }

  @Override
  public final void onComplete(final int param1, final String param2) {}

  @Override
  public final void onReset() {}
}

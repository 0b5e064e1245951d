/*
 * Story mission that starts when the player views "Earth" at stage 0 on or after day minTurn. It
 * deactivates itself, queues a PirateGoodsMission carrying 3 items, and shows the messages with
 * this object as listener. onComplete sets metalStock on the planets "Agrodome 1" and "Agrodome
 * 2", saves both through GameDatabase, and arms mission 15 if it exists. Only minTurn is saved.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class TransportItemMission extends Mission implements ResponseListener {
  public String[] messages;
  public int minTurn;

  @Override
  public final String toSaveString() {
    return UiHelpers.appendIntAndConcat(new StringBuilder(), minTurn, "@", "V1;");
  }

  @Override
  public final void onResponse(ArtifactDialog event) {}

  @Override
  public final void load(String data) {
    int end = data.indexOf(';');
    String[] parts = UiHelpers.parseSubstring(1, end, end, 1, data).split("@");
    minTurn = Integer.parseInt(parts[0]);
  }

  @Override
  public final void onComplete(int result, String extra) {
    StoryMissionManager ctx = owner;
    GalacticGameScene state = ctx.game;
    Planet a1 = state.playerState.findCharacterByName("Agrodome 1");
    Planet a2 = state.playerState.findCharacterByName("Agrodome 2");
    // The two agrodomes get different values, 5 and 6, and each is then written separately with
    // savePlanet.
    a1.metalStock = 5;
    a2.metalStock = 6;
    GameDatabase.getInstance().savePlanet(a1);
    GameDatabase.getInstance().savePlanet(a2);
    Mission mission = ctx.getMission(15);
    // Mission 15 is armed only when the manager returns it; the cast requires a
    // StoryMission15Trigger.
    if (mission != null) {
      StoryMission15Trigger trigger = (StoryMission15Trigger) mission;
      // Mission 15 waits for the next day value. For example, day 12 arms it for 13, so it
      // cannot fire on the same value.
      trigger.requiredProgress = state.gameState.day + 1;
      ctx.setMissionState(trigger, true);
    }
  }

  @Override
  public final void onReset() {}

  @Override
  public final boolean tryStart(PlanetOverview event) {
    String[] msgs = messages;
    StoryMissionManager ctx = owner;
    GalacticGameScene state = ctx.game;
    SaveState gs = ctx.game.gameState;
    if (state.playerState.currentStage.id != 0 || !event.viewState.config.planetName.equals("Earth") || gs.day < minTurn) return false;

    ctx.setMissionActive(missionId, false);

    DialogMessage[] dialog = new DialogMessage[msgs.length];
    for (int i = 0; i < msgs.length; i++) {
      DialogMessage line = new DialogMessage();
      dialog[i] = line;
      line.text = msgs[i];
      line.kind = 1;
      // i >= 0 holds for every index, so each line gets the altMeshB2 portrait with altUvC2
      // coordinates.
      if (i >= 0) {
        line.portrait = ShipCatalog.altMeshB2;
        line.portraitUvs = ShipCatalog.altUvC2;
      }

    }

    GameContext ctx2 = GameController.resources;
    String title = ctx2.activity.getString(R.string.storymission14_transportitem);
    SectorInfo aurin = (SectorInfo)state.playerState.stagesById.get(0);
    Planet dest = state.playerState.findCharacterByName("Earth");

    PirateGoodsMission mission = new PirateGoodsMission();
    mission.manifest = title;
    mission.credits = 0;
    mission.rewardId = ShipCatalog.armorUpgrade.id;
    // carried and remaining both start at 3.
    mission.carried = 3;
    mission.remaining = 3;
    mission.extra = ShipCatalog.shipSlotC.id;
    mission.storyId = missionId;
    mission.title = ctx2.activity.getString(R.string.storymission14_missiontitle);
    mission.description = ctx2.activity.getString(R.string.storymission14_missiondescription);
    mission.successMessage = ctx2.activity.getString(R.string.storymission14_missionsuccess);
    mission.systemId = 22;
    mission.targetId = dest.planetType;
    // returnId takes the level of stage 0, and targetId takes Earth's planetType.
    mission.returnId = aurin.level;
    state.storyTracker.addMission(mission);

    event.tutorialOverlay.show(dialog, this);

    return true;
  }

  public TransportItemMission(StoryMissionManager ctx) {
    super(ctx);
  }
}

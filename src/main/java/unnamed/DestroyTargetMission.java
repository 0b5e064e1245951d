/*
 * Story mission that starts when the player views "Aalo" at stage 29 on or after day minTurn. It
 * deactivates itself, adds 100000 credits, calls storeFleet and builds a frigateShip3 FleetMember
 * with a randomly chosen loadout. That member becomes the progressTracker of an AtlasMission added
 * to the story tracker, and then the messages are shown with this object as listener. onReset
 * enables mission 81; only minTurn is saved.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

// story mission 80: Target Destroyed
public final class DestroyTargetMission extends Mission implements ResponseListener {
  public String[] messages;
  public int minTurn;

  @Override
  public final String toSaveString() {
    String result = "V1;";
    // Saves only minTurn after the "V1;" prefix, in the "@"-separated form that load splits.
    return UiHelpers.appendIntAndConcat(new StringBuilder(), minTurn, "@", result);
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
  public final void onComplete(int result, String extra) {}

  @Override
  public final void onReset() {
    StoryMissionManager ctx = owner;
    Mission mission = ctx.getMission(81);
    // The cast requires getMission(81) to return a StoryMission81Trigger or null.
    ctx.setMissionState((StoryMission81Trigger) mission, true);
  }

  @Override
  public final boolean tryStart(PlanetOverview event) {
    String[] msgs = messages;
    StoryMissionManager ctx = owner;
    GalacticGameScene state = ctx.game;
    SaveState gs = ctx.game.gameState;

    // All three must hold: stage 29, the planet named "Aalo", and a day at or past minTurn.
    if (state.playerState.currentStage.id != 29 || !event.viewState.config.planetName.equals("Aalo") || gs.day < minTurn) return false;

    ctx.setMissionActive(missionId, false);

    DialogMessage[] dialog = new DialogMessage[msgs.length];
    for (int i = 0; i < msgs.length; i++) {
      DialogMessage line = new DialogMessage();
      dialog[i] = line;
      line.text = msgs[i];
      line.kind = 1;
      // The test i >= 0 holds for every index, so each line gets the atlas 2 frame 30 portrait.
      if (i >= 0) {
        line.portrait = ShipCatalog.characterAtlas2Frame30Sprite;
        line.portraitUvs = ShipCatalog.characterAtlas2Frame30Uvs;
      }
    }

    gs.credits += 100000;
    state.storeFleet();

    FleetMember member = new FleetMember();
    SceneSettings shipClass = ShipCatalog.frigateShip3;
    member.typeIndex = shipClass.id;

    // The loadout index is drawn from [0, configurations.length). An empty array makes nextInt
    // throw IllegalArgumentException.
    int variantIndex = GameUtil.random.nextInt(shipClass.configurations.length);

    // The chosen configuration's positions are copied element by element, so equipmentIds matches
    // their length.
    member.equipmentIds = new int[shipClass.configurations[variantIndex].positions.length];
    for (int i = 0; i < member.equipmentIds.length; i++) {
      member.equipmentIds[i] = shipClass.configurations[variantIndex].positions[i];
    }

    // The module budget is a quarter of the class's hull, truncated. For example, a hull of 40001
    // gives 10000.
    member.slots = ShipCatalog.defaultModules((int)(shipClass.hull * 0.25f));
    member.ammoLevels = new float[shipClass.armour.length];
    member.variant = variantIndex;

    // Each armour value of the class becomes the starting ammoLevels entry at the same index.
    for (int i = 0; i < shipClass.armour.length; i++) {
      member.ammoLevels[i] = shipClass.armour[i];
    }

    // startEventId takes the level of stage 29, and endEventId takes the planetType of "Aalo".
    SectorInfo facility = (SectorInfo)state.playerState.stagesById.get(29);
    Planet targetPlanet = state.playerState.findCharacterByName("Aalo");

    AtlasMission mission = new AtlasMission();
    mission.manifest = "";
    mission.hidden = 0;
    mission.missionId = -1;
    mission.storyId = missionId;
    mission.progressTracker = member;
    mission.faction = null;
    mission.systemId = 7;
    mission.endEventId = targetPlanet.planetType;
    mission.failCounter = 0;
    mission.targetEventId = 0;
    mission.successEventId = -1;
    mission.startEventId = facility.level;
    GameContext ctx2 = GameController.resources;
    mission.missionText = ctx2.activity.getString(R.string.storymission80_targetdestroyed);
    mission.successMessage = "";
    mission.failMessage = "";
    // The 50000 rewardBonus belongs to the queued mission and is separate from the 100000 paid
    // above.
    mission.rewardBonus = 50000;
    mission.description = ctx2.activity.getString(R.string.storymission80_missiondescription);
    mission.title = ctx2.activity.getString(R.string.storymission80_missiontitle);
    state.storyTracker.addMission(mission);

    event.tutorialOverlay.show(dialog, this);
    return true;
  }

  public DestroyTargetMission(StoryMissionManager ctx) {
    super(ctx);
  }
}

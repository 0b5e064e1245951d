/*
 * Story mission that fires when the player views the planet named "Earth" while the current stage
 * id is 0. tryStart deactivates the mission, adds 800000 credits and rewrites two slot values on
 * every stage, then saves. It then queues a battle MissionTask built from fixed ship ids and shows
 * the messages as a dialog, with this object as listener. Only minTurn is persisted; onReset
 * re-enables mission 47 when the manager has it.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class BattleMission46 extends Mission implements ResponseListener {
  public String[] messages;
  public int minTurn;

  @Override
  public final String toSaveString() {
    // Persists only minTurn, with the "V1;" prefix and the "@" separator that load splits on.
    return UiHelpers.appendIntAndConcat(new StringBuilder(), minTurn, "@", "V1;");
  }

  @Override
  public final void onResponse(ArtifactDialog event) {}

  @Override
  public final void load(String data) {
    int end = data.indexOf(';');
    String[] parts = UiHelpers.parseSubstring(1, end, end, 1, data).split("@");
    // Only the first "@" field is read; a non-numeric value makes parseInt throw
    // NumberFormatException.
    minTurn = Integer.parseInt(parts[0]);
  }

  @Override
  public final void onComplete(int result, String extra) {}

  @Override
  public final void onReset() {
    StoryMissionManager ctx = owner;
    Mission mission = ctx.getMission(47);
    // Mission 47 is re-enabled only when the manager returns it; the cast requires it to be a
    // StoryFinaleMission.
    if (mission != null) {
      ctx.setMissionState((StoryFinaleMission) mission, true);
    }
  }

  @Override
  public final boolean tryStart(PlanetOverview event) {
    String[] msgs = messages;
    StoryMissionManager ctx = owner;
    GalacticGameScene state = ctx.game;
    SaveState gs = ctx.game.gameState;
    // minTurn is not consulted here; only the stage id and the planet name gate the start.
    if (state.playerState.currentStage.id != 0 || !event.viewState.config.planetName.equals("Earth")) return false;

    ctx.setMissionActive(missionId, false);

    DialogMessage[] dialog = new DialogMessage[msgs.length];
    for (int i = 0; i < msgs.length; i++) {
      DialogMessage line = new DialogMessage();
      dialog[i] = line;
      line.text = msgs[i];
      line.kind = 1;
      // Index 0 keeps no portrait, and every later line shows the atlas 1 frame 7 portrait.
      if (i >= 1) {
        line.portrait = ShipCatalog.characterAtlas1Frame7Sprite;
        line.portraitUvs = ShipCatalog.characterAtlas1Frame7Uvs;
      }
    }

    gs.credits += 800000;

    for (int i = 0; i < state.playerState.stagesById.size(); i++) {
      int key = state.playerState.stagesById.keyAt(i);
      SectorInfo facility = (SectorInfo)state.playerState.stagesById.get(key);
      // Each slot becomes a base (0x400 for slot 4, 0x300 for slot 3) ORed with its old low byte
      // shifted right by 2, and stages whose stageRef level is 2 keep only the base. Example: an
      // old slot 4 of 0x4A8 has low byte 0xA8 = 168, and 168 >> 2 = 42, giving 0x400 | 42 = 0x42A.
      boolean isEarth = facility.stageRef.level == 2;
      int flags = (facility.slots[4] & 0xFF) >> 2;
      if (isEarth) flags = 0;

      facility.slots[4] = 0x400 | flags;
      flags = (facility.slots[3] & 0xFF) >> 2;
      if (isEarth) flags = 0;

      facility.slots[3] = 0x300 | flags;
      facility.flagged = true;
    }

    // The save captures the credit and slot changes but happens before the task below is added.
    state.saveGame();
    GameContext ctx2 = GameController.resources;
    SectorInfo aurin = (SectorInfo)state.playerState.stagesById.get(0);
    Planet dest = state.playerState.findCharacterByName("Earth");

    MissionTask task = new MissionTask(0);
    task.reward = 800000;
    // Seven ally entries, with bomberSpec2 filling both of the last two.
    int[] levels = new int[7];
    levels[0] = ShipCatalog.destroyerShipType.id;
    levels[1] = ShipCatalog.escortDesign.id;
    levels[2] = ShipCatalog.raiderShip.id;
    levels[3] = ShipCatalog.bruiserShip.id;
    levels[4] = ShipCatalog.cruiserClass.id;
    levels[5] = ShipCatalog.bomberSpec2.id;
    levels[6] = ShipCatalog.bomberSpec2.id;
    task.allyShips = levels;
    task.planetIndex = 3;
    task.extra = new int[0];
    task.radius = 2;
    task.storyId = missionId;
    task.title = ctx2.activity.getString(R.string.storymission46_missiontitle);
    task.description = ctx2.activity.getString(R.string.storymission46_missiondescription);
    task.successText = "";
    task.notes = ctx2.activity.getString(R.string.storymission46_missionbattleover);
    task.tag = ctx2.activity.getString(R.string.storymission46_prebattlemessage);
    task.iconId = 1020;
    task.offsetX = -500;
    task.offsetY = -900;
    task.failureText = "";
    task.systemId = 8;
    task.targetId = dest.planetType;
    // nextState takes the level of the stage with id 0, and targetId takes Earth's planetType.
    task.nextState = aurin.level;
    state.storyTracker.addMission(task);

    event.tutorialOverlay.show(dialog, this);

    return true;
  }

  public BattleMission46(StoryMissionManager ctx) {
    super(ctx);
  }
}

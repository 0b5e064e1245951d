package unnamed;

import android.content.res.Resources;

import com.jaltenex.spacerpg4.R;

public final class StationUpgradeMission extends Mission implements ResponseListener {
  public int minTurn;
  public final String[] messages;

  public StationUpgradeMission(StoryMissionManager context) {
    super(context);
    minTurn = -1;
    Resources resources = GameController.resources.activity.getResources();
    missionId = 137;
    messages = resources.getStringArray(R.array.storymission137);
  }

  @Override
  public final String toSaveString() {
    return UiHelpers.appendIntAndConcat(new StringBuilder(), minTurn, "@", "V1;");
  }

  @Override
  public final void onResponse(ArtifactDialog event) {}

  @Override
  public final void load(String data) {
    int end = data.indexOf(';');
    String part = UiHelpers.parseSubstring(1, end, end, 1, data);
    String[] segs = part.split("@");
    minTurn = Integer.parseInt(segs[0]);
  }

  @Override
  public final void onComplete(int mode, String extra) {}

  @Override
  public final void onReset() {}

  @Override
  public final boolean tryStart(PlanetOverview event) {
    // The planet check comes first, so other scenes never touch minTurn.
    if (event.viewState.config.planetType != 0x8E68) return false;

    StoryMissionManager ctx = owner;
    GalacticGameScene state = ctx.game;
    SaveState fleet2 = ctx.game.gameState;
    if (fleet2.day < minTurn) return false;

    // minTurn moves ahead before the item and credit check, so a "no stuff" reply is not repeated
    // until fleet health rises.
    minTurn = fleet2.day + 1;

    ShopItem upgradeItem = ShipCatalog.metalCommodity;
    int d = ShipCatalog.countSlots(upgradeItem, fleet2, -1);

    // Starting needs at least one upgrade item and credits of at least 0x3D090, the same amount
    // deducted below.
    if (d <= 0 || state.gameState.credits < 0x3D090) {
      DialogMessage[] lines = new DialogMessage[1];
      DialogMessage line0 = new DialogMessage();
      lines[0] = line0;
      line0.text = GameController.resources.activity.getString(R.string.storymission137_nostuff);
      line0.kind = 1;
      line0.portrait = ShipCatalog.characterAtlas2Frame60Sprite;
      line0.portraitUvs = ShipCatalog.characterAtlas2Frame60Uvs;
      event.tutorialOverlay.show(lines, this);
      return true;
    }

    // Mission 138 is armed for the next day value, and this mission is deactivated so it does
    // not run again.
    StoryMission138Trigger next = (StoryMission138Trigger) ctx.getMission(138);
    next.requiredProgress = fleet2.day + 1;
    ctx.setMissionState(next, true);
    ctx.setMissionActive(missionId, false);

    SaveState fleet = state.gameState;
    fleet.credits -= 0x3D090;
    int k = upgradeItem.id;
    ShipCatalog.releaseTaggedEntry(fleet.items, k, -1, "");

    DialogMessage[] lines = new DialogMessage[messages.length];
    for (int i = 0; i < messages.length; i++) {
      DialogMessage line = new DialogMessage();
      lines[i] = line;
      line.text = messages[i];
      line.kind = 1;
      if (i >= 0) {
        line.portrait = ShipCatalog.characterAtlas2Frame60Sprite;
        line.portraitUvs = ShipCatalog.characterAtlas2Frame60Uvs;
      }
    }

    event.tutorialOverlay.show(lines, this);
    state.storyTracker.removeMissionsByStory(137);

    // The player station's planet (0x5C5D9 = 378329) is updated before the story flag is added and
    // the state is saved, so the save includes it.
    Planet planet = state.playerState.findCharacterById(0x5C5D9);
    planet.taxRate = 100;
    planet.population = 43;
    planet.fuelStock = 13;
    planet.metalStock = 1;
    planet.baseValue = 3L;
    planet.isHidden = true;

    // The station planet's tier is raised as well.
    planet = state.playerState.findCharacterById(378329);
    planet.level = 1;

    // The flag and save come last, so one persist captures the payment, the item removal and both
    // planet changes.
    state.gameState.flags.add("story-stationupgrade1");
    state.saveGame();
    return true;
  }
}

/*
 * Story mission 112, whose dialog lines come from the storymission112 string array at
 * construction. When the player views "Otak's World" at stage 24 on or after day minTurn, tryStart
 * arms mission 113, deactivates this mission and shows the dialog. Only minTurn is saved and
 * loaded.
 */
package unnamed;

import android.content.res.Resources;

import com.jaltenex.spacerpg4.R;

public final class OtakWorldMission3 extends Mission implements ResponseListener {
  public int minTurn;
  public final String[] messages;

  public OtakWorldMission3(StoryMissionManager context) {
    super(context);
    // A minTurn of -1 lets the first check pass at any day of -1 or more, until load replaces
    // it.
    minTurn = -1;
    Resources resources = GameController.resources.activity.getResources();
    // tryStart passes this id to setMissionActive to deactivate the mission.
    missionId = 112;
    messages = resources.getStringArray(R.array.storymission112);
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
    // Only the first "@" field is used; non-numeric text makes parseInt throw
    // NumberFormatException.
    minTurn = Integer.parseInt(segs[0]);
  }

  @Override
  public final void onComplete(int mode, String extra) {}

  @Override
  public final void onReset() {}

  @Override
  public final boolean tryStart(PlanetOverview event) {
    StoryMissionManager ctx = owner;
    GalacticGameScene state = ctx.game;
    SaveState fleet2 = ctx.game.gameState;
    if (state.playerState.currentStage.id != 24 || !event.viewState.config.planetName.equals("Otak's World") || fleet2.day < minTurn) return false;

    // Mission 113 is armed for the next day value. The cast requires getMission(113) to be a
    // StoryMission113Trigger.
    StoryMission113Trigger next = (StoryMission113Trigger) ctx.getMission(113);
    next.requiredProgress = fleet2.day + 1;
    ctx.setMissionState(next, true);
    ctx.setMissionActive(missionId, false);

    DialogMessage[] lines = new DialogMessage[messages.length];
    for (int i = 0; i < messages.length; i++) {
      DialogMessage line = new DialogMessage();
      lines[i] = line;
      line.text = messages[i];
      line.kind = 1;
      // Portraits by index: 1, 3 and 5 show atlas 2 frame 46, and 2 and 4 show frame 57. Index 0
      // and any index above 5 get no portrait.
      if (i != 1 && i != 3 && i != 5) {
        if (i == 2 || i == 4) {
          line.portrait = ShipCatalog.characterAtlas2Frame57Sprite;
          line.portraitUvs = ShipCatalog.characterAtlas2Frame57Uvs;
        }
      } else {
        line.portrait = ShipCatalog.characterAtlas2Frame46Sprite;
        line.portraitUvs = ShipCatalog.characterAtlas2Frame46Uvs;
      }
    }

    event.tutorialOverlay.show(lines, this);
    return true;
  }
}

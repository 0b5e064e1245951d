/*
 * Quest with two behaviours selected by variant. Variant 0 saves its probe flags joined by "*"
 * and, on start, registers a SpawnMission. Other variants save them with "/" after each flag and,
 * on start, add a MissionUpdate holding eight probe sprites. checkCompletion pays reward and
 * finishes when the viewed planetType equals targetCode, and fails the quest after enough
 * planetType changes. The constructor switches differently: only variant 1 gets type 133 and eight
 * flags of 1, and all others get type 105 and no flag array.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class Squadron extends Quest {
  public int missionId3;
  public int reward;
  public int progress;
  public int targetCode;
  public int elapsed;
  public int lastState;
  public String successText;
  public String failureText;
  public int requiredState;
  public int counter;
  public String summaryText;
  public int[] probeFlags;
  public final int variant;

  public Squadron(int v) {
    super();
    variant = v;

    switch (variant) {
      default:
        missionId3 = -1;
        reward = 0;
        elapsed = 0;
        lastState = -1;
        successText = "";
        failureText = "";
        summaryText = "";
        type = 105;
        break;
      case 1:
        missionId3 = -1;
        reward = 0;
        elapsed = 0;
        lastState = -1;
        probeFlags = new int[]{1, 1, 1, 1, 1, 1, 1, 1};
        successText = "";
        failureText = "";
        summaryText = "";
        type = 133;
        break;
    }
  }

  @Override
  public final int getType() {
    // Returns 0 for every variant.
    switch (variant) {
      case 0: return 0;
      case 1: return 0;
      default: return 0;
    }
  }

  @Override
  public final void deserialize(String data) {
    switch (variant) {
      case 0: {
        // Variant 0 layout: eleven scalar and text fields at indexes 0 to 10, then the "*"-joined
        // flags at index 11.
        int end = data.indexOf(';');
        String[] fields = UiHelpers.parseSubstring(1, end, end, 1, data).split("@");

        missionId3 = Integer.parseInt(fields[0]);
        reward = Integer.parseInt(fields[1]);
        progress = Integer.parseInt(fields[2]);
        targetCode = Integer.parseInt(fields[3]);
        elapsed = Integer.parseInt(fields[4]);
        lastState = Integer.parseInt(fields[5]);
        successText = fields[6];
        failureText = fields[7];
        requiredState = Integer.parseInt(fields[8]);
        counter = Integer.parseInt(fields[9]);
        summaryText = fields[10];

        // Empty segments load as -1, so "1**0" gives [1, -1, 0].
        String[] flagParts = fields[11].split("\\*");
        probeFlags = new int[flagParts.length];
        for (int i = 0; i < flagParts.length; i++) {
          if (flagParts[i].length() > 0) {
            probeFlags[i] = Integer.parseInt(flagParts[i]);
          } else {
            probeFlags[i] = -1;
          }
        }
        break;
      }
      default: {
        int end = data.indexOf(';');
        String[] fields = UiHelpers.parseSubstring(1, end, end, 1, data).split("@");

        missionId3 = Integer.parseInt(fields[0]);
        reward = Integer.parseInt(fields[1]);
        progress = Integer.parseInt(fields[2]);
        targetCode = Integer.parseInt(fields[3]);
        elapsed = Integer.parseInt(fields[4]);
        lastState = Integer.parseInt(fields[5]);

        // Here the "/"-separated flags sit at index 6, between lastState and successText, so the
        // later fields sit one index higher than in variant 0.
        String[] flagParts = fields[6].split("/");
        probeFlags = new int[flagParts.length];
        // Every segment must be numeric. The trailing "/" written by serialize leaves no empty
        // last segment, because String.split drops trailing empty strings.
        for (int i = 0; i < probeFlags.length; i++) {
          probeFlags[i] = Integer.parseInt(flagParts[i]);
        }

        successText = fields[7];
        failureText = fields[8];
        requiredState = Integer.parseInt(fields[9]);
        counter = Integer.parseInt(fields[10]);
        summaryText = fields[11];
        break;
      }
    }
  }

  @Override
  public final String serialize() {
    switch (variant) {
      case 0: {
        // Text fields go between "@" separators unescaped, so an "@" inside successText,
        // failureText or summaryText would shift the fields that deserialize reads.
        StringBuilder sb = new StringBuilder("V1;");
        String parts = "";
        sb.append(missionId3).append("@")
            .append(reward).append("@")
            .append(progress).append("@")
            .append(targetCode).append("@")
            .append(elapsed).append("@")
            .append(lastState).append("@")
            .append(successText).append("@")
            .append(failureText).append("@")
            .append(requiredState).append("@")
            .append(counter).append("@")
            .append(summaryText).append("@");

        // "*" is placed only between flags, so [1, 0, 1] becomes "1*0*1".
        for (int i = 0; i < probeFlags.length; i++) {
          if (parts.length() > 0) {
            parts = parts.concat("*");
          }
          parts = UiHelpers.newBuilder(parts).append(probeFlags[i]).toString();
        }
        // The closing "-" keeps the flag field from being a trailing empty string, which
        // split("@") would drop. With an empty flag field, index 11 still exists and loads as
        // [-1].
        sb.append(parts).append("@-@");
        return sb.toString();
      }
      default: {
        StringBuilder sb = new StringBuilder("V1;");
        String parts = "";
        sb.append(missionId3).append("@")
            .append(reward).append("@")
            .append(progress).append("@")
            .append(targetCode).append("@")
            .append(elapsed).append("@")
            .append(lastState).append("@");

        for (int i = 0; i < probeFlags.length; i++) {
          // Each flag is followed by "/", so [1, 0, 1] becomes "1/0/1/".
          parts = UiHelpers.newBuilder(parts).append(probeFlags[i]).append("/").toString();
        }
        sb.append(parts).append("@")
            .append(successText).append("@")
            .append(failureText).append("@")
            .append(requiredState).append("@")
            .append(counter).append("@")
            .append(summaryText).append("@-@");
        return sb.toString();
      }
    }
  }

  @Override
  public final boolean tryStart(GalacticGameScene gameState) {
    switch (variant) {
      case 0: {
        // Starts only when requiredState is not -1 and systemId equals the current stage id.
        if (requiredState == -1 || systemId != gameState.playerState.currentStage.id) {
          return false;
        } else {
          SpawnMission spawn = new SpawnMission();
          spawn.finished = false;
          spawn.spawnTimer = 0;
          spawn.enemies = new ArrayList();
          spawn.kills = 0;
          spawn.elapsed = 0;
          spawn.tracked = new ArrayList();
          spawn.state = this;
          spawn.context = gameState;
          // The same SpawnMission goes into both objectManager.observers and interdictions, and it
          // holds this quest as its state.
          gameState.objectManager.observers.add(spawn);
          gameState.interdictions.add(spawn);
          return true;
        }
      }
      default: {
        if (requiredState != -1 && systemId == gameState.playerState.currentStage.id) {
          ArrayList sprites = new ArrayList();
          // Eight triples of (x, y, angle): four points on the axes at 180, and four on the
          // diagonals at 127, 127. The diagonal points are also about 180 out, since 127 × √2 ≈
          // 179.6. Every angle is a multiple of 45.
          int[] positions = new int[]{
              0, 180, 0,
              180, 0, -90,
              0, -180, 180,
              -180, 0, 90,
              127, 127, -45,
              127, -127, -135,
              -127, -127, 135,
              -127, 127, 45
          };

          for (int i = 0; i < 8; i++) {
            int index = i * 3;
            int x = positions[index];
            int y = positions[index + 1];
            int rot = positions[index + 2];
            Sprite3 sprite = new Sprite3();
            sprite.mirrored = true;
            sprite.scale = x;
            sprite.scaleY = y;
            sprite.positionY = 32.0F;
            sprite.rotation = 32.0F;
            sprite.positionX = rot;
            sprite.alpha = 3800.0F;
            sprite.positionZ = 1;
            // Only probes whose flag is exactly 1 get cameraSpace. probeFlags needs at least eight
            // entries, or this throws ArrayIndexOutOfBoundsException.
            sprite.cameraSpace = probeFlags[i] == 1;
            sprite.setTexture(GameController.resources.ui.findSlot(R.drawable.quilentya_probe));
            // The list receives each sprite's getChild(8) result, not the sprite itself.
            sprites.add(sprite.getChild(8));
          }

          MissionUpdate update = new MissionUpdate(this, sprites, gameState);
          gameState.interdictions.add(update);
          return true;
        } else {
          return false;
        }
      }
    }
  }

  @Override
  public final void update(GalacticGameScene gameState) {
    switch (variant) {
      case 0: {
        // Both variants just call tryStart and ignore its result.
        tryStart(gameState);
        return;
      }
      default: {
        tryStart(gameState);
        return;
      }
    }
  }

  @Override
  public final boolean checkCompletion(GalacticGameScene gameState, PlanetOverview event) {
    GameContext ctx = GameController.resources;
    switch (variant) {
      case 0: {
        // The mission succeeds when the scene's planetType equals targetCode. It then pays reward
        // into credits, unloads the fleet, calls rollBonus(20), and returns true.
        int state = event.viewState.config.planetType;
        if (state == targetCode) {
          gameState.gameState.credits += reward;
          gameState.storeFleet();
          boolean increased = rollBonus(20);
          // With a null or empty successText no popup is shown, but notifyStep still runs and the
          // quest still finishes.
          if (successText != null && successText.length() > 0) {
            DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
            messages[0].title = ctx.activity.getString(R.string.ui_popup_missionsuccess);
            messages[0].text = successText;
            // When rollBonus reports an increase, the faction name is appended after a blank line,
            // between the bracket markers built here.
            if (increased) {
              messages[0].text = UiHelpers.appendFormattedString(ctx.activity, R.string.ui_faction_relationship_improved, new Object[]{faction.name}, new StringBuilder().append(messages[0].text).append("\n\n\u00bd["), "]\u00bd");
            }

            messages[0].kind = 2;
            event.tutorialOverlay.show(messages, null);
          }

          notifyStep(gameState, "");
          finished = true;
        } else if (lastState != state && ++elapsed > 7 && storyId == -1) {
          // This branch needs planetType to differ from lastState and, after the increment,
          // elapsed to exceed 7, with storyId at -1; elapsed grows only on such a change. Example:
          // at elapsed 7 a new planetType makes 8 and fails the quest, while at elapsed 3 it makes
          // 4 and falls through. Failure pays nothing and skips notifyStep.
          boolean decreased = rollPenalty(30);
          if (failureText != null && failureText.length() > 0) {
            DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
            messages[0].title = ctx.activity.getString(R.string.ui_popup_missionfailed);
            messages[0].text = failureText;
            if (decreased) {
              messages[0].text = UiHelpers.appendFormattedString(ctx.activity, R.string.ui_faction_relationship_worsened, new Object[]{faction.name}, new StringBuilder().append(messages[0].text).append("\n\n\u00bd["), "]\u00bd");
            }

            messages[0].kind = 2;
            event.tutorialOverlay.show(messages, null);
          }

          finished = true;
        } else {
          // Any pass that neither succeeds nor fails records the current planetType for the next
          // change check.
          lastState = state;
          return false;
        }

        // true reports that the quest ended, by success or by failure.
        return true;
      }
      default: {
        int state = event.viewState.config.planetType;
        // Unlike variant 0, success here also needs requiredState to be -1, the value for which
        // tryStart does not start.
        if (state == targetCode && requiredState == -1) {
          gameState.gameState.credits += reward;
          gameState.storeFleet();
          boolean increased = rollBonus(20);
          if (successText != null && successText.length() > 0) {
            DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
            messages[0].title = ctx.activity.getString(R.string.ui_popup_missionsuccess);
            messages[0].text = successText;
            if (increased) {
              messages[0].text = UiHelpers.appendFormattedString(ctx.activity, R.string.ui_faction_relationship_improved, new Object[]{faction.name}, new StringBuilder().append(messages[0].text).append("\n\n\u00bd["), "]\u00bd");
            }

            messages[0].kind = 2;
            event.tutorialOverlay.show(messages, null);
          }

          notifyStep(gameState, "");
          finished = true;
        } else if (lastState != state && ++elapsed > 7 && storyId == -1) {
          boolean decreased = rollPenalty(30);
          if (failureText != null && failureText.length() > 0) {
            DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
            messages[0].title = ctx.activity.getString(R.string.ui_popup_missionfailed);
            messages[0].text = failureText;
            if (decreased) {
              messages[0].text = UiHelpers.appendFormattedString(ctx.activity, R.string.ui_faction_relationship_worsened, new Object[]{faction.name}, new StringBuilder().append(messages[0].text).append("\n\n\u00bd["), "]\u00bd");
            }

            messages[0].kind = 2;
            event.tutorialOverlay.show(messages, null);
          }

          finished = true;
        } else {
          lastState = state;
          return false;
        }

        return true;
      }
    }
  }
}

/*
 * Runs a planet survey around a target. start lays eight markers on a ring sized to the target.
 * Each tick, onTime tracks the player ship's bearing and distance and marks the marker whose 45
 * degree sector the ship lingers in beyond the ring. When all eight are reached, the markers blink
 * for about a second and the survey completes one of two ways. If the target is the profile that
 * EscortApproach offered, it ends that escort objective in its Mission3. Otherwise it shows rated
 * results with a classification and a computeValue price, adds a cargo item and flags the planet.
 * Drifting too far clears the target.
 */
package unnamed;

import android.graphics.PointF;

import com.jaltenex.spacerpg4.R;

import java.util.Random;

public final class SurveyTask implements TimeListener, ResponseListener {
   /**
    * Label tables are indexed by the matching statRatings value when results are written, so each
    * rating must be a valid index into its table.
    */
   public static String[] humanSurvivabilityLabels;
   public static String[] developableLandLabels;
   public static String[] sizeLabels;
   public static String[] liquidWaterLabels;
   public static String[] soilPotentialLabels;
   public static String[] naturalResourcesLabels;
   public RingsBackdrop target;
   public GalacticGameScene game;
   public Texture ringSprite;
   public Texture markerSprite;
   /**
    * The distance the ship must exceed, set by start to 1.05 times the bucketed target size.
    */
   public float ringRadius;
   public SpriteNode centerPos;
   public TextSprite centerIcon;
   public SpriteNode[] markers;
   public boolean[] markerHit;
   public int hitCount;
   /**
    * Milliseconds, shared by the marker dwell and the final blink. It is not reset when the ship
    * leaves a sector, so dwell time builds up across visits until a marker is reached.
    */
   public int timer;

   /**
    * Example: with every rating and the size at 2, the sum is 16.5; 16.5 to the power 1.45 is
    * about 58.3, which halves and rounds to 29, giving 29000. A zero result is raised to 1, giving
    * 1000.
    */
   public static int computeValue(Planet planet) {
      Metrics ratings = planet.statRatings;
      // Weighted sum of the survey ratings, scaled by planet size
      float land = ratings.developableLand * 0.8F + 0.0F;
      float water = ratings.liquidWater * 1.75F + land;
      float soil = ratings.soilPotential * 2.0F + water;
      float resources = ratings.naturalResources * 1.2F + soil;
      float survivability = ratings.humanSurvivability * 2.5F + resources;
      float rounded = Math.round((float) Math.pow(ratings.size * 0.5F * survivability, 1.45) * 0.5F);
      return (int) ((rounded == 0.0F ? 1.0F : rounded) * 1000.0F);
   }

   @Override
   public final void onTime(long elapsed) {
      SpriteNode centerPos = this.centerPos;
      TextSprite centerIcon = this.centerIcon;
      GalacticGameScene game = this.game;
      SpriteNode[] markers = this.markers;
      RingsBackdrop target = this.target;
      if (target != null) {
         ShipEntity ship = game.playerShip;
         if (ship != null && ship.active) {
            SpriteNode body = target.body;
            float bodyX = body.positionX;
            SpriteNode shipPos = ship.body;
            float dx = bodyX - shipPos.positionX;
            float dy = body.positionY - shipPos.positionY;
            float distance = (float) Math.sqrt(dy * dy + dx * dx);
            // The survey is abandoned once the ship is beyond both twice the target's scale and
            // 384 units: a scale of 256 needs more than 512.
            if (distance > this.target.body.scale * 2.0F && distance > 384.0F) {
               this.target = null;
               return;
            }

            float angle = GameUtil.angleTo(dx, dy);
            // Bearings above 22.5 are shifted below zero so they land in one sector centred on a
            // multiple of -45: 100 becomes -260, which falls in marker 6's range from -292.5 to
            // -247.5.
            if (angle > 22.5F) {
               angle -= 360.0F;
            }

            // A marker is reached after staying inside its 45 degree sector beyond the ring for half a second
            for (int i = 0; i < 8; i++) {
               boolean[] hit = this.markerHit;
               if (!hit[i]) {
                  float markerAngle = i * -45;
                  // The timer only grows while the ship is inside an unreached sector beyond the
                  // ring, because the earlier conditions short-circuit the addition.
                  if (angle > markerAngle - 22.5F && angle <= markerAngle + 22.5F && distance > this.ringRadius && (this.timer = (int) (this.timer + elapsed)) > 500) {
                     this.timer = 0;
                     hit[i] = true;
                     this.hitCount++;
                     markers[i].setTexture(this.markerSprite);
                  }
               }
               // Every marker is animated each tick, whether reached or not.
               markers[i].onTime(elapsed);
            }

            float centerX = centerPos.positionX;
            GameContext context = GameController.resources;
            ViewBounds camera = context.assets;
            PointF center = camera.center;
            float offsetX = centerX - center.x;
            float zoom = camera.spacing;
            ViewBounds viewport = context.assets;
            // The centre icon is placed in screen space at half the screen plus its world offset
            // from the camera centre, scaled by assets.spacing.
            centerIcon.positionX = GameController.resources.gameState.width / 2.0F + offsetX * zoom;
            float offsetY = (centerPos.positionY - center.y) * zoom;
            centerIcon.positionY = GameController.resources.gameState.height / 2.0F + offsetY;
            if (this.hitCount == 8) {
               int i = 0;
               int time;
               // Blink all markers before finishing the survey
               while (true) {
                  // time is reread on each pass but nothing in this loop changes the timer, so all
                  // eight markers share one blink state.
                  time = this.timer;
                  if (i >= 8) {
                     break;
                  }
                  if (time < 200) {
                     markers[i].alpha = 1.0F;
                  } else if (time < 400) {
                     markers[i].alpha = 0.0F;
                  } else if (time < 600) {
                     markers[i].alpha = 1.0F;
                  } else if (time < 800) {
                     markers[i].alpha = 0.0F;
                  } else if (time < 1000) {
                     markers[i].alpha = 1.0F;
                  }
                  i++;
               }

               // The last hit set the timer to 0, so about one second of blinking passes before
               // completion.
               if ((this.timer = (int) (time + elapsed)) > 1000) {
                  RingsBackdrop current = this.target;
                  RosterBuilder playerState = game.playerState;
                  // If this planet is the one EscortApproach offered as profile, the survey closes
                  // that escort objective instead of showing results.
                  if (current == playerState.profile) {
                     EscortApproach escort = playerState.settings;
                     escort.phase = 2;
                     GalacticGameScene escortGame = escort.game;
                     escortGame.playerState.profile = null;
                     escort.finished = true;
                     Mission3 mission = escort.missionLog;
                     int[] rewards = mission.targetIds;
                     int index = escort.index;
                     // The objective's slot in targetIds is cleared to -1, and its label is shown
                     // as a progress popup.
                     rewards[index] = -1;
                     DialogMessage[] dialog = {new DialogMessage()};
                     dialog[0].title = context.activity.getString(R.string.ui_popup_missionprogress);
                     DialogMessage line = dialog[0];
                     line.text = ((String[]) mission.labels)[index];
                     line.kind = 2;
                     escortGame.touchOverlay.show(dialog, null);
                     int step = 0;
                     // The mission is set to state 1 and saved only when every targetIds entry is
                     // -1; the first remaining entry stops the scan, so -1 then 7 stops at index
                     // 1.
                     while (true) {
                        int[] remaining = mission.targetIds;
                        if (step >= remaining.length) {
                           mission.state = 1;
                           GameDatabase.getInstance().saveMission(mission);
                           break;
                        }
                        if (remaining[step] != -1) {
                           break;
                        }
                        step++;
                     }
                     this.target = null;
                     return;
                  }

                  Planet planet = current.config;
                  int planetType = planet.planetType;
                  int special;
                  // Only these planet types raise surveyCount (the artifacts found: SaveState.tick, whose thousands
                  // ArtifactLibraryScreen reads as classified and remainder as found) and pass this as listener, so
                  // onResponse runs for them alone.
                  if (planetType == 43 || planetType == 48 || planetType == 58 || planetType == 55 || planetType == 67 || planetType == 68 || planetType == 82 || planetType == 86) {
                     // tick advances by one artifact for each of these surveys; onResponse later
                     // reads it.
                     game.gameState.tick++;
                     special = 1;
                  } else {
                     special = 0;
                  }

                  DialogMessage[] dialog = {new DialogMessage()};
                  dialog[0].title = context.activity.getString(R.string.ui_surveying_completed, planet.planetName);
                  DialogMessage result = dialog[0];
                  Planet surveyed = this.target.config;
                  // Each line pairs a result heading with the label for that rating value.
                  StringBuilder builder = new StringBuilder("\n\n");
                  UiHelpers.appendStringResource(context.activity, R.string.ui_survey_result_size, builder, " ");
                  int size = surveyed.statRatings.size;
                  builder.append(sizeLabels[size]);
                  builder.append("\n");
                  UiHelpers.appendStringResource(context.activity, R.string.ui_survey_result_developableland, builder, " ");
                  int land = surveyed.statRatings.developableLand;
                  builder.append(developableLandLabels[land]);
                  builder.append("\n");
                  UiHelpers.appendStringResource(context.activity, R.string.ui_survey_result_liquidwater, builder, " ");
                  int water = surveyed.statRatings.liquidWater;
                  builder.append(liquidWaterLabels[water]);
                  builder.append("\n");
                  UiHelpers.appendStringResource(context.activity, R.string.ui_survey_result_soilpotential, builder, " ");
                  int soil = surveyed.statRatings.soilPotential;
                  builder.append(soilPotentialLabels[soil]);
                  builder.append("\n");
                  UiHelpers.appendStringResource(context.activity, R.string.ui_survey_result_naturalresources, builder, " ");
                  int resources = surveyed.statRatings.naturalResources;
                  builder.append(naturalResourcesLabels[resources]);
                  builder.append("\n");
                  UiHelpers.appendStringResource(context.activity, R.string.ui_survey_result_humansurvivability, builder, " ");
                  int survivability = surveyed.statRatings.humanSurvivability;
                  result.text = builder.append(humanSurvivabilityLabels[survivability]).append("\n").toString();
                  DialogMessage styled = dialog[0];
                  styled.kind = 1;
                  styled.positiveLabel = context.activity.getString(R.string.ui_buttontext_continue);
                  DialogMessage summary = dialog[0];
                  StringBuilder classification = new StringBuilder(" ");
                  UiHelpers.appendStringResource(context.activity, R.string.ui_survey_result_classification, classification, " ");
                  // extraText is built in two steps: first the classification line, then the value
                  // in backticks appended to it, priced by computeValue on the same planet.
                  summary.extraText = classification.append(Planet.getClassificationName(this.target.config.level)).append("\n").toString();
                  StringBuilder valueText = new StringBuilder();
                  DialogMessage valueLine = dialog[0];
                  valueText.append(valueLine.extraText);
                  UiHelpers.appendStringResource(context.activity, R.string.ui_survey_result_value, valueText, " `");
                  valueLine.extraText = valueText.append(GameUtil.formatMoney(computeValue(this.target.config))).append("`").toString();
                  ArtifactDialog dialogs = game.touchOverlay;
                  // Only the special planet types get this object as listener, so only they reach
                  // onResponse.
                  if (special != 0) {
                     dialogs.show(dialog, this);
                  } else {
                     dialogs.show(dialog, null);
                  }

                  // An armorUpgrade2 cargo entry tagged with the planet's planetType is added, and
                  // a message names the planet.
                  int itemType = ShipCatalog.armorUpgrade2.id;
                  SaveState progress = game.gameState;
                  String planetId = "" + this.target.config.planetType;
                  ShipCatalog.addCargoEntry(progress.items, itemType, planetId);
                  game.timers.messages.pushMessage(1, context.activity.getString(R.string.ui_survey_item_added, this.target.config.planetName));
                  Planet marked = this.target.config;
                  // The planet is flagged hidden and open, and clearing target ends the survey;
                  // onTime does nothing more until start runs again.
                  marked.isHidden = true;
                  marked.isOpen = true;
                  this.target = null;
               }
            }

            // These centre nodes tick only on frames that reach the marker loop, which abandoned
            // surveys do not.
            centerPos.onTime(elapsed);
            centerIcon.onTime(elapsed);
         }
      }
   }

   @Override
   public final void onResponse(ArtifactDialog data) {
      // The artifact screen is built from the remainder of tick over 1000: a tick of 2003 gives 3.
      data.buildArtifactScreen(this.game.gameState.tick % 1000);
   }

   /**
    * Resets progress and lays out the ring; onTime makes no progress until this has given it a
    * target.
    */
   public final void start(RingsBackdrop target) {
      SpriteNode[] markers = this.markers;
      this.target = target;
      this.hitCount = 0;
      this.timer = 0;
      SpriteNode body = target.body;
      float size = body.scale;
      // Scale is rounded up to 128, 256 or 512, and anything larger stays as it is. For example,
      // 200 becomes 256, which gives a ring radius of 268.8.
      if (size <= 128.0F) {
         size = 128.0F;
      } else if (size <= 256.0F) {
         size = 256.0F;
      } else if (size <= 512.0F) {
         size = 512.0F;
      }

      float radius = this.ringRadius = 1.05F * size;
      SpriteNode center = this.centerPos;
      SpriteNode icon = this.centerIcon;
      center.positionX = icon.positionX = body.positionX;
      center.positionY = icon.positionY = body.positionY;

      for (int i = 0; i < 8; i++) {
         this.markerHit[i] = false;
         SpriteNode marker = markers[i];
         double distance = radius;
         Random random = GameUtil.random;
         // Marker i sits at i times 45 degrees around the ring, converted to radians, with sine
         // setting x and cosine setting y.
         double angle = i * 45 * 0.017453292F;
         marker.positionX = (float) (Math.sin(angle) * distance) + target.body.positionX;
         markers[i].positionY = (float) (Math.cos(angle) * distance) + target.body.positionY;
         markers[i].setTexture(this.ringSprite);
         SpriteNode current = markers[i];
         current.alpha = 0.9F;
         // Marker art depends on the size bucket: 128 uses row 0 and 256 uses row 1, both drawn at
         // 128 by 128, while 512 uses a tile drawn at 256 by 128. Larger targets keep their
         // earlier UVs and scale.
         int row = 1;
         if (size <= 256.0F) {
            if (size != 256.0F) {
               row = 0;
            }
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(row, 512, 256, uvs);
            current.setTransform(uvs);
            SpriteNode sized = markers[i];
            sized.scale = 128.0F;
            sized.scaleY = 128.0F;
         } else if (size == 512.0F) {
            float[] uvs = new float[12];
            GameUtil.fillTileUvs(1, 512, 512, 256, uvs);
            current.setTransform(uvs);
            SpriteNode sized = markers[i];
            sized.scale = 256.0F;
            sized.scaleY = 128.0F;
         }
      }
   }
}

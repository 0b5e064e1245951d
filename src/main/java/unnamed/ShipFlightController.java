/*
 * Turns the player's touches and the per-frame game state into flight actions and HUD button
 * states for the player ship. onTouch only records pointer state on HUD widgets such as the weapon
 * slider, dock panel, power bar, joystick and buttons. update, called each frame with the elapsed
 * time, reads those widgets back, enables or hides buttons by proximity, range, fuel and targets,
 * and acts on any pressed button, often by pushing a screen and returning early. The helper
 * methods are all called from update and share landingRequested, landingTarget, landingAllowed,
 * dockTarget and playerShip, which update refreshes from the scene at the start of each frame.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Per-frame flight input for the player ship. update drives HUD button visibility and actions, and
 * onTouch routes up to two pointers to sliders, the joystick and buttons.
 */
public final class ShipFlightController implements GameInputHandler {
   // Texts for a landing refused by a planet with a custom restriction, loaded on first use.
   public static String[] customDenyMessages;

   /**
    * Resolved once from the activity in the constructor. savingGameText goes to the message log
    * right after the landing save; landingDeniedText is pushed when a planet with no custom
    * restriction still refuses landing because of the conquest and faction check.
    */
   public String savingGameText;
   public String landingDeniedText;

   /**
    * Set once the lost or destroyed message has been pushed for an inactive target, so
    * updateTargetSelection reports it only once; cleared again whenever the current target is
    * active.
    */
   public boolean targetLostNotified = false;

   /**
    * The scene every method reads and writes; the player ship, HUD widgets, save data and faction
    * state are all reached through it.
    */
   public final GalacticGameScene gameState;

   /**
    * Landing state carried between frames. landingRequested is true while the ship was slow and
    * inside a planet's box at the last proximity check, landingTarget is that planet's view and
    * landingAllowed says whether the land button may act on it. Survey, colonise and conquer logic
    * read the same fields, and update clears landingTarget and landingAllowed when the ship leaves
    * range.
    */
   public boolean landingRequested;
   public RingsBackdrop landingTarget;
   public boolean landingAllowed;

   /**
    * Copied from the scene at the start of every update; the helper methods read this field, so
    * they are only valid after update has set it for the frame.
    */
   public ShipEntity playerShip;
   /**
    * Set when the deployment confirmation dialog is shown. The next update that reaches the
    * station step clears it and builds the station only if touchOverlay.pressedRight is set, so a
    * cancelled dialog simply drops the request.
    */
   public boolean stationCreationPending = false;

   /**
    * A disabled ship or home base moving alongside the player, searched anew every frame. While it
    * is non-null the land button acts as a dock button and the landing branch is skipped.
    */
   public ShipEntity dockTarget = null;
   /**
    * When true, the next frame with an active target plays the target-change sound. It starts true
    * and is set again when the target is lost, so each newly locked target is announced once.
    */
   public boolean targetChangePending;

   /**
    * Needs GameController.resources to be initialised, because both texts are read from its
    * activity here; the empty-string assignments are overwritten by those lookups.
    */
   public ShipFlightController(GalacticGameScene scene) {
      landingRequested = false;
      landingTarget = null;
      landingAllowed = false;
      targetChangePending = true;
      savingGameText = "";
      landingDeniedText = "";
      gameState = scene;
      GameContext ctx = GameController.resources;
      savingGameText = ctx.activity.getString(R.string.ui_savinggame);
      landingDeniedText = ctx.activity.getString(R.string.ui_landingdenied);
   }

   /**
    * Runs one frame of flight logic with dt as elapsed time. With an active ship it either runs
    * the full HUD pass, which evaluates each control in a fixed order and may return early after
    * pushing a screen or showing a dialog, or, when a dock target exists and the land button is
    * pressed, opens the docking screen instead. Several steps read values that later steps
    * computed on the previous frame, such as landingRequested in the dock check.
    */
   @Override
   public final void update(long dt) {
      GalacticGameScene state = gameState;
      ShipEntity ship = state.playerShip;
      ArrayList interdictions = state.interdictions;
      ArtifactDialog dialogSystem = state.touchOverlay;
      EntityManager objs = state.objectManager;
      // The helpers called below use this field rather than the local, so it has to be refreshed
      // before any of them runs.
      playerShip = ship;

      if (ship != null && ship.active) {
         ShipEntity currentDock = dockTarget;
         GameContext ctx = GameController.resources;
         // The HUD pass runs unless a dock target is already known and the land button is pressed;
         // in that case control skips to the docking code after this block.
         if (currentDock == null || !state.timers.landButton.isActive()) {

            // Find a station drifting alongside the player to dock with
            ShipEntity previousDock = dockTarget;
            // Cleared before the search so a station that drifted away stops counting;
            // previousDock is kept so only a newly reached trader is announced.
            dockTarget = null;
            int shipCount = objs.ships.size();
            SpriteNode shipSprite = state.playerShip.body;
            float shipX = shipSprite.positionX;
            float shipY = shipSprite.positionY;
            for (int i = 0; i < shipCount; i++) {
               ShipEntity other = (ShipEntity) objs.ships.get(i);
               // Only disabled ships and home bases can be docked with.
               if (other.disabled || other.shipType == ShipCatalog.homebaseShip) {
                  SpriteNode otherSprite = other.body;
                  float dx = otherSprite.positionX - shipX;
                  float dy = otherSprite.positionY - shipY;
                  float distanceSq = dy * dy + dx * dx;

                  // Dock range 100 units
                  if (!(distanceSq > 10000.0F) && other.hitTest(shipX, shipY, 0.0F)) {
                     // Compares squared distances one step apart: the previous one must lie
                     // strictly between 0.9 and 1.1 times the current, so the two ships are
                     // neither closing nor separating quickly. Example: a current squared distance
                     // of 2500, 50 units, accepts previous values between 2250 and 2750, roughly
                     // 47.4 to 52.4 units.
                     ShipMovement otherMovement = other.movement;
                     ShipMovement ownMovement = state.playerShip.movement;
                     float previousDx = otherMovement.prevX - ownMovement.prevX;
                     float previousDy = otherMovement.prevY - ownMovement.prevY;
                     float previousSq = previousDy * previousDy + previousDx * previousDx;
                     if (previousSq < 1.1F * distanceSq && previousSq > distanceSq * 0.9F) {
                        dockTarget = other;

                        // Announce a newly reached trader
                        if (previousDock != other && other.shipType == ShipCatalog.homebaseShip) {
                           state.timers.messages.pushMessage(1, ctx.activity.getString(R.string.ui_itinerant_trade));
                        }
                        // The first matching ship wins; later candidates are not examined.
                        break;
                     }
                  }
               }
            }

            // landingRequested and landingAllowed still hold the previous frame's proximity result
            // here, because the proximity check runs further down.
            boolean dockEnabled = dockTarget != null || landingRequested && landingAllowed;
            // Alert sound when the button appears
            if (state.timers.landButton.enabled != dockEnabled && dockEnabled) {
               ctx.dialogs.playSound(SoundManager.alarm1);
            }
            TouchSlider landButton = state.timers.landButton;
            landButton.enabled = dockEnabled;

            // Evaluate landing click
            if (dockTarget == null) {
               if (landButton.isActive()) {
                  RingsBackdrop target = landingTarget;
                  if (target != null && landingAllowed) {
                     // A planet whose config.isOpen is false refuses the landing with a dialog,
                     // and the return skips every later step of this frame.
                     if (!target.config.isOpen) {
                        DialogMessage[] messages = {new DialogMessage()};
                        messages[0].title = ctx.activity.getString(R.string.ui_cantland_title);
                        messages[0].text = ctx.activity.getString(R.string.ui_cantland_surveyrequired);
                        messages[0].kind = 2;
                        dialogSystem.show(messages, null);
                        return;
                     }
                     // the torpedo stock goes back into the hold (the inverse of fillStats)
                     ShipCatalog.storeCargo(state.gameState.items, state.playerShip);
                     // tiles is emptied only when the destination's planetSubtype differs from the
                     // saved cursor; landing on a planet with the same subtype keeps it.
                     SaveState fleet = state.gameState;
                     if (fleet.cursor != landingTarget.config.planetSubtype) {
                        fleet.tiles.clear();
                     }
                     state.gameState.area = landingTarget.config.planetType;
                     Faction faction = state.playerState.currentStage.stageRef;
                     // The message fires only while knowledge is below 8, then bit 8 is set.
                     // Example: knowledge 4 gives the message and becomes 12; knowledge 12 stays
                     // 12 with no message.
                     if (faction.knowledge < 8) {
                        state.timers.messages.pushMessage(1, ctx.activity.getString(R.string.ui_faction_knowledge_gained, faction.name));
                     }
                     state.playerState.currentStage.stageRef.knowledge |= 8;
                     // The game is saved before the planet screen is pushed, so the save includes
                     // the cargo change and area just set.
                     state.saveGame();
                     state.timers.messages.pushMessage(2, savingGameText);
                     PlanetOverview popup = new PlanetOverview(state, landingTarget);
                     // Both outcomes return, so nothing else in the HUD pass runs on the landing
                     // frame.
                     GameLoop listener = ctx.saveData;
                     if (listener != null) {
                        listener.pushState(popup);
                        return;
                     }
                     return;
                  }
               }

               // Evaluate planet proximity
               if (!state.playerState.locked) {
                  ShipMovement movement = playerShip.movement;
                  float velocityX = movement.deltaX;
                  float velocityY = movement.deltaY;
                  // Speed is the length of the last movement delta; at 0.9 or above
                  // landingRequested is simply cleared, so a ship passing through a planet's box
                  // too fast never gets the land button.
                  float speed = (float) Math.sqrt(velocityY * velocityY + velocityX * velocityX);
                  // Keeps the previous frame's result so sounds and deny messages fire only on the
                  // frame the ship enters range.
                  boolean wasInRange = landingRequested;
                  landingRequested = false;
                  if (speed < 0.9F) {
                     SpriteNode ownSprite = state.playerShip.body;
                     float ownX = ownSprite.positionX;
                     float ownY = ownSprite.positionY;
                     for (int i = 0; i < state.clock.particles.size(); i++) {
                        RingsBackdrop planetView = (RingsBackdrop) state.clock.particles.get(i);
                        SpriteNode planetSprite = planetView.body;
                        double planetX = planetSprite.positionX;
                        double planetY = planetSprite.positionY;
                        // The test is a square, not a circle: each axis must lie within 0.75 of
                        // the planet sprite's scale from its centre. Example: scale 256 gives a
                        // box reaching 192 units from the centre on each side.
                        double range = planetSprite.scale * 0.75;
                        if (ownX < planetX + range && ownX > planetX - range
                              && ownY < planetY + range && ownY > planetY - range) {
                           Planet planet = planetView.config;
                           if (planet != null) { // (first commit: planet.landable; Planet has no such member, data 12:50)
                              // landingTarget is set for any planet with a config, even one that
                              // will refuse landing, so survey and conquer can still use it.
                              landingTarget = planetView;
                              int restriction = planet.governorId; // the index of the deny text, -1 unrestricted (first commit: landingRestriction)
                              // Labelled block: the allowed path breaks out of it, every other
                              // path falls through to the deny steps and ends with landingAllowed
                              // false.
                              denied: {
                                 if (restriction == -1) {
                                    RosterBuilder player = state.playerState;
                                    // An unrestricted planet allows landing unless hasPending is
                                    // set and the system's owner is not friendly to the player's
                                    // faction 0; updateConquest sets hasPending when a conquest
                                    // starts and clears it when the conquest is finished.
                                    if (!player.hasPending || player.currentStage.stageRef.isFriendly(player.factions[0])) {
                                       if (!wasInRange) {
                                          ctx.dialogs.playSound(SoundManager.alarm1);
                                       }
                                       landingAllowed = true;
                                       break denied;
                                    }
                                 }
                                 // A restricted planet, or an unrestricted one refused by the
                                 // check above, reports its refusal only on entry.
                                 if (!wasInRange) {
                                    HudLayout hud = state.timers;
                                    if (restriction != -1) {
                                       MessageTicker log = hud.messages;
                                       if (ShipFlightController.customDenyMessages == null) {
                                          ShipFlightController.customDenyMessages = new String[] {ctx.activity.getString(R.string.ui_landingdenied_custom1)};
                                       }
                                       String[] texts = ShipFlightController.customDenyMessages;
                                       // restriction indexes customDenyMessages, which holds a
                                       // single text, so only 0 yields a message; larger values
                                       // push an empty string.
                                       log.pushMessage(2, restriction >= texts.length ? "" : texts[restriction]);
                                    } else {
                                       hud.messages.pushMessage(2, landingDeniedText);
                                    }
                                    ctx.dialogs.playSound(SoundManager.alarm1);
                                 }
                                 landingAllowed = false;
                              }
                              // landingRequested becomes true for the first planet in range
                              // whether or not landing is allowed; the break keeps later planets
                              // from replacing it.
                              landingRequested = true;
                              break;
                           }
                        }
                     }
                  }

                  // Recomputes the land button from the fresh proximity result; leaving range also
                  // drops the target so survey, colonise and conquer do not act on a stale planet.
                  TouchSlider button = state.timers.landButton;
                  boolean inRange = landingRequested;
                  button.enabled = inRange && landingAllowed;
                  if (!inRange) {
                     landingTarget = null;
                     landingAllowed = false;
                  }
               }
            }

            // Evaluate FTL button
            TouchSlider ftlButton = state.timers.ftlButton;
            if (ftlButton.enabled && ftlButton.isActive()) {
               RosterBuilder player = state.playerState;
               if (player.locked) {
                  if (!player.paused) {
                     state.timers.messages.pushMessage(2, ctx.activity.getString(R.string.ui_ftl_blocked));
                  } else {
                     state.timers.messages.pushMessage(2, ctx.activity.getString(R.string.ui_ftl_blocked_story));
                  }
               } else {
                  if (player.nearFuelPlanet) {
                     state.timers.messages.pushMessage(2, ctx.activity.getString(R.string.ui_refuel_required));
                  } else {
                     state.timers.messages.pushMessage(2, ctx.activity.getString(R.string.ui_refuel_required_noplanet));
                  }
               }
            }

            // Evaluate map button
            TouchSlider jumpButton = state.timers.jumpButton;
            // Opens the map screen and ends the frame; the button is only enabled when the range,
            // fuel and lock checks below passed on an earlier frame.
            if (jumpButton.enabled && jumpButton.isActive()) {
               MapScreen mapScreen = new MapScreen(state);
               GameLoop listener = ctx.saveData;
               if (listener != null) {
                  listener.pushState(mapScreen);
                  return;
               }
               return;
            }

            // Evaluate whether the ship is far enough out to jump
            SectorInfo location = state.playerState.currentStage;
            Planet[] planets = location.hulls;
            int locationId;
            boolean canJump;
            if ((planets == null || planets.length == 0) && (locationId = location.id) != 172 && locationId != 228) {
               canJump = state.clock.scrollX > 5000;
            } else {
               int id = location.id;
               float rangeFactor = id != 172 && id != 228 && id != 76 ? 1.0F : 1.3F;
               ShipEntity jumper = state.playerShip;
               SpriteNode jumperSprite = jumper.body;
               float x = jumperSprite.positionX;
               float y = jumperSprite.positionY;
               float distanceSq = y * y + x * x;
               float jumpRange = (jumper.hasSpeedBoost ? 600.0F : 900.0F) * rangeFactor;
               canJump = distanceSq > jumpRange * jumpRange && state.clock.scrollX > 5000;
            }
            ShipEntity jumper = state.playerShip;
            // These checks veto the jump regardless of range: playerState.enabled, a dock target,
            // or disabled engines.
            if (state.playerState.enabled) {
               canJump = false;
            }
            if (dockTarget != null) {
               canJump = false;
            }
            if (jumper.movement.engineDisabled) {
               canJump = false;
            }
            SaveState fleet = state.gameState;
            // At most one of the two jump buttons is shown: with fuel covering sumUnitWeight and
            // no lock the jump button gets canJump and FTL is hidden; otherwise jump is hidden and
            // FTL shows in its place. The alert plays when the visible one turns on.
            if (fleet.fuel >= fleet.sumUnitWeight() && !state.playerState.locked) {
               if (state.timers.jumpButton.enabled != canJump && canJump) {
                  ctx.dialogs.playSound(SoundManager.alarm1);
               }
               HudLayout hud = state.timers;
               hud.jumpButton.enabled = canJump;
               hud.ftlButton.enabled = false;
            } else {
               HudLayout hud = state.timers;
               hud.jumpButton.enabled = false;
               if (hud.ftlButton.enabled != canJump && canJump) {
                  ctx.dialogs.playSound(SoundManager.alarm1);
               }
               state.timers.ftlButton.enabled = canJump;
            }

            // First strikecraft tutorial
            if (state.gameState.hasProducer()) {
               SaveState tutorialFleet = state.gameState;
               int flags = tutorialFleet.gems;
               if ((flags & 1) == 0) {
                  tutorialFleet.gems = flags | 1;
                  DialogMessage[] messages = {new DialogMessage()};
                  messages[0].text = ctx.activity.getString(R.string.ui_tutorial_firsttime_strikecraft);
                  DialogMessage message = messages[0];
                  message.kind = 1;
                  message.portrait = ShipCatalog.characterAtlas1Frame0Sprite;
                  message.portraitUvs = ShipCatalog.characterAtlas1Frame0Uvs;
                  dialogSystem.show(messages, null);
                  return;
               }
            }

            // Survey button
            RosterBuilder player = state.playerState;
            // timestamp grows by dt on every HUD frame and is compared against 8000 in the ambush
            // timer step below.
            player.timestamp += dt;
            // Only ships with canSurvey touch the survey button; otherwise its state is left
            // unchanged.
            if (state.playerShip.canSurvey) {
               RingsBackdrop surveyTarget = player.profile;
               HudLayout hud = state.timers;
               // When playerState.profile names a planet, that planet is surveyed. The button
               // stays enabled while no survey runs, meaning surveyPanel.target is null, and
               // pressing it starts the survey and hides the button.
               if (surveyTarget != null) {
                  boolean pressed = hud.surveyButton.isActive();
                  SurveyTask probe = state.surveyPanel;
                  if (pressed) {
                     probe.start(state.playerState.profile);
                     state.timers.surveyButton.enabled = false;
                  } else {
                     RingsBackdrop probing = probe.target;
                     if (probing == null) {
                        if (!state.timers.surveyButton.enabled) {
                           ctx.dialogs.playSound(SoundManager.alarm1);
                        }
                        state.timers.surveyButton.enabled = true;
                     } else {
                        state.timers.surveyButton.enabled = false;
                     }
                  }
               } else {
                  RingsBackdrop target;
                  // Without a profile the survey targets the landing planet: pressing starts it,
                  // and the button is shown only while in landing range, no survey runs and the
                  // planet's isOpen is false.
                  if (hud.surveyButton.isActive() && (target = landingTarget) != null) {
                     state.surveyPanel.start(target);
                     state.timers.surveyButton.enabled = false;
                  } else {
                     RingsBackdrop nearby;
                     if (landingRequested && (nearby = landingTarget) != null && state.surveyPanel.target == null) {
                        boolean visible = state.timers.surveyButton.enabled;
                        boolean surveyed = nearby.config.isOpen;
                        // visible equal to surveyed while not surveyed means the button is
                        // currently hidden for an unsurveyed planet, so this frame makes it appear
                        // and plays the alert.
                        if (visible == surveyed && !surveyed) {
                           ctx.dialogs.playSound(SoundManager.alarm1);
                        }
                        state.timers.surveyButton.enabled = !landingTarget.config.isOpen;
                     } else {
                        state.timers.surveyButton.enabled = false;
                     }
                  }
               }
            }

            // Colonise button
            int ownerId = state.playerState.currentStage.stageRef.gameId;
            if (ownerId == 0 || ownerId == 1) {
               RingsBackdrop target;
               // A press with a target reassigns the system to the player's faction 0, gives the
               // planet taxRate 1 and a random baseValue, consumes its card and one colony ship,
               // and shows the colonised dialog.
               if (state.timers.coloniseButton.isActive() && (target = landingTarget) != null) {
                  RosterBuilder colonist = state.playerState;
                  SectorInfo colonyLocation = colonist.currentStage;
                  colonyLocation.stageRef = colonist.factions[0];
                  colonyLocation.flagged = true;
                  Planet planet = target.config;
                  planet.taxRate = 1;
                  // nextInt(50) yields 0 to 49, so baseValue falls between 50 and 99.
                  planet.baseValue = GameUtil.random.nextInt(50) + 50;
                  Planet colonised = landingTarget.config;
                  colonised.population = 46; // the description index: "player colony"
                  colonised.isHidden = true;
                  // At most one kind-6 card for this planet is removed: the survey item (category 6) in
                  // the hold, whose note holds the planet's planetType. The break keeps the index loop
                  // from skipping after the removal.
                  for (int i = 0; i < state.gameState.items.size(); i++) {
                     CargoEntry card = (CargoEntry) state.gameState.items.get(i);
                     if (card.commodity.category == 6 && Integer.parseInt(card.note) == landingTarget.config.planetType) {
                        state.gameState.items.remove(card);
                        break;
                     }
                  }
                  // The scan starts at index 1, leaving the first unit alone. The first active
                  // colony ship found is switched off, its AI session marked done, its sprite
                  // moved far away and hidden, and its unit removed; the break stops the scan at
                  // that removal.
                  for (int i = 1; i < state.gameState.units.size(); i++) {
                     FleetMember member = (FleetMember) state.gameState.units.get(i);
                     if (member.typeIndex == ShipCatalog.colonyShip.id) {
                        ShipEntity colonyShip = member.owner;
                        if (colonyShip != null && colonyShip.active) {
                           colonyShip.active = false;
                           colonyShip.ownerSession.done = true;
                           SpriteNode colonySprite = colonyShip.body;
                           colonySprite.positionX = -99999.0F;
                           colonySprite.enabled = false;
                           colonyShip.enabled = true;
                           state.gameState.units.remove(member);
                           break;
                        }
                     }
                  }
                  DialogMessage[] messages = {new DialogMessage()};
                  messages[0].title = ctx.activity.getString(R.string.ui_colonised_title);
                  messages[0].text = ctx.activity.getString(R.string.ui_colonised_description);
                  messages[0].kind = 2;
                  dialogSystem.show(messages, null);
                  state.timers.coloniseButton.enabled = false;
               } else {
                  boolean canColonise;
                  // canColonise needs all of: landing range with a target, taxRate 0 and isOpen, a
                  // category 6 card whose note parses to the planet's planetType, and an active
                  // colony ship at unit index 1 or later. Only the first matching card is
                  // examined; when no colony ship qualifies the card loop is left and the result
                  // falls to false.
                  check: {
                     if (landingRequested) {
                        RingsBackdrop nearby = landingTarget;
                        if (nearby != null) {
                           Planet planet = nearby.config;
                           if (planet.taxRate == 0 && planet.isOpen) {
                              for (int i = 0; i < state.gameState.items.size(); i++) {
                                 CargoEntry card = (CargoEntry) state.gameState.items.get(i);
                                 if (card.commodity.category == 6 && Integer.parseInt(card.note) == landingTarget.config.planetType) {
                                    // A colony ship must be present to use the colonise mission
                                    for (int j = 1; j < state.gameState.units.size(); j++) {
                                       FleetMember member = (FleetMember) state.gameState.units.get(j);
                                       if (member.typeIndex == ShipCatalog.colonyShip.id) {
                                          ShipEntity colonyShip = member.owner;
                                          if (colonyShip != null && colonyShip.active) {
                                             canColonise = true;
                                             break check;
                                          }
                                       }
                                    }
                                    break;
                                 }
                              }
                           }
                        }
                     }
                     canColonise = false;
                  }
                  state.timers.coloniseButton.enabled = canColonise;
               }
            }

            // Runs in every HUD frame, after colonising and before station deployment, and drives
            // the conquer button.
            updateConquest();

            // Player station deployment
            if (stationCreationPending) {
               stationCreationPending = false;
               if (state.touchOverlay.pressedRight) {
                  StatusEffectRule kit = state.playerState.session;
                  // The station is a new Planet whose planetSubtype is the current system id; its
                  // other values are set as they stand for the code that reads them.
                  Planet station = new Planet();
                  station.planetName = ctx.activity.getString(R.string.ui_playerstation_title);
                  station.planetType = 378329;
                  station.planetSubtype = state.playerState.currentStage.id;
                  station.population = 42; // the description index: "player station"
                  station.baseValue = 0L;
                  station.level = 20;
                  station.taxRate = 0;
                  station.tradeRating = 256; // the sprite's size, so the land range (first commit: orbitRadius)
                  station.isOpen = true;
                  station.statRatings = new Metrics(); // (first commit: market = new PlanetMarket())
                  station.orbitPoints = new float[] {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F}; // (first commit: colorTint)
                  // Image 14 of the planet atlas, tile 3 of a 1024 sheet of 512 tiles, no rings
                  // and no gates; the station does not orbit.
                  station.fuelStock = 14;
                  station.energyStock = 1024;
                  station.foodStock = 512;
                  station.metalStock = 3;
                  station.traffic = 0;
                  station.gateCount = 0;
                  station.buildings = new ArrayList<>();
                  station.dockedShips = new ArrayList<>();
                  station.stations = new ArrayList<>();
                  PlanetCharacter keeper = new PlanetCharacter();
                  keeper.name = "Dara Venn";
                  keeper.traits = new int[0];
                  keeper.wealth = 68258;
                  keeper.influence = station.planetType;
                  keeper.fame = station.planetSubtype;
                  keeper.role = 1;
                  keeper.portraitIndex = 61;
                  keeper.faction = state.playerState.factions[1];
                  keeper.trust = 2; // (first commit: status; trust is the type column)
                  keeper.relationship = 700; // (first commit: credits; relationship = salary/price)
                  keeper.role = 10;
                  keeper.kind = 0; // (first commit: relation)
                  keeper.origin = 999; // (first commit: stock)
                  station.dockedShips.add(keeper);
                  // The station is saved to the database first, then the system is reassigned to
                  // the player's faction 0 with the station as its only planet and saved too, and
                  // finally the game is saved.
                  GameDatabase.getInstance().savePlanet(station);
                  RosterBuilder owner = state.playerState;
                  SectorInfo stationLocation = owner.currentStage;
                  stationLocation.stageRef = owner.factions[0];
                  // Replaces the system's whole planet array, so planets previously listed on this
                  // system record are no longer in it.
                  stationLocation.hulls = new Planet[] {station};
                  stationLocation.count = 0;
                  BitFlags flags = stationLocation.extra;
                  flags.bit3 = true;
                  flags.bit0 = false;
                  flags.bit0 = false;
                  flags.bit4 = true;
                  RingsBackdrop stationView = new RingsBackdrop(station);
                  // Adding the view to clock.particles puts the station in the list the proximity
                  // check scans.
                  state.clock.particles.add(stationView);
                  GameDatabase.getInstance().saveSolarSystem(state.playerState.currentStage);
                  kit.finished = true;
                  state.saveGame();
                  state.timers.stationButton.enabled = false;
               }
            } else {
               RosterBuilder owner = state.playerState;
               int locationNumber = owner.currentStage.id;
               // The deploy prompt is offered only in systems with id 7 or at least 30, and only
               // while playerState.session is non-null. Pressing the enabled button shows a
               // two-button dialog and sets stationCreationPending, which the branch above
               // resolves on a later frame.
               if ((locationNumber >= 30 || locationNumber == 7) && owner.session != null) {
                  TouchSlider stationButton = state.timers.stationButton;
                  if (stationButton.enabled && stationButton.isActive()) {
                     DialogMessage[] messages = {new DialogMessage()};
                     messages[0].title = ctx.activity.getString(R.string.ui_checkdeploystation_title);
                     messages[0].text = ctx.activity.getString(R.string.ui_checkdeploystation_desc);
                     DialogMessage message = messages[0];
                     message.kind = 1;
                     message.positiveLabel = ctx.activity.getString(R.string.ui_checkdeploystation_button);
                     messages[0].negativeLabel = ctx.activity.getString(R.string.ui_planet_button_cancel);
                     messages[0].confirmDelay = 30;
                     state.touchOverlay.show(messages, null);
                     stationCreationPending = true;
                  }
               }
            }

            // Allied reinforcements when badly damaged
            LaunchRequest reinforcements = state.reinforcementTracker;
            // Reinforcements are requested only while ready is set, shields are at most 1 and hull
            // is below 80 percent of maximum; ready is cleared when the mission scene's level is
            // not 264, so they come once.
            boolean reinforcementsPending = reinforcements.ready;
            GalacticGameScene scene = reinforcements.mission;
            if (reinforcementsPending) {
               Shield shield = state.playerShip.stats;
               if (shield.shieldEnergy <= 1.0F && shield.hull < shield.maxHull * 0.8F) {
                  SaveState sceneFleet = scene.gameState;
                  EntityManager sceneObjects = scene.objectManager;
                  if (sceneFleet.level != 264) {
                     reinforcements.ready = false;
                     SpriteNode sceneSprite = scene.playerShip.body;
                     float x = sceneSprite.positionX;
                     float y = sceneSprite.positionY;
                     // The spawn point lies 3000 units farther out along the line from the origin
                     // through the mission scene's player ship. Example: a ship at (600, 800) has
                     // distance 1000, so the fleet appears at (2400, 3200) and receives 800, the
                     // distance minus 200, as its last argument.
                     float distance = (float) Math.sqrt(y * y + x * x);
                     SpriteNode currentSprite = scene.playerShip.body;
                     float spawnX = x / distance * 3000.0F + currentSprite.positionX;
                     float spawnY = y / distance * 3000.0F + currentSprite.positionY;
                     Faction allies = scene.playerState.factions[0];
                     ShipEntity leader = FleetFactory.createGuardFleet(allies, scene, spawnX, spawnY, (int) (distance - 200.0F));
                     String text = ctx.activity.getString(R.string.ui_reinforcement_fleet_inbound_allied);
                     if (leader != null) {
                        scene.timers.messages.pushMessage(1, text);
                        // The leader is given the very list the player uses, not a copy, so it
                        // fights whatever the player targets; followers that name the leader as
                        // their target get the same list.
                        leader.targeting.targets = scene.playerShip.targeting.targets;
                        // The fleet spawned just now still waits in pendingAdd (first commit: entities).
                        for (int i = 0; i < sceneObjects.pendingAdd.size(); i++) {
                           TimedEntity entity = (TimedEntity) sceneObjects.pendingAdd.get(i);
                           if (entity instanceof ShipEntity) {
                              ShipEntity follower = (ShipEntity) entity;
                              if (follower.target == leader) {
                                 follower.targeting.targets = leader.targeting.targets;
                              }
                           }
                        }
                     }
                  }
               }
            }

            updateEnemyPresence();
            state.updateArrows();
            state.timers.updateWeaponLabel(state.playerShip);

            // Weapon select slider
            WeaponMount weaponMount = state.timers.weaponMount;
            // changed is raised by onTouch when a new weapon slot is confirmed and consumed here
            // once. Choosing slot 1 also sets every entry of the shield's hitFlash to 255, and the
            // selection is stored in barPhase.
            if (weaponMount.changed) {
               weaponMount.changed = false;
               ctx.dialogs.playSound(0);
               if (state.timers.weaponMount.selected == 1) {
                  Shield shield = playerShip.stats;
                  for (int i = 0; i < shield.hitFlash.length; i++) {
                     shield.hitFlash[i] = 255;
                  }
               }
               state.gameState.barPhase = state.timers.weaponMount.selected;
            }

            // Strikecraft orders panel
            DockPanel dockPanel = state.timers.dockPanel;
            // rage holds the strikecraft orders toggled on the dock panel: bits 1 and 2 switch
            // spawnSideA and spawnSideB, and bit 4 is a one-shot order that copies the current
            // target into lastTarget and is then cleared. Example: rage 5 turns side A on and side
            // B off, records the target and leaves rage at 1.
            if (dockPanel.changed) {
               dockPanel.changed = false;
               ShipEntity owner = state.playerShip;
               SpawnController strikecraft = owner.formation;
               SaveState ordersFleet = state.gameState;
               int orders = ordersFleet.rage;
               strikecraft.spawnSideA = (orders & 1) != 0;
               strikecraft.spawnSideB = (orders & 2) != 0;
               if ((orders & 4) != 0) {
                  ordersFleet.rage = orders ^ 4;
                  strikecraft.lastTarget = owner.targeting.target;
                  dockPanel.collapse();
                  state.timers.messages.pushMessage(1, ctx.activity.getString(R.string.ui_bombers_acknowledge_target));
               }
            }

            // Powers
            PsyHud powers = state.timers.powerPanel;
            // flashing is raised by onTouch when a power is released on a new segment, and
            // lastPhase names the power. fillPercent returns to 0, and onTouch accepts a new press
            // on the bar only once it is back at 100.
            if (powers.flashing) {
               powers.flashing = false;
               powers.fillPercent = 0.0F;
               int power = powers.lastPhase;
               // Powers 1 and 3 become ShipEffectUpdater entries in interdictions, which the loop
               // at the end of the HUD pass ticks every frame; power 2 only sets the shield's
               // flashTimer to 15000.
               if (power == 1) {
                  float x = state.playerShip.body.positionX;
                  Sprite3 link = new Sprite3(false, x, x, 64.0F, 64.0F, 3500.0F, 3, 0.0F, true, false);
                  SpriteNode glow = UiHelpers.bindSpriteTexture(ctx.ui, R.drawable.purpleglow, link, 7);
                  state.interdictions.add(new ShipEffectUpdater(this, glow, 0));
               } else if (power == 2) {
                  playerShip.stats.flashTimer = 15000;
               } else if (power == 3) {
                  float x = state.playerShip.body.positionX;
                  Sprite3 link = new Sprite3(false, x, x, 256.0F, 256.0F, 3500.0F, 3, 0.0F, true, false);
                  SpriteNode wave = UiHelpers.bindSpriteTexture(ctx.ui, R.drawable.psydamage, link, 7);
                  state.interdictions.add(new ShipEffectUpdater(this, wave, 1));
               }
               // Resetting lastPhase to 0 lets the release test in onTouch, which needs a segment
               // different from lastPhase, accept the same power again.
               state.timers.powerPanel.lastPhase = 0;
            }

            // Other system processing
            if (!handleAutopilot()) {
               updateHeading();
               updateTargetSelection();
               updateSupplyState();
               if (state.timers.movementButton.isActive()) {
                  state.playerShip.movement.toggleCruise();
               }
               // The cruise button's alpha shows activeValue while cruising and defaultValue
               // otherwise.
               state.timers.movementButton.sprite.alpha = state.playerShip.movement.isCruising() ? state.timers.movementButton.activeValue : state.timers.movementButton.defaultValue;

               // Check escape pod
               if (state.timers.ejectButton.isActive()) {
                  // Opens ArtifactLibraryScreen and ends the frame, as the map and landing screens
                  // do.
                  ArtifactLibraryScreen podScreen = new ArtifactLibraryScreen(state);
                  GameLoop listener = ctx.saveData;
                  if (listener != null) {
                     listener.pushState(podScreen);
                     return;
                  }
                  return;
               }

               // Check camera zoom
               if (state.timers.zoomButton.isActive()) {
                  ViewBounds camera = ctx.assets;
                  float zoom = camera.spacing;
                  float baseZoom = camera.offset;
                  // spacing below offset means the view is zoomed out, so a press restores offset;
                  // otherwise spacing shrinks to 70 percent of offset. The icon switches between
                  // tiles 12 and 13, and zoomedOut records the state on the scene.
                  if (!(zoom < baseZoom)) {
                     state.zoomedOut = true;
                     camera.spacing = baseZoom * 0.7F;
                     SpriteNode icon = state.timers.zoomButton.sprite;
                     float[] uv = new float[12];
                     GameUtil.fillTileUvsRows(12, 256, 64, uv);
                     icon.setTransform(uv);
                  } else {
                     state.zoomedOut = false;
                     camera.spacing = baseZoom;
                     SpriteNode icon = state.timers.zoomButton.sprite;
                     float[] uv = new float[12];
                     GameUtil.fillTileUvsRows(13, 256, 64, uv);
                     icon.setTransform(uv);
                  }
               }

               // Check speed up
               if (state.timers.speedButton.isActive()) {
                  SpeedController timing = ctx.clock;
                  // Toggles timeScale between 1.0 and 1.6. Only the speed-up path moves every
                  // ship's prevX and prevY back by one delta and scales frameTime by 1.6; slowing
                  // down changes only timeScale and the icon.
                  if (timing.timeScale == 1.0F) {
                     timing.timeScale = 1.6F;
                     SpriteNode icon = state.timers.speedButton.sprite;
                     float[] uv = new float[12];
                     GameUtil.fillTileUvsRows(254, 256, 16, uv);
                     icon.setTransform(uv);
                     for (int i = 0; i < objs.ships.size(); i++) {
                        ShipEntity other = (ShipEntity) objs.ships.get(i);
                        if (other != null) {
                           // Fast forward the ships to the new timing
                           ShipMovement movement = other.movement;
                           movement.prevX -= movement.deltaX;
                           movement.prevY -= movement.deltaY;
                        }
                     }
                     ctx.clock.frameTime *= 1.6F;
                  } else {
                     timing.timeScale = 1.0F;
                     SpriteNode icon = state.timers.speedButton.sprite;
                     float[] uv = new float[12];
                     GameUtil.fillTileUvsRows(255, 256, 16, uv);
                     icon.setTransform(uv);
                  }
               }
            }

            // Maintain the energy bar
            HudLayout hud = state.timers;
            ShipEntity current = playerShip;
            ShipEnergy energy = current.powerSystem;
            float energyNow = energy.energy;
            float energyMax = energy.maxEnergy;
            // The bar spans 70 percent of barWidth; filled is its energy share, and the sprite
            // shifts left by the empty part. Example: barWidth 200 and energy 50 of 100 give
            // length 140, filled 70, and a shift of 70 from the full position.
            float barLength = hud.barWidth * 0.7F;
            float filled = energyNow / energyMax * barLength;
            SpriteNode energyBar = hud.energyBar;
            energyBar.positionX = ctx.gameState.width / 2.0F + hud.barOffset - (barLength - filled);
            energyBar.scale = filled;
            Shield currentShield = current.stats;
            // In shield state 2 the shield bar shows rechargeProgress instead of shieldEnergy, and
            // the boosted flag is passed on.
            boolean boosted = currentShield.state == 2;
            hud.setShieldBar(boosted ? currentShield.rechargeProgress : currentShield.shieldEnergy, currentShield.maxShield, boosted);
            Shield hullShield = playerShip.stats;
            state.timers.setHullBar(hullShield.hull, hullShield.maxHull);

            // Maintain HUD warnings
            HudLayout warnings = state.timers;
            ShipEntity warned = playerShip;
            Shield warnedShield = warned.stats;
            // The hull warning needs hull at or below 35 percent with no shield energy, e.g. 70 or
            // less on a 200 hull. The energy warning, below 10 percent energy, is shown only when
            // the hull warning is not.
            boolean hullLow = warnedShield.hull <= warnedShield.maxHull * 0.35F && warnedShield.shieldEnergy <= 0.0F;
            warnings.hullWarning.enabled = hullLow;
            warnings.energyWarning.enabled = !hullLow && warned.powerSystem.energy < warned.powerSystem.maxEnergy * 0.1F;

            // Process enemy timed spawning
            RosterBuilder spawnState = state.playerState;
            int ambushTimer = spawnState.count;
            // ambushTimer is playerState.count (-1 at start; GalacticGameScene's faction 1 fleet waits for it
            // to pass 60000), not timeInSystem (timestamp). A negative ambushTimer means idle. After more
            // than 8000 in the system away from a
            // fuel planet it is rearmed: 60001 when the fuel is short of a jump, otherwise it
            // stays -1. Only values from 0 to 60000 count down by dt.
            if (ambushTimer < 0) {
               if (!spawnState.nearFuelPlanet && spawnState.timestamp > 8000L) {
                  SaveState spawnFleet = state.gameState;
                  spawnState.count = spawnFleet.fuel < spawnFleet.sumUnitWeight() ? 60001 : -1;
               }
            } else if (ambushTimer <= 60000) {
               spawnState.count = (int) (ambushTimer - dt);
            }

            // Update the interdictions
            for (int i = 0; i < interdictions.size(); i++) {
               ((TimeListener) interdictions.get(i)).onTime(dt);
            }
            return;
         }

         // Dock button pressed while a station is in range
         ShipEntity station = dockTarget;
         if (station.shipType == ShipCatalog.homebaseShip) {
            RingsBackdrop traderView = new RingsBackdrop(state.playerState.primaryCharacter);
            PlanetOverview popup = new PlanetOverview(state, traderView);
            GameLoop listener = ctx.saveData;
            if (listener != null) {
               listener.pushState(popup);
               return;
            }
         } else {
            DerelictBoardingScreen dockScreen = new DerelictBoardingScreen();
            dockScreen.cornerSprites = new SpriteNode[4];
            dockScreen.showingWin = false;
            dockScreen.hasSalvager = false;
            dockScreen.gameScene = state;
            dockScreen.ship = station;
            GameLoop listener = ctx.saveData;
            if (listener != null) {
               listener.pushState(dockScreen);
               return;
            }
         }
         return;
      }
      // With no active player ship, input passes to GameStateFactory (the death screen).
      state.controller = new GameStateFactory(state);
   }

   /**
    * Handles one Android MotionEvent. The pointer index in bits 8 to 15 of getAction must be 0 or
    * 1 and within getPointerCount, else false is returned; every other path returns true and
    * consumes the event. Move events update drags in progress, release events finish a drag or go
    * to the buttons, and down events may start the weapon slider and dock panel, then the first of
    * the power bar, joystick or a button.
    */
   @Override
   public final boolean onTouch(MotionEvent event, float scaleX, float scaleY) {
      HudLayout hud = gameState.timers;
      int pointerIndex = (event.getAction() & 0xff00) >> 8;
      if (pointerIndex < 2 && pointerIndex >= 0 && pointerIndex <= event.getPointerCount() - 1) {
         // The low byte is the action code: 0 down, 1 up, 2 move, 5 pointer down, 6 pointer up.
         // The labelled block sends 0 and 5 to the pointer-down code after it, 1 and 6 to the
         // release code, and returns true for any other code.
         int action = event.getAction() & 0xff;
         GameContext ctx = GameController.resources;
         pointerDown: {
            if (action != 0) {
               if (action != 1) {
                  if (action == 2) {

                     // Evaluate weapon slider
                     WeaponMount weaponMount = hud.weaponMount;
                     if (weaponMount.dragging) {
                        int index = event.findPointerIndex(weaponMount.pointerId);
                        if (index != -1) {
                           // Y is flipped to bottom-up by height minus y times scaleY. dragY is
                           // startY minus that, so the confirm sprite shows once the current
                           // flipped Y exceeds startY by more than 20 percent of radius; with
                           // radius 100 that is 20 units.
                           float dragY = weaponMount.startY - (ctx.gameState.height - event.getY(index) * scaleY);
                           float threshold = -weaponMount.radius * 0.2F;
                           SpriteNode confirm = weaponMount.confirmSprite;
                           if (dragY < threshold) {
                              confirm.enabled = true;
                           } else {
                              confirm.enabled = false;
                           }
                           float touchX = event.getX(index) * scaleX;
                           // The hovered slot is the one whose horizontal band, slotWidth wide and
                           // centred on its sprite, contains the touch; changing slot plays the
                           // target-change sound.
                           for (int slot = 0; slot < 4; slot++) {
                              float slotX = weaponMount.slotSprites[slot].positionX;
                              float half = weaponMount.slotWidth * 0.5F;
                              if (touchX < half + slotX && touchX > slotX - half) {
                                 if (weaponMount.hovered != slot) {
                                    ctx.dialogs.playSound(SoundManager.targetChange);
                                 }
                                 weaponMount.hovered = slot;
                                 break;
                              }
                           }
                        }
                     }

                     // Evaluate dock panel
                     DockPanel dockPanel = hud.dockPanel;
                     if (dockPanel.dragging) {
                        int index = event.findPointerIndex(dockPanel.pointerId);
                        if (index != -1) {
                           float dragY = dockPanel.startY - (ctx.gameState.height - event.getY(index) * scaleY);
                           // Unlike the weapon slider, confirm needs startY to exceed the current
                           // flipped Y by more than 20 percent of radius, a drag in the opposite
                           // direction.
                           float threshold = dockPanel.radius * 0.2F;
                           SpriteNode confirm = dockPanel.confirmSprite;
                           if (dragY > threshold) {
                              confirm.enabled = true;
                           } else {
                              confirm.enabled = false;
                           }
                           float touchX = event.getX(index) * scaleX;
                           for (int option = 0; option < 3; option++) {
                              float optionX = dockPanel.optionSprites[option].positionX;
                              float half = dockPanel.optionWidth * 0.5F;
                              if (touchX < half + optionX && touchX > optionX - half) {
                                 if (dockPanel.hovered != option) {
                                    ctx.dialogs.playSound(SoundManager.targetChange);
                                 }
                                 dockPanel.hovered = option;
                                 break;
                              }
                           }
                        }
                     }

                     // Evaluate power panel
                     PsyHud powers = hud.powerPanel;
                     SpriteNode[] powerSprites = powers.segments;
                     // Only segments up to powers.phase can be highlighted. The newly highlighted
                     // sprite gets tile slot minus 1 and the previous one tile previous plus 3;
                     // moving from 1 to 2 sets tiles 1 and 4.
                     if (powers.active) {
                        int index = event.findPointerIndex(powers.activeSegment);
                        if (index != -1) {
                           event.getY(index);
                           powers.marker.enabled = true;
                           float touchX = event.getX(index) * scaleX;
                           for (int slot = 0; slot < 4; slot++) {
                              if (slot <= powers.phase) {
                                 SpriteNode sprite = powerSprites[slot];
                                 float slotX = sprite.positionX;
                                 float half = powers.segmentSpacing * 0.5F;
                                 if (touchX < half + slotX && touchX > slotX - half) {
                                    if (powers.highlightIndex != slot) {
                                       float[] uv = new float[12];
                                       GameUtil.fillTileUvsRows(slot - 1, 256, 64, uv);
                                       sprite.setTransform(uv);
                                       int previous = powers.highlightIndex;
                                       SpriteNode previousSprite = powerSprites[previous];
                                       float[] previousUv = new float[12];
                                       GameUtil.fillTileUvsRows(previous + 3, 256, 64, previousUv);
                                       previousSprite.setTransform(previousUv);
                                    }
                                    powers.highlightIndex = slot;
                                    break;
                                 }
                              }
                           }
                        }
                     }

                     // Evaluate movement joystick
                     Joystick joystick = hud.joystick;
                     if (joystick.active) {
                        int index = event.findPointerIndex(joystick.pointerId);
                        if (index != -1) {
                           // dx and dy point from the touch to the stick centre, and dirX and dirY
                           // are that direction as a unit vector. Touches farther than 1.5 radii
                           // are ignored; beyond one radius the knob is clamped to the rim, and
                           // past radius minus 20 fullThrust is set. Example: radius 100 with a
                           // touch 90 away gives full thrust and an unclamped knob; at 130 the
                           // knob sits at 100.
                           float dx = joystick.centerX - event.getX(index) * scaleX;
                           float dy = joystick.centerY - (ctx.gameState.height - event.getY(index) * scaleY);
                           float distance = (float) Math.sqrt(dy * dy + dx * dx);
                           int radius = joystick.radius;
                           float radiusF = radius;
                           if (distance < radiusF * 1.5F) {
                              float dirX = joystick.dirX = dx / distance;
                              float dirY = joystick.dirY = dy / distance;
                              if (distance > radiusF) {
                                 dx = dirX * radiusF;
                                 dy = dirY * radiusF;
                              }
                              radius -= 20;
                              if (distance > radius) {
                                 joystick.fullThrust = true;
                              } else {
                                 joystick.fullThrust = false;
                              }
                              SpriteNode knob = joystick.knob;
                              knob.positionX = joystick.centerX - dx;
                              knob.positionY = joystick.centerY - dy;
                           }
                        }
                     }

                     // Evaluate target pad drag
                     if (gameState.gameState.tutorialStep >= 7) {
                        SlideTouchHandler pad = hud.targetPad;
                        if (!pad.active2) {
                           return true;
                        }
                        int index = event.findPointerIndex(pad.pointerId);
                        if (index == -1) {
                           return true;
                        }
                        pad.lastX = event.getX(index) * scaleX;
                        float touchY = pad.lastY = UiHelpers.touchYOffset(scaleY, ctx.gameState.height, index, event);
                        float dx = pad.startX - pad.lastX;
                        float dy = pad.startY - touchY;
                        if ((float) Math.sqrt(dy * dy + dx * dx) > ctx.missions.dpiX * 0.2) {
                           pad.wasPressed = true;
                           return true;
                        }
                     }
                     return true;
                  }
                  // A second finger going down is handled like the first.
                  if (action == 5) {
                     break pointerDown;
                  }
                  if (action != 6) {
                     return true;
                  }
               }

               // Pointer released: evaluate weapon slider
               WeaponMount weaponMount = hud.weaponMount;
               SpriteNode[] slotSprites = weaponMount.slotSprites;
               SpriteNode weaponConfirm = weaponMount.confirmSprite;
               // A release ends the slider only when it comes from the pointer that started it,
               // compared by index through findPointerIndex.
               if (weaponMount.dragging && pointerIndex == event.findPointerIndex(weaponMount.pointerId)) {
                  if (weaponConfirm.enabled) {
                     // Only a confirmed move to a different slot swaps tiles: the old slot gets
                     // tile selected plus 4, the new slot and currentSprite get the new slot's
                     // tile, and changed tells update to apply it. Example: switching from 0 to 2
                     // sets tiles 4 and 2.
                     int hovered = weaponMount.hovered;
                     int selected = weaponMount.selected;
                     if (hovered != selected) {
                        SpriteNode oldSprite = slotSprites[selected];
                        selected += 4;
                        float[] uv = new float[12];
                        GameUtil.fillTileUvsRows(selected, 256, 64, uv);
                        oldSprite.setTransform(uv);
                        int next = weaponMount.hovered;
                        weaponMount.selected = next;
                        SpriteNode nextSprite = slotSprites[next];
                        float[] nextUv = new float[12];
                        GameUtil.fillTileUvsRows(next, 256, 64, nextUv);
                        nextSprite.setTransform(nextUv);
                        weaponConfirm.enabled = false;
                        SpriteNode currentSprite = weaponMount.currentSprite;
                        int current = weaponMount.selected;
                        float[] currentUv = new float[12];
                        GameUtil.fillTileUvsRows(current, 256, 64, currentUv);
                        currentSprite.setTransform(currentUv);
                        weaponMount.changed = true;
                     }
                  }
                  weaponMount.dragging = false;
                  weaponMount.pointerId = -1;
               }

               // Evaluate dock panel
               DockPanel dockPanel = hud.dockPanel;
               SpriteNode panelConfirm = dockPanel.confirmSprite;
               GalacticGameScene panelScene = dockPanel.scene;
               if (panelScene.playerShip != null && panelScene.gameState != null && dockPanel.dragging
                     && pointerIndex == event.findPointerIndex(dockPanel.pointerId)) {
                  // Confirming toggles bit 1 shifted by hovered in rage and shows onFrame when the
                  // bit was off; hovered 2 flips bit 4, the one-shot target order that update
                  // consumes.
                  if (panelConfirm.enabled) {
                     int option = dockPanel.hovered;
                     int bit = 1 << option;
                     boolean wasOn = (panelScene.gameState.rage & bit) != 0;
                     dockPanel.optionSprites[option].setTransform(!wasOn ? dockPanel.onFrame : dockPanel.offFrame);
                     panelConfirm.enabled = false;
                     panelScene.gameState.rage ^= bit;
                     dockPanel.changed = true;
                  }
                  dockPanel.dragging = false;
                  dockPanel.pointerId = -1;
               }

               // Evaluate power panel
               PsyHud powers = hud.powerPanel;
               // The power fires only when the marker is visible and the highlighted segment
               // differs from lastPhase; either way the drag ends and the event is consumed
               // without checking the joystick or buttons.
               if (powers.active && pointerIndex == event.findPointerIndex(powers.activeSegment)) {
                  SpriteNode powerConfirm = powers.marker;
                  if (powerConfirm.enabled) {
                     int hovered = powers.highlightIndex;
                     if (hovered != powers.lastPhase) {
                        powers.lastPhase = hovered;
                        powerConfirm.enabled = false;
                        powers.flashing = true;
                     }
                  }
                  powers.active = false;
                  powers.activeSegment = -1;
                  return true;
               }

               // Evaluate movement joystick
               Joystick joystick = hud.joystick;
               // Releasing the joystick pointer hides the knob and clears active, which
               // updateHeading reads to fall back to the thrust button.
               if (pointerIndex == event.findPointerIndex(joystick.pointerId)) {
                  joystick.active = false;
                  joystick.knob.enabled = false;
                  joystick.pointerId = -1;
                  return true;
               }

               // Button release
               if (hud.thrustButton.onTouch(scaleX, scaleY, pointerIndex, event) || gameState.gameState.tutorialStep >= 7 && (hud.fireButton.onTouch(scaleX, scaleY, pointerIndex, event) || hud.missileButton.onTouch(scaleX, scaleY, pointerIndex, event)
                     || hud.launchButton.onTouch(scaleX, scaleY, pointerIndex, event) || hud.targetViewButton.onTouch(scaleX, scaleY, pointerIndex, event) || hud.targetPad.onTouch(scaleX, scaleY, pointerIndex, event)
                     || hud.nearestTargetButton.onTouch(scaleX, scaleY, pointerIndex, event) || hud.zoomButton.onTouch(scaleX, scaleY, pointerIndex, event) || hud.speedButton.onTouch(scaleX, scaleY, pointerIndex, event)) || gameState.gameState.tutorialStep >= 4
                     && (hud.landButton.onTouch(scaleX, scaleY, pointerIndex, event) || gameState.gameState.tutorialStep >= 5 && (hud.jumpButton.onTouch(scaleX, scaleY, pointerIndex, event) || hud.ftlButton.onTouch(scaleX, scaleY, pointerIndex, event)))
                     || hud.surveyButton.onTouch(scaleX, scaleY, pointerIndex, event) || hud.coloniseButton.onTouch(scaleX, scaleY, pointerIndex, event) || hud.conquerButton.onTouch(scaleX, scaleY, pointerIndex, event)
                     || hud.autopilotButton.onTouch(scaleX, scaleY, pointerIndex, event) || gameState.gameState.tutorialStep >= 7 && hud.ejectButton.onTouch(scaleX, scaleY, pointerIndex, event) || hud.movementButton.onTouch(scaleX, scaleY, pointerIndex, event)) {
                  return true;
               }
               hud.stationButton.onTouch(scaleX, scaleY, pointerIndex, event);
               return true;
            }
         }

         // Pointer down: evaluate weapon slider
         WeaponMount weaponMount = hud.weaponMount;
         // A press starts the weapon slider only if the ship has at least one ai entity and the
         // touch lies inside a circle of weaponMount.radius around the screen centre, measured in
         // bottom-up coordinates.
         ShipEntity ship = weaponMount.scene.playerShip;
         if (ship != null && !weaponMount.dragging && ship.ai.entities.length > 0) {
            float dx = ctx.gameState.width / 2.0F - event.getX(pointerIndex) * scaleX;
            float height = ctx.gameState.height;
            float dy = height / 2.0F - (height - event.getY(pointerIndex) * scaleY);
            float radius = weaponMount.radius;
            if (dy * dy + dx * dx < radius * radius) {
               weaponMount.dragging = true;
               weaponMount.startY = UiHelpers.touchYOffset(scaleY, ctx.gameState.height, pointerIndex, event);
               event.getX(pointerIndex);
               weaponMount.pointerId = event.getPointerId(pointerIndex);
            }
         }

         // Evaluate dock panel
         DockPanel dockPanel = hud.dockPanel;
         GalacticGameScene panelScene = dockPanel.scene;
         if (panelScene.playerShip != null) {
            SaveState fleet = panelScene.gameState;
            // The dock panel uses the same centred circle test with its own radius and also needs
            // fleet.hasProducer; nothing returns between the two checks, so one touch can start
            // both drags.
            if (fleet != null && !dockPanel.dragging && fleet.hasProducer()) {
               float dx = ctx.gameState.width / 2.0F - event.getX(pointerIndex) * scaleX;
               float height = ctx.gameState.height;
               float dy = height / 2.0F - (height - event.getY(pointerIndex) * scaleY);
               float radius = dockPanel.radius;
               if (dy * dy + dx * dx < radius * radius) {
                  dockPanel.dragging = true;
                  dockPanel.startY = UiHelpers.touchYOffset(scaleY, ctx.gameState.height, pointerIndex, event);
                  event.getX(pointerIndex);
                  dockPanel.pointerId = event.getPointerId(pointerIndex);
               }
            }
         }

         // Evaluate power panel
         PsyHud powers = hud.powerPanel;
         SpriteNode powerButton = powers.barFrame;
         // The power bar accepts a press only when phase is at least 1, fillPercent has reached
         // 100 and no power drag runs; the hit box is barFrame's position plus or minus its
         // absolute scale on x and absolute scaleY on y.
         if (powers.game.playerShip != null && !powers.active && powers.phase >= 1 && powers.fillPercent >= 100.0F
               && event.getX(pointerIndex) * scaleX > powerButton.positionX - Math.abs(powerButton.scale)) {
            float touchX = event.getX(pointerIndex) * scaleX;
            float buttonX = powerButton.positionX;
            if (touchX < Math.abs(powerButton.scale) + buttonX) {
               float height = ctx.gameState.height;
               if (UiHelpers.touchYOffset(scaleY, height, pointerIndex, event) > powerButton.positionY - Math.abs(powerButton.scaleY)) {
                  float touchY = UiHelpers.touchYOffset(scaleY, height, pointerIndex, event);
                  float buttonY = powerButton.positionY;
                  if (touchY < Math.abs(powerButton.scaleY) + buttonY) {
                     powers.active = true;
                     event.getY(pointerIndex);
                     event.getX(pointerIndex);
                     powers.activeSegment = event.getPointerId(pointerIndex);
                     return true;
                  }
               }
            }
         }

         // Evaluate movement joystick (touchdown anywhere in the lower left corner)
         Joystick joystick = hud.joystick;
         SpriteNode base = joystick.base;
         // The joystick zone is a square at the lower left corner whose side is base.positionX
         // plus 1.5 times scale, tested against raw y from the top. Example: positionX 150 and
         // scale 100 give 300, so a touch must lie left of 300 and within 300 of the bottom.
         float zone = base.scale * 1.5F + base.positionX;
         if (!joystick.active && event.getX(pointerIndex) * scaleX < zone && event.getY(pointerIndex) * scaleY > ctx.gameState.height - zone) {
            joystick.fullThrust = false;
            joystick.active = true;
            SpriteNode stickBase = joystick.base;
            // The stick centre is the base sprite's fixed position, not the touch point; only the
            // knob starts under the finger.
            float centerX = joystick.centerX = stickBase.positionX;
            float centerY = joystick.centerY = stickBase.positionY;
            stickBase.positionX = centerX;
            stickBase.positionY = centerY;
            SpriteNode knob = joystick.knob;
            knob.enabled = true;
            knob.positionX = event.getX(pointerIndex) * scaleX;
            joystick.knob.positionY = UiHelpers.touchYOffset(scaleY, ctx.gameState.height, pointerIndex, event);
            joystick.pointerId = event.getPointerId(pointerIndex);
            return true;
         }

         // Button selection
         if (!hud.thrustButton.tryGrab(scaleX, scaleY, pointerIndex, event) && (gameState.gameState.tutorialStep < 7 || !hud.fireButton.tryGrab(scaleX, scaleY, pointerIndex, event) && !hud.missileButton.tryGrab(scaleX, scaleY, pointerIndex, event)
               && !hud.launchButton.tryGrab(scaleX, scaleY, pointerIndex, event) && !hud.targetViewButton.tryGrab(scaleX, scaleY, pointerIndex, event) && !hud.targetPad.tryGrab(scaleX, scaleY, pointerIndex, event)
               && !hud.nearestTargetButton.tryGrab(scaleX, scaleY, pointerIndex, event) && !hud.zoomButton.tryGrab(scaleX, scaleY, pointerIndex, event) && !hud.speedButton.tryGrab(scaleX, scaleY, pointerIndex, event)) && (gameState.gameState.tutorialStep < 4
               || !hud.landButton.tryGrab(scaleX, scaleY, pointerIndex, event) && (gameState.gameState.tutorialStep < 5 || !hud.jumpButton.tryGrab(scaleX, scaleY, pointerIndex, event) && !hud.ftlButton.tryGrab(scaleX, scaleY, pointerIndex, event)))
               && !hud.surveyButton.tryGrab(scaleX, scaleY, pointerIndex, event) && !hud.coloniseButton.tryGrab(scaleX, scaleY, pointerIndex, event) && !hud.conquerButton.tryGrab(scaleX, scaleY, pointerIndex, event)
               && !hud.autopilotButton.tryGrab(scaleX, scaleY, pointerIndex, event) && (gameState.gameState.tutorialStep < 7 || !hud.ejectButton.tryGrab(scaleX, scaleY, pointerIndex, event)) && !hud.movementButton.tryGrab(scaleX, scaleY, pointerIndex, event)) {
            hud.stationButton.tryGrab(scaleX, scaleY, pointerIndex, event);
            return true;
         }
         return true;
      }
      // Pointer indices of 2 and above, or past getPointerCount, are left unhandled.
      return false;
   }

   /**
    * Runs the route autopilot while scene.combatActive is set, returning true when it handled the
    * frame. It stops and returns false when pendingQueue is empty, when fuel is below
    * sumUnitWeight, with a message, or when the cancel button is pressed. Because update sets the
    * jump button before calling this, an enabled jump button means the ship may jump: the next
    * system id is taken, stored as level, and a ShipTouchController takes over. Otherwise it
    * applies full thrust and centres the camera focus on the ship.
    */
   public final boolean handleAutopilot() {
      GalacticGameScene state = gameState;
      // The disengage button shows and takes touches while the autopilot runs.
      state.timers.autopilotButton.enabled = state.combatActive;
      if (state.combatActive) {
         if (state.playerState.pendingQueue.size() == 0) {
            state.combatActive = false;
            return false;
         }
         SaveState fleet = state.gameState;
         if (fleet.fuel < fleet.sumUnitWeight()) {
            state.combatActive = false;
            state.timers.messages.pushMessage(1, GameController.resources.activity.getString(R.string.ui_autopilot_nofuel));
            return false;
         }
         TouchSlider cancelButton = state.timers.autopilotButton;
         if (cancelButton.enabled && cancelButton.isActive()) {
            state.combatActive = false;
            return false;
         }
         // Jump towards the next system on the route as soon as possible
         if (state.timers.jumpButton.enabled) {
            // The route is consumed from the front. The angle comes from the negated differences
            // of the y and z fields of the next and current systems; next at y 10 and current at y
            // 4 gives dx 6, passed as -6.
            int next = (Integer) state.playerState.pendingQueue.removeFirst();
            int mapX = ((SectorInfo) state.playerState.stagesById.get(next)).y;
            RosterBuilder player = state.playerState;
            float dx = mapX - player.currentStage.y;
            float dy = ((SectorInfo) player.stagesById.get(next)).z - state.playerState.currentStage.z;
            state.gameState.level = next;
            state.controller = new ShipTouchController(state, GameUtil.angleTo(-dx, -dy));
            return true;
         }
         playerShip.movement.maxThrust();
         playerShip.startEngines();
         Steering focus = state.ambientEffects;
         focus.owner = playerShip;
         focus.done = true;
         return true;
      }
      return false;
   }

   /**
    * Drives the launch button: it is enabled only when the formation is not already spawning, the
    * ship has no targets, the scene holds at least one cargo pickup, and some active fleet unit
    * still has pendingSpawns. Pressing it sets formation.spawning, which hides the button again on
    * the next call.
    */
   public final void updateEnemyPresence() {
      ShipEntity ship = playerShip;
      boolean launchOrdered = ship.formation.spawning;
      GalacticGameScene state = gameState;
      boolean canLaunch = false;
      if (!launchOrdered && ship.targeting.targets.size() == 0 && state.objectManager.cargoPickups.size() > 0) {
         for (int i = 0; i < state.gameState.units.size(); i++) {
            FleetMember member = (FleetMember) state.gameState.units.get(i);
            if (member != null) {
               ShipEntity memberShip = member.owner;
               if (memberShip != null && memberShip.active && memberShip.formation.pendingSpawns > 0) {
                  canLaunch = true;
                  break;
               }
            }
         }
      }
      TouchSlider launchButton = state.timers.launchButton;
      launchButton.enabled = canLaunch;
      if (canLaunch && launchButton.isActive()) {
         playerShip.formation.spawning = true;
      }
   }

   /**
    * Fire assigns targets and missile refreshes all only while playerState.paused is false; the
    * missile button is shown only while missileCount is above zero.
    */
   public final void updateSupplyState() {
      GalacticGameScene state = gameState;
      if (state.timers.fireButton.isActive() && !state.playerState.paused) {
         playerShip.ai.assignTargets();
      }
      TouchSlider missileButton = state.timers.missileButton;
      missileButton.enabled = playerShip.ai.missileCount() > 0;
      if (missileButton.isActive() && !state.playerState.paused) {
         playerShip.ai.refreshAll();
      }
   }

   /**
    * Drives the conquer button through eventState.state, where phases 1 and 3 keep it hidden. A
    * press in phase 0 starts the conquest, sets the defender count and shows a prebattle line; a
    * press in phase 2 hands the system to the player's faction 0 and moves to phase 3. Without a
    * press the button is offered in landing range of an open planet with taxRate above 0, in a
    * system whose owner gameId is not 0, once the player's faction has level 3.
    */
   public final void updateConquest() {
      GalacticGameScene state = gameState;
      int conquestPhase = state.eventState.state;
      if (conquestPhase != 1 && conquestPhase != 3) {
         if (state.timers.conquerButton.isActive() && landingTarget != null) {
            WaveSpawner conquest = state.eventState;
            GalacticGameScene scene = conquest.playerTarget;
            int phase = conquest.state;
            GameContext ctx = GameController.resources;
            if (phase == 0) {
               conquest.state = 1;
               conquest.spawnCooldown = 2000;
               ArrayList colonies = conquest.spawnPoints;
               colonies.clear();
               EntityManager objects = scene.objectManager;
               // spawnPoints is refilled with every planet whose taxRate is above 0; below, armed
               // ships of gameId 1 get a HomingBehavior and the system owner's armed ships add the
               // player as a target.
               for (int i = 0; i < scene.clock.particles.size(); i++) {
                  RingsBackdrop planetView = (RingsBackdrop) scene.clock.particles.get(i);
                  if (planetView.config.taxRate > 0) {
                     colonies.add(planetView);
                  }
               }

               // Defenders attack the player, pirates retreat
               for (int i = 0; i < objects.ships.size(); i++) {
                  ShipEntity other = (ShipEntity) objects.ships.get(i);
                  ShipEntity player = scene.playerShip;
                  if (other != player && other.ai.entities.length > 0) {
                     int factionId = other.faction.gameId;
                     if (factionId == 1) {
                        AiController session = other.ownerSession;
                        session.addBehavior(new HomingBehavior(session));
                     } else if (factionId == scene.playerState.currentStage.stageRef.gameId) {
                        other.targeting.addTarget(player);
                     }
                  }
               }
               scene.playerState.hasPending = true;
               // separator collects system ids as id plus semicolon pieces; phase 2 removes the
               // entry again by replacing the semicolon-wrapped id with one semicolon.
               scene.gameState.separator = scene.gameState.separator + scene.playerState.currentStage.id + ";";
               int ownerId = scene.playerState.currentStage.stageRef.gameId;
               int defenders;
               // Owner 11 gets 3 to 5 defenders. Otherwise the base depends on which list holds
               // the system id, with surrounding semicolons so id 3 does not match 32: first list
               // 7, second 23, third 33, none of them 13, or 23 when the owner is 6 or 7.
               // nextInt(5) then adds 0 to 4 and each taxed planet adds 2. Example: system 17 with
               // two taxed planets gets 27 to 31.
               if (ownerId == 11) {
                  defenders = GameUtil.random.nextInt(3) + 3;
               } else {
                  int groupBase = 7;
                  int base = 23;
                  int defaultBase = ownerId != 6 && ownerId != 7 ? 13 : 23;
                  String key = ";" + scene.playerState.currentStage.id + ";";
                  int group;
                  if (";32;3;5;19;".indexOf(key) != -1) {
                     group = 0;
                  } else {
                     groupBase = defaultBase;
                     group = 1;
                  }
                  if (";6;2;4;17;8;25;34;14;".indexOf(key) != -1) {
                     group = 2;
                  } else {
                     base = groupBase;
                  }
                  if (";0;12;24;100;84;".indexOf(key) != -1) {
                     base = 33;
                     group = 3;
                  }
                  defenders = GameUtil.random.nextInt(5) + base;
                  if (scene.playerState.currentStage.hulls != null) {
                     for (int i = 0; i < scene.playerState.currentStage.hulls.length; i++) {
                        if (scene.playerState.currentStage.hulls[i].taxRate > 0) {
                           defenders += 2;
                        }
                     }
                  }

                  // Garrisoned systems turn the owner hostile
                  SectorInfo location = scene.playerState.currentStage;
                  int owner = location.stageRef.gameId;
                  // Except in group 0 and system 34, the owner and the player's faction become
                  // mutual enemies, subject to the applyMissionIds checks.
                  if (group != 0 && location.id != 34
                        && (group == 3 || conquest.applyMissionIds(owner, ";0;12;24;100;84;") && conquest.applyMissionIds(owner, ";6;2;4;17;8;25;34;14;"))) {
                     scene.playerState.factions[owner].setHostileTo(0);
                     scene.playerState.factions[0].setHostileTo(owner);
                  }
               }
               conquest.remainingSpawns = defenders;
               String[] prebattleMessages = ctx.activity.getResources().getStringArray(R.array.ui_conquer_prebattle_messages);
               DialogMessage[] messages = {new DialogMessage()};
               DialogMessage message = messages[0];
               message.title = "";
               message.text = prebattleMessages[GameUtil.random.nextInt(prebattleMessages.length)];
               DialogMessage first = messages[0];
               first.kind = 2;
               first.priority = 1;
               scene.touchOverlay.show(messages, null);
            } else if (phase == 2) {
               DialogMessage[] messages = {new DialogMessage()};
               messages[0].title = ctx.activity.getString(R.string.ui_conquer_battleover_finish_title);
               messages[0].text = ctx.activity.getString(R.string.ui_conquer_battleover_finish);
               messages[0].kind = 2;
               scene.touchOverlay.show(messages, null);
               RosterBuilder player = scene.playerState;
               player.hasPending = false;
               SectorInfo location = player.currentStage;
               int previousOwner = location.stageRef.gameId;
               location.stageRef = player.factions[0];
               int[] strength = location.slots;
               // The old owner's slot becomes that owner shifted left by 8 with 0x14 in the low
               // bits, e.g. owner 5 gives 1300; slots 0 and 1 are set to 50 and 286.
               strength[previousOwner] = previousOwner << 8 | 0x14;
               strength[0] = 50;
               strength[1] = 286;
               location.flagged = false;
               location.flagged = true;
               SaveState fleet = scene.gameState;
               fleet.separator = fleet.separator.replace(";" + scene.playerState.currentStage.id + ";", ";");
               conquest.state = 3;
               int locationId = scene.playerState.currentStage.id;
               // In systems 100 and 84 the planets lose their governorId restriction, so the
               // proximity check in update treats them as unrestricted.
               if (locationId == 100 || locationId == 84) {
                  for (int i = 0; i < scene.playerState.currentStage.hulls.length; i++) {
                     Planet planet = scene.playerState.currentStage.hulls[i];
                     if (planet != null) {
                        planet.governorId = -1;
                        planet.isHidden = true;
                     }
                  }
               }
            }
            // After any press the button is hidden for this frame.
            state.timers.conquerButton.enabled = false;
            return;
         }
         // Without a press, the button follows the conditions below while in landing range; when
         // they fail with a target present the method returns and leaves the button as it was.
         if (landingRequested) {
            RingsBackdrop target = landingTarget;
            if (target != null) {
               Planet planet = target.config;
               if (planet.isOpen && planet.taxRate > 0) {
                  RosterBuilder player = state.playerState;
                  if (player.currentStage.stageRef.gameId != 0 && player.factions[0].level >= 3) {
                     int planetId = planet.planetType;
                     // Planet types 36456 and 37322 are never offered for conquest.
                     if (planetId != 36456 && planetId != 37322) {
                        state.timers.conquerButton.enabled = state.eventState.state != 1;
                     }
                  }
               }
               return;
            }
         }
         state.timers.conquerButton.enabled = false;
         return;
      }
      state.timers.conquerButton.enabled = false;
   }

   /**
    * Keeps the player's target, camera focus, target marker and label in step with input each
    * frame. It locks the nearest hostile when none is set, records and announces the target's
    * faction, reports a lost target once, and handles the nearest-target button and the target
    * pad, where a drag previews and picks the ship nearest the finger and a tap cycles hostiles or
    * picks by heading. Each path that sets a new target fills the label, moves the marker and
    * plays the change sound.
    */
   public final void updateTargetSelection() {
      GalacticGameScene state = gameState;
      HudLayout hud = state.timers;
      EntityManager objs = state.objectManager;
      TouchSlider targetViewButton = hud.targetViewButton;
      ShipEntity ship = playerShip;
      ShipEntity currentTarget = ship.targeting.target;
      boolean hasTarget = currentTarget != null && currentTarget.active;
      targetViewButton.enabled = hasTarget;

      // Camera focus
      ShipEntity focusShip = state.playerState.currentEvent;
      // A non-null currentEvent takes the camera first; otherwise the target view button shows the
      // target while active, else the camera returns to the player ship.
      if (focusShip != null) {
         hud.targetPanel.active = true;
         Steering focus = state.ambientEffects;
         focus.owner = focusShip;
         focus.done = focusShip == ship;
      } else if (hasTarget && targetViewButton.isActive()) {
         state.timers.targetPanel.active = true;
         Steering focus = state.ambientEffects;
         focus.owner = playerShip.targeting.target;
         focus.done = false;
      } else {
         state.timers.targetPanel.active = false;
         Steering focus = state.ambientEffects;
         focus.owner = playerShip;
         focus.done = true;
      }

      // Pick the nearest hostile when nothing is targeted
      if (playerShip.targeting.targets.size() > 0) {
         ShipEntity self = playerShip;
         Targeting targeting = self.targeting;
         if (targeting.target == null) {
            SpriteNode ownSprite = self.body;
            float ownX = ownSprite.positionX;
            float ownY = ownSprite.positionY;
            Object[] hostiles = targeting.targets.toArray();
            // Distances are truncated to int before comparison, and only a strictly smaller value
            // replaces the current pick, so the first ship wins ties.
            int nearest = Integer.MAX_VALUE;
            for (int i = 0; i < hostiles.length; i++) {
               ShipEntity other = (ShipEntity) hostiles[i];
               ShipEntity player = playerShip;
               if (other != player && other != null && other.active) {
                  SpriteNode otherSprite = other.body;
                  if (otherSprite != null) {
                     float dx = ownX - otherSprite.positionX;
                     float dy = ownY - otherSprite.positionY;
                     int distanceSq = (int) (dy * dy + dx * dx);
                     if (distanceSq < nearest) {
                        player.targeting.target = other;
                        nearest = distanceSq;
                     }
                  }
               }
            }
            ShipEntity picked = playerShip.targeting.target;
            if (picked != null) {
               SpriteNode marker = state.timers.targetMarker;
               SpriteNode pickedSprite = picked.body;
               marker.positionX = pickedSprite.positionX;
               marker.positionY = pickedSprite.positionY;
               marker.scale = 256.0F;
               marker.scaleY = 256.0F;
               marker.enabled = true;
               String name = picked.shipType.name;
               // Names of even length get a leading space, so the label always has odd length: a
               // six-letter name gains a space, a five-letter name stays as it is. The same rule
               // is applied wherever a label is set below.
               String label = name.length() % 2 == 0 ? " ".concat(name) : name;
               state.timers.targetPanel.nameLabel.setText(label);
            }
         }
      }

      ShipEntity target = playerShip.targeting.target;
      GameContext ctx = GameController.resources;
      if (target != null) {
         // recordSlot is given the target's type id on every frame that has a target.
         state.gameState.recordSlot(target.shipType.id, 1, -1);
         Faction faction = playerShip.targeting.target.faction;
         // A target of faction id 1 is credited to factions[8] instead. Bit 4 of knowledge is set
         // once, and the message shows only while knowledge is below 4, so knowledge 8 becomes 12
         // with no message.
         if (faction.id == 1) {
            faction = state.playerState.factions[8];
         }
         int knowledge = faction.knowledge;
         if ((knowledge & 4) == 0 && faction.id != 0) {
            if (knowledge < 4) {
               state.timers.messages.pushMessage(1, ctx.activity.getString(R.string.ui_faction_knowledge_gained, faction.name));
            }
            faction.knowledge |= 4;
         }
         ShipEntity locked = playerShip.targeting.target;
         if (locked.active) {
            targetLostNotified = false;
            if (targetChangePending) {
               targetChangePending = false;
               ctx.dialogs.playSound(SoundManager.targetChange);
            }
         } else {
            // A target that went inactive is reported once, as lost when jammed and destroyed
            // otherwise, then cleared along with the label.
            if (!targetLostNotified) {
               boolean escaped = locked.jammed;
               String text = ctx.activity.getString(escaped ? R.string.ui_target_lost : R.string.ui_target_destroyed);
               state.timers.messages.pushMessage(2, text);
               targetLostNotified = true;
            }
            playerShip.targeting.target = null;
            state.timers.targetPanel.nameLabel.setText("");
            targetChangePending = true;
         }
      }

      // Nearest target button
      TouchSlider nearestButton = state.timers.nearestTargetButton;
      // The nearest active ship in the target list becomes the target, even if it already is.
      // Afterwards the button is enabled only when more than one target is listed, which the press
      // check reads on the next frame.
      if (nearestButton.enabled && nearestButton.isActive()) {
         Iterator iterator = playerShip.targeting.targets.iterator();
         float best = Float.MAX_VALUE;
         ShipEntity nearest = null;
         while (iterator.hasNext()) {
            ShipEntity other = (ShipEntity) iterator.next();
            if (other.active) {
               SpriteNode otherSprite = other.body;
               SpriteNode ownSprite = playerShip.body;
               float dx = otherSprite.positionX - ownSprite.positionX;
               float dy = otherSprite.positionY - ownSprite.positionY;
               float distanceSq = dy * dy + dx * dx;
               if (distanceSq < best) {
                  best = distanceSq;
                  nearest = other;
               }
            }
         }
         if (nearest != null) {
            playerShip.targeting.target = nearest;
            String name = nearest.shipType.name;
            String label = name.length() % 2 == 0 ? " ".concat(name) : name;
            state.timers.targetPanel.nameLabel.setText(label);
            targetChangePending = false;
            ctx.dialogs.playSound(SoundManager.targetChange);
            SpriteNode marker = state.timers.targetMarker;
            SpriteNode targetSprite = playerShip.targeting.target.body;
            marker.positionX = targetSprite.positionX;
            marker.positionY = targetSprite.positionY;
            marker.scale = 256.0F;
            marker.scaleY = 256.0F;
            marker.enabled = true;
         }
      }
      state.timers.nearestTargetButton.enabled = playerShip.targeting.targets.size() > 1;

      // Target pad
      boolean padPressed = state.timers.targetPad.isActive();
      HudLayout padHud = state.timers;
      if (padPressed) {
         SlideTouchHandler pad = padHud.targetPad;
         // wasPressedBefore marks a drag. The finger point becomes a world point by subtracting
         // the screen centre, dividing by zoom and adding the ship's position; width 800, lastX
         // 600 and zoom 0.5 give 400 units right of the ship.
         if (pad.wasPressedBefore) {
            // Pick the ship closest to the tapped point
            ScreenSize screen = ctx.gameState;
            float zoom = ctx.assets.spacing;
            SpriteNode ownSprite = playerShip.body;
            float worldX = (pad.lastX - screen.width / 2.0F) / zoom + ownSprite.positionX;
            float worldY = (pad.lastY - screen.height / 2.0F) / zoom + ownSprite.positionY;
            ShipEntity picked = null;
            float best = 1E08F;
            for (int i = 0; i < objs.ships.size(); i++) {
               ShipEntity other = (ShipEntity) objs.ships.get(i);
               // Ships following a live leader are skipped, and only ships within 10000 units, the
               // squared limit 1E08, can be picked.
               if (other != playerShip && other.active) {
                  ShipEntity leader = other.target;
                  if (leader == null || !leader.active) {
                     SpriteNode otherSprite = other.body;
                     float dx = otherSprite.positionX - worldX;
                     float dy = otherSprite.positionY - worldY;
                     float distanceSq = dy * dy + dx * dx;
                     if (distanceSq < best) {
                        picked = other;
                        best = distanceSq;
                     }
                  }
               }
            }
            if (picked != null) {
               playerShip.targeting.target = picked;
               String name = picked.shipType.name;
               String label = name.length() % 2 == 0 ? " ".concat(name) : name;
               state.timers.targetPanel.nameLabel.setText(label);
               targetChangePending = false;
               ctx.dialogs.playSound(SoundManager.targetChange);
               SpriteNode marker = state.timers.targetMarker;
               SpriteNode targetSprite = playerShip.targeting.target.body;
               marker.positionX = targetSprite.positionX;
               marker.positionY = targetSprite.positionY;
               marker.scale = 256.0F;
               marker.scaleY = 256.0F;
               marker.enabled = true;
               return;
            }
         } else {
            // A tap with hostiles listed cycles to the next active one after the current target;
            // if the current target is not in the list or nothing changed, the first active entry
            // is taken instead, which wraps the cycle.
            if (!playerShip.targeting.targets.isEmpty()) {
               // Cycle to the next active hostile
               Targeting targeting = playerShip.targeting;
               ShipEntity previous = targeting.target;
               Iterator iterator = targeting.targets.iterator();
               boolean passedCurrent = false;
               while (iterator.hasNext()) {
                  ShipEntity other = (ShipEntity) iterator.next();
                  if (!passedCurrent) {
                     if (other == playerShip.targeting.target) {
                        passedCurrent = true;
                     }
                     continue;
                  }
                  if (other.active) {
                     playerShip.targeting.target = other;
                     break;
                  }
               }
               if (!passedCurrent || previous == playerShip.targeting.target) {
                  Iterator restart = playerShip.targeting.targets.iterator();
                  while (restart.hasNext()) {
                     ShipEntity other = (ShipEntity) restart.next();
                     if (other.active) {
                        playerShip.targeting.target = other;
                        break;
                     }
                  }
               }
               ShipEntity next = playerShip.targeting.target;
               if (previous != next) {
                  if (next != null) {
                     String name = next.shipType.name;
                     String label = name.length() % 2 == 0 ? " ".concat(name) : name;
                     state.timers.targetPanel.nameLabel.setText(label);
                  }
                  SpriteNode marker = state.timers.targetMarker;
                  SpriteNode targetSprite = playerShip.targeting.target.body;
                  marker.positionX = targetSprite.positionX;
                  marker.positionY = targetSprite.positionY;
                  marker.scale = 256.0F;
                  marker.scaleY = 256.0F;
                  marker.enabled = true;
                  targetChangePending = false;
                  ctx.dialogs.playSound(SoundManager.targetChange);
                  return;
               }
               return;
            }

            // Pick the ship closest to the heading, penalising distance
            float bestAngle = 90.0F;
            ShipEntity picked = null;
            for (int i = 0; i < objs.ships.size(); i++) {
               ShipEntity other = (ShipEntity) objs.ships.get(i);
               ShipEntity self = playerShip;
               if (self.targeting.target != other && other != self && other.active && other.target != self) {
                  SpriteNode ownSprite = self.body;
                  SpriteNode otherSprite = other.body;
                  float dx = ownSprite.positionX - otherSprite.positionX;
                  float dy = ownSprite.positionY - otherSprite.positionY;
                  float angle = Math.abs(GameUtil.angleDifference(GameUtil.angleTo(dx, dy), playerShip.body.rotation));
                  float excess = dy * dy + dx * dx - 250000.0F;
                  while (excess > 0.0F) {
                     excess -= 10000.0F;
                     angle += 4.0F;
                  }
                  if (angle < bestAngle) {
                     picked = other;
                     bestAngle = angle;
                  }
               }
            }
            playerShip.targeting.target = picked;
            if (picked != null) {
               String name = picked.shipType.name;
               String label = name.length() % 2 == 0 ? " ".concat(name) : name;
               state.timers.targetPanel.nameLabel.setText(label);
               SpriteNode marker = state.timers.targetMarker;
               SpriteNode targetSprite = playerShip.targeting.target.body;
               marker.positionX = targetSprite.positionX;
               marker.positionY = targetSprite.positionY;
               marker.scale = 256.0F;
               marker.scaleY = 256.0F;
               marker.enabled = true;
               targetChangePending = false;
               ctx.dialogs.playSound(SoundManager.targetChange);
               return;
            }
         }
      } else {
         SlideTouchHandler pad = padHud.targetPad;
         // While a drag is under way the marker previews, at size 128, the ship the drag would
         // pick, or the bare finger point when none qualifies.
         if (pad.wasPressed) {
            // Preview the marker while the pad is dragged
            ScreenSize screen = ctx.gameState;
            float zoom = ctx.assets.spacing;
            SpriteNode ownSprite = playerShip.body;
            float worldX = (pad.lastX - screen.width / 2.0F) / zoom + ownSprite.positionX;
            float worldY = (pad.lastY - screen.height / 2.0F) / zoom + ownSprite.positionY;
            TimedEntity picked = null;
            float best = 1E08F;
            for (int i = 0; i < objs.ships.size(); i++) {
               ShipEntity other = (ShipEntity) objs.ships.get(i);
               if (other != playerShip && other.active) {
                  ShipEntity leader = other.target;
                  if (leader == null || !leader.active) {
                     SpriteNode otherSprite = other.body;
                     float dx = otherSprite.positionX - worldX;
                     float dy = otherSprite.positionY - worldY;
                     float distanceSq = dy * dy + dx * dx;
                     if (distanceSq < best) {
                        picked = other;
                        best = distanceSq;
                     }
                  }
               }
            }
            HudLayout markerHud = state.timers;
            if (picked == null) {
               SpriteNode marker = markerHud.targetMarker;
               marker.positionX = worldX;
               marker.positionY = worldY;
            } else {
               SpriteNode marker = markerHud.targetMarker;
               SpriteNode pickedSprite = picked.body;
               marker.positionX = pickedSprite.positionX;
               marker.positionY = pickedSprite.positionY;
            }
            SpriteNode marker = state.timers.targetMarker;
            marker.enabled = true;
            marker.scale = 128.0F;
            marker.scaleY = 128.0F;
            return;
         }
         // Without pad input the marker follows the current target while it is active.
         ShipEntity tracked = playerShip.targeting.target;
         if (tracked != null && tracked.active) {
            SpriteNode marker = padHud.targetMarker;
            SpriteNode trackedSprite = tracked.body;
            marker.positionX = trackedSprite.positionX;
            marker.positionY = trackedSprite.positionY;
         }
      }
   }

   /**
    * With the joystick active the thrust button is reset and the ship turns toward the stick
    * direction by turnRate times frameTime, cut to 30 percent with disabled engines and then to 60
    * percent while ionized; 3.2 becomes 0.96, or 0.576 with both. Throttle drops while turning,
    * and once aligned full thrust applies only when the stick is past its inner rim. Without the
    * joystick the thrust button accelerates while pressed and its release zeroes throttle.
    */
   public final void updateHeading() {
      GalacticGameScene state = gameState;
      HudLayout hud = state.timers;
      boolean steering = hud.joystick.active;
      TouchSlider thrustButton = hud.thrustButton;
      if (steering) {
         thrustButton.reset();
         Joystick joystick = state.timers.joystick;
         float desired = GameUtil.angleTo(joystick.dirX, joystick.dirY);
         float heading = playerShip.body.rotation;
         float difference = GameUtil.angleDifference(desired, heading);
         ShipEntity ship = playerShip;
         ShipMovement movement = ship.movement;
         float turn = movement.turnRate * GameController.resources.clock.frameTime;
         // stopEngines runs on every joystick frame while the engines work; only the aligned
         // full-thrust branch restarts them, so they run once the heading is close enough.
         if (!movement.engineDisabled) {
            ship.stopEngines();
         } else {
            turn *= 0.3F;
         }
         ShipEntity turning = playerShip;
         if (turning.ionizedTime > 0) {
            turn *= 0.6F;
         }
         // Turn until within 8 degrees of the joystick direction
         if (difference <= -8.0F) {
            heading -= turn;
            ShipMovement turningMovement = turning.movement;
            if (!turningMovement.engineDisabled) {
               turningMovement.throttle = 0.0F;
            }
         } else if (difference >= 8.0F) {
            heading += turn;
            ShipMovement turningMovement = turning.movement;
            if (!turningMovement.engineDisabled) {
               turningMovement.throttle = 0.0F;
            }
         } else {
            boolean fullThrust = state.timers.joystick.fullThrust;
            ShipMovement turningMovement = turning.movement;
            if (fullThrust) {
               turningMovement.maxThrust();
               playerShip.startEngines();
            } else if (!turningMovement.engineDisabled) {
               turningMovement.throttle = 0.0F;
            }
         }
         playerShip.body.rotation = heading;
         return;
      }
      // startEngines runs while thrust is pressed even with disabled engines, though accelerate is
      // skipped then; when released, only working engines are throttled down and stopped.
      boolean pressed = thrustButton.isActive();
      ShipEntity ship = playerShip;
      if (pressed) {
         ShipMovement movement = ship.movement;
         if (!movement.engineDisabled) {
            movement.accelerate();
         }
         playerShip.startEngines();
         return;
      }
      ShipMovement movement = ship.movement;
      if (!movement.engineDisabled) {
         movement.throttle = 0.0F;
         ship.stopEngines();
      }
   }
}

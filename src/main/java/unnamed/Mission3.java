/*
 * A quest with three variants chosen by the constructor argument: 0 and 1 keep a list of target
 * system ids with one label per target, and any other value steps through the targets one waypoint
 * at a time. tryStart compares the current stage with the targets: variant 0 spawns a hostile
 * fleet and an escort event, variant 1 crosses the system off and reaches state 1 once all are
 * crossed off, and the default variant moves systemId on and sets state to -1 at the end.
 * checkCompletion pays the reward when a planet whose type equals targetId is viewed in that
 * finished state, or fails the quest after repeated visits elsewhere. serialize and deserialize
 * read and write the fields as '@'-separated text behind a "V1;" prefix, with lists joined by '*'.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public final class Mission3 extends Quest {
    /**
     * Variant selector fixed at construction; every method switches on it, with 0 and 1 sharing
     * the same logic and every other value, including the 2 handled by the constructor, taking the
     * default branch.
     */
    public final int type2;
    /**
     * Compared with a viewed planet's planetType in checkCompletion; a match is the planet where
     * the reward can be paid.
     */
    public int targetId;
    /**
     * Credits added to gameState.credits on success.
     */
    public int rewardAmount;
    /**
     * Progress whose meaning depends on the variant: variants 0 and 1 use 0 while targets remain
     * and 1 once done; the default variant uses it as the next index into targetIds and -1 once
     * every step is passed.
     */
    public int state;
    /**
     * System ids to visit; variant 1 overwrites a visited slot with -1, and deserialize also loads
     * any empty list element as -1.
     */
    public int[] targetIds;
    /**
     * Holds a String[] with one label per target in variants 0 and 1, but a single String
     * completion text in the default variant; each branch casts it to the type it expects.
     */
    public Serializable labels;
    /**
     * Dialog text on success; when empty, no dialog is shown but the reward is still paid.
     */
    public String successMessage;
    /**
     * Dialog text on failure; when empty, the quest still fails silently.
     */
    public String failureMessage;
    /**
     * Variant 1 shows it only on the visit that completes the list; the default variant pushes it
     * on each intermediate step.
     */
    public String progressMessage;
    /**
     * Counts visits to non-matching planets; checkCompletion can fail the quest only once it
     * passes 5.
     */
    public int failCount;
    /**
     * planetType of the last planet checked without a result, so the same planet type seen twice
     * in a row is not counted twice; -1 before any check.
     */
    public int lastSeenId;

    /**
     * Sets the inherited type code per variant and empties the three messages. Only kind 2 gives
     * labels a value, the empty String its default-branch serialize expects; for kinds 0 and 1,
     * labels and targetIds must be assigned, for example by deserialize, before serialize or
     * tryStart reads them.
     */
    public Mission3(int kind) {
        this.type2 = kind;
        switch (kind) {
            case 1:
                this.type = 117;
                break;
            case 2:
                this.type = 116;
                this.labels = "";
                break;
            default:
                this.type = 142;
                break;
        }
        this.failCount = 0;
        this.lastSeenId = -1;
        this.successMessage = "";
        this.failureMessage = "";
        this.progressMessage = "";
    }

    /**
     * Builds the save text. Variants 0 and 1 write rewardAmount, targetId, labels, successMessage,
     * failureMessage, failCount, lastSeenId, targets, progressMessage and state in that order; the
     * default variant moves state to the third field and writes labels as the tenth. deserialize
     * reads by the same positions, so both must change together.
     */
    @Override
    public final String serialize() {
        String s = "V1;";
        switch (this.type2) {
            case 0: {
                // Labels are joined with '*' between entries: {"Alpha", "Beta"} gives
                // "Alpha*Beta".
                String allLabels = "";
                for (int i = 0; i < ((String[]) this.labels).length; ++i) {
                    if (allLabels.length() > 0) {
                        allLabels = allLabels.concat("*");
                    }
                    allLabels = UiHelpers.newBuilder(allLabels).append(((String[]) this.labels)[i]).toString();
                }
                // Ids are joined the same way: {12, -1, 40} gives "12*-1*40", so slots already
                // visited are written back as -1.
                String allTargets = "";
                for (int i = 0; i < this.targetIds.length; ++i) {
                    if (allTargets.length() > 0) {
                        allTargets = allTargets.concat("*");
                    }
                    allTargets = UiHelpers.newBuilder(allTargets).append(this.targetIds[i]).toString();
                }
                s = s.concat(this.rewardAmount + "@" + this.targetId + "@" + allLabels + "@" + this.successMessage + "@" + this.failureMessage + "@" + this.failCount + "@" + this.lastSeenId + "@" + allTargets + "@" + this.progressMessage + "@" + this.state + "@-@");
                return s;
            }
            case 1: {
                String allLabels = "";
                for (int i = 0; i < ((String[]) this.labels).length; ++i) {
                    if (allLabels.length() > 0) {
                        allLabels = allLabels.concat("*");
                    }
                    allLabels = UiHelpers.newBuilder(allLabels).append(((String[]) this.labels)[i]).toString();
                }
                String allTargets = "";
                for (int i = 0; i < this.targetIds.length; ++i) {
                    if (allTargets.length() > 0) {
                        allTargets = allTargets.concat("*");
                    }
                    allTargets = UiHelpers.newBuilder(allTargets).append(this.targetIds[i]).toString();
                }
                s = s.concat(this.rewardAmount + "@" + this.targetId + "@" + allLabels + "@" + this.successMessage + "@" + this.failureMessage + "@" + this.failCount + "@" + this.lastSeenId + "@" + allTargets + "@" + this.progressMessage + "@" + this.state + "@-@");
                return s;
            }
            default: {
                // Default layout: state comes third, ahead of the messages, unlike variants 0 and
                // 1.
                s = s.concat(this.rewardAmount + "@" + this.targetId + "@" + this.state + "@" + this.successMessage + "@" + this.failureMessage + "@" + this.failCount + "@" + this.lastSeenId + "@");
                String allTargets = "";
                for (int i = 0; i < this.targetIds.length; ++i) {
                    if (allTargets.length() > 0) {
                        allTargets = allTargets.concat("*");
                    }
                    allTargets = UiHelpers.newBuilder(allTargets).append(this.targetIds[i]).toString();
                }
                // Kind 2 starts labels as "", and String.split drops trailing empty strings, so
                // the final "-" field keeps an empty labels value present as its own element when
                // the text is split on '@' again.
                s = s.concat(allTargets + "@" + this.progressMessage + "@" + ((String) this.labels) + "@-@");
                return s;
            }
        }
    }

    /**
     * Returns 0 for every variant.
     */
    @Override
    public final int getType() {
        switch (this.type2) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Variants 0 and 1 report every target while state is 0, so all destinations are listed at
     * once, with visited slots in variant 1 showing as -1; after completion only the inherited
     * systemId is reported. The default variant defers to Quest.
     */
    @Override
    public int[] getSystemIds() {
        switch (this.type2) {
        case 0:
            return this.state == 0 ? this.targetIds : new int[]{this.systemId};
        case 1:
            return this.state == 0 ? this.targetIds : new int[]{this.systemId};
        default:
            return super.getSystemIds();
        }
    }

    /**
     * Reads fields by fixed position from the '@'-split text that follows the first ';', which
     * ends the "V1;" prefix written by serialize. A non-numeric value in any number field makes
     * Integer.parseInt throw NumberFormatException, and fewer fields than a branch reads causes an
     * index error.
     */
    @Override
    public final void deserialize(String data) {
        int separator = data.indexOf(59);
        String[] parts = UiHelpers.parseSubstring(1, separator, separator, 1, data).split("@");
        switch (this.type2) {
            case 0: {
                this.rewardAmount = Integer.parseInt(parts[0]);
                this.targetId = Integer.parseInt(parts[1]);
                String encodedLabels = parts[2];
                // An empty labels field splits into a single empty label, so labels becomes {""}.
                String[] labelParts = encodedLabels.split("\\*");
                this.labels = new String[labelParts.length];
                for (int i = 0; i < labelParts.length; ++i) {
                    ((String[]) this.labels)[i] = labelParts[i];
                }
                this.successMessage = parts[3];
                this.failureMessage = parts[4];
                this.failCount = Integer.parseInt(parts[5]);
                this.lastSeenId = Integer.parseInt(parts[6]);
                String encodedTargetList = parts[7];
                // An empty element becomes -1, the same marker variant 1 uses for visited targets.
                // An empty list field therefore loads as {-1}, not as an empty array, and "12**40"
                // loads as {12, -1, 40}.
                String[] encodedTargets = encodedTargetList.split("\\*");
                this.targetIds = new int[encodedTargets.length];
                for (int i = 0; i < encodedTargets.length; ++i) {
                    if (encodedTargets[i].length() > 0) {
                        this.targetIds[i] = Integer.parseInt(encodedTargets[i]);
                    } else {
                        this.targetIds[i] = -1;
                    }
                }
                this.progressMessage = parts[8];
                this.state = Integer.parseInt(parts[9]);
                return;
            }
            // Variant 1 uses exactly the same layout as variant 0.
            case 1: {
                this.rewardAmount = Integer.parseInt(parts[0]);
                this.targetId = Integer.parseInt(parts[1]);
                String encodedLabels = parts[2];
                String[] labelParts = encodedLabels.split("\\*");
                this.labels = new String[labelParts.length];
                for (int i = 0; i < labelParts.length; ++i) {
                    ((String[]) this.labels)[i] = labelParts[i];
                }
                this.successMessage = parts[3];
                this.failureMessage = parts[4];
                this.failCount = Integer.parseInt(parts[5]);
                this.lastSeenId = Integer.parseInt(parts[6]);
                String encodedTargetList = parts[7];
                String[] encodedTargets = encodedTargetList.split("\\*");
                this.targetIds = new int[encodedTargets.length];
                for (int i = 0; i < encodedTargets.length; ++i) {
                    if (encodedTargets[i].length() > 0) {
                        this.targetIds[i] = Integer.parseInt(encodedTargets[i]);
                    } else {
                        this.targetIds[i] = -1;
                    }
                }

                this.progressMessage = parts[8];
                this.state = Integer.parseInt(parts[9]);
                return;
            }
            default: {
                this.rewardAmount = Integer.parseInt(parts[0]);
                this.targetId = Integer.parseInt(parts[1]);
                // Default layout: state is the third field, and labels is restored as the raw
                // String from the tenth field.
                this.state = Integer.parseInt(parts[2]);
                this.successMessage = parts[3];
                this.failureMessage = parts[4];
                this.failCount = Integer.parseInt(parts[5]);
                this.lastSeenId = Integer.parseInt(parts[6]);
                String encodedTargetList = parts[7];
                String[] encodedTargets = encodedTargetList.split("\\*");
                this.targetIds = new int[encodedTargets.length];
                for (int i = 0; i < encodedTargets.length; ++i) {
                    if (encodedTargets[i].length() > 0) {
                        this.targetIds[i] = Integer.parseInt(encodedTargets[i]);
                    } else {
                        this.targetIds[i] = -1;
                    }
                }
                this.progressMessage = parts[8];
                this.labels = parts[9];
                return;
            }
        }
    }

    /**
     * Returns true when the variant acted on the current stage, by spawning an encounter, crossing
     * off a target, advancing a waypoint or completing; false means nothing applied here.
     */
    @Override
    public final boolean tryStart(GalacticGameScene game) {
        switch (this.type2) {
            case 0: {
                FleetFactory fleetFactory = game.entityFactory;
                // Acts only while state is 0. The index of the current stage within targetIds also
                // places the station sprite and is passed to the escort event; this branch itself
                // never changes state.
                if (this.state == 0) {
                    int found = -1;
                    for (int i = 0; i < this.targetIds.length; ++i) {
                        if (this.targetIds[i] == game.playerState.currentStage.id) {
                            found = i;
                            break;
                        }
                    }
                    if (found != -1) {
                        int[] shipTypeIds;
                        // These defaults serve stage 121; stage 96 overrides textureRow to 1, and
                        // stage 160 sets it to 0 and switches to faction index 10.
                        int textureRow = 2;
                        int systemIndex = 5;
                        ArrayList<ShipEntity> npcships = new ArrayList<>();
                        // Only stages 96, 121 and 160 have a fleet: 96 spawns 14 ships, 121 spawns
                        // 10 and 160 spawns 7. Any other matching target reaches the break, leaves
                        // the switch and returns false.
                        if (game.playerState.currentStage.id == 96) {
                            shipTypeIds = new int[]{ShipCatalog.irohaemTitan.id, ShipCatalog.irohaemTitan.id, ShipCatalog.raiderShip.id, ShipCatalog.raiderShip.id, ShipCatalog.raiderShip.id, ShipCatalog.raiderShip.id, ShipCatalog.raiderShip.id, ShipCatalog.raiderShip.id, ShipCatalog.raiderShip.id, ShipCatalog.raiderShip.id, ShipCatalog.raiderShip.id, ShipCatalog.corvetteSpec.id, ShipCatalog.corvetteSpec.id, ShipCatalog.corvetteSpec.id};
                            textureRow = 1;
                        } else if (game.playerState.currentStage.id == 121) {
                            shipTypeIds = new int[]{ShipCatalog.irohaemTitan.id, ShipCatalog.irohaemTitan.id, ShipCatalog.raiderShip.id, ShipCatalog.raiderShip.id, ShipCatalog.raiderShip.id, ShipCatalog.scytheShip.id, ShipCatalog.scytheShip.id, ShipCatalog.corvetteSpec.id, ShipCatalog.corvetteSpec.id, ShipCatalog.corvetteSpec.id};
                        } else if (game.playerState.currentStage.id != 160) {
                            break;
                        } else {
                            shipTypeIds = new int[]{ShipCatalog.irohaemTitan.id, ShipCatalog.irohaemCruiser.id, ShipCatalog.irohaemCruiser.id, ShipCatalog.irohaemDestroyer.id, ShipCatalog.irohaemDestroyer.id, ShipCatalog.irohaemDestroyer.id, ShipCatalog.irohaemDestroyer.id};
                            textureRow = 0;
                            systemIndex = 10;
                        }
                        // Each ship is built from its catalog type: the configuration chosen by
                        // pickSpawnIndex supplies the equipment ids, and the type's armour values
                        // seed ammoLevels.
                        for (int i = 0; i < shipTypeIds.length; ++i) {
                            int typeId = shipTypeIds[i];
                            FleetMember sd = new FleetMember();
                            SceneSettings type = ShipCatalog.shipTypes[typeId];
                            sd.typeIndex = type.id;
                            // The same configuration index picks the equipment positions below and
                            // is stored in sd.variant, so the two stay consistent.
                            int variant = fleetFactory.pickSpawnIndex(type);
                            sd.equipmentIds = new int[type.configurations[variant].positions.length];
                            for (int slot = 0; slot < sd.equipmentIds.length; ++slot) {
                                sd.equipmentIds[slot] = type.configurations[variant].positions[slot];
                            }

                            // The module budget is a quarter of the hull, truncated: a hull
                            // of 4001 gives 1000.
                            sd.slots = ShipCatalog.defaultModules((int)(type.hull * 0.25f));
                            sd.ammoLevels = new float[type.armour.length];
                            for (int ammo = 0; ammo < sd.ammoLevels.length; ++ammo) {
                                sd.ammoLevels[ammo] = type.armour[ammo];
                            }

                            sd.variant = variant;
                            Random numb = GameUtil.random;
                            // nextInt(2000) - 1000 gives an offset from -1000 to 999 on each axis,
                            // and nextInt(360) a whole-degree rotation from 0 to 359.
                            int spawnX = numb.nextInt(2000) - 1000;
                            int spawnY = numb.nextInt(2000) - 1000;
                            // Position and rotation are set on the entity's body before spawnShip,
                            // which also receives the same coordinates.
                            ShipEntity naps = new ShipEntity(sd, game);
                            int nastemp = numb.nextInt(360);
                            naps.body.rotation = (float)nastemp;
                            float nasx = spawnX;
                            naps.body.positionX = nasx;
                            float nasy = spawnY;
                            naps.body.positionY = nasy;
                            naps.noLoot = true;
                            // Every ship of the encounter joins the same faction, index 5, or 10
                            // for stage 160.
                            Faction spawnSys = game.playerState.factions[systemIndex];
                            fleetFactory.spawnShip(naps, spawnSys, game, nasx, nasy, false, 0, true);
                            // Targeting is made mutual: the player ship targets each spawned ship,
                            // and each spawned ship targets the player.
                            game.playerShip.targeting.addTarget(naps);
                            naps.targeting.addTarget(game.playerShip);
                            npcships.add(naps);
                        }

                        Planet spaceStation = new Planet();
                        spaceStation.planetType = -1;
                        // textureRow selects which row of the titan hulks texture fillTileUvsRows
                        // maps into the 12 UV floats: 1 for stage 96, 0 for stage 160, 2
                        // otherwise.
                        Sprite3 stationSprite = new Sprite3(false, 300.0f, 0.0f, 256.0f, 256.0f, -4800.0f, 1, 1.0f, true, false);
                        stationSprite.setTexture(GameController.resources.ui.findSlot(R.drawable.ship_titan_hulks));
                        float[] uv = new float[12];
                        GameUtil.fillTileUvsRows(textureRow, 1024, 512, uv);
                        stationSprite.setTexCoords(uv);
                        // The station moves 75 units per target index, so the third target, index
                        // 2, sits at x = 150.
                        stationSprite.positionX = found * 75;
                        SpriteNode transponder = stationSprite.getChild(28);
                        RingsBackdrop ends = new RingsBackdrop();
                        ends.config = spaceStation;
                        ends.body = transponder;
                        // The spawned ships, the station wrapper, this quest and the target index
                        // go to an EscortApproach starting at phase 0, queued on
                        // game.interdictions.
                        EscortApproach arr = new EscortApproach();
                        arr.finished = false;
                        arr.phase = 0;
                        arr.game = game;
                        arr.playerPos = transponder;
                        arr.target = ends;
                        arr.escortShips = npcships;
                        arr.missionLog = this;
                        arr.index = found;
                        game.interdictions.add(arr);
                        return true;
                    }
                }
                break;
            }
            case 1: {
                // Crosses the current stage off by overwriting its slot with -1, so each target
                // counts once. When every slot is -1, state becomes 1 and notifyDone runs.
                // Example: targets {12, 40}; arriving at 40 gives {12, -1} with state still 0, and
                // arriving at 12 then gives {-1, -1} and state 1.
                if (this.state == 0) {
                    int found = -1;
                    for (int i = 0; i < this.targetIds.length; ++i) {
                        if (this.targetIds[i] == game.playerState.currentStage.id) {
                            this.targetIds[i] = -1;
                            found = i;
                            break;
                        }
                    }
                    if (found != -1) {
                        boolean allVisited = true;
                        for (int index = 0; index < this.targetIds.length; ++index) {
                            if (this.targetIds[index] != -1) {
                                allVisited = false;
                                break;
                            }
                        }
                        if (allVisited) {
                            this.state = 1;
                            this.notifyDone(game);
                        }
                        // labels needs an entry at the index of every target. The label is shown
                        // when non-empty, and the progressMessage only on the visit that completes
                        // the list.
                        String label = ((String[]) this.labels)[found];
                        boolean hasLabel = label != null && label.length() > 0;
                        boolean hasProgress = allVisited && this.progressMessage != null && this.progressMessage.length() > 0;
                        if (hasLabel || hasProgress) {
                            game.interdictions.add(new MissionProgressPopup(this, hasLabel, hasProgress, label, game));
                        }
                        return true;
                    }
                }
                break;
            }
            default:
                // -1 means every waypoint has been passed, so nothing more happens here.
                if (this.state == -1) {
                    return false;
                }
                // Progress only happens while the player is at the current waypoint systemId.
                if (this.systemId != game.playerState.currentStage.id) {
                    return false;
                }
                // Advances the waypoint: systemId takes targetIds[state], then state moves on.
                // Example with targetIds {30, 44} and systemId 10: at 10, systemId becomes 30 and
                // state 1; at 30, systemId becomes 44 and state 2, which equals the length, so the
                // quest completes in that same call.
                if (this.state != -1 && this.state < this.targetIds.length) {
                    this.systemId = this.targetIds[this.state];
                    ++this.state;
                }
                // With an empty targetIds, the first arrival at systemId completes the quest at
                // once.
                if (this.state >= this.targetIds.length) {
                    this.state = -1;
                    boolean hasCompletionText = false;
                    // In this variant labels is a String; a non-empty one is shown through a
                    // TimedEvent queued before notifyDone runs.
                    if (this.labels != null) {
                        int nonEmpty = 0;
                        if (((String)this.labels).length() <= 0) {
                            nonEmpty = 0;
                        } else {
                            nonEmpty = 1;
                        }
                        hasCompletionText = nonEmpty != 0;
                    }
                    if (hasCompletionText != false) {
                        game.interdictions.add(new TimedEvent(this, game));
                    }this.notifyDone(game);
                } else if (this.state != -1) {
                    // Intermediate waypoint: a non-empty progressMessage is pushed to the message
                    // queue with code 1, and the call returns true either way.
                    boolean hasProgress = false;
                    if (this.progressMessage != null) {
                        int nonEmpty = 0;
                        if (this.progressMessage.length() <= 0) {
                            nonEmpty = 0;
                        } else {
                            nonEmpty = 1;
                        }
                        hasProgress = nonEmpty != 0;
                    }
                    if (hasProgress != false) {
                        game.timers.messages.pushMessage(1, this.progressMessage);
                        return true;
                    }return true;
                }
                return true;
        }return false;
    }

    /**
     * No variant does any per-frame work.
     */
    @Override
    public final void update(GalacticGameScene game) {
        switch (this.type2) {
            case 0:
            case 1:
            default:
        }
    }

    private final void onEnd(GalacticGameScene game) {
    }

    private final void onStart3(GalacticGameScene game) {
    }

    private final void onPause(GalacticGameScene game) {
    }

    /**
     * Decides whether viewing this planet ends the quest. A planet whose planetType equals
     * targetId pays out, but only in the completed state (1 for variants 0 and 1, -1 for the
     * default); any other planet may count toward failure. A true result always comes with
     * finished set.
     */
    @Override
    public final boolean checkCompletion(GalacticGameScene game, PlanetOverview event) {
        GameContext context = GameController.resources;
        switch (this.type2) {
            case 0: {
                Planet planet = event.viewState.config;
                if (planet.planetType == this.targetId) {
                    if (this.state != 1) {
                        return false;
                    }
                    SaveState gameState = game.gameState;
                    // On success, credits grow by rewardAmount, the fleet is stored, and
                    // rollBonus(20) decides whether a faction relationship note is appended to the
                    // message.
                    gameState.credits +=  this.rewardAmount;
                    game.storeFleet();
                    boolean improved = this.rollBonus(20);
                    // The dialog appears only when successMessage is non-empty; the reward,
                    // notifyStep and the finished flag apply either way.
                    if (this.successMessage != null && this.successMessage.length() > 0) {
                      DialogMessage[] msgs = new DialogMessage[1];
                      msgs[0] = new DialogMessage();
                      msgs[0].title = context.activity.getString(R.string.ui_popup_missionsuccess);
                      msgs[0].text = this.successMessage;
                      if (improved) {
                      DialogMessage msg = msgs[0];
                      StringBuilder sb = new StringBuilder().append(msg.text);
                      sb.append("\n\n\u00bd[");
                      msg.text = UiHelpers.appendFormattedString(context.activity, R.string.ui_faction_relationship_improved, new Object[]{this.faction.name}, sb, "]\u00bd");
                      }
                      msgs[0].kind = 2;
                      event.tutorialOverlay.show(msgs, null);
                    }
                    this.notifyStep(game, "");
                    this.finished = true;
                    return true;
                } else {
                    // The checks short-circuit in order. A repeat of the last planet type, a quest
                    // not in state 0, or a planet whose planetSubtype equals systemId returns
                    // false before failCount changes. Otherwise failCount is incremented, and up
                    // to 5 the call still returns false; a storyId other than -1 also returns
                    // false, but only after the increment. Example: failCount 5 and a new planet
                    // type elsewhere make it 6, so a quest with storyId -1 fails now.
                    int seenId = planet.planetType;
                    if (this.lastSeenId == seenId || this.state != 0 || this.systemId == planet.planetSubtype
                            || ++this.failCount <= 5 || this.storyId != -1) {
                        this.lastSeenId = seenId;
                        return false;
                    }
                    // On failure, rollPenalty(30) decides whether the worsened relationship note
                    // is added. Credits do not change and notifyStep is not called, but finished
                    // is still set.
                    boolean worsened = this.rollPenalty(30);
                    if (this.failureMessage != null && this.failureMessage.length() > 0) {
                        DialogMessage[] msgs = new DialogMessage[1];
                        msgs[0] = new DialogMessage();
                        msgs[0].title = context.activity.getString(R.string.ui_popup_missionfailed);
                        msgs[0].text = this.failureMessage;
                        if (worsened) {
                            DialogMessage msg = msgs[0];
                            StringBuilder sb = new StringBuilder().append(msg.text);
                            sb.append("\n\n\u00bd[");
                            msg.text = UiHelpers.appendFormattedString(context.activity, R.string.ui_faction_relationship_worsened, new Object[]{this.faction.name}, sb, "]\u00bd");
                        }

                        msgs[0].kind = 2;
                        event.tutorialOverlay.show(msgs, null);
                    }
                    this.finished = true;
                    return true;
                }
            }
            // Variant 1 follows the same payout and failure rules as variant 0.
            case 1: {
                Planet planet = event.viewState.config;
                if (planet.planetType == this.targetId) {
                    if (this.state != 1) {
                        return false;
                    }
                    SaveState gameState = game.gameState;
                    gameState.credits +=  this.rewardAmount;
                    game.storeFleet();
                    boolean improved = this.rollBonus(20);
                    if (this.successMessage != null && this.successMessage.length() > 0) {
                      DialogMessage[] msgs = new DialogMessage[1];
                      msgs[0] = new DialogMessage();
                      msgs[0].title = context.activity.getString(R.string.ui_popup_missionsuccess);
                      msgs[0].text = this.successMessage;
                      if (improved) {
                      DialogMessage msg = msgs[0];
                      StringBuilder sb = new StringBuilder().append(msg.text);
                      sb.append("\n\n\u00bd[");
                      msg.text = UiHelpers.appendFormattedString(context.activity, R.string.ui_faction_relationship_improved, new Object[]{this.faction.name}, sb, "]\u00bd");
                      }
                      msgs[0].kind = 2;
                      event.tutorialOverlay.show(msgs, null);
                    }
                    this.notifyStep(game, "");
                    this.finished = true;
                    return true;
                } else {
                    int seenId = planet.planetType;
                    if (this.lastSeenId == seenId || this.state != 0 || this.systemId == planet.planetSubtype
                            || ++this.failCount <= 5 || this.storyId != -1) {
                        this.lastSeenId = seenId;
                        return false;
                    }
                    boolean worsened = this.rollPenalty(30);
                    if (this.failureMessage != null && this.failureMessage.length() > 0) {
                        DialogMessage[] msgs = new DialogMessage[1];
                        msgs[0] = new DialogMessage();
                        msgs[0].title = context.activity.getString(R.string.ui_popup_missionfailed);
                        msgs[0].text = this.failureMessage;
                        if (worsened) {
                            DialogMessage msg = msgs[0];
                            StringBuilder sb = new StringBuilder().append(msg.text);
                            sb.append("\n\n\u00bd[");
                            msg.text = UiHelpers.appendFormattedString(context.activity, R.string.ui_faction_relationship_worsened, new Object[]{this.faction.name}, sb, "]\u00bd");
                        }

                        msgs[0].kind = 2;
                        event.tutorialOverlay.show(msgs, null);
                    }
                    this.finished = true;
                    return true;
                }
            }
            default: {
                Planet planet = event.viewState.config;
                if (planet.planetType == this.targetId) {
                    // The default variant pays out only after tryStart has set state to -1.
                    if (this.state != -1) {
                        return false;
                    }
                    SaveState gameState = game.gameState;
                    gameState.credits +=  this.rewardAmount;
                    game.storeFleet();
                    boolean improved = this.rollBonus(20);
                    if (this.successMessage != null && this.successMessage.length() > 0) {
                      DialogMessage[] msgs = new DialogMessage[1];
                      msgs[0] = new DialogMessage();
                      msgs[0].title = context.activity.getString(R.string.ui_popup_missionsuccess);
                      msgs[0].text = this.successMessage;
                      if (improved) {
                      DialogMessage msg = msgs[0];
                      StringBuilder sb = new StringBuilder().append(msg.text);
                      sb.append("\n\n\u00bd[");
                      msg.text = UiHelpers.appendFormattedString(context.activity, R.string.ui_faction_relationship_improved, new Object[]{this.faction.name}, sb, "]\u00bd");
                      }
                      msgs[0].kind = 2;
                      event.tutorialOverlay.show(msgs, null);
                    }
                    this.notifyStep(game, "");
                    this.finished = true;
                    return true;
                } else {
                    int seenId = planet.planetType;
                    // Unlike variants 0 and 1, every state except -1 counts as in progress here,
                    // so visits to other planets can fail the quest during any waypoint.
                    if (this.lastSeenId == seenId || this.state == -1 || this.systemId == planet.planetSubtype
                            || ++this.failCount <= 5 || this.storyId != -1) {
                        this.lastSeenId = seenId;
                        return false;
                    }
                    boolean worsened = this.rollPenalty(30);
                    if (this.failureMessage != null && this.failureMessage.length() > 0) {
                        DialogMessage[] msgs = new DialogMessage[1];
                        msgs[0] = new DialogMessage();
                        msgs[0].title = context.activity.getString(R.string.ui_popup_missionfailed);
                        msgs[0].text = this.failureMessage;
                        if (worsened) {
                            DialogMessage msg = msgs[0];
                            StringBuilder sb = new StringBuilder().append(msg.text);
                            sb.append("\n\n\u00bd[");
                            msg.text = UiHelpers.appendFormattedString(context.activity, R.string.ui_faction_relationship_worsened, new Object[]{this.faction.name}, sb, "]\u00bd");
                        }

                        msgs[0].kind = 2;
                        event.tutorialOverlay.show(msgs, null);
                    }
                    this.finished = true;
                    return true;
                }
            }
        }
    }
}

/*
 * Runs an escort quest over an ordered list of systems, saving and loading its state as a "V1;"
 * string of '@'-separated fields with '*'-joined integer lists. tryStart moves to the next
 * waypoint while the player is in the current system and queues a FleetSpawner. checkCompletion
 * acts at the planet whose type matches targetSector. While pendingStep is set, it adds escorts
 * from spawnTypes and moves on; once pendingStep is -1, it pays credits, releases this mission's
 * escorts and finishes. stepIndex, stepCompleted and pendingStep carry progress between these
 * calls and through serialization.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.Random;

/** A {@link Quest} whose escort ships join the player and travel through a list of systems. */
public final class EscortMission extends Quest {
    /**
     * The planet type that checkCompletion waits for. It is replaced by pendingStep when escorts
     * are added.
     */
    public int targetSector;
    public int[] waypoints;       // system ids visited in order
    /**
     * Becomes -1 once the escorts have been added. While it is not -1, tryStart does nothing and
     * checkCompletion spawns escorts instead of paying.
     */
    public int pendingStep;
    /**
     * Only its length matters here. More than 3 entries make spawning pick a configuration with
     * pickSpawnIndex; otherwise configuration 0 is used.
     */
    public int[] levels;
    public int rank;
    /**
     * Indices into ShipCatalog.shipTypes. Entries of -1 are skipped when spawning.
     */
    public int[] spawnTypes;
    public int reward;
    public int credits = 0;
    public int stepIndex = 0;     // index of the next waypoint
    /**
     * Compared with the waypoint index in tryStart. Equal marks the player active, and greater
     * skips the spawner.
     */
    public int stepCompleted = 0;
    public String successText = "";

    public EscortMission() {
        type = 103;
    }

    /**
     * Writes "V1;" followed by credits, targetSector, waypoints, successText, stepIndex,
     * stepCompleted, pendingStep, rank, reward, levels and spawnTypes, each ending in '@', and
     * then a final "-@". successText is written as is, so it must not contain '@' or every later
     * field shifts on reading.
     */
    @Override
    public final String serialize() {
        StringBuilder result = new StringBuilder("V1;");
        StringBuilder fields = new StringBuilder();
        fields.append(this.credits).append("@").append(this.targetSector).append("@");
        String joined = "";
        // A separator is added before every value except the first, so {4,7} gives "4*7" and an
        // empty array gives an empty field.
        for (int value : this.waypoints) {
            if (joined.length() > 0) {
                joined = joined + "*";
            }
            joined = UiHelpers.newBuilder(joined).append(value).toString();
        }
        fields.append(joined).append("@").append(this.successText).append("@").append(this.stepIndex).append("@").append(this.stepCompleted).append("@").append(this.pendingStep).append("@").append(this.rank).append("@").append(this.reward).append("@");
        joined = "";
        for (int value : this.levels) {
            if (joined.length() > 0) {
                joined = joined + "*";
            }
            joined = UiHelpers.newBuilder(joined).append(value).toString();
        }
        fields.append(joined).append("@");
        String str = "";
        for (int value : this.spawnTypes) {
            if (str.length() > 0) {
                str = str + "*";
            }
            str = UiHelpers.newBuilder(str).append(value).toString();
        }
        return result.append(fields.append(str).append("@-@")).toString();
    }

    @Override
    public final int getType() {
        return 0;
    }

    /**
     * Reads the fields after the first ';' in the order serialize writes them. An empty list item
     * parses to -1. Because "".split returns one empty string, an empty array comes back as {-1}
     * rather than as zero entries.
     */
    @Override
    public final void deserialize(String str) {
        int indexOf = str.indexOf(';');
        String[] split = UiHelpers.parseSubstring(1, indexOf, indexOf, 1, str).split("@");
        this.credits = Integer.parseInt(split[0]);
        this.targetSector = Integer.parseInt(split[1]);
        String[] values = split[2].split("\\*");
        this.waypoints = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            if (values[i].length() > 0) {
                this.waypoints[i] = Integer.parseInt(values[i]);
            } else {
                this.waypoints[i] = -1;
            }
        }
        this.successText = split[3];
        this.stepIndex = Integer.parseInt(split[4]);
        this.stepCompleted = Integer.parseInt(split[5]);
        this.pendingStep = Integer.parseInt(split[6]);
        this.rank = Integer.parseInt(split[7]);
        this.reward = Integer.parseInt(split[8]);
        values = split[9].split("\\*");
        this.levels = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            if (values[i].length() > 0) {
                this.levels[i] = Integer.parseInt(values[i]);
            } else {
                this.levels[i] = -1;
            }
        }
        // A string with ten or fewer fields leaves spawnTypes empty. serialize always writes the
        // eleventh field plus a trailing "-".
        if (split.length > 10) {
            values = split[10].split("\\*");
            this.spawnTypes = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                if (values[i].length() > 0) {
                    this.spawnTypes[i] = Integer.parseInt(values[i]);
                } else {
                    this.spawnTypes[i] = -1;
                }
            }
            return;
        }
        this.spawnTypes = new int[0];
    }

    /**
     * Proceeds only when pendingStep is -1 and the player is in systemId, and returns false once
     * every waypoint is used. For example, waypoints {4,7} at stepIndex 0 set systemId to 4 and
     * stepIndex to 1. Steps below stepCompleted return true without a spawner. For other steps a
     * FleetSpawner is queued, with otherStep false only on the step equal to stepCompleted, which
     * also sets playerState.active.
     */
    @Override
    public final boolean tryStart(GalacticGameScene gameState) {
        if (this.pendingStep == -1 && this.systemId == gameState.playerState.currentStage.id) {
            int index = this.stepIndex;
            if (index != this.waypoints.length) {
                this.systemId = this.waypoints[index];
                this.stepIndex = index + 1;
                if (this.stepCompleted > index) {
                    return true;
                }
                if (this.stepCompleted == index) {
                    gameState.playerState.active = true;
                }
                boolean otherStep = this.stepCompleted != index;
                gameState.interdictions.add(new FleetSpawner(this, otherStep, gameState, this));
                return true;
            }
        }
        return false;
    }

    /**
     * Posts the escort message and sets the player ship's stat bounds to 9999 for the first four
     * values and 0 for the last two.
     */
    @Override
    public final void onStart(GalacticGameScene gameState) {
        gameState.timers.messages.pushMessage(2, GameController.resources.activity.getString(R.string.ui_missionescort_dead));
        gameState.playerShip.stats.setBounds(9999.0f, 9999.0f, 9999.0f, 9999.0f, 0.0f, 0.0f);
        gameState.playerShip.stats.setBounds(9999.0f, 9999.0f, 9999.0f, 9999.0f, 0.0f, 0.0f);
    }

    /**
     * No per-frame work. Progress happens only in tryStart and checkCompletion.
     */
    @Override
    public final void update(GalacticGameScene gameState) {
    }

    @Override
    public final boolean checkCompletion(GalacticGameScene gameState, PlanetOverview planetOverview) {
        // Any planet whose type differs from targetSector leaves the state unchanged and returns
        // false.
        if (planetOverview.viewState.config.planetType != this.targetSector) {
            return false;
        }
        int i;
        GameContext gameContext = GameController.resources;
        if (this.pendingStep == -1) {
            gameState.gameState.credits += this.credits;
            gameState.storeFleet();
            boolean rollBonus = rollBonus(20);
            // The success dialog appears only with a non-empty successText. Payment and cleanup
            // run either way. The roll decides whether the relationship line is appended.
            if (this.successText != null && this.successText.length() > 0) {
                DialogMessage[] dialogMessageArr = new DialogMessage[]{new DialogMessage()};
                dialogMessageArr[0].title = gameContext.activity.getString(R.string.ui_popup_missionsuccess);
                dialogMessageArr[0].text = this.successText;
                if (rollBonus) {
                    StringBuilder stringBuilder = new StringBuilder();
                    DialogMessage dialogMessage = dialogMessageArr[0];
                    stringBuilder = stringBuilder.append(dialogMessage.text).append("\n\n½[");
                    dialogMessage.text = UiHelpers.appendFormattedString(gameContext.activity, R.string.ui_faction_relationship_improved, new Object[]{this.faction.name}, stringBuilder, "]½");
                }
                dialogMessageArr[0].kind = 2;
                planetOverview.tutorialOverlay.show(dialogMessageArr, null);
            }
            // Walks backwards so that remove(i) does not skip the next entry. Every pending entry
            // with an owner, whether from this mission or not, gets level -1 and its owner
            // enabled.
            for (i = gameState.gameState.pending.size() - 1; i >= 0; i--) {
                FleetMember shipDesign = (FleetMember) gameState.gameState.pending.get(i);
                if (shipDesign.level == this.missionId) {
                    gameState.gameState.pending.remove(i);
                }
                TimedEntity updatableEntity = shipDesign.owner;
                if (updatableEntity != null) {
                    shipDesign.level = -1;
                    updatableEntity.enabled = true;
                }
            }
            notifyStep(gameState, "");
            this.finished = true;
            return true;
        }
        // Each spawnTypes entry other than -1 becomes a FleetMember tagged with missionId in
        // level. The final branch uses that tag to remove them.
        for (i = 0; i < this.spawnTypes.length; i++) {
            if (this.spawnTypes[i] != -1) {
                FleetMember design = new FleetMember();
                SceneSettings sceneSettings = ShipCatalog.shipTypes[this.spawnTypes[i]];
                design.typeIndex = sceneSettings.id;
                int variant;
                if (this.levels.length > 3) {
                    variant = FleetFactory.pickSpawnIndex(sceneSettings);
                } else {
                    variant = 0;
                }
                // Equipment is copied element by element from the chosen configuration into a new
                // array, and the armour values below are copied the same way.
                design.equipmentIds = new int[sceneSettings.configurations[variant].positions.length];
                for (int j = 0; j < design.equipmentIds.length; j++) {
                    design.equipmentIds[j] = sceneSettings.configurations[variant].positions[j];
                }
                // Module budget is a quarter of the hull, e.g. 1000 gives 250.
                design.slots = ShipCatalog.defaultModules((int) (((float) sceneSettings.hull) * 0.25f));
                design.ammoLevels = new float[sceneSettings.armour.length];
                for (int j = 0; j < design.ammoLevels.length; j++) {
                    design.ammoLevels[j] = sceneSettings.armour[j];
                }
                design.variant = variant;
                design.level = this.missionId;
                gameState.gameState.pending.add(design);
                Random random = GameUtil.random;
                // Offsets fall in the range -64 to 63 on each axis.
                float offsetX = random.nextInt(128) - 64;
                float offsetY = random.nextInt(128) - 64;
                int size = gameState.gameState.units.size();
                // The index passed is the pending count, which already includes this design, plus
                // the unit count. For example, 2 pending and 3 units give 5.
                ShipEntity spawnEscort = gameState.spawnEscort(design, offsetX, offsetY, gameState.gameState.pending.size() + size);
                spawnEscort.cargoTypes = new int[]{ShipCatalog.foodCommodity.id};
            }
        }
        // The delivery planet becomes the new targetSector and systemId moves to the next
        // waypoint. stepIndex must be below waypoints.length here, or the array read throws.
        this.targetSector = this.pendingStep;
        this.pendingStep = -1;
        this.systemId = this.waypoints[this.stepIndex];
        this.stepIndex++;
        DialogMessage[] dialogMessageArr2 = new DialogMessage[]{new DialogMessage()};
        dialogMessageArr2[0].title = gameContext.activity.getString(R.string.ui_popup_missionprogress);
        dialogMessageArr2[0].text = gameContext.activity.getString(R.string.ui_missionescort_added);
        dialogMessageArr2[0].kind = 2;
        planetOverview.tutorialOverlay.show(dialogMessageArr2, null);
        gameState.storeFleet();
        return true;
    }
}

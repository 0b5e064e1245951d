/*
 * Story mission 111 fires on arrival at Otak's World while the player is in stage 24 and the day
 * has reached minDay. tryStart marks itself inactive, builds a randomly damaged destroyer design,
 * and registers it as a derelict mission with the story tracker. It then shows the dialogue with
 * this object as the listener. onReset later schedules mission 112 for the following day, and
 * toSaveString and load persist minDay as the text before '@'.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.Random;

public final class DerelictMission extends Mission implements ResponseListener {
    /**
     * Earliest day tryStart accepts; the default of -1 lets any day of zero or more through.
     */
    public int minDay;
    public final String[] missionTexts;

    public DerelictMission(StoryMissionManager manager) {
        super(manager);
        this.minDay = -1;
        this.missionId = 111;
        this.missionTexts = GameController.resources.activity.getResources().getStringArray(R.array.storymission111);
    }

    @Override
    public final String toSaveString() {
        // Writes minDay followed by '@' and the 'V1;' tag, which is the layout load reads back.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minDay, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {
    }

    @Override
    public final void load(String str) {
        // Char 59 is ';', the terminator written by toSaveString; the number is the part before
        // '@' in the extracted segment.
        int indexOf = str.indexOf(59);
        this.minDay = Integer.parseInt(UiHelpers.parseSubstring(1, indexOf, indexOf, 1, str).split("@")[0]);
    }

    @Override
    public final void onComplete(int i, String str) {
    }

    @Override
    public final void onReset() {
        // If mission 112 exists, it is given a start turn one day after today and enabled.
        Mission next = this.owner.getMission(112);
        if (next != null) {
            OtakWorldMission3 nextMission = (OtakWorldMission3) next;
            nextMission.minTurn = this.owner.game.gameState.day + 1;
            this.owner.setMissionState(nextMission, true);
        }
    }

    @Override
    public final boolean tryStart(PlanetOverview event) {
        boolean z;
        if (this.owner.game.playerState.currentStage.id == 24) {
            z = true;
        } else {
            z = false;
        }
        // Both the stage id and the planet name must match before the day check is made.
        if (!z || !event.viewState.config.planetName.equals("Otak's World")) {
            return false;
        }
        if (this.owner.game.gameState.day < this.minDay) {
            return false;
        }
        // This mission's entry is set inactive before the dialog and derelict are built.
        this.owner.setMissionActive(this.missionId, false);
        DialogMessage[] messages = new DialogMessage[this.missionTexts.length];
        for (int i = 0; i < this.missionTexts.length; i++) {
            messages[i] = new DialogMessage();
            messages[i].text = this.missionTexts[i];
            messages[i].kind = 1;
            if (i >= 0) {
                messages[i].portrait = ShipCatalog.characterAtlas2Frame40Sprite;
                messages[i].portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
            }
        }
        FleetMember design = new FleetMember();
        SceneSettings shipType = ShipCatalog.taDestroyer;
        design.typeIndex = shipType.id;
        // A random configuration is chosen, and its index is stored as variant.
        int nextInt = GameUtil.random.nextInt(shipType.configurations.length);
        design.equipmentIds = new int[shipType.configurations[nextInt].positions.length];
        for (int i2 = 0; i2 < design.equipmentIds.length; i2++) {
            design.equipmentIds[i2] = shipType.configurations[nextInt].positions[i2];
        }
        design.slots = ShipCatalog.defaultModules((int) (((float) shipType.hull) * 0.25f));
        design.ammoLevels = new float[shipType.armour.length];
        design.variant = nextInt;
        for (int i3 = 0; i3 < shipType.armour.length; i3++) {
            design.ammoLevels[i3] = (float) shipType.armour[i3];
        }
        // Each armour entry is either scaled by randomFactor (draws 0 to 4) or zeroed (draws 5 to
        // 9), so about half of them are emptied.
        for (int i4 = 0; i4 < shipType.armour.length; i4++) {
            int nextInt2 = GameUtil.random.nextInt(10);
            if (nextInt2 < 5) {
                float[] ammo = design.ammoLevels;
                ammo[i4] = ammo[i4] * GameUtil.randomFactor();
            } else if (nextInt2 < 10) {
                design.ammoLevels[i4] = 0.0f;
            }
        }
        // Module levels are scaled the same way; half the modules also get a reduced scale, which
        // is 0.75 half the time and otherwise 0.5 or 0.25 evenly.
        for (int i5 = 0; i5 < design.slots.length; i5++) {
            Subsystem subsystem = design.slots[i5];
            subsystem.level = (int) (GameUtil.randomFactor() * ((float) subsystem.level));
            Random random = GameUtil.random;
            if (random.nextBoolean()) {
                design.slots[i5].scale = random.nextBoolean() ? 0.75f : random.nextBoolean() ? 0.5f : 0.25f;
            }
        }
        // Stage 24 and the Otak's World planet supply the derelict's planet type and its subtype,
        // taken from the stage level.
        SectorInfo stage = (SectorInfo) this.owner.game.playerState.stagesById.get(Integer.valueOf(24));
        Planet planet = this.owner.game.playerState.findCharacterByName("Otak's World");
        // The derelict sits at offset (500, -800) in system 137, pays 40000, and links back to
        // this mission through storyId.
        DerelictMission2 derelict = new DerelictMission2();
        derelict.manifest = "";
        derelict.hidden = 0;
        derelict.missionId = -1;
        derelict.storyId = this.missionId;
        derelict.ship = design;
        derelict.faction = null;
        derelict.systemId = 137;
        derelict.targetId = -1;
        derelict.offsetY = -800;
        derelict.offsetX = 500;
        derelict.planetType = planet.planetType;
        derelict.planetSubtype = stage.level;
        derelict.loadingText = GameController.resources.activity.getString(R.string.storymission111_missionderelict);
        derelict.timeoutText = "";
        derelict.successText = "";
        derelict.reward = 40000;
        derelict.description = GameController.resources.activity.getString(R.string.storymission111_missiondescription);
        derelict.title = GameController.resources.activity.getString(R.string.storymission111_missiontitle);
        this.owner.game.storyTracker.addMission(derelict);
        event.tutorialOverlay.show(messages, this);
        return true;
    }
}

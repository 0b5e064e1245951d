/*
 * Starts a story battle when the player views Kydan in stage 27 on or after the stored day
 * threshold. tryStart deactivates the mission and builds a dialog. It then creates a half-armed
 * cruiser that joins the player's pending fleet and spawns as an escort. Next it registers a
 * battle task with seven allied ship types and stores the fleet, all before showing the dialog.
 * onReset arms mission 131 for the next day and moves the Agrodome 1 planet into sector 24 as a
 * hidden planet. Only minProgress is saved and loaded.
 */
package unnamed;

import com.jaltenex.ege.environment.MeisterActivity;

import android.content.res.Resources;

import com.jaltenex.spacerpg4.R;

import java.util.Random;

public final class StoryMission130 extends Mission implements ResponseListener {
    /**
     * Earliest game day on which tryStart may fire; -1 lets any day of 0 or more pass.
     */
    public int minProgress;
    public final String[] itemNames;

    public StoryMission130(StoryMissionManager missionManager) {
        super(missionManager);
        this.minProgress = -1;
        missionId = 130;
        GameContext context = GameController.resources;
        MeisterActivity activity = context.activity;
        Resources resources = activity.getResources();
        String[] names = resources.getStringArray(R.array.storymission130);
        this.itemNames = names;
    }

    @Override
    public void onResponse(ArtifactDialog gameEvent) {
    }

    @Override
    public boolean tryStart(PlanetOverview gameEvent) {
        StoryMissionManager manager = owner;
        GalacticGameScene current = manager.game;
        GalacticGameScene next = manager.game;
        int index = 0;
        int locationId = current.playerState.currentStage.id;
        if (locationId == 27) {
            String planetName = "Kydan";
            if (gameEvent.viewState.config.planetName.equals(planetName)) {
                if (next.gameState.day >= minProgress) {
                    manager.setMissionActive(missionId, false);
                    String[] names = itemNames;
                    int length = names.length;
                    DialogMessage[] messages = new DialogMessage[length];

                    while (index < names.length) {
                        DialogMessage message = new DialogMessage();
                        messages[index] = message;
                        message.text = names[index];
                        message.kind = 1;
                        // index is never negative, so every line gets the frame 41 portrait.
                        if (index >= 0) {
                            message.portrait = ShipCatalog.characterAtlas2Frame41Sprite;
                            message.portraitUvs = ShipCatalog.characterAtlas2Frame41Uvs;
                        }
                        ++index;
                    }

                    FleetMember fleet = new FleetMember();
                    SceneSettings shipClass = ShipCatalog.cruiserShip3;
                    fleet.typeIndex = shipClass.id;
                    // A random configuration picks the variant and sets how many equipment ids are
                    // copied below.
                    int variantIndex = GameUtil.random.nextInt(shipClass.configurations.length);
                    int[] ids = new int[shipClass.configurations[variantIndex].positions.length];
                    fleet.equipmentIds = ids;
                    int equipmentIndex = 0;
                    while (true) {
                        if (equipmentIndex >= fleet.equipmentIds.length) {
                            break;
                        }

                        int id = shipClass.configurations[variantIndex].positions[equipmentIndex];
                        fleet.equipmentIds[equipmentIndex] = id;
                        ++equipmentIndex;
                    }

                    fleet.slots = ShipCatalog.defaultModules(((int) (shipClass.hull * 0.25f)));
                    fleet.ammoLevels = new float[shipClass.armour.length];
                    fleet.variant = variantIndex;
                    int statIndex = 0;
                    while (true) {
                        // Reset to 0.5 on each pass, then dropped to 0 for the first two entries,
                        // so armour {100, 80, 60} gives ammo {0, 0, 30}.
                        float factor = 0.5f;
                        if (statIndex >= shipClass.armour.length) {
                            break;
                        }

                        int stat = shipClass.armour[statIndex];
                        float[] levels = fleet.ammoLevels;
                        if (statIndex < 2) {
                            factor = 0.0f;
                        }

                        float level = ((float) stat) * factor;
                        levels[statIndex] = level;
                        ++statIndex;
                    }

                    index = 0;
                    while (index < fleet.slots.length) {
                        Subsystem subsystem = fleet.slots[index];
                        // Each subsystem level is scaled by randomFactor and truncated toward
                        // zero.
                        int level = ((int) (((float) subsystem.level) * GameUtil.randomFactor()));
                        subsystem.level = level;
                        Random random = GameUtil.random;
                        // Two coin flips give each slot a one-in-four chance to change scale: one
                        // in eight to 0.75, and one in sixteen each to 0.5 and 0.25.
                        if (random.nextBoolean() && random.nextBoolean()) {
                            fleet.slots[index].scale = random.nextBoolean() ? 0.75f : random.nextBoolean() ? 0.5f : 0.25f;
                        }

                        ++index;
                    }

                    // The fleet is added to pending first, so the count passed to spawnEscort
                    // already includes it.
                    next.gameState.pending.add(fleet);
                    float positionX = next.playerShip.body.positionX;
                    float positionY = next.playerShip.body.positionY;
                    // For example, 3 reserves plus the new cruiser as the only pending ship give a
                    // count of 4.
                    int fleetCount = next.gameState.reserves.size() + next.gameState.pending.size();
                    next.spawnEscort(fleet, positionX, positionY, fleetCount);
                    // The battle is tied to stage 24 and Otak's World: the planet's type becomes
                    // targetId and the sector level becomes nextState.
                    SectorInfo sectorInfo = ((SectorInfo) next.playerState.stagesById.get(24));
                    Planet planet = next.playerState.findCharacterByName("Otak's World");
                    MissionTask mission = new MissionTask(0);
                    mission.reward = 500000;
                    // Seven allied ship ids: one battleship, one cruiser, two destroyers, one
                    // frigate and two corvettes.
                    int[] ids2 = new int[7];
                    ids2[0] = ShipCatalog.battleshipClass.id;
                    ids2[1] = ShipCatalog.cruiserShip3.id;
                    int destroyerId = ShipCatalog.destroyerShip2.id;
                    ids2[2] = destroyerId;
                    ids2[3] = destroyerId;
                    ids2[4] = ShipCatalog.frigateShip5.id;
                    int corvetteId = ShipCatalog.corvetteShip.id;
                    ids2[5] = corvetteId;
                    ids2[6] = corvetteId;
                    mission.allyShips = ids2;
                    mission.planetIndex = 5;
                    mission.extra = new int[0];
                    // The task sits in system 14 at offset (800, -500) with a radius of 4.
                    mission.radius = 4;
                    mission.storyId = this.missionId;
                    GameContext context = GameController.resources;
                    MeisterActivity activity = context.activity;
                    int titleRes = R.string.storymission130_missiontitle;
                    mission.title = activity.getString(titleRes);
                    mission.description = context.activity.getString(R.string.storymission130_missiondescription);
                    mission.successText = "";
                    mission.notes = context.activity.getString(R.string.storymission130_missionbattleover);
                    mission.tag = context.activity.getString(R.string.storymission130_prebattlemessage);
                    mission.iconId = 1057;
                    mission.offsetX = 800;
                    mission.offsetY = -500;
                    mission.failureText = "";
                    mission.systemId = 14;
                    mission.targetId = planet.planetType;
                    mission.nextState = sectorInfo.level;
                    next.storyTracker.addMission(mission);
                    // Stores the fleet after the cruiser and the task are in place.
                    next.storeFleet();

                    // The dialog opens last; this object's onResponse does nothing.
                    gameEvent.tutorialOverlay.show(messages, this);
                    return true;
                }
            }
        }

        // Returns false and leaves the mission untouched when the stage, planet or day check
        // fails.
        return false;
    }

    @Override
    public void onReset() {
        StoryMissionManager manager = this.owner;
        // A null result skips the arming, but the planet move below still runs.
        Mission nextMission = manager.getMission(131);
        GalacticGameScene game = manager.game;
        if (nextMission != null) {
            // The cast throws ClassCastException if mission 131 is a different type.
            Mission131Trigger stepMissionThree = ((Mission131Trigger) nextMission);
            // requiredStep becomes tomorrow, e.g. day 40 gives 41.
            int nextDay = game.gameState.day + 1;
            stepMissionThree.requiredStep = nextDay;
            manager.setMissionState(stepMissionThree, true);
        }

        // moves the planet into sector 24 next to that sector's first planet
        Planet planet = game.playerState.findCharacterByName("Agrodome 1");
        planet.planetSubtype = 6;
        int systemId = 24;
        planet.planetSubtype = systemId;
        // The moved planet is hidden.
        planet.isHidden = true;
        SectorInfo firstSector = ((SectorInfo) game.playerState.stagesById.get(0));
        SectorInfo sector = ((SectorInfo) game.playerState.stagesById.get(systemId));
        // The sector's planet array is rebuilt with two entries, its old first planet and this
        // one. Any other old entries are not carried over, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        Planet[] planetArr = new Planet[2];
        Planet[] hulls = sector.hulls;
        planetArr[0] = hulls[0];
        planetArr[1] = planet;
        sector.hulls = planetArr;
    }

    @Override
    public void onComplete(int code, String text) {
    }

    @Override
    public String toSaveString() {
        // Writes minProgress together with the "V1;" and "@" pieces that load expects.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), minProgress, "@", "V1;");
    }

    @Override
    public void load(String data) {
        // Parses the first '@'-separated piece of the text returned by parseSubstring; a
        // non-numeric piece throws NumberFormatException.
        int separator = data.indexOf(';');
        String[] parts = UiHelpers.parseSubstring(1, separator, separator, 1, data).split("@");
        int first = 0;
        int minProgress2 = Integer.parseInt(parts[first]);
        minProgress = minProgress2;
    }
}

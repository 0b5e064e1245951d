/*
 * Story step at the planet "Wayla" while the current stage is level 84, gated on the day reaching
 * requiredProgress. When it fires, it turns itself off, shows its dialog and queues a
 * FleetAmbushMission with storyTracker. The task targets Wayla's planetType and takes its faction
 * from stage 84's SectorInfo. This step does not call saveGame. onReset hands over to mission 187
 * when the manager has one, and requiredProgress is the only state kept by toSaveString and load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class StoryMission186 extends Mission implements ResponseListener {
    public int requiredProgress;

    public final String[] lines;

    public StoryMission186(final StoryMissionManager owner) {
        super(owner);

        requiredProgress = -1;

        this.missionId = 186;
        lines = GameController.resources.activity.getResources().getStringArray(R.array.storymission186);
    }

    @Override
    public boolean tryStart(final PlanetOverview ev) {
        final GalacticGameScene g = this.owner.game;
        final GalacticGameScene g0 = this.owner.game;

        if (g0.playerState.currentStage.level == 84 && ev.viewState.config.planetName.equals("Wayla")) {
            if (g.gameState.day >= this.requiredProgress) {
                // Change corresponding quests.
                this.owner.setMissionActive(this.missionId, false);

                DialogMessage[] msgs = new DialogMessage[this.lines.length];
                for (int i = 0; i < this.lines.length; ++i) {
                    msgs[i] = new DialogMessage();
                    msgs[i].kind = 1;
                    msgs[i].text = this.lines[i];

                    // The test is true for every index, so each line shows the same portrait.
                    if (i >= 0) {
                        msgs[i].portrait = ShipCatalog.characterAtlas3Frame2Sprite;
                        msgs[i].portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;
                    }
                }

                ev.tutorialOverlay.show(msgs, this);

                // The cast expects stage 84 to be stored as a SectorInfo; its level becomes the
                // task's factionId below.
                final SectorInfo sec = (SectorInfo) g0.playerState.stagesById.get(84);

                final Planet trg = g0.playerState.findCharacterByName("Wayla");
                // Fields start from neutral values: empty texts, zero counters, lastFaction -1 and
                // fresh empty pending lists, so the task begins with nothing queued.
                final FleetAmbushMission task = new FleetAmbushMission();

                task.reward = 0x00000000;
                task.totalShips = 0x00000005;
                task.waveCounter = 0;
                task.stage = 30000;
                task.successText = "";
                task.failureText = "";
                task.extraText = "";
                task.activeCount = 0;
                task.failTicks = 0;
                task.lastFaction = -1;
                task.spawnOffsetX = 0x00000000;
                task.spawnOffsetY = 0x00000000;
                task.pendingShips = new ArrayList<>();
                task.pendingReinforcements = new ArrayList<>();
                task.nextWaveIndex = 0;
                task.spawnedCount = 0;

                task.type = 134;
                task.reward = 0x0;
                // Ship type ids in the given order, repeats included. Most entries are
                // destroyerReserve, with some bomberShipType and altSpriteL1, and a single
                // irohaemTitan second to last.
                task.fleetIndexes = new int[] { ShipCatalog.destroyerReserve.id,
                                                ShipCatalog.bomberShipType.id,
                                                ShipCatalog.altSpriteL1.id,
                                                ShipCatalog.destroyerReserve.id,
                                                ShipCatalog.destroyerReserve.id,
                                                ShipCatalog.bomberShipType.id,
                                                ShipCatalog.destroyerReserve.id,
                                                ShipCatalog.destroyerReserve.id,
                                                ShipCatalog.destroyerReserve.id,
                                                ShipCatalog.destroyerReserve.id,
                                                ShipCatalog.destroyerReserve.id,
                                                ShipCatalog.bomberShipType.id,
                                                ShipCatalog.destroyerReserve.id,
                                                ShipCatalog.bomberShipType.id,
                                                ShipCatalog.destroyerReserve.id,
                                                ShipCatalog.destroyerReserve.id,
                                                ShipCatalog.altSpriteL1.id,
                                                ShipCatalog.destroyerReserve.id,
                                                ShipCatalog.bomberShipType.id,
                                                ShipCatalog.bomberShipType.id,
                                                ShipCatalog.destroyerReserve.id,
                                                ShipCatalog.destroyerReserve.id,
                                                ShipCatalog.destroyerReserve.id,
                                                ShipCatalog.destroyerReserve.id,
                                                ShipCatalog.irohaemTitan.id,
                                                ShipCatalog.destroyerReserve.id,
                                              };

                task.fleetIndex = 6;
                // Ten reinforcement ship ids; pirateShip, frigateSpec and prototypeSpec each
                // appear more than once.
                task.reinforcementShipIds = new int[] { ShipCatalog.raiderShip2.id, ShipCatalog.pirateShip.id, ShipCatalog.pirateShip.id,
                                                        ShipCatalog.frigateSpec.id, ShipCatalog.frigateSpec.id,
                                                        ShipCatalog.frigateSpec.id, ShipCatalog.prototypeSpec.id, ShipCatalog.prototypeSpec.id,
                                                        ShipCatalog.prototypeSpec.id, ShipCatalog.prototypeSpec.id
                                                      };
                task.reinforcementFleetIndex = 7;
                // Replaces the stage 30000 and totalShips 5 set above; these later values are the
                // ones the task keeps.
                task.stage = 32000;
                task.totalShips = 8;
                task.storyId = missionId;

                // Title, description and progress text come from string resources, while the
                // success and failure texts stay empty.
                task.title = GameController.resources.activity.getString(R.string.storymission186_missiontitle);
                task.description = GameController.resources.activity.getString(R.string.storymission186_missiondescription);
                task.successText = "";
                task.extraText = GameController.resources.activity.getString(R.string.storymission186_progress);
                task.failureText = "";
                task.systemId = 86;
                // targetSystemId takes Wayla's planetType, so the task points at the planet where
                // the step fired.
                task.targetSystemId = trg.planetType;
                task.factionId = sec.level;

                // The task is added after the overlay is shown, within the same call, so one
                // tryStart produces both the dialog and the new task.
                g0.storyTracker.addMission(task);

                return true;
            }
        }

        return false;
    }

    @Override
    public void onResponse(final ArtifactDialog ev) {
    }

    @Override
    public void onComplete(final int mode, final String payload) {
    }

    @Override
    public void onReset() {
        // The result of getMission is cast before the null check. A missing mission 187 is
        // skipped, but a mission of another class would throw ClassCastException.
        final StoryMission187 nextStg = (StoryMission187) this.owner.getMission(187);

        if (nextStg != null) {
            this.owner.setMissionState(nextStg, true);
        }
    }

    @Override
    public void load(final String data) {
        final int indexOf = data.indexOf(';');

        requiredProgress = Integer.parseInt(UiHelpers.parseSubstring(1, indexOf, indexOf, 1, data).split("@")[0]);
    }

    @Override
    public String toSaveString() {
        return "V1;" + requiredProgress + "@" + "";
    }
}

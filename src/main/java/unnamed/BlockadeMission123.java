/*
 * Runs a timed blockade event from repeated onTime ticks. A countdown in warningDelayMs shows a
 * warning and sets phase 1. In that same tick, phase 1 spawns sixteen hostile ships and moves to
 * phase 2, which moves straight on to 3. Phase 3 adds up tick time and, once past 1000 ms, shows a
 * second warning, moves the shared MissionScript to stage 3 in system 24 and calls its tryStart.
 * The finished flag makes every later tick return at once.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Random;

public final class BlockadeMission123 implements TimeListener {
    public MissionScript mission;
    public boolean finished;
    public int warningDelayMs;
    public int phase;
    public int elapsedMs;
    public GalacticGameScene game;

    @Override
    public final void onTime(long elapsedTime) {
        MissionScript ms = this.mission;
        GalacticGameScene galacticGameScene = this.game;
        if (this.finished) {
            return;
        }
        int delay = this.warningDelayMs;
        GameContext gameContext = GameController.resources;
        if (delay > 0) {
            // The long difference is cast back to int. A 50 ms delay with 16 ms ticks goes 34, 18,
            // 2, then -14, so the warning fires on the fourth tick. A delay of zero or less at the
            // start skips this block entirely, so the warning never shows and phase keeps whatever
            // value it had.
            this.warningDelayMs = (int) (delay - elapsedTime);
            if (this.warningDelayMs <= 0) {
                this.phase = 1;
                String s = gameContext.activity.getString(R.string.storymission123_blockadewarning);
                DialogMessage[] messages = {new DialogMessage()};
                DialogMessage message = messages[0];
                message.text = s;
                message.kind = 1;
                message.portrait = ShipCatalog.altMeshP2;
                message.portraitUvs = ShipCatalog.altUvQ2;
                galacticGameScene.touchOverlay.show(messages, null);
            }
        }

        if (this.phase == 1) {
            ArrayList<ShipEntity> list = new ArrayList<>();
            int battleship = ShipCatalog.ferBattleshipSpec.id;
            int cruiser = ShipCatalog.ferCruiserShip.id;
            int destroyer = ShipCatalog.destroyerShip.id;
            int frigate = ShipCatalog.ferFrigate.id;
            int escort = ShipCatalog.escortDesign.id;
            // Sixteen type ids, matching the loop bound: three battleships, two cruisers, three
            // destroyers, three frigates and five escorts.
            int[] typeIds = {
                    battleship, battleship, battleship,
                    cruiser, cruiser,
                    destroyer, destroyer, destroyer,
                    frigate, frigate, frigate,
                    escort, escort, escort, escort, escort
            };

            for (int k = 0; k < 16; k++) {
                FleetMember shipdes = new FleetMember();
                SceneSettings type = ShipCatalog.shipTypes[typeIds[k]];
                shipdes.typeIndex = type.id;
                // Equipment comes from the type's first configuration, copied element by element
                // into a new array for each ship.
                shipdes.equipmentIds = new int[type.configurations[0].positions.length];
                for (int j = 0; j < shipdes.equipmentIds.length; j++) {
                    shipdes.equipmentIds[j] = type.configurations[0].positions[j];
                }
                // Modules are built from a quarter of the type's budget; a budget of 400 passes
                // 100.
                shipdes.slots = ShipCatalog.defaultModules((int) (type.hull * 0.25F));
                // Each ship starts with its own copy of the type's armour values.
                shipdes.ammoLevels = new float[type.armour.length];
                for (int j = 0; j < shipdes.ammoLevels.length; j++) {
                    shipdes.ammoLevels[j] = type.armour[j];
                }
                shipdes.variant = 0;

                Random random = GameUtil.random;
                // Two values in 0-999 shift the placement arguments to 4000-4999 and 500-1499, so
                // each ship gets its own random pair.
                int atackerRand = random.nextInt(1000);
                int defenderRand = random.nextInt(1000);

                Faction stage2 = galacticGameScene.playerState.factions[2];
                ShipEntity ship = galacticGameScene.entityFactory.arrangeFleet(
                        new FleetMember[]{shipdes},
                        stage2,
                        galacticGameScene,
                        atackerRand + 4000,
                        defenderRand + 500,
                        true,
                        300
                );

                ship.body.rotation = random.nextInt(360);
                list.add(ship);

                // Each ship gets its own NpcBehavior on its controller and is aimed at the
                // player's ship.
                AiController ai = ship.ownerSession;
                NpcBehavior driftBehavior = new NpcBehavior(ai);
                ai.setBehavior(driftBehavior);
                Targeting combat = ship.targeting;
                combat.setTarget(galacticGameScene.playerShip);
            }

            // Leaving phase 1 in the same tick keeps the spawn from repeating on the next tick.
            this.phase = 2;
        }
        if (this.phase == 2) {
            this.phase = 3;
        }

        if (this.phase >= 3) {
            // Time counts from the spawn tick itself. At 16 ms per tick, the 63rd tick reaches
            // 1008 and ends the event.
            this.elapsedMs += elapsedTime;
            if (this.elapsedMs > 1000) {
                // This is set before the dialog and the tryStart call, so every later tick returns
                // at the top.
                this.finished = true;
                DialogMessage[] messages = {new DialogMessage()};
                messages[0].text = gameContext.activity.getString(R.string.storymission123_blockadewarning2);
                messages[0].kind = 1;
                galacticGameScene.touchOverlay.show(messages, null);
                ms.title = gameContext.activity.getString(R.string.storymission123_missiontitle3);
                ms.description = gameContext.activity.getString(R.string.storymission123_missiondescription3);
                // systemId and stage are replaced before tryStart, so the script starts from these
                // new values.
                ms.systemId = 24;
                ms.stage = 3;
                ms.tryStart(galacticGameScene);
            }
        }
    }
}

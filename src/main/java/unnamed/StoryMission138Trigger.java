/*
 * Three-step story trigger for mission 138 tied to the planet with type 378329. Each successful
 * tryStart raises stage by one and moves requiredProgress to the next day, so at most one step
 * runs per game day. Step one overwrites that planet's tax, population, stocks and value and hides
 * it. Step two only uses up a day. Step three needs a different planet in view: it shows the
 * dialog, activates mission 139 and rebuilds the planet with a docked character, goods, trade
 * offers, ships and defenses, then reshapes its sector. stage and requiredProgress are both saved.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class StoryMission138Trigger extends Mission implements ResponseListener {
    public int requiredProgress;
    public int stage;
    public boolean triggered;
    public final String[] itemNames;

    public StoryMission138Trigger(final StoryMissionManager manager) {
        super(manager);
        this.requiredProgress = -1;
        this.stage = 0;
        this.missionId = 138;
        this.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission138);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder().append(this.requiredProgress).append("@"), this.stage, "@", "V1;");
    }

    @Override
    public final void load(final String s) {
        final int index = s.indexOf(59);
        // Two '@' tokens are needed, requiredProgress then stage; a missing token throws
        // ArrayIndexOutOfBoundsException and a non-numeric one throws NumberFormatException.
        final String[] split = UiHelpers.parseSubstring(1, index, index, 1, s).split("@");
        this.requiredProgress = Integer.parseInt(split[0]);
        this.stage = Integer.parseInt(split[1]);
    }

    @Override
    public final void onComplete(final int choice, final String text) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onResponse(final ArtifactDialog dialog) {
    }

    @Override
    public final boolean tryStart(final PlanetOverview overview) {
        final RingsBackdrop viewState = overview.viewState;
        final int stage = this.stage;
        // The first two stages need planet 378329 to be shown, the last one any other planet
        if (stage < 2 && viewState.config.planetType != 378329) {
            return false;
        }
        if (stage >= 2 && viewState.config.planetType == 378329) {
            return false;
        }
        final StoryMissionManager owner = this.owner;
        final GalacticGameScene game = owner.game;
        final GalacticGameScene game2 = owner.game;
        // The day gate applies at every step, and the starting value of -1 lets the first step run
        // on day 0.
        if (game.gameState.day < this.requiredProgress) {
            return false;
        }
        // Example: at stage 0 on day 10 with planet 378329 in view, step one runs and sets
        // requiredProgress to 11. On day 11 at the same planet step two runs, and from day 12,
        // with any other planet in view, step three runs.
        this.requiredProgress = game.gameState.day + 1;
        this.stage = stage + 1;
        this.triggered = true;
        switch (this.stage) {
            // Any new stage other than 1 or 2 lands here, the first such case being the third
            // step.
            default: {
                // Mission 139 is activated before this one is deactivated.
                owner.setMissionActive(this.missionId + 1, true);
                owner.setMissionActive(this.missionId, false);
                final String[] itemNames = this.itemNames;
                final DialogMessage[] array = new DialogMessage[itemNames.length];
                for (int i = 0; i < itemNames.length; ++i) {
                    final DialogMessage message = new DialogMessage();
                    array[i] = message;
                    message.text = itemNames[i];
                    message.kind = 1;
                }
                overview.tutorialOverlay.show(array, this);
                // The planet is looked up by the same type number that the view check above
                // compares against.
                final Planet character = game2.playerState.findCharacterById(378329);
                character.metalStock = 3;
                character.isClaimed = true;
                character.isColonized = true;
                character.isVisited = true;
                character.population = 44;
                character.orbitPoints = new float[]{1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f};
                character.baseValue = 83L;
                // A new character is docked at the planet; its influence and fame copy the
                // planet's type and subtype.
                final PlanetCharacter planetCharacter = new PlanetCharacter();
                planetCharacter.name = "Jackie Franklin";
                planetCharacter.wealth = 68259;
                planetCharacter.influence = character.planetType;
                planetCharacter.fame = character.planetSubtype;
                planetCharacter.trust = 1;
                planetCharacter.portraitIndex = 62;
                planetCharacter.faction = game2.playerState.factions[0];
                planetCharacter.role = 0;
                planetCharacter.relationship = 800;
                planetCharacter.origin = 5;
                planetCharacter.kind = 1;
                planetCharacter.seedOffset = 998;
                planetCharacter.traits = new int[] { 0, 1, 2, 3, 4, 5 };
                character.dockedShips.add(planetCharacter);
                // Upgrade ids for the stock loop below, which begins at index 1, so the first
                // entry is not read.
                final int[] array2 = { 1, 2, 3, 4, 5, 9, 11, 12, 13, 14, 21, 22, 33, 200, 206, 208, 210, 211, 217, 225, 226 };
                ArrayList list;
                // The counter advances through UiHelpers.addIntAndSum, which receives the current
                // id, the npcs list assigned in the body and the counter. The loop ends once that
                // result reaches 21, the array's length.
                for (int j = 1; j < 21; j = UiHelpers.addIntAndSum(array2[j], list, j, 1)) {
                    final CargoEntry cargoEntry = new CargoEntry();
                    cargoEntry.commodity = ShipCatalog.upgrades[array2[j]];
                    // nextInt(4) gives 0 to 3, so each entry holds 2 to 5 units.
                    cargoEntry.amount = GameUtil.random.nextInt(4) + 2;
                    if (cargoEntry.commodity != null) // an id the table doesn't hold (gun items) is no item
                        character.stations.add(cargoEntry);
                    list = character.npcs;
                }
                character.cooldown = 2;
                character.traders.add(new GridPoint(ShipCatalog.bulkFreighterShip.id, 25));
                character.traders.add(new GridPoint(ShipCatalog.tankerCache.id, 30));
                character.traders.add(new GridPoint(ShipCatalog.patrolShip.id, 30));
                character.traders.add(new GridPoint(ShipCatalog.prosperoShip.id, 50));
                final int[] array3 = { ShipCatalog.prosperoShip.id, ShipCatalog.patrolShip.id };
                for (int k = 0; k < 2; ++k) {
                    final FleetMember shipDesign = new FleetMember();
                    shipDesign.typeIndex = array3[k];
                    // Each design gets default modules for a quarter of its hull type's value,
                    // truncated; a hull of 90 gives 22.
                    shipDesign.slots = ShipCatalog.defaultModules((int) (ShipCatalog.shipTypes[shipDesign.typeIndex].hull * 0.25f));
                    character.buildings.add(shipDesign);
                }
                // The defenses list is replaced, not appended to, so any earlier entries are
                // dropped.
                character.defenses = new ArrayList<>();
                character.defenses.add(0);
                character.defenses.add(1);
                character.defenses.add(8);
                character.defenses.add(9);
                character.defenses.add(16);
                character.defenses.add(17);
                character.defenses.add(24);
                character.defenses.add(25);
                character.defenses.add(26);
                character.defenses.add(32);
                character.defenses.add(33);
                character.defenses.add(40);
                character.defenses.add(41);
                character.defenses.add(48);
                character.defenses.add(49);
                character.isHidden = true;
                // The sector is fetched by the planet's subtype.
                final SectorInfo stage2 = game2.playerState.getStage(character.planetSubtype);
                final BitFlags extra = stage2.extra;
                extra.bit0 = true;
                extra.bit1 = false;
                extra.bit4 = false;
                extra.bit5 = false;
                stage2.radius = 2;
                // Cap the low byte of every slot at 30
                for (int n2 = 0; n2 < stage2.slots.length; ++n2) {
                    final int n3 = stage2.slots[n2];
                    int n4 = n3 & 0xFF;
                    // n3 >> 8 keeps the upper bits, so only the low byte can change. Example:
                    // 0x0A2D (2605) has low byte 45, which is capped to 30, giving 0x0A1E (2590).
                    final int n5 = n3 >> 8;
                    if (n4 > 30) {
                        n4 = 30;
                    }
                    stage2.slots[n2] = (n5 << 8 | n4);
                }
                // These are set after the cap loop, so they are not capped; 296 keeps a low byte
                // of 40.
                stage2.slots[1] = 296;
                stage2.slots[0] = 30;
                stage2.flagged = true;
                // The flag is added before saveGame, so that save holds it along with the rebuilt
                // planet.
                game2.gameState.flags.add("story-stationupgrade2");
                game2.saveGame();
                return true;
            }
            case 1: {
                // Step one: the same planet gets fixed tax, population, stock and value figures
                // and is hidden, then the game is saved.
                final Planet character2 = game2.playerState.findCharacterById(378329);
                character2.taxRate = 100;
                character2.population = 43;
                character2.fuelStock = 13;
                character2.metalStock = 2;
                character2.baseValue = 7L;
                character2.isHidden = true;
                game2.saveGame();
                return true;
            }
            // Step two changes nothing, but it still counts as a start and uses up the day set
            // above.
            case 2: {
                return true;
            }
        }
    }
}

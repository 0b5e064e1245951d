package unnamed;

import android.view.MotionEvent;

import java.util.ArrayList;

/** Starts a new game: seeds an empty save slot with the opening galaxy, then opens it in flight. */
public final class NewGameScreen extends Screen {
    /** Number of Faction rows GalacticGameScene needs in a slot (it reads positions up to 11). */
    public static final int FACTION_COUNT = 12;

    /**
     * Names by gameId, as the code tells them apart: PlanetCharacter tags gameId 0-7 faction-player,
     * -independent, -fer, -ta, -osc, -pirate, -irohaem, -quilentya; the ship classes each one may
     * buy (requiredFaction) are named "F.E.R. ..." (2), "T.A. ..." (3), "O.S.C. ..." (4) and
     * "I.M. ..." (8); the ships fleets of 10 and 11 fly are named "Void ..." (FleetFactory.createDroneFleet)
     * and "Ruinous ..." (createEncounterFleet, the rank-3 fleet). Nothing names 9.
     */
    static final String[] FACTION_NAMES = {"Player", "Independent", "F.E.R.", "T.A.", "O.S.C.", "Pirate",
            "Irohaem", "Quilentya", "I.M.", "", "Void", "Ruinous"};

    public final int saveSlotId;
    /** Set once onEnter has written the slot; the next update hands over to the game scene. */
    public boolean seeded;

    public NewGameScreen(int saveSlotId) {
        this.saveSlotId = saveSlotId;
    }

    /**
     * Writes every table of the slot that the game loads: factions, star systems, hyperpaths,
     * planets with their characters, and a current state holding one starting ship.
     */
    @Override
    public void onEnter() {
        GameDatabase.getInstance();
        GameDatabase.saveGameSlot = this.saveSlotId;

        Faction[] factions = new Faction[FACTION_COUNT];
        for (int i = 0; i < FACTION_COUNT; i++) {
            Faction faction = new Faction();
            faction.gameId = i;
            faction.name = FACTION_NAMES[i];
            faction.description = "";
            // The three the player can join (StoryDialogueScreen: 2, 3, 4); MissionSpawner makes 5
            // playable later. Relations stay all at peace: GalacticGameScene sets 1 and 0 at peace on
            // every load, and the story changes the rest.
            faction.playable = i >= 2 && i <= 4;
            factions[i] = faction;
            GameDatabase.getInstance().saveFaction(faction);
        }

        ShipCatalog.buildCatalog(factions);
        ShipCatalog.seedHyperpaths();

        LevelBuilder builder = new LevelBuilder(0);
        builder.sprites = factions;
        builder.nextId = 0;
        builder.buildScenario();

        // The starting fleet is the single default ship that SaveState.loadState also falls back
        // to.
        SaveState state = new SaveState();
        state.energy = this.saveSlotId;
        state.level = 0;
        FleetMember ship = new FleetMember();
        SceneSettings shipClass = ShipCatalog.shipSlotC;
        ship.typeIndex = shipClass.id;
        ship.equipmentIds = shipClass.configurations[0].positions;
        ship.slots = ShipCatalog.defaultModules((int) (shipClass.hull * 0.25F));
        ship.ammoLevels = new float[shipClass.armour.length];
        for (int i = 0; i < shipClass.armour.length; i++) {
            ship.ammoLevels[i] = shipClass.armour[i];
        }
        ship.variant = 0;
        state.units = new ArrayList();
        state.units.add(ship);
        // Credits and fuel as Mission70Dialog's fresh start seeds them: 20000 and a
        // full tank (its 8 fills the Raider). SaveState.loadState's fallback (0 fuel) is a penalty.
        state.credits = 20000;
        state.fuel = state.sumUnitValue();
        GameDatabase.getInstance().saveCurrentState(state);
        this.seeded = true;
    }

    @Override
    public void onLeave() {
    }

    @Override
    public void onReturn() {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void update(long time) {
        if (this.seeded) {
            this.seeded = false;
            GameController.resources.saveData.replaceState(new GalacticGameScene());
        }
    }

    @Override
    public boolean onTouch(MotionEvent event, float uiScaleX, float uiScaleY) {
        return true;
    }
}

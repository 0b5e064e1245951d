/*
 * Story mission 196 fires when the player is at location 34 and viewing the planet Yurt. tryStart
 * first marks the mission inactive in its manager. It then builds a dialog from a string array
 * resource and shows it with this object as listener, adds a new character to the planet's docked
 * list and hides the planet. Finally it replaces the duhula story flags with a done flag and calls
 * saveGame. The save string carries only missionStep, which load restores.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class DuhulaStoryMission extends Mission implements ResponseListener {
    public int missionStep = -1;
    public final String[] storyLines;

    public DuhulaStoryMission(StoryMissionManager missionManager) {
        super(missionManager);
        this.missionId = 196;
        // Read once at construction, and each array element becomes one dialog line in tryStart.
        this.storyLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission196);
    }

    @Override
    public final boolean tryStart(PlanetOverview event) {
        RingsBackdrop playerData = event.viewState;
        StoryMissionManager manager = this.owner;
        GalacticGameScene gameState = manager.game;
        // Runs only at location 34, on a planet named "Yurt", and when player day is at least
        // missionStep. Because missionStep starts at -1, any day of -1 or more passes until
        // load sets another value.
        if (gameState.playerState.currentStage.id != 34 || !playerData.config.planetName.equals("Yurt") || gameState.gameState.day < this.missionStep) {
            return false;
        }
        manager.setMissionActive(this.missionId, false);
        Planet planet = playerData.config;
        int i = 0;
        String[] stringArr = this.storyLines;
        DialogMessage[] dialogLines = new DialogMessage[stringArr.length];
        while (i < stringArr.length) {
            DialogMessage dialogLine = new DialogMessage();
            dialogLines[i] = dialogLine;
            // Every line gets kind 1 and the same portrait sprite and UV frame.
            dialogLine.kind = 1;
            dialogLine.text = stringArr[i];
            if (i >= 0) {
                dialogLine.portrait = ShipCatalog.busterSprite2;
                dialogLine.portraitUvs = ShipCatalog.characterAtlas3Frame10Uvs;
            }
            i++;
        }
        // This mission is passed as the listener, but its onResponse, onComplete and onReset
        // bodies are empty, so nothing here reacts to the dialog.
        event.tutorialOverlay.show(dialogLines, this);
        PlanetCharacter logan = new PlanetCharacter();
        logan.name = "Logan Thorn";
        logan.wealth = 68262;
        // Influence and fame are copied from the planet's type and subtype, so they vary with the
        // planet instead of being fixed values like the fields around them.
        logan.influence = planet.planetType;
        logan.fame = planet.planetSubtype;
        logan.origin = 2;
        logan.portraitIndex = 10;
        logan.faction = gameState.playerState.factions[1];
        logan.trust = 0;
        logan.relationship = 500;
        logan.role = 5;
        logan.kind = 0;
        logan.seedOffset = 4852;
        int[] traits = new int[1];
        traits[0] = 7;
        logan.traits = traits;
        planet.dockedShips.add(logan);
        planet.orbitPoints[7] = 1.1f;
        planet.isHidden = true;
        // Clears three in-progress story flags and adds the done flag, and saveGame runs only
        // after all the planet and flag changes are made.
        gameState.gameState.flags.remove("story-seenduhula");
        gameState.gameState.flags.remove("story-duhulastarted");
        gameState.gameState.flags.remove("story_duhulastolen");
        gameState.gameState.flags.add("story-duhuladone");
        gameState.saveGame();
        return true;
    }

    @Override
    public final void onResponse(ArtifactDialog choice) {
    }

    @Override
    public final void onComplete(int i, String str) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.missionStep, "@", "V1;");
    }

    @Override
    public final void load(String str) {
        int indexOf = str.indexOf(';');
        // Finds the first ';', extracts a piece with parseSubstring and parses the part before the
        // first '@' as an int, so the text must keep the layout toSaveString writes; a non-numeric
        // piece throws NumberFormatException.
        this.missionStep = Integer.parseInt(UiHelpers.parseSubstring(1, indexOf, indexOf, 1, str).split("@")[0]);
    }
}

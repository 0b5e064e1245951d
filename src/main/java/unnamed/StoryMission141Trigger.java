/*
 * Trigger 141 starts when the player views the named planet in sector level 10 on or after day
 * minProgress. It enables mission 142, switches itself off and shows the storymission141 dialog.
 * It then adds a new character to planet 378329 and hides that planet. Finally it writes the
 * planet to the database, adds a game flag and stores the fleet. minProgress is kept across saves
 * through toSaveString and load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission141Trigger extends Mission implements ResponseListener {
    public final String[] itemNames;
    public int minProgress;

    public StoryMission141Trigger(StoryMissionManager owner) {
        super(owner);
        this.minProgress = -1;
        this.missionId = 141;
        this.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission141);

    }

    @Override
    public final void onReset() {

    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minProgress, "@", "V1;");

    }

    @Override
    public final void load(String state) {
        int delimIdx = state.indexOf(';');
        String[] parts = UiHelpers.parseSubstring(1, delimIdx, delimIdx, 1, state).split("@");
        int index = 0;
        this.minProgress = Integer.parseInt(parts[index]);

    }

    @Override
    public final boolean tryStart(PlanetOverview overlay) {
        StoryMissionManager mm = this.owner;
        GalacticGameScene ctx = mm.game;
        RingsBackdrop viewState2 = overlay.viewState;
        if (ctx.playerState.currentStage.level == 10 && viewState2.config.planetName.equals("Dima I") && ctx.gameState.day >= this.minProgress) {
            // missionId + 1 is 142; it is enabled before this trigger is switched off.
            mm.setMissionActive(this.missionId+1, true);

            mm.setMissionActive(this.missionId, false);

            String[] dialogLines = this.itemNames;
            DialogMessage[] messages = new DialogMessage[dialogLines.length];

            for (int i = 0; i < dialogLines.length; i++) {
                DialogMessage message = new DialogMessage();
                messages[i] = message;
                message.text = dialogLines[i];
                message.kind = 1;
                // i >= 0 holds for every index, so all lines share one portrait.
                if (i >= 0) {
                    message.portrait = ShipCatalog.characterAtlas2Frame63Sprite;
                    message.portraitUvs = ShipCatalog.characterAtlas2Frame63Uvs;

                }

            }

            overlay.tutorialOverlay.show(messages, this);
            // 378329 is the same planet type that trigger 211's start check looks for.
            Planet surveyRescuePlanet = ctx.playerState.findCharacterById(378329);
            PlanetCharacter shipyardStaff = new PlanetCharacter();

            shipyardStaff.name = "Lana Park";
            shipyardStaff.wealth = 68260;
            // influence and fame copy the planet's type and subtype.
            shipyardStaff.influence = surveyRescuePlanet.planetType;
            shipyardStaff.fame = surveyRescuePlanet.planetSubtype;
            shipyardStaff.trust = 1;
            shipyardStaff.portraitIndex = 63;
            shipyardStaff.faction = ctx.playerState.factions[0];
            shipyardStaff.role = 2;
            shipyardStaff.relationship = 700;
            shipyardStaff.origin = 9;
            shipyardStaff.kind = 1;
            shipyardStaff.seedOffset = 997;
            shipyardStaff.customRole = "story-lanapark";
            // The character joins the planet's inFlightShips list, the planet is hidden, and then
            // both changes are written with GameDatabase.savePlanet.
            surveyRescuePlanet.inFlightShips.add(shipyardStaff);
            surveyRescuePlanet.isHidden = true;

            GameDatabase.getInstance().savePlanet(surveyRescuePlanet);

            ctx.gameState.flags.add("story-stationscientist");
            ctx.storeFleet();
            return true;

        }

        return false;

    }

    @Override
    public final void onComplete(int missionId, String factionKey) {

    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {

    }

}

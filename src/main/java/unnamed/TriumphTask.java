/*
 * Sets up a story transport job when its conditions are met. It builds a dialog from options,
 * fills a CargoMission for three armor upgrades with a 30000 bonus, adds it to the scene's
 * storyTracker and shows the dialog. Completing that dialog arms mission 65 with a start day.
 * minDay is the only value written to and read from the save string.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Fires at "Triumph" in a level-12 sector once gameState.day reaches minDay. It then
 * deactivates itself and queues a transport mission.
 */
public final class TriumphTask extends Mission implements ResponseListener {

    public String[] options;
    public int minDay;

    public TriumphTask(final StoryMissionManager m) {
        super(m);
    }

    @Override
    public final boolean tryStart(final PlanetOverview event) {
        String opts[] = this.options;
        GalacticGameScene x = this.owner.game;
        GalacticGameScene s = this.owner.game;
        if (x.playerState.currentStage.level == 12 && event.viewState.config.planetName.equals("Triumph") && s.gameState.day >= this.minDay) {
            StoryMissionManager manager = this.owner;
            manager.setMissionActive(missionId, false);
            DialogMessage[] lines = new DialogMessage[opts.length];
            for (int i = 0; i < opts.length; i++) {
                DialogMessage line = new DialogMessage();
                lines[i] = line;
                line.text = opts[i];
                line.kind = 1;
                // The condition always holds, so every line, the first included, gets the
                // portrait.
                if (i >= 0) {
                    line.portrait = ShipCatalog.characterAtlas2Frame27Sprite;
                    line.portraitUvs = ShipCatalog.characterAtlas2Frame27Uvs;
                }
            }
            GalacticGameScene scene = s;
            // Stage 40 and DSR-01 fill pendingGood and pendingFaction, while stage 8 and Peth
            // Minor fill systemId and previousFaction. A lookup that yields null makes the field
            // reads below throw NullPointerException.
            SectorInfo sec = (SectorInfo) scene.playerState.stagesById.get(40);
            String purple = GameController.resources.activity.getString(R.string.storymission64_transportitem);
            Planet planet = scene.playerState.findCharacterByName("DSR-01");
            SectorInfo source = (SectorInfo) scene.playerState.stagesById.get(8);
            Planet destDef = scene.playerState.findCharacterByName("Peth Minor");
            // transport mission started by this story step
            CargoMission manifest = new CargoMission();
            manifest.manifest = purple;
            manifest.hidden = 0;
            // storyId carries this mission's id, while missionId is set to -1.
            manifest.missionId = -1;
            manifest.storyId = missionId;
            manifest.faction = null;
            manifest.systemId = source.level;
            manifest.previousFaction = destDef.planetType;
            manifest.pendingGood = sec.level;
            manifest.pendingFaction = planet.planetType;
            manifest.goodIndex = ShipCatalog.armorUpgrade.id;
            manifest.quantity = 3;
            manifest.failureText = "";
            manifest.failureTextAlt = "";
            String progress = GameController.resources.activity.getString(R.string.storymission64_missionloading);
            manifest.progressText = progress;
            String success = GameController.resources.activity.getString(R.string.storymission64_missionsuccess);
            manifest.successText = success;
            manifest.bonus = 30000;
            String description = GameController.resources.activity.getString(R.string.storymission64_missiondescription);
            manifest.description = description;
            String title = GameController.resources.activity.getString(R.string.storymission64_missiontitle);
            manifest.title = title;
            // The job is added to the tracker before the dialog opens.
            scene.storyTracker.addMission(manifest);
            ArtifactDialog dlg = event.tutorialOverlay;
            dlg.show(lines, this);
            return true;
        }
        return false;
    }

    @Override
    public final void onResponse(final ArtifactDialog response) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void load(final String saveData) {
        // Only the first '@' token of the payload is read, as minDay; a non-numeric token throws
        // NumberFormatException.
        int sep = saveData.indexOf(59);
        String payload = UiHelpers.parseSubstring(1, sep, sep, 1, saveData);
        String[] tokens = payload.split("@");
        this.minDay = Integer.parseInt(tokens[0]);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minDay, "@", "V1;");
    }

    @Override
    public final void onComplete(final int choiceMade, final String text) {
        StoryMissionManager owner = this.owner;
        Mission mission = owner.getMission(65);
        // A missing mission 65 skips this step; otherwise startDay is set before the trigger is
        // activated.
        if (mission != null) {
            StoryMission65Trigger trigger = (StoryMission65Trigger) mission;
            // The target is one above day at the moment the dialog completes.
            trigger.startDay = owner.game.gameState.day + 1;
            owner.setMissionState(trigger, true);
        }
    }
}

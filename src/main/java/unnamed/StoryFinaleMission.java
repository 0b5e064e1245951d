/*
 * Story mission that fires when the planet named Earth is viewed while the current stage has level
 * 0, and then rewrites the campaign map for the finale. tryStart builds one dialog message per
 * itemNames line and hands three sectors to faction 2 and one to faction 8, with new slot values.
 * It also adds two story flags, raises faction 2's strength and level, saves, edits the two
 * Agrodome planets and shows the dialog with this object as listener. onResponse starts transition
 * (2, 6) only after a start has set finaleStarted. Only requiredProgress is saved.
 */
package unnamed;

public final class StoryFinaleMission extends Mission implements ResponseListener {
    public boolean finaleStarted;
    public String[] itemNames;
    public int requiredProgress;

    public StoryFinaleMission(final StoryMissionManager manager) {
        super(manager);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.requiredProgress, "@", "V1;");
    }

    @Override
    public final void load(final String s) {
        // 59 is the character code of ';'. The text that parseSubstring returns is split on '@'
        // and its first token is parsed, so a missing or non-numeric token throws
        // NumberFormatException.
        final int index = s.indexOf(59);
        String substring = UiHelpers.parseSubstring(1, index, index, 1, s);
        substring = substring.split("@")[0];
        this.requiredProgress = Integer.parseInt(substring);
    }

    @Override
    public final void onComplete(final int choice, final String text) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onResponse(final ArtifactDialog dialog) {
        final boolean finaleStarted = this.finaleStarted;
        if (finaleStarted) {
            dialog.startTransition(2, 6);
        }
    }

    @Override
    public final boolean tryStart(final PlanetOverview overview) {
        final String[] itemNames = this.itemNames;
        // Cleared first, so a call that returns false leaves onResponse doing nothing.
        this.finaleStarted = false;
        final GalacticGameScene game = this.owner.game;
        final GalacticGameScene game2 = this.owner.game;
        if (game.playerState.currentStage.level != 0 || !overview.viewState.config.planetName.equals("Earth")) {
            return false;
        }
        this.owner.setMissionActive(this.missionId, false);
        final DialogMessage[] array = new DialogMessage[itemNames.length];
        for (int i = 0; i < itemNames.length; ++i) {
            final DialogMessage message = new DialogMessage();
            array[i] = message;
            message.text = itemNames[i];
            message.kind = 1;
            if (i >= 0) {
                message.portrait = ShipCatalog.characterAtlas3Frame9Sprite;
                message.portraitUvs = ShipCatalog.characterAtlas3Frame9Uvs;
            }
        }
        // Sectors 8, 10 and 20 are read by index from stagesById and given faction 2 with new
        // values in slots 2 to 4, plus slot 8 for sectors 10 and 20, and each is then flagged.
        final SectorInfo sectorInfo = (SectorInfo) game2.playerState.stagesById.get(8);
        sectorInfo.stageRef = game2.playerState.factions[2];
        final int[] slots5 = sectorInfo.slots;
        slots5[3] = 778;
        slots5[4] = 1029;
        slots5[2] = 562;
        sectorInfo.flagged = true;
        final SectorInfo sectorInfo2 = (SectorInfo) game2.playerState.stagesById.get(10);
        sectorInfo2.stageRef = game2.playerState.factions[2];
        final int[] slots6 = sectorInfo2.slots;
        slots6[8] = 2058;
        slots6[3] = 778;
        slots6[4] = 1029;
        slots6[2] = 562;
        sectorInfo2.flagged = true;
        final SectorInfo sectorInfo3 = (SectorInfo) game2.playerState.stagesById.get(20);
        sectorInfo3.stageRef = game2.playerState.factions[2];
        final int[] slots7 = sectorInfo3.slots;
        slots7[8] = 2058;
        slots7[3] = 768;
        slots7[4] = 1029;
        slots7[2] = 562;
        sectorInfo3.flagged = true;
        // Sector 14 is fetched through getStage instead of stagesById, and gets faction 8 and new
        // values in slots 1, 2, 3, 4 and 8.
        final SectorInfo stage = game2.playerState.getStage(14);
        final int[] slots8 = stage.slots;
        slots8[2] = 532;
        slots8[1] = 306;
        slots8[8] = 2063;
        slots8[3] = 778;
        slots8[4] = 1029;
        stage.stageRef = game2.playerState.factions[8];
        stage.flagged = true;
        // Both story flags and the faction 2 changes are made before saveGame, so they are part of
        // that save.
        game2.gameState.flags.add("story-finishedfer");
        game2.gameState.flags.add("story-finishedphase1");
        game2.playerState.factions[2].strength = 950;
        game2.playerState.factions[2].level = 6;
        this.finaleStarted = true;
        // saveGame runs before the Agrodome edits below.
        game2.saveGame();
        final Planet agrodome1 = game2.playerState.findCharacterByName("Agrodome 1");
        final Planet agrodome2 = game2.playerState.findCharacterByName("Agrodome 2");
        agrodome1.metalStock = 5;
        agrodome2.metalStock = 6;
        RecordUtils.registerPair(agrodome1, agrodome2);
        overview.tutorialOverlay.show(array, this);
        return true;
    }
}

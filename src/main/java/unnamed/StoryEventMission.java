package unnamed;

/**
 * A story mission that a previous mission arms: once the day counter reaches minDay (and, where set, the fleet views planet planetId in system systemId) it shows its lines, if any, and switches itself off.
 */
public final class StoryEventMission extends Mission implements ResponseListener {
    /**
     * -1 lets the event fire at any non-negative counter until an arming mission sets it.
     */
    public int minDay = -1;
    /**
     * System (SectorInfo id) and planet (Planet.planetType) the event waits for; -1 means any.
     */
    public int systemId = -1;
    public int planetId = -1;
    public String[] missionTexts;

    public StoryEventMission(StoryMissionManager manager, int missionId) {
        super(manager);
        this.missionId = missionId;
    }

    @Override
    public final String toSaveString() {
        // load reads the fields back in this order.
        return UiHelpers.appendIntAndConcat(new StringBuilder().append(this.minDay).append("@").append(this.systemId).append("@"), this.planetId, "@", "V1;");
    }

    @Override
    public final void load(String data) {
        int separator = data.indexOf(';');
        String[] parts = UiHelpers.parseSubstring(1, separator, separator, 1, data).split("@");
        this.minDay = Integer.parseInt(parts[0]);
        this.systemId = Integer.parseInt(parts[1]);
        this.planetId = Integer.parseInt(parts[2]);
    }

    @Override
    public final boolean tryStart(PlanetOverview screen) {
        GalacticGameScene game = this.owner.game;
        if (game.gameState.day < this.minDay) {
            return false;
        }
        if (this.systemId != -1 && game.playerState.currentStage.id != this.systemId) {
            return false;
        }
        if (this.planetId != -1 && screen.viewState.config.planetType != this.planetId) {
            return false;
        }
        this.owner.setMissionActive(this.missionId, false);
        if (this.missionTexts != null && this.missionTexts.length > 0) {
            DialogMessage[] messages = new DialogMessage[this.missionTexts.length];
            for (int i = 0; i < messages.length; i++) {
                messages[i] = new DialogMessage();
                messages[i].text = this.missionTexts[i];
                messages[i].kind = 1;
            }
            screen.tutorialOverlay.show(messages, this);
        }
        return true;
    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {
    }

    @Override
    public final void onComplete(int id, String text) {
    }
}

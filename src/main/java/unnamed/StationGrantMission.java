/*
 * A story mission whose tryStart hands over to the next mission id, reconfigures planet 378329 and
 * its stage, then saves the game; progress is only persisted and restored in this class.
 */
package unnamed;

public final class StationGrantMission extends Mission implements ResponseListener {
    public int progress;

    public StationGrantMission(StoryMissionManager manager) {
        super(manager);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {
    }

    @Override
    public final void load(String str) {
        int indexOf = str.indexOf(59);
        this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, indexOf, indexOf, 1, str).split("@")[0]);
    }

    @Override
    public final void onComplete(int i, String str) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean tryStart(PlanetOverview event) {
        // Returns false when the overview shows planet 378329 itself, so the grant only happens
        // from another planet.
        if (event.viewState.config.planetType == 378329) {
            return false;
        }
        // The next mission is enabled and this one disabled before the planet is changed.
        this.owner.setMissionActive(this.missionId + 1, true);
        GalacticGameScene game = this.owner.game;
        this.owner.setMissionActive(this.missionId, false);
        // The planet is given fixed stock and tax values and hidden. Its stage, looked up by the
        // planet's subtype, gets new flag bits, radius 1 and slot 1 set to 306.
        Planet planet = game.playerState.findCharacterById(378329);
        planet.taxRate = 100;
        planet.population = 43;
        planet.fuelStock = 13;
        planet.metalStock = 0;
        planet.baseValue = 1L;
        planet.isHidden = true;
        SectorInfo stage = (SectorInfo) game.playerState.stagesById.get(planet.planetSubtype);
        stage.extra.bit0 = true;
        stage.extra.bit1 = false;
        stage.extra.bit4 = false;
        stage.extra.bit5 = true;
        stage.radius = 1;
        stage.slots[1] = 306;
        stage.flagged = true;
        // saveGame runs last, after every change above has been made.
        game.saveGame();
        return true;
    }
}

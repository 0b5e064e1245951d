/*
 * Story step that schedules mission 14 and reshapes faction relations once its location and day
 * checks pass. tryStart enables mission 14, switches itself off, makes factions 3 and 4 hostile to
 * faction 0, sets faction 2's strength and standing and saves the factions before it shows the
 * dialog. When the dialog answers, onResponse starts a transition on it; requiredLevel is the only
 * saved field.
 */
package unnamed;

public final class EarthStoryStep extends Mission implements ResponseListener {
    public int requiredLevel;
    public String[] messages;
    
    public EarthStoryStep(StoryMissionManager owner) {
        super(owner);
    }
    
    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), requiredLevel, "@", "V1;");
    }
    
    @Override
    public final void onResponse(ArtifactDialog dialog) {
        // Both arguments are 2; this is the only story step whose response moves the dialog on.
        dialog.startTransition(2, 2);
    }
    
    @Override
    public final void load(String save) {
        // 59 is ';'
        int separator = save.indexOf(59);
        String values = UiHelpers.parseSubstring(1, separator, separator, 1, save);
        String[] parts = values.split("@");
        requiredLevel = Integer.parseInt(parts[0]);
    }

    @Override
    public final boolean tryStart(PlanetOverview state) {
        String[] dialog = messages;
        StoryMissionManager owner = this.owner;
        GalacticGameScene game = owner.game;
        GalacticGameScene session = this.owner.game;
        
        // Starts only in system 0, at the planet named Earth, with day of at least
        // requiredLevel.
        if(game.playerState.currentStage.id != 0) return false;
        if(!state.viewState.config.planetName.equals("Earth")) return false;
        // Example: with requiredLevel 12, day 11 returns false.
        if(session.gameState.day < requiredLevel) return false;
        
        // The cast throws if mission 14 is not a TransportItemMission. minTurn is set one past the
        // current day.
        TransportItemMission shifted = (TransportItemMission)owner.getMission(14);
        // Example: on day 10, mission 14 gets minTurn 11.
        shifted.minTurn = owner.game.gameState.day + 1;
        owner.setMissionState(shifted, true);
        owner.setMissionActive(missionId, false);
        
        DialogMessage[] messages = new DialogMessage[dialog.length];
        for(int i = 0; i < dialog.length; i++) {
            DialogMessage message = new DialogMessage();
            messages[i] = message;
            messages[i].text = dialog[i];
            messages[i].kind = 1;
            
            if(i < 0) continue;
            
            messages[i].portrait = ShipCatalog.altMeshB2;
            messages[i].portraitUvs = ShipCatalog.altUvC2;
        }
        
        // Changes go to playerState.factions and are then saved by saveFactions(false); indices 2
        // to 4 must exist in the factions array.
        session.playerState.factions[3].setHostileTo(0);
        session.playerState.factions[4].setHostileTo(0);
        
        Faction faction = session.playerState.factions[2];
        faction.strength = 750;
        faction.standing = 2;
        session.saveFactions(false);
        
        state.tutorialOverlay.show(messages, this);
        return true;
    }

    @Override
    public final void onComplete(int missionId, String data) {}

    @Override
    public final void onReset() {}
}

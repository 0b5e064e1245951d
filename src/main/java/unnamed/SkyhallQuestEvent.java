/*
 * A one-off story event that starts when the player opens the Skyhall station while in system 6.
 * Its save text carries a single progress integer, which load reads back as the first
 * "@"-separated field after the ";". When it starts, it schedules mission step 32, deactivates
 * itself and shows its dialog lines through the planet's tutorial overlay.
 */
package unnamed;

public final class SkyhallQuestEvent extends Mission implements ResponseListener {
    public String[] dialogLines;
    public int progress;

    public SkyhallQuestEvent(StoryMissionManager owner) {
        super(owner);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), progress, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog data) {

    }

    @Override
    public final void load(String s) {
        int pos = s.indexOf(';');
        String data = UiHelpers.parseSubstring(1, pos, pos, 1, s);
        String[] fields = data.split("@");
        int m = 0;
        // Only the first field is read. Any further fields in the saved text are ignored.
        progress = Integer.parseInt(fields[m++]);
    }

    /*
    Starts the Skyhall dialog when the event targets the Skyhall station in system 6.
    Returns false if another handler should take the event.
     */
    @Override
    public final boolean tryStart(PlanetOverview n) {
        // Precondition: dialogLines must be set before the event can start. A null array fails
        // here, and an empty one shows no messages.
        final String[] dialog = dialogLines;
        final StoryMissionManager owner = this.owner;
        final GalacticGameScene scene = owner.game;
        if (scene.playerState.currentStage.id != 6 || !n.viewState.config.planetName.equals("Skyhall"))
            return false;
        // Hands over to the next step at one past the current day, then removes this
        // event by its key.
        SkyhallMissionStep step = (SkyhallMissionStep) owner.getMission(32);
        step.requiredReputation = scene.gameState.day + 1;
        owner.setMissionState(step, true);
        owner.setMissionActive(this.missionId, false);
        DialogMessage[] messages = new DialogMessage[dialog.length];
        for (int index = 0; index < dialog.length; index++) {
            DialogMessage result = new DialogMessage();
            messages[index] = result;
            result.text = dialog[index];
            result.kind = 1;
            // Only the middle lines carry the portrait. With four lines, indices 1 and 2 get it,
            // while the first and last show none.
            if (index >= 1 && index < dialog.length - 1) {
                result.portrait = ShipCatalog.altMeshJ2;
                result.portraitUvs = ShipCatalog.altUvK2;
            }
        }
        // The event passes itself as the response listener. onResponse does nothing.
        n.tutorialOverlay.show(messages, this);
        return true;
    }

    @Override
    public final void onComplete(int r, String s) {

    }

    @Override
    public final void onReset() {

    }
}

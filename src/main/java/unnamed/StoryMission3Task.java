/*
 * Story step on the planet "Earth" in a level-0 sector that offers a two-button choice and answers
 * it. tryStart opens the choice dialog with state 0. The first onResponse acts on the answer: it
 * updates mission 4, the journal and either credits or faction relations, saves, and reopens the
 * same dialog with the reply. It sets state to 1, so any further response only keeps state at 1.
 * choiceIndex and choiceValue round-trip through the save string and are passed on to mission 4.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission3Task extends Mission implements ResponseListener {

    public String[] options;
    public int state;
    public int choiceIndex;
    public int choiceValue;

    public StoryMission3Task(final StoryMissionManager m) {
        super(m);
    }

    @Override
    public final boolean tryStart(final PlanetOverview event) {
        String myopt[] = this.options;
        StoryMissionManager mgr = this.owner;
        GalacticGameScene gameContext = mgr.game;
        boolean valid = false;
        if (gameContext.playerState.currentStage.level == 0 && event.viewState.config.planetName.equals("Earth")) {
            valid = true;
        }
        if (!valid) return false;
        this.state = 0;
        DialogMessage[] lines = new DialogMessage[myopt.length];
        for (int i = 0; i < myopt.length; i++) {
            DialogMessage entry = new DialogMessage();
            lines[i] = entry;
            entry.text = myopt[i];
            entry.kind = 1;
            // The first line has no portrait; from the third line on, each line also carries the
            // two button labels.
            if (i > 0) {
                entry.portrait = ShipCatalog.characterAtlas2Frame5Sprite;
                entry.portraitUvs = ShipCatalog.characterAtlas2Frame5Uvs;
                if (i > 1) {
                    lines[i].positiveLabel = GameController.resources.activity.getString(R.string.storymission3_buttonlabel1);
                    lines[i].negativeLabel = GameController.resources.activity.getString(R.string.storymission3_buttonlabel2);
                }
            }
        }
        ArtifactDialog dlg = event.tutorialOverlay;
        dlg.show(lines, this);
        return true;
    }

    @Override
    public final void load(final String saveData) {
        // Reads the first two '@' tokens of the payload; fewer tokens throws
        // ArrayIndexOutOfBoundsException, and a non-numeric one throws NumberFormatException.
        int sep = saveData.indexOf(59);
        String payload = UiHelpers.parseSubstring(1, sep, sep, 1, saveData);
        String[] tokens = payload.split("@");
        this.choiceIndex = Integer.parseInt(tokens[0]);
        this.choiceValue = Integer.parseInt(tokens[1]);
    }

    @Override
    public final String toSaveString() {
        // choiceIndex is written first so that load reads it as token 0.
        StringBuilder sb = new StringBuilder();
        sb.append(this.choiceIndex);
        sb.append("@");
        return UiHelpers.appendIntAndConcat(sb, this.choiceValue, "@", "V1;");
    }

    @Override
    public final void onResponse(final ArtifactDialog response) {
        // Responses to the reply dialog land here; the first response arrives with the state 0 set
        // by tryStart.
        if (this.state != 0) { this.state = 1; return; }
        int missionId = this.missionId;
        StoryMissionManager missionMgr = this.owner;
        missionMgr.setMissionActive(missionId, false);
        GalacticGameScene game = missionMgr.game;
        // Assumes mission 4 exists and is a StoryMission4Trigger. The trigger gets the saved
        // values plus 1 for the right-hand button (0 otherwise) before it is activated.
        StoryMission4Trigger trigger = (StoryMission4Trigger) missionMgr.getMission(4);
        trigger.systemId = this.choiceIndex;
        trigger.planetId = this.choiceValue;
        trigger.choice = response.pressedRight ? 1 : 0;
        missionMgr.setMissionState(trigger, true);
        String[] lines;
        if (response.pressedRight) {
            lines = GameController.resources.activity.getResources().getStringArray(R.array.storymission3_bluff);
            SaveState palState = game.gameState;
            // credits is offset by 25000 when the player bluffs.
            palState.credits += 25000;
            game.storeFleet();
            String tag = GameController.resources.activity.getString(R.string.journal_tag_johnson);
            // The matching journal entries take the current day as their level.
            int health = palState.day;
            String msg = GameController.resources.activity.getString(R.string.storymission3_journal_lie);
            // update the matching journal entries
            for (int j = 0; j < palState.events.size(); j++) {
                SaveRecord rec = (SaveRecord) palState.events.get(j);
                if (rec.gameId.equals(tag)) {
                    rec.timestamp = msg;
                    rec.level = health;
                    rec.autoSave = false;
                }
            }
        } else {
            lines = GameController.resources.activity.getResources().getStringArray(R.array.storymission3_truth);
            // Telling the truth shifts three faction relations by +100, +50 and -50 instead of
            // paying credits.
            game.playerState.factions[2].changeRelation(100);
            game.playerState.factions[4].changeRelation(50);
            game.playerState.factions[3].changeRelation(-50);
            SaveState palState = game.gameState;
            String tag = GameController.resources.activity.getString(R.string.journal_tag_johnson);
            int health = palState.day;
            String msg = GameController.resources.activity.getString(R.string.storymission3_journal_truth);
            for (int j = 0; j < palState.events.size(); j++) {
                SaveRecord rec = (SaveRecord) palState.events.get(j);
                if (rec.gameId.equals(tag)) {
                    rec.timestamp = msg;
                    rec.level = health;
                    rec.autoSave = false;
                }
            }
        }
        DialogMessage[] replyLines = new DialogMessage[lines.length];
        for (int i = 0; i < lines.length; i++) {
            DialogMessage line = new DialogMessage();
            replyLines[i] = line;
            line.text = lines[i];
            line.kind = 1;
            // All reply lines but the last carry the portrait.
            if (i <= lines.length - 2) {
                line.portrait = ShipCatalog.characterAtlas2Frame5Sprite;
                line.portraitUvs = ShipCatalog.characterAtlas2Frame5Uvs;
            }
        }
        // Missions and factions are saved before the reply is shown, and state becomes 1 so the
        // reply's own response ends the exchange.
        missionMgr.saveMissions();
        game.saveFactions(false);
        response.show(replyLines, this);
        this.state = 1;
    }

    @Override
    public final void onComplete(final int choiceMade, final String text) {
    }
}

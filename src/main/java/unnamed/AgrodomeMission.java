/*
 * Runs once the player is at Otak's World in system 24 and the day has reached startDay. It then
 * hands control to mission 105, deactivates itself, links two agrodome planets, adds a Mission4
 * quest pointing at Jewel and plays the dialog from string array storymission104. The dialog lines
 * are loaded once in the constructor, so GameController.resources must be ready before the owner
 * builds this mission. Only startDay is saved and restored.
 */
package unnamed;

import android.content.res.Resources;

import com.jaltenex.spacerpg4.R;

/**
 * Story mission 104, started on landing at Otak's World.
 */
public final class AgrodomeMission extends Mission implements ResponseListener {

    public final String[] messages;
    /**
     * With -1 the start check passes for any day of -1 or more, until load restores a saved
     * value.
     */
    public int startDay = -1;

    public AgrodomeMission(StoryMissionManager owner) {
        super(owner);
        this.missionId = 104;

        Resources res = GameController.resources.activity.getResources();
        this.messages = res.getStringArray(R.array.storymission104);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), startDay, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog response) {
    }

    @Override
    public final void load(String flag) {
        // Only the first "@" field is read; a save written by toSaveString restores startDay, and
        // a non-integer field makes Integer.parseInt throw NumberFormatException.
        int separator = flag.indexOf(';');
        flag = UiHelpers.parseSubstring(1, separator, separator, 1, flag);
        String[] split = flag.split("@");
        this.startDay = Integer.parseInt(split[0]);
    }

    @Override
    public final void onComplete(int missionId, String uniqueId) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean tryStart(PlanetOverview context) {
        StoryMissionManager o = this.owner;
        GalacticGameScene g = o.game;
        GalacticGameScene s = o.game;
        // Any failed check returns false before state changes, so the mission stays active and is
        // tried again on a later call.
        if (g.playerState.currentStage.id != 24) {
            return false;
        }
        if (!context.viewState.config.planetName.equals("Otak's World")) {
            return false;
        }
        if (s.gameState.day < this.startDay) {
            return false;
        }

        // Activate the following mission and deactivate this one.
        int nextMissionId = this.missionId + 1;
        o.setMissionActive(nextMissionId, true);
        o.setMissionActive(this.missionId, false);

        // Now just apply the message.
        String[] dialogs = this.messages;
        int count = dialogs.length;
        DialogMessage[] lines = new DialogMessage[count];
        for (int i = 0; i < count; i++) {
            DialogMessage dialogLine = new DialogMessage();
            lines[i] = dialogLine;
            lines[i].text = dialogs[i];
            lines[i].kind = 1;
            if (i == 1) {
                lines[i].portrait = ShipCatalog.characterAtlas2Frame40Sprite;
                lines[i].portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
            } else if (i >= 2) {
                lines[i].portrait = ShipCatalog.characterAtlas2Frame38Sprite;
                lines[i].portraitUvs = ShipCatalog.characterAtlas2Frame38Uvs;
            }
        }

        Planet agrodome1 = s.playerState.findCharacterByName("Agrodome 1");
        Planet agrodome2 = s.playerState.findCharacterByName("Agrodome 2");
        // Both agrodomes get fixed metal stocks, 5 and 6, before RecordUtils.registerPair links
        // them.
        agrodome1.metalStock = 5;
        agrodome2.metalStock = 6;
        RecordUtils.registerPair(agrodome1, agrodome2);

        SectorInfo plantB = (SectorInfo) s.playerState.stagesById.get(3);
        Planet jewel = s.playerState.findCharacterByName("Jewel");
        GameContext ctx = GameController.resources;
        Mission4 quest = new Mission4(1);
        quest.manifest = "";
        quest.hidden = 0;
        quest.description = ctx.activity.getString(R.string.storymission104_missiondescription);
        quest.title = ctx.activity.getString(R.string.storymission104_missiontitle);
        quest.missionId = -1;
        quest.storyId = this.missionId;
        quest.faction = null;
        quest.bonus = 0;
        // The quest is placed by the level of stage 3 and the planet type of Jewel; storyId ties
        // it back to mission 104 while missionId stays -1.
        quest.systemId = plantB.level;
        quest.triggerStage = jewel.planetType;
        quest.failMessage = "";
        quest.failMessageAlt = "";
        quest.successMessage = "";
        quest.quantity = 0;
        quest.targetItem = ShipCatalog.foodCommodity.id;

        s.storyTracker.addMission(quest);

        context.tutorialOverlay.show(lines, this);

        return true;
    }

}

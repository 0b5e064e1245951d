/*
 * One-shot timer driven by onTime, whose constructor picks the behaviour. It either moves a sprite
 * that follows the player ship while spinning and shrinking, or counts down to a dialog and then
 * advances a mission. kind selects the switch branch, and subject and target hold the objects that
 * branch casts back to. Once done is set, onTime does nothing more.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class TimedEvent implements TimeListener {
    public final int kind;
    public final Object subject;
    public final Object target;
    public boolean done;
    /**
     * Counts up from 0 for kind 0 and down for the other kinds; after adding the long deltaTime it
     * is cast back to int.
     */
    public int timer;

    public TimedEvent(PsychicEffect effect, SpriteNode sprite) {
        this.kind = 0;
        this.subject = effect;
        this.target = sprite;
        this.done = false;
        this.timer = 0;
    }

    public TimedEvent(Mission3 mission, GalacticGameScene scene) {
        this.kind = 1;
        this.subject = mission;
        this.target = scene;
        this.done = false;
        this.timer = 5000;
    }

    public TimedEvent(MissionScript callback, GalacticGameScene scene) {
        this.kind = 2;
        this.subject = callback;
        this.target = scene;
        this.done = false;
        this.timer = 4000;
    }

    public TimedEvent(ScriptedMission challenge, GalacticGameScene scene) {
        this.kind = 3;
        this.subject = challenge;
        this.target = scene;
        this.done = false;
        // A timeLimit of zero or less fires on the first call with a positive deltaTime.
        this.timer = challenge.timeLimit;
    }

    @Override
    public final void onTime(long deltaTime) {
        int kind = this.kind;
        GameContext resources = GameController.resources;
        Object subject = this.subject;
        Object target = this.target;
        switch (kind) {
            case 0:
                if (!this.done) {
                    // The sprite follows the ship body, rotating 0.05 and shrinking by 1 on each
                    // call regardless of deltaTime. With calls of 16, the timer passes 1000 on the
                    // 63rd call, at 1008.
                    this.timer = (int) ((long) this.timer + deltaTime);
                    SpriteNode sprite = (SpriteNode) target;
                    SpriteNode shipSprite = ((PsychicEffect) subject).game.playerShip.body;
                    sprite.positionX = shipSprite.positionX;
                    sprite.positionY = shipSprite.positionY;
                    sprite.rotation = (float) ((double) sprite.rotation + 0.05);
                    sprite.scale -= 1.0F;
                    sprite.scaleY -= 1.0F;
                    sprite.onTime(deltaTime);
                    if (this.timer > 1000) {
                        this.done = true;
                    }
                }
                break;
            case 1:
                if (!this.done) {
                    this.timer = (int) ((long) this.timer - deltaTime);
                    // Fires only once the timer goes below zero: from 5000 in steps of 16, 312
                    // calls leave 8 and the 313th gives -8.
                    if (this.timer < 0) {
                        this.done = true;
                        DialogMessage[] dialogMessage;
                        (dialogMessage = new DialogMessage[1])[0] = new DialogMessage();
                        dialogMessage[0].title = resources.activity.getString(R.string.ui_popup_missionprogress);
                        dialogMessage[0].text = (String) ((Mission3) subject).labels;
                        dialogMessage[0].kind = 2;
                        ((GalacticGameScene) target).touchOverlay.show(dialogMessage, null);
                    }
                }
                break;
            case 2: {
                MissionScript script = (MissionScript) subject;
                GalacticGameScene scene = (GalacticGameScene) target;
                if (!this.done) {
                    this.timer = (int) ((long) this.timer - deltaTime);
                    if (this.timer < 0) {
                        this.done = true;
                        String[] lines = resources.activity.getResources().getStringArray(R.array.storymission190_north);
                        DialogMessage[] messages = new DialogMessage[lines.length];

                        for (int index = 0; index < lines.length; ++index) {
                            messages[index] = new DialogMessage();
                            messages[index].text = lines[index];
                            messages[index].kind = 1;
                            // Only the second line carries a portrait.
                            if (index == 1) {
                                messages[index].portrait = ShipCatalog.characterAtlas3Frame6Sprite;
                                messages[index].portraitUvs = ShipCatalog.characterAtlas3Frame6Uvs;
                            }
                        }

                        scene.touchOverlay.show(messages, null);
                        // The script's system and target come from the planet found by a fixed id.
                        // The script restarts at stage 4 with lastEventId reset before onStart
                        // runs.
                        Planet planet = scene.playerState.findCharacterById(378329);
                        script.systemId = planet.planetSubtype;
                        script.targetId = planet.planetType;
                        script.stage = 4;
                        script.lastEventId = -1;
                        script.onStart(scene);
                    }
                }
                break;
            }
            default: {
                GalacticGameScene scene = (GalacticGameScene) target;
                ScriptedMission mission = (ScriptedMission) subject;
                if (!this.done) {
                    this.timer = (int) ((long) this.timer - deltaTime);
                    if (this.timer < 0) {
                        DialogMessage[] messages;
                        (messages = new DialogMessage[1])[0] = new DialogMessage();
                        messages[0].title = resources.activity.getString(R.string.ui_popup_missionprogress);
                        messages[0].text = mission.tag;
                        messages[0].kind = 1;
                        scene.touchOverlay.show(messages, null);
                        // done is set before onStart runs.
                        this.done = true;
                        mission.onStart(scene);
                        // onStart() still sees the old location and event. The mission then moves
                        // on to the system it waited for and the pending event becomes its success
                        // event; both pending fields are cleared to -1, copied before cleared.
                        mission.systemId = mission.requiredLocation;
                        mission.successEvent = mission.lastEvent;
                        mission.requiredLocation = -1;
                        mission.lastEvent = -1;
                    }
                }
            }
        }
    }
}

/*
 * Runs timed story and tutorial dialogs, with one behaviour per instance chosen by kind. Each
 * onTime call moves timer by dt. When the kind's condition is met, it builds DialogMessage arrays
 * from string resources and shows them on an ArtifactDialog. Kinds 0 to 3 read owner as a
 * GalacticGameScene; any other kind, including the 4 set by the PsyBallProjectile constructor,
 * reads owner as that projectile. Only kind 3 passes itself as the dialog's listener, so onTime
 * and onResponse share the tutorial's progress through the scene's SaveState.tutorialStep.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryEvent implements TimeListener, ResponseListener{
    /**
     * Selects the branch taken in onTime and is fixed at construction.
     */
    public final int kind;
    /**
     * Counts down for kinds 0, 1 and the default branch, which fire once it drops below zero, and
     * counts up for kind 2. Kind 3 runs a step only once it is zero or less. The int constructor
     * leaves it 0, so a countdown kind fires on the first onTime with positive dt.
     */
    public int timer;
    /**
     * Holds a GalacticGameScene for kinds 0 to 3 and a PsyBallProjectile otherwise. The int
     * constructor leaves it null, so it must be set before onTime or onResponse runs.
     */
    public Object owner;
    /**
     * For kinds 0, 1, 2 and the default branch, true means the one-shot dialog is done and later
     * calls do nothing. Kind 3 reads it the other way: steps run only while it is true.
     */
    public boolean finished;

    public StoryEvent(int kind) {
        this.kind = kind;
    }

    /**
     * Builds a default-branch event that shows the projectile's bodyText once 3000 units of dt
     * have passed.
     */
    public StoryEvent(PsyBallProjectile psyball) {
        this.kind = 4;
        owner = psyball;
        timer = 3000;
        finished = false;
    }

    @Override
    public final void onTime(long dt) {
        int kind = this.kind;
        GameContext context = GameController.resources;
        switch (kind) {
            case 0:
                if (!finished) {
                    // Example: with timer 1000 and dt 400, the dialog fires on the third call,
                    // when timer reaches -200. Reaching exactly 0 does not fire it.
                    timer -= dt;
                    if (timer < 0) {
                        finished = true;
                        ArtifactDialog dialog = ((GalacticGameScene) owner).touchOverlay;
                        DialogMessage[] messages = new DialogMessage[1];
                        messages[0] = new DialogMessage();
                        messages[0].text = context.activity.getString(R.string.storymission123_dria);
                        messages[0].kind = 1;
                        dialog.show(messages, null);
                    }
                }
                break;
            case 1:
                if (!finished) {
                    timer -= dt;
                    if (timer < 0) {
                        ArtifactDialog dialog = ((GalacticGameScene) owner).touchOverlay;
                        // The storymission45_levin array must hold at least two entries, and both
                        // are shown with the same portrait.
                        String[] lines = context.activity.getResources().getStringArray(R.array.storymission45_levin);
                        DialogMessage m1 = new DialogMessage();
                        m1.text = lines[0];
                        m1.kind = 1;
                        m1.portrait = ShipCatalog.characterAtlas2Frame24Sprite;
                        m1.portraitUvs = ShipCatalog.characterAtlas2Frame24Uvs;
                        DialogMessage m2 = new DialogMessage();
                        m2.text = lines[1];
                        m2.kind = 1;
                        m2.portrait = m1.portrait;
                        m2.portraitUvs = m1.portraitUvs;
                        DialogMessage[] messages = new DialogMessage[2];
                        messages[0] = m1;
                        messages[1] = m2;
                        dialog.show(messages, null);
                        finished = true;
                    }
                }
                break;
            case 2:
                if (!finished) {
                    timer = (int) (timer + dt);
                    // The dialog shows only if timer lands strictly between 3000 and 9000 on some
                    // call. Setting it to 999999 then lets the check below finish the event in the
                    // same call. If one dt carries timer from 3000 or less to 9000 or more, no
                    // dialog shows, and the event finishes once timer exceeds 9999.
                    if (timer > 3000 && timer < 9000) {
                        ArtifactDialog dialog = ((GalacticGameScene) owner).touchOverlay;
                        DialogMessage[] messages = new DialogMessage[1];
                        messages[0] = new DialogMessage();
                        messages[0].text = context.activity.getString(R.string.storymission87_battlestartmessage);
                        messages[0].kind = 1;
                        dialog.show(messages, null);
                        timer = 999999;
                    }
                    if (timer > 9999)
                        finished = true;
                }
        break;
        case 3:
            ArtifactDialog dialog = ((GalacticGameScene) owner).touchOverlay;
            GalacticGameScene thegg = ((GalacticGameScene) owner);
            HudLayout timers = thegg.timers;
            SaveState state = thegg.gameState;
            // The HUD selection mirrors the tutorial step kept in state.tutorialStep on every call, even
            // when no step runs.
            timers.selectedIndex = state.tutorialStep ;
                    // onResponse clears finished when the player declines the welcome dialog,
                    // which stops this branch. While timer is positive, the branch only counts it
                    // down, which delays the next step.
                    if (finished) {
                if (timer > 0)
                    timer -= dt;
                else if (state.tutorialStep == 0) {
                    // Steps 0 and 1 leave state.tutorialStep unchanged here, because onResponse advances
                    // them. Until a response arrives, this method shows the same dialog again on
                    // each call.
                    DialogMessage[] messages = new DialogMessage[1];
                    messages[0] = new DialogMessage();
                    messages[0].title = "";
                    messages[0].text = context.activity.getString(R.string.ui_tutorial_welcome_text);
                    messages[0].kind = 1;
                    messages[0].portrait = ShipCatalog.characterAtlas1Frame0Sprite;
                    messages[0].portraitUvs = ShipCatalog.characterAtlas1Frame0Uvs;
                    // Only this step offers two buttons, and onResponse reads caller.pressedRight
                    // to choose between starting and skipping the tutorial.
                    messages[0].positiveLabel = context.activity.getString(R.string.ui_tutorial_welcome_button_yes);
                    messages[0].negativeLabel = context.activity.getString(R.string.ui_tutorial_welcome_button_no);
                    messages[0].confirmDelay = 25;
                    dialog.show(messages, this);
                } else if (state.tutorialStep == 1) {
                    DialogMessage[] messages = new DialogMessage[1];
                    messages[0] = new DialogMessage();
                    messages[0].title = "";
                    messages[0].text = context.activity.getString(R.string.ui_tutorial_stage1);
                    messages[0].kind = 1;
                    messages[0].portrait = ShipCatalog.characterAtlas1Frame0Sprite;
                    messages[0].portraitUvs = ShipCatalog.characterAtlas1Frame0Uvs;
                    dialog.show(messages, this);

                    // Brings the scene's clock forward for this step. When step 1 gets its
                    // response, onResponse restores scale 4000, alpha 0.6 and layer 8.
                    SpriteNode clock = thegg.timers.rootGroup.backChild;
                    clock.scale = 4805;
                    clock.alpha = 1.0f;
                    clock.layer = 4;

                    // A white sprite whose child 14 is tinted green and handed, together with this
                    // event, to an AiBehavior2 added to the scene's interdictions.
                    Sprite3 indicator = new Sprite3(false, 300, 300, 200, 200, 3500, 1, 1.0f, true, false);
                    indicator.setTexture(context.ui .findSlot(R.drawable.white));
                    indicator.setTexCoords(new float[]{
                            -1,-1, -1,1, 1,1,
                            -1,-1, 1,1, 1,-1,
                    });
                    indicator.mode = 4;
                    SpriteNode cursor = indicator.getChild(14);
                    cursor.rotation = 0;
                    cursor.color = GameUtil.packRgb(0,210,0);
                    thegg.interdictions.add(new AiBehavior2(this, cursor));

                } else if (state.tutorialStep == 3) {
                    // Steps 3, 5 and 7 advance state.tutorialStep before showing, so each dialog is shown
                    // once. The even values between them are not handled here. 9999 ends the
                    // sequence because no branch matches it.
                    state.tutorialStep = 4;
                    DialogMessage[] messages = new DialogMessage[1];
                    messages[0] = new DialogMessage();
                    messages[0].title = "";
                    messages[0].text = context.activity.getString(R.string.ui_tutorial_stage2);
                    messages[0].kind = 1;
                    messages[0].portrait = ShipCatalog.characterAtlas1Frame0Sprite;
                    messages[0].portraitUvs = ShipCatalog.characterAtlas1Frame0Uvs;
                    dialog.show(messages, this);
                } else if (state.tutorialStep ==  5) {
                    state.tutorialStep = 6;
                    DialogMessage[] messages = new DialogMessage[1];
                    messages[0] = new DialogMessage();
                    messages[0].title = "";
                    messages[0].text = context.activity.getString(R.string.ui_tutorial_stage4);
                    messages[0].kind = 1;
                    messages[0].portrait = ShipCatalog.characterAtlas1Frame0Sprite;
                    messages[0].portraitUvs = ShipCatalog.characterAtlas1Frame0Uvs;
                    dialog.show(messages, this);
                } else if (state.tutorialStep ==  7) {
                    // 9999 is also the value onResponse stores when the welcome dialog is
                    // declined.
                    state.tutorialStep = 9999;
                    DialogMessage[] messages = new DialogMessage[2];
                    messages[0] = new DialogMessage();
                    messages[0].title = "";
                    messages[0].text = context.activity.getString(R.string.ui_tutorial_stage5);
                    messages[0].kind = 1;
                    messages[0].portrait = ShipCatalog.characterAtlas1Frame0Sprite;
                    messages[0].portraitUvs = ShipCatalog.characterAtlas1Frame0Uvs;
                    messages[1] = new DialogMessage();
                    messages[1].title = "";
                    messages[1].text = context.activity.getString(R.string.ui_tutorial_stage6);
                    messages[1].kind = 1;
                    messages[1].portrait = ShipCatalog.characterAtlas1Frame0Sprite;
                    messages[1].portraitUvs = ShipCatalog.characterAtlas1Frame0Uvs;
                    dialog.show(messages, this);
                }
            }
            break;
        default:
            // Here owner is a PsyBallProjectile, and the dialog goes to that projectile's game
            // overlay.
            if (!finished) {
                timer -= dt;
                if (timer < 0) {
                    DialogMessage[] messages = new DialogMessage[1];
                    messages[0] = new DialogMessage();
                    messages[0].title = context.activity.getString(R.string.storymission150_loadingtitle);
                    messages[0].text = ((PsyBallProjectile)owner).bodyText;
                    messages[0].kind = 1;
                    ((PsyBallProjectile)owner).game.touchOverlay.show(messages, null);
                    finished = true;
                }
            }
            break;
        }
    }

    /**
     * Advances the tutorial from player input. At step 0, a set pressedRight moves to step 1;
     * otherwise the step becomes 9999 and finished is cleared, which halts the kind-3 branch. Step
     * 1 restores the clock and moves to step 2, and any other step is left unchanged. Owner is
     * cast to GalacticGameScene, which matches kind 3, the only kind that passes itself to
     * dialog.show.
     */
    @Override
    public void onResponse(ArtifactDialog caller) {
        GalacticGameScene thegg = ((GalacticGameScene) owner);
        SaveState gameState = thegg.gameState;
        if (gameState.tutorialStep == 0) {
            if (caller.pressedRight) {
                gameState.tutorialStep = 1;
            }
            else {
                gameState.tutorialStep = 9999;
                finished = false;
            }
        }
        else if (gameState.tutorialStep == 1) {
            SpriteNode clock = thegg.timers.rootGroup.backChild;
            clock.scale = 4000;
            clock.alpha = 0.6f;
            clock.layer = 8;

            gameState.tutorialStep = 2;
        }
    }
}

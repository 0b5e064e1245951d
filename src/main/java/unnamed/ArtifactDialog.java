/*
 * Shows a modal overlay that is either a run of dialog messages, one at a time in a ChoicePanel
 * over a dark backdrop, or a one-off transition animation. onTime drives both: a transition runs
 * alone until its isActive() returns true and is then dropped; otherwise a release caught in
 * onTouch sets advancePending, and the next tick moves to the following message or, past the end
 * or at a null entry, deactivates and calls the listener. show() must run before touches arrive,
 * since onTouch reads panel without a null check.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

public final class ArtifactDialog implements TimeListener {
    public final SpriteNode backdrop;
    public ChoicePanel panel;
    public DialogMessage[] messages;
    public Activatable transition;
    public boolean active = false;
    public boolean pressedRight = false;
    public ResponseListener listener = null;
    public int index = 0;
    public boolean advancePending = false;
    public int activePointer = -1;
    public int elapsed = 0;

    public ArtifactDialog() {
        GameContext context = GameController.resources;
        this.backdrop = UiHelpers.bindSpriteTexture(context.ui, R.drawable.black, new Sprite3(false, context.gameState.width / 2.0f, context.gameState.height / 2.0f, context.gameState.width / 2.0f, context.gameState.height / 2.0f, 4800.0f, 1, 0.8f, true, true), 4);
    }

    @Override
    public final void onTime(long deltaTimeMs) {
        if (this.transition != null) {
            this.transition.onTime(deltaTimeMs);
            // The transition is discarded once isActive() reports true; returning here keeps
            // messages from advancing or ticking while a transition exists.
            if (this.transition.isActive()) {
                this.transition = null;
                this.active = false;
                this.advancePending = false;
            }
            return;
        }
        if (this.advancePending) {
            this.advancePending = false;
            // With three messages, index 1 shows the next message; index 2 becomes 3, equal to the
            // length, so the overlay closes and the listener receives this dialog.
            this.index++;
            if (this.index < this.messages.length && this.messages[this.index] != null) {
                showMessage(this.messages[this.index]);
            } else {
                this.active = false;
                if (this.listener != null) {
                    this.listener.onResponse(this);
                }
            }
        }
        if (!this.active || this.messages == null || this.index >= this.messages.length) {
            return;
        }
        // Counts milliseconds since the current message appeared; showMessage resets it and
        // onTouch ignores input until it reaches 400.
        this.elapsed = (int) (((long) this.elapsed) + deltaTimeMs);
        this.backdrop.onTime(deltaTimeMs);
        this.panel.onTime(deltaTimeMs);
        DialogMessage message = this.messages[this.index];
    }

    public final void show(DialogMessage[] messages, ResponseListener listener) {
        this.messages = messages;
        this.index = 0;
        this.listener = listener;
        showMessage(messages[this.index]);
    }

    public final boolean onTouch(MotionEvent event, float scaleX, float scaleY) {
        if (this.elapsed < 400) {
            return false;
        }
        // Bits 8 to 15 of the action hold the pointer index; only pointers 0 and 1 are handled.
        int ptr = (event.getAction() & 65280) >> 8;
        if (ptr >= 2 || ptr < 0) {
            return false;
        }
        if (ptr > event.getPointerCount() - 1) {
            return false;
        }
        // Codes 0 and 5 are the primary and secondary pointer down, and 1 and 6 the matching ups.
        switch (event.getAction() & 255) {
            case 0:
            case 5:
                // Recording the pointer makes a release by a different finger return false.
                this.activePointer = ptr;
                // The left button gets the first chance to grab; the right one is tried only when
                // the left is absent or misses.
                if (this.panel.leftButton == null || !this.panel.leftButton.tryGrab(scaleX, scaleY, ptr, event)) {
                    if (this.panel.rightButton != null) {
                        this.panel.rightButton.tryGrab(scaleX, scaleY, ptr, event);
                    }
                }
                return true;
            case 1:
            case 6:
                if (ptr != this.activePointer) {
                    return false;
                }
                // pressedRight records which button took the release: true for leftButton, false
                // for rightButton or for a panel with neither; a release that misses both existing
                // buttons returns false and does not advance.
                if (this.panel.leftButton == null || !this.panel.leftButton.onTouch(scaleX, scaleY, ptr, event)) {
                    if (this.panel.rightButton == null || !this.panel.rightButton.onTouch(scaleX, scaleY, ptr, event)) {
                        if (this.panel.leftButton == null && this.panel.rightButton == null) {
                            this.pressedRight = false;
                            this.advancePending = true;
                            return true;
                        }
                        return false;
                    }
                    this.pressedRight = false;
                    this.advancePending = true;
                    return true;
                }
                this.pressedRight = true;
                this.advancePending = true;
                return true;
            default:
                return false;
        }
    }

    public final void buildArtifactScreen(int tier) {
        ApproachController approach = new ApproachController();
        approach.phase = 0;
        approach.timer = 50;
        // Tier is capped at 9 and atlas tile tierIndex - 1 is used: tier 3 picks tile 2, tier 12
        // picks tile 8.
        int tierIndex = tier > 9 ? 9 : tier;
        approach.phase = 0;
        GameContext context = GameController.resources;
        float priceScale = context.missions.scaleX;
        Sprite3 base = new Sprite3(false, context.gameState.width / 2.0f, context.gameState.height / 2.0f, context.gameState.width / 2.0f, context.gameState.height / 2.0f, 4800.0f, 1, 0.8f, true, true);
        approach.sprite1 = UiHelpers.bindSpriteTexture(context.ui, R.drawable.black, base, 3);
        base = new Sprite3(false, -1200.0f, context.gameState.height / 2.0f, priceScale * 0.5f, priceScale * 0.5f, 4810.0f, 1, 1.0f, true, true);
        approach.sprite2 = UiHelpers.bindSpriteTexture(context.ui, R.drawable.artifact_found, base, 3);
        base = new Sprite3(false, -1200.0f, (context.gameState.height / 2.0f) + (0.05f * priceScale), priceScale * 0.25f, priceScale * 0.25f, 4815.0f, 1, 1.0f, true, true);
        base.setTexture(context.ui.findSlot(R.drawable.artifact_atlas));
        float[] uvs = new float[12];
        GameUtil.fillTileUvsRows(tierIndex - 1, 512, 128, uvs);
        base.setTexCoords(uvs);
        approach.sprite3 = base.getChild(3);
        TextLabel text = GameUtil.createLabelWithSize(-1200.0f, (context.gameState.height / 2.0f) - (0.25f * priceScale), priceScale * 0.95f, context.activity.getString(R.string.ui_artifact_found), -1, context.missions.mediumText);
        text.centerHorizontally = true;
        approach.marker = text.getOrCreateCache(1);
        // With a transition set, onTime runs only the approach until it finishes.
        this.transition = approach;
        this.active = true;
    }

    public final void startTransition(int fromPlanet, int toPlanet) {
        this.transition = new PlanetIntroAnimation(fromPlanet, toPlanet);
        this.active = true;
    }

    public final void showMessage(DialogMessage message) {
        float panelWidth = GameController.resources.gameState.width;
        float panelHeight = GameController.resources.gameState.height;
        // Kind sets the panel size as a share of the screen: 0 gives 70% by 70%, 1 gives 70% by
        // 50%, 2 gives 50% by 40%, and any other kind the full screen; a 1280 by 720 screen with
        // kind 2 gives 640 by 288.
        switch (message.kind) {
            case 0:
                panelWidth *= 0.7f;
                panelHeight *= 0.7f;
                break;
            case 1:
                panelWidth *= 0.7f;
                panelHeight *= 0.5f;
                break;
            case 2:
                panelWidth *= 0.5f;
                panelHeight *= 0.4f;
                break;
        }
        this.panel = new ChoicePanel(panelWidth, panelHeight, message, 1.0f);
        this.active = true;
        // Resetting elapsed restarts the 400 ms touch guard, and activePointer -1 makes a release
        // left over from the previous message return false.
        this.elapsed = 0;
        this.activePointer = -1;
    }
}

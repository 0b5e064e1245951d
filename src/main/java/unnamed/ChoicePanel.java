/*
 * Builds the centred popup for one DialogMessage and advances its sprites each frame. The
 * constructor measures everything from the screen centre, insets it by one margin, and stacks
 * title, optional portrait, text, extra text and bottom-row buttons, caching each as a sprite in a
 * field. A message part that is null leaves its field null, and update skips every such field.
 * Buttons start disabled while confirmDelay is positive, and update enables them once the elapsed
 * time reaches the delay. onTime only forwards to update, so a subclass extends the per-frame work
 * by overriding update.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * The centred popup panel of a DialogMessage: backdrop, title, optional portrait, text and up to
 * two buttons (left from positiveLabel, right from negativeLabel).
 */
public class ChoicePanel implements TimeListener {
    public DialogMessage message;
    public float width;
    public float height;
    public SpriteNode backdrop;
    public SpriteNode portrait;
    public TextSprite titleLabel;
    public TextSprite textLabel;
    public TextSprite extraLabel;
    public TouchSlider leftButton;
    public TouchSlider rightButton;
    public TextSprite leftLabel;
    public TextSprite rightLabel;
    /** Milliseconds since the panel was built; the buttons take touches after confirmDelay. */
    public long elapsed;

    public ChoicePanel(float width, float height, DialogMessage message, float textScale) {
        this.message = message;
        this.width = width;
        this.height = height;
        GameContext context = GameController.resources;
        ScreenSize screen = context.gameState;
        UiScale scale = context.missions;
        float centerX = screen.width / 2.0f;
        float centerY = screen.height / 2.0f;
        float margin = scale.scaleX * 0.110918544f;
        float fontSize = scale.mediumText * textScale;
        // The four edges are the panel's bounds pulled in by margin on every side; all later
        // positions are taken from them.
        float left = centerX - width / 2.0f + margin;
        float right = centerX + width / 2.0f - margin;
        float top = centerY + height / 2.0f - margin;
        float bottom = centerY - height / 2.0f + margin;

        // Buckets are drawn from 29 down to 0 and from 13 down write no depth, so the backdrop
        // (bucket 9) lies under the buttons (8) and the texts (3 and 2).
        Sprite3 back = new Sprite3(false, centerX, centerY, width / 2.0f, height / 2.0f, 4790.0f, 1, 0.85f, true, true);
        backdrop = UiHelpers.bindSpriteTexture(context.ui, R.drawable.black, back, 9);

        int textColor = -1;
        float textTop = top;
        if (message.title != null) {
            TextLabel title = GameUtil.createLabelWithSize(centerX, top - fontSize, right - left, message.title, textColor, fontSize * 1.2f);
            title.centerHorizontally = true;
            titleLabel = title.getOrCreateCache(3);
            // With a title, the text starts three font sizes below the inner top, leaving room for
            // the title drawn at 1.2 times the font size.
            textTop = top - fontSize * 3.0f;
        }
        float textLeft = left;
        if (message.portrait != null) {
            // The portrait is a square at the left edge, as high as a third of the panel.
            float half = height / 6.0f;
            Sprite3 face = new Sprite3(true, left + half, textTop - half, half, half, 4800.0f, 1, 1.0f, true, true);
            face.setTexture(message.portrait);
            if (message.portraitUvs != null)
                face.setTexCoords(message.portraitUvs);
            portrait = face.getChild(3);
            // Text starts right of the portrait square plus half a margin; for a panel 300 high,
            // half is 50, so the square is 100 wide and text begins at left + 100 + margin/2.
            textLeft = left + half * 2.0f + margin * 0.5f;
        }
        if (message.text != null) {
            TextLabel text = GameUtil.createLabelWithSize(textLeft, textTop - fontSize, right - textLeft, message.text, textColor, fontSize);
            text.wordWrap = true;
            textLabel = text.getOrCreateCache(3);
        }

        // Buttons share the bottom row: both labels give a left and a right button, one label a
        // single button in the middle.
        float buttonHalfWidth = width / 6.0f;
        float buttonHalfHeight = buttonHalfWidth / 2.0f;
        // For a panel 600 wide, each button is 200 by 100 and its centre sits 50 above the inner
        // bottom; with both labels the centres are 150 left and right of centerX.
        float buttonY = bottom + buttonHalfHeight;
        boolean both = message.positiveLabel != null && message.negativeLabel != null;
        if (message.positiveLabel != null) {
            float x = both ? centerX - width / 4.0f : centerX;
            leftButton = newButton(context, x, buttonY, buttonHalfWidth, buttonHalfHeight);
            leftLabel = newButtonLabel(x, buttonY, buttonHalfWidth, message.positiveLabel, fontSize);
        }
        if (message.negativeLabel != null) {
            float x = both ? centerX + width / 4.0f : centerX;
            rightButton = newButton(context, x, buttonY, buttonHalfWidth, buttonHalfHeight);
            rightLabel = newButtonLabel(x, buttonY, buttonHalfWidth, message.negativeLabel, fontSize);
        }
        if (message.extraText != null) {
            // The extra text sits 2.5 font sizes above the top edge of the button row, whether or
            // not any button exists.
            TextLabel extra = GameUtil.createLabelWithSize(centerX, buttonY + buttonHalfHeight + fontSize * 2.5f, right - left, message.extraText, textColor, fontSize);
            extra.centerHorizontally = true;
            extraLabel = extra.getOrCreateCache(3);
        }
        elapsed = 0L;
        // A delay of zero or less enables the buttons at once; update's crossing test then never
        // fires, because elapsed starts at 0 and is never below such a delay.
        setButtonsEnabled(message.confirmDelay <= 0);
    }

    public final TouchSlider newButton(GameContext context, float x, float y, float halfWidth, float halfHeight) {
        TouchSlider button = new TouchSlider();
        float[] uvs = new float[12];
        GameUtil.fillTileUvs(0, 512, 512, 256, uvs);
        button.setup(context.ui.findSlot(R.drawable.button_mainmenu_half), uvs, x, y, halfWidth, halfHeight);
        return button;
    }

    public final TextSprite newButtonLabel(float x, float y, float halfWidth, String text, float fontSize) {
        TextLabel label = GameUtil.createLabelWithSize(x, y, halfWidth * 2.0f, text, -1, fontSize);
        label.centerHorizontally = true;
        return label.getOrCreateCache(2);
    }

    public final void setButtonsEnabled(boolean enabled) {
        if (leftButton != null)
            leftButton.enabled = enabled;
        if (rightButton != null)
            rightButton.enabled = enabled;
    }

    /** Advances the panel's sprites; subclasses add their own after calling this. */
    public void update(long dt) {
        long before = elapsed;
        elapsed += dt;
        // confirmDelay counts tenths of a second.
        long delay = message.confirmDelay * 100L;
        // The test fires only on the frame that crosses the delay: with confirmDelay 15 (1500 ms)
        // and 16 ms frames, elapsed goes from 1488 to 1504 and the buttons are enabled on that
        // frame alone.
        if (before < delay && elapsed >= delay)
            setButtonsEnabled(true);
        backdrop.onTime(dt);
        if (portrait != null)
            portrait.onTime(dt);
        if (titleLabel != null)
            titleLabel.onTime(dt);
        if (textLabel != null)
            textLabel.onTime(dt);
        if (extraLabel != null)
            extraLabel.onTime(dt);
        if (leftButton != null) {
            // Each button and its label are created together, so the label is never null when its
            // button exists.
            leftButton.onTime(dt);
            leftLabel.onTime(dt);
        }
        if (rightButton != null) {
            rightButton.onTime(dt);
            rightLabel.onTime(dt);
        }
    }

    @Override
    public final void onTime(long dt) {
        // Dispatches through the overridable update, so a subclass's added sprites advance on the
        // same tick.
        update(dt);
    }
}

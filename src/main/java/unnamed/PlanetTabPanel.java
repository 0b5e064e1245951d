/*
 * Base for a left-hand tab column on planet screens, made of a backdrop and wall, one icon and
 * label per tab, a back button, a shade strip and two highlight bars. A subclass fills the tab
 * arrays in addTabContent, which buildLayout calls midway through layout. Every sprite made there
 * goes into touchListeners and is ticked by onTime. hitTest records which tab or the back button a
 * touch lands on, and consumePress hands that result out once and resets it, while onTime blinks
 * the left highlight over the selected tab.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public abstract class PlanetTabPanel implements TimeListener {
    public final boolean scrollable;
    /**
     * Holds every sprite and label buildLayout creates, so onTime can advance them all.
     */
    public final ArrayList touchListeners;
    public boolean[] tabEnabled;
    public int[] tabIconIds;
    public String[] tabTitles;
    public SpriteNode[] tabSprites;
    public SpriteNode backButtonSprite;
    public SpriteNode background;
    public TextSprite[] tabLabels;
    public SpriteNode shade;
    public SpriteNode leftFadeSprite;
    public SpriteNode rightFadeSprite;
    public TextSprite backLabel;
    public float backLabelY;
    public float tabHeight;
    public float iconSize;
    public float iconX;
    public float leftEdgeX;
    /**
     * -1 means no press, -2 the back button, and any other value an index into tabSprites.
     */
    public int pressedIndex;
    public int selectedIndex;
    /**
     * Counts down while the clock runs; negative values show the selected tab's highlight.
     */
    public int switchTimer;

    /**
     * Returns the last press and clears it, so each press is seen once; pressing the already
     * selected tab also clears the selection.
     */
    public final synchronized int consumePress() {
        final int pressedIndex = this.pressedIndex;
        if (pressedIndex != -1) {
            this.clearPress();
        }
        if (pressedIndex == this.selectedIndex) {
            this.selectedIndex = -1;
        }
        return pressedIndex;
    }

    public final synchronized void clearPress() {
        this.pressedIndex = -1;

    }

    public final synchronized boolean hitTest(final float screenWidth, final float screenHeight, final int touchId, final MotionEvent motionEvent) {
        // Event coordinates are multiplied by the given factors, and touches to the right of
        // leftEdgeX are ignored.
        float touchX = screenWidth * motionEvent.getX(touchId);
        if (touchX > this.leftEdgeX ) {
            return false;
        }
        // Subtracting from the screen height flips y so it grows upward like sprite positions.
        final float touchY = GameController.resources.gameState.height - screenHeight * motionEvent.getY(touchId);
        for (int i = 0; i < this.tabSprites.length; ++i) {
            final SpriteNode s = this.tabSprites[i];
            // Only the vertical band positionY ± scaleY is tested; the first enabled tab in array
            // order wins, and disabled tabs never match.
            if (s.enabled && touchY < s.positionY + s.scaleY && touchY > s.positionY - s.scaleY) {
                this.pressedIndex = i;
                return true;
            }
        }
        // The back button is checked after the tabs, so a tab that overlaps it takes the press.
        if (touchY < this.backButtonSprite.positionY + this.backButtonSprite.scaleY && touchY > this.backButtonSprite.positionY - this.backButtonSprite.scaleY) {
            this.pressedIndex = -2;
            return true;
        }
        return false;
    }

    @Override
    public final void onTime(final long n) {
        if (!GameController.resources.clock.paused) {
            this.switchTimer = (int) (this.switchTimer - n);
        }
        // Wrapping from below -1500 back to 500 gives a cycle of 500 hidden and then 1500 shown,
        // in the units of n.
        if (this.switchTimer < -1500) {
            this.switchTimer = 500;
        }
        if (this.selectedIndex != -1) {
            this.leftFadeSprite.positionY = this.tabSprites[this.selectedIndex].positionY;
        }
        // Shown only in the negative half of the cycle and only while a tab is selected.
        this.leftFadeSprite.enabled = (this.switchTimer < 0 && this.selectedIndex != -1);
        for (int i = 0; i < this.touchListeners.size(); ++i) {
            ((TimeListener) this.touchListeners.get(i)).onTime(n);
        }
    }

    public PlanetTabPanel( boolean scrollable) {
        this.touchListeners = new ArrayList();
        this.pressedIndex = -1;
        this.selectedIndex = -1;
        this.switchTimer = 250;
        this.scrollable = scrollable;
    }

    /**
     * Must fill tabEnabled, tabIconIds and tabTitles and allocate tabSprites and tabLabels, all at
     * least as long as tabEnabled, before buildLayout reads them.
     */
    public abstract void addTabContent();

    public final void buildLayout() {
        // Panel width is 0.8 of the missions scale, and centerX is both its centre and its
        // half-width.
        final float scale = 0.8f * GameController.resources.missions.scaleX;
        float centerX;
        float centerY;
        Sprite3 sprite;
        SpriteNode background;
        float wallX;
        float screenCenterY;
        {
            centerX = scale / 2.0f;
            centerY = GameController.resources.gameState.height / 2.0f;
            sprite = new Sprite3(true, centerX, centerY, centerX, centerY, 3875.0f, 1, 1.0f, true, true);
            background = UiHelpers.bindSpriteTexture(GameController.resources.ui, R.drawable.black, sprite, 28);
            this.background = background;
            this.touchListeners.add(background);
        }

        {
            screenCenterY = 0.6f * GameController.resources.missions.scaleX / 2.0f;
            // With scaleX 1000, scale is 800, centerX is 400 and the wall's half-width is 300, so
            // wallX is 500 when scrollable or 100 otherwise, and leftEdgeX becomes 800 or 400.
            wallX = centerX - screenCenterY + centerX;
            if (!this.scrollable) {
                wallX -= centerX;
                background.positionX = 0.0f;
            }
            this.leftEdgeX = !this.scrollable ? centerX : scale;
            sprite = new Sprite3(true, wallX, centerY, screenCenterY, centerY, 3900.0f, 1, 1.0f, true, true);
            sprite.setTexture(GameController.resources.ui.findSlot(R.drawable.ui_section_wall));
            final SpriteNode wall = sprite.getChild(28);
            this.touchListeners.add(wall);
        }

        this.iconSize = 0.09f * GameController.resources.missions.scaleX;
        this.iconX = 0.18f * GameController.resources.missions.scaleX;
        // Default tab height of four icon sizes, later capped so that every enabled tab plus the
        // back button fits the screen height.
        this.tabHeight = this.iconSize * 4.0f;
        // Runs here because the counts below depend on what it puts in tabEnabled.
        this.addTabContent();
        int activeTabCount = 0;
        for (int i = 0; i < this.tabEnabled.length; ++i) {
            if (this.tabEnabled[i]) {
                ++activeTabCount;
            }
        }
        final float availableHeight = GameController.resources.gameState.height / (activeTabCount + 1);
        this.tabHeight = Math.min(this.tabHeight, availableHeight);
        // The first enabled tab sits (count-1)/2 tab heights above the centre, lowered by half a
        // tab: 3 tabs of 200 on a screen 1000 high give 600, 400 and 200.
        float iconY = (float) (activeTabCount - 1) * this.tabHeight / 2.0f + GameController.resources.gameState.height / 2.0f - this.tabHeight / 2.0f;
        for (int j = 0; j < tabEnabled.length; ++j) {
            final Sprite3 iconSprite = new Sprite3(true, iconX, iconY, iconSize, iconSize, 3920.0f, 1, 1.0f, tabEnabled[j], true);
            iconSprite.setTexture(GameController.resources.ui.findSlot(R.drawable.ui_planet_icons));
            final float[] texCoords = new float[12];
            GameUtil.fillTileUvs(tabIconIds[j], 256, 64, 64, texCoords);
            iconSprite.setTexCoords(texCoords);
            tabSprites[j] = iconSprite.getChild(14);
            tabSprites[j].enabled = tabEnabled[j];
            touchListeners.add(tabSprites[j]);
            {
                final TextLabel label = new TextLabel();
                label.visible = true;
                label.mode = 1;
                // Label text starts 1.55 icon sizes to the right of the icon, at the icon's
                // height.
                label.positionX = iconX + iconSize * 1.55f;
                label.positionY = iconSprite.positionY;
                final float textHeight = GameController.resources.missions.mediumText;
                label.scaleY = textHeight;
                label.scale = textHeight;
                label.lineHeight = textHeight * 1.1f;
                label.positionZ = 4005.0f;
                label.text = tabTitles[j];
                label.setTexture(GameController.resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                tabLabels[j] = label.getOrCreateCache(13);
                tabLabels[j].enabled = tabEnabled[j];
                // Tab labels, like the back label, are ticked only in scrollable panels.
                if (scrollable) {
                    touchListeners.add(tabLabels[j]);
                }
            }
            // A disabled tab still gets a hidden sprite and label, placed at the y of the next
            // enabled tab, since iconY only advances on enabled ones.
            if (tabEnabled[j]) {
                iconY -= tabHeight;
            }
        }

        {
            // The back button sits half a tab height below the top edge and uses icon tile 10.
            final Sprite3 sprite2 = new Sprite3(true, iconX, GameController.resources.gameState.height - tabHeight * 0.5f, iconSize, iconSize, 3940.0f, 1, 1.0f, true, true);
            sprite2.setTexture(GameController.resources.ui.findSlot(R.drawable.ui_planet_icons));
            final float[] texCoords2 = new float[12];
            GameUtil.fillTileUvs(10, 256, 64, 64, texCoords2);
            sprite2.setTexCoords(texCoords2);
            backButtonSprite = sprite2.getChild(28);
            touchListeners.add(backButtonSprite);
            {
                final TextLabel backLabel = new TextLabel();
                backLabel.visible = true;
                backLabel.mode = 1;
                backLabel.positionX = iconX + iconSize * 1.55f;
                backLabel.positionY = sprite2.positionY;
                final float backTextHeight = GameController.resources.missions.mediumText;
                backLabel.scaleY = backTextHeight;
                backLabel.scale = backTextHeight;
                backLabel.lineHeight = backTextHeight * 1.1f;
                backLabel.positionZ = 3960.0f;
                backLabel.text = GameController.resources.activity.getString(R.string.ui_planet_tabs_title_back);
                this.backLabel = UiHelpers.bindLabel(GameController.resources.ui, R.drawable.font_lettergothicstd_large_white, backLabel, 13);
                if (this.scrollable) {
                    this.touchListeners.add(this.backLabel);
                }
                this.backLabelY = this.backLabel.positionY;
            }
        }
        {
            // A thin strip one tab height below the top edge, just under the back button; its x is
            // centerX in scrollable panels and 0 otherwise.
            final Sprite3 sprite4 = new Sprite3(true, (scrollable ? centerX : 0.0f) - 2.0f, GameController.resources.gameState.height - tabHeight, centerX, 1.0f, 3960.0f, 3, 0.3f, true, true);
            sprite4.setTexture(GameController.resources.ui.findSlot(R.drawable.ui_hud_alpha_atlas));
            final float[] texCoords4 = new float[12];
            GameUtil.fillTileUvsRows(36, 512, 32, texCoords4);
            sprite4.setTexCoords(texCoords4);
            shade = sprite4.getChild(14);
            touchListeners.add(shade);
            final float currentShadePosition = shade.positionY;
        }
        {
            // Both highlight bars start hidden at y 0 with a half-height of tabHeight/2.25,
            // slightly under half a tab; onTime moves only leftFadeSprite onto the selected tab.
            final Sprite3 sprite5 = new Sprite3(true, (scrollable ? centerX : 0.0f) - 6.0f, 0.0f, centerX, tabHeight / 2.25f, 3900.0f, 1, 1.0f, false, true);
            sprite5.setTexture(GameController.resources.ui.findSlot(R.drawable.white));
            sprite5.color = GameUtil.packRgb(50, 100, 137);
            rightFadeSprite = sprite5.getChild(27);
            rightFadeSprite.enabled = false;
            touchListeners.add(rightFadeSprite);
        }
        {
            final Sprite3 sprite6 = new Sprite3(true, (scrollable ? centerX : 0.0f) - 6.0f, 0.0f, centerX, tabHeight / 2.25f, 3900.0f, 1, 1.0f, false, true);
            sprite6.setTexture(GameController.resources.ui.findSlot(R.drawable.white));
            sprite6.color = GameUtil.packRgb(0, 50, 0);
            leftFadeSprite = sprite6.getChild(27);
            leftFadeSprite.enabled = false;
            touchListeners.add(leftFadeSprite);
        }
    }
}

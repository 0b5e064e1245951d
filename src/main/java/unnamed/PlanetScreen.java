/*
 * Builds a planet HUD screen and runs it each frame. On entry it lays out a tinted panel, a
 * wrapped description, a framed box of colour-coded news items taken from the player's visible
 * records, and a scrollable column of character entries. Each frame it advances all of those
 * nodes. When a character entry has been selected, it opens a dialogue screen for that character.
 * onEnter must run before update or onTouch, because both read the nodes, news list and sections
 * object it creates. Touch events reach the sections only when the superclass returns false for
 * them.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.HashSet;

public final class PlanetScreen extends TouchableHudElement {

    public SpriteNode planetIcon;
    public TextSprite titleLabel;
    public SpriteNode barBackground;
    public SpriteNode leftBorder;
    public SpriteNode rightBorder;
    public SpriteNode bottomBorder;
    public SpriteNode accentBar;
    public TextSprite newsTitle;
    /**
     * Each entry is a CompositeUpdater that bundles one news text, its coloured icon and its
     * uppercase tag, so update can advance all three with one onTime call.
     */
    public ArrayList newsItems;
    /**
     * Created in onEnter. update reads selectedSection from it and clears it every frame.
     */
    public ScrollableSections sections;

    public PlanetScreen(GalacticGameScene game, PlanetOverview overview) {
        super(game, overview);
    }

    @Override
    public final void onEnter() {
        super.onEnter();

        GameContext gameContext = GameController.resources;
        UiScale size = gameContext.missions;
        float scale = size.scaleX;
        // This is the width left to the right of the panel, less 0.45 of the UI scale. For
        // example, with screen width 1280, leftEdgeX 400 and scaleX 800: 1280 - 400 - 360 = 520,
        // so quarterWidth is 130.
        float freeWidth = gameContext.gameState.width - this.panel.leftEdgeX - scale * 0.45F;
        float quarterWidth = freeWidth / 4.0F;

        SlotCache resourceLoader = gameContext.ui;

        // The panel sprite is centred a quarter of the free width right of the panel edge, at half
        // the screen height.
        Sprite3 iconSprite = new Sprite3(false, this.panel.leftEdgeX + quarterWidth, gameContext.gameState.height / 2.0F, quarterWidth, gameContext.gameState.width / 2.0F, -4980.0F, 1, 0.6F, true, true);
        iconSprite.setTexture(resourceLoader.findSlot(R.drawable.white));
        iconSprite.color = GameUtil.packRgb(8, 16, 22);
        this.planetIcon = iconSprite.getChild(27);

        this.label.setText(gameContext.activity.getString(R.string.ui_planet_tabs_title_bar));
        // The description starts six large-text heights below the inherited title label.
        float titleY = this.label.positionY - size.largeText * 6;

        TextLabel textLabel = new TextLabel();
        textLabel.visible = true;
        textLabel.mode = 1;
        textLabel.positionX = this.labelX;
        textLabel.positionY = titleY;
        float largeText = size.largeText;
        textLabel.scaleY = largeText;
        textLabel.scale = largeText;
        textLabel.lineHeight = largeText * 1.05F;
        textLabel.positionZ = 4005.0F;
        // The wrap width is derived from the planet icon's scale, so the text stays within the
        // panel's span.
        textLabel.maxWidth = this.planetIcon.scale * 2.0F - iconScale * 2.0F;
        textLabel.wordWrap = true;
        textLabel.text = gameContext.activity.getString(R.string.ui_planet_bar_description);
        textLabel.setTexture(resourceLoader.findSlot(R.drawable.font_lettergothicstd_large_white));
        textLabel.color = this.textColor;
        this.titleLabel = textLabel.getOrCreateCache(5);

        // The bar sits ten text heights below the description start. For example, with titleY 600
        // and scaleY 20, barY is 400.
        float barY = titleY - textLabel.scaleY * 10.0F;
        // The bar's half-width is reused by the accent and bottom sprites, so all three share one
        // horizontal extent.
        float barHalfWidth = (this.planetIcon.scale * 2.0F - iconScale) / 2.0F;

        Sprite3 barSprite = new Sprite3(true, this.panel.leftEdgeX + quarterWidth, barY, barHalfWidth, 1.5F, -4960.0F, 1, 1.0F, true, true);
        barSprite.setTexture(resourceLoader.findSlot(R.drawable.white));
        int lineColour = GameUtil.packRgb(25, 52, 71);
        barSprite.color = lineColour;
        this.barBackground = barSprite.getChild(28);

        float accentHalfHeight = size.largeText * 2.0F;
        // accentY is 6 units below the bar, plus the accent half-height. With barY 400 and
        // largeText 20, the half-height is 40 and accentY is 354.
        float accentY = barY - 6.0F - accentHalfHeight;
        Sprite3 accentSprite = new Sprite3(true, this.panel.leftEdgeX + quarterWidth, accentY, barHalfWidth - 6.0F, accentHalfHeight, -4960.0F, 1, 1.0F, true, true);
        accentSprite.setTexture(resourceLoader.findSlot(R.drawable.white));
        accentSprite.color = lineColour;
        this.accentBar = accentSprite.getChild(28);

        // side borders run from the bar down to the lower half of its height
        float barTop = this.barBackground.positionY;
        // borderY is the midpoint between barTop and y = 10, where the bottom border sits: (barTop
        // + 10) / 2. borderHalfHeight is half that span. For barTop 400, the centre is 205 and the
        // half-height is 195, so each border covers 10..400.
        float borderY = barTop / 2.0F + 5.0F;
        float borderHalfHeight = barTop - borderY;

        // The left and right borders sit at the bar's centre minus and plus its scale, which puts
        // them at its two ends.
        Sprite3 leftSprite = new Sprite3(true, this.barBackground.positionX - this.barBackground.scale, borderY, 1.5F, borderHalfHeight, -4960.0F, 1, 1.0F, true, true);
        leftSprite.setTexture(resourceLoader.findSlot(R.drawable.white));
        leftSprite.color = lineColour;
        this.leftBorder = leftSprite.getChild(28);

        Sprite3 rightSprite = new Sprite3(true, this.barBackground.positionX + this.barBackground.scale, borderY, 1.5F, borderHalfHeight, -4960.0F, 1, 1.0F, true, true);
        rightSprite.setTexture(resourceLoader.findSlot(R.drawable.white));
        rightSprite.color = lineColour;
        this.rightBorder = rightSprite.getChild(28);

        // The bottom border's y of 10 matches the cutoff the news loop uses below.
        Sprite3 bottomSprite = new Sprite3(true, this.panel.leftEdgeX + quarterWidth, 10.0F, barHalfWidth, 1.5F, -4960.0F, 1, 1.0F, true, true);
        bottomSprite.setTexture(resourceLoader.findSlot(R.drawable.white));
        bottomSprite.color = lineColour;
        this.bottomBorder = bottomSprite.getChild(28);

        // The news heading is placed at the accent bar's Y, so it is drawn on top of the accent
        // block.
        this.newsTitle = GameUtil.createLabel(this.labelX, this.accentBar.positionY, this.planetIcon.scale * 2.0F - iconScale * 2.0F, gameContext.activity.getString(R.string.ui_planet_bar_newstitle), -1).getOrCreateCache(5);
        // The news items stack downward from here, starting twice the accent's scaleY below its
        // centre.
        float newsY = accentY - this.accentBar.scaleY * 2.0F;

        for (int i = 0; i < this.game.playerState.listC.size(); i++) {
            BaseRecord timedMission = (BaseRecord) this.game.playerState.listC.get(i);
            if (!timedMission.hidden) {
                // type indexes both colours and titles, so it must be 0, 1 or 2. Any other value
                // makes the array lookup throw.
                int category = timedMission.type;
                String text = timedMission.description;
                float left = this.labelX - 0.05F * scale;
                float width = this.planetIcon.scale * 2.0F - iconScale * 2.1F;
                CompositeUpdater compositeUpdater = new CompositeUpdater();

                // Index 0 is green, 1 is red and 2 is orange. They pair with the news, bounty and
                // warning titles below.
                int[] colours = { GameUtil.packRgb(54, 121, 48), GameUtil.packRgb(137, 32, 51), GameUtil.packRgb(137, 80, 32) };

                String[] titles = { gameContext.activity.getString(R.string.ui_planet_bar_newstitle_news), gameContext.activity.getString(R.string.ui_planet_bar_newstitle_bounty), gameContext.activity.getString(R.string.ui_planet_bar_newstitle_warning) };

                UiScale itemSize = gameContext.missions;
                float iconSize = itemSize.scaleX * 0.25F;
                // The text starts 1.25 icon sizes right of the item's left edge, which leaves room
                // for the icon.
                TextLabel textLabel2 = GameUtil.createLabelWithSize(1.25F * iconSize + left, 0.0F, width - iconSize, text, colours[category], itemSize.smallText);
                textLabel2.positionZ = -4920.0F;
                TextSprite textSprite = compositeUpdater.firstUpdater = textLabel2.getOrCreateCache(5);
                // The wrapped height drives both the vertical spacing and the icon and tag offset
                // below.
                float textHeight = textLabel2.measureWrappedHeight(text, gameContext.gameState.width, textLabel2.positionX, textLabel2.positionY);

                float iconHalfWidth = iconSize / 2.0F;
                float iconX = left + iconHalfWidth;
                // The icon and tag are later placed iconY below newsY, which is half the text
                // height down.
                float iconY = textHeight / 2.0F;
                Sprite3 sprite = new Sprite3(false, iconX, iconY, iconHalfWidth, iconSize / 3.5F, -4940.0F, 1, 1.0F, true, true);
                sprite.setTexture(resourceLoader.findSlot(R.drawable.ui_hud_alpha_atlas));
                float[] coords = new float[12];
                // These UV coordinates select a single tile of the HUD alpha atlas for the
                // category icon.
                GameUtil.fillTileUvs(8, 512, 128, 64, coords);
                sprite.setTexCoords(coords);
                sprite.color = colours[category];
                SpriteNode icon = compositeUpdater.sprite = sprite.getChild(27);

                // The tag starts half a small-text height right of the icon centre. It shows the
                // category title in upper case.
                TextLabel textLabel1 = GameUtil.createLabelWithSize(gameContext.missions.smallText * 0.5F + iconX, iconY, 999.0F, titles[category].toUpperCase(), -1, gameContext.missions.smallText);
                textLabel1.lit = true;
                textLabel1.positionZ = -4920.0F;
                TextSprite tag = compositeUpdater.secondUpdater = textLabel1.getOrCreateCache(5);

                textSprite.positionY = newsY;
                tag.positionY = icon.positionY = newsY - iconY;
                float spacing = scale * 0.14F;
                // Items stack downward. For example, with newsY 300, textHeight 40 and scale 800,
                // spacing is 112 and the next newsY is 148.
                newsY = newsY - textHeight - spacing;
                // only keep items that still fit above the bottom border
                if (newsY > 10.0F) {
                    newsItems.add(compositeUpdater);
                } else {
                    // newsY is restored when an item does not fit, so a later, shorter item can
                    // still be tried in the same space. With newsY 148 and a 40-high item, the
                    // next Y would be -4. It is rejected, and newsY returns to 148.
                    newsY = newsY + textHeight + spacing;
                }
            }
        }

        ScrollableSections scrollableSections = this.sections = new ScrollableSections();
        float characterScale = gameContext.missions.scaleX;
        float portraitSize = characterScale * 0.14F;
        ArrayList arrayList = new ArrayList<>();

        RingsBackdrop playerData = this.input.viewState;

        // When inFlightShips is null, the sections are initialised with an empty list.
        if (playerData.config.inFlightShips != null) {
            for (int i = 0; i < playerData.config.inFlightShips.size(); i++) {
                PlanetCharacter planetCharacter = (PlanetCharacter) playerData.config.inFlightShips.get(i);

                TargetLock targetLock = new TargetLock();
                // lockId is the index into inFlightShips. update uses it to find the character
                // behind a selected entry.
                targetLock.lockId = i;
                // posY is 1.5 portrait sizes. The divider below is drawn at -posY, under the
                // portrait.
                targetLock.posY = 1.5F * portraitSize;

                Sprite3 portrait = new Sprite3(true, gameContext.gameState.width - 0.71F * characterScale, 0.0F, portraitSize, portraitSize, 3990.0F, 1, 1.0F, true, true);
                int atlasIndex = planetCharacter.portraitIndex;
                SlotCache loader = gameContext.ui;
                // portraitIndex 0 picks the first character atlas, 1 the second, and any other
                // value the third.
                portrait.setTexture((atlasIndex == 0) ? loader.findSlot(R.drawable.character_atlas) : ((atlasIndex == 1) ? loader.findSlot(R.drawable.character_atlas2) : loader.findSlot(R.drawable.character_atlas3)));
                int frame = planetCharacter.portraitIndex;
                float[] coords = new float[12];
                GameUtil.fillTileUvsRows(frame, 1024, 128, coords);
                portrait.setTexCoords(coords);
                SpriteNode spriteNode = portrait.getChild(17);

                // history collects this entry's nodes: the portrait, divider, name label and role
                // label.
                ArrayList arrayList1 = targetLock.history;
                arrayList1.add(spriteNode);

                Sprite3 divider = new Sprite3(true, gameContext.gameState.width - characterScale * 0.45F, -targetLock.posY, 0.88F * characterScale / 2.0F, 0.5F, 3990.0F, 1, 0.4F, true, true);
                divider.setTexture(gameContext.ui.findSlot(R.drawable.white));
                arrayList1.add(divider.getChild(17));

                TextLabel textLabel1 = new TextLabel();
                textLabel1.visible = true;
                textLabel1.mode = 1;
                float screenWidth = gameContext.gameState.width;
                float textOffset = 0.51F * characterScale;
                textLabel1.positionX = screenWidth - textOffset;
                float smallText = gameContext.missions.smallText;
                // The name sits 1.1 small-text heights above the entry centre, and the role label
                // is set 1.1 heights below it.
                float lineHeight = textLabel1.positionY = smallText * 1.1F;
                textLabel1.scaleY = smallText;
                textLabel1.scale = smallText;
                textLabel1.lineHeight = lineHeight;
                textLabel1.positionZ = 4005.0F;
                textLabel1.text = planetCharacter.name;
                textLabel1.setTexture(gameContext.ui.findSlot(R.drawable.font_lettergothicstd_large_white));

                // The name label and the history list are handed over here. The label returned is
                // then set up for the role title.
                TextLabel textLabel2 = UiHelpers.addLabelCache(textLabel1, 5, arrayList1);
                textLabel2.visible = true;
                textLabel2.mode = 1;
                textLabel2.positionX = gameContext.gameState.width - textOffset;
                // smallText is an int here and is converted to float for the label scales.
                int textSize = gameContext.missions.smallText;
                textLabel2.positionY = -textSize * 1.1F;
                float textSizeFloat = textSize;
                textLabel2.scaleY = textSizeFloat;
                textLabel2.scale = textSizeFloat;
                textLabel2.lineHeight = textSizeFloat * 1.1F;
                textLabel2.positionZ = 4005.0F;
                textLabel2.wordWrap = true;
                textLabel2.text = planetCharacter.getRoleTitle();
                textLabel2.setTexture(gameContext.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                textLabel2.color = this.textColor;
                arrayList1.add(textLabel2.getOrCreateCache(5));

                arrayList.add(targetLock);
            }
        }
        scrollableSections.init(arrayList, 0.9F * scale);
    }

    @Override
    public final void onLeave() {}

    @Override
    public final void onExit() {}

    @Override
    public final void onReturn() {}

    @Override
    public final boolean onTouch(MotionEvent event, float x, float y) {
        if (!super.onTouch(event, x, y)) {
            // pointer index is packed into the upper byte of the action
            int pointer = (event.getAction() & 0xFF00) >> 8;
            // Only pointer indices 0 and 1 are accepted, and the index must exist in the event.
            // Anything else returns false.
            if (pointer >= 2 || pointer < 0 || pointer > event.getPointerCount() - 1) return false;
            // The low byte is the action code: 0 and 5 are down, 1 and 6 are up, and 2 is move.
            switch (event.getAction() & 0xFF) {
                case 0:
                case 5:
                    this.sections.onTouchDown(x, y, pointer, event);
                    return true;

                case 1:
                case 6:
                    this.sections.onTouchUp(x, y, pointer, event);
                    return true;

                case 2:
                    this.sections.onTouchMove(event, x, y);
                    return true;
            }

            // Other action codes are still reported as consumed.
            return true;
        }

        // The event was already handled by the superclass.
        return true;
    }

    @Override
    public final void update(long time) {
        // newsItems is read before super.update and ticked later in this frame.
        ArrayList items = this.newsItems;
        super.update(time);

        PlanetOverview planetOverview = this.input;
        SpriteNode spriteNode = planetOverview.background;
        RingsBackdrop playerData = planetOverview.viewState;

        spriteNode.onTime(time);
        planetOverview.gridBackground.onTime(time);
        planetOverview.planetSprite.onTime(time);

        this.planetIcon.onTime(time);
        this.label.onTime(time);
        this.titleLabel.onTime(time);
        this.barBackground.onTime(time);
        this.accentBar.onTime(time);
        this.leftBorder.onTime(time);
        this.rightBorder.onTime(time);
        this.bottomBorder.onTime(time);
        this.newsTitle.onTime(time);
        for (int i = 0; i < items.size(); i++) {
            ((CompositeUpdater) items.get(i)).onTime(time);
        }

        this.sections.onTime(time);

        ScrollableSections scrollableSections = this.sections;
        // The selection is taken and cleared at once, so each selection opens only one dialogue.
        TargetLock targetLock = scrollableSections.selectedSection;
        scrollableSections.selectedSection = null;

        if (targetLock != null) {
            // lockId maps the selected entry back to its character in inFlightShips.
            PlanetCharacter planetCharacter = (PlanetCharacter) playerData.config.inFlightShips.get(targetLock.lockId);

            StoryDialogueScreen questDialog = new StoryDialogueScreen();
            questDialog.missionAdded = false;
            questDialog.arenaMode = -1;
            questDialog.joinPending = false;
            questDialog.pendingSave = false;
            GalacticGameScene game = this.game;
            questDialog.session = game;
            questDialog.game = planetOverview;
            questDialog.player = planetCharacter;

            // The flag set collects the character's tags, two planet tags and every global game
            // flag. A HashSet drops duplicates.
            HashSet hashSet = new HashSet<>();
            questDialog.flags = hashSet;
            planetCharacter.addTags(hashSet);

            // Spaces are removed and the name is lower-cased. For example, "New Terra" becomes
            // "planet-newterra".
            hashSet.add("planet-" + playerData.config.planetName.toLowerCase().replace(" ", ""));
            hashSet.add("planet-any");

            for (int i = 0; i < game.gameState.flags.size(); i++) {
                questDialog.flags.add((String) game.gameState.flags.get(i));
            }
            GameContext gameContext = GameController.resources;
            // The dialogue lines are chosen from the combined flags, the character and the
            // overview's cache.
            questDialog.topicTexts = gameContext.dialogue.pickTopicLines(questDialog.flags, planetCharacter, planetOverview.cache);
            questDialog.topics = new ArrayList<>();
            questDialog.sprites = new ArrayList<>();

            // The finished dialogue screen is handed to saveData.pushState.
            gameContext.saveData.pushState(questDialog);
        }
    }
}

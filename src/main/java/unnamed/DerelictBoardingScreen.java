/*
 * Runs the screen shown when the player boards a derelict ship: onEnter builds the background,
 * heading, description, four action buttons, a preview of the derelict with its fitted equipment
 * and a four-corner reticle, and update advances all of them each frame. Touches go to the alert
 * dialog while it is open, otherwise to the panel and the four TouchSliders. Update then polls the
 * panel and the sliders in a fixed order, so at most one action runs per frame. Each action rolls
 * against a chance derived from the hull size, which a salvager in the fleet raises, then either
 * applies its reward or damages the derelict, and reports the outcome in the dialog. The ship and
 * gameScene fields must be set and cornerSprites must hold an array before onEnter, and the screen
 * leaves through popState once showingWin is set and no dialog is open.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class DerelictBoardingScreen extends Screen
{
   /**
    * Scene whose gameState supplies the fleet, fuel, credits and cargo, and whose spawner and AI
    * manager the actions update.
    */
   public GalacticGameScene gameScene;
   public PlanetTabPanel panel;
   
   /**
    * True when some fleet unit with a non-null, active owner has the salvager type id; it makes
    * the fuel, credits and scrap rolls succeed, adds parts when scrapping and lifts the restore
    * chance.
    */
   public boolean hasSalvager;

   /**
    * Modal dialog; while it is active it takes every touch and update skips the action polling.
    */
   public ArtifactDialog alertDialog;
   
   /**
    * Label sprites of the four buttons plus the derelict sprite, ticked together in update.
    */
   public ArrayList buttons;
   /**
    * Sprites for the derelict's fitted equipment, rebuilt on each setupSite call.
    */
   public ArrayList extraSprites;
   public TextSprite descriptionText;
   public TextSprite salvagerText;
   public TextSprite titleLabel;
   public TextSprite fuelText;
   public TextSprite creditsText;
   public TextSprite scrapText;
   
   public TouchSlider fuelButton;
   public TouchSlider creditsButton;
   public TouchSlider scrapButton;
   public TouchSlider restoreButton;

   public SpriteNode descriptionRect;
   public ShotEmitter shipSprite;
   public SpriteNode backgroundSprite;
   public SpriteNode gridSprite;
   public SpriteNode[] cornerSprites;
   
   /**
    * X coordinate where the heading and description text start: the panel's left edge plus margin.
    */
   public float contentTop;
   public float margin;
   
   public int textColor;
   /**
    * Set by a failed roll, a scrap or a restore; nothing in this class clears it, so once it is
    * set the next frame without an open dialog leaves the screen.
    */
   public boolean showingWin;
   
   /**
    * Spawn data last shown by setupSite, replayed by onReturn.
    */
   public FleetMember spawnSite;
   public StatusBars summaryPanel;
   /**
    * The derelict being boarded; its type, armor, duration and stats drive every action.
    */
   public ShipEntity ship;

   /**
    * Builds every sprite for the screen in one pass; cornerSprites must already hold at least four
    * slots, because the reticle loop writes into it, and setupSite runs only after shipSprite,
    * titleLabel and extraSprites exist.
    */
   @Override
   public final void onEnter()
   {
      ShipEntity derelict = this.ship;
      // buildLayout runs before leftEdgeX and backLabelY are read below, and the heading and text
      // box are placed from those two fields.
      this.panel = new EmptyResourceState(false);
      this.panel.buildLayout();

      GameContext resources = GameController.resources;
      float density = resources.missions.scaleX;

      // check whether an active salvager is part of the fleet
      this.hasSalvager = false;
      // Stops at the first unit whose owner is non-null and active and whose type is the salvager;
      // null units and inactive owners are skipped.
      SaveState gameState = this.gameScene.gameState;
      for (int j = 0; j < gameState.units.size(); j++)
      {
         FleetMember design = (FleetMember)gameState.units.get(j);
         if ((design != null) && (design.owner != null) && design.owner.active)
         {
            if (design.typeIndex == ShipCatalog.salvagerShipCache.id)
            {
               this.hasSalvager = true;
               break;
            }
         }
      }

      this.alertDialog = new ArtifactDialog();

      Sprite3 bgSprite = new Sprite3(false, resources.gameState.width / 2.0F, resources.gameState.height / 2.0F, resources.gameState.width / 2.0F, resources.gameState.width / 2.0F, -5000.0f, 1, 0.3F, true, true);
      this.backgroundSprite = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.background6, bgSprite, 29);
      
      Sprite3 gridSprite = new Sprite3(false, resources.gameState.width / 2.0F, resources.gameState.height / 2.0F, resources.gameState.width / 2.0F, resources.gameState.width / 2.0F, -4990.0f, 3, 0.35F, true, true);
      gridSprite.setTexture(resources.ui.findSlot(R.drawable.ui_grid_background_black));
      
      // Texture coordinates run from 0 to gridScale, the screen width in half-density units; for
      // example, width 1080 with density 120 gives 1080 / 60 = 18.
      float gridScale = resources.gameState.width / (0.5F * density);
      float[] transform = new float[]{0, 0,   0, gridScale,   gridScale, gridScale,   0, 0,   gridScale, gridScale, gridScale, 0};
      gridSprite.setTexCoords(transform);
      this.gridSprite = gridSprite.getChild(28);
      
      // Margin is 0.16 of density, e.g. 19.2 for a density of 120.
      this.margin = 0.16F * density;

      this.contentTop = this.panel.leftEdgeX + this.margin;
      float topY = this.panel.backLabelY;
      
      float padding = resources.missions.scaleX;
      int lightGray = GameUtil.packRgb(140, 140, 140);
      this.textColor = lightGray;

      // -------------------------------------------------
      // Prepare the heading text
      TextLabel label = new TextLabel();
      label.visible = true;
      label.layer = 1;
      float headingWidth = resources.missions.scaleX;
      label.positionX = this.contentTop + headingWidth / 2.0F;
      label.positionY = topY;
      // The heading is drawn at 1.4 times the base text scale, and its line height is 1.1 times
      // that.
      headingWidth = resources.missions.scaleX * 1.4F;
      label.scaleY = headingWidth;
      label.scale = headingWidth;
      label.lineHeight = (1.1F * label.scale);
      label.positionZ = 4005.0f;
      label.text = resources.activity.getString(R.string.ui_derelictboarding_title);
      this.titleLabel = UiHelpers.bindLabel(resources.ui, R.drawable.font_lettergothicstd_large_white, label, 10);
      
      // -------------------------------------------------
      // Setup the buttons along the bottom
      this.buttons = new ArrayList();
      this.extraSprites = new ArrayList();

      // The box width is the space right of the panel less 0.45 density. It is centred a quarter
      // of that width past the panel edge with a quarter-width half-extent, so it covers the left
      // half of the space. For example, a left edge of 200, width 1080 and density 120 give a
      // width of 826, spanning 200 to 613.
      float textBoxWidth = (resources.gameState.width - this.panel.leftEdgeX) - 0.45F * density;
      float textBoxCenterX = this.panel.leftEdgeX + textBoxWidth / 4.0F;
      float bottomY = resources.gameState.height / 2.0F;

      // Heading/text background
      Sprite3 textBox = new Sprite3(false, textBoxCenterX, bottomY, textBoxWidth / 4.0F, resources.gameState.width / 2.0F, -4800.0f, 1, 0.6F, true, true);
      textBox.setTexture(resources.ui.findSlot(R.drawable.white));
      textBox.color = GameUtil.packRgb(8, 16, 22);
      this.descriptionRect = textBox.getChild(12);
      
      // Heading/text
      float headingY = this.titleLabel.positionY - 6 * resources.missions.scaleX;
      TextLabel textLabel = new TextLabel();
      textLabel.visible = true;
      textLabel.layer = 1;
      textLabel.positionX = this.contentTop;
      textLabel.positionY = headingY;
      headingY = resources.missions.scaleX;
      textLabel.scaleY = headingY;
      textLabel.scale = headingY;
      textLabel.lineHeight = (1.05F * textLabel.scale);
      textLabel.positionZ = 4005.0f;
      // Wrap width is descriptionRect.scale doubled, less one margin on each side.
      textLabel.maxWidth = (this.descriptionRect.scale * 2.0F - this.margin * 2.0F);
      textLabel.wordWrap = true;
      // The derelict's type name is substituted into the localized description.
      textLabel.text = resources.activity.getString(R.string.ui_derelictboarding_description, derelict.shipType.name);
      textLabel.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
      textLabel.color = this.textColor;
      this.descriptionText = textLabel.getOrCreateCache(9);
      
      if (this.hasSalvager)
      {
         // Optional “Salvager” text
         textLabel = new TextLabel();
         textLabel.visible = true;
         textLabel.layer = 1;
         // The salvager note sits one margin to the right of the text box, at twice the base text
         // unit in y, and wraps to the full textBoxWidth less two margins.
         textLabel.positionX = this.descriptionRect.positionX + this.descriptionRect.scale + this.margin;
         headingY = resources.missions.scaleX;
         textLabel.positionY = (headingY * 2.0F);
         textLabel.scaleY = headingY;
         textLabel.scale = headingY;
         textLabel.lineHeight = (1.05F * textLabel.scale);
         textLabel.positionZ = 4005.0f;
         textLabel.maxWidth = (textBoxWidth - this.margin * 2.0F);
         textLabel.wordWrap = true;
         textLabel.text = resources.activity.getString(R.string.ui_derelictboarding_salvager);
         textLabel.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
         textLabel.color = this.textColor;
         this.salvagerText = textLabel.getOrCreateCache(9);
      }

      // Midpoint between the text box's right edge and the screen's right edge; the derelict
      // preview is centred here.
      float buttonCenterX = (this.descriptionRect.positionX + this.descriptionRect.scale + resources.gameState.width) / 2.0F;
      // Button size is 1.1 times the smaller of the box's half-extent and density.
      float buttonSize = Math.min(this.descriptionRect.scale * 1.1F, density * 1.1F);

      // Row y values: buttonSize * 0.65 plus 0.1 density, and the second row 0.4 buttonSize less.
      // For example, a size of 132 and density 120 give 97.8 and 45.
      float bottomButtonY = buttonSize / 4.0F * 2.6F;
      bottomButtonY += density * 0.1F;

      float topButtonY = bottomButtonY - buttonSize * 0.4F;

      // The two button columns sit half a box half-extent to either side of the box centre.
      float leftX = this.descriptionRect.positionX - this.descriptionRect.scale / 2.0F;
      float rightX = this.descriptionRect.positionX + this.descriptionRect.scale / 2.0F;

      TextSprite labelSprite;
      boolean fuelAvailable;
      float[] uvTransform;
      
      // Button: "Take Fuel"
      fuelAvailable = false;
      if (derelict.maxArmor > 0)
      {
         if (gameState.fuel < gameState.sumUnitValue())
         {
            fuelAvailable = true;
         }
      }
      this.fuelButton = new TouchSlider();
      this.fuelButton.defaultValue = 1.0F;
      uvTransform = new float[12];
      GameUtil.fillTileUvs(fuelAvailable ? 0 : 1, 256, 256, 64, uvTransform);
      this.fuelButton.createSprite(resources.ui.findSlot(R.drawable.ui_buttons_atlas), uvTransform, leftX, bottomButtonY, buttonSize / 2.0F, buttonSize / 8.0F, 10);
      this.fuelButton.enabled = true;
      TextLabel textFuel = GameUtil.createLabel(leftX, bottomButtonY, 999.0F, resources.activity.getString(R.string.ui_derelictboarding_takefuel), -1);
      textFuel.centerHorizontally = true;
      this.fuelText = textFuel.getOrCreateCache(9);
      this.fuelText.visible = true;
      this.fuelText.alpha = 0.75F;
      // The label brightness here depends only on maxArmor, not on the fuel comparison.
      if (derelict.maxArmor > 0)
      {
         this.fuelText.alpha = 1.0F;
      }
      this.buttons.add(this.fuelText);
      
      // Button: "Take Credits"
      this.creditsButton = new TouchSlider();
      this.creditsButton.defaultValue = 1.0F;
      uvTransform = new float[12];
      // Credits and restore start on tile 0 with a fully opaque label; only the special-type
      // branch at the end dims credits.
      GameUtil.fillTileUvs(0, 256, 256, 64, uvTransform);
      this.creditsButton.createSprite(resources.ui.findSlot(R.drawable.ui_buttons_atlas), uvTransform, rightX, bottomButtonY, buttonSize / 2.0F, buttonSize / 8.0F, 10);
      this.creditsButton.enabled = true;
      TextLabel textPositive = GameUtil.createLabel(rightX, bottomButtonY, 999.0F, resources.activity.getString(R.string.ui_derelictboarding_takecredits), -1);
      textPositive.centerHorizontally = true;
      this.creditsText = textPositive.getOrCreateCache(9);
      this.creditsText.visible = true;
      this.buttons.add(this.creditsText);
      
      // Button: "Scrap for Parts"
      this.scrapButton = new TouchSlider();
      this.scrapButton.defaultValue = 1.0F;
      uvTransform = new float[12];
      // Scrapping is shown as available only while computeNetCoins() is positive, the same test
      // update uses.
      GameUtil.fillTileUvs(gameState.computeNetCoins() > 0 ? 0 : 1, 256, 256, 64, uvTransform);
      this.scrapButton.createSprite(resources.ui.findSlot(R.drawable.ui_buttons_atlas), uvTransform, leftX, topButtonY, buttonSize / 2.0F, buttonSize / 8.0F, 10);
      this.scrapButton.enabled = true;
      TextLabel textGray = GameUtil.createLabel(leftX, topButtonY, 999.0F, resources.activity.getString(R.string.ui_derelictboarding_scrapforparts), -1);
      textGray.centerHorizontally = true;
      this.scrapText = textGray.getOrCreateCache(9);
      this.scrapText.visible = true;
      this.scrapText.alpha = 0.75F;
      if (gameState.computeNetCoins() > 0)
      {
         this.scrapText.alpha = 1.0F;
      }
      this.buttons.add(this.scrapText);
      
      // Button: "Restore Ship"
      this.restoreButton = new TouchSlider();
      this.restoreButton.defaultValue = 1.0F;
      uvTransform = new float[12];
      GameUtil.fillTileUvs(0, 256, 256, 64, uvTransform);
      this.restoreButton.createSprite(resources.ui.findSlot(R.drawable.ui_buttons_atlas), uvTransform, rightX, topButtonY, buttonSize / 2.0F, buttonSize / 8.0F, 10);
      this.restoreButton.enabled = true;
      textPositive = GameUtil.createLabel(rightX, topButtonY, 999.0F, resources.activity.getString(R.string.ui_derelictboarding_restoreship), -1);
      textPositive.centerHorizontally = true;
      labelSprite = textPositive.getOrCreateCache(9);
      labelSprite.visible = true;
      this.buttons.add(labelSprite);
      
      // Derelict Ship
      TexturedSprite spriteBatch = new TexturedSprite();
      spriteBatch.visible = true;
      // The draw layer is 5 when the type's armourLayout is 0 and 6 otherwise.
      spriteBatch.layer = derelict.shipType.armourLayout == 0 ? 5 : 6;
      spriteBatch.positionX = buttonCenterX;
      spriteBatch.positionY = resources.gameState.height / 2.0F;
      // These scales are placeholders; setupSite replaces scale and scaleY with the type's sprite
      // size.
      spriteBatch.scale = 128.0F;
      spriteBatch.scaleY = 128.0F;
      spriteBatch.rotation = 0.0F;
      spriteBatch.scale = 1.0F;
      spriteBatch.positionZ = -4950.0f;
      spriteBatch.setTexture(resources.ui.findSlot(R.drawable.black), 1);
      spriteBatch.setTexture(resources.ui.findSlot(R.drawable.black), 2);
      ShotEmitter weaponEmitter = spriteBatch.getOrCreateBatch(25);
      this.shipSprite = weaponEmitter;
      // The sprite stays hidden until setupSite gives it the type texture and shows it.
      this.shipSprite.visible = false;
      this.buttons.add(this.shipSprite);

      // targeting reticle
      for (int i = 0; i < 4; i++)
      {
         Sprite3 corner = new Sprite3();
         corner.mirrored = true;
         corner.visible = true;
         
         SceneSettings type = derelict.shipType;
         float offsetX = (type.width / 2.0F) * 1.5F;
         float offsetY = (type.height / 2.0F) * 1.5F;
         
         SpriteNode shipNode = this.shipSprite;
         if ((i != 1) && (i != 2))
         {
            offsetX = -offsetX;
         }
         // Spacing converts hull units to screen units and also sizes each corner at four spacing
         // units.
         float scale = resources.assets.spacing;
         corner.positionX = offsetX * scale + shipNode.positionX;
         if ((i == 2) || (i == 3))
         {
            offsetY = -offsetY;
         }
         corner.positionY = offsetY * scale + shipNode.positionY;
         
         corner.scaleY = scale * 4.0F;
         corner.scale = corner.scaleY;
         corner.rotation = -90 * i;
         
         corner.positionZ = -4950.0f;
         corner.layer = 1;
         corner.color = GameUtil.packRgb(100, 100, 100);
         corner.alphaFromColor = true;
         corner.setTexture(resources.ui.findSlot(R.drawable.ui_ship_selection_corner));
         this.cornerSprites[i] = corner.getChild(24);
      }
      
      // visualize the ship that will appear
      this.setupSite(derelict.spawnData);
      
      // Asks each unfinished quest, in list order, whether it is available given this screen, and
      // stops at the first that says yes.
      GalacticGameScene storyScene = this.gameScene.storyTracker.galacticGameScene;
      for (int i = 0; i < storyScene.gameState.missions.size(); i++)
      {
         boolean success = false;
         Quest quest = (Quest)storyScene.gameState.missions.get(i);
         if (!quest.finished)
         {
            success = quest.isAvailable(storyScene, this);
         }
         if (success)
         {
            break;
         }
      }

      // special cases: these ship types can't be looted or scrapped
      int typeId = derelict.shipType.id;
      if (typeId != ShipCatalog.freighterShip.id && typeId != ShipCatalog.effectX1.id)
      {
         return;
      }
      float[] fuelUvs = new float[12];
      GameUtil.fillTileUvs(1, 256, 256, 64, fuelUvs);
      this.fuelButton.sprite.setTransform(fuelUvs);
      this.fuelText.alpha = 0.75F;
      float[] creditsUvs = new float[12];
      GameUtil.fillTileUvs(1, 256, 256, 64, creditsUvs);
      this.creditsButton.sprite.setTransform(creditsUvs);
      this.creditsText.alpha = 0.75F;
      float[] scrapUvs = new float[12];
      GameUtil.fillTileUvs(1, 256, 256, 64, scrapUvs);
      this.scrapButton.sprite.setTransform(scrapUvs);
      this.scrapText.alpha = 0.75F;
   }
   
   /**
    * Points the preview at site: it stores site for onReturn, rebuilds the status bars, textures
    * and sizes the derelict sprite from site.typeIndex, applies the owner's sector damage and
    * rebuilds one sprite per fitted upgrade. Both site and site.owner must be non-null.
    */
   public final void setupSite(FleetMember site)
   {
      this.spawnSite = site;
      SceneSettings type = ShipCatalog.shipTypes[site.typeIndex];
      
      // Status bars sit four base text units below the heading, at the preview's x.
      float barsY = this.titleLabel.positionY - 4 * GameController.resources.missions.scaleX;
      this.summaryPanel = new StatusBars(this.gameScene, site.owner, this.shipSprite.positionX, barsY);
      
      ShotEmitter weaponEmitter = this.shipSprite;
      weaponEmitter.setTexture(type.texture);
      
      // Both sides come from type.spriteSize, so the sprite is square.
      float scaledSize = type.spriteSize * GameController.resources.assets.spacing;
      weaponEmitter.scale = scaledSize;
      weaponEmitter.scaleY = scaledSize;
      
      weaponEmitter.setTargets(null, null, type.damageTexture);
      weaponEmitter.visible = true;
      
      Shield zones = site.owner.stats;
      // The damage overlay follows the owner's per-sector damage and layer capacity.
      Shield.updateDamageMask(type, zones.sectorDamage, zones.layerCapacity, weaponEmitter);

      // Cleared first so that repeated calls, as from onReturn, don't stack equipment sprites.
      this.extraSprites.clear();
      ShopItem entry;
      if (site.equipmentIds != null)
      {
         // mount points hold 6 values per slot
         for (int index = 0, slot = 0; index < site.equipmentIds.length; index++, slot += 6)
         {
            int itemId = site.equipmentIds[index];
            // Empty slots (-1) and ids with no catalog upgrade are skipped, but slot still
            // advances, so it stays aligned with index.
            if ((itemId == -1) || (null == (entry = ShipCatalog.upgrades[itemId])))
            {
               continue;
            }
            
            float scale = GameController.resources.assets.spacing;
            // Offsets 1 and 2 of a slot are the mount's x and y and offset 3 its rotation; for
            // example, index 2 reads hardpoints 13, 14 and 15.
            float rotation = type.hardpoints[slot + 3];
            float baseX = type.hardpoints[slot + 1] * scale + this.shipSprite.positionX;
            float baseY = type.hardpoints[slot + 2] * scale + this.shipSprite.positionY;
            // Icon size is scaled by spacing, the same factor that places the mount.
            float size = entry.iconSize * scale;
            Sprite3 spriteObj = new Sprite3(true, baseX, baseY, size, size, -4780.0f, 1, 1.0F, true, true);
            spriteObj.rotation = rotation;
            spriteObj.setTexture(entry.texture);
            spriteObj.setTexCoords(entry.uvs);
            this.extraSprites.add(spriteObj.getChild(12));
         }
      }
   }
   
   /**
    * Rebuilds the preview from the stored spawnSite, refreshing its damage, status bars and
    * equipment sprites.
    */
   @Override
   public final void onReturn()
   {
      this.setupSite(this.spawnSite);
   }
   
   /**
    * An open dialog takes the touch and the method returns true. Otherwise only pointer indices 0
    * and 1 that exist in the event are handled, and anything else returns false. Down events let
    * the first slider hit grab the pointer, in the order fuel, credits, scrap, restore. Up events
    * go to the panel first, then to the sliders in the same order. Every handled pointer returns
    * true.
    */
   @Override
   public final boolean onTouch(MotionEvent event, float x, float y)
   {
      if (this.alertDialog.active)
      {
         this.alertDialog.onTouch(event, x, y);
         return true;
      }
      
      int actionMasked;
      // Bits 8 to 15 of getAction hold the pointer index; for example, action 0x0105 gives index 1
      // and masked action 5, ACTION_POINTER_DOWN.
      int pointerIdShifted = (event.getAction() & 0xff00) >> 8;
      
      boolean isHandled = false;
      // An index of 2 or more, or one beyond getPointerCount() - 1, is rejected.
      if (pointerIdShifted < 2 && pointerIdShifted >= 0)
      {
         if (pointerIdShifted <= event.getPointerCount() - 1)
         {
            isHandled = true;
         }
      }
      if (!isHandled)
      {
         return false;
      }
      
      switch (actionMasked = event.getAction() & 0xff)
      {
         case MotionEvent.ACTION_DOWN:
         case MotionEvent.ACTION_POINTER_DOWN:
         {
            if (this.fuelButton.tryGrab(x, y, pointerIdShifted, event)) { return true; }
            if (this.creditsButton.tryGrab(x, y, pointerIdShifted, event)) { return true; }
            if (this.scrapButton.tryGrab(x, y, pointerIdShifted, event)) { return true; }
            this.restoreButton.tryGrab(x, y, pointerIdShifted, event);
            break;
         }
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_POINTER_UP:
         {
            if (this.panel.hitTest(x, y, pointerIdShifted, event)) { return true; }
            if (this.fuelButton.onTouch(x, y, pointerIdShifted, event)) { return true; }
            if (this.creditsButton.onTouch(x, y, pointerIdShifted, event)) { return true; }
            if (this.scrapButton.onTouch(x, y, pointerIdShifted, event)) { return true; }
            this.restoreButton.onTouch(x, y, pointerIdShifted, event);
            break;
         }
         // Moves and other actions are consumed without effect.
         default:
         {
            break;
         }
      }
      return true;
   }

   /**
    * Advances every sprite each frame. Then, only while the dialog is closed, it acts on at most
    * one input: a panel press of -2 or a set showingWin leaves through popState. Otherwise, the
    * first enabled and active slider, checked as fuel, credits, scrap and then restore, runs its
    * action.
    */
   @Override
   public final void update(long timeNow)
   {
      GameContext resources = GameController.resources;
      GalacticGameScene gameScreen = this.gameScene;
      ShipEntity ship = this.ship;

      this.alertDialog.onTime(timeNow);

      this.backgroundSprite.onTime(timeNow);
      this.gridSprite.onTime(timeNow);
      this.panel.onTime(timeNow);
      this.descriptionRect.onTime(timeNow);
      this.titleLabel.onTime(timeNow);
      this.descriptionText.onTime(timeNow);
      this.fuelButton.onTime(timeNow);
      this.creditsButton.onTime(timeNow);
      this.scrapButton.onTime(timeNow);
      this.restoreButton.onTime(timeNow);
      // salvagerText exists only with a salvager in the fleet, and summaryPanel only after
      // setupSite.
      if (this.salvagerText != null)
      {
         this.salvagerText.onTime(timeNow);
      }
      if (this.summaryPanel != null)
      {
         this.summaryPanel.onTime(timeNow);
      }
      
      int i;
      for (i = 0; i < this.buttons.size(); i++)
      {
         ((SpriteNode)this.buttons.get(i)).onTime(timeNow);
      }
      for (i = 0; i < this.extraSprites.size(); i++)
      {
         ((SpriteNode)this.extraSprites.get(i)).onTime(timeNow);
      }
      
      if (this.cornerSprites != null)
      {
         for (i = 0; i < 4; i++)
         {
            this.cornerSprites[i].onTime(timeNow);
         }
      }

      if (!this.alertDialog.active)
      {
         int buttonId = this.panel.consumePress();
         
         // showingWin is set after a failed roll, a scrap or a restore. Once it is set, every
         // frame without a dialog closes the screen and returns here, so this screen takes no further action.
         // A press id of -2 from the panel takes the same path.
         if ((buttonId == -2) || this.showingWin)
         {
            GameController.resources.saveData.popState();
            return;
         }
         else if ((this.fuelButton.enabled) && (this.fuelButton.isActive()))
         {
            // Same availability test as onEnter, with the special types also excluded; when no
            // fuel can be taken, the press does nothing.
            boolean canTakeFuel = false;
            if (ship.maxArmor > 0)
            {
               if (gameScreen.gameState.fuel < gameScreen.gameState.sumUnitValue())
               {
                  canTakeFuel = true;
               }
            }
            if (ship.shipType.id == ShipCatalog.freighterShip.id)
            {
               canTakeFuel = false;
            }
            if (ship.shipType.id == ShipCatalog.effectX1.id)
            {
               canTakeFuel = false;
            }

            if (canTakeFuel)
            {
               // Success chance in percent, e.g. 85 for size 3. The roll fails only when
               // nextInt(100) exceeds it, on 86 to 99, 14 times in 100; 999 can't be exceeded.
               int chance = 100 - 5 * ship.shipType.size;
               if (this.hasSalvager)
               {
                  chance = 999; // always succeeds
               }
               
               if (GameUtil.random.nextInt(100) > chance)
               {
                  // On failure the dialog shows one of three messages at random, the derelict
                  // takes fixed damage, and showingWin closes the screen once the dialog is
                  // dismissed.
                  String[] problem_messages = new String[]
                  {
                     resources.activity.getString(R.string.ui_derelictboarding_takefuel_problem1),
                     resources.activity.getString(R.string.ui_derelictboarding_takefuel_problem2),
                     resources.activity.getString(R.string.ui_derelictboarding_takefuel_problem3)
                  };
                  final DialogMessage[] dialogInfo = new DialogMessage[1];
                  dialogInfo[0] = new DialogMessage();
                  dialogInfo[0].title = resources.activity.getString(R.string.ui_derelictboarding_problem_title);
                  dialogInfo[0].text = problem_messages[GameUtil.random.nextInt(3)];
                  dialogInfo[0].positiveLabel = resources.activity.getString(R.string.ui_buttontext_continue);
                  dialogInfo[0].kind = 2;
                  dialogInfo[0].priority = 1;
                  this.alertDialog.show(dialogInfo, null);
                  ship.stats.applyDamage(2000.0F, 2000.0F, 20.0F, 10.0F, 0.0F, 0.0F);
                  this.showingWin = true;
                  return;
               }
               
               // Fuel taken is the room left below sumUnitValue, floored at 0 and capped by
               // maxArmor; for example, sumUnitValue 100, fuel 70 and maxArmor 50 give 30.
               int maxRepairDelta = gameScreen.gameState.sumUnitValue() - gameScreen.gameState.fuel;
               if (maxRepairDelta < 0)
               {
                  maxRepairDelta = 0;
               }
               int repairDelta = Math.min(maxRepairDelta, ship.maxArmor);
               gameScreen.gameState.fuel += repairDelta;
               // maxArmor is zeroed so the availability test fails on the next press, and
               // refreshEntity passes the change to the spawner.
               ship.maxArmor = 0;
               gameScreen.spawner.refreshEntity(ship);
               
               String dialogBody = resources.activity.getString(R.string.ui_derelictboarding_takefuel_dialog_success, repairDelta);
               final DialogMessage[] dialogInfo = new DialogMessage[1];
               dialogInfo[0] = new DialogMessage();
               dialogInfo[0].title = resources.activity.getString(R.string.ui_derelictboarding_takefuel);
               dialogInfo[0].text = dialogBody;
               dialogInfo[0].positiveLabel = resources.activity.getString(R.string.ui_buttontext_continue);
               dialogInfo[0].kind = 2;
               this.alertDialog.show(dialogInfo, null);
               
               // The button is redrawn with tile 1 and dimmed; showingWin stays unset, so the
               // other actions remain usable.
               float[] uvs = new float[12];
               GameUtil.fillTileUvs(1, 256, 256, 64, uvs);
               this.fuelButton.sprite.setTransform(uvs);
               this.fuelText.alpha = 0.75F;
            }
         }
         else if ((this.creditsButton.enabled) && (this.creditsButton.isActive()))
         {
            // duration holds the credits still aboard; the special types have it zeroed here, so
            // for them the press yields nothing.
            if (ship.shipType.id == ShipCatalog.freighterShip.id)
            {
               ship.duration = 0;
            }
            if (ship.shipType.id == ShipCatalog.effectX1.id)
            {
               ship.duration = 0;
            }
            
            if (ship.duration > 0)
            {
               // Same size-based chance as fuel, but the failure test is >=, so size 3 fails on 85
               // to 99, 15 times in 100.
               int i3 = 100 - 5 * ship.shipType.size;
               if (this.hasSalvager)
               {
                  i3 = 999;
               }
               
               if (GameUtil.random.nextInt(100) >= i3)
               {
                  String[] problem_messages = new String[]
                  {
                     resources.activity.getString(R.string.ui_derelictboarding_takecredits_problem1),
                     resources.activity.getString(R.string.ui_derelictboarding_takecredits_problem2),
                     resources.activity.getString(R.string.ui_derelictboarding_takecredits_problem3),
                     resources.activity.getString(R.string.ui_derelictboarding_takecredits_problem4)
                  };
                  final DialogMessage[] dialogInfo = new DialogMessage[1];
                  dialogInfo[0] = new DialogMessage();
                  dialogInfo[0].title = resources.activity.getString(R.string.ui_derelictboarding_problem_title);
                  dialogInfo[0].text = problem_messages[GameUtil.random.nextInt(4)];
                  dialogInfo[0].positiveLabel = resources.activity.getString(R.string.ui_buttontext_continue);
                  dialogInfo[0].kind = 2;
                  dialogInfo[0].priority = 1;
                  this.alertDialog.show(dialogInfo, null);
                  ship.stats.applyDamage(2000.0F, 2000.0F, 20.0F, 10.0F, 0.0F, 0.0F);
                  this.showingWin = true;
                  
                  return;
               }
               
               // The reward moves into the player's credits, and duration is zeroed so it can't be
               // taken twice.
               int reward = ship.duration;
               ship.duration = 0;
               gameScreen.gameState.credits += reward;
               gameScreen.spawner.refreshEntity(ship);
               
               String money = GameUtil.formatMoney(reward);
               String dialogLine2 = resources.activity.getString(R.string.ui_derelictboarding_takecredits_dialog_success, money);
               final DialogMessage[] dialogInfo = new DialogMessage[1];
               dialogInfo[0] = new DialogMessage();
               dialogInfo[0].title = resources.activity.getString(R.string.ui_derelictboarding_takecredits);
               dialogInfo[0].text = dialogLine2;
               dialogInfo[0].positiveLabel = resources.activity.getString(R.string.ui_buttontext_continue);
               dialogInfo[0].kind = 2;
               this.alertDialog.show(dialogInfo, null);
               
               float[] uvs = new float[12];
               GameUtil.fillTileUvs(1, 256, 256, 64, uvs);
               this.creditsButton.sprite.setTransform(uvs);
               this.creditsText.alpha = 0.75F;
            }
         }
         else if ((this.scrapButton.enabled) && (this.scrapButton.isActive()))
         {
            // Scrapping needs computeNetCoins() above zero, and the special types return without
            // acting.
            if (gameScreen.gameState.computeNetCoins() > 0)
            {
               // can't scrap special ships
               if (ship.shipType.id == ShipCatalog.freighterShip.id)
               {
                  return;
               }
               if (ship.shipType.id == ShipCatalog.effectX1.id)
               {
                  return;
               }
               
               // Chance is 90 less 10 per size step; for example, size 3 gives 60, which fails on
               // rolls 60 to 99. Size 9 or more gives 0 or less, so without a salvager every roll
               // fails.
               int i4 = 90 - 10 * ship.shipType.size;
               if (this.hasSalvager)
               {
                  i4 = 999;
               }
               
               if (GameUtil.random.nextInt(100) >= i4)
               {
                  String[] problem_messages = new String[]
                  {
                     resources.activity.getString(R.string.ui_derelictboarding_scrapforparts_problem1),
                     resources.activity.getString(R.string.ui_derelictboarding_scrapforparts_problem2),
                     resources.activity.getString(R.string.ui_derelictboarding_scrapforparts_problem3),
                     resources.activity.getString(R.string.ui_derelictboarding_scrapforparts_problem4)
                  };
                  final DialogMessage[] dialogInfo = new DialogMessage[1];
                  dialogInfo[0] = new DialogMessage();
                  dialogInfo[0].title = resources.activity.getString(R.string.ui_derelictboarding_problem_title);
                  dialogInfo[0].text = problem_messages[GameUtil.random.nextInt(4)];
                  dialogInfo[0].positiveLabel = resources.activity.getString(R.string.ui_buttontext_continue);
                  dialogInfo[0].kind = 2;
                  dialogInfo[0].priority = 1;
                  
                  this.alertDialog.show(dialogInfo, null);
                  ship.stats.applyDamage(2000.0F, 2000.0F, 20.0F, 10.0F, 0.0F, 0.0F);
                  this.showingWin = true;
                  
                  return;
               }
               
               // Capacity rounds net coins down to a multiple of ten, and each part takes ten; for
               // example, 47 gives 40, which is room for 4 parts.
               int capacity = gameScreen.gameState.computeNetCoins() / 10 * 10;
               // First parts come out as 2*size to 5*size-1 and second parts as 1 to 2*size, so
               // size must be positive for these nextInt bounds; a salvager adds 2 and 1.
               int firstParts = GameUtil.random.nextInt(ship.shipType.size * 3) + ship.shipType.size * 2;
               int secondParts = GameUtil.random.nextInt(ship.shipType.size * 2) + 1;
               if (this.hasSalvager)
               {
                  firstParts += 2;
                  secondParts++;
               }
               // trim the haul to fit the available capacity
               for (; firstParts + secondParts > capacity / 10;)
               {
                  if (firstParts > 0)
                  {
                     firstParts--;
                     continue;
                  }
                  else if (secondParts > 0)
                  {
                     secondParts--;
                  }
               }
               // Each count adds that many single cargo entries of its item type.
               for (int idx = 0; idx < firstParts; idx++)
               {
                  ShipCatalog.addCargoItem(ShipCatalog.altItemG.id, gameScreen.gameState.items);
               }
               for (int idx = 0; idx < secondParts; idx++)
               {
                  ShipCatalog.addCargoItem(ShipCatalog.altItemH.id, gameScreen.gameState.items);
               }
               
               // The dialog reports both counts multiplied by ten.
               String dialogLine2 = resources.activity.getString(R.string.ui_derelictboarding_scrapforparts_dialog_success, firstParts * 10, secondParts * 10);
               final DialogMessage[] dialogInfo = new DialogMessage[1];
               dialogInfo[0] = new DialogMessage();
               dialogInfo[0].title = resources.activity.getString(R.string.ui_derelictboarding_scrapforparts);
               dialogInfo[0].text = dialogLine2;
               dialogInfo[0].positiveLabel = resources.activity.getString(R.string.ui_buttontext_continue);
               dialogInfo[0].kind = 2;
               this.alertDialog.show(dialogInfo, null);
               // Unlike fuel and credits, a successful scrap also damages the derelict and ends
               // the screen.
               ship.stats.applyDamage(2000.0F, 2000.0F, 20.0F, 10.0F, 0.0F, 0.0F);
               this.showingWin = true;
            }
         }
         else if ((this.restoreButton.enabled) && (this.restoreButton.isActive()))
         {
            // Restore chance is out of 60: (27 - size²) * 2, so size 3 gives 36. Factions whose
            // gameId is neither 1 nor 5 halve it, to 18. The chance is then raised to at least 1
            // and, without a salvager, held to at most 45; size 1 gives 52, held to 45.
            int i5 = (27 - ship.shipType.size * ship.shipType.size) * 2;
            
            if (ship.faction.gameId != 1 && ship.faction.gameId != 5)
            {
               i5 /= 2;
            }
            if (i5 <= 0)
            {
               i5 = 1;
            }
            if (i5 > 45 && !this.hasSalvager)
            {
               i5 = 45;
            }
            
            // special ships are always restored
            if (ship.shipType.id == ShipCatalog.freighterShip.id ||
                  ship.shipType.id == ShipCatalog.effectX1.id)
            {
               // This value beats any nextInt(60) roll. The freighter also sets tick to 20000,
               // effectX1 sets palette rank 6, and both clear emergencyFloor.
               int guaranteedChance = 9999999;
               if (ship.shipType.id != ShipCatalog.effectX1.id)
               {
                  gameScreen.gameState.tick = 20000;
               }
               else
               {
                  gameScreen.gameState.palette.rank = 6;
               }
               ship.stats.emergencyFloor = false;
               i5 = guaranteedChance;
            }
            
            // A salvager raises the chance to at least 45 but keeps values above it, so size 1
            // stays at 52.
            if (this.hasSalvager && i5 < 45)
            {
               i5 = 45;
            }
            
            // The restore succeeds when nextInt(60) is below the chance; a chance of 36 succeeds
            // 36 times in 60.
            if (GameUtil.random.nextInt(60) >= i5)
            {
               String[] problem_messages = new String[]
               {
                  resources.activity.getString(R.string.ui_derelictboarding_restoreship_problem1),
                  resources.activity.getString(R.string.ui_derelictboarding_restoreship_problem2),
                  resources.activity.getString(R.string.ui_derelictboarding_restoreship_problem3),
                  resources.activity.getString(R.string.ui_derelictboarding_restoreship_problem4),
                  resources.activity.getString(R.string.ui_derelictboarding_restoreship_problem5)
               };
               final DialogMessage[] dialogInfo = new DialogMessage[1];
               dialogInfo[0] = new DialogMessage();
               dialogInfo[0].title = resources.activity.getString(R.string.ui_derelictboarding_problem_title);
               dialogInfo[0].text = problem_messages[GameUtil.random.nextInt(5)];
               dialogInfo[0].positiveLabel = resources.activity.getString(R.string.ui_buttontext_continue);
               dialogInfo[0].kind = 2;
               dialogInfo[0].priority = 1;
               this.alertDialog.show(dialogInfo, null);
               ship.stats.applyDamage(2000.0F, 2000.0F, 20.0F, 10.0F, 0.0F, 0.0F);
               this.showingWin = true;

               return;
            }
            
            // On success the derelict joins the player: it is enabled and made active, takes the
            // player's faction, drops its old targets and aims at the player ship.
            ship.disabled = false;
            ship.isPlayerTarget = true;
            ShipEntity refShip = ship;
            refShip.active = true;

            ship.spawnTime = 0;
            ShipEntity playerShip = gameScreen.playerShip;
            AiManager controller = gameScreen.aiControllers;
            ship.faction = playerShip.faction;
            
            ship.targeting.targets.clear();
            ship.targeting.target = null;
            ship.target = gameScreen.playerShip;
            // The ship is detached from the AI manager, then a new controller with NPC and chase
            // behaviors goes onto the manager's pending list.
            controller.detach(ship);
            
            // Bank angle is three times the hull width, e.g. 120 for a width of 40.
            ship.bankAngle = 3 * ship.shipType.width;
            
            AiController aiController = new AiController(gameScreen, ship);
            aiController.addBehavior(new NpcBehavior(aiController));
            controller.pending.add(aiController);
            aiController.addBehavior(new ChaseBehavior2(aiController));

            // The player ship stops listing and targeting its new ally.
            gameScreen.playerShip.targeting.targets.remove(ship);
            if (gameScreen.playerShip.targeting.target == ship)
            {
               gameScreen.playerShip.targeting.target = null;
            }

            // Restoring adds 60% of the class's fuel store as fuel, truncated, so a store of 48 adds 28.
            gameScreen.gameState.fuel += (int)(ship.shipType.fuelStore * 0.6F);
            
            // spawnData joins the fleet units, so later scans of units, such as the salvager check
            // in onEnter, include it.
            gameScreen.gameState.units.add(ship.spawnData);
            ship.notifyListeners();
            
            final DialogMessage[] dialogInfo = new DialogMessage[1];
            dialogInfo[0] = new DialogMessage();
            dialogInfo[0].title = resources.activity.getString(R.string.ui_derelictboarding_restoreship);
            // The freighter gets its own success text; every other type shares one.
            dialogInfo[0].text = resources.activity.getString(ship.shipType.id == ShipCatalog.freighterShip.id
                  ? R.string.ui_derelictboarding_restoreship_dialog_success_theo
                  : R.string.ui_derelictboarding_restoreship_dialog_success);
            dialogInfo[0].positiveLabel = resources.activity.getString(R.string.ui_buttontext_continue);
            dialogInfo[0].kind = 2;
            this.alertDialog.show(dialogInfo, null);
            // A restore also ends the screen once its dialog is dismissed.
            this.showingWin = true;
         }
      }
   }

   /**
    * Deactivates an open dialog when the screen exits.
    */
   @Override
   public final void onExit()
   {
      if (this.alertDialog.active)
      {
         this.alertDialog.active = false;
      }
   }

   @Override
   public final void onLeave()
   {
      // no-op
   }
}

/*
 * Lets the player pick one weapon and one kind of crystal from cargo and fuse them into a weapon
 * of the crystal's tier. onEnter lays out the description, one weapon slot and three crystal
 * slots, the scrolling list built by buildItems and buildSections, a disabled button and a hidden
 * warning. Each update advances every sprite and takes the row tapped in sections. It then moves
 * the highlight, fills the slots, and enables the button only for a valid pair. When the button
 * fires, cargo is changed through ShipCatalog and the list is rebuilt; items indices and section
 * lockId values must stay in step throughout.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class AugmentScreen extends TouchableHudElement {
   public SpriteNode backgroundPanel;
   public TextSprite descriptionText;
   public ScrollableSections sections;
   /**
    * Section row chosen for the weapon slot, or null; its lockId indexes items, and update shows
    * its highlight and arrow, which are history entries 0 and 1.
    */
   public TargetLock selectedWeapon;
   /**
    * Works like selectedWeapon for the crystal kind; both must be set before the button can be
    * enabled.
    */
   public TargetLock selectedCrystals;
   /**
    * Holds the labels, slot frames, slot icons, button label and warning; update calls onTime on
    * each entry every frame.
    */
   public ArrayList sprites;
   public ArrayList extraSprites;
   /**
    * Index 0 is the weapon slot and 1 to 3 are the crystal slots; slotIcons uses the same indices,
    * and its nodes start hidden.
    */
   public SpriteNode[] slotFrames;
   public SpriteNode[] slotIcons;
   /**
    * Holds one Reward per matching cargo entry, weapons first. A section's lockId is its index
    * here, so both must be rebuilt together.
    */
   public ArrayList items;
   public TouchSlider augmentButton;
   public TextSprite buttonLabel;
   public TextSprite warningLabel;

   public AugmentScreen(GalacticGameScene game, PlanetOverview overview) {
      super(game, overview);
   }

   @Override
   public final void onEnter() {
      super.onEnter();
      // Must run before buildSections below, which reads items; with items null the list would
      // come out empty.
      this.buildItems();
      GameContext resources = GameController.resources;
      float rowHeight = resources.missions.scaleX;
      float contentWidth = resources.gameState.width - panel.leftEdgeX - 0.45F * rowHeight;
      float quarterWidth = contentWidth / 4.0F;
      ScreenSize screen;
      Sprite3 background = new Sprite3(false, panel.leftEdgeX + quarterWidth, (screen = resources.gameState).height / 2.0F, quarterWidth, screen.width / 2.0F, -4800.0F, 1, 0.6F, true, true);
      background.setTexture(resources.ui.findSlot(R.drawable.white));
      background.color = GameUtil.packRgb(8, 16, 22);
      this.backgroundPanel = background.getChild(12);
      this.label.setText(resources.activity.getString(R.string.ui_planet_tabs_title_augment_long));
      // The description starts six large-text line heights under the title.
      float descriptionY = this.label.positionY - resources.missions.largeText * 6;
      TextLabel description = new TextLabel();
      description.visible = true;
      description.layer = 1;
      description.positionX = labelX;
      description.positionY = descriptionY;
      float largeFont = resources.missions.largeText;
      description.scaleY = largeFont;
      description.scale = largeFont;
      description.lineHeight = largeFont * 1.05F;
      description.positionZ = 4005.0F;
      description.maxWidth = this.backgroundPanel.scale * 2.0F - this.iconScale * 2.0F;
      description.wordWrap = true;
      description.text = resources.activity.getString(R.string.ui_planet_augment_description);
      description.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
      description.color = this.textColor;
      this.descriptionText = description.getOrCreateCache(5);
      // Measuring the wrapped text places the slot row directly under however many lines the
      // description takes, so a longer string pushes the slots down.
      float descriptionHeight = description.measureWrappedHeight(description.text, (int) description.maxWidth, description.positionX, description.positionY);
      float slotY = description.positionY - descriptionHeight;
      this.slotFrames = new SpriteNode[4];
      this.slotIcons = new SpriteNode[4];
      float slotSize = resources.missions.scaleX * 32.0F;
      // Label positions use the same slot size s as the loop below: the weapon label sits at
      // labelX + 0.25s and the crystals label at labelX + 1.25s + 2.25s = labelX + 3.5s. Both sit
      // one large-text height from slotY + slotSize.
      float weaponLabelX = 0.25F * slotSize + labelX;
      float labelBaseY = slotY + slotSize;
      float weaponLabelY = resources.missions.largeText + labelBaseY;
      String weaponText = resources.activity.getString(R.string.ui_planet_augment_label_weapon);
      int weaponColor = GameUtil.packRgb(188, 113, 25);
      TextLabel weaponLabel = GameUtil.createLabel(weaponLabelX, weaponLabelY, 9999.0F, weaponText, weaponColor);
      ArrayList sprites = this.sprites;
      sprites.add(weaponLabel.getOrCreateCache(5));
      float crystalsLabelX = 1.25F * slotSize + labelX;
      float slotGap = 2.25F * slotSize;
      float crystalsLabelY = labelBaseY + resources.missions.largeText;
      String crystalsText = resources.activity.getString(R.string.ui_planet_augment_label_crystals);
      int crystalsColor = GameUtil.packRgb(50, 100, 137);
      sprites.add(GameUtil.createLabel(crystalsLabelX + slotGap, crystalsLabelY, 9999.0F, crystalsText, crystalsColor).getOrCreateCache(5));
      // Trace with s = slotSize: slot 0 sits at labelX + s, then slotX advances by s plus the
      // 2.25s gap to 4.25s. Slots 1 to 3 follow at 4.25s, 6.5s and 8.75s, so the gap after the
      // weapon slot is wider.
      float slotX = slotSize;

      // One weapon slot followed by three crystal slots
      for (int slot = 0; slot < 4; ++slot) {
         Sprite3 frame = new Sprite3(false, labelX + slotX, slotY, slotSize, slotSize, 4050.0F, 1, 1.0F, true, true);
         frame.setTexture(resources.ui.findSlot(R.drawable.ui_augment_selection_box));
         // Frame colors match the weapon and crystals label colors built above.
         frame.color = slot == 0 ? weaponColor : crystalsColor;
         this.slotFrames[slot] = frame.getChild(8);
         sprites.add(this.slotFrames[slot]);
         // update replaces this texture with the item icon or a cross before making the node
         // visible.
         Sprite3 icon = new Sprite3(false, labelX + slotX, slotY, slotSize, slotSize, 4050.0F, 1, 1.0F, true, true);
         icon.setTexture(resources.ui.findSlot(R.drawable.ui_augment_selection_box));
         this.slotIcons[slot] = icon.getChild(8);
         SpriteNode iconNode = this.slotIcons[slot];
         iconNode.visible = false;
         sprites.add(iconNode);
         if (slot == 0) {
            slotX += slotSize;
         }

         slotX += slotGap;
      }

      (this.sections = new ScrollableSections()).init(this.buildSections(), 0.9F * rowHeight);
      // Button width is capped by both 1.1 times the panel scale and 1.1 times rowHeight. The
      // button's x is the panel's positionX plus half its scale, and its y is one eighth of that
      // width.
      float buttonWidth = Math.min(this.backgroundPanel.scale * 1.1F, rowHeight * 1.1F);
      SpriteNode panelNode = this.backgroundPanel;
      float panelX = panelNode.positionX;
      float buttonX = panelNode.scale / 2.0F + panelX;
      float buttonY = buttonWidth / 8.0F;
      TouchSlider button = new TouchSlider();
      this.augmentButton = button;
      button.defaultValue = 1.0F;
      Texture buttonsAtlas = resources.ui.findSlot(R.drawable.ui_buttons_atlas);
      float[] buttonUvs = new float[12];
      GameUtil.fillTileUvs(0, 256, 256, 64, buttonUvs);
      button.setup(buttonsAtlas, buttonUvs, buttonX, buttonY, buttonWidth / 2.0F, buttonY);
      // Stays disabled until update finds a weapon and at least three crystals of a higher tier.
      this.augmentButton.enabled = false;
      TextLabel buttonText = GameUtil.createLabel(buttonX, buttonY, 999.0F, resources.activity.getString(R.string.ui_planet_augment_label_button), -1);
      buttonText.centerHorizontally = true;
      TextSprite buttonSprite = buttonText.getOrCreateCache(5);
      this.buttonLabel = buttonSprite;
      // Shown only while the button is enabled; update sets both flags from the same value.
      buttonSprite.visible = false;
      sprites.add(buttonSprite);
      // The red warning starts empty and hidden; update fills it with the reason a chosen pair
      // can't be augmented.
      TextSprite warning = GameUtil.createLabel(labelX, buttonY, 999.0F, "", GameUtil.packRgb(255, 0, 0)).getOrCreateCache(5);
      this.warningLabel = warning;
      warning.visible = false;
      sprites.add(warning);
   }

   /**
    * Rebuilds items from gameState.items in two passes, so every weapon row comes before every
    * crystal row. The second pass keeps entries whose id equals one of three ShipCatalog.upgrades
    * ids. Each Reward copies the entry's amount and note at call time, so counts only change on
    * the next call.
    */
   public final void buildItems() {
      this.items = new ArrayList();

      // Weapons first
      for (int index = 0; index < this.game.gameState.items.size(); ++index) {
         CargoEntry entry = (CargoEntry) this.game.gameState.items.get(index);
         ShopItem commodity = entry.commodity;
         if (commodity.category == 1) {
            Reward item = new Reward();
            item.item = commodity;
            item.count = entry.amount;
            item.label = entry.note;
            this.items.add(item);
         }
      }

      // Then the three crystal kinds
      for (int index = 0; index < this.game.gameState.items.size(); ++index) {
         CargoEntry entry = (CargoEntry) this.game.gameState.items.get(index);
         ShopItem commodity = entry.commodity;
         int id = commodity.id;
         if (id == ShipCatalog.upgrades[155].id || id == ShipCatalog.upgrades[156].id || id == ShipCatalog.upgrades[157].id) {
            Reward item = new Reward();
            item.item = commodity;
            item.count = entry.amount;
            item.label = entry.note;
            this.items.add(item);
         }
      }

   }

   /**
    * Creates one TargetLock per items entry, with lockId set to its index, and fills its history
    * list with display nodes. update depends on that order: entry 0 is the highlight and entry 1
    * the selection arrow, both hidden at first. Returns an empty list when items is null.
    */
   public final ArrayList buildSections() {
      int grey = GameUtil.packRgb(140, 140, 140);
      GameContext resources = GameController.resources;
      float rowHeight = resources.missions.scaleX;
      ArrayList sectionList = new ArrayList();
      if (this.items != null) {
         boolean separatorAdded = false;

         for (int index = 0; index < this.items.size(); ++index) {
            Reward item = (Reward) this.items.get(index);
            ShopItem commodity = item.item;
            TargetLock section = new TargetLock();
            section.lockId = index;
            section.posY = 0.25F * rowHeight;
            float columnWidth = 0.6F * rowHeight;
            float halfWidth = rowHeight * 0.45F;
            // Highlight color follows the item kind, in the same orange and blue family as the
            // slot frames set in onEnter.
            Sprite3 highlight = new Sprite3(true, resources.gameState.width - 0.44F * rowHeight, 0.0F, halfWidth, section.posY, 3970.0F, 1, 1.0F, true, true);
            highlight.setTexture(resources.ui.findSlot(R.drawable.white));
            if (commodity.category == 1) {
               highlight.color = GameUtil.packRgb(150, 90, 24);
            } else {
               highlight.color = GameUtil.packRgb(50, 100, 137);
            }

            SpriteNode highlightNode = highlight.getChild(18);
            highlightNode.visible = false;
            ArrayList nodes = section.history;
            nodes.add(highlightNode);
            float arrowX = 0.88F * rowHeight;
            float arrowSize;
            Sprite3 arrow = new Sprite3(true, resources.gameState.width - arrowX, 0.0F, arrowSize = rowHeight * 0.1F, arrowSize, 3980.0F, 1, 1.0F, true, true);
            SpriteNode arrowNode = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.ui_selection_arrow, arrow, 17);
            arrowNode.visible = false;
            nodes.add(arrowNode);
            TextLabel countLabel = new TextLabel();
            countLabel.visible = true;
            countLabel.layer = 1;
            countLabel.positionX = UiHelpers.lerpOffset(rowHeight, 0.66F, resources.gameState.width, columnWidth);
            float countY = section.posY;
            float smallFont = resources.missions.smallText;
            countLabel.positionY = countY - smallFont * 1.75F;
            countLabel.scaleY = smallFont;
            countLabel.scale = smallFont;
            countLabel.lineHeight = smallFont * 1.1F;
            countLabel.positionZ = 4005.0F;
            // A count of zero or less leaves the label blank instead of showing 0.
            String countText = "";
            if (item.count > 0) {
               countText = "" + item.count;
            }

            countLabel.text = countText;
            countLabel.centerHorizontally = true;
            countLabel.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            countLabel.color = grey;
            nodes.add(countLabel.getOrCreateCache(5));
            float iconSize = commodity.iconSize * resources.missions.scaleX;
            Sprite3 iconSprite = new Sprite3(true, resources.gameState.width - halfWidth, rowHeight * 0.05F, iconSize, iconSize, 3990.0F, 1, 1.0F, true, true);
            iconSprite.setTexture(commodity.texture);
            iconSprite.setTexCoords(commodity.uvs);
            nodes.add(iconSprite.getChild(17));
            float lineWidth = arrowX / 2.0F;
            Sprite3 divider = new Sprite3(true, resources.gameState.width - halfWidth, -section.posY, lineWidth, 0.5F, 3990.0F, 1, 0.4F, true, true);
            divider.setTexture(resources.ui.findSlot(R.drawable.white));
            nodes.add(divider.getChild(17));
            // Marks where the crystals start in the list
            if (!separatorAdded && commodity.category != 1) {
               Sprite3 separator = new Sprite3(true, resources.gameState.width - halfWidth, section.posY - 2.0F, lineWidth, 1.0F, 3990.0F, 1, 0.8F, true, true);
               separator.setTexture(resources.ui.findSlot(R.drawable.white));
               separator.color = GameUtil.packRgb(188, 113, 25);
               nodes.add(separator.getChild(17));
               separatorAdded = true;
            }

            String name = commodity.name;
            int price = commodity.price;
            TextLabel nameLabel = new TextLabel();
            nameLabel.visible = true;
            nameLabel.layer = 1;
            nameLabel.positionX = resources.gameState.width - halfWidth;
            float nameY = nameLabel.positionY = -rowHeight * 0.1F;
            float nameFont = resources.missions.smallText;
            nameLabel.scaleY = nameFont;
            nameLabel.scale = nameFont;
            nameLabel.lineHeight = nameFont * 1.1F;
            nameLabel.positionZ = 4005.0F;
            nameLabel.text = name;
            nameLabel.centerHorizontally = true;
            nameLabel.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            // addLabelCache is given the finished name label and the nodes list. The label it
            // returns is then set up as the price line, and the same pattern yields the tons line.
            TextLabel priceLabel = UiHelpers.addLabelCache(nameLabel, 5, nodes);
            priceLabel.visible = true;
            priceLabel.layer = 1;
            priceLabel.positionX = resources.gameState.width - halfWidth;
            float priceFont = resources.missions.smallText;
            priceLabel.positionY = nameY - priceFont * 2.0F;
            priceLabel.scaleY = priceFont;
            priceLabel.scale = priceFont;
            priceLabel.lineHeight = priceFont * 1.1F;
            priceLabel.positionZ = 4005.0F;
            priceLabel.text = GameUtil.formatMoney(price);
            priceLabel.centerHorizontally = true;
            priceLabel.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            TextLabel tonsLabel = UiHelpers.addLabelCache(priceLabel, 5, nodes);
            tonsLabel.visible = true;
            tonsLabel.layer = 1;
            tonsLabel.positionX = resources.gameState.width - 0.84F * rowHeight;
            float tonsY = section.posY;
            float tonsFont = resources.missions.smallText;
            tonsLabel.positionY = tonsY - 1.75F * tonsFont;
            tonsLabel.scaleY = tonsFont;
            tonsLabel.scale = tonsFont;
            tonsLabel.lineHeight = tonsFont * 1.1F;
            tonsLabel.positionZ = 4005.0F;
            tonsLabel.text = resources.activity.getString(R.string.ui_planet_xtons, Integer.valueOf(commodity.mass));
            tonsLabel.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            tonsLabel.color = this.textColor;
            nodes.add(tonsLabel.getOrCreateCache(5));
            // Tier is the id divided by 500 with truncation and picks one of four colors. For
            // example, id 1203 gives 2 and the third color; tier 0 hides the badge.
            int tier = commodity.id / 500;
            int[] tierColors = new int[]{grey, GameUtil.packRgb(0, 141, 231), GameUtil.packRgb(185, 0, 231), GameUtil.packRgb(231, 201, 0)};
            float badgeSize = rowHeight * 0.025F;
            Sprite3 badge = new Sprite3(true, UiHelpers.lerpOffset(rowHeight, 0.625F, resources.gameState.width, columnWidth), -section.posY + badgeSize, badgeSize, badgeSize, 3970.0F, 1, 1.0F, true, true);
            badge.setTexture(resources.ui.findSlot(R.drawable.ui_hud_alpha_atlas));
            float[] badgeUvs = new float[12];
            GameUtil.fillTileUvsRows(40, 512, 32, badgeUvs);
            badge.setTexCoords(badgeUvs);
            badge.color = tierColors[tier];
            SpriteNode badgeNode = badge.getChild(18);
            if (tier == 0) {
               badgeNode.visible = false;
            }

            nodes.add(badgeNode);
            sectionList.add(section);
         }
      }

      return sectionList;
   }

   @Override
   public final boolean onTouch(MotionEvent event, float x, float y) {
      boolean handled;
      if (!super.onTouch(event, x, y)) {
         // Bits 8 to 15 of the action hold the index of the pointer that went down or up, matching
         // MotionEvent's pointer index mask and shift.
         int pointerIndex = (event.getAction() & '\uff00') >> 8;
         if (pointerIndex >= 2 || pointerIndex < 0 || pointerIndex > event.getPointerCount() - 1) {
            return false;
         }

         // The low byte is the action: 0 and 5 are down and pointer down, 1 and 6 are up and
         // pointer up, 2 is move, 3 is cancel and 4 is outside.
         switch(event.getAction() & 255) {
         case 0:
         case 5:
            // A press the button doesn't grab goes to the list, which may scroll or select a row.
            if (!this.augmentButton.tryGrab(x, y, pointerIndex, event)) {
               this.sections.onTouchDown(x, y, pointerIndex, event);
            }

            return true;
         case 1:
         case 6:
            if (this.augmentButton.onTouch(x, y, pointerIndex, event)) {
               return true;
            }

            this.sections.onTouchUp(x, y, pointerIndex, event);
            return true;
         case 2:
            // Moves always go to the list, and the break leads to the final return of true.
            this.sections.onTouchMove(event, x, y);
            break;
         case 3:
         case 4:
            handled = true;
            return handled;
         }
      }

      handled = true;
      return handled;
   }

   @Override
   public final void onReturn() {
   }

   @Override
   public final void onLeave() {
   }

   @Override
   public final void onExit() {
      this.game.storeFleet();
   }

   @Override
   public final void update(long deltaTime) {
      ArrayList extraSprites = this.extraSprites;
      ArrayList sprites = this.sprites;
      super.update(deltaTime);
      PlanetOverview overview = this.input;
      overview.background.onTime(deltaTime);
      overview.gridBackground.onTime(deltaTime);
      this.backgroundPanel.onTime(deltaTime);
      this.label.onTime(deltaTime);
      this.descriptionText.onTime(deltaTime);
      this.sections.onTime(deltaTime);
      this.augmentButton.onTime(deltaTime);
      // Stays false unless a tapped row completes a weapon and crystal pair that passes every
      // check below; it then sets both the button and its label.
      boolean canAugment = false;

      for (int index = 0; index < sprites.size(); ++index) {
         ((SpriteNode) sprites.get(index)).onTime(deltaTime);
      }

      for (int index = 0; index < extraSprites.size(); ++index) {
         ((SpriteNode) extraSprites.get(index)).onTime(deltaTime);
      }

      ScrollableSections sectionList = this.sections;
      TargetLock picked = sectionList.selectedSection;
      // The tapped row is read and cleared together, so each tap is handled in exactly one frame.
      sectionList.selectedSection = null;
      if (picked != null) {
         ArrayList pickedNodes = picked.history;
         Reward item = (Reward) this.items.get(picked.lockId);
         int type = item.item.category;
         GameContext resources = GameController.resources;
         if (type == 1) {
            TargetLock current = this.selectedWeapon;
            // Tapping the row that is already chosen changes nothing.
            if (picked != current) {
               // Hides the previous row's highlight and arrow before showing them on the new one.
               if (current != null) {
                  ((SpriteNode) current.history.get(0)).visible = false;
                  ((SpriteNode) this.selectedWeapon.history.get(1)).visible = false;
               }

               this.selectedWeapon = picked;
               ((SpriteNode) pickedNodes.get(0)).visible = true;
               ((SpriteNode) this.selectedWeapon.history.get(1)).visible = true;
               this.slotIcons[0].setTexture(item.item.texture);
               this.slotIcons[0].setTransform(item.item.uvs);
               SpriteNode icon = this.slotIcons[0];
               icon.scaleY = icon.scale = item.item.iconSize * resources.missions.scaleX;
               icon.visible = true;
            }
         } else {
            TargetLock current = this.selectedCrystals;
            if (picked != current) {
               if (current != null) {
                  ((SpriteNode) current.history.get(0)).visible = false;
                  ((SpriteNode) this.selectedCrystals.history.get(1)).visible = false;
               }

               this.selectedCrystals = picked;
               ((SpriteNode) pickedNodes.get(0)).visible = true;
               ((SpriteNode) this.selectedCrystals.history.get(1)).visible = true;

               // Fill one crystal slot per owned crystal, cross out the rest
               int slot = 0;
               // slot is increased before use, so the loop covers icon indices 1 to 3. With count
               // 2, slots 1 and 2 show the crystal and slot 3 a red cross.
               while (slot < 3) {
                  ++slot;
                  int count = item.count;
                  SpriteNode[] icons = this.slotIcons;
                  if (slot <= count) {
                     icons[slot].setTexture(item.item.texture);
                     this.slotIcons[slot].setTransform(item.item.uvs);
                     SpriteNode icon = this.slotIcons[slot];
                     icon.scaleY = icon.scale = item.item.iconSize * resources.missions.scaleX;
                     icon.color = -1;
                     icon.visible = true;
                     continue;
                  }

                  icons[slot].setTexture(resources.ui.findSlot(R.drawable.ui_augment_cross));
                  SpriteNode cross = this.slotIcons[slot];
                  float[] crossUvs = new float[12];
                  GameUtil.fillTileUvsRows(0, 64, 64, crossUvs);
                  cross.setTransform(crossUvs);
                  SpriteNode crossNode = this.slotIcons[slot];
                  // Cross size is fixed at 20 times scaleX instead of the item's iconSize.
                  crossNode.scaleY = crossNode.scale = resources.missions.scaleX * 20.0F;
                  crossNode.color = GameUtil.packRgb(255, 0, 0);
                  this.slotIcons[slot].visible = true;
               }
            }
         }

         // Runs after a tap of either kind, so picking a weapon after the crystals also re-checks
         // the pair.
         if (this.selectedCrystals != null) {
            TargetLock weapon = this.selectedWeapon;
            if (weapon != null) {
               Reward weaponItem = (Reward) this.items.get(weapon.lockId);
               Reward crystalItem = (Reward) this.items.get(this.selectedCrystals.lockId);
               int weaponTier = weaponItem.item.id / 500;
               // crystalTier is the crystal id minus upgrades[155].id, plus one, so that crystal
               // gives 1 and each id above it adds one. For example, weapon id 1037 has tier 2, so
               // only a crystal tier of 3 or more passes.
               int crystalTier = crystalItem.item.id - (ShipCatalog.upgrades[155].id - 1);
               if (crystalItem.count >= 3) {
                  TextSprite warning = this.warningLabel;
                  // Equal tiers and a weapon tier above the crystal tier get different warning
                  // texts.
                  if (weaponTier < crystalTier) {
                     warning.visible = false;
                     canAugment = true;
                  } else {
                     Context context = resources.activity;
                     if (weaponTier == crystalTier) {
                        warning.setText(context.getString(R.string.ui_planet_augment_label_warning_cantenhance));
                     } else {
                        warning.setText(context.getString(R.string.ui_planet_augment_label_warning_cantenhance2));
                     }

                     this.warningLabel.visible = true;
                  }
               } else {
                  // Fewer than three crystals of the chosen kind blocks the augment whatever the
                  // tiers are.
                  this.warningLabel.setText(resources.activity.getString(R.string.ui_planet_augment_label_warning_toofew));
                  this.warningLabel.visible = true;
               }
            }
         }

         this.buttonLabel.visible = canAugment;
         this.augmentButton.enabled = canAugment;
         // Returning here means a button press is never acted on in the same frame as a selection
         // change.
         return;
      }

      TouchSlider button = this.augmentButton;
      // isActive is consulted only while the button is enabled and both rows are still chosen.
      if (button.enabled && button.isActive() && this.selectedCrystals != null) {
         TargetLock weapon = this.selectedWeapon;
         if (weapon != null) {
            Reward weaponItem = (Reward) this.items.get(weapon.lockId);
            Reward crystalItem = (Reward) this.items.get(this.selectedCrystals.lockId);
            int crystalId = crystalItem.item.id;
            GalacticGameScene game = this.game;
            // Consume three crystals and the weapon, then grant the upgraded weapon
            ShipCatalog.addEntry(crystalId, game.gameState, -1);
            ShipCatalog.addEntry(crystalItem.item.id, game.gameState, -1);
            ShipCatalog.addEntry(crystalItem.item.id, game.gameState, -1);
            int weaponId = weaponItem.item.id;
            int crystalTier = crystalItem.item.id - (ShipCatalog.upgrades[155].id - 1);
            ShipCatalog.addEntry(weaponId, game.gameState, -1);
            // The new id keeps the weapon's id modulo 500 and moves it to the crystal's tier:
            // weapon 1037 with crystal tier 3 becomes 3 * 500 + 37 = 1537.
            ShipCatalog.addCargoItem(crystalTier * 500 + weaponItem.item.id % 500, game.gameState.items);
            // Selections are cleared and items and sections rebuilt from the changed cargo, since
            // old lockId values may now point to shifted or removed rows.
            this.selectedCrystals = null;
            this.selectedWeapon = null;
            this.buildItems();
            this.sections.setSections(this.buildSections());

            // Slot icons are hidden so the slots start empty for the next pair.
            for (int slot = 0; slot < 4; ++slot) {
               this.slotIcons[slot].visible = false;
            }
         }
      }

   }
}

/*
 * Builds and runs the settings screen: four rows (difficulty, sound effects, UI size, friendly
 * fire), each a header plus buttons whose labels are tinted to show the current choice. onEnter
 * creates every sprite, loads the four values from preferences and calls refreshOptions. onTouch
 * passes presses to the buttons, or starts a vertical drag that moves the headers, labels and
 * buttons together. update ticks animations and turns an active button into a new value, while
 * onExit writes the values back to preferences. onEnter must run before onTouch or update, since
 * both read the sprites and lists it creates.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class SettingsScreen extends Screen {
   /**
    * Scrolling sprites other than the buttons: each header's two caps, middle strip and two texts,
    * plus the option labels. Element 0 is the first header's left cap, whose Y anchors every drag.
    */
   public ArrayList optionButtons;
   /**
    * Background sprites are ticked each frame but never moved by a drag.
    */
   public ArrayList backgrounds;
   public TouchSlider easyButton;
   public TouchSlider normalButton;
   public TouchSlider soundOffButton;
   public TouchSlider soundOnButton;
   public TouchSlider planetButton;
   public TouchSlider uiNormalButton;
   public TouchSlider uiLargerButton;
   public TouchSlider uiLargestButton;
   public TouchSlider friendlyFireOffButton;
   public TouchSlider friendlyFireOnButton;
   public TextSprite easyOption;
   public TextSprite normalOption;
   public TextSprite soundOffOption;
   public TextSprite soundOnOption;
   public TextSprite uiNormalOption;
   public TextSprite uiLargerOption;
   public TextSprite uiLargestOption;
   public TextSprite friendlyFireOffOption;
   public TextSprite friendlyFireOnOption;
   /**
    * Current choices: loaded in onEnter, changed in update and saved in onExit. uiSize is 0, 1 or
    * 2, matching the normal, larger and largest buttons.
    */
   public boolean normalDifficulty;
   public boolean soundOn;
   public int uiSize;
   public boolean friendlyFire;
   /**
    * Tint for labels that are not chosen; refreshOptions gives the chosen label -1 instead.
    */
   public int dimColor;
   /**
    * Drag state. scrolling is set when a press lands on no button. touchStartY and
    * scrollStartOffset record where the finger and the anchor sprite were at that moment. moved
    * turns true once the finger passes the dead zone, and pointerId names the finger that owns the
    * drag (-1 after release).
    */
   public boolean scrolling;
   public float scrollStartOffset;
   public float touchStartY;
   public boolean moved;
   public int pointerId;
   /**
    * Length unit copied from the UI scale; almost every size and offset on this screen is a
    * multiple of it.
    */
   public float unit;
   /**
    * While active, this dialog takes every touch and blocks all button actions in update.
    */
   public ArtifactDialog overlay;

   public SettingsScreen() {
      super();
   }

   @Override
   public final void onEnter() {
      System.gc();
      this.dimColor = GameUtil.packRgb(110, 110, 110);
      GameContext ctx = GameController.resources;
      UiScale scale = ctx.missions;
      this.unit = scale.scaleX;
      this.overlay = new ArtifactDialog();
      ArrayList backs = this.backgrounds;
      ScreenSize pool = ctx.gameState;
      float w = pool.width / 2.0F;
      float h = pool.height / 2.0F;
      Sprite3 sprite1 = new Sprite3(false, w, h, w, w, -5000.0F, 1, 0.8F, true, true);
      sprite1.setTexture(ctx.ui.findSlot(R.drawable.background_yellow));
      backs.add(sprite1.getChild(29));
      ScreenSize pool1 = ctx.gameState;
      float w1 = pool1.width / 2.0F;
      float h1 = pool1.height / 2.0F;
      Sprite3 sprite2 = new Sprite3(false, w1, h1, w1, w1, -4990.0F, 3, 0.35F, true, true);
      sprite2.setTexture(ctx.ui.findSlot(R.drawable.ui_background_grid_large));
      float t0 = 0.0F;
      // The grid's texture coordinates run from 0 to width/(2*unit), e.g. 1600/(2*200)=4. The span
      // therefore follows screen width measured in units instead of always being 0 to 1.
      float t1 = ctx.gameState.width / (this.unit * 2.0F) + t0;
      sprite2.setTexCoords(new float[]{t0, t0, t0, t1, t1, t1, t0, t0, t1, t1, t1, t0});
      backs.add(sprite2.getChild(28));
      ScreenSize pool2 = ctx.gameState;
      float w2 = pool2.width / 2.0F;
      float h2 = pool2.height / 2.0F;
      float sz = this.unit * 1.0F;
      Sprite3 sprite3 = new Sprite3(false, w2, h2, sz, sz, -4800.0F, 1, 1.0F, true, true);
      sprite3.setTexture(ctx.ui.findSlot(R.drawable.splash2));
      // Row layout: each header sits 1.1 rowH below the previous one, and its buttons 0.33 rowH
      // below the header. With height 900 and unit 200, rowH=120, the first header is at y=810,
      // its buttons at about 770, and the next header at 678.
      float rowH = 0.6F * this.unit;
      float rowY = ctx.gameState.height - 0.75F * rowH;
      float btnSize = this.unit * 1.2F;
      // Button columns count back from 0.9 of the width. With width 1600 and unit 200,
      // btnSize=240, planetX=1320, lane2X=1080 and lane1X=840; two-choice rows use lane2X and
      // planetX.
      float planetX = ctx.gameState.width * 0.9F - 0.5F * btnSize;
      float lane2X = planetX - btnSize;
      float lane1X = lane2X - btnSize;
      TouchSlider slider1 = new TouchSlider();
      this.planetButton = slider1;
      slider1.defaultValue = 0.4F;
      TouchSlider planet = this.planetButton;
      Texture ts11 = ctx.ui.findSlot(R.drawable.ui_planet_icons);
      float[] uv11 = new float[12];
      GameUtil.fillTileUvs(10, 256, 64, 64, uv11);
      float iconSize = this.unit * 0.18F;
      float planetY = ctx.gameState.height - iconSize;
      float iconBtn = this.unit * 0.09F;
      // The planet button is placed by icon size from the left edge and from height. It is not
      // moved by drags, so it stays put while the options scroll.
      planet.setup(ts11, uv11, iconSize, planetY, iconBtn, iconBtn);
      this.planetButton.sprite.mode = 1;
      this.planetButton.enabled = true;
      String diffTitle = ctx.activity.getString(R.string.ui_settings_section_gamedifficulty_title);
      String diffDesc = ctx.activity.getString(R.string.ui_settings_section_gamedifficulty_desc);
      // Each header call appends five sprites to optionButtons before any option label, so the
      // first header's left cap becomes element 0.
      this.addSectionHeader(rowY, diffTitle, diffDesc);
      float optY = rowY - 0.33F * rowH;
      TouchSlider slider2 = new TouchSlider();
      this.easyButton = slider2;
      slider2.defaultValue = 1.0F;
      TouchSlider easyBtn = this.easyButton;
      Texture ts27 = ctx.ui.findSlot(R.drawable.ui_buttons_atlas);
      float[] uv27 = new float[12];
      GameUtil.fillTileUvs(1, 256, 256, 64, uv27);
      // Every option button uses the same atlas tile and size; only the position and the label set
      // on top differ.
      easyBtn.createSprite(ts27, uv27, lane2X, optY, btnSize / 2.0F, btnSize / 8.0F, 10);
      this.easyButton.enabled = true;
      this.easyButton.sprite.mode = 1;
      TouchSlider slider3 = new TouchSlider();
      this.normalButton = slider3;
      slider3.defaultValue = 1.0F;
      TouchSlider normalBtn = this.normalButton;
      Texture ts40 = ctx.ui.findSlot(R.drawable.ui_buttons_atlas);
      float[] uv40 = new float[12];
      GameUtil.fillTileUvs(1, 256, 256, 64, uv40);
      normalBtn.createSprite(ts40, uv40, planetX, optY, btnSize / 2.0F, btnSize / 8.0F, 10);
      this.normalButton.enabled = true;
      ArrayList opts = this.optionButtons;
      SpriteNode sprite4 = this.easyButton.sprite;
      sprite4.mode = 1;
      // Each label is created at its button sprite's position and centred horizontally. Its cached
      // text sprite is kept both in a field, for tinting, and in optionButtons, for scrolling.
      TextLabel label1 = GameUtil.createLabelWithSize(sprite4.positionX,
         sprite4.positionY,
         9999.0F,
         ctx.activity.getString(R.string.ui_settings_section_gamedifficulty_button_easy),
         -1,
         ctx.missions.largeText);
      label1.centerHorizontally = true;
      TextSprite textSprite1 = label1.getOrCreateCache(5);
      this.easyOption = textSprite1;
      opts.add(textSprite1);
      SpriteNode sprite5 = this.normalButton.sprite;
      TextLabel label2 = GameUtil.createLabelWithSize(sprite5.positionX,
         sprite5.positionY,
         9999.0F,
         ctx.activity.getString(R.string.ui_settings_section_gamedifficulty_button_normal),
         -1,
         ctx.missions.largeText);
      label2.centerHorizontally = true;
      this.normalOption = label2.getOrCreateCache(5);
      opts.add(this.normalOption);
      // Later sections step down from the previous header by 1.1 rowH, matching the layout worked
      // out for the first row.
      float sndY = rowY - rowH * 1.1F;
      String sndTitle = ctx.activity.getString(R.string.ui_settings_section_soundeffects_title);
      String sndDesc = ctx.activity.getString(R.string.ui_settings_section_soundeffects_desc);
      this.addSectionHeader(sndY, sndTitle, sndDesc);
      float sndOptY = sndY - 0.33F * rowH;
      TouchSlider slider4 = new TouchSlider();
      this.soundOffButton = slider4;
      slider4.defaultValue = 1.0F;
      TouchSlider soundOff = this.soundOffButton;
      Texture ts123 = ctx.ui.findSlot(R.drawable.ui_buttons_atlas);
      float[] uv123 = new float[12];
      GameUtil.fillTileUvs(1, 256, 256, 64, uv123);
      soundOff.createSprite(ts123, uv123, lane2X, sndOptY, btnSize / 2.0F, btnSize / 8.0F, 10);
      this.soundOffButton.enabled = true;
      this.soundOffButton.sprite.mode = 1;
      TouchSlider slider5 = new TouchSlider();
      this.soundOnButton = slider5;
      slider5.defaultValue = 1.0F;
      TouchSlider soundOn = this.soundOnButton;
      Texture ts136 = ctx.ui.findSlot(R.drawable.ui_buttons_atlas);
      float[] uv136 = new float[12];
      GameUtil.fillTileUvs(1, 256, 256, 64, uv136);
      soundOn.createSprite(ts136, uv136, planetX, sndOptY, btnSize / 2.0F, btnSize / 8.0F, 10);
      this.soundOnButton.enabled = true;
      this.soundOnButton.sprite.mode = 1;
      ArrayList opts1 = this.optionButtons;
      SpriteNode sprite6 = this.soundOffButton.sprite;
      TextLabel label3 = GameUtil.createLabelWithSize(
         sprite6.positionX,
         sprite6.positionY,
         9999.0F,
         ctx.activity.getString(R.string.ui_settings_section_soundeffects_button_off),
         -1,
         ctx.missions.largeText);
      label3.centerHorizontally = true;
      this.soundOffOption = label3.getOrCreateCache(5);
      opts1.add(this.soundOffOption);
      SpriteNode sprite7 = this.soundOnButton.sprite;
      TextLabel label4 = GameUtil.createLabelWithSize(sprite7.positionX,
         sprite7.positionY,
         9999.0F,
         ctx.activity.getString(R.string.ui_settings_section_soundeffects_button_on),
         -1,
         ctx.missions.largeText);
      label4.centerHorizontally = true;
      this.soundOnOption = label4.getOrCreateCache(5);
      opts1.add(this.soundOnOption);
      float uiY = sndY - rowH * 1.1F;
      String uiTitle = ctx.activity.getString(R.string.ui_settings_section_gameui_title);
      String uiDesc = ctx.activity.getString(R.string.ui_settings_section_gameui_desc);
      this.addSectionHeader(uiY, uiTitle, uiDesc);
      float uiOptY = uiY - 0.33F * rowH;
      TouchSlider slider6 = new TouchSlider();
      this.uiNormalButton = slider6;
      slider6.defaultValue = 1.0F;
      TouchSlider uiNorm = this.uiNormalButton;
      Texture ts164 = ctx.ui.findSlot(R.drawable.ui_buttons_atlas);
      float[] uv164 = new float[12];
      GameUtil.fillTileUvs(1, 256, 256, 64, uv164);
      // UI size is the only row with three choices, so it alone uses lane1X as well.
      uiNorm.createSprite(ts164, uv164, lane1X, uiOptY, btnSize / 2.0F, btnSize / 8.0F, 10);
      this.uiNormalButton.enabled = true;
      this.uiNormalButton.sprite.mode = 1;
      TouchSlider slider7 = new TouchSlider();
      this.uiLargerButton = slider7;
      slider7.defaultValue = 1.0F;
      TouchSlider uiLarger = this.uiLargerButton;
      Texture ts177 = ctx.ui.findSlot(R.drawable.ui_buttons_atlas);
      float[] uv177 = new float[12];
      GameUtil.fillTileUvs(1, 256, 256, 64, uv177);
      uiLarger.createSprite(ts177, uv177, lane2X, uiOptY, btnSize / 2.0F, btnSize / 8.0F, 10);
      this.uiLargerButton.enabled = true;
      this.uiLargerButton.sprite.mode = 1;
      TouchSlider slider8 = new TouchSlider();
      this.uiLargestButton = slider8;
      slider8.defaultValue = 1.0F;
      TouchSlider uiLargest = this.uiLargestButton;
      Texture ts190 = ctx.ui.findSlot(R.drawable.ui_buttons_atlas);
      float[] uv190 = new float[12];
      GameUtil.fillTileUvs(1, 256, 256, 64, uv190);
      uiLargest.createSprite(ts190, uv190, planetX, uiOptY, btnSize / 2.0F, btnSize / 8.0F, 10);
      this.uiLargestButton.enabled = true;
      this.uiLargestButton.sprite.mode = 1;
      ArrayList opts2 = this.optionButtons;
      SpriteNode sprite8 = this.uiNormalButton.sprite;
      TextLabel label5 = GameUtil.createLabelWithSize(sprite8.positionX,
         sprite8.positionY,
         9999.0F,
         ctx.activity.getString(R.string.ui_settings_section_gameui_button_normal),
         -1,
         ctx.missions.largeText);
      label5.centerHorizontally = true;
      this.uiNormalOption = label5.getOrCreateCache(5);
      opts2.add(this.uiNormalOption);
      SpriteNode sprite9 = this.uiLargerButton.sprite;
      TextLabel label6 = GameUtil.createLabelWithSize(sprite9.positionX,
         sprite9.positionY,
         9999.0F,
         ctx.activity.getString(R.string.ui_settings_section_gameui_button_larger),
         -1,
         ctx.missions.largeText);
      label6.centerHorizontally = true;
      this.uiLargerOption = label6.getOrCreateCache(5);
      opts2.add(this.uiLargerOption);
      SpriteNode sprite10 = this.uiLargestButton.sprite;
      TextLabel label7 = GameUtil.createLabelWithSize(sprite10.positionX,
         sprite10.positionY,
         9999.0F,
         ctx.activity.getString(R.string.ui_settings_section_gameui_button_largest),
         -1,
         ctx.missions.largeText);
      label7.centerHorizontally = true;
      this.uiLargestOption = label7.getOrCreateCache(5);
      opts2.add(this.uiLargestOption);
      float ffY = uiY - rowH * 1.1F;
      String ffTitle = ctx.activity.getString(R.string.ui_settings_section_friendlyfire_title);
      String ffDesc = ctx.activity.getString(R.string.ui_settings_section_friendlyfire_desc);
      this.addSectionHeader(ffY, ffTitle, ffDesc);
      // ffY is reused: it now holds the friendly-fire button row rather than its header.
      ffY -= 0.33F * rowH;
      TouchSlider slider9 = new TouchSlider();
      this.friendlyFireOffButton = slider9;
      slider9.defaultValue = 1.0F;
      TouchSlider ffOff = this.friendlyFireOffButton;
      Texture ts225 = ctx.ui.findSlot(R.drawable.ui_buttons_atlas);
      float[] uv225 = new float[12];
      GameUtil.fillTileUvs(1, 256, 256, 64, uv225);
      ffOff.createSprite(ts225, uv225, lane2X, ffY, btnSize / 2.0F, btnSize / 8.0F, 10);
      this.friendlyFireOffButton.enabled = true;
      this.friendlyFireOffButton.sprite.mode = 1;
      TouchSlider slider10 = new TouchSlider();
      this.friendlyFireOnButton = slider10;
      slider10.defaultValue = 1.0F;
      TouchSlider ffOn = this.friendlyFireOnButton;
      Texture ts238 = ctx.ui.findSlot(R.drawable.ui_buttons_atlas);
      float[] uv238 = new float[12];
      GameUtil.fillTileUvs(1, 256, 256, 64, uv238);
      ffOn.createSprite(ts238, uv238, planetX, ffY, btnSize / 2.0F, btnSize / 8.0F, 10);
      this.friendlyFireOnButton.enabled = true;
      this.friendlyFireOnButton.sprite.mode = 1;
      ArrayList opts3 = this.optionButtons;
      SpriteNode sprite11 = this.friendlyFireOffButton.sprite;
      TextLabel label8 = GameUtil.createLabelWithSize(
         sprite11.positionX,
         sprite11.positionY,
         9999.0F,
         ctx.activity.getString(R.string.ui_settings_section_friendlyfire_button_off),
         -1,
         ctx.missions.largeText);
      label8.centerHorizontally = true;
      this.friendlyFireOffOption = label8.getOrCreateCache(5);
      opts3.add(this.friendlyFireOffOption);
      SpriteNode sprite12 = this.friendlyFireOnButton.sprite;
      TextLabel label9 = GameUtil.createLabelWithSize(sprite12.positionX,
         sprite12.positionY,
         9999.0F,
         ctx.activity.getString(R.string.ui_settings_section_friendlyfire_button_on),
         -1,
         ctx.missions.largeText);
      label9.centerHorizontally = true;
      this.friendlyFireOnOption = label9.getOrCreateCache(5);
      opts3.add(this.friendlyFireOnOption);
      // Missing keys default to normal difficulty, sound on and friendly fire on.
      this.normalDifficulty = GameController.preferences.getBoolean("SettingNormalDifficulty", true);
      this.soundOn = GameController.preferences.getBoolean("SettingSoundOn", true);
      // older versions stored only a larger/normal flag
      boolean compatSize = GameController.preferences.getBoolean("SettingLargerUI", false);
      // When the integer key is absent, the boolean key supplies the default: true gives 1, false
      // gives 0.
      this.uiSize = GameController.preferences.getInt("SettingLargerUI2", compatSize ? 1 : 0);
      this.friendlyFire = GameController.preferences.getBoolean("SettingFriendlyFire", true);
      // Tints the labels to the loaded values before the first frame is drawn.
      this.refreshOptions();
   }

   @Override
   public final void onLeave() {
   }

   @Override
   public final void onReturn() {
   }

   @Override
   public final void onExit() {
      // Settings reach preferences only here; while the screen is up, choices live in the fields.
      // apply() queues the write rather than waiting for it.
      SharedPreferences.Editor ed = GameController.preferences.edit();
      ed.putBoolean("SettingNormalDifficulty", this.normalDifficulty);
      ed.putBoolean("SettingSoundOn", this.soundOn);
      // The boolean key is kept in step. uiSize 1 writes true, while both 0 and 2 write false, so
      // a reader of that key alone sees largest as normal.
      boolean compatSize = this.uiSize == 1;
      ed.putBoolean("SettingLargerUI", compatSize);
      ed.putInt("SettingLargerUI2", this.uiSize);
      ed.putBoolean("SettingFriendlyFire", this.friendlyFire);
      ed.apply();
   }

   /**
    * Returns false only for a pointer index of 2 or more, or one past the pointer count; every
    * other event is consumed. While the overlay is active, it receives the event and nothing else
    * runs.
    */
   @Override
   public final boolean onTouch(MotionEvent event, float unit, float rightSideOffset) {
      ArrayList options = this.optionButtons;
      ArtifactDialog via = this.overlay;
      if (via.active) {
         via.onTouch(event, unit, rightSideOffset);
         return true;
      } else {
         // pointer index carried by ACTION_POINTER_DOWN / ACTION_POINTER_UP
         int idx = (65280 & event.getAction()) >> 8;
         // Only the first two fingers are handled; events for a third finger are reported as
         // unconsumed.
         if (idx < 2 && idx >= 0) {
            int lastPointer = event.getPointerCount() - 1;
            if (idx <= lastPointer) {
               // The low byte is the MotionEvent action: 0 and 5 are ACTION_DOWN and
               // ACTION_POINTER_DOWN, 1 and 6 the matching UP actions, and 2 is ACTION_MOVE.
               int action = 255 & event.getAction();
               GameContext ctx = GameController.resources;
               switch(action) {
               case 0:
               case 5:
                  // Buttons are offered the press in a fixed order, and the first that grabs it
                  // ends the chain. A drag starts only if no button takes the press and no drag is
                  // already running, so a second finger cannot restart it.
                  if (!this.easyButton.tryGrab(unit, rightSideOffset, idx, event)
                        && !this.normalButton.tryGrab(unit, rightSideOffset, idx, event)
                        && !this.soundOffButton.tryGrab(unit, rightSideOffset, idx, event)
                        && !this.soundOnButton.tryGrab(unit, rightSideOffset, idx, event)
                        && !this.uiNormalButton.tryGrab(unit, rightSideOffset, idx, event)
                        && !this.uiLargerButton.tryGrab(unit, rightSideOffset, idx, event)
                        && !this.uiLargestButton.tryGrab(unit, rightSideOffset, idx, event)
                        && !this.friendlyFireOffButton.tryGrab(unit, rightSideOffset, idx, event)
                        && !this.friendlyFireOnButton.tryGrab(unit, rightSideOffset, idx, event)
                        && !this.planetButton.tryGrab(unit, rightSideOffset, idx, event)
                        && !this.scrolling) {
                     this.scrolling = true;
                     this.touchStartY = UiHelpers.touchYOffset(rightSideOffset, ctx.gameState.height, idx, event);
                     // The anchor's Y at drag start: later moves place sprites from this value
                     // rather than adding up per-event steps.
                     this.scrollStartOffset = ((SpriteNode)options.get(0)).positionY;
                     this.pointerId = event.getPointerId(idx);
                  }

                  return true;
               case 1:
               case 6:
                  // Both UP actions leave the switch and go on to the release handling below.
                  break;
               case 2:
                  if (!this.scrolling) {
                     return true;
                  } else {
                     // The drag finger is looked up by id, since its index can change as other
                     // fingers touch or lift. A result of -1 means it is not in this event.
                     idx = event.findPointerIndex(this.pointerId);
                     if (idx == -1) {
                        return true;
                     } else {
                        // Converts the finger's Y to the same bottom-up scale as touchStartY.
                        // Dragging toward the top of the screen makes delta negative, which raises
                        // the content.
                        float delta = this.touchStartY - (ctx.gameState.height - event.getY(idx) * rightSideOffset);
                        // Dead zone: nothing moves until the finger strays more than 0.125 unit
                        // from its start, e.g. 25 px when scaleX is 200. After that, moved stays
                        // true until release, so small steps scroll as well.
                        if (Math.abs(delta) > ctx.missions.scaleX * 0.125F) {
                           this.moved = true;
                        }

                        if (this.moved) {
                           SpriteNode s1 = (SpriteNode)options.get(0);
                           // adj is how far the anchor has already moved during this drag, so
                           // subtracting adj+delta sets the anchor to start minus delta. Example:
                           // start 500, anchor now 480, delta -30 gives adj -20, and the anchor
                           // becomes 480+20+30=530. Every other sprite shifts by the same amount,
                           // keeping their spacing.
                           float adj = s1.positionY - this.scrollStartOffset;
                           s1.positionY = s1.positionY - adj - delta;

                           for(int i = 1; i < options.size(); ++i) {
                              SpriteNode s = (SpriteNode)options.get(i);
                              s.positionY = s.positionY - adj - delta;
                           }

                           // Buttons shift by the same amount so they stay under their labels;
                           // backgrounds and the planet button stay fixed.
                           this.easyButton.sprite.positionY = this.easyButton.sprite.positionY - (adj + delta);
                           this.normalButton.sprite.positionY = this.normalButton.sprite.positionY - (adj + delta);
                           this.soundOffButton.sprite.positionY = this.soundOffButton.sprite.positionY - (adj + delta);
                           this.soundOnButton.sprite.positionY = this.soundOnButton.sprite.positionY - (adj + delta);
                           this.uiNormalButton.sprite.positionY = this.uiNormalButton.sprite.positionY - (adj + delta);
                           this.uiLargerButton.sprite.positionY = this.uiLargerButton.sprite.positionY - (adj + delta);
                           this.uiLargestButton.sprite.positionY = this.uiLargestButton.sprite.positionY - (adj + delta);
                           this.friendlyFireOffButton.sprite.positionY = this.friendlyFireOffButton.sprite.positionY - (adj + delta);
                           this.friendlyFireOnButton.sprite.positionY = this.friendlyFireOnButton.sprite.positionY - (adj + delta);
                        }

                        return true;
                     }
                  }
               default:
                  return true;
               }

               // A release ends the drag only when the lifted finger owns it; lifting another
               // finger leaves the drag running.
               if (idx == event.findPointerIndex(this.pointerId)) {
                  this.scrolling = false;
                  this.moved = false;
                  this.pointerId = -1;
               }

               // The release goes to the buttons in the same order as presses. The first button
               // that reports it ends the chain, and the planet button is tried last.
               if (this.easyButton.onTouch(unit, rightSideOffset, idx, event)) {
                  return true;
               } else if (this.normalButton.onTouch(unit, rightSideOffset, idx, event)) {
                  return true;
               } else if (this.soundOffButton.onTouch(unit, rightSideOffset, idx, event)) {
                  return true;
               } else if (this.soundOnButton.onTouch(unit, rightSideOffset, idx, event)) {
                  return true;
               } else if (this.uiNormalButton.onTouch(unit, rightSideOffset, idx, event)) {
                  return true;
               } else if (this.uiLargerButton.onTouch(unit, rightSideOffset, idx, event)) {
                  return true;
               } else if (this.uiLargestButton.onTouch(unit, rightSideOffset, idx, event)) {
                  return true;
               } else if (this.friendlyFireOffButton.onTouch(unit, rightSideOffset, idx, event)) {
                  return true;
               } else if (this.friendlyFireOnButton.onTouch(unit, rightSideOffset, idx, event)) {
                  return true;
               } else {
                  this.planetButton.onTouch(unit, rightSideOffset, idx, event);
                  return true;
               }
            } else {
               return false;
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Ticks the overlay, planet button, backgrounds, labels and buttons, then acts on any active
    * button unless the overlay is up. An active, enabled planet button pops this screen and skips
    * every settings check.
    */
   @Override
   public final void update(long currentTime) {
      ArrayList options = this.optionButtons;
      ArrayList bg = this.backgrounds;
      this.overlay.onTime(currentTime);
      this.planetButton.onTime(currentTime);

      int i;
      for(i = 0; i < bg.size(); ++i) {
         SpriteNode sp = (SpriteNode)bg.get(i);
         sp.onTime(currentTime);
      }

      for(i = 0; i < options.size(); ++i) {
         SpriteNode sp = (SpriteNode)options.get(i);
         sp.onTime(currentTime);
      }

      this.easyButton.onTime(currentTime);
      this.normalButton.onTime(currentTime);
      this.soundOffButton.onTime(currentTime);
      this.soundOnButton.onTime(currentTime);
      this.uiNormalButton.onTime(currentTime);
      this.uiLargerButton.onTime(currentTime);
      this.uiLargestButton.onTime(currentTime);
      this.friendlyFireOffButton.onTime(currentTime);
      this.friendlyFireOnButton.onTime(currentTime);
      // If both buttons of a row are active in one frame, the later check wins: easy and then
      // normal leaves normalDifficulty true.
      if (!this.overlay.active) {
         if (this.planetButton.enabled && this.planetButton.isActive()) {
            GameController.resources.saveData.popState();
         } else {
            if (this.easyButton.isActive()) {
               this.normalDifficulty = false;
               this.refreshOptions();
            }

            if (this.normalButton.isActive()) {
               this.normalDifficulty = true;
               this.refreshOptions();
            }

            if (this.soundOffButton.isActive()) {
               this.soundOn = false;
               this.refreshOptions();
            }

            if (this.soundOnButton.isActive()) {
               this.soundOn = true;
               this.refreshOptions();
            }

            if (this.uiNormalButton.isActive()) {
               this.uiSize = 0;
               this.refreshOptions();
            }

            if (this.uiLargerButton.isActive()) {
               this.uiSize = 1;
               this.refreshOptions();
            }

            if (this.uiLargestButton.isActive()) {
               this.uiSize = 2;
               this.refreshOptions();
            }

            if (this.friendlyFireOffButton.isActive()) {
               this.friendlyFire = false;
               this.refreshOptions();
            }

            if (this.friendlyFireOnButton.isActive()) {
               this.friendlyFire = true;
               this.refreshOptions();
            }

         }
      }
   }

   /**
    * Adds one section header: a bar of two end caps and a middle strip, a title and a description.
    * All five go into optionButtons so they scroll with the options. With width 1600 and unit 200,
    * the caps have half-size 60 and sit at x=220 and x=1380, text starts at x=190 with wrap width
    * 1220, and the title is at y+18.
    */
   public final void addSectionHeader(float y, String title, String description) {
      float unit = this.unit;
      GameContext ctx = GameController.resources;
      float width = ctx.gameState.width;
      float halfPanel = 0.8F * width / 2.0F;
      float left = 0.1F * width;
      float capSize = 0.6F * unit / 2.0F;
      float right = width * 0.9F;
      float padding = unit * 0.15F;
      float textX = left + padding;
      float textWidth = right - padding - textX;
      float top = y + capSize;
      Sprite3 leftCap = new Sprite3(true, left + capSize, y, capSize, capSize, -4800.0F, 1, 1.0F, true, true);
      leftCap.setTexture(ctx.ui.findSlot(R.drawable.button_mainmenu_stretch));
      float[] leftUvs = new float[12];
      GameUtil.fillTileUvs(2, 512, 256, 256, leftUvs);
      leftCap.setTexCoords(leftUvs);
      ArrayList options = this.optionButtons;
      options.add(leftCap.getChild(28));
      // negative width mirrors the cap for the right end
      Sprite3 rightCap = new Sprite3(true, right - capSize, y, -capSize, capSize, -4800.0F, 1, 1.0F, true, true);
      rightCap.setTexture(ctx.ui.findSlot(R.drawable.button_mainmenu_stretch));
      float[] rightUvs = new float[12];
      GameUtil.fillTileUvs(2, 512, 256, 256, rightUvs);
      rightCap.setTexCoords(rightUvs);
      options.add(rightCap.getChild(28));
      // The middle strip is centred with half-width 0.36 of the screen width. It sits at depth
      // -4810, while the caps use -4800.
      Sprite3 middle = new Sprite3(true, ctx.gameState.width * 0.5F, y, halfPanel * 0.9F, capSize, -4810.0F, 1, 1.0F, true, true);
      middle.setTexture(ctx.ui.findSlot(R.drawable.button_mainmenu_stretch));
      float[] uvs = new float[12];
      GameUtil.fillTileUvs(3, 512, 256, 256, uvs);
      middle.setTexCoords(uvs);
      options.add(middle.getChild(28));
      float titleY = top - padding * 1.4F;
      options.add(GameUtil.createLabelWithSize(textX,
         titleY,
         textWidth,
         "`" + title + "`",
         -1,
         ctx.missions.xlargeText).getOrCreateCache(8));
      UiScale scale = ctx.missions;
      // The description starts 2.3 title text sizes below the title line, in the smaller
      // large-text size.
      options.add(GameUtil.createLabelWithSize(textX,
         titleY - scale.xlargeText * 2.3F,
         textWidth,
         description,
         -1,
         scale.largeText).getOrCreateCache(8));
   }

   /**
    * Sets each option label's colour to -1 when it matches the current value and to dimColor
    * otherwise, leaving one label lit in each two-choice row. In the UI row, only the label whose
    * index equals uiSize is lit, so a stored value outside 0 to 2 dims all three. Must run after
    * onEnter has created the labels.
    */
   public final void refreshOptions() {
      SpriteNode easyOpt = this.easyOption;
      int dim;
      int tint;
      if (!this.normalDifficulty) {
         tint = -1;
      } else {
         tint = this.dimColor;
      }

      easyOpt.color = tint;
      SpriteNode nrmOpt = this.normalOption;
      if (this.normalDifficulty) {
         tint = -1;
      } else {
         tint = this.dimColor;
      }

      nrmOpt.color = tint;
      SpriteNode sndOff = this.soundOffOption;
      if (!this.soundOn) {
         tint = -1;
      } else {
         tint = this.dimColor;
      }

      sndOff.color = tint;
      SpriteNode sndOn = this.soundOnOption;
      if (this.soundOn) {
         tint = -1;
      } else {
         tint = this.dimColor;
      }

      sndOn.color = tint;
      SpriteNode uiNrm = this.uiNormalOption;
      if (this.uiSize == 0) {
         dim = -1;
      } else {
         dim = this.dimColor;
      }

      uiNrm.color = dim;
      SpriteNode uiLrg = this.uiLargerOption;
      if (this.uiSize == 1) {
         dim = -1;
      } else {
         dim = this.dimColor;
      }

      uiLrg.color = dim;
      SpriteNode uiLst = this.uiLargestOption;
      if (this.uiSize == 2) {
         dim = -1;
      } else {
         dim = this.dimColor;
      }

      uiLst.color = dim;
      SpriteNode ffOff = this.friendlyFireOffOption;
      if (!this.friendlyFire) {
         dim = -1;
      } else {
         dim = this.dimColor;
      }

      ffOff.color = dim;
      SpriteNode ffOn = this.friendlyFireOnOption;
      if (!this.friendlyFire) {
         tint = this.dimColor;
      } else {
         tint = -1;
      }

      ffOn.color = tint;
   }
}

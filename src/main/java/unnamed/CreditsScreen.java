/*
 * Builds and runs a credits screen, with background sprites, two text labels, a planet slider and
 * two tappable link areas near the bottom. onEnter creates every object and works out the link hit
 * ranges from the second label's position and line height. onTouch hands presses to the slider
 * first; a press it does not take, landing inside a link range, sets a flag. update ticks the
 * slider, sprites and labels. It then pops the saved state when the slider is active, or consumes
 * one link flag and opens its page through the activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Random;

public final class CreditsScreen extends Screen {
  @Override public void onEnter() {

    // free up memory
    System.gc();
    Random random = GameUtil.random;
    GameContext context = GameController.resources;

    // Most sizes and positions below are multiples of this scale.
    scale = context.missions.scaleX;

    final float canvasWidth = context.gameState.width;
    
    Sprite3 background = new Sprite3(false, canvasWidth / 2, context.gameState.height / 2, canvasWidth / 2, canvasWidth / 2, -5000.0f, 1, 0.8f, true, true);
    background.setTexture(context.ui.findSlot(R.drawable.background_yellow));
    // Only the child returned here is stored, and update casts each stored entry to TimeListener.
    sprites.add(background.getChild(29));
    
    Sprite3 overlay = new Sprite3(false, canvasWidth / 2, context.gameState.height / 2, canvasWidth / 2, canvasWidth / 2, -4990.0f, 3, 0.35f, true, true);
    overlay.setTexture(context.ui.findSlot(R.drawable.ui_background_grid_large));
    float TEXTURE_SCALE = 2.0f;
    float offset = 0.0f;
    // With width 1000 and scale 250, coord is 1000 / (250 * 2) = 2, so the coordinates run from 0
    // to 2.
    float coord = offset + context.gameState.width / (scale * TEXTURE_SCALE);
    // Twelve floats, read as six (u, v) pairs built from just the two values offset and coord.
    overlay.setTexCoords(new float[] { offset, offset, offset, coord, coord, coord, offset, offset, coord, coord, coord, offset });
    sprites.add(overlay.getChild(28));
    
    Sprite3 splash = new Sprite3(false, context.gameState.width / 2, context.gameState.height / 2, scale * 1.0f, scale * 1.0f, -4800.0f, 1, 1.0f, true, true);
    splash.setTexture(context.ui.findSlot(R.drawable.splash2));
    
    
    
    // scroller
    
    planetWheel = new TouchSlider();
    planetWheel.defaultValue = 0.4f;
    Texture planetSheet = context.ui.findSlot(R.drawable.ui_planet_icons);
    float[] uvCoords = new float[3 * 4];
    // Fills the twelve-float array for the planet icon sheet used by the slider.
    GameUtil.fillTileUvs(10, 256, 64, 64, uvCoords);
    float WHEEL_SCALE = 1.0f;
    float PLANET_ICON_POSITION_START = scale * 0.18f;
    // With scale 250 the slider sits 45 units from the left and at height minus 45, and both sizes
    // are 22.5.
    planetWheel.setup(planetSheet, uvCoords, PLANET_ICON_POSITION_START, context.gameState.height - PLANET_ICON_POSITION_START, scale * WHEEL_SCALE * 0.09f, scale * WHEEL_SCALE * 0.09f);
    planetWheel.sprite.layer = 1;
    planetWheel.enabled = true;

    // label
    float left = scale * 0.5f * 0.25f;
    float margin = scale * 0.15f;
    // With width 1000 and scale 200, margin is 30, x is 80 and w is 950 - 30 - 80 = 840.
    float x = margin + 0.05f * context.gameState.width;
    float w = 0.95f * context.gameState.width - margin - x;
    // Placed below the top by the inset, 1.4 margins and 2.3 text heights.
    TextLabel creditsLabel = GameUtil.createLabelWithSize(x, context.gameState.height - left - margin * 1.4f - (context.missions.mediumText * 2.3f), w,
      "Making games like Space RPG has been my dream a very long time, I was in love with the concept ever since as a kid I stumbled upon Escape Velocity, which for some reason was installed on our school computers! I can only make the game part-time, and I have had a number of health setbacks that really slowed things down, but I am pleased to say Space RPG 4 is finally here, and I am really pleased with how it has turned out. I hope you are too!\n\n\n\nSpecial thanks to my good friend Sam for all his help early on - your initial support and enthusiasm made all the difference, and I am so glad you have found great success now.\n\n\n\nSpecial thanks also to you, the reader of this. Thanks for your support!",
      -1, context.missions.mediumText);
    
    // The object returned by getOrCreateCache is stored, and update ticks it as a TimeListener.
    labels.add(creditsLabel.getOrCreateCache(8));
    
    // Placed near the bottom at the inset plus 2.3 text heights, the same value later used as
    // touchRadius.
    TextLabel creditsLabel2 = GameUtil.createLabelWithSize(x, left + (context.missions.mediumText * 2.3f), w, "Some planet artwork in this game was created using textures derivative of \"Solar Textures\" by\n`Solar System Scope`, licensed under `CC BY 4.0`", -1, context.missions.mediumText);
    
    labels.add(creditsLabel2.getOrCreateCache(8));
    
    // setup link touch area
    touchRadius = left + (context.missions.mediumText * 2.3f);
    linkStartX = x;
    // Link spans are measured in multiples of the label's line height from its left edge, so they
    // scale with the text size.
    linkEndX = x + 19 * creditsLabel2.lineHeight;
    
    // The license range starts at 35 line heights, past the link range's end at 19, so a touch can
    // set at most one flag.
    licenseStartX = x + 35 * creditsLabel2.lineHeight;
    licenseEndX = x + 45 * creditsLabel2.lineHeight;
  }
  public float scale;
  public TouchSlider planetWheel;

  public boolean openTextureLink;
  public boolean openLicenseLink;
  public float touchRadius;
  public float linkStartX;
  public float linkEndX;
  public float licenseStartX;
  public float licenseEndX;
  
  public ArrayList sprites = new ArrayList();
  public ArrayList labels = new ArrayList();
  
  @Override public boolean onTouch(final MotionEvent event, final float xScale, final float yOffset) {
    // handle only first 2 touches
    int screenTouchIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    // Only the first two pointers are handled.
    if (screenTouchIndex >= 2 || screenTouchIndex < 0) {
      return false;
    }
    // ignore pointer indices beyond the current pointer count
    if (screenTouchIndex > event.getPointerCount() - 1) {
      return false;
    }
    
    int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;
    switch (maskedAction) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_POINTER_DOWN:
        // The slider gets the first chance, and link areas are tested only when it does not grab
        // the touch.
        boolean shouldHandle = this.planetWheel.tryGrab(xScale, yOffset, screenTouchIndex, event);
        if (!shouldHandle) {
          // handle links
          
          float touchYPercent = UiHelpers.touchYOffset(yOffset, GameController.resources.gameState.height, screenTouchIndex, event);
          
          // we rely on the fact we know we render the link at the bottom of the lines.
          
          if (touchYPercent < touchRadius) {
            float touchX = event.getX(screenTouchIndex) * xScale; // put in game-space
            // The texture link range uses strict bounds and the license range inclusive ones.
            if (touchX > linkStartX && touchX < linkEndX) {
              openTextureLink = true;
            }
            else if (touchX >= licenseStartX && touchX <= licenseEndX) {
              openLicenseLink = true;
            }
          }
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // Both kinds of release are passed to the slider so it can let go of the pointer.
        this.planetWheel.onTouch(xScale, yOffset, screenTouchIndex, event);
        break;
      case MotionEvent.ACTION_UP:
        this.planetWheel.onTouch(xScale, yOffset, screenTouchIndex, event);
        break;
    }
    // Any action that passes the index checks reports handled, including moves, which do nothing
    // here.
    return true;
  }
  
  @Override public void update(long time) {
    ArrayList labels = this.labels;
    ArrayList sprites = this.sprites;

    // The slider is ticked before the leave check reads its active state.
    planetWheel.onTime(time);

    // Both lists must hold only TimeListeners, or this cast throws.
    for (int i = 0; i < sprites.size(); ++i) {
      ((TimeListener)sprites.get(i)).onTime(time);
    }
    for (int i = 0; i < labels.size(); ++i) {
      ((TimeListener)labels.get(i)).onTime(time);
    }
    
    // handle leave
    
    GameContext context = GameController.resources;
    
    // An active slider pops the state and returns before any link flag is handled.
    if (planetWheel.enabled) {
      if (planetWheel.isActive()) {
        context.saveData.popState();
        return;
      }
    }
    
    if (openTextureLink) {
      // Clearing the flag first means each tap opens a page once; if both flags are set, the
      // license page waits for a later update.
      openTextureLink = false;
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.solarsystemscope.com/textures/"));
      context.activity.startActivity(i);
    }
    else if (openLicenseLink) {
      openLicenseLink = false;
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://creativecommons.org/licenses/by/4.0/"));
      context.activity.startActivity(i);
    }

  }
  /**
   * Nothing is needed on exit, return or leave.
   */
  @Override public void onExit() {}
  @Override public void onReturn() {}
  @Override public void onLeave() {}
}

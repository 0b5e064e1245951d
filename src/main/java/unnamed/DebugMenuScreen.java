/*
 * Builds an error screen. On entry it gathers save-database figures into a semicolon-separated
 * debug line, then appends a dark background sprite, a Done label and an error label to entries,
 * and creates a TouchSlider button beside the label. update ticks every entry and the button each
 * frame, and pops the state once the button reports active. onTouch forwards down and up actions
 * of the first two pointers to the button. entries must be set before onEnter, which only appends
 * to it.
 */
package unnamed;

import android.database.Cursor;
import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Shows the game-state error with save-database diagnostics, plus a Done button that closes it.
 */
public final class DebugMenuScreen extends Screen {
   public TouchSlider button;
   public ArrayList entries;
   public String errorDetails;

   @Override
   public final void onEnter() {
      ArrayList entries = this.entries;
      System.gc();
      SaveState state = GameDatabase.getInstance().loadCurrentState();
      int stateCount = GameDatabase.getInstance().loadGameStates().length;
      GameDatabase database = GameDatabase.getInstance();
      // Opens a writable handle and stores it in database.db before the query runs through it.
      database.db = database.getWritableDatabase();
      Cursor cursor = database.db.query("SolarSystem", (String[])null, (String)null, (String[])null, (String)null, (String)null, "gameid ASC");
      HashMap systemsPerSlot = new HashMap();

      // Count the stored solar systems of each save slot
      while(cursor.moveToNext()) {
         // Rows with slot ids 1, 1, 2 leave the map as {1=2, 2=1}.
         int slotId = cursor.getInt(cursor.getColumnIndex("saveslotid"));
         int systemCount;
         if (systemsPerSlot.containsKey(slotId)) {
            systemCount = (Integer)systemsPerSlot.get(slotId);
         } else {
            systemCount = 0;
         }

         ++systemCount;
         systemsPerSlot.put(slotId, systemCount);
      }

      cursor.close();
      String slotSummary = "";

      // HashMap order is unspecified, so that map can read "1:2,2:1," or "2:1,1:2,"; every pair
      // ends in a comma, and an empty table gives an empty string.
      for(Integer slot : (Set<Integer>)systemsPerSlot.keySet()) {
         int count = (Integer)systemsPerSlot.get(slot);
         slotSummary = slotSummary + slot + ":" + count + ",";
      }

      String stateSummary;
      if (state != null) {
         // xp:day:level, or empty when there is no current state.
         stateSummary = state.xp + ":" + state.day + ":" + state.level;
      } else {
         stateSummary = "";
      }

      GameDatabase.getInstance();
      // For example slot 2, three states, the summary above and xp 120, day 5, level 3 give "DEBUG
      // 1;2;3;1:2,2:1,;120:5:3".
      String debugInfo = "DEBUG 1;" + GameDatabase.saveGameSlot + ";" + stateCount + ";" + slotSummary + ";" + stateSummary;
      GameContext context = GameController.resources;
      float scale = context.missions.scaleX;
      float halfWidth = context.gameState.width / 2.0F;
      Sprite3 background = new Sprite3(false, halfWidth, context.gameState.height / 2.0F, halfWidth, halfWidth, -5000.0F, 1, 0.5F, true, true);
      background.setTexture(context.ui.findSlot(R.drawable.white));
      // A dark red backdrop behind the text.
      background.color = GameUtil.packRgb(42, 0, 0);
      entries.add(background.getChild(29));
      TextLabel doneLabel = new TextLabel();
      doneLabel.visible = true;
      doneLabel.layer = 1;
      doneLabel.positionX = context.gameState.width - 0.75F * scale;
      doneLabel.positionY = 0.2F * scale;
      float spacing = context.missions.mediumText;
      doneLabel.scale = spacing;
      doneLabel.scaleY = spacing;
      doneLabel.lineHeight = spacing * 1.1F;
      doneLabel.positionZ = 4005.0F;
      doneLabel.text = context.activity.getString(R.string.ui_mainmenu_newgame_initialising_done);
      doneLabel.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
      entries.add(doneLabel.getOrCreateCache(5));
      float labelX = doneLabel.positionX;
      float lineHeight = doneLabel.lineHeight;
      // Places the button past the estimated end of the label by taking each character as half the
      // line height wide: a 4-character text with line height 22 at x 100 and mediumText 20 lands
      // at 4 * 0.5 * 22 + 100 - 20 = 124.
      float buttonX = doneLabel.text.length() * 0.5F * lineHeight + labelX - context.missions.mediumText;
      float buttonY = doneLabel.positionY;
      this.button = new TouchSlider();
      this.button.defaultValue = 0.7F;
      // Half-extent of a square button 0.65 scale units across.
      float buttonSize = 0.65F * scale / 2.0F;
      this.button.setup(context.ui.findSlot(R.drawable.button_mainmenu), (float[])null, buttonX, buttonY, buttonSize, buttonSize);
      TextLabel errorLabel = new TextLabel();
      errorLabel.visible = true;
      errorLabel.layer = 1;
      // Leaves a margin of half a scale unit on the left and below the top edge; maxWidth leaves
      // the same margin on the right.
      errorLabel.positionX = scale * 0.5F;
      errorLabel.positionY = context.gameState.height - errorLabel.positionX;
      errorLabel.maxWidth = context.gameState.width - scale;
      float padding = context.missions.smallText;
      errorLabel.scale = padding;
      errorLabel.scaleY = padding;
      errorLabel.lineHeight = padding * 1.1F;
      errorLabel.wordWrap = true;
      errorLabel.positionZ = 4005.0F;
      StringBuilder builder = new StringBuilder();
      UiHelpers.appendStringResource(context.activity, R.string.ui_errorgamestate_title, builder, "\n\n");
      // The text is the title resource, a blank line, errorDetails, a blank line, and then the
      // debug line.
      errorLabel.text = builder.append(this.errorDetails).append("\n\n").append(debugInfo).toString();
      errorLabel.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
      entries.add(errorLabel.getOrCreateCache(5));
   }

   @Override
   public final void onLeave() {
   }

   @Override
   public final void onReturn() {
   }

   @Override
   public final void onExit() {
   }

   @Override
   public final void update(long delta) {
      ArrayList entries = this.entries;
      for(int i = 0; i < entries.size(); ++i) {
         ((SpriteNode)entries.get(i)).onTime(delta);
      }

      this.button.onTime(delta);
      // Closes this screen once the Done button is pressed.
      if (this.button.enabled && this.button.isActive()) {
         GameController.resources.saveData.popState();
      }
   }

   @Override
   public final boolean onTouch(MotionEvent event, float x, float y) {
      // Bits 8 to 15 of the action hold the pointer index; only pointers 0 and 1 that exist in the
      // event are handled, and any other pointer returns false.
      int pointer = (event.getAction() & 65280) >> 8;
      if (pointer < 2 && pointer >= 0) {
         if (pointer > event.getPointerCount() - 1) {
            return false;
         } else {
            // Down (0) and pointer-down (5) let the button try to grab the touch; up (1) and
            // pointer-up (6) go to its onTouch; moves, cancels and other actions are consumed
            // without reaching the button.
            switch(event.getAction() & 255) {
            case 0:
               this.button.tryGrab(x, y, pointer, event);
               return true;
            case 1:
               this.button.onTouch(x, y, pointer, event);
               return true;
            case 2:
            case 3:
            case 4:
            default:
               return true;
            case 5:
               this.button.tryGrab(x, y, pointer, event);
               return true;
            case 6:
               this.button.onTouch(x, y, pointer, event);
               return true;
            }
         }
      } else {
         return false;
      }
   }
}

/*
 * A scrollable column of sections in a strip of width sideWidth along the right edge of the
 * screen, driven by touch callbacks and a time callback. onTouchDown starts tracking one pointer
 * inside the strip and records which section it hit. onTouchMove turns movement past a threshold
 * into a drag that shifts scrollOffset and re-runs layoutSections. onTouchUp without a drag
 * selects the section under the finger unless locked. onTime advances every sprite and turns a
 * held, undragged touch into expiredSection. init must run before onTime, because it creates
 * wallSprite and backSprite.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public class ScrollableSections implements TimeListener {
   public boolean dragging;
   public float touchY;
   public SpriteNode wallSprite;
   public SpriteNode backSprite;
   /**
    * Each section uses posX as its current vertical center and posY as its half height, and its
    * history sprites move with it.
    */
   public ArrayList<TargetLock> sections = new ArrayList();
   public boolean dragged = false;
   /**
    * The pointer being tracked, or -1 when no drag is in progress.
    */
   public int pointerId = -1;
   public float sideWidth = 128.0F;
   public float topY = -1.0F;
   public float scrollOffset = 0.0F;
   public float scrollStart = 0.0F;
   public TargetLock selectedSection = null;
   public int wallTint = 0;
   public int wallDetail = 0;
   public TargetLock touchedSection = null;
   public int sectionTimer = 0;
   public TargetLock expiredSection = null;
   public boolean locked = false;

   public ScrollableSections() {
      // Sections stack from the screen height downwards, so with no scroll the first one hangs
      // from that edge.
      this.topY = GameController.resources.gameState.height;
      this.wallTint = -4700;
      this.wallDetail = 28;
   }

   @Override
   public final void onTime(long time) {
      this.wallSprite.onTime(time);
      this.backSprite.onTime(time);

      for(int i = 0; i < this.sections.size(); ++i) {
         TargetLock section = (TargetLock)this.sections.get(i);

         for(int j = 0; j < section.history.size(); ++j) {
            ((SpriteNode)section.history.get(j)).onTime(time);
         }
      }

      TargetLock touched = this.touchedSection;
      if (touched != null) {
         // sectionTimer adds up the times passed in since the touch began; pinning it to 9999
         // stops the check from firing again until onTouchDown resets it to 0.
         int timer = (int)(this.sectionTimer + time);
         this.sectionTimer = timer;
         // a touch held long enough without dragging counts as a long press
         if (timer > 500 && timer < 9999 && this.expiredSection == null) {
            this.expiredSection = touched;
            this.sectionTimer = 9999;
         }
      }

   }

   public final boolean onTouchDown(float scaleX, float scaleY, int index, MotionEvent event) {
      GameContext context = GameController.resources;
      float edge = context.gameState.width - this.sideWidth;
      // Only a touch whose scaled x lies in the right strip starts a drag, and a second finger is
      // ignored while one is tracked.
      if (!this.dragging && event.getX(index) * scaleX > edge) {
         this.dragging = true;
         this.touchY = UiHelpers.touchYOffset(scaleY, context.gameState.height, index, event);
         this.scrollStart = this.scrollOffset;
         this.pointerId = event.getPointerId(index);
         this.sectionTimer = 0;

         for(int i = 0; i < this.sections.size(); ++i) {
            TargetLock section = (TargetLock)this.sections.get(i);
            float y = this.touchY;
            float center = section.posX;
            float halfHeight = section.posY;
            // Hits are tested against open bounds: a center of 300 with half height 40 matches y
            // strictly between 260 and 340. If sections overlap, the last one in the list wins.
            if (y > center - halfHeight && y < center + halfHeight) {
               this.touchedSection = section;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   public final boolean onTouchMove(MotionEvent event, float scaleX, float scaleY) {
      if (this.dragging) {
         int index = event.findPointerIndex(this.pointerId);
         if (index != -1) {
            float startY = this.touchY;
            GameContext context = GameController.resources;
            // The current y is flipped against the screen height before comparing, so delta is the
            // start y minus the current flipped y.
            float delta = startY - (context.gameState.height - event.getY(index) * scaleY);
            // Moving more than an eighth of missions.scaleX makes this a drag and cancels the
            // pending long press; dragged then stays true until the touch ends.
            if (Math.abs(delta) > context.missions.scaleX * 0.125F) {
               this.dragged = true;
               this.touchedSection = null;
            }

            if (this.dragged) {
               // For example, a start of 400 and a current flipped y of 430 give delta -30, so the
               // offset grows by 30 over where the drag started.
               this.scrollOffset = this.scrollStart - delta;
               this.layoutSections();
            }

            return true;
         }
      }

      return false;
   }

   public boolean onTouchUp(float scaleX, float scaleY, int index, MotionEvent event) {
      // Only the tracked pointer ends the gesture; with pointerId at -1, findPointerIndex returns
      // -1, which no real index equals, so the method returns false.
      if (index == event.findPointerIndex(this.pointerId)) {
         if (this.dragging && !this.dragged) {
            float x = event.getX(index) * scaleX;
            GameContext context = GameController.resources;
            float y = UiHelpers.touchYOffset(scaleY, context.gameState.height, index, event);
            if (x > context.gameState.width - this.sideWidth) {
               for(int i = 0; i < this.sections.size(); ++i) {
                  TargetLock section = (TargetLock)this.sections.get(i);
                  float center = section.posX;
                  float halfHeight = section.posY;
                  // A locked column still resets its touch state below but never changes
                  // selectedSection.
                  if (y > center - halfHeight && y < center + halfHeight && !this.locked) {
                     this.selectedSection = section;
                  }
               }
            }
         }

         // Every end of the tracked touch clears the drag and long-press state, whether or not a
         // section was picked.
         this.touchedSection = null;
         this.dragging = false;
         this.dragged = false;
         this.pointerId = -1;
         return true;
      } else {
         return false;
      }
   }

   public final void init(ArrayList sections, float sideWidth) {
      this.sideWidth = sideWidth;
      GameContext context = GameController.resources;
      // The wall is 0.6 of missions.scaleX wide and sits just inside the strip's left edge; the
      // black back sprite fills the rest of the strip.
      float wallWidth = context.missions.scaleX * 0.6F;
      float wallHalfHeight = context.gameState.height / 2.0F;
      Sprite3 wall = new Sprite3(true, wallWidth / 2.0F + (context.gameState.width - sideWidth), wallHalfHeight, -wallWidth / 2.0F, wallHalfHeight, this.wallTint, 1, 1.0F, true, true);
      wall.setTexture(context.ui.findSlot(R.drawable.ui_section_wall));
      this.wallSprite = wall.getChild(this.wallDetail);
      float backHalfHeight = context.gameState.height / 2.0F;
      Sprite3 back = new Sprite3(true, context.gameState.width, backHalfHeight, sideWidth - wallWidth, backHalfHeight, this.wallTint, 1, 1.0F, true, true);
      back.setTexture(context.ui.findSlot(R.drawable.black));
      this.backSprite = back.getChild(this.wallDetail);
      this.sections = sections;
      this.layoutSections();
   }

   public final void setSections(ArrayList sections) {
      this.sections = sections;
      this.layoutSections();
   }

   // stacks the sections downwards from topY, shifted by the scroll offset, and moves their sprites along
   public void layoutSections() {
      // Laying out an empty list changes nothing.
      if (this.sections.size() != 0) {
         float top = this.topY;

         for(int i = 0; i < this.sections.size(); ++i) {
            TargetLock section = (TargetLock)this.sections.get(i);
            float halfHeight = section.posY;
            ArrayList history = section.history;
            // Centers come from the unscrolled running top, so scrollOffset shifts all sections
            // equally. With topY 800, offset 0 and half heights 50 and 30, the centers are 750 and
            // 670.
            float center = top - halfHeight;
            float oldCenter = section.posX;
            section.posX = this.scrollOffset + center;

            // Each sprite moves by the change from the old center to the new one, so its offset
            // within the section is kept.
            for(int j = 0; j < history.size(); ++j) {
               ((SpriteNode)history.get(j)).positionY -= oldCenter;
               ((SpriteNode)history.get(j)).positionY += section.posX;
            }

            // The next top is taken from the unscrolled center, which keeps the stacking
            // independent of scrollOffset.
            top = center - section.posY;
         }
      }

   }
}

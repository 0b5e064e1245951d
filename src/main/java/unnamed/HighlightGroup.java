/*
 * UI button group that ticks its children and then its animator each frame, and switches four
 * buttons between a tinted look and a dim one.
 */
package unnamed;

import java.util.ArrayList;

public final class HighlightGroup implements TimeListener {
   public StatusBars animator;
   public TextSprite panelSkin;
   public SpriteNode leftButton;
   public SpriteNode centerButton;
   public SpriteNode rightButton;
   public SpriteNode extraButton;
   public ArrayList children;
   public float alphaCurrent;
   public float alphaTarget;
   public FleetMember layout;
   public float scale;
   public String[] labels;

   @Override
   public final void onTime(long delta) {
      // children and animator must be set before the first tick, since neither is checked for
      // null.
      for (int i = 0; i < this.children.size(); i++) {
         ((SpriteNode) this.children.get(i)).onTime(delta);
      }

      this.animator.onTime(delta);
   }

   /**
    * true gives all four buttons the packed colour (50, 100, 137) at alpha 1; false sets colour -1
    * at alpha 0.2.
    */
   public final void setHighlighted(boolean highlighted) {
      int color = GameUtil.packRgb(50, 100, 137);
      SpriteNode left = this.leftButton;
      left.color = highlighted ? color : -1;
      SpriteNode center = this.centerButton;
      center.color = highlighted ? color : -1;
      SpriteNode right = this.rightButton;
      right.color = highlighted ? color : -1;
      SpriteNode extra = this.extraButton;
      extra.color = !highlighted ? -1 : color;
      left.alpha = highlighted ? 1.0F : 0.2F;
      center.alpha = highlighted ? 1.0F : 0.2F;
      right.alpha = highlighted ? 1.0F : 0.2F;
      extra.alpha = highlighted ? 1.0F : 0.2F;
   }
}

package unnamed;

import android.graphics.PointF;

public final class ViewBounds {
   public PointF center;
   public PointF anchor;
   public float offset;
   public float spacing;
   public float halfWidth;
   public float halfHeight;

   /**
    * Edges count as inside. The box is center ± halfWidth/halfHeight.
    */
   public final boolean containsPoint(float x, float y) {
      if (y < this.center.y - this.halfHeight) {
         return false;
      } else if (y > this.center.y + this.halfHeight) {
         return false;
      } else if (x > this.center.x + this.halfWidth) {
         return false;
      } else {
         return !(x < this.center.x - this.halfWidth);
      }
   }

   public final boolean isVisible(SpriteNode node) {
      float posX = node.posX;
      float posY = node.posY;
      float sizeX = node.sizeX;
      float sizeY = node.sizeY;
      float childSize;
      float parentSize;
      if (node.parent != null) {
         posX += node.parent.posX;
         posY += node.parent.posY;
         childSize = node.sizeX;
         parentSize = node.parent.sizeX;
         // A child's size is child × parent + parent. For example, 0.5 and 40 give 60.
         sizeX = childSize * parentSize + parentSize;
         childSize = node.sizeY;
         parentSize = node.parent.sizeY;
         sizeY = childSize * parentSize + parentSize;
      }

      // The larger size is used as the margin on both axes.
      float radius = sizeX;
      if (sizeY > sizeX) {
         radius = sizeY;
      }

      if (node.fixedToScreen) {
         // Screen-fixed nodes are tested against the screen with a 300 unit margin
         if (!(posY - radius > GameController.resources.gameState.height + 300) && !(posY + radius < -300.0F) && !(posX - radius > GameController.resources.gameState.width + 300) && !(posX + radius < -300.0F)) {
            return true;
         }
      } else if (!(posY - radius > this.center.y + this.halfHeight) && !(posY + radius < this.center.y - this.halfHeight) && !(posX - radius > this.center.x + this.halfWidth) && !(posX + radius < this.center.x - this.halfWidth)) {
         return true;
      }

      return false;
   }
}

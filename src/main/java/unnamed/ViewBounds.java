/*
 * Axis-aligned rectangle given by a center and half extents, used to test points and sprite nodes
 * against the view.
 */
package unnamed;

import android.graphics.PointF;

public final class ViewBounds {
   public PointF center;
   public PointF anchor;
   public float offset;
   public float spacing;
   public float halfWidth;
   public float halfHeight;

   public final boolean containsPoint(float x, float y) {
      if (y < this.center.y - this.halfHeight) {
         return false;
      } else if (y > this.center.y + this.halfHeight) {
         return false;
      } else if (x > this.center.x + this.halfWidth) {
         return false;
      } else {
         // Edges count as inside: with center (0,0) and halfWidth 10, x = 10 passes and 10.1
         // fails.
         return !(x < this.center.x - this.halfWidth);
      }
   }

   public final boolean isVisible(SpriteNode node) {
      float positionX = node.positionX;
      float positionY = node.positionY;
      float scale = node.scale;
      float scaleY = node.scaleY;
      float childSize;
      float parentSize;
      // Only one parent level is folded in; the position and scale of a grandparent are not
      // included.
      if (node.parent != null) {
         positionX += node.parent.positionX;
         positionY += node.parent.positionY;
         childSize = node.scale;
         parentSize = node.parent.scale;
         // The child scale is multiplied by the parent's, and the parent's own scale is added:
         // child 2 under parent 3 gives 2 * 3 + 3 = 9.
         scale = childSize * parentSize + parentSize;
         childSize = node.scaleY;
         parentSize = node.parent.scaleY;
         scaleY = childSize * parentSize + parentSize;
      }

      // The larger of the two scales serves as the radius, so each test is against a square around
      // the node.
      float radius = scale;
      if (scaleY > scale) {
         radius = scaleY;
      }

      if (node.params.cameraSpace) {
         // Screen-fixed nodes are tested against the screen with a 300 unit margin
         if (!(positionY - radius > GameController.resources.gameState.height + 300) && !(positionY + radius < -300.0F) && !(positionX - radius > GameController.resources.gameState.width + 300) && !(positionX + radius < -300.0F)) {
            return true;
         }
      } else if (!(positionY - radius > this.center.y + this.halfHeight) && !(positionY + radius < this.center.y - this.halfHeight) && !(positionX - radius > this.center.x + this.halfWidth) && !(positionX + radius < this.center.x - this.halfWidth)) {
         return true;
      }

      return false;
   }
}

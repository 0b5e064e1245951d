/*
 * Runs one of two per-update behaviours chosen by the constructor: kind 0 moves the view center in
 * GameController.resources toward the owner ship, and kind 1 fades a FadeTarget's body out. In
 * kind 0, done makes the center snap to the ship; in kind 1 it marks the fade as finished.
 */
package unnamed;

import android.graphics.PointF;

public final class Steering implements TimeListener {
   public final int kind;
   public TimedEntity owner;
   public boolean done;

   /**
    * Camera mode; owner starts null, and while it stays null each update only copies center into
    * anchor.
    */
   public Steering() {
      this.kind = 0;
   }

   public Steering(FadeTarget target) {
      this.kind = 1;
      this.owner = target;
      this.done = false;
   }

   @Override
   public final void onTime(long elapsed) {
      switch(this.kind) {
      case 0:
         ShipEntity ship = (ShipEntity)this.owner;
         GameContext context = GameController.resources;
         if (ship == null) {
            ViewBounds bounds = context.assets;
            PointF anchor = bounds.anchor;
            PointF center = bounds.center;
            // anchor takes the center's value from before this update's move.
            anchor.x = center.x;
            anchor.y = center.y;
         } else if (ship.active && ship.body != null) {
            float targetX = ship.body.positionX;
            float targetY = ship.body.positionY;
            ViewBounds bounds = context.assets;
            PointF anchor = bounds.anchor;
            PointF center = bounds.center;
            anchor.x = center.x;
            anchor.y = center.y;
            float deltaX = targetX - center.x;
            float deltaY = targetY - center.y;
            float distance = (float)Math.sqrt((double)(deltaY * deltaY + deltaX * deltaX));
            // With timeScale 0.01 the step is 60 units: a ship 100 units away moves the center 60
            // units, while one 50 units away makes it snap; done always forces the snap.
            float maxStep = context.clock.timeScale * 6000.0F;
            // move toward the ship at most maxStep per update
            if (distance > maxStep && !this.done) {
               center.x += deltaX / distance * maxStep;
               center.y += deltaY / distance * maxStep;
            } else {
               center.x = targetX;
               center.y = targetY;
            }
         } else {
            // A ship that is inactive or has no body is dropped, so later updates take the null
            // branch.
            this.owner = null;
         }
         break;
      case 1:
         if (!this.done) {
            FadeTarget fadeTarget = (FadeTarget)this.owner;
            // Alpha drops by 0.01 per update, taking about 100 updates from 1.0, then is clamped
            // to 0 and done is set.
            float alpha = fadeTarget.body.alpha - 0.01F;
            fadeTarget.body.alpha = alpha;
            if (alpha <= 0.0F) {
               fadeTarget.body.alpha = 0.0F;
               this.done = true;
            }
         }
      }

   }
}

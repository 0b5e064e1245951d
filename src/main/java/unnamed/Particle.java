/*
 * Advances one particle per tick. While lifetime is positive, it counts lifetime down by the
 * elapsed time, steps the frame animation, applies spin, moves the body, and fades alpha in or out
 * once delayTimer has run out. A call made after lifetime has dropped to zero or below only sets
 * enabled.
 */
package unnamed;

public final class Particle extends TimedEmitter {
   public float angularSpeed;
   public float velocityX2;
   public float velocityY2;
   public float spin;

   public Particle(Texture style, int duration) {
      super(style, duration);
   }

   @Override
   public final void onTime(long elapsed) {
      long remaining = this.lifetime;
      if(remaining > 0L) {
         this.lifetime = remaining - elapsed;
         FrameAnimation animation = this.emitter;
         animation.onTime(elapsed);
         float spinRate = this.heatRate;
         GameContext context = GameController.resources;
         // -99 means no spin. Rates are per 1/60 s, so a rate of 2 at a frameTime of 1/60 adds 2
         // degrees a tick, and the accumulated spin is clamped at 0 from below.
         if(spinRate != -99.0F) {
            SpriteNode sprite = this.body;
            float spin = this.spin;
            if((this.spin = spinRate * 60.0F * context.clock.frameTime + spin) < 0.0F) {
               this.spin = 0.0F;
            }

            sprite.rotation = this.spin;
         }

         SpriteNode target = this.followTarget;
         if(target != null) {
            // rotate the local offset by the followed sprite's rotation
            double radians = target.rotation * 0.017453292F;
            float sin = (float)Math.sin(radians);
            float cos = (float)Math.cos(radians);
            float offsetX = this.velocityX2;
            float offsetY = this.velocityY2;
            SpriteNode followed = this.followTarget;
            float x = offsetX * cos - offsetY * sin + followed.positionX;
            float y = offsetY * cos + offsetX * sin + followed.positionY;
            SpriteNode sprite = this.body;
            sprite.positionX = x;
            sprite.positionY = y;
            // While following, the rotation set from spin is replaced by the followed sprite's
            // rotation plus angularSpeed.
            sprite.rotation = followed.rotation + this.angularSpeed;
         } else {
            // Without a target, the body moves by velocityX and velocityY each tick, whatever the
            // elapsed time.
            SpriteNode sprite = this.body;
            sprite.positionX += this.velocityX;
            sprite.positionY += this.velocityY;
         }

         // delayTimer counts down by elapsed, and both fades wait until it reaches 0 or below.
         int delay = this.delayTimer;
         if(delay > 0) {
            this.delayTimer = (int)((long)delay - elapsed);
         }

         float riseRate = this.alphaRiseRate;
         if(riseRate > 0.0F && this.delayTimer <= 0) {
            SpriteNode sprite = this.body;
            float alpha = sprite.alpha;
            if(alpha < 1.0F) {
               // Once alpha reaches 1 it is clamped, and alphaRiseRate is set to -1 so later ticks
               // stop fading in.
               if((sprite.alpha = riseRate * 60.0F * context.clock.frameTime + alpha) >= 1.0F) {
                  sprite.alpha = 1.0F;
                  this.alphaRiseRate = -1.0F;
               }
            } else {
               this.alphaRiseRate = -1.0F;
            }
         }

         float fallRate = this.alphaFallRate;
         if(fallRate > 0.0F && this.delayTimer <= 0) {
            SpriteNode sprite = this.body;
            float alpha = sprite.alpha;
            // The fade-out returns early while alpha is still positive; a later tick that finds
            // alpha at 0 or below sets it to exactly 0.
            if(alpha > 0.0F) {
               sprite.alpha = alpha - fallRate * 60.0F * context.clock.frameTime;
               return;
            }

            sprite.alpha = 0.0F;
         }

         return;
      }

      this.enabled = true;
   }
}

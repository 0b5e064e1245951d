/*
 * One timed chase step for a ship's AI. Each update counts ticksLeft down by the elapsed time,
 * sets progress to the engine's aim angle plus 1, 3 or 4 times baseSpeed depending on distance and
 * the delay timer, and sets finished, looping and cancelled. isDone ends the action once ticksLeft
 * goes negative.
 */
package unnamed;

public final class TimedChase extends TimedAction {
   public int ticksLeft;
   public float prevDist;
   public float baseSpeed;
   public float minDist;
   public long delay;

   @Override
   public final void update(long elapsed, ShipEntity ship, float distSq, float angle) {
      float baseSpeed = this.baseSpeed;
      this.ticksLeft = (int)(this.ticksLeft - elapsed);
      ShipEntity target = ship.targeting.target;
      this.reset();
      // A prevDist of -1 marks that no distance has been recorded yet, so the first call seeds it
      // with the current squared distance.
      if (this.prevDist == -1.0F) {
         this.prevDist = distSq;
      }

      SteeringAi engine = this.engine;
      float aimAngle = engine.aimAngle;
      this.progress = aimAngle + baseSpeed;
      float maxRange = ship.ai.maxRange;
      // distSq is squared, so it is compared with the square of the approach distance: a maxRange
      // of 500 and a minDist of 100 give 300, or 90000.
      float approach = 0.8F * maxRange - this.minDist;
      if (distSq < approach * approach) {
         this.progress = 3.0F * baseSpeed + aimAngle;
         // 22500 is 150 squared, so closing within 150 units starts a 2000 delay.
         if (distSq < 22500.0F) {
            this.delay = 2000L;
         }
      }

      this.phase = 1;
      this.finished = true;
      long delay = this.delay;
      // While delay stays non-negative it is counted down and progress uses four times baseSpeed;
      // with delay at its default 0, the first update takes this branch too.
      if (delay >= 0L) {
         this.delay = delay - elapsed;
         this.progress = baseSpeed * 4.0F + aimAngle;
         this.phase = 1;
      }

      this.prevDist = distSq;
      if (distSq < maxRange * maxRange) {
         if (ShipCatalog.isPathBlocked(ship, target)) {
            this.progress = baseSpeed * 4.0F + engine.aimAngle;
         } else {
            this.looping = true;
         }

         this.looping = true;
      }

      // The engine decides from the target and the squared distance whether the action is
      // cancelled.
      this.cancelled = engine.shouldAttack(target, distSq);
   }

   @Override
   public final boolean isDone() {
      return this.ticksLeft < 0;
   }

   public TimedChase(SteeringAi engine) {
      super(engine);
   }
}

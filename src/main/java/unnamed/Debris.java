/*
 * Steering step for a timed action: each update spends elapsed time from remainingLife and picks
 * an aim angle from the engine's aim plus an offset. Close range drops the offset, and very close
 * range starts a two-second countdown that aims with four times the offset. Looping and cancelled
 * are then set from range, facing and the engine's attack check. isDone reports true once the life
 * runs below zero.
 */
package unnamed;

public final class Debris extends TimedAction {
  public Debris(SteeringAi engine) {
    super(engine);
  }
  
  @Override public void update(long time, ShipEntity ship, float distSq, float inFront) {
    // Elapsed time is cast to int after subtracting from the int life.
    remainingLife = (int) (remainingLife - time); // countdown
    ShipEntity target = ship.targeting.target;
    reset();
    
    // A value of -1 marks the first update, when no earlier distance exists.
    if (lastDist == -1.0f) {
      lastDist = distSq;
    }
    
    SteeringAi engine = this.engine;
    float aimAngle = engine.aimAngle;
    float offset = this.offset;
    progress = aimAngle + offset;
    float maxRange = ship.ai.maxRange;
    float f1 = maxRange * 0.4f;
    
    float NUDGE_ANGLE_SCALE = 4.0f;
    
    // Squared distances are compared: maxRange 500 gives f1 200, so the test is distSq < 40000.
    if (distSq < f1 * f1) {
      progress = aimAngle;
      // Each update within 150 units resets the countdown to the full 2000 ms.
      if (distSq < 150.0f * 150.0f) {
        countdown = ORBIT_BACKUP_TIME;
      }
    }
    else {
      phase = 1;
    }

    // while counting down, aim with a larger offset
    if (countdown >= 0) {
      countdown -= time;
      progress = offset * NUDGE_ANGLE_SCALE + aimAngle;
      phase = 1;
    }
    
    lastDist = distSq;

    // Looping is set only within maxRange and with inFront strictly between -10 and 10.
    if (distSq < maxRange * maxRange && inFront < 10.0f && inFront > -10.0f) {
      looping = true;
    }
    
    cancelled = engine.shouldAttack(target, distSq);
  }
  
  private static final long ORBIT_BACKUP_TIME = 2000L; // ms
  
  public int remainingLife;
  public float lastDist;
  public float offset; // added to the aim angle
  public long countdown;
  
  @Override public boolean isDone() {
    // A life of exactly 0 is not yet done.
    return remainingLife < 0;
  }
}

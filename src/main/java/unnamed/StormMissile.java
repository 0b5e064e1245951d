/*
 * A missile that first drifts, then steers toward its target, then wanders and spins until it
 * either fades out or touches the target. Touching the target turns it into an ion storm. onTime
 * runs each tick in phases based on elapsed time: a 300 ms drift, steering until
 * definition.lifetime, then a free phase timed by armingTime. Once it is destroyed, it counts a
 * sequence timer instead. explode places the stormEffect at the missile's position and starts it,
 * so stormEffect must be assigned before any hit. Several exits set enabled to true.
 */
package unnamed;

import java.util.Random;

import com.jaltenex.spacerpg4.R;

public final class StormMissile extends Missile
{
	public float targetAngle;
	public int angleTimer;
	public boolean warned;
	public int spawnTimer;
	public boolean retreated;
	public IonStormSpawner stormEffect;
	
	@Override
	public final void onTime(long millis)
	{
		// Without an owner or game it sets enabled and does nothing else this tick.
		if (owner == null || owner.game == null)
		{
			enabled = true;
			return;
		}
		
    	if (cooldown > 0) cooldown--;
		elapsed += millis;
		TorpedoSpec m = this.definition;
		prevX = body.positionX;
		prevY = body.positionY;
		// All motion, turning and spinning below is multiplied by the frame time (as in Missile),
		// so slow motion slows this missile too.
		float vm = GameController.resources.clock.frameTime;
		
		
		// For the first 300 ms the body moves only by its launch velocity, with no steering.
		if (elapsed < 300) // initial drift before steering starts
		{
			body.positionX -= velocityX*vm;
			body.positionY -= velocityY*vm;
		}
		else if (elapsed < definition.lifetime) // fly towards designated target
		{
			if (target != null)
			{
				SpriteNode t = target.body;
				if (t != null)
				{
					// customised steering code to track the current position of our enemy
					float angleFrom = GameUtil.angleTo(body.positionX - t.positionX, body.positionY - t.positionY) + angleOffset;
					float angleDiff = GameUtil.angleDifference(angleFrom, heading);
					
					float turn = m.turnRate*vm;
					
					// A ±1 degree dead band keeps the heading steady: an angleDiff of 0.5 changes
					// nothing.
					if (angleDiff <= -1)
					{
						heading -= turn;
					}
					else if (angleDiff >= 1)
					{
						heading += turn;
					}
					
					// warned flips once after 80% of lifetime; a lifetime of 5000 ms sets it after
					// 4000 ms.
					if (elapsed > definition.lifetime*0.8F)
					{
						if (!warned)
						{
							warned = true;
						}
					}
					
				}
			}
			
			// Velocity decays by 3% per tick, so after 10 ticks it is about 0.74 of its starting
			// value.
			body.positionX -= (velocityX *= 0.97F)*vm;
			body.positionY -= (velocityY *= 0.97F)*vm;
		}
		else if (!destroyed)
		{
			// A wanderRange of 0 skips this block, which also keeps nextInt from getting a zero
			// bound, which would throw.
			if (wanderRange != 0)
			{
	            if (randomTimer > 0)
	            {
	                randomTimer -= millis;
	            }
	            else
	            {
	                Random r = GameUtil.random;
	                randomTimer = r.nextInt(500)+100;
	                // The offset takes a random sign with a magnitude below wanderRange, and it is
	                // chosen again every 100 to 599 ms.
	                angleOffset = r.nextInt(wanderRange) * (r.nextBoolean() ? 1 : -1);
	            }
			}
			
            // Free motion lasts until five times armingTime; an armingTime of 2000 gives 10000 ms.
            if (elapsed < (m.armingTime*5L))
            {
	            // Speed grows by 4% per tick until it reaches m.speed; a speed of 0 stays at 0.
	            if (speed < m.speed) speed *= 1.04F;
	            steer();
	            
	            Random r = GameUtil.random;
	            // The constant converts degrees to radians, and Y is negated so that the
	            // subtraction below moves along the heading.
	            velocityX = (float)(Math.sin(heading * 0.017453292519943295F) * speed);
	            velocityY = -(float)(Math.cos(heading * 0.017453292519943295F) * speed);
	            
	            if (!retreated)
	            {
	            	float angleDiff = GameUtil.angleDifference(body.rotation, targetAngle);
	            	// Within ±5 degrees of targetAngle it counts down, then picks a new angle from
	            	// 0 to 359 and waits 250 to 999 ms.
	            	if (angleDiff > -5.0F && angleDiff < 5.0F)
	            	{
		                angleTimer -= millis;
		                if (angleTimer < 0)
		                {
		                    targetAngle = r.nextInt(360);
		                    angleTimer = r.nextInt(750)+250;
		                }
	            	}
	            	else
	            		body.rotation += (((angleDiff < 0F) ? 1 : -1)*240F)*vm;
	            	
		            spawnTimer -= millis;
		            if (spawnTimer < 0)
		            {
		                // Every 0 to 749 ms, turnBias is picked again from -25 to 24, which
		                // changes what steer aims at.
		                spawnTimer = r.nextInt(750);
		                turnBias = r.nextInt(50)-25;
		            }
	            }
	            
	            body.positionX -= velocityX*vm;
	            body.positionY -= velocityY*vm;
            }
            
			// After armingTime the body fades by 0.1 per tick, so a fully opaque body reaches 0 in
			// about ten ticks and then sets enabled. The hit test below runs only before
			// armingTime.
			if (elapsed > m.armingTime)
	        {
	            if (body != null)
	            {
	            	if (body.alpha > 0F)
	            	{
	            		body.alpha -= 0.1F;
	            	}
	            	else
	            	{
	            		body.alpha = 0F;
			            enabled = true;
	            	}
	            }
	        }
	        else if (target != null && target.active)
	        {
	            if (target.hitTest(body.positionX, body.positionY, 0F))
	            {
	                collidedWith = target;
	                explode();
	            }
	        }
			else if (!retreated) // no active target left, stop the random steering
			{
				retreated = true;
			}
        }
		else // will only execute if 'destroyed'
		{
            sequenceTime += millis;

            // After 6 s of sequence time, enabled is set and sequenceTime jumps to 10001, so this
            // branch runs only once.
            if (sequenceTime > 6000L && sequenceTime < 10000L)
            {
                sequenceTime = 10001L;
                enabled = true;
            }
		}
	}

	@Override
	public final void steer()
	{
		SpriteNode t = (target != null) ? target.body : null;
		
		if (t != null)
		{
            float turn = definition.turnRate*GameController.resources.clock.frameTime;
			// customised steering code to track the current position of our enemy
			float angleFrom = GameUtil.angleTo(body.positionX - t.positionX, body.positionY - t.positionY) + turnBias + angleOffset;
			float difference = GameUtil.angleDifference(angleFrom, heading);
			// With wanderRange 100 the sign of the random offset alone decides the turn, not the
			// target's bearing.
			if (wanderRange == 100) difference = angleOffset; // special config for storm
			if (difference <= -1.0F)
			{
				heading -= turn;
			}
			else if (difference >= 1.0F)
			{
				heading += turn;
			}
		}
	}

	@Override
	public final boolean isAlive() { return true; }

	@Override
	public final void update(long millis)
	{
		// Only the body is advanced here; the missile's own logic runs in onTime.
		if (body != null) body.onTime(millis);
	}

	@Override
	public final void explode()
	{
		// A second call is ignored, so the storm is added to the object manager only once.
		if (destroyed) return;
		
		destroyed = true;
		body.setTexture(GameController.resources.ui.findSlot(R.drawable.drone_asc_storm_active));
		
		// start the ion storm
		
		IonStormSpawner stormEffect = this.stormEffect;
		owner.game.objectManager.add(stormEffect);
		
		// place the storm at the missile position
		
        float xPos = body.positionX;
        float yPos = body.positionY;
        
        // The storm's body and its warning sprite both start at the missile's position and are
        // fully visible.
        SpriteNode f = stormEffect.body;
        f.positionX = xPos;
        f.positionY = yPos;
        f.alpha = 1.0F;
        
        f = stormEffect.warningSprite;
        f.positionX = xPos;
        f.positionY = yPos;
        f.alpha = 1.0F;

        // The storm's 6000 ms timer matches the 6 s sequence that onTime counts after destruction.
        stormEffect.timer = 6000;
        stormEffect.state = 1;
	}
	
	// does nothing!
	@Override
	public final int hitTarget(ShipEntity t)
	{
		return 0;
	}
	
	public StormMissile(ShipEntity o, TorpedoSpec m, float f, float f1,float f2, float f3, int i)
	{
		super(o, m, f, f1, f2, f3, i);
	}
}

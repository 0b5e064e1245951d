/*
 * A collectible cargo object floating in the galactic scene, which the player's ship gathers by
 * flying close to it. The constructor builds a hidden, randomly placed and rotated sprite and a
 * two-frame animation. Each onTime call drifts the body by a fixed velocity, advances the
 * animation and, throttled by a cooldown, compares the squared distance to the player ship; in
 * range it calls tryCollect. tryCollect either tops up fuel or adds items as space allows, and on
 * success onCollected shows a message, plays a sound and notifies every registered listener.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class CargoPickup extends TimedEntity
{
	// constants:
	private final static float PICKUP_DISTANCE = 0.85f;
	/**
	 * Milliseconds before a pickup attempt in range is retried, whether or not the previous
	 * attempt succeeded.
	 */
	private final static int PICKUP_COOLDOWN = 1500;
	private final static int IDLE_COOLDOWN_MIN = 250;
	private final static int IDLE_COOLDOWN_VAR = 250;
	/**
	 * Already squared, so it compares directly with the squared distance in onTime, meaning 500
	 * units.
	 */
	private final static int MAX_PICKUP_RADIUS = 500 * 500;
	private final static int CANNOT_COLLECT_COOLDOWN = 100;
	
	// fields:
	public int cooldown = 0;
	public int quantity;
	public int itemType;
	public String cargoName = "some cargo.";
	public int cargoSlot = -1;
	
	// velocity:
	public final float velocityZ;
	public final float velocityY;
	public final float velocityX;
	/**
	 * Raw list whose entries are cast to Listener in onCollected; each is told once per successful
	 * collection.
	 */
	public final ArrayList listeners = new ArrayList();
	public final GalacticGameScene game;
	public FrameAnimation animator;
	
	public CargoPickup(float posX,
					   float posY,
					   float velX,
					   float velY,
					   float velZ,
					   boolean isAlt,
					   GalacticGameScene gameScreen)
	{
		super();
		
		// store velocity and owner:
		velocityX = velX;
		velocityY = velY;
		velocityZ = velZ;
		game = gameScreen;
		
		// get sprite:
		final Texture t = GameController.resources.ui.findSlot(R.drawable.pickup_object_atlas);
		
		// create sprite:
		Sprite3 s = new Sprite3();
		s.mirrored = true;
		// nextInt(800) gives 0..799, so depth lands between -4700 and -3901.
		s.positionZ = GameUtil.random.nextInt(800) - 4700;
		s.visible = false;
		s.positionX = posX;
		s.positionY = posY;
		s.rotation = GameUtil.random.nextInt(360);
		s.scale = 16f;
		s.scaleY = 16f;
		s.alpha = 1;
		s.setTexture(t);
		
		// add to scene:
		this.body = s.getChild(13);
		// isAlt picks the second 64-pixel column of the atlas as the first frame.
		this.animator = new FrameAnimation(body, t, 128, 64, isAlt ? 64 : 0, 0, 2, 500l, true, 0);
	}
	
	@Override
	public final void onTime(final long dt)
	{
		// edge case:
		if(body == null) return;
		
		// move:
		body.positionX += velocityX * GameController.resources.clock.timeScale;
		// Movement scales by the clock's time scale rather than dt, so speed is per tick, not per
		// millisecond.
		body.positionY += velocityY * GameController.resources.clock.timeScale;
		body.positionZ += velocityZ * GameController.resources.clock.timeScale;
		
		// animate:
		if(animator != null) animator.onTime(dt);
		
		// check if we are close to the player ship:
		final ShipEntity player = game.playerShip;
		// Drifting and animation continue without an active player; only the pickup check is
		// skipped.
		if(player == null || !player.active) return;
		
		// check timer:
		cooldown -= dt;
		// cooldown counts down in milliseconds; the distance check only runs once it drops below
		// zero.
		if(cooldown >= 0) return;

		// check distance:
		final SpriteNode b = player.body;
		// Pickup radius follows the player sprite's scale; for example scale 40 gives 34, compared
		// squared as 1156.
		final float radius = b.scale * PICKUP_DISTANCE;
		final float deltaX = b.positionX - body.positionX;
		final float deltaY = b.positionY - body.positionY;
		final float distance = (deltaX * deltaX) + (deltaY * deltaY);
		if(distance < radius * radius)
		{
			// set cooldown timer:
			cooldown = PICKUP_COOLDOWN;
			
			// collect:
			tryCollect();
			return;
		}
		
		// still too far:
		if(distance < MAX_PICKUP_RADIUS)
		{
			// Within 500 units the next check comes after 100 ms, so a nearby ship is noticed
			// quickly.
			cooldown = CANNOT_COLLECT_COOLDOWN;
		}
		else
		{
			// Far away, checks are spread out to 250..499 ms, as nextInt(250) returns 0..249.
			cooldown = IDLE_COOLDOWN_MIN +
				GameUtil.random.nextInt(IDLE_COOLDOWN_VAR);
		}
	}
	
	@Override
	public final void update(final long dt)
	{
		// update only advances the body node; movement and pickup logic live in onTime.
		if(body != null) body.onTime(dt);
	}
	
	public final void onCollected()
	{
		// Message text is the ui_pickup resource formatted with cargoName.
		final GalacticGameScene screen = game;
		GameContext gameResources = GameController.resources;
		
		// show an alert on the screen:
		screen.timers.messages.pushMessage(0,
			gameResources.activity.getString(
				R.string.ui_pickup,
				new Object[]
				{
					cargoName
				}));
		
		// play the sound:
		gameResources.dialogs.playSound(SoundManager.pickupCargo);
		
		// notify listeners:
		for(int i = 0; i < listeners.size(); i++)
		{
			((Listener)listeners.get(i)).onEvent(this);
		}
		enabled = true;
	}
	
	public final boolean tryCollect()
	{
		// check for loot:
		GameContext gameResources = GameController.resources;
		// itemType -2 is refilled into gameState.fuel instead of going into the hold, capped at
		// sumUnitValue().
		if(itemType == -2)
		{
			// check capacity:
			final GalacticGameScene screen = game;
			final int cargoMass = screen.gameState.sumUnitValue();
			// Fuel is only added while below the cap; for example fuel 90, cap 100, quantity 25
			// gives 115, clamped to 100.
			if(screen.gameState.fuel < cargoMass)
			{
				screen.gameState.fuel += quantity;
				if(screen.gameState.fuel > cargoMass)
				{
					screen.gameState.fuel = cargoMass;
				}
				
				// onCollected:
				onCollected();
				return true;
			}
			
			// display message:
			screen.timers.messages.pushMessage(2,
				gameResources.activity.getString(R.string.ui_pickup_nospace));
			return false;
		}
		
		// check space
		final GalacticGameScene screen = game;
		// Each unit uses the upgrade's mass from the available capacity; units that do not fit
		// stay uncollected.
		int capacity = screen.gameState.computeNetCoins();
		int armorCost = ShipCatalog.upgrades[itemType].mass;
		if(capacity >= armorCost)
		{
			// Collection can be partial: with capacity 5 and mass 2, two units are added before
			// capacity 1 ends the loop, and onCollected still runs.
			while(quantity-- > 0 && capacity >= armorCost)
			{
				// fill ship or fleet bay:
				if(cargoSlot != -1)
				{
					// A set cargoSlot puts the item into that inventory slot; -1 sends it to the
					// fleet via buildListFor.
					ShipCatalog.addInventoryItem(itemType, screen.gameState, 1, cargoSlot);
				}
				else
				{
					// count collected item:
					if(itemType >= 81 && itemType < 100)
					{
						// Item types 81..99 map to weapon slot indexes 1..19; for example 85 gives
						// index 5.
						int damage = itemType - 81 + 1;
						screen.playerShip.ai.weaponSlots[damage]++;
					}
					
					// add to fleet:
					ShipCatalog.buildListFor(itemType, screen.gameState);
				}
				
				// next item:
				capacity -= armorCost;
			}
			
			// onCollected:
			onCollected();
			return true;
		}
		
		// display message:
		screen.timers.messages.pushMessage(2,
			gameResources.activity.getString(R.string.ui_pickup_nospace));
		return false;
	}
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jaltenex.ege.environment.MeisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs in flight (jobs.md 12-16, 24-27, 29, 30), from the start through the player's touches. */
@RunWith(RobolectricTestRunner.class)
public class FlightJobsTest {

	/** New game from the main menu, then No to the tutorial's welcome once its buttons take touches. */
	private static GalacticGameScene newGame(MeisterActivity activity) throws InterruptedException {
		GameHarness.press(activity, ((MainMenuScreen) activity.game.gameLoop.currentState).newGameButton);
		GalacticGameScene scene = GameHarness.until(activity, GalacticGameScene.class, 3000);
		assertTrue(GameHarness.drawUntil(activity, () -> scene.touchOverlay.active
				&& scene.touchOverlay.panel.rightButton != null && scene.touchOverlay.panel.rightButton.enabled, 600));
		GameHarness.press(activity, scene.touchOverlay.panel.rightButton);
		assertEquals(9999, scene.gameState.tutorialStep);
		return scene;
	}

	/** Job 12: the cruise button starts cruise (full thrust, the ship speeds up); a second tap ends it. */
	@Test
	public void cruiseTogglesOnAndOff() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		ShipMovement movement = scene.playerShip.movement;
		GameHarness.press(activity, scene.timers.movementButton);
		GameHarness.frames(activity, 30);
		assertTrue(movement.isCruising());
		assertTrue(movement.speed > 0.5F);
		assertEquals(scene.timers.movementButton.activeValue, scene.timers.movementButton.sprite.alpha, 0F);
		GameHarness.press(activity, scene.timers.movementButton);
		assertFalse(movement.isCruising());
		GameHarness.frames(activity, 60);
		assertTrue(movement.speed < 0.5F);
	}

	/**
	 * Job 14: dragging from the target pad to a ship targets it; the pad lets go of the touch, so
	 * the target stays and a later tap elsewhere (the cruise button) is the cruise button's.
	 * Cargo raises the ambush chance: two Exotic units in the hold (as a purchase adds them) count
	 * 64 in the first ambush roll (32 each), which records it as the threat level; the dice seeded
	 * as it comes, the roll brings a pirate fleet that targets the player.
	 * A new game's first system has no traffic: the test gives it a pirate fleet the way an ambush
	 * does (FleetFactory.createEncounterFleet with faction 5), 250 units ahead. A second such fleet,
	 * with the hold's worth as the threat level, picks the player.
	 */
	@Test
	public void targetPadTargetsTheShipDraggedTo() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		spawn(activity, () -> {
			for (int i = 0; i < 2; i++) ShipCatalog.addCargoItem(106, scene.gameState.items);
			return null;
		});
		java.util.function.BooleanSupplier picked = () -> scene.objectManager.ships.stream()
				.anyMatch(o -> ((ShipEntity) o).faction.id == 5 && ((ShipEntity) o).targeting.target == scene.playerShip);
		for (int roll = 0; roll < 5 && !picked.getAsBoolean(); roll++)
			seededRoll(activity, scene, 16);
		assertEquals(64F, scene.playerState.scale, 0F);
		assertTrue(picked.getAsBoolean());
		ShipEntity foe = ambush(activity, scene);
		targetByPad(activity, scene, foe);
		assertFalse(scene.timers.targetPad.active);
		GameHarness.press(activity, scene.timers.movementButton);
		assertSame(foe, scene.playerShip.targeting.target);
		assertTrue(scene.playerShip.movement.isCruising());
		// the target view shows the target (name, faction) while its button is held, and goes with the finger
		SpriteNode view = scene.timers.targetViewButton.sprite;
		GameHarness.touch(activity, android.view.MotionEvent.ACTION_DOWN, view.positionX, GameHarness.HEIGHT - view.positionY);
		GameHarness.frames(activity, 30);
		assertTrue(scene.timers.targetPanel.active);
		assertTrue(GameHarness.text(activity).contains(foe.shipType.name));
		assertTrue(GameHarness.text(activity).contains(foe.faction.name));
		// the texts (name to cargo) lie on the panel
		TargetViewLayout panel = scene.timers.targetPanel;
		for (SpriteNode text : new SpriteNode[] {panel.nameLabel, panel.cargoLabel}) {
			assertTrue(Math.abs(text.positionX - panel.background.positionX) < panel.background.scale);
			assertTrue(Math.abs(text.positionY - panel.background.positionY) < panel.background.scaleY);
		}
		GameHarness.touch(activity, android.view.MotionEvent.ACTION_UP, view.positionX, GameHarness.HEIGHT - view.positionY);
		GameHarness.frames(activity, 5);
		assertFalse(scene.timers.targetPanel.active);
		// With the hold's worth recorded by the roll (a threat level of 10 or more) the fleet's
		// pursuit picks the player and attacks it. The next roll is 30 s or more away.
		GameHarness.press(activity, scene.timers.movementButton);
		GameUtil.random.setSeed(34);
		ShipEntity pirate = spawn(activity, () -> FleetFactory.createEncounterFleet(scene.playerState.factions[5], scene,
				scene.playerShip.body.positionX + 150, scene.playerShip.body.positionY + 250, true, 250));
		assertTrue(GameHarness.drawUntil(activity, () -> pirate.targeting.targets.contains(scene.playerShip), 900));
		// Its followers keep their places by it: their idle retreat task hands the ship on to the follow task below.
		GameHarness.frames(activity, 300);
		for (Object o : scene.objectManager.ships)
			if (((ShipEntity) o).target == pirate)
				assertTrue(Math.hypot(((ShipEntity) o).body.positionX - pirate.body.positionX, ((ShipEntity) o).body.positionY - pirate.body.positionY) < 400);
		// At low hull with reinforcements ready (updateLoadSystem sets ready once the story has unlocked them), an
		// allied fleet is called in: its leader and every follower share the player's hostiles list.
		spawn(activity, () -> {
			scene.reinforcementTracker.ready = true;
			scene.playerShip.stats.shieldEnergy = 0;
			scene.playerShip.stats.hull = 0.5F * scene.playerShip.stats.maxHull;
			return null;
		});
		ShipEntity ally = (ShipEntity) scene.objectManager.ships.stream().filter(o -> o != scene.playerShip
				&& ((ShipEntity) o).targeting.targets == scene.playerShip.targeting.targets).findFirst().get();
		assertSame(scene.playerState.factions[0], ally.faction);
		java.util.List<Object> escort = new java.util.ArrayList<>(scene.objectManager.ships);
		escort.removeIf(o -> ((ShipEntity) o).target != ally);
		assertFalse(escort.isEmpty());
		for (Object o : escort) assertSame(ally.targeting.targets, ((ShipEntity) o).targeting.targets);
		// A follower's stray shot on the player (not its target) makes no hostile of it for the fleet.
		scene.playerShip.targeting.refresh((ShipEntity) escort.get(0));
		assertFalse(ally.targeting.targets.contains(escort.get(0)));
	}

	/**
	 * Traffic: a fleet led by a passive class (two tankers, built as WaveSpawner's case 9 builds
	 * a fleet) flies without a game-thread crash; the follower shares its leader's target list.
	 */
	@Test
	public void passiveFleetSpawns() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		java.util.ArrayList<SceneSettings> tankers = new java.util.ArrayList<>();
		tankers.add(ShipCatalog.tankerCache);
		tankers.add(ShipCatalog.tankerCache);
		ShipEntity leader = spawn(activity, () -> FleetFactory.buildFleet(tankers, 0.2F, scene.playerState.factions[1],
				scene, scene.playerShip.body.positionX, scene.playerShip.body.positionY + 400, false, 300, true));
		GameHarness.frames(activity, 60);
		for (Object o : scene.objectManager.ships) {
			if (((ShipEntity) o).target == leader) assertSame(leader.targeting.targets, ((ShipEntity) o).targeting.targets);
		}
	}

	/**
	 * Traffic: Tenarcha (size 15) rolls for an encounter about every 50 frames while fewer fleets
	 * than its cap (8 to 22) fly there; the count takes every ship an AI flies, so the fleets stop
	 * at the cap.
	 */
	@Test
	public void encountersStopAtTheCap() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		GameHarness.press(activity, scene.timers.speedButton);
		arriveIn(activity, scene, 29);
		GameUtil.random.setSeed(29);
		GameHarness.frames(activity, 1000);
		long fleets = scene.objectManager.ships.stream()
				.filter(o -> o != scene.playerShip && ((ShipEntity) o).active && !((ShipEntity) o).isPlayerTarget).count();
		assertTrue(fleets + " fleets", fleets <= 23); // the cap is at most 22; an ambush (3 in 100 a roll here) comes besides it
	}

	/**
	 * Karaka is a Void system, where an ambush is a Void fleet (5 in 100 a roll); one in 20 is led
	 * by the Void Interdictor, the armada flagship: the jump is held and the interdiction comes.
	 * The dice are seeded as the roll comes so that it is such a fleet.
	 */
	@Test
	public void anArmadaInterdicts() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		GameHarness.press(activity, scene.timers.speedButton);
		arriveIn(activity, scene, 53);
		for (int roll = 0; roll < 5 && scene.interdictions.isEmpty(); roll++)
			seededRoll(activity, scene, 1391);
		assertTrue(scene.playerState.enabled);
		assertTrue(GameHarness.drawUntil(activity, () -> GameHarness.shownText(activity)
				.contains(activity.getString(com.jaltenex.spacerpg4.R.string.ui_interdiction_start)), 200));
	}

	/**
	 * Traffic at Quilentyatin (84), whose owners (kind 7) fly freighter fleets: one in five is an Illuminator alone,
	 * the one class with the superheavy lance (weaponTable[53]). Built as the encounter roll builds it
	 * (FleetFactory.createEncounterFleet with the system's owner, the dice seeded) and set on the player as an ambush
	 * is, it charges its lance and strikes once for the lance's power (80), more than a new game's Crate has left.
	 */
	@Test
	public void anIlluminatorStrikesWithItsLance() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		arriveIn(activity, scene, 84);
		ShipEntity illuminator = spawn(activity, () -> {
			GameUtil.random.setSeed(2);
			ShipEntity leader = FleetFactory.createEncounterFleet(scene.playerState.currentStage.stageRef, scene,
					scene.playerShip.body.positionX + 300, scene.playerShip.body.positionY, true, 250);
			leader.targeting.setTarget(scene.playerShip);
			return leader;
		});
		assertSame(ShipCatalog.prototypeSpec, illuminator.shipType);
		LanceWeapon lance = (LanceWeapon) illuminator.ai.entities[0];
		Shield player = scene.playerShip.stats;
		float[] left = {0, 0}; // the player's shield and hull after this frame and after the one before
		assertTrue(GameHarness.drawUntil(activity, () -> {
			left[1] = left[0];
			left[0] = player.shieldEnergy + player.hull;
			return lance.target == scene.playerShip && lance.firing && !lance.strikePending;
		}, 600));
		assertTrue(left[1] > 20F);
		assertEquals(0F, player.hull, 0F);
	}

	/**
	 * Traffic: a spawned ship is fitted with its layout's upgrades (a carrier's hangars), not its
	 * weapon slots, of which a Ruinous Executor's last three are empty (-1).
	 */
	@Test
	public void spawnedShipsCarryTheirLayoutsUpgrades() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		java.util.ArrayList<SceneSettings> fleet = new java.util.ArrayList<>();
		fleet.add(ShipCatalog.carrierDesign);
		fleet.add(ShipCatalog.freighterShip);
		ShipEntity leader = spawn(activity, () -> FleetFactory.buildFleet(fleet, 0F, scene.playerState.factions[1],
				scene, scene.playerShip.body.positionX, scene.playerShip.body.positionY + 2000, false, 300, false));
		int hangars = 0;
		for (Object o : leader.spawnData.upgrades)
			hangars += ((CargoEntry) o).commodity.id >= 221 ? ((CargoEntry) o).amount : 0;
		assertEquals(3, hangars);
	}

	/**
	 * Job 15: hold the fire button at a targeted ship until it is destroyed; the shots draw on the
	 * power plant's energy. The target, a lone pirate fighter 200 units ahead, is spawned between
	 * frames the way traffic spawns (FleetFactory.buildFleet).
	 */
	@Test
	public void fireUntilTheTargetIsDestroyed() throws InterruptedException {
		// the fighter's manoeuvres and the torpedo's bias are drawn at random: a fixed seed keeps them the same each run
		GameUtil.random.setSeed(1);
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		java.util.ArrayList<SceneSettings> fighter = new java.util.ArrayList<>();
		fighter.add(ShipCatalog.fighterShip);
		ShipEntity foe = spawn(activity, () -> FleetFactory.buildFleet(fighter, 0F, scene.playerState.factions[5],
				scene, scene.playerShip.body.positionX, scene.playerShip.body.positionY + 200, false, 300, true));
		targetByPad(activity, scene, foe);
		SpriteNode fire = scene.timers.fireButton.sprite;
		GameHarness.touch(activity, android.view.MotionEvent.ACTION_DOWN, fire.positionX, GameHarness.HEIGHT - fire.positionY);
		assertTrue(GameHarness.drawUntil(activity, () -> scene.objectManager.active.stream().anyMatch(o -> o instanceof Projectile), 600));
		// A shot's damage multiplier is 1 + its weapon's level × 0.2: 1 for the starting ship's base weapon.
		for (Object o : scene.objectManager.active)
			if (o instanceof Projectile)
				assertEquals(1F, ((Projectile) o).spinRate, 0F);
		assertTrue(GameHarness.drawUntil(activity, () -> !foe.active, 3000));
		assertEquals(0F, foe.stats.hull, 0F);
		assertTrue(scene.playerShip.powerSystem.energy < scene.playerShip.powerSystem.maxEnergy);
		GameHarness.touch(activity, android.view.MotionEvent.ACTION_UP, fire.positionX, GameHarness.HEIGHT - fire.positionY);

		// The missile button: a Pioneer as the shipyard sells it (a Chaser launcher, a homing torpedo), three Chaser
		// torpedoes in the hold, a second fighter ahead: the button is enabled and a press fires a torpedo at the target.
		ShipEntity second = spawn(activity, () -> {
			FleetMember flagship = (FleetMember) scene.gameState.units.get(0);
			flagship.typeIndex = 23; // the Pioneer
			flagship.variant = 0;
			flagship.equipmentIds = ShipCatalog.shipTypes[23].configurations[0].positions.clone();
			flagship.ammoLevels = new float[ShipCatalog.shipTypes[23].armour.length]; // its four armour sectors, unworn
			for (int i = 0; i < flagship.ammoLevels.length; i++) flagship.ammoLevels[i] = ShipCatalog.shipTypes[23].armour[i];
			for (int i = 0; i < 3; i++) ShipCatalog.addCargoItem(88, scene.gameState.items);
			scene.loadShips(true);
			return FleetFactory.buildFleet(fighter, 0F, scene.playerState.factions[5],
					scene, scene.playerShip.body.positionX, scene.playerShip.body.positionY + 300, false, 300, true);
		});
		targetByPad(activity, scene, second);
		assertTrue(scene.timers.missileButton.enabled);
		// a launcher is ready once its torpedo's lifetime (12 s) has passed since the ship was built; a new turret counts 10 s
		Turret launcher = scene.playerShip.ai.entities[4];
		assertTrue(GameHarness.drawUntil(activity, launcher::isReady, 400));
		GameHarness.press(activity, scene.timers.missileButton);
		assertTrue(scene.objectManager.active.stream().anyMatch(o -> o instanceof Missile && ((Missile) o).target == second
				&& ((Missile) o).definition.homing));
		assertEquals(2, scene.playerShip.ai.weaponSlots[8]);
		// the torpedo flies for its lifetime (12 s), not only for its 1.25 s tracking phase: 2 s on it is still out, or has hit
		Missile torpedo = (Missile) scene.objectManager.active.stream().filter(o -> o instanceof Missile).findFirst().get();
		GameHarness.frames(activity, 120);
		assertTrue(scene.objectManager.active.stream().anyMatch(o -> o instanceof Missile) || torpedo.collidedWith == second);
		// it homes (its wander range is the system's nebula density, none at Sol) and hits the unshielded fighter: it is
		// destroyed, and the game runs on (the hit's flash is drawn)
		assertTrue(GameHarness.drawUntil(activity, () -> torpedo.collidedWith == second, 600));
		GameHarness.frames(activity, 10);
		assertEquals(0F, second.stats.hull, 0F);
		// so does a torpedo at a fighter behind (its bias drawn at random: a fixed seed)
		ShipEntity behind = spawn(activity, () -> FleetFactory.buildFleet(fighter, 0F, scene.playerState.factions[5],
				scene, scene.playerShip.body.positionX - 200, scene.playerShip.body.positionY - 200, false, 300, true));
		targetByPad(activity, scene, behind);
		assertTrue(GameHarness.drawUntil(activity, launcher::isReady, 1500));
		GameUtil.random.setSeed(1);
		GameHarness.press(activity, scene.timers.missileButton);
		Missile torpedo2 = (Missile) scene.objectManager.active.stream().filter(o -> o instanceof Missile && ((Missile) o).target == behind).findFirst().get();
		assertTrue(GameHarness.drawUntil(activity, () -> torpedo2.collidedWith == behind, 750));
		GameHarness.frames(activity, 10);
		assertEquals(0F, behind.stats.hull, 0F);
		// a seeker (the kind-13 torpedo) that meets nothing fades at the end of its flight and leaves the scene
		activity.game.gameLoop.paused = true;
		GameHarness.frames(activity, 2);
		SeekerMover seeker = new SeekerMover(scene.playerShip, ShipCatalog.buildPrimaryTorpedo().torpedo,
				scene.playerShip.body.positionX, scene.playerShip.body.positionY, 0F, 0F, 0);
		scene.objectManager.add(seeker);
		activity.game.gameLoop.paused = false;
		assertTrue(GameHarness.drawUntil(activity, () -> scene.objectManager.active.contains(seeker), 10));
		assertTrue(GameHarness.drawUntil(activity, () -> !scene.objectManager.active.contains(seeker), 900));
	}

	/**
	 * The evasion rule goes by the class's tier (shipType.size): a fighter closes in on its target and fires on it as it
	 * comes round, a frigate too close to it backs off.
	 */
	@Test
	public void evasionGoesByTheShipsTier() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		// a pirate Skiff (tier 1) closes in on the still player: a hard turn cuts its speed, its momentum carries it past
		// and it comes round again, so it doesn't sit on its target with its guns beyond it: three shots land
		GameUtil.random.setSeed(3);
		assertEquals(1, evade(activity, scene, ShipCatalog.corvetteSpec));
		Shield player = scene.playerShip.stats;
		assertTrue(GameHarness.drawUntil(activity, () -> player.shieldEnergy < player.maxShield * 0.5F, 3000));
		assertEquals(1, evade(activity, scene, ShipCatalog.escortDesign)); // F.E.R. Corvette, tier 1
		assertEquals(-1, evade(activity, scene, ShipCatalog.ferFrigate)); // F.E.R. Frigate, tier 2 (size class 1)
		// the frigate's armour has its class's two sectors (bow and stern, as category 1 says), and a hit on its bow wears the bow's
		ShipEntity frigate = (ShipEntity) scene.objectManager.active.stream()
				.filter(o -> o instanceof ShipEntity && ((ShipEntity) o).shipType == ShipCatalog.ferFrigate).findFirst().get();
		assertEquals(ShipCatalog.ferFrigate.armour.length, frigate.stats.layerCapacity.length);
		frigate.stats.shieldEnergy = 0;
		frigate.stats.applyDamage(0, 20, 0, 5, 0, 10);
		assertTrue(frigate.stats.sectorDamage[1] < frigate.stats.layerCapacity[1]);
		assertEquals(frigate.stats.layerCapacity[0], frigate.stats.sectorDamage[0], 0F);
	}

	/** A ship of the design 40 units from the player, targeting it: the turn the evasion asks for (1 in, -1 away). */
	private static int evade(MeisterActivity activity, GalacticGameScene scene, SceneSettings design) throws InterruptedException {
		java.util.ArrayList<SceneSettings> ships = new java.util.ArrayList<>();
		ships.add(design);
		ShipEntity foe = spawn(activity, () -> {
			ShipEntity ship = FleetFactory.buildFleet(ships, 0F, scene.playerState.factions[5],
					scene, scene.playerShip.body.positionX + 40, scene.playerShip.body.positionY, false, 300, true);
			ship.targeting.setTarget(scene.playerShip);
			return ship;
		});
		SteeringAi ai = (SteeringAi) foe.ownerSession.behaviors.stream().filter(b -> b instanceof SteeringAi).findFirst().get();
		EvasionManeuver evasion = new EvasionManeuver(ai, 10000);
		evasion.update(16, foe, 40 * 40, 0);
		return evasion.phase;
	}

	/**
	 * Job 16: an ambush attacks until the hull is gone (the armour, the Crate's class figure, wears
	 * once the shield is down); the death screen counts the death in
	 * CurrentState, and a tap after its message restarts the scene from the last save. The pirate
	 * fleet is spawned between frames as GalacticGameScene.update's ambush spawns one
	 * (FleetFactory.createEncounterFleet with faction 5, over 3000 units from the centre, arriving
	 * to within 250 of it, then targeting.setTarget(playerShip)): it flies in and fires.
	 */
	@Test
	public void deathRestartsFromTheLastSave() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		// the fleet's make-up and its manoeuvres are drawn at random: a fixed seed keeps the fight's length in reach
		GameUtil.random.setSeed(16);
		java.util.function.Supplier<ShipEntity> raiders = () -> {
			ShipEntity leader = FleetFactory.createEncounterFleet(scene.playerState.factions[5], scene, 2200F, 2400F, true, 250);
			leader.targeting.setTarget(scene.playerShip);
			return leader;
		};
		ShipEntity raider = spawn(activity, raiders);
		ShipEntity dead = scene.playerShip;
		// The player flies on (bursts of thrust), as a fleet sitting on a still ship's position can't bring its guns to bear.
		// Between hits the shield recharges at its class's rate (0.0625 a second for the Crate), not by the class's
		// acceleration (120 a second, which refilled it at once): it never rises by more than that in a frame.
		SpriteNode thrust = scene.timers.thrustButton.sprite;
		float[] shield = {dead.stats.shieldEnergy};
		int[] refills = {0}, flashes = {0};
		for (int i = 0; i < 400 && !(scene.controller instanceof GameStateFactory); i++) {
			GameHarness.hold(activity, thrust.positionX, GameHarness.HEIGHT - thrust.positionY, 20);
			shield[0] = dead.stats.shieldEnergy;
			GameHarness.drawUntil(activity, () -> {
				if (dead.stats.shieldEnergy > shield[0] + 0.01F)
					refills[0]++;
				if (dead.shieldEffect.color != dead.stats.flashColor)
					flashes[0]++;
				shield[0] = dead.stats.shieldEnergy;
				return scene.controller instanceof GameStateFactory;
			}, 40);
		}
		assertTrue(scene.controller instanceof GameStateFactory);
		assertEquals(0, refills[0]);
		// a hit flashes the shield in the hit sector's colour
		assertEquals(0, flashes[0]);
		assertEquals(0F, dead.stats.hull, 0F);
		// the Crate's armour, its class's figure, took hits once the shield was down
		assertEquals(ShipCatalog.shipSlotC.armour[0], dead.stats.layerCapacity[0], 0F);
		assertTrue(dead.stats.sectorDamage[0] < dead.stats.layerCapacity[0]);
		GameHarness.frames(activity, 150);
		assertTrue(GameHarness.shownText(activity).contains(activity.getString(com.jaltenex.spacerpg4.R.string.ui_player_dead_restart)));
		GameHarness.tap(activity, GameHarness.WIDTH / 2F, GameHarness.HEIGHT / 2F);
		assertTrue(GameHarness.drawUntil(activity, () -> scene.controller instanceof ShipFlightController, 100));
		assertTrue(scene.restarted);
		assertTrue(scene.playerShip.active);
		assertEquals(1, scene.gameState.deaths);
		assertEquals(scene.playerShip.stats.maxHull, scene.playerShip.stats.hull, 0F);
		assertEquals(scene.playerShip.stats.layerCapacity[0], scene.playerShip.stats.sectorDamage[0], 0F);
		// the first fleet's Raider is gone with the restart, from the collision grid too: a shot where it sat hits
		// nothing, and a second fleet's shots land on the restarted ship until a second death comes
		assertNull(scene.particleSystem.findShipAt(raider.body.positionX, raider.body.positionY, null, false));
		assertTrue(GameHarness.drawUntil(activity, () -> scene.touchOverlay.active // the save's tutorial welcome, No
				&& scene.touchOverlay.panel.rightButton != null && scene.touchOverlay.panel.rightButton.enabled, 600));
		GameHarness.press(activity, scene.touchOverlay.panel.rightButton);
		GameUtil.random.setSeed(16);
		spawn(activity, raiders);
		for (int i = 0; i < 400 && !(scene.controller instanceof GameStateFactory); i++) {
			GameHarness.hold(activity, thrust.positionX, GameHarness.HEIGHT - thrust.positionY, 20);
			GameHarness.drawUntil(activity, () -> scene.controller instanceof GameStateFactory, 40);
		}
		assertTrue(scene.controller instanceof GameStateFactory);
	}

	/**
	 * Empire income: every 4 minutes PaymentUpdater pays the owned systems' taxed planets, and
	 * credits stop at 1,000,000,000. A new game owns no system and a player can't win one quickly,
	 * so the test gives the home system (Earth's, the player's system at the start) as a conquest's
	 * end leaves it (ShipFlightController: stageRef = factions[0]), the empire counter as
	 * StoryMission85 sets it (factions[0].strength = 4) and a day as a jump counts it
	 * (ShipCollapseAnimator: health++). The 4 minutes pass through the updater's own onTime.
	 */
	@Test
	public void colonyIncomeIsPaidEveryFourMinutesAndCapped() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		activity.game.gameLoop.paused = true;
		GameHarness.frames(activity, 2);
		SectorInfo home = scene.playerState.currentStage;
		home.stageRef = scene.playerState.factions[0];
		scene.playerState.factions[0].strength = 4;
		scene.gameState.day++;
		int credits = scene.gameState.credits;
		// Earth and Luna are taxed, the Agrodomes never pay: each planet's calculateScore
		int earned = 0;
		for (Planet planet : home.hulls) {
			if (planet.taxRate != 0 && !planet.planetName.contains("Agrodome")) earned += planet.calculateScore();
		}
		assertTrue(earned > 0);
		scene.paymentUpdater.onTime(60000);
		activity.game.gameLoop.paused = false;
		GameHarness.frames(activity, 5);
		assertEquals(credits, scene.gameState.credits);
		fourMinutes(activity, scene);
		assertEquals(credits + earned, scene.gameState.credits);
		scene.gameState.credits = 999999000;
		fourMinutes(activity, scene);
		assertEquals(1000000000, scene.gameState.credits);
	}

	/** Four minutes of the game's clock for the payment updater, between frames, then a frame. */
	private static void fourMinutes(MeisterActivity activity, GalacticGameScene scene) throws InterruptedException {
		activity.game.gameLoop.paused = true;
		GameHarness.frames(activity, 2);
		scene.paymentUpdater.onTime(4 * 60000);
		activity.game.gameLoop.paused = false;
		GameHarness.frames(activity, 2);
	}

	/**
	 * Psionic powers: a drag from the charged power button to the second power makes the shield
	 * take no hits for a while and spends the charge, which refills. A new game has no power
	 * yet: the test unlocks three as PsychicEffect does when a psi ball reaches the ship
	 * (gameState.bonus, then powerPanel.setPhase).
	 */
	@Test
	public void psionicPowerSpendsTheChargeAndRecharges() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		PsyHud powers = scene.timers.powerPanel;
		activity.game.gameLoop.paused = true;
		GameHarness.frames(activity, 2);
		scene.gameState.bonus = 3;
		powers.setPhase(scene.gameState.bonus);
		activity.game.gameLoop.paused = false;
		GameHarness.frames(activity, 5);
		assertEquals(100F, powers.fillPercent, 0F);
		SpriteNode button = powers.barFrame, second = powers.segments[2];
		GameHarness.drag(activity, button.positionX, GameHarness.HEIGHT - button.positionY, second.positionX, GameHarness.HEIGHT - second.positionY, 4);
		GameHarness.frames(activity, 2);
		assertTrue(scene.playerShip.stats.flashTimer > 0);
		assertTrue(powers.fillPercent < 100F);
		assertTrue(GameHarness.drawUntil(activity, () -> powers.fillPercent >= 100F, 2000));
	}

	/**
	 * The nearest-target button, shown once there are two hostiles, targets the nearer one after
	 * the pad targeted the farther. Two lone fighters keep their spawn points (a defending fleet
	 * without targets); they and the player become hostiles as an armada's interdiction makes
	 * them (InterdictionTimer, queued in scene.interdictions as GalacticGameScene.update does).
	 */
	@Test
	public void nearestTargetButtonTargetsTheNearerHostile() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		java.util.ArrayList<SceneSettings> fighter = new java.util.ArrayList<>();
		fighter.add(ShipCatalog.fighterShip);
		float x = scene.playerShip.body.positionX, y = scene.playerShip.body.positionY;
		ShipEntity near = spawn(activity, () -> FleetFactory.buildFleet(fighter, 0F, scene.playerState.factions[1], scene, x, y + 120, true, 100, true));
		ShipEntity far = spawn(activity, () -> FleetFactory.buildFleet(fighter, 0F, scene.playerState.factions[1], scene, x + 350, y, true, 100, true));
		spawn(activity, () -> {
			for (ShipEntity ship : new ShipEntity[] {near, far}) {
				SpriteNode glow = UiHelpers.bindSpriteTexture(GameController.resources.ui, com.jaltenex.spacerpg4.R.drawable.interdiction_glow,
						new Sprite3(false, -99999.0f, -9999.0f, 128.0f, 128.0f, -4700.0f, 3, 0.3f, true, false), 14);
				scene.interdictions.add(new InterdictionTimer(scene, scene, glow, ship));
			}
			return null;
		});
		assertTrue(GameHarness.drawUntil(activity, () -> scene.timers.nearestTargetButton.enabled, 60));
		targetByPad(activity, scene, far);
		GameHarness.press(activity, scene.timers.nearestTargetButton);
		assertSame(near, scene.playerShip.targeting.target);
	}

	/**
	 * Job 15, strikecraft: the order ring (a drag down from the screen centre) sets aggressive
	 * and escort, a hostile makes the bay launch the craft the hangar names, and "attack my target"
	 * hands the target over to it.
	 * A new game's ship has no hangar and the Sol station sells one only after the story's
	 * fourth station upgrade: the test fits one as PlanetUpgradeScreen's buy does (the ship's
	 * upgrades) and rebuilds the ships as a shipyard purchase does (loadShips). The hostile is
	 * made as in the nearest-target test (an armada's interdiction).
	 */
	@Test
	public void strikecraftLaunchAndOrders() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		ShipEntity replaced = scene.playerShip;
		ShipEntity foe = spawn(activity, () -> {
			ShipCatalog.addCargoItem(ShipCatalog.hangarUpgrade.id, ((FleetMember) scene.gameState.units.get(0)).upgrades);
			scene.playerShip.enabled = true;
			scene.loadShips(true);
			java.util.ArrayList<SceneSettings> fighter = new java.util.ArrayList<>();
			fighter.add(ShipCatalog.fighterShip);
			return FleetFactory.buildFleet(fighter, 0F, scene.playerState.factions[1], scene,
					scene.playerShip.body.positionX, scene.playerShip.body.positionY + 400, true, 100, true);
		});
		// the ship the hangar's refit replaced left the collision grid: a shot where both sit lands on the new one
		assertSame(scene.playerShip, scene.particleSystem.findShipAt(replaced.body.positionX, replaced.body.positionY, null, false));
		GameHarness.frames(activity, 30);
		assertTrue(scene.touchOverlay.active); // the first-time strikecraft tutorial
		GameHarness.tap(activity, GameHarness.WIDTH / 2F, GameHarness.HEIGHT / 2F);
		GameHarness.frames(activity, 5);
		SpawnController bay = scene.playerShip.formation;
		order(activity, scene, 0);
		order(activity, scene, 1);
		assertTrue(bay.spawnSideA && bay.spawnSideB);
		spawn(activity, () -> {
			SpriteNode glow = UiHelpers.bindSpriteTexture(GameController.resources.ui, com.jaltenex.spacerpg4.R.drawable.interdiction_glow,
					new Sprite3(false, -99999.0f, -9999.0f, 128.0f, 128.0f, -4700.0f, 3, 0.3f, true, false), 14);
			scene.interdictions.add(new InterdictionTimer(scene, scene, glow, foe));
			return null;
		});
		assertTrue(GameHarness.drawUntil(activity, () -> ((SpawnState) bay.groupsA.get(0)).items.size() > 0, 300));
		// the generic fighter hangar launches the craft it names, the Type1-F Fighter
		ShipEntity craft = (ShipEntity) ((SpawnState) bay.groupsA.get(0)).items.get(0);
		assertSame(ShipCatalog.shipTypes[85], craft.shipType);
		targetByPad(activity, scene, foe);
		order(activity, scene, 2);
		assertSame(foe, bay.lastTarget);
		assertEquals(3, scene.gameState.rage);
		assertSame(foe, craft.targeting.target);
	}

	/**
	 * Job 15, launch button: with no hostiles and a cargo pickup in the system, the button launches
	 * the drone fetcher hangar's retriever, which fetches the pickup into the hold and is back in
	 * the bay. The hangar is fitted as PlanetUpgradeScreen's buy does (the ship's upgrades, then
	 * loadShips); the pickup, two units of commodity 101, is made as the system's map markers make
	 * theirs (GalacticGameScene).
	 */
	@Test
	public void launchButtonSendsTheRetrieverForAPickup() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		CargoPickup[] pickup = new CargoPickup[1];
		spawn(activity, () -> {
			ShipCatalog.addCargoItem(ShipCatalog.droneHangarUpgrade.id, ((FleetMember) scene.gameState.units.get(0)).upgrades);
			scene.playerShip.enabled = true;
			scene.loadShips(true);
			CargoEntry loot = new CargoEntry("V1;101,2,-1,,-");
			pickup[0] = new CargoPickup(scene.playerShip.body.positionX + 150, scene.playerShip.body.positionY + 250, 0F, 0F, 60F, false, scene);
			pickup[0].itemType = loot.commodity.id;
			pickup[0].quantity = loot.amount;
			pickup[0].cargoName = loot.commodity.name;
			scene.objectManager.add(pickup[0]);
			return null;
		});
		SpawnController bay = scene.playerShip.formation;
		assertTrue(GameHarness.drawUntil(activity, () -> scene.timers.launchButton.enabled, 60));
		GameHarness.press(activity, scene.timers.launchButton);
		assertTrue(GameHarness.drawUntil(activity, () -> ((SpawnState) bay.groupsB.get(0)).items.size() > 0, 60));
		assertTrue(GameHarness.drawUntil(activity, () -> pickup[0].enabled, 1500));
		boolean stowed = false;
		for (Object o : scene.gameState.items) stowed |= ((CargoEntry) o).commodity.id == 101;
		assertTrue(stowed);
		assertTrue(GameHarness.drawUntil(activity, () -> bay.pendingSpawns == 1, 600));
	}

	/** Drags from the screen centre down onto an option of the strikecraft order ring. */
	private static void order(MeisterActivity activity, GalacticGameScene scene, int option) throws InterruptedException {
		SpriteNode sprite = scene.timers.dockPanel.optionSprites[option];
		GameHarness.drag(activity, GameHarness.WIDTH / 2F, GameHarness.HEIGHT / 2F, sprite.positionX, GameHarness.HEIGHT - sprite.positionY, 6);
		GameHarness.frames(activity, 3);
	}

	/**
	 * Job 25/29: the eject button opens the status screens; the tab bar switches to the mission log and the cargo bay.
	 * With three units of water in the hold (as a purchase adds them: ShipCatalog.addCargoItem), the bay lists
	 * them, Jettison drops one and Jettison all the rest.
	 */
	@Test
	public void statusTabsSwitch() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		spawn(activity, () -> {
			for (int i = 0; i < 3; i++) ShipCatalog.addCargoItem(105, scene.gameState.items);
			return null;
		});
		GameHarness.press(activity, scene.timers.ejectButton);
		UiScreen status = GameHarness.until(activity, ArtifactLibraryScreen.class, 100);
		tapTab(activity, status, 1);
		status = GameHarness.until(activity, MissionLogScreen.class, 100);
		tapTab(activity, status, 2);
		CargoBayScreen bay = GameHarness.until(activity, CargoBayScreen.class, 100);
		GameHarness.frames(activity, 10);
		String water = ShipCatalog.upgrades[105].name;
		GameHarness.tapText(activity, water);
		GameHarness.frames(activity, 5);
		assertTrue(bay.jettisonButton.enabled);
		CargoEntry entry = bay.selectedEntry;
		assertEquals(3, entry.amount);
		GameHarness.press(activity, bay.jettisonButton);
		assertEquals(2, entry.amount);
		GameHarness.press(activity, bay.jettisonAllButton);
		assertFalse(scene.gameState.items.contains(entry));
		assertFalse(GameHarness.text(activity).contains(water));
	}

	/**
	 * Job 29: a Crate bought at Earth's shipyard (as PlanetJobsTest.shipyardBuysAShip), take off:
	 * Fleet control shows both ships on screen and the second's card sets its stance
	 * (FleetMember.tier); Command opens and shows a system tapped on its map.
	 */
	@Test
	public void fleetControlSetsAStanceAndCommandShowsASystem() throws InterruptedException {
		MeisterActivity activity = GameHarness.boot();
		GalacticGameScene scene = newGame(activity);
		GameHarness.frames(activity, 60);
		GameHarness.press(activity, scene.timers.landButton);
		PlanetOverview overview = GameHarness.until(activity, PlanetOverview.class, 100);
		GameHarness.frames(activity, 30);
		scene.gameState.credits += 5000; // a new game's 20,000 and 5,000 a player earns by missions or trade elsewhere
		buyShip(activity, overview, "Crate");
		SpriteNode back = overview.planetPanel.backButtonSprite;
		GameHarness.tap(activity, back.positionX, GameHarness.HEIGHT - back.positionY);
		GameHarness.until(activity, GalacticGameScene.class, 30);
		GameHarness.frames(activity, 30);
		scene.gameState.flags.add("story-stationupgrade4"); // set by a late step of the story (StoryMission2)
		GameHarness.press(activity, scene.timers.ejectButton);
		UiScreen status = GameHarness.until(activity, ArtifactLibraryScreen.class, 100);
		assertTrue(status.scene.tabSprites[3].enabled && status.scene.tabSprites[4].enabled);
		tapTab(activity, status, 3);
		ShipyardScreen fleet = GameHarness.until(activity, ShipyardScreen.class, 100);
		GameHarness.frames(activity, 10);
		assertEquals(2, fleet.stanceCards.size());
		HighlightGroup card = (HighlightGroup) fleet.stanceCards.get(1);
		assertSame(scene.gameState.units.get(1), card.layout);
		assertTrue(card.alphaCurrent - card.scale > 0 && card.alphaCurrent + card.scale < GameHarness.HEIGHT);
		GameHarness.tap(activity, card.alphaTarget, GameHarness.HEIGHT - card.alphaCurrent);
		GameHarness.frames(activity, 5);
		TargetLock aggressive = (TargetLock) fleet.stanceMenu.sections.get(3);
		GameHarness.tap(activity, GameHarness.WIDTH - 20, GameHarness.HEIGHT - aggressive.posX);
		GameHarness.frames(activity, 5);
		assertEquals(3, card.layout.tier);
		assertTrue(GameHarness.text(activity).contains(card.labels[3]));
		tapTab(activity, fleet, 4);
		CommandScreen command = GameHarness.until(activity, CommandScreen.class, 100);
		GameHarness.frames(activity, 10);
		GameHarness.tapText(activity, "Sol");
		GameHarness.frames(activity, 10);
		assertEquals("Sol", command.selectedPlanet.label);
		assertTrue(GameHarness.shownText(activity).contains("Sol\u00bd"));
	}


	/** In the landed planet's shipyard: the class of that name, Buy, and "Buy" in its dialog. */
	static void buyShip(MeisterActivity activity, PlanetOverview overview, String name) throws InterruptedException {
		SpriteNode icon = overview.planetPanel.tabSprites[3];
		GameHarness.tap(activity, icon.positionX, GameHarness.HEIGHT - icon.positionY);
		PlanetShipyardTab yard = GameHarness.until(activity, PlanetShipyardTab.class, 60);
		GameHarness.frames(activity, 20);
		GameHarness.tapText(activity, name);
		assertTrue(GameHarness.drawUntil(activity, () -> yard.buyButton.enabled, 60));
		GameHarness.press(activity, yard.buyButton);
		GameHarness.frames(activity, 30);
		GameHarness.press(activity, overview.tutorialOverlay.panel.leftButton); // "Buy"
		GameHarness.until(activity, PlanetOverview.class, 30);
	}

	private static void tapTab(MeisterActivity activity, UiScreen screen, int tab) throws InterruptedException {
		SpriteNode sprite = screen.scene.tabSprites[tab];
		GameHarness.tap(activity, sprite.positionX, GameHarness.HEIGHT - sprite.positionY);
	}

	/** Drags from the target pad to where the ship is drawn; the ship becomes the target. */
	private static void targetByPad(MeisterActivity activity, GalacticGameScene scene, ShipEntity foe) throws InterruptedException {
		float zoom = GameController.resources.assets.spacing;
		SpriteNode own = scene.playerShip.body, pad = scene.timers.targetPad.sprite;
		float x = (foe.body.positionX - own.positionX) * zoom + GameHarness.WIDTH / 2F;
		float y = GameHarness.HEIGHT / 2F - (foe.body.positionY - own.positionY) * zoom;
		GameHarness.drag(activity, pad.positionX, GameHarness.HEIGHT - pad.positionY, x, y, 8);
		assertSame(foe, scene.playerShip.targeting.target);
	}

	/** A pirate fleet 250 units ahead of the player, spawned between frames as GalacticGameScene.update's ambush does. */
	private static ShipEntity ambush(MeisterActivity activity, GalacticGameScene scene) throws InterruptedException {
		return spawn(activity, () -> FleetFactory.createEncounterFleet(scene.playerState.factions[5], scene,
				scene.playerShip.body.positionX, scene.playerShip.body.positionY + 250, true, 250));
	}

	/** Far systems no test flies to: arrives in the system as a jump does (ShipCollapseAnimator: the level, clearSystem, updateLoadSystem), between frames. */
	private static void arriveIn(MeisterActivity activity, GalacticGameScene scene, int system) throws InterruptedException {
		activity.game.gameLoop.paused = true;
		GameHarness.frames(activity, 2);
		scene.gameState.level = system;
		scene.clearSystem();
		scene.updateLoadSystem(true);
		activity.game.gameLoop.paused = false;
		GameHarness.frames(activity, 10);
	}

	/**
	 * The ambush roll, its cooldown brought to its last frame and the dice seeded as it comes. Now and then something
	 * else draws from the dice in the roll's frame, so callers try again until the roll gives what they look for.
	 */
	private static void seededRoll(MeisterActivity activity, GalacticGameScene scene, long seed) throws InterruptedException {
		scene.spawnCooldown = 10;
		GameUtil.random.setSeed(seed);
		GameHarness.frames(activity, 3);
	}

	/** Runs a spawn between frames (the game loop paused), then lets 10 frames pass. */
	static ShipEntity spawn(MeisterActivity activity, java.util.function.Supplier<ShipEntity> spawner) throws InterruptedException {
		activity.game.gameLoop.paused = true;
		GameHarness.frames(activity, 2);
		ShipEntity leader = spawner.get();
		activity.game.gameLoop.paused = false;
		GameHarness.frames(activity, 10);
		return leader;
	}
}

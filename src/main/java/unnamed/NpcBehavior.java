/*
 * Drives a non-player ship through visiting a destination and then leaving. onAttach picks the
 * destination once: near a random trade-open or named planet marker, or at a random point when
 * none qualify. In update, contact checks run first and may add SteeringAi or force the ship to
 * leave. Then state advances: 0 approach, 1 wait, 2 turn away, 3 depart, 4 wait for formation
 * members. The resulting steering mode and heading go to ShipCatalog.steerShip. While waiting, a
 * faction 1 or 8 ship may offer fuel to a stranded player, and onResponse answers that offer and
 * adds FuelOfferMission on acceptance.
 */
package unnamed;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Random;

public final class NpcBehavior extends AiBehavior implements ResponseListener {
	/**
	 * -99999 marks "no destination yet". onAttach returns early unless targetX still holds it, so
	 * attaching again keeps the first destination.
	 */
	public float targetX = -99999f;
	public float targetY = -99999f;
	/**
	 * In state 1 this counts up towards maxWait in milliseconds. In state 3, for a frigate, it
	 * becomes a countdown and maxWait becomes a step counter.
	 */
	public int waitTimer = 0;
	public int maxWait = 10000;
	public int state = 0;
	public boolean encounterDone = false;
	public boolean pirateWarned = false;
	public float[] transmissionUvs;

	public NpcBehavior(AiController p) { super(p); }
	@Override
	public final void onStart() { }
	@Override
	public final void onStop() { }
	@Override
	public final void onResume() { }
	@Override
	public final void onPause() { }

	@Override
	public final void onAttach() {
		if(this.targetX != -99999f) return;

		ArrayList<RingsBackdrop> results = new ArrayList<RingsBackdrop>();

		// collect the markers whose planet is open for trade or is Kaila
		for(int i=0; i<controller.game.clock.particles.size(); i++) {
			RingsBackdrop marker = (RingsBackdrop) controller.game.clock.particles.get(i);
			Planet s = marker.config;
			if(s.isTradeOpen || s.planetName.equals("Kaila")) results.add(marker);
		}

		// With no candidate marker, the target is a random point between -500 and 499 on each
		// axis, doubled for effectZ1. waitTimer 50000 already exceeds the default maxWait of
		// 10000, so the wait ends on its first check.
		if(results.size() == 0) {
			Random r = GameUtil.random;

			this.targetX = r.nextInt(1000) - 500;
			this.targetY = r.nextInt(1000) - 500;
			waitTimer = 50000;

			if(this.controller.ship.shipType == ShipCatalog.effectZ1) {
				targetX *= 2f;
				targetY *= 2f;
			}

			return;
		}

		Random r = GameUtil.random;
		RingsBackdrop marker = (RingsBackdrop) UiHelpers.pickRandom(results, r);
		Planet sys = marker.config;
		// The planet's defenseRating and industryRating serve as the destination's x and y, each
		// offset by -200 to 199.
		targetX = sys.defenseRating + r.nextInt(400) - 200;
		targetY = sys.industryRating + r.nextInt(400) - 200;
		waitTimer = 0;
		maxWait = 0;
		// The ship waits 5000 to 14999 ms only when taxRate is positive; otherwise maxWait stays 0
		// and it leaves as soon as it has stopped.
		if(sys.taxRate > 0) maxWait = r.nextInt(10000) + 5000;
	}

	@Override
	public final void onResponse(ArtifactDialog msg) {
		// The reply reuses the portrait tile chosen when the offer was made. pressedRight counts
		// as acceptance.
		DialogMessage[] dialog = new DialogMessage[1];
		dialog[0] = new DialogMessage();
		dialog[0].title = "";
		dialog[0].kind = 1;
		dialog[0].portrait = ShipCatalog.characterAtlas1Frame0Sprite;
		dialog[0].portraitUvs = transmissionUvs;

		boolean accepted = msg.pressedRight;
		GameContext ctx = GameController.resources;

		if(accepted) dialog[0].text = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_offerfuel_offeraccepted);
		else dialog[0].text = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_offerfuel_offerdeclined);
		controller.game.touchOverlay.show(dialog, null);

		if(!accepted) return;

		// start complete timer
		FuelOfferMission mission = new FuelOfferMission(controller);
		mission.timeLeft = 10000;
		mission.state = 0;
		mission.wasClose = false;
		mission.wasNear = false;
		mission.tint = transmissionUvs;
		controller.addBehavior(mission);
	}

	@Override
	public final void update(final long loopDuration) {
		ShipEntity target = controller.ship;
		SpriteNode position = controller.ship.body;
		float angle = controller.ship.body.rotation;
		RosterBuilder resources = controller.game.playerState;
		GameContext ctx = GameController.resources;
		GalacticGameScene gameScene = controller.game;

		// A faction 1 ship warns only once (pirateWarned). That needs more than 60 hits, tier 3 or
		// lower, no fleet, an armed player, and a distance under 200. The message has a 5-in-20
		// chance, but the combat AI (SteeringAi) is always added.
		if(target.faction.id == 1) {
			if(gameScene.gameState.hits > 60) {
				ShipEntity player = gameScene.playerShip;
				if(player != null && player.active && target.shipType.size <= 3 && target.target == null && gameScene.playerState.count > 0) {
					float dx = position.positionX - player.body.positionX;
					float dy = position.positionY - player.body.positionY;
					float distance = (float) Math.sqrt(dx * dx + dy * dy);
					if(distance < 200f && !this.pirateWarned) {
						pirateWarned = true;
						Random rnd = GameUtil.random;
						if(rnd.nextInt(20) <= 4) {
							int r = rnd.nextInt(4);
							// One of four lines is picked and prefixed with the ship type name.
							String[] message = {ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_playerispirate_1), ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_playerispirate_2), ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_playerispirate_3), ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_playerispirate_4)};
							String text = target.shipType.name + ": " + message[r];
							gameScene.timers.messages.pushMessage(1, text);
						}
						controller.addBehavior(new SteeringAi(controller));
					}
				}
			}
		}

		// This only applies to an unjammed ship that has targets. If the encounter is not done and
		// neither the ship nor a player-targeted effectZ1 is involved, a ship with non-empty
		// ai.entities gets SteeringAi and any other ship heads for departure. Otherwise
		// encounterDone latches, so later sightings always take the departure path. A ship already
		// in state 3 is never set back to 2.
		if(!controller.ship.ai.ship.jammed && target.targeting.targets.size() != 0) {
			if(!this.encounterDone && (target.shipType != ShipCatalog.effectZ1 && (!target.isPlayerTarget || target.target == null || target.target.shipType != ShipCatalog.effectZ1))) {
				if(target.ai.entities.length > 0) {
					controller.addBehavior(new SteeringAi(controller));
				} else if(this.state != 3) this.state = 2;
			} else {
				this.encounterDone = true;
				if(this.state != 3) this.state = 2;
			}
		}

		// The heading comes from the ship-minus-target offset; states 0 (when close) and 2 to 4
		// turn it by 180 degrees.
		float dx = controller.ship.body.positionX - this.targetX;
		float dy = controller.ship.body.positionY - this.targetY;
		float distance = (float) Math.sqrt(dx * dx + dy * dy);
		float degrees = GameUtil.angleTo(dx, dy);
		// Steering mode: state 0 keeps 1, states 1 and 3 use 0, and state 4 uses -1 or 0.
		int steering = 1;

		if(this.state == 0) {
			// close to the origin at these locations: target the origin and move on
			if((gameScene.playerState.currentStage.id == 172 || gameScene.playerState.currentStage.id == 228 || gameScene.playerState.currentStage.id == 76)) {
				float cx = 0f - controller.ship.body.positionX;
				float cy = 0f - controller.ship.body.positionY;
				float distanceCollapsed = (float) Math.sqrt(cx * cx + cy * cy);
				if(distanceCollapsed < 500f) {
					// change course
					this.targetX = 0f;
					this.targetY = 0f;
					this.state = 2;
				}
			}
			// Within 300 units, the ship counts as stopped when it has moved at most 0.1 since
			// prevX/prevY. It then snapshots its position, zeroes speed, enters state 1 and nudges
			// the target by -20 to 19 on each axis. While close, the heading follows the last
			// movement instead of the target.
			if(distance < 300f) {
				float moveX = controller.ship.movement.prevX - controller.ship.body.positionX;
				float moveY = controller.ship.movement.prevY - controller.ship.body.positionY;
				float moveDifference = (float) Math.sqrt(moveX * moveX + moveY * moveY);
				if(moveDifference <= 0.1f) {
					// we've stopped. compute another target
					controller.ship.movement.prevX = controller.ship.body.positionX;
					controller.ship.movement.prevY = controller.ship.body.positionY;
					controller.ship.movement.speed = 0f;
					this.state = 1;
					this.targetX += GameUtil.random.nextInt(40) - 20;
					this.targetY += GameUtil.random.nextInt(40) - 20;
				}
				degrees = GameUtil.angleTo(moveX, moveY) - 180f;
			}
		} else if(this.state == 1) {
			degrees = controller.ship.body.rotation;
			this.waitTimer += loopDuration;
			if(this.waitTimer > this.maxWait) {
				boolean offer = false;
				// The offer needs the stranded timer (playerState.count) armed at 60001 and faction 1
				// or 8. While offer is true the state stays 1.
				if(resources.count > 60 * 1000 && (target.faction.id == 1 || target.faction.id == 8)) {
					offer = true;
					ctx.dialogs.playSound(SoundManager.alarm2);

					// The portrait is one of 15 fixed tile indexes in a 1024-pixel atlas of
					// 128-pixel tiles. It is kept in transmissionUvs so the reply in onResponse
					// shows the same face.
					int index = GameUtil.random.nextInt(15);
					int[] transmission = {34, 58, 52, 25, 47, 6, 8, 16, 20, 51, 3, 4, 9, 31, 37};
					int r = transmission[index];

					final float[] uvs = new float[12];
					GameUtil.fillTileUvsRows(r, 1024, 128, uvs);
					transmissionUvs = uvs;

					// offer fuel to the player
					int price = gameScene.gameState.sumUnitWeight() * 4000;
					DialogMessage[] dialog = new DialogMessage[1];
					dialog[0] = new DialogMessage();
					dialog[0].title = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_offerfuel_incoming_transmission);
					NumberFormat format = NumberFormat.getInstance();
					format.setMaximumFractionDigits(0);
					dialog[0].text = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_offerfuel_offertext, format.format(price));
					dialog[0].kind = 1;
					dialog[0].portrait = ShipCatalog.characterAtlas1Frame0Sprite;
					dialog[0].portraitUvs = uvs;
					dialog[0].positiveLabel = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_button_offerfuel_yes);
					dialog[0].negativeLabel = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_button_offerfuel_no);
					dialog[0].confirmDelay = 25;
					// Passing this as listener routes the player's answer to onResponse.
					gameScene.touchOverlay.show(dialog, this);

					// Setting it just under 60 s blocks a repeat offer: it counts down, and the flight
					// controller arms it again while the player is still stranded. The waitTimer change
					// puts the next check 2000 ms away.
					controller.game.playerState.count = 60 * 1000 - 1;
					this.waitTimer = maxWait - 2000;
				} else if(target.shipType == ShipCatalog.effectZ1 && GameUtil.random.nextBoolean()) {
					this.targetX = GameUtil.random.nextInt(1000) - 500;
					this.targetY = GameUtil.random.nextInt(1000) - 500;
					waitTimer = 50000;
					this.targetX *= 2f;
					this.targetY *= 2f;
					this.state = 0;
					return;
				}

				if(!offer) this.state = 2;
			}
			steering = 0;
		} else if(this.state == 2) {
			degrees -= 180f;

			// scale the distance covered while accelerating to warp by location and ship type
			float warpTimeMultiplier = 0.1f;
			if(!this.encounterDone) {
				warpTimeMultiplier = 1.0f;
				if((gameScene.playerState.currentStage.id == 172 || gameScene.playerState.currentStage.id == 228 || gameScene.playerState.currentStage.id == 76)) warpTimeMultiplier = 1.3f;
				if(controller.ship.shipType == ShipCatalog.frigateShipType) warpTimeMultiplier = 0.4f;
				if(controller.ship.shipType == ShipCatalog.effectZ1) warpTimeMultiplier = 1.8f;
			}
			int warpTime = controller.ship.hasAfterburner ? 900 : 1150;
			float warpDifference = warpTime * warpTimeMultiplier - distance; // difference from our distance to target
			if(warpDifference < 300f && Math.abs(GameUtil.angleDifference(degrees, controller.ship.body.rotation)) < 30f) {
				// facing the target: warp
				if(controller.ship.formation.countActive() == 0) {
					this.state = 3;
					waitTimer = 250;
					maxWait = 0;
				} else {
					this.state = 4;
					waitTimer = 250;
					maxWait = 0;
				}
			}
		} else if(this.state == 3) {
			ShipMovement movement = controller.ship.movement;

			// A frigate stops in place and steps maxWait every 200 ms after the first 250 ms.
			// Steps 1 to 3 emit the collapse effect, step 5 onward hides the body, and step 8
			// deactivates the ship at about 1650 ms.
			if(controller.ship.shipType == ShipCatalog.frigateShipType) {
				degrees -= 180f;
				movement.speed = 0f;

				// make this ship collapse
				waitTimer -= loopDuration;
				if(waitTimer <= 0) {
					this.waitTimer = 200;
					this.maxWait++;
					if(this.maxWait < 4) {
						// emit fire
						TimedEmitter emitter = ObjectPool.getInstance().next();
						emitter.reset(ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.effect_collapse_atlas),
								1024, 256, 0, 0, 16, 128f,
								GameUtil.random.nextInt(360), 50L, 2000L, 3);
						emitter.body.positionX = controller.ship.body.positionX;
						emitter.body.positionY = controller.ship.body.positionY;
						emitter.followTarget = controller.ship.body;
						gameScene.objectManager.add(emitter);
					}
				}
				if(this.maxWait > 4) controller.ship.body.alpha = 0f;

				if(this.maxWait >= 8) {
					controller.ship.active = false;
					controller.ship.jammed = true;
					this.controller.finish();
					return;
				}
			}
			else {
				degrees -= 180f;
				// Speed grows 20% per update, not per unit of time, and the ship is invulnerable
				// while leaving. A speed of zero is raised to 1 so the growth can start, and from
				// 1 it passes 200 after about 30 updates.
				movement.speed *= 1.2f;
				target.invulnerable = true;

				if(movement.speed == 0f) movement.speed = 1f;
				if(distance > 5000f && movement.speed > 200f) {
					// far away and fast: deactivate the ship
					controller.ship.active = false;
					controller.ship.jammed = true;
					this.controller.finish();
					return;
				}
			}
			steering = 0;
		} else if(this.state == 4) {
			// Steering is -1 while the ship still moves more than 0.1 from prevX/prevY, and 0 once
			// it is still. The ship returns to state 2 when the formation has no active members.
			float moveX = controller.ship.movement.prevX - controller.ship.body.positionX;
			float moveY = controller.ship.movement.prevY - controller.ship.body.positionY;
			float distanceTraveled = (float) Math.sqrt(moveX * moveX + moveY * moveY);
			degrees -= 180f;
			steering = distanceTraveled > 0.1f ? -1 : 0;
			if(controller.ship.formation.countActive() == 0) {
				this.state = 2;
				waitTimer = 250;
				maxWait = 0;
			}
		} else {
			steering = 0;
		}

		ShipCatalog.steerShip(controller.ship, steering, degrees, false, false);
	}
}

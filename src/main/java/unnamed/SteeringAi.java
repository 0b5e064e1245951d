/*
 * Drives one ship's combat AI on each update tick. Every 300–599 ms it scores every ship in the
 * targeting list with computeWeights, sums those scores into the threat totals and re-sorts the
 * enemies. It then checks and picks the current target, and decides from shields, hull, energy and
 * those totals whether to retreat. A retreat steers directly from updateAim's blended aim angle.
 * Otherwise a TimedAction maneuver is chosen by tier, faction and ship type, and its outputs feed
 * ShipCatalog.steerShip, with optional calls to assignTargets and refreshAll on the ship's AI.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Steering-based AI controller that drives a ship's combat behaviour.
 *
 * This class contains the heuristics for target prioritisation, engage/disengage
 * decisions, aim point calculation, and a small behavioural state machine (stored in
 * {@link #currentManeuver}) that performs evasion, pursuit and other timed maneuvers.
 */
public final class SteeringAi extends AiBehavior {
	
	/**
	 * Active maneuver in the non-retreat branch. It is replaced when null or done, cleared on
	 * retreat or on a replan request, and its phase, progress and flag fields become the steering
	 * arguments.
	 */
	public TimedAction currentManeuver;
	/**
	 * Milliseconds left until enemy scores are rebuilt; refilled with 300–599 after each rebuild.
	 */
	public int rethinkTimer = 0;
	/**
	 * Milliseconds until the next forced pickTarget; starts at 15000, then refilled with
	 * 5000–14999.
	 */
	public int targetTimer = 15000;
	/**
	 * Maps each scored enemy to its weights[0] rating from the last rebuild.
	 */
	public final HashMap threatScores = new HashMap();
	public final ArrayList sortedEnemies = new ArrayList();
	/**
	 * Sum of weights[1], the rating of in-range enemies whose target is this ship, truncated to
	 * int on each add.
	 */
	public int sumFriendly = 0;
	/**
	 * Sum of weights[2], the rating of every in-range enemy.
	 */
	public int sumHostile = 0;
	/**
	 * This ship's own rating, recomputed each update, used as the yardstick for the threat sums
	 * and in pickTarget.
	 */
	public float threatThreshold = 0.0F;
	/**
	 * Offset from the aim point to this ship, written by updateAim.
	 */
	public final float[] aimVector = new float[]{0.0F, 0.0F};
	public float aimAngle = 0.0F;
	/**
	 * Reused by computeWeights for every call, so a caller must read the result before scoring the
	 * next enemy.
	 */
	public final float[] weightScratch = new float[]{0.0F, 0.0F, 0.0F};
	/**
	 * Grows while retreating and shrinks otherwise; once past a limit it locks canEngage off for a
	 * cooldown.
	 */
	public int retreatTimer = 0;
	/**
	 * When false, retreat is never decided and maneuver selection treats the ship as unable to
	 * engage.
	 */
	public boolean canEngage = true;
	/**
	 * Total elapsed milliseconds since attach; at 120000 the maneuver choice and shouldAttack
	 * change behaviour.
	 */
	public int elapsedTotal = 0;

	public SteeringAi(AiController controller) {
		super(controller);
	}

	/**
	 * The lifecycle hooks do nothing; all per-tick work happens in update.
	 */
	@Override
	public final void onAttach() {
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onStop() {
	}

	@Override
	public final void onPause() {
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void update(long elapsedDeltaMs) {
		AiController controller = this.controller;

		// A jammed ship ends this behaviour at once and skips all scoring and steering.
		if(controller.ship.jammed) {
			controller.finish();
			return;
		}

		// Set only by the retreat branch or the maneuver's looping flag, and read after steering.
		boolean assignTargets = false;
		if(controller.ship != null && controller.ship.faction != null) {
			final int factionType = controller.ship.faction.gameId;
			// For factions other than gameId 5, on stages 228, 76 or 172, a ship within 600 units
			// of the origin (squared, 360000) is steered with mode 1 along an angle from its own
			// position, and the rest of the tick is skipped.
			if(factionType != 5) {
				final int sectorKind = controller.game.playerState.currentStage.id;
				if(sectorKind == 228 || sectorKind == 76 || sectorKind == 172) {
					final int systemRadius = 600;
					final SpriteNode position = controller.ship.body;
					if(systemRadius*systemRadius >
							position.positionX*position.positionX + position.positionY*position.positionY) {
						final float gateAngle = GameUtil.angleTo(position.positionY, position.positionX);
						ShipCatalog.steerShip(controller.ship, 1, gateAngle, true, false);
						return;
					}
				}
			}
		}
		this.elapsedTotal = (int)(this.elapsedTotal + elapsedDeltaMs);
		// The rating is refreshed before any comparisons so that the threat checks below use
		// current stats.
		this.threatThreshold = ShipCatalog.computeShipRating(controller.ship);
		this.rethinkTimer = (int)(this.rethinkTimer - elapsedDeltaMs);
		// Rebuilding the scores only every few hundred ms keeps the per-tick cost low; between
		// rebuilds the sums and order are stale.
		if(this.rethinkTimer <= 0) {
			this.rethinkTimer = GameUtil.random.nextInt(300) + 300;
			threatScores.clear();
			this.sortedEnemies.clear();
			this.sumFriendly = 0;
			this.sumHostile = 0;

			final ArrayList targeting = controller.ship.targeting.targets;
			Iterator entityIt = targeting.iterator();

			while(entityIt.hasNext()) {
				ShipEntity enemy = (ShipEntity)entityIt.next();
				SpriteNode shipPos = controller.ship.body;
				// Weights are read straight away because the array is overwritten by the next
				// call.
				float[] weights = this.computeWeights(enemy, shipPos.positionX, shipPos.positionY);
				float score = weights[0];
				this.sumFriendly = (int)(this.sumFriendly + weights[1]);
				this.sumHostile = (int)(this.sumHostile + weights[2]);
				threatScores.put(enemy, score);
				this.sortedEnemies.add(enemy);
			}
			// After sorting, the first element is treated as the preferred enemy when checking
			// range below.
			Collections.sort(this.sortedEnemies, new ValueComparator(this, 0));
		}
			

		Targeting targeting = controller.ship.targeting;
		if(targeting.target != null) {
			ShipEntity target = targeting.target;
			// An inactive target is removed from both the current slot and the candidate list; the
			// position check still runs on the same object.
			if(!target.active) {
				targeting.target = null;
				targeting.targets.remove(target);
			}
			

			// A NaN or infinite position marks the target inactive so other code stops using it.
			if(Float.isNaN(target.body.positionX) || Float.isNaN(target.body.positionY)
					|| Float.isInfinite(target.body.positionX) || Float.isInfinite(target.body.positionY)) {
				target.active = false;
				targeting = controller.ship.targeting;
				targeting.target = null;
				targeting.targets.remove(target);
			} else {
				float newDistanceToPlayerSqr = ShipCatalog.distanceSquaredBetween(controller.ship, target);
				float newMaxRange = controller.ship.ai.maxRange;
				// A target beyond this ship's maxRange is dropped only if some other enemy heads
				// the sorted list. For example, with maxRange 500 and the target 600 away, it is
				// cleared and pickTarget chooses again.
				if(newDistanceToPlayerSqr > newMaxRange * newMaxRange && this.sortedEnemies.size() != 0
						&& (ShipEntity)this.sortedEnemies.get(0) != target) {
					controller.ship.targeting.target = null;
				}
			}
		}

		// A size-0 ship whose ship.target is not aggressive switches to that target's formation
		// lastTarget when it is still active.
		if(controller.ship.shipType.size == 0 && controller.ship.target != null && 
				!controller.ship.target.aggressive) {
				ShipEntity leader = controller.ship.target.formation.lastTarget;
				if(leader != null && leader.active) {
					controller.ship.targeting.target = leader;
				}
		}

		// With no candidates left the behaviour finishes instead of idling.
		if(controller.ship.targeting.target == null) {
			if(controller.ship.targeting.targets.size() == 0) {
				controller.finish();
				return;
			}

			// pickTarget can still leave the target null when sortedEnemies is empty, hence the
			// second null check below.
			this.pickTarget();
		}

		this.targetTimer = (int)(this.targetTimer - elapsedDeltaMs);
		if(this.targetTimer <= 0) {
			// Periodic re-picking lets a better target replace the current one even when nothing
			// forced a change.
			this.targetTimer = GameUtil.random.nextInt(10000) + 5000;
			this.pickTarget();
		}

		if(controller.ship.targeting.target == null) {
			controller.finish();
			return;
		}

		// A replan request drops the current maneuver so that a new one is selected this tick.
		if(controller.replanRequested) {
			controller.replanRequested = false;
			this.currentManeuver = null;
		}

		// Decide whether the ship should break off and retreat.
		boolean retreat = false;
		decide:
		if(controller.ship.shipType != ShipCatalog.frigateShipType) {
			// With ai.active the limits shift by 10000. An active AI locks out after more than
			// 20000 ms of retreating and then gets a 15000 ms cooldown; otherwise the lockout is
			// after 10000 ms with a 25000 ms cooldown.
			int engageBonus = controller.ship.ai.active ? 10000 : 0;
			if(this.retreatTimer > engageBonus + 10000 && this.canEngage) {
				this.canEngage = false;
				this.retreatTimer = 25000 - engageBonus;
			}

			if(!this.canEngage) {
				break decide;
			}

			// A tier-2 ship targeting the player retreats whenever it is more than 600 units away.
			if(controller.ship.target == controller.game.playerShip
					&& controller.ship.spawnData.tier == 2) {
				float dx = controller.ship.body.positionX - controller.game.playerShip.body.positionX;
				float dy = controller.ship.body.positionY - controller.game.playerShip.body.positionY;
				if((float)Math.sqrt(dy*dy + dx*dx) > 600.0F) {
					retreat = true;
					break decide;
				}
			}

			if(controller.ship.ai.active) {
				if(this.sumHostile == 0) {
					break decide;
				}
				// Hostile weight above 1.5 times the own rating forces a retreat; for example, a
				// rating of 40 gives a limit of 60.
				if(this.sumHostile > this.threatThreshold*1.5F) {
					retreat = true;
					break decide;
				}
			} else if(this.sumFriendly == 0) {
				break decide;
			}

			Shield stats = controller.ship.stats;
			// By Java precedence this reads as (low shield and low energy and friendly weight
			// above 0.7 times the rating) or hull below half, so half hull alone triggers retreat.
			if(stats.shieldEnergy < 0.35F*stats.maxShield
					&& controller.ship.powerSystem.energy < controller.ship.powerSystem.maxEnergy*0.1F
					&& this.sumFriendly > this.threatThreshold*0.7F
					|| stats.hull < stats.maxHull*0.5F) {
				retreat = true;
			} else if(stats.shieldEnergy < stats.maxShield*0.15F) {
				if(this.sumFriendly > this.threatThreshold*2.0F) {
					retreat = true;
				} else {
					float lowestDamage = Float.MAX_VALUE;
					float layerScale = 0.0F;

					// Finds the least damaged sector. layerScale is read only when a new minimum
					// is found, and an empty array leaves lowestDamage at MAX_VALUE and retreat
					// false.
					for(int sector = 0; sector < controller.ship.stats.sectorDamage.length; ++sector) {
						float damage = controller.ship.stats.sectorDamage[sector];
						if(damage < lowestDamage) {
							layerScale = controller.ship.stats.layerScale;
							lowestDamage = damage;
						}
					}

					retreat = lowestDamage < 100.0F && layerScale < 10.0F
							&& this.sumFriendly > this.threatThreshold*0.7F;
				}
			}
		}

		int steerMode;
		float targetHeading;
		boolean steerStarted;
		boolean steerFinished;
		boolean refreshTargets;
		int previousRetreatTimer = this.retreatTimer;
		if(retreat) {
			this.retreatTimer = (int)(previousRetreatTimer + elapsedDeltaMs);
			this.currentManeuver = null;
			// Passing false blends up to two sorted enemies into the aim point, so the retreat
			// heading moves away from the group and not only from the target.
			this.updateAim(false);
			targetHeading = this.aimAngle;
			float aimX = this.aimVector[0];
			float aimY = this.aimVector[1];
			float aimDistanceSq = aimY*aimY + aimX*aimX;
			float posX = controller.ship.body.positionX;
			float posY = controller.ship.body.positionY;
			boolean awayFromPlayer = false;
			steerFinished = false;
			if(controller.ship.target == controller.game.playerShip) {
				int kind = controller.ship.spawnData.tier;
				if(kind == 2 || kind == 1) {
					float dx = posX - controller.game.playerShip.body.positionX;
					float dy = posY - controller.game.playerShip.body.positionY;
					// 122500 is 350 squared. Tier 1 and 2 ships farther than that from the player
					// bend 45 degrees off the aim angle, or reverse the away angle when the turn
					// exceeds 120 degrees.
					if(dy*dy + dx*dx > 122500.0F) {
						float awayAngle = GameUtil.angleTo(dx, dy);
						float turn = GameUtil.angleDifference(awayAngle, this.aimAngle);
						float absTurn = Math.abs(turn);
						targetHeading = absTurn <= 120.0F ? -turn/absTurn*45.0F + this.aimAngle : awayAngle - 180.0F;
						awayFromPlayer = true;
						steerFinished = true;
					}
				}
			}

			steerMode = -1;
			if(!awayFromPlayer) {
				// 810000 is 900 squared; the same bending rule is used with a 30-degree offset.
				if(posY*posY + posX*posX > 810000.0F) {
					// Too far from the centre: turn back towards it.
					float centerAngle = GameUtil.angleTo(posX, posY);
					float turn = GameUtil.angleDifference(centerAngle, this.aimAngle);
					float absTurn = Math.abs(turn);
					targetHeading = absTurn <= 120.0F ? -turn/absTurn*30.0F + this.aimAngle : centerAngle - 180.0F;
					steerStarted = false;
					steerFinished = true;
				} else {
					float turn = GameUtil.angleDifference(controller.ship.body.rotation, this.aimAngle);
					// Within 150 units (22500 squared) the heading tolerance widens from 75 to 85
					// degrees before steering is marked finished.
					int limit = aimDistanceSq < 22500.0F ? 85 : 75;
					if(Math.abs(turn) < limit) {
						steerFinished = true;
					}

					// Applies only with shields at or below zero, when not braking, and when
					// moving within 30 degrees of the aim angle at 90% or more of max speed.
					if(controller.ship.stats.shieldEnergy <= 0.0F && !controller.ship.movement.braking) {
						float moveAngle = GameUtil.angleTo(controller.ship.movement.deltaX, controller.ship.movement.deltaY);
						float deltaX = controller.ship.movement.deltaX;
						float deltaY = controller.ship.movement.deltaY;
						float speedSq = deltaY*deltaY + deltaX*deltaX;
						if(Math.abs(GameUtil.angleDifference(moveAngle, this.aimAngle)) <= 30.0F) {
							float minSpeed = controller.ship.movement.maxSpeed*0.9F;
							if(speedSq >= minSpeed*minSpeed) {
								// Turn the least damaged side towards the pursuers.
								float facingOffset = 0.0F;
								if(controller.ship.shipType.category != 0) {
									float highestDamage = 0.0F;
									float highestSector = 0.0F;

									// Finds the most damaged sector. Category 1 turns 180 degrees
									// only when sector 0 is worst; other categories use 180 minus
									// 90 per sector, so sector 1 gives 90 and sector 3 gives -90.
									for(int sector = 0; sector < controller.ship.stats.sectorDamage.length; ++sector) {
										float damage = controller.ship.stats.sectorDamage[sector];
										if(damage > highestDamage) {
											highestSector = (float)sector;
											highestDamage = damage;
										}
									}

									if(controller.ship.shipType.category == 1) {
										if(highestSector == 0.0F) {
											facingOffset = 180.0F;
										}
									} else {
										facingOffset = 180.0F - highestSector*90.0F;
									}
								}

								float heading = controller.ship.body.rotation;
								targetHeading = heading - GameUtil.angleDifference(facingOffset + heading, this.aimAngle);
								steerFinished = false;
								steerMode = 0;
							}
						}
					}

					Shield stats = controller.ship.stats;
					// steerStarted is requested only for ships of size 3 or less with hull below
					// half and movement ready.
					steerStarted = stats.hull < stats.maxHull*0.5F && controller.ship.movement.isReady()
							&& controller.ship.shipType.size <= 3;
				}
			} else {
				steerStarted = false;
			}

			// Targets are reassigned during a retreat only with over 30% energy and maxRotation of
			// at least 40.
			if(controller.ship.powerSystem.energy > controller.ship.powerSystem.maxEnergy*0.3F
					&& controller.ship.ai.maxRotation >= 40.0F) {
				assignTargets = true;
			}

			refreshTargets = this.shouldAttack(controller.ship.targeting.target, aimDistanceSq);
		} else {
			// The timer drains while not retreating; once it is at or below zero, canEngage is
			// recomputed as size greater than 1.
			if(previousRetreatTimer > 0) {
				this.retreatTimer = (int)(previousRetreatTimer - elapsedDeltaMs);
			} else {
				this.canEngage = controller.ship.shipType.size > 1;
			}

			// Outside a retreat the aim uses only the target's position.
			this.updateAim(true);
			float aimX = this.aimVector[0];
			float aimY = this.aimVector[1];
			float aimDistanceSq = aimY*aimY + aimX*aimX;
			float headingError = GameUtil.angleDifference(controller.ship.body.rotation, this.aimAngle);
			// A new maneuver is picked only when none is running, so each choice lasts its full
			// duration, typically 8000–11999 ms.
			if(this.currentManeuver == null || this.currentManeuver.isDone()) {
				TimedAction next;
				int kind = controller.ship.spawnData.tier;
				select:
				if(kind == 0) {
					next = new ChaseBehavior(this, GameUtil.random.nextInt(4000) + 8000);
				} else if(kind == 1) {
					int duration = GameUtil.random.nextInt(4000) + 8000;
					PilotAi pilot = new PilotAi(this, 1);
					pilot.lastDistSq = -1.0F;
					pilot.timer = duration;
					next = pilot;
				} else if(controller.ship.shipType == ShipCatalog.frigateShipType) {
					Debris frigate = new Debris(this);
					frigate.lastDist = -1.0F;
					frigate.offset = 0.0F;
					frigate.countdown = -1L;
					frigate.remainingLife = 60000;
					if(GameUtil.random.nextBoolean()) {
						frigate.offset = -30.0F;
					} else {
						frigate.offset = 30.0F;
					}

					next = frigate;
				} else if(controller.ship.faction.gameId == 10) {
					TimedChase chase = new TimedChase(this);
					chase.prevDist = -1.0F;
					chase.baseSpeed = 0.0F;
					chase.minDist = 0.0F;
					chase.delay = -1L;
					chase.ticksLeft = 60000;
					if(GameUtil.random.nextBoolean()) {
						chase.baseSpeed = -30.0F;
					} else {
						chase.baseSpeed = 30.0F;
					}

					chase.minDist = GameUtil.random.nextFloat()*0.25F;
					next = chase;
				} else if(!controller.ship.isPlayerTarget && !controller.ship.hasJumped
						|| this.elapsedTotal >= 120000 || !controller.ship.shipType.exhaustBlend) {
					ArrayList spawnStates = controller.ship.formation.groupsA;
					int activeCount = 0;

					// Counts active ships in every groupsA state and adds each state's timer
					// value; a total above 3 selects a wide-turn chase of 6000–9999 ms.
					for(int index = 0; index < spawnStates.size(); ++index) {
						SpawnState state = (SpawnState)spawnStates.get(index);

						for(int item = 0; item < state.items.size(); ++item) {
							if(((ShipEntity)state.items.get(item)).active) {
								++activeCount;
							}
						}

						activeCount += state.timer;
					}

					if(activeCount > 3) {
						int duration = GameUtil.random.nextInt(4000) + 6000;
						ChaseBehavior chase = new ChaseBehavior(this);
						chase.initialDistance = -1.0F;
						chase.countdown = duration;
						chase.wideTurn = true;
						next = chase;
					} else {
						ShipEntity target = controller.ship.targeting.target;
						// Both tests need a 30% margin; for example, ranges of 650 against 500
						// give 650 > 650, which is false.
						boolean outranged = controller.ship.ai.maxRange > target.ai.maxRange*1.3F;
						boolean outrated = ShipCatalog.computeShipRating(controller.ship)
								> ShipCatalog.computeShipRating(target)*1.3F;
						if(outranged || outrated) {
							next = new EvasionManeuver(this, 60000);
						} else if(Math.abs(GameUtil.angleDifference(target.body.rotation, this.aimAngle + 180.0F)) > 100.0F) {
							next = new EvasionManeuver(this, GameUtil.random.nextInt(4000) + 8000);
						} else {
							float range = controller.ship.ai.maxRange;
							float engageRange = 1.25F*range;
							fallback:
							{
								// Beyond 1.25 times maxRange, only targets of size 3 or more lead
								// to a PilotAi; every other path falls through to the evasion at
								// the end.
								if(aimDistanceSq > engageRange*engageRange) {
									if(target.shipType.size >= 3 && (controller.ship.shipType.size <= 3
											|| target.targeting.target != controller.ship)
											&& !GameUtil.random.nextBoolean()) {
										// Only the random draw has an effect here.
									}

									if(target.shipType.size >= 3) {
										if(controller.ship.shipType.size > 4
												&& !(aimDistanceSq < target.ai.maxRange*target.ai.maxRange)) {
											break fallback;
										}

										if(controller.ship.ai.maxRotation >= 40.0F || GameUtil.random.nextBoolean()) {
											int duration = GameUtil.random.nextInt(4000) + 8000;
											PilotAi pilot = new PilotAi(this, 0);
											pilot.lastDistSq = -1.0F;
											pilot.lastTargetDist = 0.0F;
											pilot.timer = duration;
											if(GameUtil.random.nextBoolean()) {
												// The offset is drawn from -40 to -21 or from 20 to
												// 39, one side chosen at random.
												pilot.lastTargetDist = GameUtil.random.nextInt(20) - 40;
											} else {
												pilot.lastTargetDist = GameUtil.random.nextInt(20) + 20;
											}

											next = pilot;
											break select;
										}
									}
								} else {
									float closeRange = range*0.5F;
									// Inside engage range, a flank pursuit is attempted when
									// outside half range or unable to engage, against large
									// targets with a small or fast-turning own ship. Its chance is
									// 1 in 4, plus a further coin flip when the target is aiming
									// elsewhere.
									if((aimDistanceSq > closeRange*closeRange || !this.canEngage)
											&& (target.shipType.size >= 3 && (controller.ship.shipType.size < 3
											|| controller.ship.ai.maxRotation >= 90.0F) || !this.canEngage)) {
										if(GameUtil.random.nextInt(4) == 1
												|| target.targeting.target != controller.ship && GameUtil.random.nextInt(2) == 1) {
											int duration = GameUtil.random.nextInt(4000) + 8000;
											PursuitAi2 pursuit = new PursuitAi2(this);
											pursuit.lastDistance = -1.0F;
											pursuit.heading = 0.0F;
											pursuit.targetAngle = 0.0F;
											pursuit.timer = duration;
											// Approach from the side the target has lost the most on.
											float sideOffset = 180.0F;
											if(target.shipType.category != 0) {
												float lowestDamage = Float.MAX_VALUE;
												float lowestSector = 0.0F;

												for(int sector = 0; sector < target.stats.sectorDamage.length; ++sector) {
													float damage = target.stats.sectorDamage[sector];
													if(damage < lowestDamage) {
														lowestSector = (float)sector;
														lowestDamage = damage;
													}
												}

												if(target.shipType.category != 1) {
													sideOffset = 180.0F - lowestSector*90.0F;
												} else if(lowestSector != 0.0F) {
													sideOffset = 0.0F;
												}
											} else {
												sideOffset = 0.0F;
											}

											float approachAngle = sideOffset + target.body.rotation;
											// The chosen side gets random spread from -60 to +59
											// degrees.
											float angle = pursuit.targetAngle = approachAngle + (GameUtil.random.nextInt(120) - 60);
											float bearing = GameUtil.angleTo(
													controller.ship.body.positionX - target.body.positionX,
													controller.ship.body.positionY - target.body.positionY);
											// The sign of the normalized difference between the
											// approach angle and the current bearing picks a
											// heading of -100 to -81 or 80 to 99.
											if(GameUtil.normalizeAngle(angle - bearing) < 0.0F) {
												pursuit.heading = GameUtil.random.nextInt(20) - 100;
											} else {
												pursuit.heading = GameUtil.random.nextInt(20) + 80;
											}

											next = pursuit;
											break select;
										}
									}
								}
							}

							// Reached whenever the fallback block is left without selecting a
							// pilot or pursuit maneuver.
							next = new EvasionManeuver(this, GameUtil.random.nextInt(4000) + 8000);
						}
					}
				} else {
					next = new ChaseBehavior(this, GameUtil.random.nextInt(4000) + 8000);
				}

				this.currentManeuver = next;
			}

			// The maneuver gets the squared aim distance and the heading error and exposes its
			// results as fields, which are copied into the steering arguments.
			this.currentManeuver.update(elapsedDeltaMs, controller.ship, aimDistanceSq, headingError);
			steerMode = this.currentManeuver.phase;
			targetHeading = this.currentManeuver.progress;
			steerStarted = this.currentManeuver.started;
			steerFinished = this.currentManeuver.finished;
			assignTargets = this.currentManeuver.looping;
			refreshTargets = this.currentManeuver.cancelled;
		}

		// Both branches have set all steering variables, so a single call steers the ship.
		ShipCatalog.steerShip(controller.ship, steerMode, targetHeading, steerStarted, steerFinished);
		if(assignTargets) {
			controller.ship.ai.assignTargets();
		}

		if(refreshTargets) {
			controller.ship.ai.refreshAll();
		}
	}

	/**
	 * Returns the shared weightScratch array: [0] the range-scaled rating, [1] that rating only if
	 * the enemy is in range and targets this ship, and [2] that rating if in range.
	 */
	public final float[] computeWeights(ShipEntity enemy, float x, float y) {
		float[] weights = this.weightScratch;
		weights[0] = 0.0F;
		weights[1] = 0.0F;
		weights[2] = 0.0F;
		float rating = ShipCatalog.computeShipRating(enemy);
		float distanceSq = ShipCatalog.distanceSquared(enemy, x, y);
		float range = enemy.ai.maxRange;
		float closeRange = 0.8F*range;
		boolean inRange;
		// The rating is scaled by distance against the enemy's own maxRange: full below 0.8x, 0.85
		// below 1.2x, 0.55 below 1.7x, 0.15 below 2.2x, and 0.05 beyond. With range 500, a
		// distance of 700 falls below 850 and gets 0.55 and not in range.
		if(!(distanceSq < closeRange*closeRange)) {
			float nearRange = 1.2F*range;
			if(!(distanceSq < nearRange*nearRange)) {
				float midRange = 1.7F*range;
				float factor;
				if(distanceSq < midRange*midRange) {
					factor = 0.55F;
				} else {
					float farRange = range*2.2F;
					factor = distanceSq < farRange*farRange ? 0.15F : 0.05F;
				}
				rating *= factor;
				inRange = false;
			} else {
				rating *= 0.85F;
				inRange = true;
			}
		} else {
			inRange = true;
		}

		if(enemy.targeting.target == this.controller.ship) {
			// An enemy already targeting this ship adds twice its size; for example, size 2 adds 4
			// after scaling.
			rating += (float)(enemy.shipType.size*2);
			if(inRange) {
				weights[1] = rating;
			}
		}

		if(inRange) {
			weights[2] = rating;
		}

		weights[0] = rating;
		return weights;
	}

	/**
	 * Gates attacks on the target. A null or inactive target, zero totalCost, or a distance of
	 * 4000 units or more (1.6E07 squared) gives false.
	 */
	public final boolean shouldAttack(ShipEntity target, float distanceSq) {
		if(target != null && target.active) {
			ShipEntity ship = this.controller.ship;
			int totalCost = ship.ai.totalCost;
			if(totalCost != 0 && distanceSq < 1.6E07F) {
				Shield stats = ship.stats;
				// Once the shield is depleted with hull below 0.5, or after 120000 ms, the checks
				// below are skipped and the result is true.
				if((!(stats.shieldEnergy <= 0.0F) || !(stats.hull < 0.5F)) && this.elapsedTotal <= 120000) {
					int tier = target.shipType.size;
					// Flag bit 2 allows targets of size 4 or more, bit 4 allows size 3 or more,
					// and bit 8 allows size 2 or less; a size-3 target needs bit 4.
					boolean allowed = tier >= 4 && (ship.ai.flags & 2) != 0;
					if(tier >= 3) {
						allowed |= (ship.ai.flags & 4) != 0;
					}

					if(tier <= 2) {
						allowed |= (ship.ai.flags & 8) != 0;
					}

					if(!allowed) {
						return false;
					}

					float range = ship.ai.maxRange;
					// Beyond maxRange, small targets are accepted at once. Larger ones are refused
					// beyond 1.4 times range if bit 0x10 or 0x40 is set.
					if(distanceSq > range*range) {
						if(tier <= 2) {
							return true;
						}

						float farRange = range*1.4F;
						if(distanceSq > farRange*farRange) {
							int aiFlags = ship.ai.flags;
							if((aiFlags & 0x10) != 0 || (aiFlags & 0x40) != 0) {
								return false;
							}
						}
					}

					// At a fillRatio of 0.3 or less, the target's shield state is checked further.
					if(!(ship.ai.fillRatio > 0.3F)) {
						int aiFlags = ship.ai.flags;
						Shield targetStats = target.stats;
						if((aiFlags & 1) != 0) {
							float shield = targetStats.shieldEnergy;
							// With bit 1 set, a target with shield above zero or recharge progress
							// of at least 75% is accepted only if bit 0x20 is set and either the
							// shield is below 25% with hull below 60%, or the shield is below 35%
							// with totalCost above 4.
							if(!(shield <= 0.0F) || !(targetStats.rechargeProgress < targetStats.maxShield*0.75F)) {
								float maxShield = targetStats.maxShield;
								if((!(shield < 0.25F*maxShield) || !(targetStats.hull < targetStats.maxHull*0.6F)
										|| (aiFlags & 0x20) == 0)
										&& (!(shield < maxShield*0.35F) || totalCost <= 4 || (aiFlags & 0x20) == 0)) {
									return false;
								}
							}
						} else if(targetStats.shieldEnergy >= targetStats.maxShield*0.25F
								? (aiFlags & 0x10) == 0
								: totalCost <= 4) {
							return false;
						}
					}
				}

				return true;
			}
		}

		return false;
	}

	/**
	 * Requires a non-null current target and writes aimVector and aimAngle from the offset between
	 * this ship and the aim point.
	 */
	public final void updateAim(boolean targetOnly) {
		SpriteNode targetPos = controller.ship.targeting.target.body;
		float aimX = targetPos.positionX;
		float aimY = targetPos.positionY;
		if(!targetOnly) {
			// Blend in up to two active enemies; the first one counts twice.
			float weight = 1.0F;

			// Only active enemies count and the loop stops after two. For example, a target at
			// (0,0) and a single active enemy at (30,0) give 60 divided by a weight of 2, so aimX
			// is 30.
			for(int index = 0; index < this.sortedEnemies.size(); ++index) {
				ShipEntity enemy = (ShipEntity)this.sortedEnemies.get(index);
				if(enemy.active) {
					weight += 1.0F;
					float enemyX = enemy.body.positionX;
					float enemyY = enemy.body.positionY;
					aimX += enemyX;
					aimY += enemyY;
					if(weight == 2.0F) {
						aimX += enemyX;
						aimY += enemyY;
					}

					if(weight == 3.0F) {
						break;
					}
				}
			}

			aimX /= weight;
			aimY /= weight;
		}

		SpriteNode ownPos = controller.ship.body;
		// The vector runs from the aim point to this ship.
		float dx = ownPos.positionX - aimX;
		this.aimVector[0] = dx;
		float dy = this.aimVector[1] = ownPos.positionY - aimY;
		this.aimAngle = GameUtil.angleTo(dx, dy);
	}

	/**
	 * Keeps the current target while it is active, has shields at or below 15% of max, and is
	 * within maxRange; otherwise chooses again.
	 */
	public final void pickTarget() {
		if(controller.ship.targeting.target == null || !controller.ship.targeting.target.active
				|| controller.ship.targeting.target.stats.shieldEnergy > controller.ship.targeting.target.stats.maxShield*0.15F
				|| ShipCatalog.distanceSquaredBetween(controller.ship, controller.ship.targeting.target)
				>= controller.ship.ai.maxRange*controller.ship.ai.maxRange) {
			ShipEntity candidate;
			// Size-0 ships first take the nearest candidate of size 1 or less, then their
			// ship.target's formation lastTarget if it is active.
			if(controller.ship.shipType.size == 0) {
				ShipEntity closestLight = null;
				float closestLightDist = Float.MAX_VALUE;
				Iterator entryIt = controller.ship.targeting.targets.iterator();

				while(entryIt.hasNext()) {
					candidate = (ShipEntity)entryIt.next();
					if(candidate.shipType.size <= 1) {
						float distanceSq = ShipCatalog.distanceSquaredBetween(controller.ship, candidate);
						if(distanceSq < closestLightDist) {
							closestLight = candidate;
							closestLightDist = distanceSq;
						}
					}
				}

				if(closestLight != null) {
					controller.ship.targeting.target = closestLight;
					return;
				}

				if(controller.ship.target != null && controller.ship.target.formation.lastTarget != null
						&& controller.ship.target.formation.lastTarget.active) {
					controller.ship.targeting.target = controller.ship.target.formation.lastTarget;
					return;
				}
			}

			float closestDist = Float.MAX_VALUE;
			ShipEntity closest = null;

			// The first sorted enemy within maxRange whose rating is below the own rating wins at
			// once; otherwise the nearest is used, which is null when the list is empty.
			for(int index = 0; index < sortedEnemies.size(); ++index) {
				candidate = (ShipEntity)sortedEnemies.get(index);
				float distanceSq = ShipCatalog.distanceSquaredBetween(controller.ship, candidate);
				if(distanceSq < closestDist) {
					closest = candidate;
					closestDist = distanceSq;
				}

				if(distanceSq < controller.ship.ai.maxRange*controller.ship.ai.maxRange
						&& ShipCatalog.computeShipRating(candidate) < threatThreshold) {
					controller.ship.targeting.target = candidate;
					return;
				}
			}

			controller.ship.targeting.target = closest;
		}
	}
}

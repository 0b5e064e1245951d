/*
 * Runs scripted AI behaviour on each onTime tick, branching on kind. Kinds 0 and 1 watch ships of
 * one faction and make them target the player, with a message, after they have spent enough time
 * near the player. Any other kind moves a story mothership away the first time the player comes
 * near, and advances the tutorial on the next approach. The fields finished, group and progress
 * carry the state between ticks, and once finished is set a tick does nothing.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class AiBehavior2 implements TimeListener {
	public boolean finished;
	/**
	 * Faction id for kinds 0 and 1. For the mothership kind it is reused as a millisecond
	 * countdown.
	 */
	public int group;
	/**
	 * Milliseconds spent near the player for kinds 0 and 1. For the mothership kind it is a flag
	 * that becomes 1 after the first jump.
	 */
	public int progress;
	public final int kind;
	public final Object target;
	public final Object data;
	
	/**
	 * behaviorType must be 0 or 1, because any other value takes the default branch, which casts
	 * target to StoryEvent.
	 */
	public AiBehavior2(Quest quest, GalacticGameScene gameScene, int faction, int behaviorType) {
		kind = behaviorType;
		target = quest;
		data = gameScene;
		this.group = faction;
		this.finished = false;
		this.progress = 0;
	}
	
	public AiBehavior2(StoryEvent storyEvent, SpriteNode mothership) {
		kind = 2;
		target = storyEvent;
		data = mothership;
		this.finished = false;
		this.progress = 0;
		// The countdown starts at 0, so the very first tick already drops below zero and animates
		// the ship.
		this.group = 0;
	}
	
	@Override
	public final void onTime(long deltaTimeMs) {
		int type = kind;
		GameContext ctx = GameController.resources;
		Object obj = data; Object obj2 = target;
		switch (type) {
			case 0: {
				// Ships of the given faction stop the player after staying close long enough.
				GalacticGameScene scene = (GalacticGameScene) obj;
				EntityManager manager = scene.objectManager;
				if (!finished) {
					// Finishing only takes effect from the next tick; this tick still checks every
					// ship.
					if (((TypedMission) obj2).pendingId == -1) {
						finished = true;
					}
					ShipEntity player = scene.playerShip;
                    if (player != null && player.active && player.body != null) {
						int i = 0;
						while (i < manager.ships.size()) {
							ShipEntity enemy = (ShipEntity) manager.ships.get(i);
							ShipEntity player2 = scene.playerShip;
							if (enemy != player2 && enemy.faction.id == group && enemy.active && enemy.body != null) {
								// Squared distance, so 40000 means a radius of 200 units without
								// needing a square root.
								float dist = (enemy.body.positionX - player2.body.positionX) * (enemy.body.positionX - player2.body.positionX) + (enemy.body.positionY - player2.body.positionY) * (enemy.body.positionY - player2.body.positionY);
								if (dist < 40000.0f) {
									// One shared counter grows for every qualifying ship in each
									// tick, so two nearby ships fill it twice as fast. The limit
									// is 750 ms, or 1350 ms when the player has boost.
									progress = (int) ((long) progress + deltaTimeMs); float limit = (player2.hasBoost ? 1.8f : 1.0f) * 750.0f;
									// The contains check stops the message and target from being
									// added again on every later tick.
									if (progress > limit && !enemy.targeting.targets.contains(player2)) {
										scene.timers.messages.pushMessage(0, ctx.activity.getString(R.string.ui_police_stop, enemy.shipType.name));
										enemy.targeting.addTarget(scene.playerShip);
                                    }
                                }
							}
							i++;
						}
					}
				}
				return;
			}
			case 1: {
				// Same as above, but only for a non-zero faction (smuggler check).
				GalacticGameScene scene = (GalacticGameScene) obj;
				EntityManager manager = scene.objectManager;
				if (!finished) {
					if (((TypedMission) obj2).finished) {
						finished = true;
					}
					ShipEntity player = scene.playerShip;
                    if (player != null && player.active && player.body != null) {
						int i = 0;
						while (i < manager.ships.size()) {
							ShipEntity smuggler = (ShipEntity) manager.ships.get(i);
							ShipEntity player2 = scene.playerShip;
							// Faction 0 never triggers here, even when group is 0.
							if (smuggler != player2 && smuggler.faction.id == group && smuggler.faction.id != 0 && smuggler.active && smuggler.body != null) {
								float dist = (smuggler.body.positionX - player2.body.positionX) * (smuggler.body.positionX - player2.body.positionX) + (smuggler.body.positionY - player2.body.positionY) * (smuggler.body.positionY - player2.body.positionY);
								if (dist < 40000.0f) {
									progress = (int) ((long) progress + deltaTimeMs); float limit = (player2.hasBoost ? 1.8f : 1.0f) * 750.0f;
									if (progress > limit && !smuggler.targeting.targets.contains(player2)) {
										scene.timers.messages.pushMessage(0, ctx.activity.getString(R.string.ui_police_smuggler, smuggler.shipType.name));
										smuggler.targeting.addTarget(scene.playerShip);
                                    }
                                }
							}
							i++;
						}
					}
				}
				return;
			}
			default: {
				// The mothership jumps away once when the player gets close, then advances the story.
				GalacticGameScene scene = (GalacticGameScene) ((StoryEvent) obj2).owner;
				SpriteNode ship = (SpriteNode) obj;
				if (!finished) {
					// Countdown cycle: the ship animates while the counter is below zero. Once it
					// passes -1500 it is reset to 100, which pauses the animation for roughly 100
					// ms in each cycle of about 1600 ms.
					this.group = (int) (this.group - deltaTimeMs);
					if (this.group < 0) {
						ship.onTime(deltaTimeMs);
						if (this.group < -1500) {
							this.group = 100;
                        }
                    }
					float dx = scene.playerShip.body.positionX - ship.positionX;
					float dy = scene.playerShip.body.positionY - ship.positionY;
					// The same 200-unit radius as the other kinds, checked here with a real square
					// root.
					if ((float) Math.sqrt((double) (dx * dx + dy * dy)) < 200.0f) {
						if (progress == 0) {
							// The jump moves the ship 450 units along x, so the player has to
							// close in again to reach the second step.
							ship.positionX -= 450.0f;
							ship.positionY += 50.0f;
							progress = 1;
						} else {
							scene.gameState.tutorialStep = 3; // stage 2 shows at 3
                            finished = true;
						}
					}
				}
			}
		}
	}
}

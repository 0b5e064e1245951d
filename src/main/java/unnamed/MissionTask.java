/*
 * Runs a mission quest whose behaviour depends on an integer kind. Kinds 0 and 1 spawn allied and
 * enemy ships from stored ship-type lists, and any other kind spawns one ship from a stored fleet
 * design. The quest state round-trips through serialize and deserialize as one '@'-separated
 * string, and deserialize recomputes activeCount, which is never written. Each update calls
 * tryStart, which fires only while nextState is not -1 and the player's current stage is systemId,
 * then queues a scene event led by the first spawned ship. checkCompletion, run against a viewed
 * planet, pays out, fails the quest, or returns false to keep waiting.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class MissionTask extends Quest
{
	/**
	 * Fixed at construction. Every switch here tests 0 and 1 explicitly and sends any other value
	 * down the fleet-design path, but the constructor maps unknown values to the same type code as
	 * 0.
	 */
	public final int kind;
	/**
	 * Ship type indexes into ShipCatalog.shipTypes, with -1 marking an empty slot. Kinds 0 and 1
	 * spawn these as allies; other kinds only save and restore the list.
	 */
	public int[] allyShips;
	/**
	 * Holds an int[] of enemy ship types for kinds 0 and 1, and a FleetMember design for other
	 * kinds. The casts in serialize and tryStart rely on this pairing.
	 */
	public Object extra;
	/**
	 * Credits added to gameState.credits when the quest succeeds.
	 */
	public int reward;
	/**
	 * Compared with the viewed planet's planetType in checkCompletion to decide success.
	 */
	public int targetId;
	/**
	 * Stays non -1 while the encounter is pending. Kind 1 copies it into systemId on start and
	 * then sets it to -1.
	 */
	public int nextState;
	public String successText;
	public String failureText;
	/**
	 * Passed as the faction index for allied spawns and the design ship.
	 */
	public int planetIndex;
	/**
	 * Passed as the faction index for enemy spawns in kinds 0 and 1.
	 */
	public int radius;
	public String notes;
	/**
	 * Number of non-empty ally slots for kinds 0 and 1, recounted on load and before each start
	 * attempt. Other kinds get 1 on load so their single ship passes tryStart's check.
	 */
	public int activeCount;
	/**
	 * Counts qualifying visits to non-target planets. The quest fails once this passes 5.
	 */
	public int failCounter;
	/**
	 * planetType of the last planet checked, starting at -1, so checking the same planet again
	 * never advances failCounter.
	 */
	public int lastCheck;
	public String tag;
	/**
	 * Its thousands digit chooses the portrait atlas in kind 1.
	 */
	public int iconId;
	/**
	 * Spawn origin for allies and the design ship. Enemies spawn at the negated point, on the
	 * opposite side.
	 */
	public int offsetX;
	public int offsetY;

	/**
	 * allyShips and extra stay null until deserialize fills them, and serialize reads both, so a
	 * new task must be loaded before it is saved.
	 */
	public MissionTask(int kind) {
		super();
		this.kind = kind;
		this.reward = 0;
		this.successText = "";
		this.failureText = "";
		this.notes = "";
		this.activeCount = 0;
		this.failCounter = 0;
		this.lastCheck = -1;
		this.offsetX = 0;
		this.offsetY = 0;
		this.tag = "";
		this.iconId = 0;
		// Sets the inherited type code. Every value except 1 and 2 shares kind 0's code.
		switch (kind) {
			case 1:
				super.type = 0x88;
				break;
			case 2:
				super.type = 0x89;
				break;
			case 0:
			default:
				super.type = 0x6d;
		}

	}

	// Format: "V1;" followed by '@'-separated fields, ship lists joined with '*'
	@Override
	public final String serialize() {
		// The prefix ends at the first ';', which deserialize uses to find where the fields start.
		StringBuilder builder = new StringBuilder("V1;");
		// Fields 0 to 8, in the order deserialize reads them back. Text fields go in unchanged, so
		// '@' is their only delimiter.
		StringBuilder fields = new StringBuilder().append(this.reward).append("@").append(this.targetId).append("@")
				.append(this.nextState).append("@").append(this.successText).append("@").append(this.failureText)
				.append("@").append(this.planetIndex).append("@").append(this.failCounter).append("@")
				.append(this.lastCheck).append("@").append(this.radius).append("@");
		String ships = "";
		// Fields 9 and 10 depend on kind: kinds 0 and 1 write the allies and then the enemy types,
		// other kinds write the design and then the allies. Entries are joined with '*', so
		// {3,-1,5} becomes "3*-1*5" and an empty array becomes an empty field.
		switch (this.kind) {
			case 0:
			case 1:
			{
				String allies = "";
				for (int i = 0; i < this.allyShips.length; i++) {
					if (allies.length() > 0) {
						allies = allies.concat("*");
					}
					allies = UiHelpers.newBuilder(allies).append(this.allyShips[i]).toString();
				}
				fields.append(allies).append("@");
				for (int i = 0; i < ((int[]) this.extra).length; i++) {
					if (ships.length() > 0) {
						ships = ships.concat("*");
					}
					ships = UiHelpers.newBuilder(ships).append(((int[]) this.extra)[i]).toString();
				}
				break;
			}
			default:
				// Design text must be readable by FleetMember.parse on load and must not contain
				// '@', or the later fields shift.
				fields.append(((FleetMember) this.extra).toString()).append("@");
				for (int i = 0; i < this.allyShips.length; i++) {
					if (ships.length() > 0) {
						ships = ships.concat("*");
					}
					ships = UiHelpers.newBuilder(ships).append(this.allyShips[i]).toString();
				}
				break;
		}
		// Fields 11 to 15 close the record. The trailing "-" entry is written but never read back.
		fields.append(ships).append("@").append(this.notes).append("@").append(this.tag).append("@")
				.append(this.iconId).append("@").append(this.offsetX).append("@").append(this.offsetY).append("@-@");
		return builder.append(fields.toString()).toString();
	}

	/**
	 * Every kind yields 0.
	 */
	@Override
	public final int getType() {
		int result;
		switch (this.kind) {
			case 1:
				result = 0;
				break;
			case 2:
				result = 0;
				break;
			case 0:
			default:
				result = 0;
		}

		return result;
	}

	/**
	 * Reads back the layout serialize writes. Integer.parseInt throws NumberFormatException on a
	 * bad number, and a record with fewer than 16 fields throws ArrayIndexOutOfBoundsException by
	 * the last reads.
	 */
	@Override
	public final void deserialize(String data) {
		int separator = data.indexOf(59);
		String[] parts = UiHelpers.parseSubstring(1, separator, separator, 1, data).split("@");
		this.reward = Integer.parseInt(parts[0]);
		this.targetId = Integer.parseInt(parts[1]);
		this.nextState = Integer.parseInt(parts[2]);
		this.successText = parts[3];
		this.failureText = parts[4];
		this.planetIndex = Integer.parseInt(parts[5]);
		this.failCounter = Integer.parseInt(parts[6]);
		this.lastCheck = Integer.parseInt(parts[7]);
		this.radius = Integer.parseInt(parts[8]);
		switch (this.kind) {
			case 0:
			case 1:
			{
				this.activeCount = 0;
				// An empty field splits to one empty string and becomes a single -1 slot. "3*5"
				// gives {3,5} and activeCount 2.
				String[] allyParts = parts[9].split("\\*");
				this.allyShips = new int[allyParts.length];
				for (int i = 0; i < allyParts.length; i++) {
					if (allyParts[i].length() > 0) {
						this.allyShips[i] = Integer.parseInt(allyParts[i]);
					} else {
						this.allyShips[i] = -1;
					}
					if (this.allyShips[i] != -1) {
						this.activeCount++;
					}
				}
				// With no enemy field, extra becomes an empty array, so tryStart's enemy loop does
				// nothing.
				if (parts.length > 10) {
					String[] enemyParts = parts[10].split("\\*");
					int[] enemies = new int[enemyParts.length];
					this.extra = enemies;
					for (int i = 0; i < enemyParts.length; i++) {
						if (enemyParts[i].length() > 0) {
							enemies[i] = Integer.parseInt(enemyParts[i]);
						} else {
							enemies[i] = -1;
						}
					}
				} else {
					this.extra = new int[0];
				}
				break;
			}
			default:
			{
				// The design path always spawns exactly one ship.
				this.activeCount = 1;
				FleetMember design = new FleetMember();
				this.extra = design;
				design.parse(parts[9]);
				if (parts.length > 10) {
					String[] allyParts = parts[10].split("\\*");
					this.allyShips = new int[allyParts.length];
					for (int i = 0; i < allyParts.length; i++) {
						if (allyParts[i].length() > 0) {
							this.allyShips[i] = Integer.parseInt(allyParts[i]);
						} else {
							this.allyShips[i] = -1;
						}
					}
				} else {
					this.allyShips = new int[0];
				}
				break;
			}
		}
		this.notes = parts[11];
		this.tag = parts[12];
		this.iconId = Integer.parseInt(parts[13]);
		this.offsetX = Integer.parseInt(parts[14]);
		this.offsetY = Integer.parseInt(parts[15]);
	}

	/**
	 * Returns true only when the encounter is set up in this call. Every kind first requires
	 * nextState != -1 and systemId equal to the current stage id.
	 */
	@Override
	public final boolean tryStart(GalacticGameScene scene) {
		switch (this.kind) {
			case 0:
				if (this.nextState != -1 && super.systemId == scene.playerState.currentStage.id) {
					this.activeCount = 0;
					for (int i = 0; i < this.allyShips.length; i++) {
						if (this.allyShips[i] != -1) {
							this.activeCount++;
						}
					}
					if (this.activeCount > 0) {
						// Story id 86542 skips setting the player-state flags.
						if (super.storyId != 86542) {
							RosterBuilder starfield = scene.playerState;
							starfield.active = true;
							starfield.locked = true;
							starfield.paused = true;
							starfield.active = true;
						}
						// Allies spawn for faction planetIndex around the offset point, and each
						// gets a MissionStepAction with step 3.
						ArrayList<ShipEntity> allies = new ArrayList<>();
						for (int i = 0; i < this.allyShips.length; i++) {
							int shipType = this.allyShips[i];
							if (shipType != -1) {
								ShipEntity ship = this.spawnUnit(shipType, scene, this.planetIndex, this.offsetX, this.offsetY, i);
								allies.add(ship);
								ship.listeners.add(new MissionStepAction(this, this, scene, 3));
							}
						}
						// The player ship heads the target list. Enemies spawn for faction radius
						// at the mirrored point with ClearTargetAction step 6, and the shuffle
						// randomizes the order in which every ally receives its targets.
						ArrayList<ShipEntity> enemies = new ArrayList<>();
						enemies.add(scene.playerShip);
						for (int i = 0; i < ((int[]) this.extra).length; i++) {
							int shipType = ((int[]) this.extra)[i];
							if (shipType != -1) {
								ShipEntity ship = this.spawnUnit(shipType, scene, this.radius, -this.offsetX, -this.offsetY, i);
								enemies.add(ship);
								ship.listeners.add(new ClearTargetAction(this, 6));
							}
						}
						Collections.shuffle(enemies);
						for (int i = 0; i < allies.size(); i++) {
							ShipEntity ally = allies.get(i);
							for (int j = 0; j < enemies.size(); j++) {
								ally.targeting.addTarget(enemies.get(j));
							}
						}
						// allies holds at least one ship here because activeCount > 0 means a non
						// -1 slot was spawned. The leader becomes the payload of a DelayedEvent(1)
						// queued in scene.interdictions.
						ShipEntity leader = allies.get(0);
						DelayedEvent delayedEvent = new DelayedEvent(1);
						delayedEvent.timer = 0;
						delayedEvent.finished = false;
						delayedEvent.payload = leader;
						delayedEvent.owner = this;
						delayedEvent.target = scene;
						scene.interdictions.add(delayedEvent);
						return true;
					}
				}
				return false;
			// Kind 1 spawns through spawnSimpleUnit, sets only the active flag, and attaches no
			// listener to allies.
			case 1:
				if (this.nextState != -1 && super.systemId == scene.playerState.currentStage.id) {
					this.activeCount = 0;
					for (int i = 0; i < this.allyShips.length; i++) {
						if (this.allyShips[i] != -1) {
							this.activeCount++;
						}
					}
					if (this.activeCount > 0) {
						if (super.storyId != 86542) {
							scene.playerState.active = true;
						}
						ArrayList<ShipEntity> allies = new ArrayList<>();
						for (int i = 0; i < this.allyShips.length; i++) {
							int shipType = this.allyShips[i];
							if (shipType != -1) {
								allies.add(this.spawnSimpleUnit(shipType, scene, this.planetIndex, this.offsetX, this.offsetY, i));
							}
						}
						ArrayList<ShipEntity> enemies = new ArrayList<>();
						enemies.add(scene.playerShip);
						for (int i = 0; i < ((int[]) this.extra).length; i++) {
							int shipType = ((int[]) this.extra)[i];
							if (shipType != -1) {
								ShipEntity ship = this.spawnSimpleUnit(shipType, scene, this.radius, -this.offsetX, -this.offsetY, i);
								enemies.add(ship);
								ship.listeners.add(new ClearTargetAction(this, 8));
							}
						}
						Collections.shuffle(enemies);
						ShipEntity leader = allies.get(0);
						StoryMission195Trigger trigger = new StoryMission195Trigger();
						trigger.elapsed = 0;
						trigger.finished = false;
						trigger.stage = 0;
						trigger.ship = leader;
						trigger.task = this;
						trigger.state = scene;
						// the thousands digit of the icon id selects the character atlas
						int atlas = this.iconId / 1000;
						trigger.portrait = GameController.resources.ui.findSlot(atlas == 0 ? R.drawable.character_atlas
								: atlas == 1 ? R.drawable.character_atlas2 : R.drawable.character_atlas3);
						scene.interdictions.add(trigger);
						// Moving systemId forward and clearing nextState makes later tryStart
						// calls fail the first check, so this encounter fires once. notifyDone
						// then reports it.
						super.systemId = this.nextState;
						this.nextState = -1;
						this.activeCount = 0;
						this.notifyDone(scene);
						return true;
					}
				}
				return false;
			default:
				// Spawns the stored design for faction planetIndex exactly at the offset point,
				// like spawnUnit's slot 0.
				if (this.nextState != -1) {
					RosterBuilder starfield = scene.playerState;
					if (super.systemId == starfield.currentStage.id && this.activeCount > 0) {
						starfield.active = true;
						starfield.locked = true;
						starfield.paused = true;
						starfield.active = true;
						ArrayList<ShipEntity> allies = new ArrayList<>();
						float originX = this.offsetX;
						float originY = this.offsetY;
						float angle = GameUtil.angleTo(originX, originY);
						// random draws are consumed to keep the sequence in step with spawnUnit
						Random random = GameUtil.random;
						random.nextInt(40);
						random.nextInt(40);
						float spawnX = originX + 0.0F;
						float spawnY = originY + 0.0F;
						ShipEntity ship = new ShipEntity((FleetMember) this.extra, scene);
						ship.body.rotation = angle;
						ship.body.positionX = spawnX;
						ship.body.positionY = spawnY;
						ship.noLoot = true;
						Faction owner = scene.playerState.factions[this.planetIndex];
						FleetFactory.spawnShip(ship, owner, scene, spawnX, spawnY, false, 0, true);
						ship.ai.active = true;
						allies.add(ship);
						// This ship gets a MissionStepAction with step 0, targets only the player
						// ship, and leads a DelayedEvent(0).
						ship.listeners.add(new MissionStepAction(this, this, scene, 0));
						ArrayList<ShipEntity> enemies = new ArrayList<>();
						enemies.add(scene.playerShip);
						for (int i = 0; i < allies.size(); i++) {
							ShipEntity ally = allies.get(i);
							for (int j = 0; j < enemies.size(); j++) {
								ally.targeting.addTarget(enemies.get(j));
							}
						}
						ShipEntity leader = allies.get(0);
						DelayedEvent delayedEvent = new DelayedEvent(0);
						delayedEvent.timer = 0;
						delayedEvent.finished = false;
						delayedEvent.payload = leader;
						delayedEvent.owner = this;
						delayedEvent.target = scene;
						scene.interdictions.add(delayedEvent);
						return true;
					}
				}
				return false;
		}
	}

	/**
	 * Each kind runs tryStart on every update and ignores its result, so the start checks repeat
	 * until one succeeds.
	 */
	@Override
	public final void update(GalacticGameScene scene) {
		switch (this.kind) {
			case 0:
				this.tryStart(scene);
				break;
			case 1:
				this.tryStart(scene);
				break;
			default:
				this.tryStart(scene);
		}

	}

	/**
	 * Returns true when the quest resolves here by success or failure, and false to keep waiting.
	 */
	@Override
	public final boolean checkCompletion(GalacticGameScene scene, PlanetOverview event) {
		GameContext resources = GameController.resources;
		switch (this.kind) {
			case 0:
			{
				Planet planet = event.viewState.config;
				int planetType = planet.planetType;
				// Kind 0 also needs activeCount at or below 0. While nextState is still set, the
				// target planet returns false without touching failCounter.
				if (planetType == this.targetId && this.activeCount <= 0) {
					if (this.nextState != -1) {
						return false;
					}
					// Success pays the reward and stores the fleet. If rollBonus(20) returns true,
					// a relationship-improved line naming faction.name is added to the popup.
					scene.gameState.credits += this.reward;
					scene.storeFleet();
					boolean improved = this.rollBonus(20);
					if (this.successText != null && this.successText.length() > 0) {
						DialogMessage[] messages = {new DialogMessage()};
						messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
						messages[0].text = this.successText;
						if (improved) {
							DialogMessage message = messages[0];
							StringBuilder text = new StringBuilder().append(message.text).append("\n\n\u00bd[");
							message.text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved,
									new Object[]{faction.name}, text, "]\u00bd");
						}
						messages[0].kind = 2;
						event.tutorialOverlay.show(messages, null);
					}
					// notifyStep and finished run whether or not a popup was shown.
					this.notifyStep(scene, "");
					super.finished = true;
				} else {
					// Order matters because of short-circuiting: failCounter rises only when the
					// planet differs from lastCheck, nextState is not -1 and systemId differs from
					// planetSubtype. From 0, five such checks return false, and the sixth raises
					// it to 6 and fails the quest if storyId is -1. Any other storyId keeps the
					// quest pending.
					if (this.lastCheck == planetType || this.nextState == -1 || super.systemId == planet.planetSubtype
							|| ++this.failCounter <= 5 || super.storyId != -1) {
						this.lastCheck = planetType;
						return false;
					}
					// If rollPenalty(30) returns true, a relationship-worsened line is added to
					// the popup. finished is set even when failureText is empty.
					boolean worsened = this.rollPenalty(30);
					if (this.failureText != null && this.failureText.length() > 0) {
						DialogMessage[] messages = {new DialogMessage()};
						messages[0].title = resources.activity.getString(R.string.ui_popup_missionfailed);
						messages[0].text = this.failureText;
						if (worsened) {
							DialogMessage message = messages[0];
							StringBuilder text = new StringBuilder().append(message.text).append("\n\n\u00bd[");
							message.text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_worsened,
									new Object[]{faction.name}, text, "]\u00bd");
						}
						messages[0].kind = 2;
						event.tutorialOverlay.show(messages, null);
					}
					super.finished = true;
				}
				return true;
			}
			case 1:
			{
				Planet planet = event.viewState.config;
				int planetType = planet.planetType;
				// Unlike kind 0, success here does not depend on activeCount.
				if (planetType == this.targetId) {
					if (this.nextState != -1) {
						return false;
					}
					scene.gameState.credits += this.reward;
					scene.storeFleet();
					boolean improved = this.rollBonus(20);
					if (this.successText != null && this.successText.length() > 0) {
						DialogMessage[] messages = {new DialogMessage()};
						messages[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
						messages[0].text = this.successText;
						if (improved) {
							DialogMessage message = messages[0];
							StringBuilder text = new StringBuilder().append(message.text).append("\n\n\u00bd[");
							message.text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved,
									new Object[]{faction.name}, text, "]\u00bd");
						}
						messages[0].kind = 2;
						event.tutorialOverlay.show(messages, null);
					}
					this.notifyStep(scene, "");
					super.finished = true;
				} else {
					if (this.lastCheck == planetType || this.nextState == -1 || super.systemId == planet.planetSubtype
							|| ++this.failCounter <= 5 || super.storyId != -1) {
						this.lastCheck = planetType;
						return false;
					}
					boolean worsened = this.rollPenalty(30);
					if (this.failureText != null && this.failureText.length() > 0) {
						DialogMessage[] messages = {new DialogMessage()};
						messages[0].title = resources.activity.getString(R.string.ui_popup_missionfailed);
						messages[0].text = this.failureText;
						if (worsened) {
							DialogMessage message = messages[0];
							StringBuilder text = new StringBuilder().append(message.text).append("\n\n\u00bd[");
							message.text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_worsened,
									new Object[]{faction.name}, text, "]\u00bd");
						}
						messages[0].kind = 2;
						event.tutorialOverlay.show(messages, null);
					}
					super.finished = true;
				}
				return true;
			}
			default:
			{
				Planet planet = event.viewState.config;
				int planetType = planet.planetType;
				if (planetType == this.targetId) {
					// Other kinds may also succeed before the encounter when systemId is 20.
					if (this.nextState != -1 && super.systemId != 20) {
						return false;
					}
					scene.gameState.credits += this.reward;
					scene.storeFleet();
					this.rollBonus(20);
					if (this.successText != null && this.successText.length() > 0) {
						// This success popup uses dialog kind 1 with a fixed character portrait
						// and no title, and adds no relationship line.
						DialogMessage[] messages = {new DialogMessage()};
						DialogMessage message = messages[0];
						message.text = this.successText;
						message.kind = 1;
						message.portrait = ShipCatalog.characterAtlas2Frame58Sprite;
						message.portraitUvs = ShipCatalog.characterAtlas2Frame58Uvs;
						event.tutorialOverlay.show(messages, null);
					}
					this.notifyStep(scene, "");
					super.finished = true;
				} else {
					// Same failure rule and counting as kind 0.
					if (this.lastCheck == planetType || this.nextState == -1 || super.systemId == planet.planetSubtype
							|| ++this.failCounter <= 5 || super.storyId != -1) {
						this.lastCheck = planetType;
						return false;
					}
					boolean worsened = this.rollPenalty(30);
					if (this.failureText != null && this.failureText.length() > 0) {
						DialogMessage[] messages = {new DialogMessage()};
						messages[0].title = resources.activity.getString(R.string.ui_popup_missionfailed);
						messages[0].text = this.failureText;
						if (worsened) {
							DialogMessage message = messages[0];
							StringBuilder text = new StringBuilder().append(message.text).append("\n\n\u00bd[");
							message.text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_worsened,
									new Object[]{faction.name}, text, "]\u00bd");
						}
						messages[0].kind = 2;
						event.tutorialOverlay.show(messages, null);
					}
					super.finished = true;
				}
				return true;
			}
		}
	}

	/**
	 * Builds a catalog ship for faction factionIndex, places it in a formation around (x, y) by
	 * slot, and spawns it with loot off and AI on.
	 */
	public ShipEntity spawnUnit(int shipType, GalacticGameScene scene, int factionIndex, int x, int y, int slot) {
		FleetMember design = new FleetMember();
		SceneSettings shipClass = ShipCatalog.shipTypes[shipType];
		design.typeIndex = shipClass.id;
		int variant;
		// A variant is picked when allyShips has more than three entries, counting -1 slots, even
		// for enemy spawns. Otherwise configuration 0 is used.
		if (this.allyShips.length > 3) {
			variant = FleetFactory.pickSpawnIndex(shipClass);
		} else {
			variant = 0;
		}
		design.equipmentIds = new int[shipClass.configurations[variant].positions.length];
		for (int i = 0; i < design.equipmentIds.length; i++) {
			design.equipmentIds[i] = shipClass.configurations[variant].positions[i];
		}
		// Story 208's first slot sets position 8 to 49, so that configuration needs at least nine
		// positions.
		if (super.storyId == 208 && slot == 0) {
			design.equipmentIds[8] = 49;
		}
		// The hull fraction is truncated: hull 300 gives defaultModules(75), and hull 10 gives 2.
		design.slots = ShipCatalog.defaultModules((int) (shipClass.hull * 0.25F));
		design.ammoLevels = new float[shipClass.armour.length];
		for (int i = 0; i < design.ammoLevels.length; i++) {
			design.ammoLevels[i] = shipClass.armour[i];
		}
		design.variant = variant;
		float originX = x;
		float originY = y;
		float angle = GameUtil.angleTo(originX, originY);
		// formation offsets for the first ten slots, later ones are scattered randomly
		float[] formationX = {0.0F, 1.0F, 1.0F, 0.0F, -1.0F, 0.0F, -1.0F, 0.0F, -2.0F, 2.0F};
		float[] formationY = {0.0F, 0.0F, -1.0F, -1.0F, 0.0F, 1.0F, -1.0F, -2.0F, -2.0F, 2.0F};
		Random random = GameUtil.random;
		// Each draw adds 10 to 49, so spacing is 90 to 129 per axis. Slot 3 with spacingY 100 gets
		// the offset (0, -100).
		float jitterX = random.nextInt(40) + 10;
		float jitterY = random.nextInt(40) + 10;
		float spacingX = jitterX + 80.0F;
		float spacingY = jitterY + 80.0F;
		float offX;
		float offY;
		if (slot < 10) {
			offX = spacingX * formationX[slot];
			offY = spacingY * formationY[slot];
		} else {
			// Slots from 10 up take two more draws and land -100 to 99 from the origin on each
			// axis.
			offX = random.nextInt(200) - 100;
			offY = random.nextInt(200) - 100;
		}
		float rotatedX;
		float rotatedY;
		if (slot != 0) {
			// rotate the formation offset to the spawn heading
			double radians = 0.017453292F * angle;
			rotatedX = (float) (Math.cos(radians) * offX - Math.sin(radians) * offY);
			rotatedY = (float) (Math.cos(radians) * offY + Math.sin(radians) * offX);
		} else {
			// Slot 0 sits exactly on the origin and still takes the two jitter draws.
			rotatedX = 0.0F;
			rotatedY = 0.0F;
		}
		float spawnX = originX + rotatedX;
		float spawnY = originY + rotatedY;
		ShipEntity ship = new ShipEntity(design, scene);
		ship.body.rotation = angle;
		ship.body.positionX = spawnX;
		ship.body.positionY = spawnY;
		ship.noLoot = true;
		// factionIndex must be a valid index into scene.playerState.factions.
		Faction owner = scene.playerState.factions[factionIndex];
		FleetFactory.spawnShip(ship, owner, scene, spawnX, spawnY, false, 0, true);
		ship.ai.active = true;
		// Story 208's first ship also gets a ClearTargetAction built with the scene and step 7.
		if (super.storyId == 208 && slot == 0) {
			ship.listeners.add(new ClearTargetAction(scene, 7));
		}
		return ship;
	}

	/**
	 * Places ships the same way as spawnUnit, used by kind 1. It skips the story 208 changes and
	 * the noLoot flag, and attaches an NpcBehavior to the ship's controller before the AI is
	 * switched on.
	 */
	public ShipEntity spawnSimpleUnit(int shipType, GalacticGameScene scene, int factionIndex, int x, int y, int slot) {
		FleetMember design = new FleetMember();
		SceneSettings shipClass = ShipCatalog.shipTypes[shipType];
		design.typeIndex = shipClass.id;
		int variant;
		if (this.allyShips.length > 3) {
			variant = FleetFactory.pickSpawnIndex(shipClass);
		} else {
			variant = 0;
		}
		design.equipmentIds = new int[shipClass.configurations[variant].positions.length];
		for (int i = 0; i < design.equipmentIds.length; i++) {
			design.equipmentIds[i] = shipClass.configurations[variant].positions[i];
		}
		design.slots = ShipCatalog.defaultModules((int) (shipClass.hull * 0.25F));
		design.ammoLevels = new float[shipClass.armour.length];
		for (int i = 0; i < design.ammoLevels.length; i++) {
			design.ammoLevels[i] = shipClass.armour[i];
		}
		design.variant = variant;
		float originX = x;
		float originY = y;
		float angle = GameUtil.angleTo(originX, originY);
		// formation offsets for the first ten slots, later ones are scattered randomly
		float[] formationX = {0.0F, 1.0F, 1.0F, 0.0F, -1.0F, 0.0F, -1.0F, 0.0F, -2.0F, 2.0F};
		float[] formationY = {0.0F, 0.0F, -1.0F, -1.0F, 0.0F, 1.0F, -1.0F, -2.0F, -2.0F, 2.0F};
		Random random = GameUtil.random;
		float jitterX = random.nextInt(40) + 10;
		float jitterY = random.nextInt(40) + 10;
		float spacingX = jitterX + 80.0F;
		float spacingY = jitterY + 80.0F;
		float offX;
		float offY;
		if (slot < 10) {
			offX = spacingX * formationX[slot];
			offY = spacingY * formationY[slot];
		} else {
			offX = random.nextInt(200) - 100;
			offY = random.nextInt(200) - 100;
		}
		float rotatedX;
		float rotatedY;
		if (slot != 0) {
			// rotate the formation offset to the spawn heading
			double radians = 0.017453292F * angle;
			rotatedX = (float) (Math.cos(radians) * offX - Math.sin(radians) * offY);
			rotatedY = (float) (Math.cos(radians) * offY + Math.sin(radians) * offX);
		} else {
			rotatedX = 0.0F;
			rotatedY = 0.0F;
		}
		float spawnX = originX + rotatedX;
		float spawnY = originY + rotatedY;
		ShipEntity ship = new ShipEntity(design, scene);
		ship.body.rotation = angle;
		ship.body.positionX = spawnX;
		ship.body.positionY = spawnY;
		Faction owner = scene.playerState.factions[factionIndex];
		FleetFactory.spawnShip(ship, owner, scene, spawnX, spawnY, false, 0, true);
		AiController controller = ship.ownerSession;
		controller.addBehavior(new NpcBehavior(controller));
		ship.ai.active = true;
		return ship;
	}
}

/*
 * Combat mission that spawns hostile ships in one system and later settles at planets. tryStart
 * builds the fight when the player is in systemId and target ids remain. checkCompletion pays
 * missionKind credits and shows successText at a planet of targetType once remaining is zero, or
 * fails the mission after the planet type has changed more than five times under its conditions.
 * serialize and deserialize keep the state in a '@'-separated string starting with V1;, and each
 * method given the scene stores it in owner.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Random;

public final class TargetMission extends Quest {
	public int targetType;
	public int requiredCount;
	public int[] targetIds;
	public int stage;
	public int[] rewardIds;
	public int level;
	public int missionKind = 0;
	public String successText = "";
	public String failText = "";
	public String rewardText = "";
	public int remaining = 0;
	public int failCounter = 0;
	public int lastCheckedType = -1;
	public GalacticGameScene owner = null;

	public TargetMission() {
		type = 138;
	}

	@Override
	public void deserialize(String data) {
		// 59 is the character code of ';', so the field text is cut out around the first
		// semicolon.
		int firstAtIndex = data.indexOf(59);
		data = UiHelpers.parseSubstring(1, firstAtIndex, firstAtIndex, 1, data);
		String[] fields = data.split("@");
		missionKind = Integer.parseInt(fields[0]);
		targetType = Integer.parseInt(fields[1]);
		requiredCount = Integer.parseInt(fields[2]);
		successText = fields[3];
		failText = fields[4];
		stage = Integer.parseInt(fields[5]);
		failCounter = Integer.parseInt(fields[6]);
		lastCheckedType = Integer.parseInt(fields[7]);
		level = Integer.parseInt(fields[8]);
		remaining = 0;
		// The regex escape is needed because '*' is a quantifier; an empty piece becomes -1 and is
		// not counted, so "3**7" gives targetIds [3, -1, 7] and remaining 2.
		String[] targetIdStrings = fields[9].split("\\*");
		targetIds = new int[targetIdStrings.length];
		for (int i = 0; i < targetIdStrings.length; ++i) {
			if (targetIdStrings[i].length() > 0) {
				targetIds[i] = Integer.parseInt(targetIdStrings[i]);
			} else {
				targetIds[i] = -1;
			}
			if (targetIds[i] != -1) {
				++remaining;
			}
		}
		// Reward ids are optional; without an eleventh field rewardIds becomes an empty array.
		if (fields.length > 10) {
			String[] rewardIdStrings = fields[10].split("\\*");
			rewardIds = new int[rewardIdStrings.length];
			for (int i = 0; i < rewardIdStrings.length; ++i) {
				if (rewardIdStrings[i].length() > 0) {
					rewardIds[i] = Integer.parseInt(rewardIdStrings[i]);
				} else {
					rewardIds[i] = -1;
				}
			}
		} else {
			rewardIds = new int[0];
		}
		rewardText = fields[11];
	}

	@Override
	public String serialize() {
		// The field order must match deserialize exactly. Text fields must not contain '@', and
		// ids are joined with '*', or the positions shift on reload; -1 ids are written as "-1"
		// and read back unchanged.
		String saveString = "V1;";
		StringBuilder combinedBuilder = new StringBuilder();
		combinedBuilder.append(missionKind).append("@");
		combinedBuilder.append(targetType).append("@");
		combinedBuilder.append(requiredCount).append("@");
		combinedBuilder.append(successText).append("@");
		combinedBuilder.append(failText).append("@");
		combinedBuilder.append(stage);
		combinedBuilder.append("@").append(failCounter);
		combinedBuilder.append("@").append(lastCheckedType);
		combinedBuilder.append("@").append(level);
		combinedBuilder.append("@");
		String targetIdsString = "";
		int i;
		for (i = 0; i < targetIds.length; ++i) {
			if (targetIdsString.length() > 0) {
				targetIdsString = targetIdsString.concat("*");
			}
			targetIdsString = UiHelpers.newBuilder(targetIdsString).append(targetIds[i]).toString();
		}
		combinedBuilder.append(targetIdsString);
		combinedBuilder.append("@");
		String rewardIdsString = "";
		for (i = 0; i < rewardIds.length; ++i) {
			if (rewardIdsString.length() > 0) {
				rewardIdsString = rewardIdsString.concat("*");
			}
			rewardIdsString = UiHelpers.newBuilder(rewardIdsString).append(rewardIds[i]).toString();
		}
		combinedBuilder.append(rewardIdsString);
		combinedBuilder.append("@").append(rewardText);
		combinedBuilder.append("@-@");
		String saveStringA = combinedBuilder.toString();
		saveString = new StringBuilder(saveString).append(saveStringA).toString();
		return saveString;
	}

	@Override
	public final boolean checkCompletion(GalacticGameScene gameState, PlanetOverview gameEvent) {
		owner = gameState;
		Planet planetProfile = gameEvent.viewState.config;
		// Success needs the target planet type and no remaining targets; even then requiredCount
		// must be -1, or the check returns false without touching lastCheckedType.
		if (planetProfile.planetType == targetType && remaining <= 0) {
			if (requiredCount != -1) {
				return false;
			}
			// missionKind is added to credits as the payout, and the fleet is stored right after
			// the credit change.
			gameState.gameState.credits += missionKind;
			gameState.storeFleet();
			rollBonus(20);
			if (successText != null && successText.length() > 0) {
				DialogMessage[] dialogLines = new DialogMessage[1];
				dialogLines[0] = new DialogMessage();
				dialogLines[0].text = successText;
				dialogLines[0].kind = 1;
				gameEvent.tutorialOverlay.show(dialogLines, null);
			}
			notifyStep(gameState, "");
			finished = true;
			return true;
		} else if (lastCheckedType != planetProfile.planetType && requiredCount != -1 && systemId != planetProfile.planetSubtype
				&& ++failCounter > 5 && storyId == -1) {
			// failCounter is incremented only after the three tests before it pass, so starting
			// from 0 the sixth qualifying check reaches 6 and fails the mission; if storyId is not
			// -1 the count still rises but the mission continues.
			boolean repEvent = rollPenalty(30);
			if (failText != null && failText.length() > 0) {
				DialogMessage[] dialogLines = new DialogMessage[1];
				dialogLines[0] = new DialogMessage();
				dialogLines[0].title = GameController.resources.activity.getString(R.string.ui_popup_missionfailed);
				dialogLines[0].text = failText;
				// The faction line is appended only when rollPenalty(30) returned true.
				if (repEvent) {
					StringBuilder textBuilder = new StringBuilder();
					textBuilder.append(dialogLines[0].text).append("\n\n\u00bd[");
					dialogLines[0].text = UiHelpers.appendFormattedString(GameController.resources.activity, R.string.ui_faction_relationship_worsened, new Object[] {faction.name}, textBuilder, "]\u00bd");
				}
				dialogLines[0].kind = 2;
				gameEvent.tutorialOverlay.show(dialogLines, null);
			}
			finished = true;
			return true;
		} else {
			// Remembering the planet type means repeated checks at the same type do not count
			// again toward failCounter.
			lastCheckedType = planetProfile.planetType;
			return false;
		}
	}

	@Override
	public final int getType() {
		return 0;
	}

	@Override
	public final void update(GalacticGameScene g) {
		owner = g;
	}

	@Override
	public final boolean tryStart(GalacticGameScene gameState) {
		FleetFactory battleSystem = gameState.entityFactory;
		owner = gameState;
		// The fight is built only for missions with requiredCount other than -1 while the player
		// is in the mission's system; remaining is recounted from targetIds and nothing spawns
		// when it is zero.
		if (requiredCount != -1 && systemId == gameState.playerState.currentStage.id) {
			remaining = 0;
			for (int i = 0; i < targetIds.length; ++i) {
				if (targetIds[i] != -1) {
					++remaining;
				}
			}
			if (remaining <= 0) {
				return false;
			}
			gameState.playerState.active = true;
			gameState.playerState.dirty = true;
			gameState.playerState.changed = true;
			gameState.playerState.paused = true;
			ArrayList<ShipEntity> ships = new ArrayList<>();
			for (int i = 0; i < targetIds.length; ++i) {
				if (targetIds[i] != -1) {
					FleetMember fleetMember = new FleetMember();
					SceneSettings shipClass = ShipCatalog.shipTypes[targetIds[i]];
					fleetMember.typeIndex = shipClass.id;
					int loadout;
					// The length test counts -1 slots too; with more than three slots each ship
					// gets a loadout from pickSpawnIndex, otherwise loadout 0.
					if (targetIds.length > 3) {
						loadout = FleetFactory.pickSpawnIndex(shipClass);
					} else {
						loadout = 0;
					}
					fleetMember.equipmentIds = new int[shipClass.configurations[loadout].positions.length];
					for (int j = 0; j < fleetMember.equipmentIds.length; ++j) {
						fleetMember.equipmentIds[j] = shipClass.configurations[loadout].positions[j];
					}
					// Module count is a quarter of the hull, truncated; a hull of 1000 gives
					// defaultModules(250).
					fleetMember.slots = ShipCatalog.defaultModules((int) (shipClass.hull * 0.25f));
					fleetMember.ammoLevels = new float[shipClass.armour.length];
					for (int j = 0; j < fleetMember.ammoLevels.length; ++j) {
						fleetMember.ammoLevels[j] = shipClass.armour[j];
					}
					fleetMember.variant = loadout;
					Random random = GameUtil.random;
					// Each axis gets an offset from -700 to 699, and the same values go to the
					// body and to spawnShip.
					int xInt = random.nextInt(1400) - 700;
					int yInt = random.nextInt(1400) - 700;
					ShipEntity enemy = new ShipEntity(fleetMember, gameState);
					enemy.body.rotation = (float) random.nextInt(360);
					enemy.body.positionX = (float) xInt;
					enemy.body.positionY = (float) yInt;
					enemy.aggressive = true;
					// stage indexes playerState.factions and must be in range.
					battleSystem.spawnShip(enemy, gameState.playerState.factions[stage], gameState, (float) xInt, (float) yInt, false, 0, true);
					ships.add(enemy);
					// Each enemy carries a MissionStepAction bound to this mission, with step 1,
					// as its listener.
					enemy.listeners.add(new MissionStepAction(this, this, gameState, 1));
				}
			}
			// owner was set to gameState at the start of this method, so this is the current
			// scene's player ship, included in the mutual targeting below.
			ships.add(owner.playerShip);
			//Every ship in the fight treats every other one as hostile
			for (int i = 0; i < ships.size(); ++i) {
				ShipEntity ship = ships.get(i);
				for (int j = 0; j < ships.size(); ++j) {
					ShipEntity other = ships.get(j);
					if (ship != other) {
						ship.targeting.addTarget(other);
					}
				}
			}
			return true;
		} else {
			return false;
		}
	}
}

/*
 * Runs a battle mission as a Quest. Its fields are saved as one '@'-separated record after a "V1;"
 * tag and read back in the same order, with ship lists joined by '*'. Once the player is in
 * systemId and linkedId is set, tryStart spawns attacking ships in waves from shipIds, with the
 * total capped by maxShips. On the first wave it also spawns reserve ships, and these, with the
 * player ship, become the attackers' targets. checkCompletion then pays the reward at the target
 * planet, or fails the quest after repeated checks elsewhere.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class BattleQuest extends Quest {

	// V1

	public final int variant;

	/**
	 * Credits added to gameState on success.
	 */
	public int reward;

	/**
	 * Planet type that checkCompletion treats as the goal.
	 */
	public int targetId;

	/**
	 * tryStart runs only when this is not -1, success needs it to be -1, and the failure branch
	 * needs it not to be -1.
	 */
	public int linkedId;

	public String successText;
	public String failureText;

	public int fleetIndex;  // faction index of the attacking ships

	/**
	 * Raised by checkCompletion; the quest fails once it passes 5.
	 */
	public int failCounter;
	/**
	 * Planet type seen on the previous checkCompletion call, so staying on one planet does not
	 * count toward failCounter; -1 until the first check.
	 */
	public int lastTargetId;

	/**
	 * Faction index given to the reserve ships when they spawn.
	 */
	public int targetIndex;

	/**
	 * Attacker ship type ids; -1 marks an empty slot that is skipped but still advances
	 * a_spawnCursor.
	 */
	public int shipIds[];

	/**
	 * Defender ship type ids spawned with the first wave; -1 entries are skipped.
	 */
	public int reserveFleet[];
	public String extraData;

	/**
	 * Count of non -1 entries in shipIds, recounted by deserialize and tryStart; success needs it
	 * to be at or below 0.
	 */
	public int activeShips;

	/**
	 * Cap on attackers over all waves, since each wave may spawn only maxShips minus
	 * a_spawnedCount.
	 */
	public int maxShips;

	/**
	 * Only saved and restored here.
	 */
	public int timeLimit;

	/**
	 * Raised once per wave and set to -1 when a wave reaches the last shipIds slot; defenders
	 * spawn only if it reads 1 after the spawn loop.
	 */
	public int a_waveCount;

	// attacking ships spawned so far
	public final ArrayList a_spawnedShips;
	// player ship and reserve ships the attackers target
	public final ArrayList a_reinforcements;

	/**
	 * Next shipIds index to read; it moves past empty slots too.
	 */
	public int a_spawnCursor;
	/**
	 * Attackers actually spawned over all waves.
	 */
	public int a_spawnedCount;

	private void onEnterBattle(GalacticGameScene game) {

	}

	private void onExitBattle(GalacticGameScene game) {

	}

	public BattleQuest(int variant) {
		super();

		this.variant = variant;

		reward = 0;

		// These are defaults until deserialize replaces them; shipIds and reserveFleet stay null,
		// so deserialize must run before serialize, tryStart or any spawn.
		maxShips = 5;
		a_waveCount = 0;

		timeLimit = 30000;

		successText = "";
		failureText = "";

		extraData = "";

		activeShips = 0;
		failCounter = 0;
		lastTargetId = -1;

		a_spawnedShips = new ArrayList();
		a_reinforcements = new ArrayList();

		a_spawnCursor = 0;
		a_spawnedCount = 0;

		if (variant == 1) {

			type = 115;
		} else {

			type = 108;
		}
	}

	@Override
	public String serialize() {
		// Field order must match the indices that deserialize reads, and the texts must not
		// contain '@' or '*', or later fields shift. Example: shipIds {3,-1,5} is written as
		// "3*-1*5".
		String out = "V1;";

		String shipList = "";

		for (int a = 0; a < shipIds.length; a++) {

			if (shipList.length() > 0) shipList += "*";
			shipList += shipIds[a];
		}

		out += reward + "@" + targetId + "@" + linkedId + "@" + successText + "@" + failureText + "@" + fleetIndex + "@" + failCounter + "@" + lastTargetId + "@" + targetIndex + "@" + shipList + "@";

		shipList = "";

		for (int a = 0; a < reserveFleet.length; a++) {

			if (shipList.length() > 0) shipList += "*";
			shipList += reserveFleet[a];
		}

		out += shipList + "@";

		out += extraData + "@";

		out += maxShips + "@" + timeLimit + "@-@";

		return out;
	}

	@Override
	public int getType() {

		return 0;
	}

	@Override
	public void deserialize(String in) {

		// Skips the tag up to the first ';', then reads fields by a running index: reward at 0,
		// ship list at 9, reserve list at 10, timeLimit at 13.
		int q = in.indexOf(';');

		String[] str = in.substring(q + 1).split("@");

		int var;

		var = 0;

		reward = Integer.parseInt(str[var++]);

		targetId = Integer.parseInt(str[var++]);

		linkedId = Integer.parseInt(str[var++]);

		successText = str[var++];
		failureText = str[var++];

		fleetIndex = Integer.parseInt(str[var++]);

		failCounter = Integer.parseInt(str[var++]);
		lastTargetId = Integer.parseInt(str[var++]);

		targetIndex = Integer.parseInt(str[var++]);

		activeShips = 0;

		// An empty list splits into one empty item, so an empty array saved by serialize comes
		// back as {-1}.
		String[] list = str[var++].split("\\*");

		shipIds = new int[list.length];

		for (int a = 0; a < list.length; a++) {

			if (list[a].length() > 0) {

				shipIds[a] = Integer.parseInt(list[a]);
			} else {

				shipIds[a] = -1;
			}

			if (shipIds[a] != -1) {

				activeShips++;
			}
		}

		// The reserve list is read only if a field remains; otherwise reserveFleet becomes empty.
		if (str.length > var) {

			list = str[var++].split("\\*");

			reserveFleet = new int[list.length];

			for (int a = 0; a < list.length; a++) {

				if (list[a].length() > 0) {

					reserveFleet[a] = Integer.parseInt(list[a]);
				} else {

					reserveFleet[a] = -1;
				}
			}
		} else {

			reserveFleet = new int[0];
		}

		extraData = str[var++];

		maxShips = Integer.parseInt(str[var++]);

		timeLimit = Integer.parseInt(str[var++]);
	}

	@Override
	public boolean tryStart(GalacticGameScene game) {

		// Starts only when the current stage id equals systemId and linkedId is not -1; if every
		// shipIds entry is -1 it returns false and spawns nothing.
		if (linkedId != -1 && systemId == game.playerState.currentStage.id) {

			activeShips = 0;

			for (int a = 0;a < shipIds.length;a++) {

				if (shipIds[a] != -1) activeShips++;
			}

			if (activeShips > 0) {

				RosterBuilder bld = game.playerState;

				bld.active = true;
				bld.enabled = true;
				bld.visible = true;
				bld.paused = true;

				// Variant 0 uses the plain spawn path and the two-argument TimedEventAction; every
				// other variant uses the escort path and the byte form. The first wave uses range
				// 1200 in both.
				if (variant == 0) {

					spawnWave(1200, game);

					game.interdictions.add(new TimedEventAction(this, game));
				} else {

					spawnWaveWithTimer(1200, game);

					game.interdictions.add(new TimedEventAction(this, game, (byte) 0));
				}

				return true;
			}
		}

		return false;
	}

	@Override
	public void update(GalacticGameScene game) {
	}

	@Override
	public boolean checkCompletion(GalacticGameScene game, PlanetOverview state) {

		GameContext res = GameController.resources;

		Planet planet = state.viewState.config;

		// Success needs the target planet type and no active ships; with linkedId set it returns
		// false here without updating lastTargetId.
		if (planet.planetType == targetId && activeShips <= 0) {

			if (linkedId != -1) return false;

			game.gameState.credits += reward;

			game.storeFleet();

			// Raises the faction relation by 20; true adds the relationship-improved line to the
			// dialog.
			boolean up = rollBonus(20);

			if (successText != null && successText.length() > 0) {

				DialogMessage[] messages = new DialogMessage[1];

				messages[0] = new DialogMessage();

				messages[0].title = res.activity.getString(R.string.ui_popup_missionsuccess);

				messages[0].text = successText;

				if (up) {

					StringBuilder text = new StringBuilder().append(messages[0].text).append("\n\n½[");

					messages[0].text = UiHelpers.appendFormattedString(res.activity, R.string.ui_faction_relationship_improved, new Object[] {faction.name}, text, "]½");
				}

				messages[0].kind = 2;

				state.tutorialOverlay.show(messages, null);
			}

			notifyStep(game, "");

			finished = true;

			return true;

		} else if (lastTargetId != planet.planetType && linkedId != -1 && systemId != planet.planetSubtype && ++failCounter > 5 && storyId == -1) {

			// Reached only when the planet type changed since the last check, linkedId is set and
			// the planet subtype differs from systemId. failCounter rises under those conditions
			// before storyId is tested, so story quests count but never fail here. Example: 5
			// becomes 6, the quest fails and the relation drops by 30.
			boolean down = rollPenalty(30);

			if (failureText != null && failureText.length() > 0) {

				DialogMessage[] messages = new DialogMessage[1];

				messages[0] = new DialogMessage();

				messages[0].title = res.activity.getString(R.string.ui_popup_missionfailed);

				messages[0].text = failureText;

				if (down) {

					StringBuilder text = new StringBuilder().append(messages[0].text).append("\n\n½[");

					messages[0].text = UiHelpers.appendFormattedString(res.activity, R.string.ui_faction_relationship_worsened, new Object[] {faction.name}, text, "]½");
				}

				messages[0].kind = 2;

				state.tutorialOverlay.show(messages, null);
			}

			finished = true;

			return true;
		}

		// Remembers this planet so the next call can tell whether the player moved.
		lastTargetId = planet.planetType;

		return false;
	}

	/**
	 * Builds a loadout from ShipCatalog, using configuration 0 unless shipIds has more than 3
	 * entries, in which case the factory picks one. Equipment and ammo levels are copied from the
	 * type, and modules are sized from a quarter of the hull, e.g. hull 400 gives 100.
	 */
	public ShipEntity spawnShip(int shipId, GalacticGameScene scene, int fleetId, int range) {

		FleetFactory factory = scene.entityFactory;

		FleetMember loadout = new FleetMember();

		SceneSettings type = ShipCatalog.shipTypes[shipId];

		loadout.typeIndex = type.id;

		int var = 0;

		if (shipIds.length > 3) {

			var = factory.pickSpawnIndex(type);
		}

		loadout.equipmentIds = new int[type.configurations[var].positions.length];

		for (int j = 0; j < loadout.equipmentIds.length; j++) {

			loadout.equipmentIds[j] = type.configurations[var].positions[j];
		}

		loadout.slots = ShipCatalog.defaultModules((int)((float)type.hull * 0.25f));

		loadout.ammoLevels = new float[type.armour.length];

		for (int j = 0; j < loadout.ammoLevels.length; j++) {

			loadout.ammoLevels[j] = type.armour[j];
		}

		loadout.variant = var;

		Random random = GameUtil.random;

		// For range 1200, x and y both fall from -600 to 599, centred on the origin.
		int x = random.nextInt(range);
		int y = random.nextInt(range) - range / 2;

		ShipEntity ship = new ShipEntity(loadout, scene);

		ship.body.rotation = random.nextInt(360);
		ship.body.positionX = (float)(x - range / 2);
		ship.body.positionY = (float)y;

		ship.noLoot = true;

		// fleetId indexes playerState.factions, giving the side the ship joins.
		Faction actor = scene.playerState.factions[fleetId];

		factory.spawnShip(ship, actor, scene, (float)x - range / 2, (float)y, false, 0, true);

		return ship;
	}

	/**
	 * Same steps as spawnShip; called by spawnWaveWithTimer.
	 */
	public ShipEntity spawnEscort(int shipId, GalacticGameScene scene, int fleetId, int range) {

		FleetFactory factory = scene.entityFactory;

		FleetMember loadout = new FleetMember();

		SceneSettings type = ShipCatalog.shipTypes[shipId];

		loadout.typeIndex = type.id;

		int var = 0;

		if (shipIds.length > 3) {

			var = factory.pickSpawnIndex(type);
		}

		loadout.equipmentIds = new int[type.configurations[var].positions.length];

		for (int j = 0; j < loadout.equipmentIds.length; j++) {

			loadout.equipmentIds[j] = type.configurations[var].positions[j];
		}

		loadout.slots = ShipCatalog.defaultModules((int)((float)type.hull * 0.25f));

		loadout.ammoLevels = new float[type.armour.length];

		for (int j = 0; j < loadout.ammoLevels.length; j++) {

			loadout.ammoLevels[j] = type.armour[j];
		}

		loadout.variant = var;

		Random random = GameUtil.random;

		int x = random.nextInt(range);
		int y = random.nextInt(range) - range / 2;

		ShipEntity ship = new ShipEntity(loadout, scene);

		ship.body.rotation = random.nextInt(360);
		ship.body.positionX = (float)(x - range / 2);
		ship.body.positionY = (float)y;

		ship.noLoot = true;

		Faction actor = scene.playerState.factions[fleetId];

		factory.spawnShip(ship, actor, scene, (float)x - range / 2, (float)y, false, 0, true);

		return ship;
	}

	public void spawnWave(int range, GalacticGameScene scene) {

		// Remaining allowance. Example: with maxShips 5 and shipIds {2,-1,4,4,4,4,4}, the first
		// wave spawns slots 0 and 2 to 5, leaving the cursor at 6 and max at 0 for later waves.
		int max = maxShips - a_spawnedCount;

		a_waveCount++;

		int count = 0;

		for (int q = a_spawnCursor;q < shipIds.length && count < max;q++) {

			a_spawnCursor++;

			// Reaching the last slot ensures no later call sees a_waveCount as 1.
			if (q == shipIds.length - 1) a_waveCount = -1;

			int shipId = shipIds[q];

			if (shipId == -1) continue;

			count++;
			a_spawnedCount++;

			ShipEntity ship = spawnShip(shipId, scene, fleetIndex, range);

			a_spawnedShips.add(ship);

			ship.listeners.add(new AttackMissionListener(this, scene, 1));
		}

		// Player ship plus reserve ships spawned at range 2000 for the targetIndex faction, each
		// given ClearTargetAction with 4.
		if (a_waveCount == 1) {

			a_reinforcements.add(scene.playerShip);

			for (int j = 0; j < reserveFleet.length; j++) {

				int shipId = reserveFleet[j];

				if (shipId != -1) {

					ShipEntity ship = spawnShip(shipId, scene, targetIndex, 2000);

					a_reinforcements.add(ship);
					ship.listeners.add(new ClearTargetAction(this, 4));
				}
			}
		}

		// Targets are shuffled, then every active attacker, including those from earlier waves,
		// gets every active defender added as a target.
		Collections.shuffle(a_reinforcements);

		for (int k = 0; k < a_spawnedShips.size(); k++) {

			ShipEntity ship = (ShipEntity)a_spawnedShips.get(k);

			if (ship.active == false) continue;

			for (int j = 0;j < a_reinforcements.size();j++) {

				ShipEntity target = ((ShipEntity)a_reinforcements.get(j));

				if (target.active == false) continue;

				ship.targeting.addTarget(target);
			}
		}
	}

	/**
	 * Same steps as spawnWave, but spawns through spawnEscort, tags attacker listeners with 2 and
	 * gives defenders ClearTargetAction with 10.
	 */
	public void spawnWaveWithTimer(int range, GalacticGameScene scene) {

		int max = maxShips - a_spawnedCount;

		a_waveCount++;

		int count = 0;

		for (int q = a_spawnCursor;q < shipIds.length && count < max;q++) {

			a_spawnCursor++;

			if (q == shipIds.length - 1) a_waveCount = -1;

			int shipId = shipIds[q];

			if (shipId == -1) continue;

			count++;
			a_spawnedCount++;

			ShipEntity ship = spawnEscort(shipId, scene, fleetIndex, range);

			a_spawnedShips.add(ship);

			ship.listeners.add(new AttackMissionListener(this, scene, 2));
		}

		if (a_waveCount == 1) {

			a_reinforcements.add(scene.playerShip);

			for (int j = 0; j < reserveFleet.length; j++) {

				int shipId = reserveFleet[j];

				if (shipId != -1) {

					ShipEntity ship = spawnEscort(shipId, scene, targetIndex, 2000);

					a_reinforcements.add(ship);
					ship.listeners.add(new ClearTargetAction(this, 10));
				}
			}
		}

		Collections.shuffle(a_reinforcements);

		for (int k = 0; k < a_spawnedShips.size(); k++) {

			ShipEntity ship = (ShipEntity)a_spawnedShips.get(k);

			if (ship.active == false) continue;

			for (int j = 0;j < a_reinforcements.size();j++) {

				ShipEntity target = ((ShipEntity)a_reinforcements.get(j));

				if (target.active == false) continue;

				ship.targeting.addTarget(target);
			}
		}
	}
}

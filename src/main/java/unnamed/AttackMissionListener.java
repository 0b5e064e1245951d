/*
 * Counts down an attack mission as its ships drop out, and ends the mission when none are left.
 * onUpdate receives a ship, ignores it unless it qualifies as a loss, then lowers the mission's
 * live and spawned counters and clears that ship's type id from the mission's id array. When the
 * live count reaches zero it resets playerState flags, posts a completion message, may show a
 * dialog, and calls notifyDone with the scene. kind 0 works on FleetAmbushMission fields, and
 * every other kind works on BattleQuest. The default branch always shows a fixed two-page dialog,
 * so the mission must have the class its kind expects or the cast throws.
 */
package unnamed;

public final class AttackMissionListener implements RosterListener {
	public final GalacticGameScene game;
	public final Quest mission;
	/**
	 * Picks the branch in onUpdate: 0 casts to FleetAmbushMission, and any other value casts to
	 * BattleQuest.
	 */
	public final int kind;

	public AttackMissionListener(Quest mission, GalacticGameScene scene, int kind) {
		this.kind = kind;
		this.mission = mission;
		this.game = scene;
	}

	@Override
	public final void onUpdate(ShipEntity ship) {
		GameContext ctx = GameController.resources;

		switch(this.kind) {
			case 0:
				FleetAmbushMission fleetMission = (FleetAmbushMission) mission;
				// Nothing changes while the ship is still active, or while it is fleeing with hull
				// at or below zero; only other inactive ships count as losses.
				if(ship.active || (ship.fleeing && ship.stats.hull <= 0f)) return;
				fleetMission.activeCount -= 1;
				fleetMission.spawnedCount -= 1;

				// Only the first slot holding this type id is set to -1, so two ships of one type
				// clear one slot each. If no slot matches, the array is left as it is.
				for(int i=0; i<fleetMission.fleetIndexes.length; i++) {
					if(fleetMission.fleetIndexes[i] != ship.shipType.id) continue;

					fleetMission.fleetIndexes[i] = -1;
					break;
				}

				// The test uses <= rather than ==, so a count already below zero also ends the
				// mission; for example activeCount 1 drops to 0 here and completes it.
				if(fleetMission.activeCount <= 0) {
					// The current faction is kept in lastFaction before factionId is reset to -1.
					fleetMission.lastFaction = fleetMission.factionId;
					fleetMission.factionId = -1;
					game.playerState.enabled = false;
					game.playerState.visible = false;
					game.playerState.paused = false;

					// Story id 40 gets its own progress string, and every other mission gets the
					// generic attack-complete text.
					int fid = fleetMission.storyId == 40 ? com.jaltenex.spacerpg4.R.string.storymission40_progress0 : com.jaltenex.spacerpg4.R.string.ui_mission_attack_complete;
					game.timers.messages.pushMessage(2, ctx.activity.getString(fid));

					String msg = fleetMission.extraText;
					// Null or empty extraText skips the dialog, but completion still goes ahead.
					if(msg != null && msg.length() > 0) {
						DialogMessage[] dialog = new DialogMessage[1];
						dialog[0] = new DialogMessage();
						dialog[0].title = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_mission_attack_complete);
						dialog[0].text = fleetMission.extraText;
						dialog[0].kind = 2;

						game.touchOverlay.show(dialog, null);
					}

					// notifyDone runs after the message and any dialog have been queued.
					fleetMission.notifyDone(game);
				}
				break;
			case 1:
				BattleQuest storyMission = (BattleQuest) mission;
				if(ship.active || (ship.fleeing && ship.stats.hull <= 0f)) return;
				storyMission.activeShips -= 1;
				storyMission.a_spawnedCount -= 1;

				for(int i=0; i<storyMission.shipIds.length; i++)
					if(storyMission.shipIds[i] == ship.shipType.id) {
						storyMission.shipIds[i] = -1;
						break;
					}

				if(storyMission.activeShips <= 0) {
					// Unlike kind 0, this copies linkedId into systemId and then resets linkedId
					// to -1.
					storyMission.systemId = storyMission.linkedId;
					storyMission.linkedId = -1;
					game.playerState.enabled = false;
					game.playerState.visible = false;
					game.playerState.paused = false;

					int fid = storyMission.storyId == 40 ? com.jaltenex.spacerpg4.R.string.storymission40_progress0 : com.jaltenex.spacerpg4.R.string.ui_mission_attack_complete;
					game.timers.messages.pushMessage(2, ctx.activity.getString(fid));

					// Same rule as kind 0: a dialog is shown only when extraData is non-empty.
					if(storyMission.extraData != null && storyMission.extraData.length() > 0) {
						DialogMessage[] dialog = new DialogMessage[1];
						dialog[0] = new DialogMessage();
						dialog[0].title = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_mission_attack_complete);
						dialog[0].text = storyMission.extraData;
						dialog[0].kind = 2;

						game.touchOverlay.show(dialog, null);
					}

					storyMission.notifyDone(game);
				}
				break;
			default:
				storyMission = (BattleQuest) mission;
				if(ship.active || (ship.fleeing && ship.stats.hull <= 0f)) return;
				storyMission.activeShips -= 1;
				storyMission.a_spawnedCount -= 1;

				for(int i=0; i<storyMission.shipIds.length; i++)
					if(storyMission.shipIds[i] == ship.shipType.id) {
						storyMission.shipIds[i] = -1;
						break;
					}

				if(storyMission.activeShips <= 0) {
					storyMission.systemId = storyMission.linkedId;
					storyMission.linkedId = -1;
					game.playerState.enabled = false;
					game.playerState.visible = false;
					game.playerState.paused = false;

					int fid = storyMission.storyId == 40 ? com.jaltenex.spacerpg4.R.string.storymission40_progress0 : com.jaltenex.spacerpg4.R.string.ui_mission_attack_complete;
					game.timers.messages.pushMessage(2, ctx.activity.getString(fid));

					// This branch ignores the mission's text and always shows two pages: page 0 of
					// kind 2 with no portrait, then page 1 of kind 1 with a portrait.
					DialogMessage[] dialog = new DialogMessage[2];
					dialog[0] = new DialogMessage();
					dialog[0].title = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_mission_attack_complete);
					dialog[0].text = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.storymission89_progress0);
					dialog[0].kind = 2;

					dialog[1] = new DialogMessage();
					dialog[1].title = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_mission_attack_complete);
					dialog[1].text = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.storymission89_progress1);
					dialog[1].kind = 1;

					dialog[1].portrait = ShipCatalog.characterAtlas2Frame5Sprite;

					// Tile 4 of a 1024-pixel atlas with 128-pixel tiles has 8 tiles per row,
					// giving row 4 and col 0, so u runs 0.5 to 0.625 and v runs 0 to 0.125.
					final float[] uvs = new float[12];
					GameUtil.fillTileUvsRows(4, 1024, 128, uvs);
					dialog[1].portraitUvs = uvs;

					game.touchOverlay.show(dialog, null);

					storyMission.notifyDone(game);
				}
				break;
		}
	}
}

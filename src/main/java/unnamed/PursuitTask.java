package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Per-frame driver of a TypedMission of kind other than 0: animates the probe and the mission
 * marker, and finishes the mission once the player's ship enters the mission's waypoint. Setting
 * finished makes completion run only once.
 */
public final class PursuitTask implements TimeListener {
	public final TypedMission mission;
	public final SpriteNode marker;
	public final GalacticGameScene scene;
	public final SpriteNode marker2;
	public boolean finished;

	public PursuitTask(TypedMission mission, SpriteNode marker, GalacticGameScene scene, SpriteNode marker2) {
		this.mission = mission;
		this.marker = marker;
		this.scene = scene;
		this.marker2 = marker2;
		this.finished = false;
	}

	@Override
	public final void onTime(long elapsed) {
		if (finished) return;
		marker.onTime(elapsed);
		marker2.onTime(elapsed);
		ShipEntity player = scene.playerShip;
		if (player == null || !player.active) return;
		BaseEntity2 waypoint = mission.waypoint;
		SpriteNode playerBody = player.body;
		if (waypoint != null && waypoint.contains(playerBody.positionX, playerBody.positionY)) {
			finished = true;
			// As MissionUpdate does for kind 0: the pending system becomes the quest's system.
			mission.systemId = mission.pendingId;
			mission.pendingId = -1;
			marker.enabled = false;
			marker2.enabled = false;
			DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
			messages[0].title = GameController.resources.activity.getString(R.string.ui_popup_missionprogress);
			messages[0].text = mission.extraText;
			messages[0].kind = 2;
			scene.touchOverlay.show(messages, null);
			mission.notifyDone(scene);
		}
	}
}

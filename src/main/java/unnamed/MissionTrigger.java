package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Per-frame driver of a MissionSpawner (as EnemySpawner is for AtlasMission): keeps the marker over
 * the mission ship while it is active; once the ship is gone, the quest moves on to its pending
 * system (systemId = slot, slot = -1), shows extraData and tells its story mission. Runs once.
 */
public final class MissionTrigger implements TimeListener {
    public final MissionSpawner origin;
    public final MissionSpawner site;
    public final SpriteNode markerPos;
    public final GalacticGameScene state;
    public boolean finished;

    public MissionTrigger(MissionSpawner origin, MissionSpawner site, SpriteNode markerPos, GalacticGameScene state) {
        this.origin = origin;
        this.site = site;
        this.markerPos = markerPos;
        this.state = state;
        this.finished = false;
    }

    @Override
    public final void onTime(long deltaMs) {
        if (this.finished) return;
        MissionSpawner site = this.site;
        ShipEntity ship = site.missionShip;
        if (ship != null && ship.active) {
            // The marker sits 32 units right of and above the mission ship.
            this.markerPos.positionX = ship.body.positionX + 32.0F;
            this.markerPos.positionY = ship.body.positionY + 32.0F;
            this.markerPos.onTime(deltaMs);
            return;
        }
        this.finished = true;
        this.markerPos.enabled = false;
        site.systemId = site.slot;
        site.slot = -1;
        // The fight flags tryStart raised are lowered again.
        this.state.playerState.enabled = false;
        this.state.playerState.visible = false;
        site.notifyDone(this.state);
        if (site.extraData != null && site.extraData.length() > 0) {
            DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
            messages[0].title = GameController.resources.activity.getString(R.string.ui_popup_missionprogress);
            messages[0].text = site.extraData;
            messages[0].kind = 2;
            this.state.touchOverlay.show(messages, null);
        }
    }
}

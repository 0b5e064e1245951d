package unnamed;

import java.util.ArrayList;

/**
 * Siege countdown queued by a MissionScript. warningDelay runs down first (the warning);
 * then the siege lasts duration; spawnDelay later every allied and enemy command (NpcBehavior)
 * is sent off (state 3, warp out) and the siege lock ends.
 */
public final class SiegeCountdownTask implements TimeListener {
	public boolean finished;
	public boolean triggered;
	public int warningDelay;
	public int duration;
	public int spawnDelay;
	public GalacticGameScene game;
	public ArrayList allies;
	public ArrayList enemies;

	@Override
	public final void onTime(long time) {
		if (this.finished) return;
		if (!this.triggered) {
			this.warningDelay = (int) ((long) this.warningDelay - time);
			if (this.warningDelay <= 0) {
				this.triggered = true;
			}
			return;
		}
		if (this.duration > 0) {
			this.duration = (int) ((long) this.duration - time);
			return;
		}
		this.spawnDelay = (int) ((long) this.spawnDelay - time);
		if (this.spawnDelay <= 0) {
			this.finished = true;
			for (int i = 0; i < this.allies.size(); ++i) {
				((NpcBehavior) this.allies.get(i)).state = 3;
			}
			for (int i = 0; i < this.enemies.size(); ++i) {
				((NpcBehavior) this.enemies.get(i)).state = 3;
			}
			this.game.playerState.enabled = false;
			this.game.playerState.visible = false;
		}
	}
}

package unnamed;

import java.util.ArrayList;

/**
 * Three-sided fleet battle timer queued by a MissionScript: after timer runs out it watches the
 * hostiles, and once none is left active it waits 1000 more, ends the battle lock and lets the
 * script go on. Kind 0 has the factions[4] ships as escorts, kind 1 the factions[3] ships; both
 * run the same way.
 */
public final class FleetBattleTask implements TimeListener {
	public final int kind;
	public boolean finished;
	public int elapsed;
	public int timer;
	public int phase;
	public Quest missionLog;
	public GalacticGameScene state;
	public ArrayList escorts;
	public ArrayList hostiles;
	public ArrayList allies;

	public FleetBattleTask(int kind) {
		this.kind = kind;
	}

	@Override
	public final void onTime(long time) {
		if (this.finished) return;
		if (this.phase == 0) {
			this.timer = (int) ((long) this.timer - time);
			if (this.timer <= 0) this.phase = 1;
		}
		if (this.phase == 1) {
			boolean active = false;
			// The battle goes on while any hostile is active and not fleeing.
			for (int i = 0; i < this.hostiles.size(); ++i) {
				ShipEntity ship = (ShipEntity) this.hostiles.get(i);
				if (ship != null && ship.active && !ship.fleeing) {
					active = true;
				}
			}
			if (!active) this.phase = 2;
		}
		if (this.phase >= 2) {
			this.elapsed = (int) ((long) this.elapsed + time);
			if (this.elapsed > 1000) {
				this.finished = true;
				// Lifts the battle lock that the script set when it queued this task.
				RosterBuilder playerState = this.state.playerState;
				playerState.enabled = false;
				playerState.visible = false;
				playerState.active = false;
				playerState.paused = false;
				this.missionLog.tryStart(this.state);
			}
		}
	}
}

/*
 * Runs the player-death screen as the scene's input handler. The constructor builds a centred
 * restart label, adds one to the saved death count and writes that count to the CurrentState
 * table. Each update either performs a pending restart or, while the scene still has a player
 * ship, shows the death message once and pauses the music. Two seconds after the handler starts,
 * it begins ticking the label. onTouch accepts a tap only after those two seconds. Releasing the
 * touch sets restartRequested, and the next update carries out the restart, so the reset always
 * runs inside the update loop rather than inside the touch callback.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

public final class GameStateFactory implements GameInputHandler {

	public final GalacticGameScene scene;

	public final TextSprite restartLabel;

	/**
	 * Guards the one-time death message and music pause.
	 */
	public boolean deathShown;

	/**
	 * Milliseconds since the handler started, or since the last release that asked for a restart;
	 * both the label and touch input wait until this passes 2000.
	 */
	public long elapsed;

	/**
	 * Set by onTouch and consumed by the next update.
	 */
	public boolean restartRequested;

	public GameStateFactory(GalacticGameScene scene) {
		deathShown = false;
		restartRequested = false;
		elapsed = 0;

		this.scene = scene;

		// death label
		TextLabel label = new TextLabel();
		label.visible = true;
		label.layer = 1;
		final GameContext m = GameController.resources;
		ScreenSize screen = m.gameState;
		label.positionX = screen.width / 2.0f;
		label.centerHorizontally = true;
		// Puts the label three medium-text heights in from the screen height, so its placement
		// follows the text size rather than a fixed pixel offset.
		label.positionY = screen.height - (m.missions.mediumText * 3);
		label.scaleY = label.scale = m.missions.mediumText * 1;
		label.lineHeight = label.scale * 1.1f;
		label.maxWidth = 400 * 12.0f;
		label.text = "<" + m.activity.getString(R.string.ui_player_dead_restart) + ">";
		restartLabel = UiHelpers.bindLabel(m.ui, R.drawable.font_lettergothicstd_large_white, label, 0x6);

		// update scene state
		scene.gameState.deaths++;
		// Any database failure is swallowed, so the death screen is still built even if the count
		// cannot be saved.
		try {
			GameDatabase helper = GameDatabase.getInstance();
			SaveState state = scene.gameState;
			helper.db = helper.getWritableDatabase();
			SQLiteDatabase db = helper.db;
			db.execSQL("UPDATE CurrentState SET deaths=" + state.deaths + " WHERE id=" + state.coins);
		} catch(Exception e) {
		}
	}

	@Override
	public void update(long dt) {
		// Returns before anything else, so a restart frame ticks neither messages nor the label;
		// init follows reset so the scene is rebuilt from a cleared state.
		if (restartRequested) {
			restartRequested = false;
			scene.reset();
			scene.init();
			scene.restarted = true;
			return;
		}

		scene.timers.messages.onTime(dt);

		if (scene.playerShip != null) {
			if (!deathShown) {
				deathShown = true;
				final Steering steering = scene.ambientEffects;
				steering.owner = null;
				steering.done = false;
				// show the message
				scene.timers.messages.pushMessage(2, GameController.resources.activity.getString(R.string.ui_player_dead));
				// pause the music
				final GameContext base = GameController.resources;
				final SoundManager sm = base.dialogs;
				
				// The music is paused only when sound is not muted and both players exist.
				if (!SoundManager.muted) {
					if (sm.playerD != null && sm.playerE != null) {
						if (sm.playerD.isPlaying()) {
							sm.playerD.pause();
						}
						if (sm.playerE.isPlaying()) {
							sm.playerE.pause();
						}
					}
				}
			}
		}

		elapsed += dt;
		// The label is not ticked for the first 2000 ms.
		if (elapsed > 2000) {
			restartLabel.onTime(dt);
		}
	}

	@Override
	public boolean onTouch(MotionEvent event, float x, float y) {
		if (elapsed > 2000) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			// Claims the press so the gesture continues through to the release.
			case MotionEvent.ACTION_DOWN:
				// player touched the screen
				return true;
			case MotionEvent.ACTION_UP:
				// player released the touch
				restartRequested = true;
				elapsed = 0;
				break;
			}
		}
		// A release also ends up here, so only ACTION_DOWN reports the event as consumed.
		return false;
	}
}

/*
 * Runs a timed training race. After an initial delay it shows instructions, waits for the player
 * ship to touch the start marker, then times the run until the ship reaches the finish marker with
 * every drone flag set. Runs under 140000 succeed and report to parentMission; slower finishes and
 * runs past 180000 fail. Every outcome resets the course and waits at the start marker again.
 * Dialogs and the report appear only while parentMission is set with a nonzero systemId.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class TrainingRaceMission implements TimeListener {
	public GalacticGameScene owner;
	public RaceTask parentMission;
	public int timeLeft;
	public int elapsed;
	public int phase; //0 = wait, then show instructions; 1 = wait for the player to reach the start marker; 2 = race
	public SpriteNode startMarker;
	public SpriteNode finishMarker;
	public SpriteNode gate1;
	public SpriteNode gate2;
	public SpriteNode gate3;
	public SpriteNode gate4;
	public TextSprite timerLabel;
	public ArrayList sprites;
	public ArrayList droneSprites;
	/**
	 * Per-drone flags that must all be <b>true</b> to finish the race
	 */
	public Boolean[] droneFlags;
	public float[] droneDistances;

	@Override
	public final void onTime(long elapsedTime) {
		TextSprite timerLabel = this.timerLabel;
		RaceTask parentMission_ = parentMission;
		ArrayList droneSprites_ = droneSprites;
		GalacticGameScene owner_ = owner;
		RosterBuilder playerState = owner_.playerState;
		ArtifactDialog clickHandler = owner_.touchOverlay;
		playerState.visible = true;
		startMarker.onTime(elapsedTime);
		finishMarker.onTime(elapsedTime);
		gate1.onTime(elapsedTime);
		gate2.onTime(elapsedTime);
		gate3.onTime(elapsedTime);
		gate4.onTime(elapsedTime);
		// The timer label is ticked only once the race has begun.
		if (phase >= 2) {
			timerLabel.onTime(elapsedTime);
		}
		for (int i = 0; i < droneSprites_.size(); ++i) {
			((SpriteNode)droneSprites_.get(i)).onTime(elapsedTime);
		}
		if (phase == 0) {
			timeLeft = (int)(timeLeft - elapsedTime);
			if (timeLeft < 0) {
				DialogMessage[] dialogLines = new DialogMessage[1];
				dialogLines[0] = new DialogMessage();
				dialogLines[0].title = GameController.resources.activity.getString(R.string.storymission12_traininginstructions_title);
				dialogLines[0].text = GameController.resources.activity.getString(R.string.storymission12_traininginstructions);
				dialogLines[0].positiveLabel = GameController.resources.activity.getString(R.string.ui_buttontext_continue);
				dialogLines[0].kind = 1;
				clickHandler.show(dialogLines, null);
				phase = 1;
			}
		} else if (phase == 1) {
			float xDist = owner_.playerShip.body.positionX - startMarker.positionX;
			float yDist = owner_.playerShip.body.positionY - startMarker.positionY;
			// 676 is 26 squared, so the ship must come within 26 units of the start marker;
			// comparing squared distances avoids a square root.
			if (xDist * xDist + yDist * yDist < 676.0f) {
				startMarker.setTexture(GameController.resources.ui.findSlot(R.drawable.race_marker_green_start));
				phase = 2;
			}
		} else if (phase == 2) {
			elapsed = (int)(elapsed + elapsedTime);
			// The time is shown to two decimals: elapsed 12345 gives round(1234.5) = 1235, then
			// 12.35, so "12.35s"; a whole value such as 180000 shows as "180.0s".
			String elapsedString = Math.round(elapsed / 10.0) / 100.0 + "s";
			timerLabel.setText(elapsedString);
			// Checked before the finish test, so a ship that arrives after 180000 counts as too
			// slow.
			if (elapsed > 180000) {
				if (parentMission_ != null && parentMission_.systemId != 0) {
					DialogMessage[] dialogLines = new DialogMessage[1];
					dialogLines[0] = new DialogMessage();
					dialogLines[0].title = GameController.resources.activity.getString(R.string.storymission12_traininginstructions_title);
					dialogLines[0].text = GameController.resources.activity.getString(R.string.storymission12_traininginstructions_failure_tooslow);
					dialogLines[0].negativeLabel = GameController.resources.activity.getString(R.string.ui_buttontext_continue);
					dialogLines[0].buttonMode = 1;
					dialogLines[0].kind = 1;
					clickHandler.show(dialogLines, null);
				}
				reset();
				phase = 1;
			} else {
				float xDist = owner_.playerShip.body.positionX - finishMarker.positionX;
				float yDist = owner_.playerShip.body.positionY - finishMarker.positionY;
				// 784 is 28 squared, a 28-unit radius around the finish marker.
				if (xDist * xDist + yDist * yDist < 784.0f) {
					boolean destroyedAllDrones = true;
					for (int i = 0; i < droneSprites_.size(); ++i) {
						// A null flag counts as not set; reaching the finish with any drone unset
						// does nothing, and the clock keeps running.
						if (droneFlags[i] == null || !droneFlags[i]) {
							destroyedAllDrones = false;
						}
					}
					if (destroyedAllDrones) {
						// A run of exactly 140000 takes the failure branch.
						if ((int) elapsed < 140000) {
							if (parentMission_ != null && parentMission_.systemId != 0) {
								DialogMessage[] dialogLines = new DialogMessage[1];
								dialogLines[0] = new DialogMessage();
								dialogLines[0].title = GameController.resources.activity.getString(R.string.storymission12_traininginstructions_title);
								dialogLines[0].text = GameController.resources.activity.getString(R.string.storymission12_traininginstructions_successful, elapsedString);
								dialogLines[0].positiveLabel = GameController.resources.activity.getString(R.string.ui_buttontext_continue);
								dialogLines[0].kind = 1;
								clickHandler.show(dialogLines, null);
								// Zeroing systemId makes later runs skip both the dialogs and this
								// report for as long as it stays 0.
								parentMission_.systemId = 0;
								parentMission_.notifyDone(owner_);
							}
							reset();
							phase = 1;
						} else {
							if (parentMission_ != null && parentMission_.systemId != 0) {
								DialogMessage[] dialogLines = new DialogMessage[1];
								dialogLines[0] = new DialogMessage();
								dialogLines[0].title = GameController.resources.activity.getString(R.string.storymission12_traininginstructions_title);
								dialogLines[0].text = GameController.resources.activity.getString(R.string.storymission12_traininginstructions_failure, elapsedString);
								dialogLines[0].negativeLabel = GameController.resources.activity.getString(R.string.ui_buttontext_continue);
								dialogLines[0].buttonMode = 1;
								dialogLines[0].kind = 1;
								clickHandler.show(dialogLines, null);
							}
							reset();
							phase = 1;
						}
					}
				}
			}
		}
	}

	/**
	 * Restores the unstarted look and clears the time and the drone flags; phase and timeLeft are
	 * left alone, so each caller sets phase itself. droneFlags needs at least as many slots as
	 * droneSprites.
	 */
	public void reset() {
		ArrayList droneSprites = this.droneSprites;
		elapsed = 0;
		startMarker.setTexture(GameController.resources.ui.findSlot(R.drawable.race_marker_red_start));
		finishMarker.setTexture(GameController.resources.ui.findSlot(R.drawable.race_marker_red));
		for (int i = 0; i < droneSprites.size(); ++i) {
			((SpriteNode)droneSprites.get(i)).setTexture(GameController.resources.ui.findSlot(R.drawable.target_practice_drone_red));
			droneFlags[i] = false;
		}
	}
}

package unnamed;

/**
 * Shows the three most recent messages as rows of (marker + label) that fade
 * out over five seconds; a new message pushes the oldest row out. Fading
 * pauses while the game clock is paused.
 */
public final class MessageTicker implements TimeListener {
	public String[] names;
	public int[] timers;
	public SpriteNode[] markers;
	public TextSprite[] labels;
	/** Vertical distance between rows. */
	public float rowSpacing;
	/** Height of the first row. */
	public float topY;
	/** Marker colours, indexed by severity. */
	public int[] ids;

	@Override
	public final void onTime(long dt) {
		TextSprite[] labels = this.labels;
		SpriteNode[] pulse = this.markers;
		boolean paused = GameController.resources.clock.paused;
		for (int i = 0; i < 3; ++i) {
			if (!paused) {
				// Timers count down to zero and are clamped there, so alpha never goes negative.
				if (this.timers[i] > 0 && (this.timers[i] = (int)(this.timers[i] - dt)) < 0) {
					this.timers[i] = 0;
				}
				// Alpha falls linearly from 1 at 5000 ms. Markers stay at 60% of the label's
				// alpha; for example, 2500 ms left gives 0.5 and 0.3.
				float alpha = (float)this.timers[i] / 5000.0f;
				pulse[i].alpha = alpha * 0.6f;
				labels[i].alpha = 1.0f * alpha;
			}
			// Sprites still update while paused, holding their current alpha.
			pulse[i].onTime(dt);
			labels[i].onTime(dt);
		}
	}

	/** Appends a new message, scrolling the oldest off. */
	public final void pushMessage(int severity, String text) {
		SpriteNode[] markers = this.markers;
		TextSprite[] labels = this.labels;
		String[] names = this.names;
		// Rows 1 and 2 shift up to rows 0 and 1. Row 2 then takes the new message with the full
		// 5000 ms.
		for (int i = 1; i < 3; ++i) {
			this.timers[i - 1] = this.timers[i];
			names[i - 1] = names[i];
			labels[i - 1].setText(names[i - 1]);
			markers[i - 1].color = markers[i].color;
		}
		this.timers[2] = 5000;
		names[2] = text;
		labels[2].setText(text);
		// severity indexes ids directly, so it must be less than the length of ids.
		markers[2].color = this.ids[severity];
		GameController.resources.dialogs.playSound(SoundManager.alarm1);
	}
}

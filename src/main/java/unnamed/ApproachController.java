/*
 * Slides sprite2, sprite3 and marker together along x: phase 0 eases them to half the game width,
 * phase 1 waits for timer to go negative, phase 2 pushes them off to the right, and phase 3
 * freezes everything and makes isActive true.
 */
package unnamed;

public final class ApproachController implements Activatable {
	public SpriteNode sprite1;
	public SpriteNode sprite2;
	public SpriteNode sprite3;
	public TextSprite marker;
	public int phase;
	public int timer;

	@Override
	public final void onTime(long elapsedTime) {
		TextSprite marker = this.marker;
		SpriteNode sprite2 = this.sprite2;
		SpriteNode sprite3 = this.sprite3;
		if (phase != 3) {
			sprite3.onTime(elapsedTime);
			sprite2.onTime(elapsedTime);
			sprite1.onTime(elapsedTime);
			marker.onTime(elapsedTime);
			float targetX = GameController.resources.gameState.width / 2.0f;
			int currentPhase = phase;
			float deltaX = 0.0f;
			if (currentPhase == 0) {
				float deltaX1 = sprite2.positionX;
				// The gap shrinks 5% per call; with targetX 400 and x 300, x becomes 305, and a
				// gap under 0.25 snaps onto targetX.
				deltaX1 = (targetX - deltaX1) * 0.95f;
				if (deltaX1 < 0.25) {
					phase = 1;
				} else {
					deltaX = deltaX1;
				}
				deltaX = targetX - deltaX;
				sprite2.positionX = deltaX;
				sprite3.positionX = deltaX;
				marker.positionX = deltaX;
				return;
			} else if (currentPhase != 1) {
				float deltaX1 = sprite2.positionX;
				deltaX1 = (deltaX1 - targetX) * 1.05f;
				if (deltaX1 > 1600.0f) {
					phase = 3;
				} else {
					deltaX = deltaX1;
				}
				deltaX = targetX + deltaX;
				sprite2.positionX = deltaX;
				sprite3.positionX = deltaX;
				marker.positionX = deltaX;
				return;
			} else {
				timer = (int) (timer - elapsedTime);
				if (timer < 0) {
					phase = 2;
					// The nudge gives phase 2 a nonzero offset to multiply by 1.05.
					sprite2.positionX += 3.0f;
					sprite3.positionX += 3.0f;
					marker.positionX += 3.0f;
				}
			}
		}
	}

	@Override
	public final boolean isActive() {
		return phase == 3;
	}
}

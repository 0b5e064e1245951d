/*
 * Hit-tests a new pointer against a box centred on the sprite, with half-widths scale and scaleY
 * in scaled screen units. A hit records that pointer's id and start point. onTouch then reacts
 * only to events that still carry that pointer, making the sprite fully opaque and clearing the
 * grab flags.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Touch control that grabs a pointer landing on its sprite and releases it on touch up.
 */

public final class SlideTouchHandler extends TouchSlider {
	public float lastY;
	public float lastX;
	public float startY;
	public float startX;
	/**
	 * Set by tryGrab and cleared by onTouch.
	 */
	public boolean active2;
	public boolean wasPressedBefore;
	public boolean wasPressed;
	
	@Override
	public final synchronized boolean onTouch(float x, float y, int pointerIndex, MotionEvent event) {
		// findPointerIndex gives -1 when the id is not in the event, so it never matches a valid
		// pointerIndex.
		if (pointerIndex == event.findPointerIndex(pointerId)) {			
			sprite.alpha = 1f;  
			active = true;
			// Keeps the previous value of wasPressed before clearing it.
			wasPressedBefore = wasPressed;
			wasPressed = false;
			active2 = false;
			return true;
		}
		return false;
	}
	
	@Override
	public final boolean tryGrab(float scaleX, float scaleY, int pointerIndex, MotionEvent event) {
		// The Y test goes through UiHelpers.touchYOffset with the game height instead of scaling
		// getY directly.
		boolean hit = (event.getX(pointerIndex) * scaleX > sprite.positionX - sprite.scale) 
		&& (event.getX(pointerIndex) * scaleX < sprite.positionX + sprite.scale)
		&& (UiHelpers.touchYOffset(scaleY, GameController.resources.gameState.height, pointerIndex, event) > sprite.positionY - sprite.scaleY)
		&& (UiHelpers.touchYOffset(scaleY, GameController.resources.gameState.height, pointerIndex, event) < sprite.positionY + sprite.scaleY);
		if (hit) {
			sprite.alpha = 1f;
			pointerId = event.getPointerId(pointerIndex);
			startX =  event.getX(pointerIndex) * scaleX;
			startY =  UiHelpers.touchYOffset(scaleY, GameController.resources.gameState.height, pointerIndex, event);
			active2 = true;
			wasPressedBefore = false;
			return true;
		}
		return false;
	}
}

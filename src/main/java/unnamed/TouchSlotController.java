/*
 * Handles taps and layout for TargetLock sections arranged in two columns at the right edge of the
 * playfield. onTouchUp selects the section under a release of the tracked pointer that was not a
 * drag. layoutSections stacks the sections two per row, moving down in value from
 * gameState.height, and moves each section's history sprites along with it.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Target lock slot controller. Picks the tapped slot from the two right-edge columns
 * and lays the slots out upwards from the bottom of the screen.
 */
public final class TouchSlotController extends ScrollableSections {
    /**
     * Acts only when actionMask equals the index of the tracked pointer. It then clears the drag
     * state and pointerId and returns true whether or not a section was hit; otherwise it returns
     * false and changes nothing.
     */
    @Override
    public final boolean onTouchUp(float leftOffset, float buttonRightY, int actionMask, MotionEvent event) {
        int pointerIndex = event.findPointerIndex(this.pointerId);
        if (actionMask == pointerIndex) {
            if (this.dragging) {
                if (!this.dragged) {
                    float touchX = event.getX(actionMask) * leftOffset;
                    GameContext gameContext = GameController.resources;
                    float topHudHeight = gameContext.gameState.height;
                    float playfieldWidth = gameContext.gameState.width;
                    float touchY = UiHelpers.touchYOffset(buttonRightY, topHudHeight, actionMask, event);
                    float leftColumnRight = playfieldWidth - this.sideWidth;
                    float sideDividerX = playfieldWidth - sideWidth / 2.0F;
                    // Only the side strip counts. Even-indexed sections occupy the half up to
                    // sideDividerX and odd ones the half from it. A section is hit when touchY
                    // lies strictly within posY of its posX, for example between 650 and 750 for
                    // posX 700 and posY 50, and a later match overrides an earlier one.
                    if (touchX > leftColumnRight) {
                        for (int i = 0; i < this.sections.size(); ++i) {
                            if (i % 2 == 0) {
                                if (touchX > sideDividerX) continue;
                            } else if (touchX < sideDividerX) continue;

                            TargetLock targetLock = (TargetLock) this.sections.get(i);
                            if (touchY > targetLock.posX - targetLock.posY &&
                                    touchY < targetLock.posX + targetLock.posY) {
                                this.selectedSection = targetLock;
                            }
                        }
                    }
                }
            }

            this.dragging = false;
            this.dragged = false;
            this.pointerId = -1;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rows pair sections 2k and 2k+1. start drops by the even section's posY before it is placed
     * and by the odd one's posY after, and both take the row value start + scrollOffset. For
     * example, with height 800 and posY 50 throughout, sections 0 and 1 sit at 750 and sections 2
     * and 3 at 650.
     */
    @Override
    public final void layoutSections() {
        if (this.sections.size() != 0) {
            float topHudHeight = GameController.resources.gameState.height;
            float start = topHudHeight;

            for (int i = 0; i < this.sections.size(); ++i) {
                TargetLock targetLock = (TargetLock) this.sections.get(i);
                int pos = i % 2;
                if (pos == 0) {
                    start -= targetLock.posY;
                }

                float orgPos = targetLock.posX;
                ArrayList p = targetLock.history;
                targetLock.posX = start + this.scrollOffset;

                // Each history sprite is shifted by the change in posX, so it keeps its offset
                // from its section.
                for (int j = 0; j < p.size(); ++j) {
                    ((SpriteNode) p.get(j)).positionY -= orgPos;
                    ((SpriteNode) p.get(j)).positionY += targetLock.posX;
                }

                if (pos == 1) {
                    start -= targetLock.posY;
                }
            }

        }
    }
}

package unnamed;

import android.graphics.PointF;
import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedList;

// Main game loop
public final class GameLoop implements Runnable {
    /**
     * Queue of screens with the current one at the head: pushState and replaceState add at the
     * front, and popState removes from the front.
     */
    public LinkedList advanceQueue;
    public GlRenderer renderer;
    public long lastFrameTime;
    public boolean running;
    public boolean paused;
    public Screen currentState;

    // ===== Main game loop =====

    // Runs frames: advance game time, update the current screen and hand the frame to the renderer
    @Override
    public final void run() {
        ScreenSize cj;
        GlRenderer tc;
        ViewBounds s;
        SpeedController dk;
        PointF ce;

        // Set up game state/listeners
        GameDatabase.act = GameController.resources.activity;
        GameDatabase.getInstance();
        this.renderer.running = true;

        // Main loop
        while (this.running) {
            // One timestamp per iteration. It measures the gap since the last processed frame and
            // becomes the next lastFrameTime.
            long l = SystemClock.uptimeMillis();
            GameContext gameContext = GameController.resources;
            gameContext.clock.time = l;
            // Until a frame is processed, l2 is the gap since the last processed frame. After
            // processing, it is reused as the time that frame took, so the sleep below pads either
            // case toward 16 ms.
            long l2 = l - this.lastFrameTime;

            // Only update once more than 12ms have passed since the last frame
            if (l2 <= 12) {
                // Do not update this frame
            } else {
                // Update bounds sizes
                s = gameContext.assets;
                cj = gameContext.gameState;
                // width and height hold the screen size in pixels, copied from the renderer at the
                // end of the previous frame. Example: a 1280-pixel width with spacing 2 gives
                // halfWidth 320.
                float f = (float) (cj.width) / 2.0f;
                float f2 = s.spacing;
                s.halfWidth = f / f2;
                s.halfHeight = ((float) (cj.height) / 2.0f) / f2;

                // Time-based updates
                dk = gameContext.clock;
                long scaledTime = (long) (dk.timeScale * (float) l2);
                // Adds this frame's rate in frames per second; a 20 ms scaled frame adds 50. Every
                // third frame the sum is averaged.
                dk.frameCounter += (int) (1000.0f / scaledTime);
                if (++dk.frameCount >= 3) {
                    dk.frameCount = 0;
                    if ((dk.frameCounter = dk.frameCounter / 3) == 0) {
                        // A zero average falls back to 30, so frameTime never divides by zero.
                        // Example: an average of 50 gives frameTime 0.02.
                        dk.frameCounter = 30;
                    }
                    dk.frameTime = 1.0f / (float) dk.frameCounter;
                    dk.frameCounter = 0;
                }

                // Advance the in-game clock unless paused
                if (!dk.paused) {
                    // At most one game second is counted per frame. Any surplus over 2000 ms
                    // carries over, so second runs 1..30 and cycle runs 1..12.
                    if ((dk.accumMs = (int) (dk.accumMs + scaledTime)) > 2000) {
                        dk.second++;
                        dk.accumMs = dk.accumMs - 2000;
                    }
                    if (dk.second > 30) {
                        dk.second = 1;
                        dk.cycle++;
                    }
                    if (dk.cycle > 12) {
                        dk.cycle = 1;
                    }
                }

                // Update logic
                if (!this.paused && this.currentState != null) {
                    // Pausing stops only the screen update. The clocks still advance and a frame
                    // is still handed to the renderer.
                    this.currentState.update(scaledTime);
                }

                // ==== Present/transfer render queue ====
                cj = gameContext.gameState;
                tc = this.renderer;
                s = gameContext.assets;
                ce = s.center;
                float spacing = s.spacing;

                // Wait up to 250ms for the renderer to take the previous frame
                synchronized (tc.lock) {
                    // Waits only if the renderer has not taken the previous frame. It stops early
                    // once the renderer clears frameReady, stops running or finishes.
                    // Interruptions are ignored until the 250 ms since waitStart have passed.
                    if (tc.frameReady) {
                        long waitStart = System.currentTimeMillis();
                        do {
                            if (!tc.frameReady || !tc.running || tc.finished) break;
                            try {
                                tc.lock.wait(250L);
                            }
                            catch (InterruptedException interruptedException) {}
                        } while (System.currentTimeMillis() - waitStart <= 250L);
                    }
                }

                // Swap render state slots
                DrawQueue[] renderStateArray = (DrawQueue[]) cj.table;
                // table holds two DrawQueues. The one at slot is sent this frame, and slot then
                // flips between 0 and 1.
                int readSlot = cj.slot;
                DrawQueue state = renderStateArray[readSlot];

                // Flip read slot (0 xor 1)
                cj.slot = 1 - readSlot;

                // Transfer data to renderer
                tc.submitFrame(cj, ce, state, spacing, cj.weight);

                // Reset the other render state for reuse
                DrawQueue renderState = ((DrawQueue[]) cj.table)[cj.slot];
                // Clears the queue at the new slot: its 30 buckets and the sentinel list.
                for (int i = 0; i < 30; i++) {
                    ((DrawLink[]) renderState.buckets)[i].next = null;
                }
                ((DrawLink) renderState.sentinel).next = null;
                renderState.frameId = -9999;

                // Take over the renderer's screen dimensions
                cj.width = tc.screenWidth;
                cj.height = tc.screenHeight;

                // Update last-frame timestamp
                this.lastFrameTime = l;
                l2 = SystemClock.uptimeMillis() - l;
            }

            // ==== End-of-frame: frame timing ====
            if (l2 < 16L) {
                try {
                    // If the sleep is interrupted, the frame simply ends early.
                    Thread.sleep(16L - l2);
                } catch (InterruptedException e) {
                }
            }
        }

        // Lifecycle
        Log.e("ZEDRIC", "ZEDRIC THREAD RUN ENDED");
    }

    // Remove the current screen and activate the next one in the queue
    public final void popState() {
        LinkedList target = this.advanceQueue;
        Screen popped = (Screen) target.poll();
        // The removed head gets onExit and the new head gets onReturn. When the queue becomes
        // empty, currentState is null.
        if (popped != null) {
            popped.onExit();
        }
        if (target.size() > 0) {
            this.currentState = (Screen) target.getFirst();
            this.currentState.onReturn();
            return;
        }
        this.currentState = null;
    }

    // Leave the current screen, then add and enter the new one
    public final void pushState(Screen newState) {
        if (newState == null) {
            // A null screen is ignored, so the current screen is not left.
            return;
        }
        if (this.currentState != null) {
            this.currentState.onLeave();
        }
        this.advanceQueue.addFirst(newState);
        newState.onEnter();
        this.currentState = newState;
    }

    // Replace the current screen with the new one
    public final void replaceState(Screen newState) {
        // Pop current
        LinkedList target = this.advanceQueue;
        // The head is removed before the null check, so a null argument still drops it from the
        // queue.
        Screen popped = (Screen) target.poll();
        if (popped != null) {
            popped.onExit();
        }
        // Push new
        if (newState == null) {
            return;
        }
        target.addFirst(newState);
        newState.onEnter();
        this.currentState = newState;
    }
}

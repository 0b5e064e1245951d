package unnamed;

/**
 * The game clock: the speed factor, the measured frame time and the in-game calendar that
 * GameLoop advances every frame.
 */
public final class SpeedController {
    /** Seconds one frame takes at the current speed (1/60 at start). */
    public float frameTime;
    /** Game speed: scaled frame time = timeScale × real frame time. */
    public float timeScale;
    /** Stops the in-game calendar (second/cycle). */
    public boolean paused;
    public boolean fixedStep;
    public int tickCount;
    public int stepsPerFrame;
    public int framesPerStep;
    /** Sum of the frame rates of the last frames and their number, averaged every third frame. */
    public int frameCounter;
    public int frameCount;
    /** In-game calendar: milliseconds into the second, second 1..30 and cycle 1..12. */
    public int accumMs;
    public int second;
    public int cycle;
    /** Uptime of the current frame in milliseconds. */
    public long time;
}

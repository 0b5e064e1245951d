/*
 * A 2D position paired with a TrainingRaceMission reference.
 */
package unnamed;

public final class PathPoint {
    public float posX;
    public float posY;
    public TrainingRaceMission target;
}

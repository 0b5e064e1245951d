package unnamed;

/** The player's station kit: carried until it is deployed as the player station. */
public class StationKit {
    public boolean deployed;
}

package unnamed;

import java.util.ArrayList;

/**
 * One cell of SpatialGrid: the ships standing in it.
 */
public final class GridCell {
    public ArrayList items;
}

package unnamed;

import java.util.ArrayList;

/** One star system's marker on the galaxy map (StarMapScreen): its sprites, label and route links. */
public final class RouteNode {
    public SectorInfo system;
    /** RouteLinks to the neighbouring systems. */
    public ArrayList links;
    public SpriteNode systemSprite;
    public SpriteNode selectedBox;
    public SpriteNode missionArrow;
    public SpriteNode magnifier;
    /** Optional sprite that follows the marker, e.g. the Kalo jump mark set by MapScreen. */
    public SpriteNode extraSprite;
    public TextSprite nameLabel;
}

package unnamed;

/** An item of the catalogue: a trade commodity, a ship upgrade or a weapon offered for sale. */
public class ShopItem {
    public int id;
    public String name;
    public String description;
    public int price;
    // tons of cargo space one unit takes (for upgrades also the mass they add)
    public int mass;
    public int category;
    public int tier;
    public int iconSize;
    public Texture texture;
    public float[] uvs;
    public int sortIndex;
}

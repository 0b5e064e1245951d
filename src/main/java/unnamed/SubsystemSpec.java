package unnamed;

/** The definition of a ship subsystem kind (engine, hull, power plant, shield, thruster, weapons): its id, texts and price weight. */
public class SubsystemSpec {
    public int id;
    public String name;
    public String description;
    // multiplies the subsystem's price
    public float weight = 1.0f;
    public int category;
    public int tier;
}

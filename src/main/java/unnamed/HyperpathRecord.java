package unnamed;

/** One row of the Hyperpath table: a jump route linking two star systems (by gameid) both ways. */
public class HyperpathRecord {
    public int id = -1;
    public int firstSystem;
    public int secondSystem;
}

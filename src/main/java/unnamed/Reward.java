/*
 * Holds a shop item reward with its label, count and level.
 */
package unnamed;

public final class Reward {

	public ShopItem item;
	public String label = "";

	public int count;
	public int level;
}

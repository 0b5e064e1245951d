/*
 * Holds grid width and height, seven slot targets starting at -1, positions and a queue.
 */
package unnamed;

public final class FleetLayout {

	public final int width, height;

	public final int[] slotTargets = {-1,-1,-1,-1,-1,-1,-1};

	public int positions[];

	public int queue[] = new int[0];

	public FleetLayout(int w, int h) {
		
		width = w;
		height = h;
	}
}

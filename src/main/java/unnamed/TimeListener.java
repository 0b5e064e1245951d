/*
 * Callback that receives a time value as a long.
 */
package unnamed;

public interface TimeListener {

	public void onTime(long now);
}

/*
 * Callback whose single method receives a ShipEntity on each update.
 */
package unnamed;

public interface RosterListener {
    public void onUpdate(ShipEntity response);
}

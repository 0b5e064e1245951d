/*
 * Callback that takes a CargoPickup through onEvent, with its parameter named justEnded.
 */
package unnamed;

public interface Listener {
    void onEvent(CargoPickup justEnded);
}

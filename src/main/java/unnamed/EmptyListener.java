/*
 * EventListener whose onEvent ignores every event, for places that need a listener object.
 */
package unnamed;

public final class EmptyListener implements EventListener {
    @Override
    public final void onEvent(Event event) {
        // intentionally empty
    }
}

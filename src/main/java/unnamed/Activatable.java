/*
 * Adds an active-state query to the time-listener callback contract.
 */
package unnamed;

public interface Activatable extends TimeListener {
    boolean isActive();
}

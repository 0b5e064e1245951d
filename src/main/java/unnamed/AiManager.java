package unnamed;

import java.util.ArrayList;

/**
 * The scene's AI sessions: new ones wait in pending and join active on the next frame; a done
 * session leaves active.
 */
public final class AiManager {
    public ArrayList active;
    public ArrayList pending;

    public AiManager() {
        this.active = new ArrayList();
        this.pending = new ArrayList();
    }

	/**
	 * Scans from the last index down and stops at the first AiController whose ship is this ship.
	 * The ship's ownerSession is cleared only when a match is found. If no entry matches, neither
	 * the list nor the ship is touched.
	 */
	public void detach(final ShipEntity ship)
	{
		final ArrayList list = (ArrayList) active;
		final int n = list.size() - 1;
		// Returning right after the removal means no index is read after the list has shifted.
		for(int i = n ; i >= 0 ; --i)
		{
			final AiController s1 = (AiController) list.get(i);
			if (s1.ship == ship)
			{
				list.remove(i);
				// Done only after the removal, so a ship whose session is cleared is no longer in
				// the list.
				ship.ownerSession = null;
				return;
			}
		}
	}
}

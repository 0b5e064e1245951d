/*
 * Keeps one hostile escort ship alive for an active site mission and tracks it with a marker. Each
 * tick while the site is active, a live escort has the marker follow it. Otherwise a countdown
 * runs, and when it drops below zero a new ship is built at the origin mission's stored position,
 * spawned for faction slot 2 with a random offset, and stored on the site so later ticks follow
 * it. While the site is inactive nothing runs, not even the countdown.
 */
package unnamed;

public final class EnemySpawner implements TimeListener {
    /** Marker kept over the escort ship while it is active. */
    public final SpriteNode markerPos;
    public final AtlasMission origin;
    public final AtlasMission site;
    public final GalacticGameScene state;
    /** Timer for the enemy spawner. */
    public int timer;

    public EnemySpawner(AtlasMission origin, AtlasMission site, SpriteNode markerPos, GalacticGameScene state) {
        this.origin = origin;
        this.site = site;
        this.markerPos = markerPos;
        this.state = state;
        // onTime checks for -277 and swaps it for a random 0 to 9999 ms delay on the first tick
        // the site is active.
        this.timer = -277;
    }

    @Override
    public final void onTime(long deltaMs) {
        AtlasMission site = this.site;
        if (site.active) {
            if (this.timer == -277) this.timer = GameUtil.random.nextInt(10000);
            ShipEntity ship = site.escortShip;
            if (ship != null && ship.active) {
                // The marker tracks the escort's body, shifted by 32 on both axes.
                this.markerPos.positionX = ship.body.positionX +32.0F;
                this.markerPos.positionY = ship.body.positionY +32.0F;
                this.markerPos.onTime(deltaMs);
            } else {
                if (ship != null) {
                    // This is called on every tick the stored escort stays inactive, until a
                    // replacement is assigned.
                    ship.game.spawner.refreshEntity(ship);
                }
                this.timer = (int)(this.timer - deltaMs);
                if (this.timer < 0) {
                    // After each spawn the next delay is drawn again, from 8000 to 27999 ms.
                    this.timer = GameUtil.random.nextInt(20000) +8000;
                    float childX;
                    float childY;
                    float d2;
                    // pick a spawn offset between 3000 and 4000 units away
                    do {
                        childX = (float)(GameUtil.random.nextInt(10000) -5000);
                        childY = (float)(GameUtil.random.nextInt(10000) -5000);
                        d2 = childX * childX + childY * childY;
                    } while (!(d2 > 9000000.0f) || !(d2 < 16000000.0f));
                    ship = new ShipEntity(this.origin.progressTracker, this.state);
                    ship.body.positionX = this.origin.rewardBonus;
                    ship.body.positionY = this.origin.targetEventId;
                    FleetFactory factory = this.state.entityFactory;
                    Faction agressors = this.state.playerState.factions[2];
                    factory.spawnShip(ship, agressors, this.state, childX, childY, true, 400, true);
                    // The site is added as a listener and becomes the escort's owner, so the next
                    // tick takes the marker-following branch.
                    ship.listeners.add(site);
                    site.escortShip = ship;
                }
            }
        }
    }
}

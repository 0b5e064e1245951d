package unnamed;

/**
 * Updates the weapon mount sprites each tick and moves the aim sprite onto the selected mount.
 */
public final class WeaponMount implements TimeListener {
    public boolean isAiming;

    public GalacticGameScene game;

    public SpriteNode[] mountPoints;

    public boolean hasTarget;

    public float minRange;
    public float maxRange;
    public float preferredRange;

    public int mountStyle;
    public int activeMount; // Which mount is currently selected
    public int aimTimer;
    public float aimSpeed;

    public SpriteNode restPoint;
    public SpriteNode aimPoint;

    @Override
    public final void onTime(long elapsed) {
        SpriteNode[] mounts;
        mounts = mountPoints;

        if (game.playerShip.weaponsReady) {
            // The rest sprite updates whenever weapons are ready, even while not aiming.
            restPoint.onTime(elapsed);
        }

        if (!isAiming) {
            return;

        }
        // Exactly four mounts are updated, so mountPoints needs at least 4 entries and activeMount
        // must index one of them.
        for (int mountIndex = 0; mountIndex < 4; mountIndex++) {
            mounts[mountIndex].onTime(elapsed);

        }

        // The aim sprite follows the active mount
        SpriteNode aimed = this.aimPoint;
        SpriteNode target = mounts[activeMount];
        // The position is copied after the mounts update, so the aim sprite uses this tick's mount
        // position.
        aimed.positionX = target.positionX;
        aimed.positionY = target.positionY;
        aimed.onTime(elapsed);

    }

}

package unnamed;

/**
 * The four-slot weapon selector: dragging up from the centre ring shows the slots, the confirm
 * sprite follows the hovered slot, and the current sprite shows the selected weapon.
 */
public final class WeaponMount implements TimeListener {
    public boolean dragging;

    public GalacticGameScene scene;

    public SpriteNode[] slotSprites;

    public boolean changed;

    public float startY;
    public float radius;
    public float slotWidth;

    public int selected;
    public int hovered; // The slot under the finger while dragging
    public int pointerId;
    public float iconSize;

    public SpriteNode currentSprite;
    public SpriteNode confirmSprite;

    @Override
    public final void onTime(long elapsed) {
        SpriteNode[] mounts;
        mounts = slotSprites;

        if (scene.playerShip.ai.entities.length > 0) {
            // The current sprite updates whenever the ship has weapons, even while not dragging.
            currentSprite.onTime(elapsed);
        }

        if (!dragging) {
            return;

        }
        // Exactly four slots are updated, so slotSprites needs at least 4 entries and hovered
        // must index one of them.
        for (int mountIndex = 0; mountIndex < 4; mountIndex++) {
            mounts[mountIndex].onTime(elapsed);

        }

        // The confirm sprite follows the hovered slot
        SpriteNode aimed = this.confirmSprite;
        SpriteNode target = mounts[hovered];
        // The position is copied after the mounts update, so the aim sprite uses this tick's mount
        // position.
        aimed.positionX = target.positionX;
        aimed.positionY = target.positionY;
        aimed.onTime(elapsed);

    }

}

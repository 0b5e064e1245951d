/*
 * Runs after the superclass apply and writes each enabled texture into slots 1 to 4 of the target
 * sprite, then sets the sprite's tint from sharedLevel.
 */
package unnamed;

/** Applies up to four texture slots and a tint to a {@link TexturedSprite}. */
public final class UpgradeSettings extends DeferredUpdate {
    public Texture firstModule;
    public Texture secondModule;
    public Texture thirdModule;
    public Texture fourthModule;

    /** Whether the matching slot is replaced. */
    public boolean hasFirst;
    public boolean hasSecond;
    public boolean hasThird;
    public boolean hasFourth;

    /**
     * Copied into tint on every apply, even when no slot flag is set.
     */
    public int sharedLevel;

    @Override
    public final void apply() {
        super.apply();
        // target must be a TexturedSprite, or this cast throws.
        TexturedSprite texturedSprite = (TexturedSprite) this.target;
        if (this.hasFirst) {
            texturedSprite.setTexture(this.firstModule, 1);
        }
        if (this.hasSecond) {
            texturedSprite.setTexture(this.secondModule, 2);
        }
        if (this.hasThird) {
            texturedSprite.setTexture(this.thirdModule, 3);
        }
        if (this.hasFourth) {
            texturedSprite.setTexture(this.fourthModule, 4);
        }
        texturedSprite.tint = this.sharedLevel;
    }
}

/*
 * Fans one time tick out to three listeners in a fixed order: first text sprite, then sprite node,
 * then second text sprite.
 */
package unnamed;

public final class CompositeUpdater implements TimeListener {
   public TextSprite firstUpdater;
   public SpriteNode sprite;
   public TextSprite secondUpdater;

   @Override
   public final void onTime(long elapsed) {
      this.firstUpdater.onTime(elapsed);
      this.sprite.onTime(elapsed);
      this.secondUpdater.onTime(elapsed);
   }
}

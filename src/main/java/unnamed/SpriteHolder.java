/*
 * Time listener that advances its sprite and text effect together, but only while active is set.
 */
package unnamed;

public final class SpriteHolder implements TimeListener
{
	// fields:
	public SpriteNode sprite;
	public TextSprite effect;
	public Texture texture;
	public boolean active;
	public Texture highlightTexture;
	public boolean visible;
	
	@Override
	public final void onTime(final long dt)
	{
		// update time:
		if(active)
		{
			// When active, both sprite and effect must be non-null, since each is ticked with the
			// same dt.
			sprite.onTime(dt);
			effect.onTime(dt);
		}
	}
}

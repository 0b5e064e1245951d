/*
 * Each tick, queues a draw for this node by filling one slot from a shared pool of sprites and
 * inserting it into the scene at its layer. setTargets stores three textures and sets dirty flag
 * 8, and the next drawn tick copies the four targets onto the pooled sprite. Because dirtyFlags is
 * then cleared, later ticks mark all four targets as absent until setTargets runs again.
 */
package unnamed;

public final class ShotEmitter extends SpriteNode
{
	public Texture firstTarget;
	public Texture secondTarget;
	public Texture thirdTarget;
	public Texture fourthTarget;
	public int priority;

	@Override
	public final void onTime( long timespan )
	{
		// alwaysVisible skips the asset visibility test; the result is stored in visibleLast even
		// when nothing is drawn.
		boolean visible = alwaysVisible ? true : GameController.resources.assets.isVisible( this );

		visibleLast = visible;

		if ((visible || forceDraw) && alpha != 0.0f && enabled)
		{
			// take the next sprite from the pool, wrapping around after 256 entries
			final UpgradeSettings[] sprites = (UpgradeSettings[])TexturedSprite.pool2.items;
			// The cursor moves before use, so a slot is filled again after 256 further draws by
			// any caller.
			if (++TexturedSprite.pool2.cursor >= 256) TexturedSprite.pool2.cursor = 0;
			final UpgradeSettings workingSprite = sprites[TexturedSprite.pool2.cursor];

			workingSprite.bind( this.params );

			copyTo( workingSprite );

			// flag 8: the targets have been set
			if ((dirtyFlags & 8) == 8)
			{
				workingSprite.firstModule = firstTarget;
				workingSprite.secondModule = secondTarget;
				workingSprite.thirdModule = thirdTarget;
				workingSprite.fourthModule = fourthTarget;
				workingSprite.hasFirst = true;
				workingSprite.hasSecond = true;
				workingSprite.hasThird = true;
				workingSprite.hasFourth = true;
			}
			else
			{
				workingSprite.hasFirst = false;
				workingSprite.hasSecond = false;
				workingSprite.hasThird = false;
				workingSprite.hasFourth = false;
			}

			workingSprite.sharedLevel = priority;
			workingSprite.visible = visible;

			dirtyFlags = 0;

			GameController.resources.gameState.insert( workingSprite, layer );
		}
	}

	public final void setTargets( final Texture first, final Texture second, final Texture third )
	{
		firstTarget = first;
		secondTarget = second;
		thirdTarget = third;
		fourthTarget = null;

		this.dirtyFlags |= 8;
	}

	public ShotEmitter( final Sprite3 sprite, final int layer )
	{
		super( sprite, layer );
	}
}

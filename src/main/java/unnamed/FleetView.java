/*
 * Lays out three fleet slot sprites in a shallow arch around the screen centre, plus one marker
 * sprite that follows the slot named by activeIndex. onTime does nothing while visible is false;
 * otherwise it advances each slot, moves the marker onto the active slot, then advances the
 * marker. updateTextures picks each slot's texture from the bits of gameState.rank, so it must be
 * called again whenever rank changes.
 */
package unnamed;

public final class FleetView implements TimeListener {
	public final SpriteNode extraSprite;
	public final SpriteNode[] sprites;
	public final float halfWidth;
	public final float spacing;
	public float spriteSize;
	public final Texture normalTexture;
	public final Texture highlightTexture;
	public final GalacticGameScene game;
	public boolean visible;

	public FleetView(final GalacticGameScene g) {
		spriteSize = 32f;
		visible = false;
		lastIndex = -1;
		flashing = false;
		activeIndex = 0;
		game = g;

		sprites = new SpriteNode[3];

		final GameContext ctx = GameController.resources;
		// All sizes scale with missions.scaleX. For example, scaleX 100 gives halfWidth 50,
		// spriteSize 20 and spacing 70.
		float sz = ctx.missions.scaleX;
		float cw = ctx.gameState.width;

		halfWidth = sz * 0.5f;
		spriteSize = sz * 0.2f;
		float centerposx = cw / 2f;

		spacing = sz * 0.7f;
		normalTexture = ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.fleetmanagement1);
		highlightTexture = ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.fleetmanagement2);

		// Starting one spacing left of centre places the slots at centre minus spacing, centre,
		// and centre plus spacing.
		float xpos = centerposx - spacing * 1;

		for(int i=0; i<3; i++) {
			float ch = ctx.gameState.height;
			float ypos = ch * 0.2f;
			// The two outer slots sit at 30% of screen height and the middle one at 20%, which
			// forms the arch.
			if(i == 0 || i == 2) ypos = ch * 0.3f;

			Sprite3 entry = new Sprite3(true, xpos, ypos, spriteSize, spriteSize, 3990f, 1, 0.7f, true, true);
			entry.setTexture(normalTexture);
			float[] coords = new float[12];
			// Slot i uses tile i of a 256-pixel texture with 128-pixel tiles, two per row: tile 0
			// at (0,0), tile 1 at (0.5,0) and tile 2 at (0,0.5).
			GameUtil.fillTileUvsRows(i, 256, 128, coords);
			entry.setTexCoords(coords);

			// Only child 14 of each Sprite3 is stored, and later texture swaps and onTime calls go
			// to that node.
			sprites[i] = entry.getChild(14);
			xpos += spacing;
		}

		// The marker starts off-screen at (-100,-100) and uses tile 3, at u 0.5 and v 0.5. onTime
		// repositions it before it is advanced.
		Sprite3 highlight = new Sprite3(true, -100f, -100f, spriteSize, spriteSize, 3990f, 1, 1f, true, true);
		highlight.setTexture(ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.fleetmanagement1));
		float[] coordsTwo = new float[12];
		GameUtil.fillTileUvsRows(3, 256, 128, coordsTwo);
		highlight.setTexCoords(coordsTwo);

		extraSprite = highlight.getChild(14);
	}

	@Override
	public final void onTime(long time) {
		if(!visible) return;

		for(int i=0; i<3; i++) sprites[i].onTime(time);

		// activeIndex must stay within 0 to 2, or this array access throws.
		SpriteNode active = sprites[activeIndex];
		extraSprite.positionX = active.positionX;
		extraSprite.positionY = active.positionY;
		extraSprite.onTime(time);
	}

	public int activeIndex;
	public float rotation;
	public boolean flashing;
	public int lastIndex;

	public final void updateTextures() {
		for (int i = 0; i < 3; ++i) {
			// Bit i of rank selects the highlight texture. For example, rank 5 (binary 101)
			// highlights slots 0 and 2 and leaves slot 1 normal.
			boolean active = (1 << i & game.gameState.rank) != 0;
			sprites[i].setTexture(active ? highlightTexture : normalTexture);
		}
	}
}

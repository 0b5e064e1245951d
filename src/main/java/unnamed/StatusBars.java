/*
 * Builds seven icon pairs from the HUD atlas, a background and a fill sprite per subsystem. On
 * each onTime it reads every subsystem's load from systems, or from the target's weapons, or from
 * the player ship's weapons when target is null. Loads above 0.6 hide the pair; lower loads choose
 * curve table 1, 2 or 3 for the background, with the fill tinted red at 0.01 or less. Shown pairs
 * are placed in a row from startX, shifted by one shared offset, and then every sprite gets its
 * own onTime.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Row of icons for the seven subsystems, shown only while a subsystem's load is low.
 */
public final class StatusBars implements TimeListener {
	public final GalacticGameScene owner;

	public boolean visible = false;
	public float barSize = 16;
	public final SpriteNode backgroundSprites[];
	public final SpriteNode fillSprites[];
	public final float startX, startY;
	public final Subsystem systems[];
	public final ShipEntity target;
	public final SceneSettings filter;
	
	public StatusBars(GalacticGameScene owner, ShipEntity target, float startX, float startY, Subsystem systems[], SceneSettings filter, float size)
	{
		this.owner = owner;
		this.target = target;
		this.systems = systems;
		this.filter = filter;

		this.startX = startX; this.startY = startY;

		backgroundSprites = new SpriteNode[7];
		fillSprites = new SpriteNode[7];
		GameContext resources = GameController.resources;
		// The two shorter constructors pass a size of 0.05, scaled by resources.missions.scaleX.
		barSize = resources.missions.scaleX * size;

		for(int i = 0; i < backgroundSprites.length; i++) {
			Sprite3 bg = new Sprite3(true, 0, startY-barSize*1.25f, barSize, barSize, 3990, 1, 1, false, true);
			bg.setTexture(resources.ui.findSlot(R.drawable.ui_hud_alpha_atlas));
			bg.setTexCoords(Subsystem.curveTable0);
			backgroundSprites[i] = bg.getChild(17);

			Sprite3 fg = new Sprite3(true, 0, startY-barSize*1.25f, barSize, barSize, 4000, 1, 1, false, true);
			fg.setTexture(resources.ui.findSlot(R.drawable.ui_hud_alpha_atlas));
			float fillUvs[] = new float [12];
			// Each fill sprite gets its own tile, chosen by i+4.
			GameUtil.fillTileUvsRows(i+4, 512, 32, fillUvs);
			fg.setTexCoords(fillUvs);
			fillSprites[i] = fg.getChild(17);
		}
	}
	public StatusBars(GalacticGameScene owner, float startX, float startY, Subsystem systems[], SceneSettings filter)
	{
		this(owner, null, startX, startY, systems, filter, 0.05f);
	}
	public StatusBars(GalacticGameScene owner, ShipEntity target, float startX, float startY)
	{
		this(owner, target, startX, startY, null, null, 0.05f);
	}

	@Override
	public final void onTime(long delta)
	{
		float sizeOffset = barSize*2.5f;
		// Shift applied to every icon at the end; centers the row unless visible is set.
		float offset = visible ? 0 : -sizeOffset/2;
		float x = startX;
		float highlightedCurve[];
		
		ShipEntity player = target == null ? owner.playerShip : target;

		for(int i = 0; i < 7; i++) {
			// Slot 2 is hidden whenever the ship's AI reports no weapon.
			if(i == 2 && !player.ai.hasWeapon) {
				backgroundSprites[i].visible = false;
				fillSprites[i].visible = false;
				continue;
			}
			
			Subsystem system = systems != null ? systems[i] : player.weapons[i];
			float value = filter != null ? system.getLoad(filter) : system.getLoadFor(player);
			highlightedCurve = Subsystem.curveTable0;
			int rgb = GameUtil.packRgb(255, 255, 255);

			// Worked cases: a load of 0.005 gives curveTable3 and a red fill; 0.25 gives
			// curveTable2; 0.5 gives curveTable1; 0.7 keeps curveTable0, so the pair is hidden
			// below.
			if(value <= 0.01f) {
				highlightedCurve = Subsystem.curveTable3;
				rgb = GameUtil.packRgb(255, 0, 0);
			} else if(value <= 0.3f) {
				highlightedCurve = Subsystem.curveTable2;
			} else if(value <= 0.6f) {
				highlightedCurve = Subsystem.curveTable1;
			}

			if(highlightedCurve != Subsystem.curveTable0) {
				backgroundSprites[i].setTransform(highlightedCurve);
			} else {
				backgroundSprites[i].visible = false;
				fillSprites[i].visible = false;
				continue;
			}
			
			backgroundSprites[i].visible = true;
			fillSprites[i].visible = true;

			fillSprites[i].color = rgb;
			backgroundSprites[i].positionX = x; fillSprites[i].positionX = x;
			x += visible ? -sizeOffset : sizeOffset;
			// While visible is false, offset starts at -sizeOffset/2 and grows by half a step per
			// shown icon. With s = sizeOffset and three icons at startX, startX+s and startX+2s,
			// offset ends at s, so they land at startX-s, startX and startX+s, centred on startX.
			// While visible is true, icons run leftward from startX and are not shifted.
			offset += visible ? 0 : sizeOffset/2;
		}
		// This loop covers all seven pairs, hidden or shown.
		for(int i = 0; i < 7; i++) {
			backgroundSprites[i].positionX -= offset;
			fillSprites[i].positionX -= offset;
			backgroundSprites[i].onTime(delta); fillSprites[i].onTime(delta);
		}
	}
}

/*
 * Abstract screen showing the planet tab panel. onEnter builds a PlanetTabsPage for the current
 * stage, highlights the tab at slot, and creates an empty, word-wrapped grey label. onTouch
 * forwards pointer-up events to the panel's hit test. update advances the panel each frame and
 * passes the press it consumes to input.openActionScreen.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

public abstract class TouchableHudElement extends Screen {
	public final GalacticGameScene game;
    public PlanetTabsPage panel;
    public float iconScale;
    public final PlanetOverview input;
    public float labelX;
    public int textColor;
    public int slot = -1;
    public TextSprite label;
    public boolean active = false;
    
    public TouchableHudElement(GalacticGameScene game, PlanetOverview tv) {
    	input = tv;
    	this.game = game;
    }
    
    @Override
    public void onEnter() {
    	SectorInfo ss = game.playerState.currentStage;
    	panel = new PlanetTabsPage(input.viewState, false, ss);
    	panel.buildLayout();
    	// Highlight the selected tab, if any
    	if (slot >= 0 && slot <= 6) {
    		panel.rightFadeSprite.enabled = true;
    		panel.rightFadeSprite.positionX = panel.tabSprites[slot].positionX;
    	} else {
    		panel.rightFadeSprite.enabled = false;
    	}
    	GameContext rm = GameController.resources;
    	// Sizes derive from scaleX. For example, with scaleX 100 the icon is 16, and the label
    	// sits at leftEdgeX + 16 + 50.
    	iconScale = rm.missions.scaleX * 0.16f;
    	labelX = panel.leftEdgeX + iconScale;
    	float backY = panel.backLabelY;
    	// Prepare text label
		textColor = GameUtil.packRgb(140, 140, 140);
		TextLabel tl = new TextLabel();
		tl.wordWrap = true;
		tl.mode = 1;
		tl.positionX = labelX + rm.missions.scaleX / 2;
		tl.positionY = backY;
		tl.scale = rm.missions.scaleX * 1.4f;
		tl.scaleY = rm.missions.scaleX * 1.4f;
		tl.lineHeight = tl.scaleY * 1.1f;
		tl.positionZ = 4005;
		tl.text = "";
		label = UiHelpers.bindLabel(rm.ui, R.drawable.font_lettergothicstd_large_white, tl, 10);
	}
    
    @Override
    // Touch events
	public boolean onTouch(MotionEvent event, float xratio, float yratio) {
        int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        // Only the first two pointers are handled, and an index past getPointerCount rejects the
        // event.
        if (pointerIndex >= 2 || pointerIndex < 0) return false;
        if (pointerIndex > event.getPointerCount() - 1) return false;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// A miss falls through to the MOVE case's break, so an up event returns true only
				// when the panel reports a hit.
				if (panel.hitTest(xratio, yratio, pointerIndex, event)) return true;
			case MotionEvent.ACTION_MOVE:
				break;
			default:
				return false;
		}
		return false;
    }
    
    @Override
	public void update(long elapsedMillis) {
    	panel.onTime(elapsedMillis);
        int pressed = panel.consumePress();
        // Called on every frame, with whatever consumePress returned, including frames with no
        // press.
        input.openActionScreen(pressed, true);
    }
}

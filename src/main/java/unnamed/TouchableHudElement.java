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
    		panel.selector.visible = true;
    		panel.selector.anchor = panel.tabs[slot].anchor;
    	} else {
    		panel.selector.visible = false;
    	}
    	GameContext rm = GameController.resources;
    	iconScale = rm.missions.scale * 0.16f;
    	labelX = panel.leftEdgeX + iconScale;
    	float backY = panel.backLabelY;
    	// Prepare text label
		textColor = GameUtil.packRgb(140, 140, 140);
		TextLabel tl = new TextLabel();
		tl.wrap = true;
		tl.align = 1;
		// The label's x is half an icon width to the right of labelX, and its box is 1.4 icon
		// widths square.
		tl.positionX = labelX + rm.missions.width / 2;
		tl.positionY = backY;
		tl.width = rm.missions.width * 1.4f;
		tl.height = rm.missions.width * 1.4f;
		tl.lineHeight = tl.height * 1.1f;
		tl.color = 4005;
		tl.text = "";
		label = UiHelpers.createTextSprite(rm.ui, R.drawable.font_lettergothicstd_large_white, tl, 10);
	}
    
    @Override
    // Touch events
	public boolean onTouch(MotionEvent event, float xratio, float yratio) {
        // Pointer index taken from the action bits; only the first two pointers are handled, and
        // an index past getPointerCount() is rejected.
        int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        if (pointerIndex >= 2 || pointerIndex < 0) return false;
        if (pointerIndex > event.getPointerCount() - 1) return false;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// On a miss this falls through to the ACTION_MOVE break, so the method returns
				// false.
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
        // Runs every frame with whatever consumePress returned.
        input.openActionScreen(pressed, true);
    }
}

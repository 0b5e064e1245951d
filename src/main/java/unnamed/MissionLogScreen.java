/*
 * Builds and runs the Mission Log tab: a dark side panel with a title, a scrollable list of the
 * missions that are not hidden, a star map, and a detail area with an icon, a title and a
 * description. onEnter creates every sprite and label once. onTouch sends raw pointer events to
 * the list. On each frame, update takes the row the list reports as tapped and moves the highlight
 * to it. It then fills the detail area and recentres the map on the mission's target system. The
 * map and the detail widgets are only animated once some row has been selected.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class MissionLogScreen extends UiScreen {
	/** The UI Screen used to display the contents of the Mission Log to the player */
	public SpriteNode tabPanel, missionIcon;
	public StarMapScreen starMap;
	public TextSprite titleLabel, missionTitle, missionDescription;
	public ScrollableSections missionList;
	public TargetLock selectedRow;
	public ArrayList entries;
	public float mapCenterX;
	public MissionLogScreen(GalacticGameScene t){
		super(t);
	}
	@Override
	public final void onEnter(){
		super.onEnter();
		final GameContext game = GameController.resources;
		final float elementSize = game.missions.scaleX;
		final float panelWidth = (game.gameState.width - scene.leftEdgeX - 0.8F*elementSize) / 4.0F,
					titleY = scene.backLabelY;
		// The panel's position and size both use panelWidth, which is a quarter of the width left
		// after the left edge and a 0.8-unit margin are removed.
		Sprite3 panel = new Sprite3(false, scene.leftEdgeX+panelWidth, game.gameState.height/2.0F, panelWidth, game.gameState.width/2.0F, 3700.0F, 1, 0.6F, true, true);
		panel.setTexture(game.ui.findSlot(R.drawable.white));
		panel.color = GameUtil.packRgb(8, 16, 22);
		tabPanel = panel.getChild(27);
		TextLabel title = new TextLabel();
		title.visible = true;
		title.layer = 1;
		float textSize = game.missions.mediumText;
		title.positionX = textSize/2.0F + touchStartY;
		title.positionY = titleY;
		float titleSize = textSize * 1.5F;
		title.scaleY = titleSize;
		title.scale = titleSize;
		title.lineHeight = titleSize * 1.05F;
		title.positionZ = 4005.0F;
		title.text = game.activity.getString(R.string.ui_status_tabs_title_missionlog);
		// The title is placed at the scene's back-label height, so it lines up with the back
		// control.
		titleLabel = UiHelpers.bindLabel(game.ui, R.drawable.font_lettergothicstd_large_white, title, 14);
		final float mapLeft = tabPanel.scale*2.0F + scene.leftEdgeX,
					listWidth = 0.9F*elementSize;
		// the map is centred in the space between the tab panel and the mission list
		mapCenterX = (game.gameState.width - mapLeft - listWidth)/2.0F + mapLeft;
		GalacticGameScene scene = this.state;
		StarMapScreen screen2 = new StarMapScreen(scene);
		starMap = screen2;
		float centerY = game.gameState.height/2.0F;
		SectorInfo direction = scene.playerState.currentStage;
		float mapScale = screen2.scale;
		// At first the player's current sector is placed at the map's left edge, not at
		// mapCenterX. Only update recentres the map, using mapCenterX, after a row is chosen.
		screen2.offsetX = (int)(mapLeft - direction.y*mapScale);
		screen2.offsetY = (int)(centerY - direction.z*mapScale);
		final ScrollableSections list = missionList = new ScrollableSections();
		final float unit = game.missions.scaleX,
					itemHeight = 0.2F*unit;
		ArrayList output = new ArrayList<>();
		// Each row's lockId is the mission's index in the full mission list, not its row position.
		// Hidden missions leave gaps, and update can still use lockId to index gameState.missions
		// directly.
		for(int index = 0; index < scene.gameState.missions.size(); index++){
			Quest mission = (Quest)scene.gameState.missions.get(index);
			if(mission.hidden != 0)continue;
			TargetLock result = new TargetLock();
			result.lockId = index;
			result.posY = itemHeight;
			final float selectionWidth = unit * 0.45F,
						divWidth = 0.88F * unit,
						rightDivWidth = divWidth/2.0F;
			Sprite3 highlight = new Sprite3(true, game.gameState.width - selectionWidth, 0.0F, rightDivWidth, result.posY, 3970.0F, 1, 1.0F, true, true);
			highlight.setTexture(game.ui.findSlot(R.drawable.white));
			highlight.color = GameUtil.packRgb(50, 100, 137);
			SpriteNode highlightNode = highlight.getChild(18);
			highlightNode.visible = false;
			// The order in which nodes are added to history matters: 0 is the highlight, 1 is the
			// selection arrow, then come the icon, the title text and the divider. update toggles
			// visibility by indices 0 and 1 only.
			ArrayList nodes = result.history;
			nodes.add(highlightNode);
			final float hMargin = unit * 0.08F;
			Sprite3 arrow = new Sprite3(true, game.gameState.width - divWidth, 0.0F, hMargin, hMargin, 3980.0F, 1, 1.0F, true, true);
			SpriteNode arrowNode = UiHelpers.bindSpriteTexture(game.ui, R.drawable.ui_selection_arrow, arrow, 17);
			arrowNode.visible = false;
			nodes.add(arrowNode);
			final float iconSize = unit * 0.1F;
			Sprite3 icon = new Sprite3(true, game.gameState.width - 0.795F*unit, 0.0F, iconSize, iconSize, 3990.0F, 1, 1.0F, true, true);
			icon.setTexture(game.ui.findSlot(R.drawable.mission_type_atlas));
			// Missions with lastStep of -1 show the atlas tile for their type. All others show
			// tile 15. The same choice is repeated in update for the detail icon.
			int iconIndex = mission.lastStep == -1 ? mission.type : 15;
			float[] coords = new float[12];
			GameUtil.fillTileUvsRows(iconIndex, 256, 64, coords);
			icon.setTexCoords(coords);
			nodes.add(icon.getChild(13));
			final float xMargin = unit * 0.0F;
			TextLabel description = new TextLabel();
			description.visible = true;
			description.layer = 1;
			description.positionX = UiHelpers.lerpOffset(unit, 0.69F, game.gameState.width, xMargin);
			description.positionY = 0.0F;
			description.wordWrap = true;
			float smallSize = game.missions.smallText;
			description.scaleY = smallSize;
			description.scale = smallSize;
			description.lineHeight = smallSize * 1.1F;
			description.positionZ = 4005.0F;
			String missionName = mission.title;
			description.text = missionName != null ? missionName : "";
			description.setTexture(game.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
			description.maxWidth = 0.68F*unit + xMargin;
			// The label is shifted by half of its measured wrapped height, so a title that wraps
			// over several lines stays placed around the row's line instead of growing only in one
			// direction.
			description.positionY = description.measureWrappedHeight(description.text, game.gameState.width, description.positionX, description.positionY)/2.0F;
			nodes.add(description.getOrCreateCache(5));
			// The divider sits at -posY, which is the row's lower edge, and it is stretched across
			// the same width as the highlight.
			Sprite3 divider = new Sprite3(true, game.gameState.width - selectionWidth, -result.posY, rightDivWidth, 0.5F, 3990.0F, 1, 0.4F, true, true);
			divider.setTexture(game.ui.findSlot(R.drawable.white));
			nodes.add(divider.getChild(17));
			output.add(result);
		}
		list.init(output, listWidth);
		final ScrollableSections scroll = missionList;
		scroll.wallSprite.positionZ = 3850.0F;
		scroll.backSprite.positionZ = 3850.0F;
		// The detail block starts eight medium text sizes below the title. The description goes
		// six title text sizes lower still.
		float advertY = titleLabel.positionY - game.missions.mediumText * 8;
		float width = 0.3F*elementSize,
				halfWidth = width/2.0F,
				iconShift = elementSize*0.1F;
		Sprite3 iconSprite = new Sprite3(true, touchStartY + halfWidth - iconShift, advertY, halfWidth, halfWidth, 3750.0F, 1, 1.0F, true, true);
		iconSprite.setTexture(game.ui.findSlot(R.drawable.mission_type_atlas));
		float[] iconCoords = new float[12];
		// Until a mission is chosen, the detail icon shows tile 0 and both text labels are empty.
		GameUtil.fillTileUvsRows(0, 256, 64, iconCoords);
		iconSprite.setTexCoords(iconCoords);
		missionIcon = iconSprite.getChild(13);
		missionTitle = GameUtil.createLabel(touchStartY + width - iconShift, advertY, tabPanel.scale*2.0F - touchStartX*2.0F, "", -1).getOrCreateCache(15);
		advertY -= missionTitle.textSize * 6.0F;
		missionDescription = GameUtil.createLabel(touchStartY, advertY, tabPanel.scale*2.0F - touchStartX*2.0F, "", touchPointer).getOrCreateCache(15);
	}
	@Override
	public final boolean onTouch(MotionEvent event, float viewX, float viewY){
		if(super.onTouch(event,viewX,viewY))return true;
		// The pointer index is in bits 8 to 15 of the action. Only the first two pointers are
		// handled, and an index beyond the event's pointer count is rejected.
		final int id = (event.getAction()&0xFF00)>>8;
		if(id >= 2 || id < 0 || id > event.getPointerCount()-1)return false;
		// These are the Android action codes: 0 and 5 are the primary and secondary down events, 1
		// and 6 the matching up events, and 2 is a move.
		switch( event.getAction()&0xFF ){
			case 0: case 5: missionList.onTouchDown(viewX, viewY, id, event);break;
			case 1: case 6: missionList.onTouchUp(viewX, viewY, id, event);break;
			case 2: missionList.onTouchMove(event, viewX, viewY);break;
		}
		return true;
	}
	@Override
	public final void onLeave(){}
	@Override
	public final void onReturn(){}
	@Override
	public final void onExit(){}
	/**
	 * Compute the next state of the screen.
	 * @param deltaMillis the amount of milliseconds between the previous and current frame.
	 */
	@Override
	public final void update(long deltaMillis){
		// entries holds extra TimeListeners that are ticked every frame along with the fixed
		// widgets.
		final ArrayList pendingUpdates = entries;
		super.update(deltaMillis);
		tabPanel.onTime(deltaMillis);
		titleLabel.onTime(deltaMillis);
		missionList.onTime(deltaMillis);
		for(int index = 0; index < pendingUpdates.size(); index++)
			((TimeListener)pendingUpdates.get(index)).onTime(deltaMillis);
		final ScrollableSections list = missionList;
		TargetLock touch = list.selectedSection;
		// The list's tapped section is consumed and cleared here, so each tap is handled on
		// exactly one frame. Tapping the row that is already selected does nothing.
		list.selectedSection = null;
		if(touch != null && touch != selectedRow){
			if(selectedRow != null){
				((SpriteNode)selectedRow.history.get(0)).visible = false;
				((SpriteNode)selectedRow.history.get(1)).visible = false;
			}
			selectedRow = touch;
			((SpriteNode)touch.history.get(0)).visible = true;
			((SpriteNode)selectedRow.history.get(1)).visible = true;
			int missionId = touch.lockId;
			GalacticGameScene scene = this.state;
			Quest mission = (Quest)scene.gameState.missions.get(missionId);
			if(mission != null){
				SpriteNode icon = missionIcon;
				int iconIndex = mission.lastStep == -1 ? mission.type : 15;
				float[] coords = new float[12];
				GameUtil.fillTileUvsRows(iconIndex, 256, 64, coords);
				icon.setTransform(coords);
				missionTitle.setText(mission.title);
				TextSprite titleNode = missionTitle;
				int textHeight = ((TextLabel)titleNode.params).measureWrappedHeight(mission.title, 9999, titleNode.positionX, titleNode.positionY);
				missionTitle.positionY = textHeight/2.0F + missionIcon.positionY;
				missionDescription.setText(mission.description);
				int targetStation = mission.systemId;
				// A systemId of -1 means the mission has no target system, so the map falls back
				// to the player's current stage. It does the same if the id has no entry in
				// stagesById.
				if(targetStation == -1)
					targetStation = scene.playerState.currentStage.id;
				SectorInfo direction = (SectorInfo)(scene.playerState.stagesById.get(targetStation));
				if(direction == null)
					direction = scene.playerState.currentStage;
				// These lines use the same formula as onEnter but centre on mapCenterX. The target
				// sector then appears midway between the tab panel and the list.
				float posX = mapCenterX-direction.y*starMap.scale;
				float posY = GameController.resources.gameState.height/2.0F-direction.z*starMap.scale;
				StarMapScreen screen = starMap;
				screen.offsetX = (int)posX;
				screen.offsetY = (int)posY;
				screen.selectMarker( (RouteNode)(screen.markers.get(targetStation)), true, false, false);
			}
		}
		if(selectedRow != null){
			starMap.onTime(deltaMillis);
			missionIcon.onTime(deltaMillis);
			missionTitle.onTime(deltaMillis);
			missionDescription.onTime(deltaMillis);
		}
	}
}

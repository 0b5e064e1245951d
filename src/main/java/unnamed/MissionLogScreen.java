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
	public ArrayList missionRows;
	public float mapCenterX;
	public MissionLogScreen(GalacticGameScene t){
		super(t);
	}
	@Override
	public final void onEnter(){
		super.onEnter();
		final GameContext game = GameController.current;
		final float elementSize = game.sizes.unit;
		final float panelWidth = (game.screen.width - layout.left - 0.8F*elementSize) / 4.0F,
					titleY = layout.top;
		Sprite3 panel = new Sprite3(false, layout.left+panelWidth, game.screen.height/2.0F, panelWidth, game.screen.width/2.0F, 3700.0F, 1, 0.6F, true, true);
		panel.setTexture(game.textures.get(R.drawable.white));
		panel.color = GameUtil.rgb(8, 16, 22);
		tabPanel = panel.buildNode(27);
		TextLabel title = new TextLabel();
		title.active = true;
		title.anchor = 1;
		float textSize = game.sizes.textSize;
		title.x = textSize/2.0F + contentX;
		title.y = titleY;
		float titleSize = textSize * 1.5F;
		title.charHeight = titleSize;
		title.charWidth = titleSize;
		title.lineSpacing = titleSize * 1.05F;
		title.depth = 4005.0F;
		title.text = game.context.getString(R.string.ui_status_tabs_title_missionlog);
		titleLabel = UiHelpers.buildLabel(game.textures, R.drawable.font_lettergothicstd_large_white, title, 14);
		final float mapLeft = tabPanel.halfWidth*2.0F + layout.left,
					listWidth = 0.9F*elementSize;
		// the map is centred in the space between the tab panel and the mission list
		mapCenterX = (game.screen.width - mapLeft - listWidth)/2.0F + mapLeft;
		GalacticGameScene scene = this.scene;
		StarMapScreen screen2 = new StarMapScreen(scene);
		starMap = screen2;
		float centerY = game.screen.height/2.0F;
		DirectionInfo direction = scene.galaxy.currentSystem;
		float mapScale = screen2.scale;
		// The initial offsets place the current system at the left edge of the map area, scaled by
		// the map scale.
		screen2.offsetX = (int)(mapLeft - direction.x*mapScale);
		screen2.offsetY = (int)(centerY - direction.y*mapScale);
		final ScrollableSections list = missionList = new ScrollableSections();
		final float unit = game.sizes.unit,
					itemHeight = 0.2F*unit;
		ArrayList output = new ArrayList<>();
		for(int index = 0; index < scene.galaxy.missions.size(); index++){
			MissionGoal mission = (MissionGoal)scene.galaxy.missions.get(index);
			// Only missions in state 0 get rows. The row id is the index into galaxy.missions,
			// which update uses to look the mission up again.
			if(mission.state != 0)continue;
			TargetLock result = new TargetLock();
			result.id = index;
			result.height = itemHeight;
			final float selectionWidth = unit * 0.45F,
						divWidth = 0.88F * unit,
						rightDivWidth = divWidth/2.0F;
			Sprite3 highlight = new Sprite3(true, game.screen.width - selectionWidth, 0.0F, rightDivWidth, result.height, 3970.0F, 1, 1.0F, true, true);
			highlight.setTexture(game.textures.get(R.drawable.white));
			highlight.color = GameUtil.rgb(50, 100, 137);
			SpriteNode highlightNode = highlight.buildNode(18);
			highlightNode.visible = false;
			ArrayList nodes = result.nodes;
			nodes.add(highlightNode);
			final float hMargin = unit * 0.08F;
			Sprite3 arrow = new Sprite3(true, game.screen.width - divWidth, 0.0F, hMargin, hMargin, 3980.0F, 1, 1.0F, true, true);
			SpriteNode arrowNode = UiHelpers.buildSprite(game.textures, R.drawable.ui_selection_arrow, arrow, 17);
			arrowNode.visible = false;
			nodes.add(arrowNode);
			final float iconSize = unit * 0.1F;
			Sprite3 icon = new Sprite3(true, game.screen.width - 0.795F*unit, 0.0F, iconSize, iconSize, 3990.0F, 1, 1.0F, true, true);
			icon.setTexture(game.textures.get(R.drawable.mission_type_atlas));
			// A mission with outcome -1 shows its type icon; any other outcome uses atlas cell 15.
			int iconIndex = mission.outcome == -1 ? mission.type : 15;
			float[] coords = new float[12];
			GameUtil.atlasCoords(iconIndex, 256, 64, coords);
			icon.setCoords(coords);
			nodes.add(icon.buildNode(13));
			final float xMargin = unit * 0.0F;
			TextLabel description = new TextLabel();
			description.active = true;
			description.anchor = 1;
			description.x = UiHelpers.offset(unit, 0.69F, game.screen.width, xMargin);
			description.y = 0.0F;
			description.wrap = true;
			float smallSize = game.sizes.smallTextSize;
			description.charHeight = smallSize;
			description.charWidth = smallSize;
			description.lineSpacing = smallSize * 1.1F;
			description.depth = 4005.0F;
			String missionName = mission.title;
			description.text = missionName != null ? missionName : "";
			description.setTexture(game.textures.get(R.drawable.font_lettergothicstd_large_white));
			description.maxWidth = 0.68F*unit + xMargin;
			// The height is measured after maxWidth is set so wrapping counts. Using half of it as
			// y lifts the wrapped title by half its height within the row.
			description.y = description.measureHeight(description.text, game.screen.width, description.x, description.y)/2.0F;
			nodes.add(description.buildText(5));
			Sprite3 divider = new Sprite3(true, game.screen.width - selectionWidth, -result.height, rightDivWidth, 0.5F, 3990.0F, 1, 0.4F, true, true);
			divider.setTexture(game.textures.get(R.drawable.white));
			nodes.add(divider.buildNode(17));
			output.add(result);
		}
		list.setItems(output, listWidth);
		final ScrollableSections scroll = missionList;
		scroll.endEdge.depth = 3850.0F;
		scroll.startEdge.depth = 3850.0F;
		float advertY = titleLabel.y - game.sizes.textSize * 8;
		float width = 0.3F*elementSize,
				halfWidth = width/2.0F,
				iconShift = elementSize*0.1F;
		Sprite3 iconSprite = new Sprite3(true, contentX + halfWidth - iconShift, advertY, halfWidth, halfWidth, 3750.0F, 1, 1.0F, true, true);
		iconSprite.setTexture(game.textures.get(R.drawable.mission_type_atlas));
		float[] iconCoords = new float[12];
		GameUtil.atlasCoords(0, 256, 64, iconCoords);
		iconSprite.setCoords(iconCoords);
		missionIcon = iconSprite.buildNode(13);
		missionTitle = GameUtil.textLabel(contentX + width - iconShift, advertY, tabPanel.halfWidth*2.0F - margin*2.0F, "", -1).buildText(15);
		// The description starts six title-line heights below the title.
		advertY -= missionTitle.lineHeight * 6.0F;
		missionDescription = GameUtil.textLabel(contentX, advertY, tabPanel.halfWidth*2.0F - margin*2.0F, "", textColor).buildText(15);
	}
	@Override
	public final boolean onTouch(MotionEvent event, float viewX, float viewY){
		if(super.onTouch(event,viewX,viewY))return true;
		final int id = (event.getAction()&0xFF00)>>8;
		if(id >= 2 || id < 0 || id > event.getPointerCount()-1)return false;
		switch( event.getAction()&0xFF ){
			case 0: case 5: missionList.onPress(viewX, viewY, id, event);break;
			case 1: case 6: missionList.onRelease(viewX, viewY, id, event);break;
			case 2: missionList.onMove(event, viewX, viewY);break;
		}
		return true;
	}
	@Override
	public final void onLeave(){}
	@Override
	public final void onPause(){}
	@Override
	public final void onResume(){}
	/**
	 * Compute the next state of the screen.
	 * @param deltaMillis the amount of milliseconds between the previous and current frame.
	 */
	@Override
	public final void update(long deltaMillis){
		final ArrayList pendingUpdates = missionRows;
		super.update(deltaMillis);
		tabPanel.update(deltaMillis);
		titleLabel.update(deltaMillis);
		missionList.update(deltaMillis);
		for(int index = 0; index < pendingUpdates.size(); index++)
			((TimeListener)pendingUpdates.get(index)).update(deltaMillis);
		final ScrollableSections list = missionList;
		TargetLock touch = list.selected;
		list.selected = null;
		if(touch != null && touch != selectedRow){
			if(selectedRow != null){
				((SpriteNode)selectedRow.nodes.get(0)).visible = false;
				((SpriteNode)selectedRow.nodes.get(1)).visible = false;
			}
			selectedRow = touch;
			((SpriteNode)touch.nodes.get(0)).visible = true;
			((SpriteNode)selectedRow.nodes.get(1)).visible = true;
			int missionId = touch.id;
			GalacticGameScene scene = this.scene;
			MissionGoal mission = (MissionGoal)scene.galaxy.missions.get(missionId);
			if(mission != null){
				SpriteNode icon = missionIcon;
				int iconIndex = mission.outcome == -1 ? mission.type : 15;
				float[] coords = new float[12];
				GameUtil.atlasCoords(iconIndex, 256, 64, coords);
				icon.setCoords(coords);
				missionTitle.setText(mission.title);
				TextSprite titleNode = missionTitle;
				// The height is measured at a 9999 width so the screen does not narrow it. Half of
				// it is added to the icon's y to line the title up with the icon.
				int textHeight = ((TextLabel)titleNode.source).measureHeight(mission.title, 9999, titleNode.x, titleNode.y);
				missionTitle.y = textHeight/2.0F + missionIcon.y;
				missionDescription.setText(mission.description);
				// A target of -1 means the current system, and a target with no system entry also
				// falls back to it.
				int targetStation = mission.targetSystem;
				if(targetStation == -1)
					targetStation = scene.galaxy.currentSystem.id;
				DirectionInfo direction = (DirectionInfo)(scene.galaxy.systems.get(targetStation));
				if(direction == null)
					direction = scene.galaxy.currentSystem;
				// This recentres the map so the target sits at mapCenterX and mid-screen height.
				float posX = mapCenterX-direction.x;
				float posY = GameController.current.screen.height/2.0F-direction.y;
				StarMapScreen screen = starMap;
				screen.offsetX = (int)posX;
				screen.offsetY = (int)posY;
				screen.focus( (RouteNode)(screen.routes.get(targetStation)), true, false, false);
			}
		}
		// The map and detail widgets update only after a row has been selected.
		if(selectedRow != null){
			starMap.update(deltaMillis);
			missionIcon.update(deltaMillis);
			missionTitle.update(deltaMillis);
			missionDescription.update(deltaMillis);
		}
	}
}

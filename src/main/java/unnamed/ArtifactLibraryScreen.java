/*
 * Builds the artifact library status tab. onEnter creates a title label, a wall sprite and a
 * scrollable list with one row per artifact slot, and reads from state.gameState.tick how many
 * slots exist and how many are classified. onTouch passes events for the first two pointers to
 * that list unless the base screen consumed them. update drives the wall, title, list and every
 * entry of extraSprites through onTime once per frame, so onEnter must have run before update or
 * onTouch.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class ArtifactLibraryScreen extends UiScreen
{
	public SpriteNode           wallSprite;
	public TextSprite           titleLabel;
	public ScrollableSections   artifactList;
	public ArrayList extraSprites;
	
	/**
	 * The overview tab of the status screens (tab 0), opened from the tab bar and from the flight
	 * HUD's status button.
	 */
	public ArtifactLibraryScreen(GalacticGameScene owner)
	{
		super(owner);
		extraSprites = new ArrayList();
		pendingSubScreen = 0;
	}
	
	@Override
	public final void onEnter()
	{
		super.onEnter();
		String[] messages = new String[9];
		GameContext resources = GameController.resources;
		float pad32 = resources.missions.scaleY;
		float screenWidth = resources.gameState.width;
		// The list spans from scene.leftEdgeX to 0.45 of pad32 short of the right edge; with width
		// 1280, leftEdgeX 200 and pad32 100 it is 1280 - 200 - 45 = 1035 wide.
		float listWidth = screenWidth - scene.leftEdgeX - pad32 * 0.45F;
		float y = scene.backLabelY;
		TextLabel label = new TextLabel();
		label.visible = true;
		label.layer = 1;
		float textWidth = resources.missions.scaleX;
		// The title sits at scene.backLabelY, half a missions.scaleX to the right of touchStartY,
		// with text 1.5 times scaleX and line height 1.05 times that.
		label.positionX = textWidth / 2.0F + touchStartY;
		label.positionY = y;
		float textSize = textWidth * 1.5F;
		label.scale = textSize;
		label.scaleY = textSize;
		label.lineHeight = label.scale * 1.05F;
		label.positionZ = 4005.0F;
		label.text = resources.activity.getString(R.string.ui_status_tabs_title_overview_artifactlibrary);
		titleLabel = UiHelpers.bindLabel(resources.ui, R.drawable.font_lettergothicstd_large_white, label, 14);
		float halfScreenH = resources.gameState.width / 2.0F;
		float leftEdgeX1 = scene.leftEdgeX;
		final Sprite3 wallSpriteParams = new Sprite3(true, leftEdgeX1 + halfScreenH, resources.gameState.height - pad32 * 0.1F, -(pad32 * 0.6F) / 2.0F, halfScreenH, 3900.0F, 1, 1.0F, true, true);
		wallSprite = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.ui_section_wall, wallSpriteParams, 28);
		wallSprite.scale = 90.0f;
		
		artifactList = new ScrollableSections();
		// The list's top is the wall's positionY offset by its scaleY, so the rows begin at the
		// wall's edge.
		artifactList.topY = wallSprite.positionY + wallSprite.scaleY;
		float y2 = 0.2F * pad32;
		float rowHeight = 0.88F * pad32;
		ArrayList<TargetLock> sections = new ArrayList<TargetLock>();
		messages[0] = resources.activity.getString(R.string.ui_artifact_description1);
		messages[1] = resources.activity.getString(R.string.ui_artifact_description2);
		messages[2] = resources.activity.getString(R.string.ui_artifact_description3);
		messages[3] = resources.activity.getString(R.string.ui_artifact_description4);
		messages[4] = resources.activity.getString(R.string.ui_artifact_description5);
		messages[5] = resources.activity.getString(R.string.ui_artifact_description6);
		messages[6] = resources.activity.getString(R.string.ui_artifact_description7);
		messages[7] = resources.activity.getString(R.string.ui_artifact_description8);
		messages[8] = resources.activity.getString(R.string.ui_artifact_description9);
		
		// thousands hold the classified count, the remainder the found count
		int seed = state.gameState.tick;
		// Example: a tick of 3007 gives unlockedCount 3 and totalSlots 7, so seven rows are built;
		// rows 0 to 2 show their own description and rows 3 to 6 show the not-classified text.
		int unlockedCount = seed / 1000;
		int totalSlots = seed % 1000;
		
		// messages holds nine descriptions, so capping totalSlots at 9 keeps messages[i] in range
		// for every row built.
		if (totalSlots > 9)
			totalSlots = 9;
		
		if (unlockedCount > totalSlots)
			unlockedCount = totalSlots;
		
		for (int i = 0; i < totalSlots; i++)
		{
			// Each TargetLock row carries five sprites in its history, in this order: a tinted
			// white background, a selection arrow (both built disabled), the artifact icon, a thin
			// white separator line and the text label. Every row gets the same posY, 2.5 times y2,
			// which is half of pad32.
			TargetLock lock = new TargetLock();
			lock.lockId = i;
			lock.posY = y2 * 2.5F;
			final Sprite3 libSpriteParamsStart = new Sprite3(true, resources.gameState.width - pad32 * 0.45F, 0.0F, rowHeight / 2.0F, lock.posY, 3700.0F, 1, 1.0F, true, true);
			libSpriteParamsStart.setTexture(resources.ui.findSlot(R.drawable.white));
			libSpriteParamsStart.color = GameUtil.packRgb(50, 100, 137);
			SpriteNode backgroundSprite = libSpriteParamsStart.getChild(18);
			backgroundSprite.enabled = false;
			lock.history.add(backgroundSprite);
			float arrowSize = pad32 * 0.1F;
			final Sprite3 libSpriteParamsEnd = new Sprite3(true, resources.gameState.width - rowHeight, 0.0F, arrowSize, arrowSize, 3800.0F, 1, 1.0F, true, true);
			SpriteNode arrowIndicatorSprite = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.ui_selection_arrow, libSpriteParamsEnd, 17);
			arrowIndicatorSprite.enabled = false;
			lock.history.add(arrowIndicatorSprite);
			float iconX = pad32 * 1.0F;
			final Sprite3 iconSpriteParams = new Sprite3(true, iconX, 0.0F, y2, y2, 3800.0F, 1, 1.0F, true, true);
			iconSpriteParams.setTexture(resources.ui.findSlot(R.drawable.artifact_atlas));
			float[] texCoords = new float[12];
			// The icon's coordinates come from tile i of artifact_atlas, so icon tile i is paired
			// with messages[i].
			GameUtil.fillTileUvsRows(i, 512, 128, texCoords);
			iconSpriteParams.setTexCoords(texCoords);
			SpriteNode iconSprite = iconSpriteParams.getChild(17);
			lock.history.add(iconSprite);
			final Sprite3 sprite5 = new Sprite3(true, resources.gameState.width / 2.0F, -lock.posY, resources.gameState.width / 2.0F, 0.5F, 3850.0F, 1, 1.0F, true, true);
			sprite5.setTexture(resources.ui.findSlot(R.drawable.white));
			SpriteNode sprite5Copy = sprite5.getChild(17);
			lock.history.add(sprite5Copy);
			TextLabel l5 = GameUtil.createLabelWithSize(iconX * 1.75F, 0.0F, 9999.0F, i < unlockedCount ? messages[i] : resources.activity.getString(R.string.ui_artifact_description_notclassified), touchPointer, resources.missions.scaleX);
			l5.positionZ = 3850.0F;
			l5.centerVertically = true;
			TextSprite l5Cache = l5.getOrCreateCache(9);
			lock.history.add(l5Cache);
			sections.add(lock);
		}
		
		// After init the list's own back and wall sprites are disabled, so only this screen's
		// wallSprite frames the list.
		artifactList.init(sections, listWidth);
		artifactList.backSprite.enabled = false;
		artifactList.wallSprite.enabled = false;
	}
	
	@Override
	public final boolean onTouch(MotionEvent event, float x, float y)
	{
		if (super.onTouch(event, x, y))
		{
		}
		else
		{
			// Bits 8 to 15 of the action hold the pointer index (Android's pointer-index mask);
			// only pointers 0 and 1 that the event actually contains are handled, and any other
			// index returns false.
			int index = (event.getAction() & 0xff00) >> 8;
			
			if (index >= 2 || index < 0 || index > event.getPointerCount() - 1)
				return false;
			
			// The low byte is the action kind; ACTION_UP and ACTION_POINTER_UP both end a touch on
			// the list, and kinds with no case, such as ACTION_CANCEL, are ignored but still
			// reported as handled.
			int action = event.getAction() & 0xff;
			
			switch (action)
			{
			case MotionEvent.ACTION_UP:
				artifactList.onTouchUp(x, y, index, event);
				break;
				
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				artifactList.onTouchDown(x, y, index, event);
				break;
				
			case MotionEvent.ACTION_POINTER_UP:
				artifactList.onTouchUp(x, y, index, event);
				break;
			case MotionEvent.ACTION_MOVE:
				artifactList.onTouchMove(event, x, y);
				break;
			}
		}
		return true;
	}
	
	@Override
	public final void onReturn()
	{
	}
	
	@Override
	public final void onExit()
	{
	}
	
	@Override
	public final void onLeave()
	{
	}
	
	@Override
	public final void update(long time)
	{
		ArrayList sections = extraSprites;
		super.update(time);
		wallSprite.onTime(time);
		titleLabel.onTime(time);
		artifactList.onTime(time);
		
		for (int i = 0; i < sections.size(); i++)
		{
			((TimeListener) sections.get(i)).onTime(time);
		}
	}
}

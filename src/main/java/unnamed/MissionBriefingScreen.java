/*
 * Presents the offered missions as markers on a scrolling star map next to a side panel, where the
 * player steps through them with previous and next buttons and accepts the selected one. onEnter
 * builds one marker per entry of the static missions list plus the panel widgets, then
 * refreshSelection fills the title, description, warning label and accept state for selectedIndex.
 * Each update advances the widgets, re-places the markers from the map offset and reacts to the
 * buttons. Accepting removes the mission from missions and missionSprites at the same index and
 * hands it to storyTracker. createMission builds a random derelict-ship mission and
 * getMissionTargets lists candidate sectors.
 */
package unnamed;

import android.util.SparseArray;
import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Random;

public final class MissionBriefingScreen extends TouchableHudElement
{
    public static String[] smugglingCargo;
    public static String[] transportCargo;

    // UI elements
    public StarMapScreen missionList;
    /**
     * One marker node per mission, in the same order as missions; update and refreshSelection read
     * both lists with the same index, so every add or remove must hit both.
     */
    public ArrayList missionSprites;
    public SpriteNode targetLock;
    public SpriteNode sectionWallLeft;
    public SpriteNode sectionWallRight;
    public SpriteNode sectionWallBottom;
    public SpriteNode factionEmblem;
    public SpriteNode blackPanel;
    public TextSprite titleText;
    public TextSprite descriptionText;
    public TextSprite acceptLabel;
    public TextSprite rewardLabel;
    /**
     * Index into missions and missionSprites. It starts at 0 and becomes -1 when a step back wraps
     * on an empty list (size() - 1 is -1), which refreshSelection and update treat as no
     * selection.
     */
    public int selectedIndex;

    public TouchSlider prevButton;
    public TouchSlider nextButton;
    public TouchSlider acceptButton;

    /**
     * Shared list of Quest objects to offer; it must be filled before onEnter, and accepting a
     * mission removes it from here.
     */
    public static ArrayList missions;

    /**
     * Upper-cases the first character of each space-separated word and rejoins them with single
     * spaces, e.g. "deep space relay" becomes "Deep Space Relay"; the trim drops the space
     * appended after the last word. An empty word, as from an empty string, a leading space or two
     * spaces in a row, makes substring(0, 1) throw.
     */
    public static String capitalizeWords(String s)
    {
        String[] words = s.split(" ");
        String result = "";
        for (int i = 0; i < words.length; ++i)
        {
            result = UiHelpers.newBuilder(result).append(words[i].substring(0, 1).toUpperCase()).append(words[i].substring(1)).append(" ").toString();
        }
        return result.trim();
    }

    /**
     * No work on leave, return or exit; onEnter builds fresh widgets each time it runs.
     */
    @Override
    public void onLeave()
    {
    }

    @Override
    public void onReturn()
    {
    }

    @Override
    public void onExit()
    {
    }

    /**
     * Only passes the scene and callback to the base class; every widget field stays null until
     * onEnter, so update, onTouch and refreshSelection need onEnter to have run first.
     */
    public MissionBriefingScreen(GalacticGameScene g, PlanetOverview callback)
    {
        super(g, callback);
    }

    @Override
    public void onEnter()
    {
        super.onEnter();

        GameContext ctx = GameController.resources;
        // Every size and offset below is a multiple of this unit, e.g. mission markers are 0.13 of
        // it and the previous and next buttons 0.3.
        float lineHeight = ctx.missions.scaleX;

        // Width of the area between x = panel.leftEdgeX and x = pool. The panel centre x used
        // below, pool/2 + sidebarWidth/2, is the midpoint of that area.
        float sidebarW = ctx.gameState.width - panel.leftEdgeX;

        missionList = new StarMapScreen(game);
        // Places the current stage at the middle of the screen: offset = half screen - coordinate
        // × scale, so with width 1920, stage y 100 and scale 2 the offset is 760 and the stage
        // lands at 760 + 200 = 960. refreshSelection later moves the map onto the selected
        // mission.
        missionList.offsetX = (int) ((ctx.gameState.width / 2.0f) - (game.playerState.currentStage.y)*missionList.scale);
        missionList.offsetY = (int) ((ctx.gameState.height / 2.0f) - (game.playerState.currentStage.z)*missionList.scale);

        missionSprites = new ArrayList();
        for (int i = 0; i < missions.size(); ++i)
        {
            Quest m = (Quest) missions.get(i);
            // Each mission's systemId must be a key of stagesById; a missing one leaves sRef null
            // and the next line throws.
            SectorInfo sRef = (SectorInfo) game.playerState.stagesById.get(m.systemId);
            float[] corners = Sprite3.QUAD_POSITIONS;
            // The marker is made at the sector's map position times scale; update adds the map
            // offset every frame, so markers follow panning.
            Sprite3 ss = new Sprite3(true, sRef.y*missionList.scale, (sRef.z*missionList.scale), 0.13f*lineHeight, 0.13f*lineHeight, 3650.0f, 1, 1.0f, true, true);
            float[] texCoords = new float[12];
            ss.setTexture(ctx.ui.findSlot(R.drawable.mission_type_atlas));
            // The atlas tile is picked by m.type.
            GameUtil.fillTileUvsRows(m.type, 256, 64, texCoords);
            ss.setTexCoords(texCoords);
            // The list keeps the node returned by getChild(13), not the Sprite3 itself; update and
            // refreshSelection cast entries to SpriteNode.
            missionSprites.add(ss.getChild(13));
        }

        float[] corners = Sprite3.QUAD_POSITIONS;
        // The two walls sit a quarter of the sidebar width either side of the panel midpoint,
        // pulled 0.3 units inward; they differ only in the sign of that inset and of the width
        // argument. The black panel between them gets 0.24 of the sidebar width as its width
        // argument, at depth 3680 against the walls' 3700.
        sectionWallLeft = UiHelpers.bindSpriteTexture(ctx.ui, R.drawable.ui_section_wall, new Sprite3(false, (ctx.gameState.width/2.0f + panel.leftEdgeX/2.0f) - sidebarW*0.25f + 0.3f*lineHeight, lineHeight/2.0f, -0.3f*lineHeight, 0.40f*lineHeight, 3700.0f, 1, 1.0f, true, true), 28);
        sectionWallRight = UiHelpers.bindSpriteTexture(ctx.ui, R.drawable.ui_section_wall, new Sprite3(false, (ctx.gameState.width/2.0f + panel.leftEdgeX/2.0f) + sidebarW*0.25f - 0.3f*lineHeight, lineHeight/2.0f, 0.3f*lineHeight, 0.4f*lineHeight, 3700.0f, 1, 1.0f, true, true), 28);
        blackPanel = UiHelpers.bindSpriteTexture(ctx.ui, R.drawable.black, new Sprite3(false, (ctx.gameState.width/2.0f + panel.leftEdgeX/2.0f), lineHeight/2.0f, sidebarW*0.24f, 0.4f*lineHeight, 3680.0f, 1, 1.0f, true, true), 28);

        {
            prevButton = new TouchSlider();
            prevButton.defaultValue = 1.0f;
            Texture t = ctx.ui.findSlot(R.drawable.ui_button_next);
            // The previous and next buttons share one texture and sit 0.375 of the sidebar width
            // either side of the midpoint, outside the walls at 0.25; the previous button passes a
            // negative width where the next passes a positive one.
            prevButton.setup(t, null, ctx.gameState.width/2.0f + panel.leftEdgeX/2.0f - sidebarW*0.375f, lineHeight/2.0f, -0.3f*lineHeight, 0.3f*lineHeight);
            prevButton.sprite.mode = 1;
        }
        {
            nextButton = new TouchSlider();
            nextButton.defaultValue = 1.0f;
            Texture t = ctx.ui.findSlot(R.drawable.ui_button_next);
            nextButton.setup(t, null, ctx.gameState.width/2.0f + panel.leftEdgeX/2.0f + sidebarW*0.375f, lineHeight/2.0f, 0.3f*lineHeight, 0.3f*lineHeight);
            nextButton.sprite.mode = 1;
        }
        {
            // The accept button's two size arguments are s/2 and s/8, a 4:1 shape, and it sits at
            // y 0.15 units rather than the 0.5 of the wall and button row.
            float s = 1.1f*lineHeight;
            acceptButton = new TouchSlider();
            acceptButton.defaultValue = 1.0f;
            Texture t = ctx.ui.findSlot(R.drawable.ui_buttons_atlas);
            float[] texCoords = new float[12];
            GameUtil.fillTileUvs(0, 256, 256, 64, texCoords);
            acceptButton.setup(t, texCoords, ctx.gameState.width/2.0f + panel.leftEdgeX/2.0f, 0.15f*lineHeight, s/2.0f, s/8.0f);
            // Stays disabled until refreshSelection finds a mission the player can take.
            acceptButton.enabled = false;
            acceptButton.sprite.mode = 1;
        }
        {
            Sprite3 s = new Sprite3(false, 0.0f, 0.0f, 0.3f*lineHeight, 0.3f*lineHeight, 3650.0f, 1, 1.0f, true, true);
            targetLock = UiHelpers.bindSpriteTexture(ctx.ui, R.drawable.mission_target_lock, s, 28);
            // Hidden until refreshSelection has a valid selection; update then keeps it on the
            // selected marker.
            targetLock.enabled = false;
        }

        float paddingX = 0.1f*lineHeight;
        {
            TextSprite t;
            // The text column starts at the left wall's position plus padding; maxWidth below is
            // half the sidebar minus padding on both sides, the span between the two walls.
            labelX = (ctx.gameState.width/2.0f + panel.leftEdgeX/2.0f) - (sidebarW*0.25f) + paddingX;
            float y = 0.85f*lineHeight - ctx.missions.mediumText;
            {
                TextLabel s = new TextLabel();
                s.visible = true;
                s.layer = 1;
                s.positionX = labelX;
                s.positionY = y;
                s.scale = ctx.missions.mediumText;
                s.scaleY = ctx.missions.mediumText;
                s.lineHeight = ctx.missions.mediumText*1.05f;
                s.positionZ = 4005.0f;
                s.maxWidth = sidebarW*0.5f - paddingX*2.0f;
                s.wordWrap = true;
                s.text = "";
                t = UiHelpers.bindLabel(ctx.ui, R.drawable.font_lettergothicstd_large_white, s, 5);
                titleText = t;
            }
            // The description starts 3.6 text sizes below the title, room for three wrapped title
            // lines at 1.05 sizes each (3.15) plus a gap.
            float offset = ctx.missions.mediumText*3.6f;
            {
                TextLabel s = new TextLabel();
                s.visible = true;
                s.layer = 1;
                s.positionX = labelX;
                s.positionY = y - offset;
                s.scale = ctx.missions.mediumText;
                s.scaleY = ctx.missions.mediumText;
                s.lineHeight = ctx.missions.mediumText*1.05f;
                s.positionZ = 4005.0f;
                s.maxWidth = sidebarW*0.5f - paddingX*2.0f;
                s.wordWrap = true;
                s.text = "";
                s.setTexture(ctx.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                s.color = this.textColor;
                t = s.getOrCreateCache(5);
                descriptionText = t;
            }
            {
                TextLabel s = new TextLabel();
                s.visible = true;
                s.layer = 1;
                // Centred on the accept button; update only advances it while the button is
                // enabled.
                s.positionX = acceptButton.sprite.positionX;
                s.positionY = acceptButton.sprite.positionY;
                s.centerHorizontally = true;
                s.scale = ctx.missions.mediumText;
                s.scaleY = ctx.missions.mediumText;
                s.lineHeight = ctx.missions.mediumText*1.05f;
                s.positionZ = 4005.0f;
                s.maxWidth = sidebarW*0.5f - paddingX*2.0f;
                s.wordWrap = true;
                s.text = ctx.activity.getString(R.string.ui_mission_buttontext_accept);
                acceptLabel = UiHelpers.bindLabel(ctx.ui, R.drawable.font_lettergothicstd_large_white, s, 5);
            }
            // Red label in the same spot as the accept button; refreshSelection fills it with the
            // reason when the space, FTL or cargo check fails, and since update skips acceptLabel
            // while the button is disabled the reason takes its place.
            rewardLabel = GameUtil.createLabelWithSize(acceptButton.sprite.positionX, acceptButton.sprite.positionY, 9999.0f, "", GameUtil.packRgb(210, 0, 0), ctx.missions.mediumText).getOrCreateCache(5);
        }

        // The bottom wall and faction emblem sit near the maximum x and y corner, offset from the
        // screen size by multiples of the padding; the emblem stays hidden until refreshSelection
        // finds a mission with a faction.
        sectionWallBottom = UiHelpers.bindSpriteTexture(ctx.ui, R.drawable.ui_section_wall, new Sprite3(false, ctx.gameState.width - (4.0f*paddingX - 0.3f*lineHeight), ctx.gameState.height - 2.0f*paddingX, -0.3f*lineHeight, 1.25f*paddingX, 3750.0f, 1, 1.0f, true, true), 28);

        {
            Sprite3 s = new Sprite3(false, ctx.gameState.width - 2.0f*paddingX, ctx.gameState.height - 2.0f*paddingX, paddingX, paddingX, 3850.0f, 1, 1.0f, true, true);
            factionEmblem = UiHelpers.bindSpriteTexture(ctx.ui, R.drawable.faction_emblems_atlas, s, 28);
            factionEmblem.enabled = false;
        }

        // Runs last because it writes to the text labels, target lock, accept button, reward label
        // and emblem, which must all exist by now.
        refreshSelection();
    }

    @Override
    public boolean onTouch(MotionEvent event, float touchX, float touchY)
    {
        // The base class gets first refusal; when it consumes the event the method returns true
        // without touching this screen's widgets.
        if (!super.onTouch(event, touchX, touchY))
        {
            // Pointer index from the action bits; only the first two pointers are handled, and an
            // index past getPointerCount() - 1 returns false.
            int pid = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            if (pid < 2 && pid >= 0 && pid <= event.getPointerCount() - 1)
            {
                int masked = event.getAction() & MotionEvent.ACTION_MASK;

                switch (masked)
                {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                    {
                        // On a press the buttons are tried in order previous, next, accept, and
                        // the first that grabs the pointer ends the case; only a press no button
                        // takes reaches the map, so tapping a button never starts a map drag.
                        if (prevButton.tryGrab(touchX, touchY, pid, event))
                        {
                            break;
                        }
                        if (nextButton.tryGrab(touchX, touchY, pid, event))
                        {
                            break;
                        }
                        if (acceptButton.tryGrab(touchX, touchY, pid, event))
                        {
                            break;
                        }

                        missionList.onPointerDown(touchX, touchY, pid, event);
                    } break;

                    case MotionEvent.ACTION_MOVE:
                    {
                        // Moves go to the map whether or not a button holds the pointer.
                        missionList.onPointerMove(event, touchX, touchY);
                    } break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                    {
                        // Releases go through the same button order; the map is not told about
                        // releases here.
                        if (prevButton.onTouch(touchX, touchY, pid, event))
                        {
                            break;
                        }
                        if (nextButton.onTouch(touchX, touchY, pid, event))
                        {
                            break;
                        }
                        acceptButton.onTouch(touchX, touchY, pid, event);
                    } break;

                    // Cancel and outside events are ignored but still count as handled, so any
                    // in-range pointer event returns true.
                    case MotionEvent.ACTION_CANCEL:
                    {
                    } break;

                    case MotionEvent.ACTION_OUTSIDE:
                    {
                    } break;
                }

                return true;
            }

            return false;
        }

        return true;
    }

    @Override
    public void update(long time)
    {
        // Base update first, then the widgets advance one frame, the accept label only while its
        // button is enabled.
        super.update(time);

        missionList.onTime(time);
        game.clock.onTime(time);
        sectionWallLeft.onTime(time);
        sectionWallRight.onTime(time);
        blackPanel.onTime(time);
        prevButton.onTime(time);
        nextButton.onTime(time);
        acceptButton.onTime(time);
        if (acceptButton.enabled)
        {
            acceptLabel.onTime(time);
        }
        titleText.onTime(time);
        descriptionText.onTime(time);
        factionEmblem.onTime(time);
        sectionWallBottom.onTime(time);
        rewardLabel.onTime(time);

        // Counts markers already placed per sector level value, not per sector id, so markers
        // sharing a level fan out: three missions whose sectors share a level get x shifts 0, 10,
        // 20 and y shifts -10, -20, -30.
        SparseArray coincidences = new SparseArray();
        for (int i = 0; i < missionSprites.size(); ++i)
        {
            SpriteNode ss = (SpriteNode) missionSprites.get(i);
            // Reads missions with the marker's index, relying on the two lists staying aligned.
            Quest m = (Quest) missions.get(i);
            SectorInfo sRef = (SectorInfo) game.playerState.stagesById.get(m.systemId);
            Integer myCoinc = (Integer) coincidences.get(sRef.level);
            if (myCoinc == null)
            {
                myCoinc = 0;
            }
            else
            {
                myCoinc += 1;
            }

            ss.positionX = missionList.offsetX + sRef.y*missionList.scale + myCoinc*10;
            ss.positionY = missionList.offsetY + sRef.z*missionList.scale - myCoinc*10 - 10.0f;
            ss.onTime(time);

            coincidences.put(sRef.level, myCoinc);
        }

        // Previous wraps from the first mission to the last and next from the last to the first;
        // with no missions previous leaves -1 and next returns to 0, both of which
        // refreshSelection shows as none available.
        if (prevButton.isActive())
        {
            --selectedIndex;
            if (selectedIndex < 0)
            {
                selectedIndex = missionSprites.size() - 1;
            }
            refreshSelection();
        }

        if (nextButton.isActive())
        {
            ++selectedIndex;
            if (selectedIndex >= missionSprites.size())
            {
                selectedIndex = 0;
            }
            refreshSelection();
        }

        if (acceptButton.isActive())
        {
            // An out-of-range index accepts nothing and only steps the selection back, wrapping to
            // the last mission.
            if (selectedIndex < 0 || selectedIndex >= missions.size())
            {
                --selectedIndex;
                if (selectedIndex < 0)
                {
                    selectedIndex = missionSprites.size() - 1;
                }
                refreshSelection();
            }
            
            else 
            {
                // Removing at the same index from both lists keeps them aligned before the mission
                // goes to storyTracker. The selection then moves back one: with three missions,
                // accepting index 0 leaves two and wraps to 1, accepting index 2 selects 1, and
                // accepting the only one leaves -1 and shows none available.
                Quest m = (Quest) missions.get(selectedIndex);
                missions.remove(selectedIndex);
                missionSprites.remove(selectedIndex);
                game.storyTracker.addMission(m);

                --selectedIndex;
                if (selectedIndex < 0)
                {
                    selectedIndex = missionSprites.size() - 1;
                }
                refreshSelection();
            }

            missionList.updateMissionArrows();
        }

        // Markers were re-placed earlier this frame, so the lock is copied onto the selected
        // marker each update to follow map panning; the bounds and -1 checks guard the get.
        if (selectedIndex < missionSprites.size())
        {
            if (selectedIndex != -1)
            {
                targetLock.positionX = ((SpriteNode) missionSprites.get(selectedIndex)).positionX;
                targetLock.positionY = ((SpriteNode) missionSprites.get(selectedIndex)).positionY;
            }
        }

        // With no selection the lock is not advanced.
        if (selectedIndex != -1)
        {
            targetLock.onTime(time);
        }
    }

    /**
     * Lists candidate target sectors from the current stage's gameId: an id of 4 or less matches
     * itself and 8, an id of 8 matches 8, 2, 3 and 4, and any other id matches nothing, giving an
     * empty list. Since matches never holds a value twice, each sector is added at most once.
     */
    public ArrayList getMissionTargets()
    {
        int[] matches;
        int ownIndex = game.playerState.currentStage.stageRef.gameId;

        if (ownIndex != 8 && ownIndex <= 4)
        {
            matches = new int[] {ownIndex, 8};
        }
        else if (ownIndex == 8)
        {
            matches = new int[] {8, 2, 3, 4};
        }
        else
        {
            matches = new int[] {};
        }

        ArrayList alternatives = new ArrayList();
        for (int i = 0; i < game.playerState.stagesById.size(); ++i)
        {
            SectorInfo alt = (SectorInfo) game.playerState.stagesById.get(game.playerState.stagesById.keyAt(i));
            for (int j = 0; j < matches.length; ++j)
            {
                if (matches[j] == alt.stageRef.gameId)
                {
                    alternatives.add(alt);
                }
            }
        }

        // Filters from the end so removing entry i never shifts an entry not yet checked. A sector
        // is dropped when it has the current stage's level, has no hulls, or has no hull with
        // isTradeOpen set.
        for (int i = alternatives.size() - 1; i >= 0; --i)
        {
            SectorInfo alt = (SectorInfo) alternatives.get(i);
            if (alt.level == game.playerState.currentStage.level || alt.hulls.length == 0)
            {
                alternatives.remove(i);
                continue;
            }

            boolean tradeOpen = false;
            for (int j = 0; j < alt.hulls.length; ++j)
            {
                if (alt.hulls[j].isTradeOpen)
                {
                    tradeOpen = true;
                    break;
                }
            }

            if (!tradeOpen)
            {
                alternatives.remove(i);
            }
        }

        return alternatives;
    }

    /**
     * Builds a derelict-ship mission with random tier, reward, ship, destination and offset, and
     * returns it without adding it to missions.
     */
    public DerelictMission2 createMission()
    {
        DerelictMission2 m = null;

        // iR picks the tier: 0 to 4 (5 in 10) is tier 0, 5 to 7 (3 in 10) tier 1, 8 and 9 (2 in
        // 10) tier 2; m.tier below uses the same cut-offs.
        final int iR = GameUtil.random.nextInt(10);
        // Base reward 10000 to 19000 in steps of 1000. Tier 0 adds up to 4000, tier 1 adds 10000
        // plus up to 14000, tier 2 adds 25000 plus up to 29000, and the total is multiplied by 5,
        // giving 50000 to 115000, 100000 to 215000 and 175000 to 365000. Example: base draw 3 and
        // tier-1 draw 7 give (13000 + 7000 + 10000) × 5 = 150000.
        int reward = GameUtil.random.nextInt(10)*1000 + 10000;
        int[] targets = null;
        if (iR <= 4)
        {
            // Each tier draws its destination from its own list of sector ids; every id drawn must
            // be a key of stagesById, since its label is read for the mission texts.
            int[] targetsSource = new int[] {
                43, 44, 45, 56, 67, 48, 49, 35, 36, 38, 112, 113, 114, 115, 135, 136, 139, 244, 247, 246,
                243, 231, 232, 227, 216, 205, 210, 212, 220, 218, 204, 203, 181, 180, 186, 170, 171, 51, 50,
            };

            targets = targetsSource;
            reward = GameUtil.random.nextInt(5)*1000 + reward;
        }
        else if (iR <= 7)
        {
            int[] targetsSource = new int[] {
                53, 54, 55, 56, 57, 63, 72, 74, 75, 108, 109, 110, 111, 119, 118, 116, 126, 125, 133, 132,
                127, 129, 130, 131, 142, 141, 140, 248, 249, 252, 242, 254, 241, 240, 233, 234, 235, 236, 217, 221,
                222, 210, 211, 206, 207, 202, 201, 197, 198, 188, 187, 180, 179, 52, 58,
            };

            targets = targetsSource;
            reward = GameUtil.random.nextInt(15)*1000 + 10000 + reward;
        }
        else
        {
            int[] targetsSource = new int[] {
                60, 67, 69, 62, 73, 121, 123, 128, 160, 159, 158, 157, 144, 150, 145, 146, 149, 148, 251,
                257, 258, 256, 255, 262, 261, 238, 200, 198, 196, 195, 199, 189, 190, 194, 178, 177, 173, 176,
            };

            targets = targetsSource;
            reward = GameUtil.random.nextInt(30)*1000 + 25000 + reward;
        }
        reward *= 5;

        SceneSettings shipType;
        Random r = GameUtil.random;
        {
            // Repeated entries weight the draw. There are 21 slots: courierShip and shipSlotA each
            // come up 3/21 of the time, and shipCache (the M.G. 500) 2/21.
            int[] ships = new int[] {
                ShipCatalog.defaultShip.id,
                ShipCatalog.courierShip.id,
                ShipCatalog.courierShip.id,
                ShipCatalog.courierShip.id,
                ShipCatalog.mediumCargoShip.id,
                ShipCatalog.shipSlotA.id,
                ShipCatalog.shipSlotA.id,
                ShipCatalog.shipSlotA.id,
                ShipCatalog.bomberShipCache.id,
                ShipCatalog.alternateShip.id,
                ShipCatalog.shipSlotC.id,
                ShipCatalog.brabantShip.id,
                ShipCatalog.conveyorShipTemplate.id,
                ShipCatalog.shipCache.id,
                ShipCatalog.shipCache.id,
                ShipCatalog.extraShip.id,
                ShipCatalog.prosperoShip.id,
                ShipCatalog.cruiserShipType.id,
                ShipCatalog.cargoShip.id,
                ShipCatalog.smallTanker.id,
                ShipCatalog.spareShipSlotC.id,
            };

            // Uniform draw over the slots, so a type's chance is its number of entries over the
            // array length; shipTypes is indexed by type id.
            int index = r.nextInt(ships.length);
            shipType = ShipCatalog.shipTypes[ships[index]];
        }

        FleetMember ship = new FleetMember();
        ship.typeIndex = shipType.id;
        // A random configuration variant; its positions are copied element by element into a new
        // equipmentIds array.
        int variant = r.nextInt(shipType.configurations.length);
        ship.equipmentIds = new int[shipType.configurations[variant].positions.length];
        for (int i = 0; i < ship.equipmentIds.length; ++i)
        {
            ship.equipmentIds[i] = shipType.configurations[variant].positions[i];
        }
        // Default modules sized from a quarter of the hull value, truncated to int, e.g. hull 130
        // gives 32.
        ship.slots = ShipCatalog.defaultModules((int) (shipType.hull*0.25f));
        // ammoLevels starts as a copy of the type's armour values, one per entry.
        ship.ammoLevels = new float[shipType.armour.length];
        ship.variant = variant;
        for (int i = 0; i < shipType.armour.length; ++i)
        {
            ship.ammoLevels[i] = shipType.armour[i];
        }
        // Each entry then has an even chance (nextInt(10) below 5) of being kept and scaled by
        // randomFactor, otherwise it is set to 0.
        for (int i = 0; i < shipType.armour.length; ++i)
        {
            int has = GameUtil.random.nextInt(10) < 5 ? 1 : 0;
            if (has == 1)
            {
                ship.ammoLevels[i] *= GameUtil.randomFactor();
            }
            else
            {
                ship.ammoLevels[i] = 0;
            }
        }
        // Each module's level is scaled by randomFactor and truncated. One in four modules (two
        // true coin flips) also gets a new scale: 0.75 half of those times, 0.5 and 0.25 a quarter
        // each, so 1/8, 1/16 and 1/16 overall.
        for (int i = 0; i < ship.slots.length; ++i)
        {
            Subsystem s = ship.slots[i];
            int level = s.level;
            s.level = (int) (level*GameUtil.randomFactor());

            if (r.nextBoolean())
            {
                if (r.nextBoolean())
                {
                    s.scale = r.nextBoolean() ? 0.75f : (r.nextBoolean() ? 0.5f : 0.25f);
                }
            }
        }

        int targetId = targets[GameUtil.random.nextInt(targets.length)];
        SectorInfo faction = (SectorInfo) game.playerState.stagesById.get(targetId);
        SectorInfo sourceFaction = game.playerState.currentStage;
        int originX;
        int originY;
        // Rejection sampling: each offset is drawn from -1500 to 1499 and the pair is redrawn
        // while it lies within 500 of the origin, e.g. (300, 300) gives 180000 < 250000 and is
        // redrawn, (400, 400) gives 320000 and is kept. About 91% of draws pass the first time, as
        // the excluded disc is under a tenth of the square.
        do
        {
            originX = GameUtil.random.nextInt(3000) - 1500;
            originY = GameUtil.random.nextInt(3000) - 1500;
        }
        while (originX*originX + originY*originY < 500*500);

        {
            m = new DerelictMission2();
            m.manifest = "";
            m.hidden = 0;
            m.missionId = -1;
            m.storyId = -1;
            m.ship = ship;
            // The issuing faction is the current stage's, while the texts below name the
            // destination sector's label.
            m.faction = game.playerState.currentStage.stageRef;
            m.systemId = targetId;
            m.targetId = -1;
            m.offsetX = originX;
            m.offsetY = originY;
            m.planetType = input.viewState.config.planetType;
            m.planetSubtype = input.viewState.config.planetSubtype;

            GameContext ctx = GameController.resources;
            // Loading text names the source sector; success text and description name the
            // destination, the ship type and the formatted reward.
            m.loadingText = ctx.activity.getString(R.string.ui_mission_investigate_derelict_loading, sourceFaction.label);
            m.successText = ctx.activity.getString(R.string.ui_mission_investigate_derelict_success, faction.label, shipType.name, GameUtil.formatMoney(reward));
            m.timeoutText = ctx.activity.getString(R.string.ui_mission_investigate_derelict_timeout, faction.label);
            m.reward = reward;
            m.description = ctx.activity.getString(R.string.ui_mission_investigate_derelict_description, faction.label, shipType.name, GameUtil.formatMoney(reward));
            m.title = ctx.activity.getString(R.string.ui_mission_investigate_derelict_title, faction.label);
            m.tier = iR <= 4 ? 0 : (iR <= 7 ? 1 : 2);
        }

        return m;
    }

    /**
     * Shows the selected mission and decides whether it can be accepted, or shows the
     * none-available state when selectedIndex is -1 or past the end.
     */
    public void refreshSelection()
    {
        GameContext ctx = GameController.resources;
        if (selectedIndex < missions.size() && selectedIndex != -1)
        {
            Quest m = (Quest) missions.get(selectedIndex);
            titleText.visible = true;
            titleText.setText(m.title);
            descriptionText.visible = true;
            descriptionText.setText(m.description);
            // The lock snaps to the marker at once rather than waiting for the next update.
            targetLock.positionX = ((SpriteNode) missionSprites.get(selectedIndex)).positionX;
            targetLock.positionY = ((SpriteNode) missionSprites.get(selectedIndex)).positionY;
            targetLock.enabled = true;

            // Center the star map on the mission's system
            SectorInfo sRef = (SectorInfo) game.playerState.stagesById.get(m.systemId);
            // The horizontal target is the panel midpoint used for the walls and buttons, the
            // vertical target the screen middle.
            missionList.offsetX = (int) ((ctx.gameState.width/2.0f + panel.leftEdgeX/2.0f) - sRef.y*missionList.scale);
            missionList.offsetY = (int) ((ctx.gameState.height/2.0f) - sRef.z*missionList.scale);

            // Integer division, e.g. fuel 50 and unit weight 8 give 6 jumps.
            int jumpsLeft = game.gameState.fuel / game.gameState.sumUnitWeight();
            int freeSpace = game.gameState.computeNetCoins();
            int freeCargo = game.gameState.computeNetCoins();
            // The checks run in order and the first failing one sets the reason in rewardLabel;
            // only a mission passing all of them enables accept, and a hostile faction below can
            // still disable it.
            if (freeSpace < m.getType())
            {
                acceptButton.enabled = false;
                rewardLabel.setText(ctx.activity.getString(R.string.ui_missionhq_notenoughspace));
                rewardLabel.visible = true;
            }
            else if (m instanceof DerelictMission2 && (((DerelictMission2) m).tier > 0 && jumpsLeft <= 5 || jumpsLeft <= 3))
            {
                // A derelict mission needs more than 5 jumps at tier 1 or 2 and more than 3 at
                // tier 0: a tier-1 mission with 5 jumps is refused, a tier-0 one with 5 is
                // allowed, and 3 jumps refuses any tier.
                acceptButton.enabled = false;
                rewardLabel.setText(ctx.activity.getString(R.string.ui_missionhq_notenoughftl));
                rewardLabel.visible = true;
            }
            else if (m instanceof CargoMission)
            {
                CargoMission cargo = (CargoMission) m;
                int required;
                // -1 in quantity or goodIndex means no cargo is needed. Otherwise the need is mass ×
                // quantity, e.g. mass 2 × 10 units = 20 free cargo.
                if (cargo.quantity != -1 && cargo.goodIndex != -1)
                {
                    required = ShipCatalog.upgrades[cargo.goodIndex].mass * cargo.quantity;
                }
                else
                {
                    required = 0;
                }

                // Need equal to the free cargo still allows accepting.
                if (required > freeCargo)
                {
                    acceptButton.enabled = false;
                    rewardLabel.setText(ctx.activity.getString(R.string.ui_missionhq_notenoughspace));
                    rewardLabel.visible = true;
                }
                else
                {
                    acceptButton.enabled = true;
                    rewardLabel.visible = false;
                }
            }
            else
            {
                acceptButton.enabled = true;
                rewardLabel.visible = false;
            }

            // A mission without a faction hides the emblem; otherwise the emblem tile is picked by
            // the faction's gameId, and a faction hostile to the player's first faction disables
            // accept without setting a reason in rewardLabel.
            Faction faction = m.faction;
            factionEmblem.enabled = faction != null;
            if (faction != null)
            {
                float[] texCoords = new float[12];
                GameUtil.fillTileUvsRows(faction.gameId, 256, 64, texCoords);
                factionEmblem.setTransform(texCoords);
                if (m.faction.isHostileTo(game.playerState.factions[0]))
                {
                    acceptButton.enabled = false;
                }
            }
            return;
        }

        // The title is emptied and the description slot carries the none-available message.
        targetLock.enabled = false;
        factionEmblem.enabled = false;
        acceptButton.enabled = false;
        titleText.setText("");
        descriptionText.setText(ctx.activity.getString(R.string.ui_mission_noneavailable));
    }
}

/*
 * Builds and drives a pannable star map. The constructor makes one RouteNode per shown sector,
 * with marker, selection box, name label, mission arrow, magnifier and link sprites. Each marker
 * is coloured from its planets' trade and tax flags, its rank and the player's faction, and fixed
 * hazard and nebula sprites are revealed near shown systems. onTime moves every sprite by the pan
 * offset each tick. Touch handlers pan on drag or pick the nearest tapped marker; callers read the
 * hit through consumeTouchHit and then call selectMarker to box the system and colour the route to
 * it.
 */
package unnamed;

import android.util.SparseArray;
import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class StarMapScreen implements TimeListener {

   public final GalacticGameScene game;
   public final SpriteNode background;
   public final SpriteNode cursor;
   public final SpriteNode selectionArrow;
   /**
    * Keyed by sector id; each value is the RouteNode built for that sector.
    */
   public final SparseArray markers;
   public final SectorInfo currentSystem;
   /**
    * Pan offset in screen units, added to every map position in onTime and changed only by
    * onPointerMove.
    */
   public int offsetX;
   public int offsetY;
   public int markerCount;
   /**
    * The 1.0 set in the constructor is replaced by missions.scaleX / 434.5, so a scaleX of 869
    * gives 2.0.
    */
   public float scale;
   /**
    * Id of the pointer followed from down to up; -1 after resetTouch or a finished drag.
    */
   public int touch_id;
   public boolean touch_hit;
   public float touchX;
   public float touchY;
   /**
    * Pan offset captured at pointer down; a drag is measured from these values.
    */
   public float dragOffsetX;
   public float dragOffsetY;
   public boolean dragging;
   public final Hazard[] nebulas;
   public final Hazard[] hazards;
   public final int colorNeutral;
   public final int colorCyan;
   public final int colorOrange;
   public final int colorDefault;
   public final int colorPink;
   public final int colorBlue;
   public final int colorRed;
   public final int colorGreen;
   public final int colorYellow;
   public final int colorSlate;
   /**
    * Nearest enabled marker found by the last tap; valid when consumeTouchHit returns true.
    */
   public RouteNode touchedMarker;
   public RouteNode selectedMarker;
   /**
    * Marker of the start system; stays null if that system was skipped as hidden.
    */
   public RouteNode homeMarker;
   public boolean showMissionArrow;
   public boolean showCursor;
   /**
    * Makes the selection arrow and box show even for the current or home system.
    */
   public boolean forceSelection;
   public final boolean backgroundEnabled;

   public StarMapScreen(GalacticGameScene scene)
   {
      // Starts the map on the player's current stage.
      this(scene, scene.playerState.currentStage);
   }

   public StarMapScreen(GalacticGameScene scene, SectorInfo startSystem)
   {
      markers = new SparseArray();
      touchedMarker = null;
      selectedMarker = null;
      homeMarker = null;
      showMissionArrow = true;
      showCursor = true;
      forceSelection = false;
      backgroundEnabled = true;
      markerCount = 0;
      scale = 1.0f;
      colorNeutral = GameUtil.packRgb(140, 140, 140);
      colorCyan = GameUtil.packRgb(0, 255, 252);
      colorOrange = GameUtil.packRgb(240, 80, 0);
      colorDefault = colorNeutral;
      colorBlue = GameUtil.packRgb(0, 163, 254);
      colorRed = GameUtil.packRgb(236, 50, 0);
      colorPink = GameUtil.packRgb(170, 80, 80);
      colorGreen = GameUtil.packRgb(53, 227, 0);
      colorSlate = GameUtil.packRgb(100, 145, 170);
      colorYellow = GameUtil.packRgb(255, 210, 0);
      offsetX = 0;
      offsetY = 0;
      game = scene;
      currentSystem = startSystem;
      GameContext gameContext = GameController.resources;
      scale = gameContext.missions.scaleX / 434.5f;
      hazards = new Hazard[7];
      // Hazard and nebula positions are stored already scaled, so onTime only adds the pan offset
      // to them.
      hazards[0] = new Hazard(-1080.0f * scale, -440.0f * scale, 30);
      hazards[1] = new Hazard(-920.0f * scale, -525.0f * scale, -80);
      hazards[2] = new Hazard(-720.0f * scale, -560.0f * scale, 100);
      hazards[3] = new Hazard(-510.0f * scale, -760.0f * scale, 0);
      hazards[4] = new Hazard(-980.0f * scale, 30.0f * scale, 65);
      hazards[5] = new Hazard(-800.0f * scale, 130.0f * scale, -65);
      hazards[6] = new Hazard(-1120.0f * scale, 290.0f * scale, -65);
      nebulas = new Hazard[4];
      nebulas[0] = new Hazard(-600.0f * scale, -900.0f * scale, 180);
      nebulas[1] = new Hazard(-740.0f * scale, 525.0f * scale, 0);
      nebulas[2] = new Hazard(540.0f * scale, -1500.0f * scale, 0);
      nebulas[3] = new Hazard(1320.0f * scale, -925.0f * scale, 0);
      float screenW = gameContext.gameState.width;
      float screenH = gameContext.gameState.height;
      // The grid background is a square five screen widths wide, set far back at depth -4990.
      Sprite3 backgroundSprite = new Sprite3(false, screenW / 2.0f, screenH / 2.0f, screenW * 5.0f, screenW * 5.0f, -4990.0f, 3, 0.35f, true, true);
      backgroundSprite.setTexture(gameContext.ui.findSlot(R.drawable.ui_grid_background_black));
      // Texture repeat count for the tiled grid background
      float texRepeat = 10.0f * gameContext.gameState.width;
      // This equals 20 * width / scaleX; a width of 1080 and a scaleX of 1080 give 20 repeats.
      texRepeat /= 0.5f * gameContext.missions.scaleX;
      float tex = texRepeat + 0.0f;
      // Every coordinate is either 0 or tex, so the grid texture spans tex repeats along each
      // axis.
      float[] texCoords = new float[12];
      texCoords[0] = 0.0f;
      texCoords[1] = 0.0f;
      texCoords[2] = 0.0f;
      texCoords[3] = tex;
      texCoords[4] = tex;
      texCoords[5] = tex;
      texCoords[6] = 0.0f;
      texCoords[7] = 0.0f;
      texCoords[8] = tex;
      texCoords[9] = tex;
      texCoords[10] = tex;
      texCoords[11] = 0.0f;
      backgroundSprite.setTexCoords(texCoords);
      // The nodes returned by getChild are the ones kept and driven each tick in onTime.
      background = backgroundSprite.getChild(28);
      Sprite3 cursorSprite = new Sprite3(true, 0.0f, 0.0f, gameContext.missions.scaleX * 0.15f, gameContext.missions.scaleX * 0.15f, 3500.0f, 1, 1.0f, true, true);
      cursor = (UiHelpers.bindSpriteTexture(gameContext.ui, R.drawable.ui_map_current_arrow, cursorSprite, 22));
      Sprite3 arrowSprite = new Sprite3(true, 0.0f, 0.0f, gameContext.missions.scaleX * 0.075f, gameContext.missions.scaleX * 0.075f, 3500.0f, 1, 1.0f, true, true);
      selectionArrow = UiHelpers.bindSpriteTexture(gameContext.ui, R.drawable.ui_map_selection_arrow, arrowSprite, 22);
      selectionArrow.enabled = false;
      float markerSize = gameContext.missions.scaleX * 0.050f;
      float arrowOffset = gameContext.missions.scaleX * 0.125f;
      for(int index = 0; index < game.playerState.stagesById.size(); index++)
      {
         int systemKey = game.playerState.stagesById.keyAt(index);
         SectorInfo sectorInfo = (SectorInfo)game.playerState.stagesById.get(systemKey);
         ArrayList neighborIds = sectorInfo.entries;
         // Skips hidden sectors, and sector 264 when stats.partA is 6 and the ship type is not
         // shipSlotC. The same test is repeated for neighbours so that no link reaches a skipped
         // system.
         if(sectorInfo.hidden || game.gameState.stats.partA == 6 && sectorInfo.id == 264 && game.playerShip.shipType.id != ShipCatalog.shipSlotC.id)
         {
            continue;
         }
         int color;
         // This compares by reference, while the green rule below uses equals.
         boolean isAtStage = game.playerShip.faction == sectorInfo.stageRef;
         // The id is framed by semicolons, so id 12 matches ";12;" but not ";112;".
         boolean isKnown = game.gameState.separator.indexOf(";" + sectorInfo.id + ";") != -1 | isAtStage;
         // flag ends true when no planet has trade open, which includes a sector with no planets;
         // isTaxed becomes true if any planet has a nonzero tax rate.
         boolean flag = true;
         boolean isTaxed = false;
         for(int n = 0; n < sectorInfo.hulls.length; n++)
         {
            Planet t = sectorInfo.hulls[n];
            flag &= !t.isTradeOpen;
            isTaxed |= t.taxRate == 0 ? false : true;
         }

         // Later rules override earlier ones. Example: trade open, known, untaxed, not locked,
         // rank 1 gives red first, skips the flag-only rules, then becomes default and finally
         // pink.
         if(flag)
         {
            color = colorDefault;
         } else
         if(isKnown)
         {
            color = colorRed;
         } else
         {
            color = colorBlue;
         }
         if(flag && (sectorInfo.rank == 2 || sectorInfo.rank == 1))
         {
            color = colorPink;
         }
         if(flag && sectorInfo.rank == 3)
         {
            color = colorYellow;
         }
         // Green can still be replaced by the untaxed rule that follows.
         if(game.playerShip.faction.equals(sectorInfo.stageRef))
         {
            color = colorGreen;
         }
         if(!flag && !isTaxed)
         {
            color = sectorInfo.locked ? colorSlate : colorDefault;
            if(sectorInfo.rank == 1 || sectorInfo.rank == 2)
            {
               color = colorPink;
            }
         }
         RouteNode marker = new RouteNode();
         marker.links = new ArrayList();
         marker.system = sectorInfo;
         // A second sector with the same id would replace the earlier marker.
         markers.put(sectorInfo.id, marker);
         if(marker.system.equals(startSystem))
         {
            homeMarker = marker;
         }

         // A sector's y and z fields are the map's horizontal and vertical coordinates, multiplied
         // by scale.
         Sprite3 systemSprite = new Sprite3(true, (float)sectorInfo.y * scale, (float)sectorInfo.z * scale, markerSize, markerSize, 3500.0f, 1, 1.0f, true, true);
         systemSprite.setTexture(gameContext.ui.findSlot(R.drawable.ui_map_system_circle));
         systemSprite.color = color;
         marker.systemSprite = systemSprite.getChild(25);
         // The marker and its name show only for visited systems here. The neighbor loop below also
         // turns them on when any neighbor is visited.
         marker.systemSprite.enabled = sectorInfo.visited;
         
         // The selection box is about 1.1 times the marker's size, centred on the same point.
         Sprite3 selectedSprite = new Sprite3(true, (float)sectorInfo.y * scale, (float)sectorInfo.z * scale, markerSize * 1.100000023841858f, markerSize * 1.100000023841858f, 3500.0f, 1, 1.0f, true, true);
         marker.selectedBox = (UiHelpers.bindSpriteTexture(gameContext.ui, R.drawable.ui_map_system_selected_box, selectedSprite, 25));
         marker.selectedBox.enabled = false;
         
         // The label is offset by 0.1 * scaleX in y from the marker.
         TextLabel label = GameUtil.createLabelWithSize((float)sectorInfo.y * scale, (float)sectorInfo.z * scale + gameContext.missions.scaleX * 0.1f, 9999.0f, sectorInfo.label, -1, gameContext.missions.mediumText);
         label.centerHorizontally = true;
         label.positionZ = 3550.0f;
         marker.nameLabel = label.getOrCreateCache(15);
         marker.nameLabel.enabled = sectorInfo.visited;
         
         // The mission arrow sits arrowOffset to the right of the marker and the magnifier the
         // same distance to the left; onTime keeps these offsets.
         Sprite3 missionArrow = new Sprite3(true, (float)sectorInfo.y * scale + arrowOffset, (float)sectorInfo.z * scale, markerSize * 0.9000000357627869f, markerSize * 0.9000000357627869f, 3500.0f, 1, 1.0f, true, true);
         marker.missionArrow = UiHelpers.bindSpriteTexture(gameContext.ui, R.drawable.ui_map_mission_arrow, missionArrow, 25);
         marker.missionArrow.enabled = false;
         
         Sprite3 magnifier = new Sprite3(true, (float)sectorInfo.y * scale - arrowOffset, (float)sectorInfo.z * scale, markerSize * 0.9000000357627869f, markerSize * 0.9000000357627869f, 3500.0f, 1, 1.0f, true, true);
         marker.magnifier = (UiHelpers.bindSpriteTexture(gameContext.ui, R.drawable.ui_magnifier, magnifier, 25));
         marker.magnifier.enabled = false;
         
         for(int n = 0; n < neighborIds.size(); n++)
         {
            int neighborId = ((Integer)neighborIds.get(n)).intValue();
            SectorInfo neighbor = game.playerState.getStage(neighborId);
            if(neighbor.hidden || game.gameState.stats.partA == 6 && neighbor.id == 264 && game.playerShip.shipType.id != ShipCatalog.shipSlotC.id)
            {
               continue;
            }
            marker.nameLabel.enabled |= neighbor.visited;
            marker.systemSprite.enabled |= neighbor.visited;
            // Each link is created once, on the system with the lower id
            if(neighborId > sectorInfo.id)
            {
               RouteLink link = new RouteLink();
               link.offsetX = 0.0f;
               link.offsetY = 0.0f;
               link.fromId = sectorInfo.id;
               link.toId = neighborId;
               // The offset is half the vector to the neighbour, so the line is centred midway.
               // Example: sector (0,0) and neighbour (10,0) give dx -10 and offsetX 5, so the
               // centre is at 5 * scale and the size is 5 * scale.
               float dx = (float)sectorInfo.y - (float)neighbor.y;
               float dy = (float)sectorInfo.z - (float)neighbor.z;
               float distance = (float)Math.sqrt(dx * dx + dy * dy);
               float angle = (float)GameUtil.angleTo(dx, dy);
               link.offsetX = -dx / 2.0f;
               link.offsetY = -dy / 2.0f;
               Sprite3 lineSprite = new Sprite3(true, ((float)sectorInfo.y + link.offsetX) * scale, ((float)sectorInfo.z + link.offsetY) * scale, 0.5f, distance / 2.0f * scale, 3450.0f, 1, 1.0f, true, true);
               lineSprite.setTexture(gameContext.ui.findSlot(R.drawable.white));
               lineSprite.color = colorNeutral;
               lineSprite.rotation = angle;
               link.sprite = lineSprite.getChild(24);
               // A link is shown when either end is visited.
               link.sprite.enabled = sectorInfo.visited | neighbor.visited;
               marker.links.add(link);
            }
         }

         // The label is enabled exactly when the system or one of its neighbours is visited, so
         // this block runs for every system shown on the map.
         if(marker.nameLabel.enabled)
         {
            if(sectorInfo.hulls != null && sectorInfo.hulls.length > 0)
            {
               boolean flag4 = false;
               for(int i = 0; i < sectorInfo.hulls.length; i++)
               {
                  // The magnifier shows when any planet has trade open but is not itself open; a
                  // sector with no planets leaves it off.
                  if(!sectorInfo.hulls[i].isOpen && sectorInfo.hulls[i].isTradeOpen)
                  {
                     flag4 = true;
                     break;
                  }
               }

               marker.magnifier.enabled = flag4;
            }
            // This sets bit 1 and keeps any other bits already in knowledge.
            sectorInfo.stageRef.knowledge |= 1;
            // Counts the systems whose labels are shown.
            markerCount++;
            // Reveal asteroid fields and nebulas near visible systems
            if(sectorInfo.id == 30)
            {
               // Visibility flags are only ever set to true, so any shown system in a group
               // reveals that group's sprites.
               hazards[0].visible = true;
               hazards[1].visible = true;
            }
            if(sectorInfo.id == 29 || sectorInfo.id >= 33 && sectorInfo.id <= 38 || sectorInfo.id >= 47 && sectorInfo.id <= 49 || sectorInfo.id == 114 || sectorInfo.id == 112)
            {
               hazards[1].visible = true;
               hazards[2].visible = true;
               hazards[3].visible = true;
               nebulas[0].visible = true;
            }
            if(sectorInfo.id == 23 || sectorInfo.id == 24 || sectorInfo.id == 32 || sectorInfo.id == 26)
            {
               hazards[4].visible = true;
               hazards[5].visible = true;
            }
            if(sectorInfo.id == 32 || sectorInfo.id == 182)
            {
               hazards[6].visible = true;
            }
            if(sectorInfo.id == 17 || sectorInfo.id >= 20 && sectorInfo.id <= 25 || sectorInfo.id >= 182 && sectorInfo.id <= 185)
            {
               nebulas[1].visible = true;
            }
            if(sectorInfo.id == 124 || sectorInfo.id >= 127 && sectorInfo.id <= 130 || sectorInfo.id == 157 || sectorInfo.id == 158)
            {
               nebulas[2].visible = true;
            }
            if(sectorInfo.id >= 143 && sectorInfo.id <= 147 || sectorInfo.id >= 150 && sectorInfo.id <= 153)
            {
               nebulas[3].visible = true;
            }
         }
      }
      // This runs after all markers are built, so each visible flag is final. Sprites are made for
      // every hazard and are enabled only for the revealed ones.
      for(int i = 0; i < hazards.length; i++)
      {
         Sprite3 hazardSprite = new Sprite3(true, hazards[i].posX, hazards[i].posY, markerSize * 7.0f, markerSize * 7.0f, 3350.0f, 1, 1.0f, true, true);
         hazardSprite.setTexture(gameContext.ui.findSlot(R.drawable.map_asteroids));
         hazardSprite.rotation = hazards[i].rotation;
         hazards[i].sprite = hazardSprite.getChild(24);
         hazards[i].sprite.enabled = hazards[i].visible;
      }

      for(int i = 0; i < nebulas.length; i++)
      {
         // Each nebula is thirty marker sizes across; its texture coordinates come from its index
         // and the 1024 x 512 texture size.
         Sprite3 nebulaSprite = new Sprite3(true, nebulas[i].posX, nebulas[i].posY, markerSize * 30.0f, markerSize * 30.0f, 3370.0f, 2, 1.0f, true, true);
         nebulaSprite.setTexture(gameContext.ui.findSlot(R.drawable.map_nebula));
         float[] nebulaCoords = new float[12];
         GameUtil.fillTileUvsRows(i, 1024, 512, nebulaCoords);
         nebulaSprite.setTexCoords(nebulaCoords);
         nebulaSprite.rotation = nebulas[i].rotation;
         nebulas[i].sprite = nebulaSprite.getChild(14);
         nebulas[i].sprite.enabled = nebulas[i].visible;
         if(i == 1)
         {
            // Nebula 1 is drawn at 60% alpha.
            nebulas[i].sprite.alpha = 0.6f;
         }
      }

      // Runs last so that every marker exists when quest system ids are looked up.
      updateMissionArrows();
   }

   @Override
   public final void onTime(long timeDelta)
   {
      // backgroundEnabled is set to true in the constructor and is final, so this branch always
      // runs.
      if(backgroundEnabled)
      {
         background.onTime(timeDelta);
         background.positionX = offsetX;
         background.positionY = offsetY;
      } 
      cursor.positionX = currentSystem.y * scale + (float)offsetX;
      // The cursor sits over the current system, raised by 0.75 of its own height scale.
      cursor.positionY = currentSystem.z * scale + (float)offsetY - cursor.scaleY * 0.75f;
      if(showCursor)
      {
         cursor.onTime(timeDelta);
      } 
      // The arrow is placed only for a selected system other than the current one, unless
      // forceSelection is set.
      if(selectedMarker != null && (!selectedMarker.system.equals(currentSystem) || forceSelection))
      {
         selectionArrow.enabled = true;
         selectionArrow.positionX = selectedMarker.system.y * scale + (float)offsetX;
         selectionArrow.positionY = selectedMarker.system.z * scale + (float)offsetY - selectionArrow.scaleY * 1.25f;
         selectionArrow.onTime(timeDelta);
      }

      for(int i = 0; i < markers.size(); ++i)
      {
         int key = markers.keyAt(i);
         RouteNode node = (RouteNode)markers.get(key);
         ArrayList links = node.links;
         // These offsets are taken from the previous positions before the marker moves, so the
         // layout set in the constructor carries over from frame to frame.
         float nameLabelOffsetY = node.nameLabel.positionY - node.systemSprite.positionY;
         float defaultX = node.missionArrow.positionX - node.systemSprite.positionX;
         float magnifierOffsetX = node.magnifier.positionX - node.systemSprite.positionX;
         node.systemSprite.positionX = node.system.y * scale + (float)offsetX;
         node.systemSprite.positionY = node.system.z * scale + (float)offsetY;
         node.systemSprite.onTime(timeDelta);
         node.selectedBox.positionX = node.systemSprite.positionX;
         node.selectedBox.positionY = node.systemSprite.positionY;
         node.selectedBox.onTime(timeDelta);
         // The label's x is recomputed from its scale instead of keeping its earlier offset.
         node.nameLabel.positionX = node.systemSprite.positionX + (float)node.nameLabel.scale * 0.5f;
         node.nameLabel.positionY = node.systemSprite.positionY + nameLabelOffsetY;
         node.nameLabel.onTime(timeDelta);
         node.missionArrow.positionX = node.systemSprite.positionX + defaultX;
         node.missionArrow.positionY = node.systemSprite.positionY;
         if(showMissionArrow)
         {
            node.missionArrow.onTime(timeDelta);
         } 
         node.magnifier.positionX = node.systemSprite.positionX + magnifierOffsetX;
         node.magnifier.positionY = node.systemSprite.positionY;
         node.magnifier.onTime(timeDelta);
         
         // extraSprite is set outside this class; when present it follows the marker's centre.
         if(node.extraSprite != null)
         {
            node.extraSprite.positionX = node.systemSprite.positionX;
            node.extraSprite.positionY = node.systemSprite.positionY;
            node.extraSprite.onTime(timeDelta);
         } 
         
         for(int j = 0; j < links.size(); ++j)
         {
            RouteLink link = (RouteLink)links.get(j);
            // A link is placed from the lower-id system that owns it, plus its stored midpoint
            // offset.
            link.sprite.positionX = ((float)node.system.y + link.offsetX) * scale + (float)offsetX;
            link.sprite.positionY = ((float)node.system.z + link.offsetY) * scale + (float)offsetY;
            link.sprite.onTime(timeDelta);
         }
      }
      
      // Only revealed hazards and nebulas are moved and ticked.
      for(int i = 0; i < this.hazards.length; ++i)
      {
         if(this.hazards[i].visible)
         {
            this.hazards[i].sprite.positionX = this.hazards[i].posX + (float)this.offsetX;
            this.hazards[i].sprite.positionY = this.hazards[i].posY + (float)this.offsetY;
            this.hazards[i].sprite.onTime(timeDelta);
         }
      }
      
      for(int i = 0; i < nebulas.length; ++i)
      {
         if(nebulas[i].visible)
         {
            nebulas[i].sprite.positionX = nebulas[i].posX + (float)this.offsetX;
            nebulas[i].sprite.positionY = nebulas[i].posY + (float)this.offsetY;
            nebulas[i].sprite.onTime(timeDelta);
         }
      }
   }
   
   /**
    * This is synchronized with consumeTouchHit and onPointerUp, so a hit is read and cleared under
    * the same lock.
    */
   public final synchronized void resetTouch()
   {
      touch_hit = false;
      touch_id = -1;
   }
   
   /**
    * Returns true once per tap hit, clearing touch_hit and touch_id so the same tap is not
    * reported twice.
    */
   public final synchronized boolean consumeTouchHit()
   {
      if(touch_hit)
      {
         resetTouch();
         return true;
      }
      return false;
   }
   
   /**
    * Records the pointer, its start point in screen units with y flipped, and the current pan, so
    * a later move is measured from here.
    */
   public final boolean onPointerDown(float actualW, float actualH, int pointerIndex, MotionEvent event)
   {
      this.touch_id = event.getPointerId(pointerIndex);
      this.touchX = event.getX(pointerIndex) * actualW;
      GameContext gc = GameController.resources;
      this.touchY = UiHelpers.touchYOffset(actualH, gc.gameState.height, pointerIndex, event);
      this.dragOffsetX = offsetX;
      this.dragOffsetY = offsetY;
      this.dragging = false;
      return true;
   }
   
   /**
    * Returns false when the followed pointer is gone. The y axis is flipped as at pointer down.
    */
   public final boolean onPointerMove(MotionEvent event, float actualW, float actualH)
   {
      int index = event.findPointerIndex(touch_id);
      if(index == -1) {
         return false;
      }
      
      float dx = this.touchX - event.getX(index) * actualW;
      GameContext gc = GameController.resources;
      float dy = this.touchY - (gc.gameState.height - event.getY(index) * actualH);
      float distance = (float)Math.sqrt(dx * dx + dy * dy);
      // Start dragging once the pointer has moved far enough
      if(distance > gc.missions.scaleX * 0.1F || dragging)
      {
         // Once the 0.1 * scaleX threshold is passed, dragging stays set until the pointer goes
         // up. Example: moving the finger 50 units right gives dx -50, so offsetX becomes the
         // start value plus 50.
         dragging = true;
         this.offsetX = (int)((float)this.dragOffsetX - dx);
         this.offsetY = (int)((float)this.dragOffsetY - dy);
      }
      return true;
   }
   
   public final synchronized boolean onPointerUp(float actualW, float actualH, int pointerIndex, MotionEvent event)
   {
      int index = event.findPointerIndex(touch_id);
      if(index == -1) {
         return false;
      }
      
      // A drag ends without a hit test. Otherwise the pointer-down point is tested against enabled
      // markers.
      if(dragging) {
         touch_id = -1;
         dragging = false;
      } else {
         float distance = 999999.0f;
         for(int i = 0; i < markers.size(); ++i) {
            int key = markers.keyAt(i);
            RouteNode node = (RouteNode)markers.get(key);
            SpriteNode s = node.systemSprite;
            if(!s.enabled) {
               continue;
            }
            
            // Only markers within a 300-unit square centred on them are considered; of those, the
            // nearest wins, and each closer find updates the hit.
            if(touchX > s.positionX - 150.0f && 
                  touchX < s.positionX + 150.0f && 
                  touchY > s.positionY - 150.0f && 
                  touchY < s.positionY + 150.0f)
            {
               float dx = touchX - s.positionX;
               float dy = touchY - s.positionY;
               float dist = (float)Math.sqrt(dx * dx + dy * dy);
               
               if(dist < distance) {
                  distance = dist;
                  touch_hit = true;
                  touchedMarker = node;
               }
            }
         }
      }
      return true;
   }
   
   
   /**
    * Returns early for a null node or system, or when this system is already selected. With
    * clearPrevious set, it turns every selection box off and resets link colours to neutral before
    * highlighting.
    */
   public final void selectMarker(RouteNode node, boolean clearPrevious, boolean highlightRoute, boolean useAltColor)
   {
      if(node == null || node.system == null || (selectedMarker != null && selectedMarker.system.equals(node.system)))
      {
         return;
      }
      ArrayList nodeLinks = node.links;
      if(clearPrevious)
      {
         for(int i = 0; i < markers.size(); i++)
         {
            int key = markers.keyAt(i);
            RouteNode other = (RouteNode)markers.get(key);
            if(other == null)
            {
               continue;
            }
            ArrayList otherLinks = other.links;
            other.selectedBox.enabled = false;
            for(int j = 0; j < otherLinks.size(); j++)
            {
               RouteLink otherLink = (RouteLink)otherLinks.get(j);
               if(otherLink == null || otherLink.sprite == null)
               {
                  return;
               }
               otherLink.sprite.color = colorNeutral;
            }

         }

      }
      RouteNode home = homeMarker;
      if(highlightRoute)
      {
         RouteNode basenode;
         // The base is the previous selection when it is kept; otherwise it is the home marker.
         if(selectedMarker != null && !clearPrevious)
         {
            basenode = selectedMarker;
         } else
         {
            basenode = home;
         }
         if(basenode == null)
         {
            return;
         }
         ArrayList baseLinks = basenode.links;
         if(basenode.system == null)
         {
            return;
         }
         // Links are stored on the system with the lower id
         if(basenode.system.id < node.system.id)
         {
            for(int j = 0; j < baseLinks.size(); j++)
            {
               RouteLink baseLink = (RouteLink)baseLinks.get(j);
               if(baseLink.fromId == node.system.id || baseLink.toId == node.system.id)
               {
                  baseLink.sprite.color = useAltColor ? colorOrange : colorCyan;
               }
            }

         } else
         {
            for(int j = 0; j < nodeLinks.size(); j++)
            {
               RouteLink nodeLink = (RouteLink)nodeLinks.get(j);
               if(nodeLink == null)
               {
                  continue;
               }
               if(nodeLink.fromId == basenode.system.id || nodeLink.toId == basenode.system.id)
               {
                  nodeLink.sprite.color = useAltColor ? colorOrange : colorCyan;
               }
            }

         }
      }
      selectedMarker = node;
      // The box is not shown on the home system unless forceSelection is set.
      if(home == null || !node.system.equals(home.system) || forceSelection)
      {
         selectedMarker.selectedBox.enabled = true;
      }
   }

   /**
    * Enables the arrow on each system listed by a quest that is not finished and has a hidden
    * value below 2. Entries of -1 and ids without a marker are skipped. Arrows are only switched
    * on here.
    */
   public final void updateMissionArrows()
   {
      for(int i = 0; i < game.gameState.missions.size(); i++)
      {
         Quest quest = (Quest)game.gameState.missions.get(i);
         if(quest.finished || quest.hidden >= 2)
         {
            continue;
         }
         int systemIds[] = quest.getSystemIds();
         if(systemIds != null)
         {
            for(int j = 0; j < systemIds.length; j++)
            {
               int systemId = systemIds[j];
               if(systemId == -1)
               {
                  continue;
               }
               RouteNode markerNode = (RouteNode)markers.get(systemId);
               if(markerNode != null)
               {
                  markerNode.missionArrow.enabled = true;
               }
            }

         }
      }

   }

}

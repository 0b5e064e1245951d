/*
 * Runs the screen shown while the player is docked at a planet. The constructor rebuilds the
 * planet's role-3 roster and resets the fleet's spawn groups. onEnter() restocks stations and lays
 * out the info column, planet image and refuel controls, then tries mission briefings, the
 * tutorial step and fleet repairs. Each frame, update() ticks the sprites and buys fuel while a
 * buy button is active, then works through briefingPending, messagePending and arrivalPending in
 * that order, one step per frame and only while no dialog is open. After that, tab presses from
 * planetPanel go to openActionScreen(), and refreshLabels() keeps the credit, fuel and price text
 * and canBuy in step with the save state.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

final public class PlanetOverview extends Screen 
{ 
   /**
    * Scene whose gameState, playerState, progressTracker and storyTracker are read and written
    * throughout this screen; it is set once in the constructor.
    */
   public final GalacticGameScene game;

   /**
    * Full-screen backdrop created in onEnter(); update() ticks it every frame, so onEnter() must
    * run before the first update().
    */
   public SpriteNode background;
   /**
    * Grid layer over the backdrop; the texture coordinates set in onEnter() repeat its texture
    * across the screen instead of stretching it.
    */
   public SpriteNode gridBackground;
   /**
    * Planet image drawn right of the divider; its x position also anchors every refuel label and
    * both buy buttons.
    */
   public SpriteNode planetSprite;

   /**
    * Planet view whose config is the Planet being visited; the constructor edits its inFlightShips
    * list and onEnter() reads its body for the planet image.
    */
   public final RingsBackdrop viewState;

   // The planet panel tab controller
   public PlanetTabsPage planetPanel;

   /**
    * Dialog used for tutorial text, access refusals and bounty payouts; while it is active,
    * onTouch() sends all input to it and update() skips the arrival steps.
    */
   public ArtifactDialog tutorialOverlay;

   // Sprites and labels updated every frame by this screen.
   public final ArrayList elements = new ArrayList<>();

   // Text lines for system info, etc.
   public TextSprite titleText;
   
   // Panel behind the info text
   public SpriteNode divider;

   // Fuel amount and FTL range
   public TextSprite subtitleText;

   /**
    * Number of jumps the current fuel allows, rewritten by refreshLabels().
    */
   public TextSprite ftlText;

   /**
    * Heading above the fuel readout; like the other refuel widgets it is ticked only while the
    * planet has fuel stock.
    */
   public TextSprite refuelTitle;

   // Refuel controls (1x, max)
   public SpriteNode actionIcon;

   /**
    * Buys a single unit on each activation; on touch down it only tries to grab when buyMaxButton
    * did not take the touch.
    */
   public TouchSlider buyOneButton;

   /**
    * Caption of the single-unit button; it is set once, and refreshLabels() only changes its
    * colour.
    */
   public TextSprite buyOneText;

   /**
    * Price of one unit, set once in onEnter() from the fixed unit price of 250 credits.
    */
   public TextSprite buyOneCost;

   /**
    * Buys in one purchase as many units as the tank and the credits allow.
    */
   public TouchSlider buyMaxButton;

   /**
    * Caption showing how many units a max purchase buys; refreshLabels() rewrites it.
    */
   public TextSprite buyMaxText;

   /**
    * Total price of the max purchase, rewritten together with its caption by refreshLabels().
    */
   public TextSprite buyMaxCost;

   /**
    * Player credit line near the top edge, filled in by refreshLabels().
    */
   public TextSprite creditsText;

   // Whether more fuel can be bought
   public boolean canBuy = true;

   // Pending arrival steps, handled one after another in update()
   public boolean messagePending = true;
   /**
    * Set from the mission start attempt in onEnter(); while it stays true, update() retries
    * mission starts each frame.
    */
   public boolean briefingPending = true;
   /**
    * Cleared on the first frame that reaches it, and that same frame checks the faction bounty
    * payout.
    */
   public boolean arrivalPending = true;
   /**
    * Becomes true once the post-arrival save and label refresh have run, so they happen only once
    * per visit.
    */
   public boolean resumePending = false;

   // Random value rolled on entry
   public int randomSeed = 0;

   // Makes onReturn() check the mission briefings again
   public boolean recheckBriefing = false;

   public final HashMap cache = new HashMap<>();

   /**
    * Rebuilds the visited planet's roster and resets fleet spawn groups when the screen is
    * created, before onEnter() runs.
    */
   public PlanetOverview(GalacticGameScene argGame, RingsBackdrop argViewState)
   {      
      viewState = argViewState;
      game = argGame;

      // Remove the category 3 entries before the generated ones are added again
      for (int i = viewState.config.inFlightShips.size() - 1; i >= 0; i--)
      {
         if (((PlanetCharacter)viewState.config.inFlightShips.get(i)).role == 3)
         {
            // The loop removes entries while walking backwards, so the indices still to be visited
            // do not shift; a forward walk would skip the entry after each removal.
            viewState.config.inFlightShips.remove(i);
         }
      }

      // Generated characters for this planet type come from a static table; when the type has
      // none, the roster keeps only its entries whose role is not 3.
      PlanetCharacter[] planetAtomViewStates = (PlanetCharacter[])RosterBuilder.generatedByType.get(viewState.config.planetType);

      if (planetAtomViewStates != null)
      {
         for (int i = 0; i < planetAtomViewStates.length; i++)
         {
            viewState.config.inFlightShips.add(planetAtomViewStates[i]);
         }
      }

      // Reset the spawn groups of the active ships
      for (int i = 0; i < game.gameState.units.size(); i++)
      {
         // Null slots are skipped, and so are ships that are missing or inactive, so only active
         // ships have their formation reset.
         FleetMember entry = (FleetMember)game.gameState.units.get(i);

         if (entry == null)
         {
            continue;
         }

         ShipEntity ship = entry.owner;

         if (ship == null || !ship.active)
         {
            continue;
         }

         SpawnController spawns = ship.formation;

         ArrayList groupsB = spawns.groupsB;
         ArrayList groupsA = spawns.groupsA;

         // remainingSpawns is rebuilt below as the sum of the groupsA timers, so it starts at
         // zero; for example, timers of 3 and 2 give 5.
         spawns.remainingSpawns = 0;

         for (int j = 0; j < groupsA.size(); j++)
         {
            SpawnState group = (SpawnState)groupsA.get(j);

            for (int k = 0; k < group.items.size(); k++)
            {
               // Each spawned ship is switched off, marked jammed and kept visible before the
               // group's list is cleared, so no ship stays active after its group forgets it.
               ShipEntity other = (ShipEntity)group.items.get(k);
               other.active = false;
               other.jammed = true;
               other.body.visible = true;
            }

            group.items.clear();
            // The timer goes back to the group's spawned count, so the group can produce that many
            // again.
            group.timer = group.spawned;
            spawns.remainingSpawns += group.timer;
         }

         // pendingSpawns is rebuilt in the same way, from the groupsB timers.
         spawns.pendingSpawns = 0;

         for (int j = 0; j < groupsB.size(); j++)
         {
            SpawnState group = (SpawnState)groupsB.get(j);

            for (int k = 0; k < group.items.size(); k++)
            {
               ShipEntity other = (ShipEntity)group.items.get(k);
               other.active = false;
               other.jammed = true;
               other.body.visible = true;
            }

            group.items.clear();
            group.timer = group.spawned;
            spawns.pendingSpawns += group.timer;
         }
      }
   }      

   /**
    * Builds the whole screen on each entry: it restocks the planet, lays out sprites and labels,
    * fills them through refreshLabels(), then tries mission starts, the tutorial step and fleet
    * repairs. Every object that update() and onTouch() use is created here.
    */
   @Override
   public final void onEnter()
   {      
      Random random = GameUtil.random;
      // A fresh roll in the range 0 to 99999 is stored on every entry.
      randomSeed = random.nextInt(100000);

      SectorInfo currentSystem = game.playerState.currentStage;      
      Planet planet = viewState.config;

      // Restocking applies only to planets that list npcs; pickRandom draws from that list, so a
      // null or empty list skips this block.
      if (planet.npcs != null && planet.npcs.size() > 0)
      {
         int landed = planet.landingCount;
         // landingCount is overwritten with today's day, so the gap is measured from the previous
         // landing; landings on day 10 and day 25 give 15.
         planet.landingCount = game.gameState.day;
         planet.isVisited = true;

         int stands = planet.landingCount - landed;

         // The gap is capped at 30, so a long absence adds at most 30 restock rolls, plus 0 to 4
         // more from nextInt(5).
         if (stands > 30)
         {
            stands = 30;
         }

         // Restock stations for the turns passed since the last visit
         int visits = random.nextInt(5) + stands;
         boolean poll = false;

         for (int i = 0; i < visits; i++) 
         {
            // Each roll picks an npc id at random, so the same id can be drawn several times in
            // one visit.
            int id = (Integer)UiHelpers.pickRandom(planet.npcs, GameUtil.random);

            // An id is restocked only while its stored value is below a ceiling of id % 4 + 3,
            // which is between 3 and 6 for a non-negative id; for id 9 the ceiling is 4. The -1 is
            // the value used when the id has no entry.
            if (ShipCatalog.findEntryValue(planet.stations, id, -1) < id % 4 + 3)
            {
               ShipCatalog.addCargoEntry(planet.stations, id, "");
               poll = true;
            }
         }

         // The planet is saved once after the loop, and only if some roll added stock.
         if (poll)
         {
            GameDatabase.getInstance().savePlanet(planet);
         }
      }

      GameContext gameContext = GameController.resources;
      // charWidth is the base unit for most sizes below: grid tile size, label gaps, icon sizes
      // and button sizes.
      float charWidth = gameContext.missions.scaleX;

      // Created first because the tutorial step at the end of onEnter() and later dialogs show
      // through it.
      tutorialOverlay = new ArtifactDialog();

      {
         float halfWidth = gameContext.gameState.width / 2.0f;
         // Centred on the screen, with both half extents equal to half the screen width, so the
         // backdrop covers the full width.
         Sprite3 sprite = new Sprite3(false, 
            halfWidth, 
            gameContext.gameState.height / 2.0f, 
            halfWidth, 
            halfWidth, 
            -5000.0f, 1, 0.3f, true, true
         );

         background = UiHelpers.bindSpriteTexture(gameContext.ui, R.drawable.background6, sprite, 29);
      }

      // Half of charWidth; it sets the grid tile size and how far each buy button sits from the
      // planet's centre line.
      float halfUnit = 0.5f * charWidth;

      {
         float halfWidth = gameContext.gameState.width / 2.0f;
         Sprite3 sprite = new Sprite3(false, 
            halfWidth, 
            gameContext.gameState.height / 2.0f, 
            halfWidth, 
            halfWidth, -4990.0f, 3, 0.35f, true, true
         );

         sprite.setTexture(gameContext.ui.findSlot(R.drawable.ui_grid_background_black)); 

         // Repeat count of the grid texture across the screen, found as screen width divided by
         // halfUnit. With a 1600-wide screen and charWidth 400, each tile is 200 wide and the
         // texture repeats 8 times.
         float space = gameContext.gameState.width / halfUnit + 0.0f;

         // Texture coordinates for the six vertices of the quad's two triangles; they run from 0
         // to space on both axes, so the grid repeats instead of stretching.
         sprite.setTexCoords(new float[] { 
            0.0f, 0.0f, 0.0f, space, space, space, 
            0.0f, 0.0f, space, space, space, 0.0f
         });

         gridBackground = sprite.getChild(28);
      }

      planetPanel = new PlanetTabsPage(viewState, true, currentSystem);
      // buildLayout() must run before the lines below, which read leftEdgeX and backLabelY from
      // the panel.
      planetPanel.buildLayout();

      // The free area right of the panel: on a 1600-wide screen with leftEdgeX 600, spaceWidth is
      // 1000 and spaceCenter is 1100.
      float spaceWidth = gameContext.gameState.width - planetPanel.leftEdgeX;
      float spaceCenter = spaceWidth / 2.0f + planetPanel.leftEdgeX;

      {
         // The radius is the planet body's scale times the spacing asset value, so the image
         // follows the planet's own size setting.
         float radius = viewState.body.scale * gameContext.assets.spacing;

         // Placed halfway between spaceCenter and the right edge; with the numbers above, at x
         // 1350.
         Sprite3 space = new Sprite3(false, 
            (gameContext.gameState.width + spaceCenter) / 2.0f, 
            gameContext.gameState.height / 2.0f, radius, radius, -4960.0f, 1, 1.0f, true, true
         );

         // Uses the planet body's own texture and coordinates, so the image matches how the planet
         // is drawn elsewhere.
         space.setTexture(viewState.body.params.texture);
         space.setTexCoords(viewState.body.params.texCoordData);
         planetSprite = space.getChild(27);
      }

      {
         // The half extent is a quarter of the free area, and the centre is a quarter of the way
         // in, so the panel spans leftEdgeX to spaceCenter; with the numbers above it runs from
         // 600 to 1100, centred at 850.
         float width = spaceWidth / 4.0f;

         Sprite3 sprite = new Sprite3(false, 
            planetPanel.leftEdgeX + width, 
            gameContext.gameState.height / 2.0f, 
            width, gameContext.gameState.width / 2.0f, -4980.0f, 1, 0.6f, true, true
         );

         sprite.setTexture(gameContext.ui.findSlot(R.drawable.white));
         sprite.color = GameUtil.packRgb(8, 16, 22);
         divider = sprite.getChild(27);
      }

      // labelGap is the margin inside the divider, size is the half extent of the emblem and the
      // fuel icon, and color is the grey used for value lines.
      float labelGap = 0.16f * charWidth;
      float size = charWidth * 0.1f;
      int color = GameUtil.packRgb(140, 140, 140);

      {
         float labelX = planetPanel.leftEdgeX + labelGap;
         float labelY = planetPanel.backLabelY;
         // Gap below each value line; a heading moves down by only 2.5 times its height, so each
         // heading sits close to its value while pairs stay apart.
         float subRowGap = gameContext.missions.mediumText * 6;
         TextLabel label;

         {
            label = new TextLabel();
            label.visible = true;
            label.mode = 1;
            // The title is shifted right by half a text height and drawn 1.4 times larger than the
            // other lines.
            label.positionX = gameContext.missions.mediumText / 2.0f + labelX;
            label.positionY = labelY;
            label.scaleY = gameContext.missions.mediumText * 1.4f;
            label.scale = label.scaleY;
            label.lineHeight = label.scaleY * 1.05f;
            label.positionZ = 4005.0f;
            label.text = planet.planetName;

            // Kept as a field because the faction emblem and the cargo icons below take their y
            // position from it.
            titleText = UiHelpers.bindLabel(gameContext.ui, R.drawable.font_lettergothicstd_large_white, label, 14);
            elements.add(titleText);

            labelY -= subRowGap;
         }

         {
            label = new TextLabel();
            label.visible = true;
            label.mode = 1;
            label.positionX = labelX;
            label.positionY = labelY;
            label.scaleY = gameContext.missions.mediumText;
            label.scale = label.scaleY;
            label.lineHeight = label.scaleY * 1.1f;
            label.positionZ = 4005.0f;
            label.text = gameContext.activity.getString(R.string.ui_planet_overview_population);            
            label.setTexture(gameContext.ui.findSlot(R.drawable.font_lettergothicstd_large_white));

            elements.add(label.getOrCreateCache(14));

            labelY -= label.scaleY * 2.5f;         
         }

         {
            label = new TextLabel();
            label.visible = true;
            label.mode = 1;
            label.positionX = labelX;
            label.positionY = labelY;
            label.scaleY = gameContext.missions.mediumText;
            label.scale = label.scaleY;
            label.lineHeight = label.scaleY * 1.1f;
            label.positionZ = 4005.0f;

            // baseValue is a long and is shown with locale grouping and no fraction digits.
            long value = planet.baseValue;

            // NumberFormat.getInstance() follows the default locale, so 1234567 may show as
            // 1,234,567 or 1.234.567.
            NumberFormat formatter = NumberFormat.getInstance();
            formatter.setMaximumFractionDigits(0);

            label.text = "" + formatter.format(value);

            label.setTexture(gameContext.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            label.color = color;

            elements.add(label.getOrCreateCache(14));

            labelY -= subRowGap;         
         }

         {
            label = new TextLabel();
            label.visible = true;
            label.mode = 1;
            label.positionX = labelX;
            label.positionY = labelY;
            label.scaleY = gameContext.missions.mediumText;
            label.scale = label.scaleY;
            label.lineHeight = label.scaleY * 1.1f;
            label.positionZ = 4005.0f;
            label.text = gameContext.activity.getString(R.string.ui_planet_overview_faction);            
            label.setTexture(gameContext.ui.findSlot(R.drawable.font_lettergothicstd_large_white));

            elements.add(label.getOrCreateCache(14));

            labelY -= label.scaleY * 2.5f;         
         }

         {
            label = new TextLabel();
            label.visible = true;
            label.mode = 1;
            label.positionX = labelX;
            label.positionY = labelY;
            label.scaleY = gameContext.missions.mediumText;
            label.scale = label.scaleY;
            label.lineHeight = label.scaleY * 1.1f;
            label.positionZ = 4005.0f;

            // A safe planet shows the name of faction 1; any other planet shows the faction of the
            // current system.
            if (planet.isSafe)
            {
               label.text = game.playerState.factions[1].name;
            }
            else
            {
               label.text = game.playerState.currentStage.stageRef.name;
            }

            label.setTexture(gameContext.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            label.color = color;

            elements.add(label.getOrCreateCache(14));

            labelY -= subRowGap;         
         }

         {
            label = new TextLabel();
            label.visible = true;
            label.mode = 1;
            label.positionX = labelX;
            label.positionY = labelY;
            label.scaleY = gameContext.missions.mediumText;
            label.scale = label.scaleY;
            label.lineHeight = label.scaleY * 1.1f;
            label.positionZ = 4005.0f;
            label.text = gameContext.activity.getString(R.string.ui_planet_overview_classification);            
            label.setTexture(gameContext.ui.findSlot(R.drawable.font_lettergothicstd_large_white));

            elements.add(label.getOrCreateCache(14));

            labelY -= label.scaleY * 2.5f;         
         }

         {
            label = new TextLabel();
            label.visible = true;
            label.mode = 1;
            label.positionX = labelX;
            label.positionY = labelY;
            label.scaleY = gameContext.missions.mediumText;
            label.scale = label.scaleY;
            label.lineHeight = label.scaleY * 1.1f;
            label.positionZ = 4005.0f;
            label.text = Planet.getClassificationName(planet.level);            
            label.setTexture(gameContext.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            label.color = color;

            elements.add(label.getOrCreateCache(14));

            labelY -= subRowGap;         
         }    

         {
            label = new TextLabel();
            label.visible = true;
            label.mode = 1;
            label.positionX = labelX;
            label.positionY = labelY;
            label.scaleY = gameContext.missions.mediumText;
            label.scale = label.scaleY;
            label.lineHeight = label.scaleY * 1.1f;
            label.positionZ = 4005.0f;
            label.text = gameContext.activity.getString(R.string.ui_planet_overview_description);            
            label.setTexture(gameContext.ui.findSlot(R.drawable.font_lettergothicstd_large_white));

            elements.add(label.getOrCreateCache(14));

            labelY -= label.scaleY * 2.5f;         
         }  

         {
            label = new TextLabel();
            label.visible = true;
            label.mode = 1;
            label.positionX = labelX;
            label.positionY = labelY;
            label.scaleY = gameContext.missions.mediumText;
            label.scale = label.scaleY;
            label.lineHeight = label.scaleY * 1.1f;
            label.positionZ = 4005.0f;
            // The wrap width ends one labelGap before spaceCenter, which keeps the description
            // inside the divider panel.
            label.maxWidth = spaceCenter - labelX - labelGap;
            label.wordWrap = true;

            // The population field serves as the description index, and -1 selects the undeveloped
            // text.
            int descriptionIndex = planet.population;

            if (descriptionIndex == -1)
            {
               label.text = gameContext.activity.getString(R.string.planet_description_undeveloped);            
            }
            else
            {
               // The description strings are loaded into a static array the first time they are
               // needed and reused on later visits.
               if (Planet.descriptionNames == null)
               {
                  Planet.descriptionNames = new String[] {
                     gameContext.activity.getString(R.string.planet_description_earth),
                     gameContext.activity.getString(R.string.planet_description_luna),
                     gameContext.activity.getString(R.string.planet_description_hope),
                     gameContext.activity.getString(R.string.planet_description_herac),
                     gameContext.activity.getString(R.string.planet_description_skyhall),
                     gameContext.activity.getString(R.string.planet_description_cantar1),
                     gameContext.activity.getString(R.string.planet_description_athena),
                     gameContext.activity.getString(R.string.planet_description_davin),
                     gameContext.activity.getString(R.string.planet_description_virma),
                     gameContext.activity.getString(R.string.planet_description_jewel),
                     gameContext.activity.getString(R.string.planet_description_kinsworth),
                     gameContext.activity.getString(R.string.planet_description_dagah),
                     gameContext.activity.getString(R.string.planet_description_dima1),
                     gameContext.activity.getString(R.string.planet_description_dima2),
                     gameContext.activity.getString(R.string.planet_description_grace),
                     gameContext.activity.getString(R.string.planet_description_triumph),
                     gameContext.activity.getString(R.string.planet_description_pethminor),
                     gameContext.activity.getString(R.string.planet_description_aalo),
                     gameContext.activity.getString(R.string.planet_description_kydan),
                     gameContext.activity.getString(R.string.planet_description_mog),
                     gameContext.activity.getString(R.string.planet_description_otaksworld),
                     gameContext.activity.getString(R.string.planet_description_newdouglas),
                     gameContext.activity.getString(R.string.planet_description_yurt),
                     gameContext.activity.getString(R.string.planet_description_maeru),
                     gameContext.activity.getString(R.string.planet_description_sanc),
                     gameContext.activity.getString(R.string.planet_description_takiq),
                     gameContext.activity.getString(R.string.planet_description_ratoe),
                     gameContext.activity.getString(R.string.planet_description_makat),
                     gameContext.activity.getString(R.string.planet_description_irum),
                     gameContext.activity.getString(R.string.planet_description_wayla),
                     gameContext.activity.getString(R.string.planet_description_kaila),
                     gameContext.activity.getString(R.string.planet_description_lienla),
                     gameContext.activity.getString(R.string.planet_description_liola),
                     gameContext.activity.getString(R.string.planet_description_vuila),
                     gameContext.activity.getString(R.string.planet_description_yinla),
                     gameContext.activity.getString(R.string.planet_description_bounty),
                     gameContext.activity.getString(R.string.planet_description_dsr01),
                     gameContext.activity.getString(R.string.planet_description_earth_conquered),
                     gameContext.activity.getString(R.string.planet_description_skyhall_conquered),
                     gameContext.activity.getString(R.string.planet_description_jewel_conquered),
                     gameContext.activity.getString(R.string.planet_description_dagah_conquered),
                     gameContext.activity.getString(R.string.planet_description_itinerant_homebase),
                     gameContext.activity.getString(R.string.planet_description_playerstation1),
                     gameContext.activity.getString(R.string.planet_description_playerstation2),
                     gameContext.activity.getString(R.string.planet_description_playerstation3),
                     gameContext.activity.getString(R.string.planet_description_playerstation4),
                     gameContext.activity.getString(R.string.planet_description_playercolony),
                     gameContext.activity.getString(R.string.planet_description_tolimanoutpost)
                  };
               }

               // An index past the end of the array leaves the text empty instead of throwing.
               label.text = "";

               if (descriptionIndex < Planet.descriptionNames.length)
               {
                  label.text = Planet.descriptionNames[descriptionIndex];
               }
            }

            label.setTexture(gameContext.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            label.color = color;

            elements.add(label.getOrCreateCache(14));
         }

         // Faction emblem
         {
            // Placed at the right end of the title row, three quarters of its size in from the
            // divider's right margin.
            Sprite3 sprite = new Sprite3(false,
               spaceCenter - labelGap - (0.75f * size),
               titleText.positionY,
               size, size, -4960.0f, 1, 1.0f, true, true
            );

            sprite.setTexture(gameContext.ui.findSlot(R.drawable.faction_emblems_atlas));

            // The current system's faction gameId selects which tile of the emblem atlas is drawn.
            int emblem = game.playerState.currentStage.stageRef.gameId;
            float[] texCoords = new float[12];

            GameUtil.fillTileUvsRows(emblem, 256, 64, texCoords);
            sprite.setTexCoords(texCoords);

            elements.add(sprite.getChild(27));
         }

         // Icons of the stocked category 3 entries, laid out in rows
         {
            // The entries that will get an icon are counted first, because the row length depends
            // on the total.
            int remaining = 0;

            for (int i = 0; i < planet.stations.size(); i++)
            {
               CargoEntry entry = (CargoEntry)planet.stations.get(i);
               if (entry.commodity.category == 3 && entry.amount > 0)
               {
                  remaining++;
               }
            }

            // Each cell is 2 * halfCellSize wide; icons start at the divider's right margin and
            // run leftwards, one row below the title.
            float halfCellSize = charWidth * 0.04f;
            float rowStartX = spaceCenter - labelGap - halfCellSize;
            float y = titleText.positionY - subRowGap;
            float x = rowStartX;

            int columns = 0;

            for (int i = 0; i < planet.stations.size(); i++)
            {
               CargoEntry entry = (CargoEntry)planet.stations.get(i);
               if (entry.commodity.category != 3 || entry.amount <= 0)
               {
                  continue;
               }

               Sprite3 node = new Sprite3(true,
                  x, y,
                  halfCellSize, halfCellSize,
                  -4960.0f, 1, 1.0f, true, true
               );

               node.setTexture(entry.commodity.texture);
               node.setTexCoords(entry.commodity.uvs);

               elements.add(node.getChild(27));

               x -= halfCellSize * 2.0f;
               // A row breaks once it holds at least two icons and at least half the total,
               // rounded up. Five icons make rows of 3 and 2; three icons make rows of 2 and 1; a
               // single icon never wraps.
               if (++columns >= 2 && columns >= (remaining + 1) / 2)
               {
                  y -= halfCellSize * 2.0f;
                  x = rowStartX;
                  columns = 0;
               }
            }
         }
      }

      // Refuel
      {
         // Refuel widgets are centred on the planet image's x, so moving the planet moves them
         // too.
         float labelX = planetSprite.positionX;
         // Fixed height of the icon and button row; the fuel readout sits one text line above it,
         // and the title three lines above the readout.
         float iconY = charWidth * 0.25f;
         float labelY = iconY + gameContext.missions.mediumText;

         TextLabel label;
         float maxWidth = charWidth;

         {
            label = new TextLabel();
            label.visible = true;
            label.mode = 1;
            label.positionX = labelX;
            label.positionY = gameContext.missions.mediumText * 3 + labelY;
            label.scaleY = gameContext.missions.mediumText;
            label.scale = label.scaleY;
            label.lineHeight = label.scaleY * 1.1f;
            label.positionZ = 4005.0f;
            label.maxWidth = maxWidth;
            label.centerHorizontally = true;
            label.wordWrap = true;

            label.text = gameContext.activity.getString(R.string.ui_planet_refuel_title).toUpperCase();

            refuelTitle = UiHelpers.bindLabel(gameContext.ui, R.drawable.font_lettergothicstd_large_white, label, 14);
         }
         {
            label = new TextLabel();
            label.visible = true;
            label.mode = 1;
            label.positionX = labelX;
            label.positionY = labelY;
            label.scaleY = gameContext.missions.mediumText;
            label.scale = label.scaleY;
            label.lineHeight = label.scaleY * 1.1f;
            label.positionZ = 4005.0f;
            label.maxWidth = maxWidth;

            label.wordWrap = true;
            label.text = "";

            subtitleText = UiHelpers.bindLabel(gameContext.ui, R.drawable.font_lettergothicstd_large_white, label, 14);

            // The FTL line goes two text heights below the fuel readout.
            labelY = labelY - gameContext.missions.mediumText * 2;            
         }
         {
            label = new TextLabel();
            label.visible = true;
            label.mode = 1;
            label.positionX = labelX;
            label.positionY = labelY;
            label.scaleY = gameContext.missions.mediumText;
            label.scale = label.scaleY;
            label.lineHeight = label.scaleY * 1.1f;
            label.positionZ = 4005.0f;
            label.maxWidth = maxWidth;

            label.wordWrap = true;
            label.text = "";

            label.setTexture(gameContext.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            label.color = color;

            // ftlText is not added to elements; update() ticks it only while the planet has fuel
            // stock.
            ftlText = label.getOrCreateCache(14);
         }

         // Fuel icon
         {
            float labelWidth = size * 0.8f;
            // The fuel icon sits 1.5 icon sizes left of the planet's centre line, on the button
            // row.
            Sprite3 sprite = new Sprite3(false, labelX - size * 1.5f, iconY, labelWidth, labelWidth, -4960.0f, 1, 1.0f, true, true);
            sprite.setTexture(gameContext.ui.findSlot(R.drawable.action_icons));

            float[] texCoords = new float[12];

            GameUtil.fillTileUvsRows(2, 256, 64, texCoords);
            sprite.setTexCoords(texCoords);
            actionIcon = sprite.getChild(27);
            elements.add(actionIcon);

            // The icon is enabled only when the planet has fuel to sell; update() uses the same
            // fuelStock > 0 test to run the refuel controls.
            actionIcon.enabled = planet.fuelStock > 0;
         }  

         // Buy buttons
         {
            buyOneButton = new TouchSlider();
            Texture button = gameContext.ui.findSlot(R.drawable.button_mainmenu_small);

            float width = charWidth * 0.2f;

            // The two buttons sit halfUnit to the left and to the right of the planet's x, on the
            // icon row.
            buyOneButton.setup(button, null, labelX - halfUnit, iconY, width, width);
            buyOneButton.enabled = true;

            label = new TextLabel();
            label.visible = true;
            label.mode = 1;
            label.positionX = buyOneButton.sprite.positionX;
            label.positionY = buyOneButton.sprite.positionY;
            label.scaleY = gameContext.missions.mediumText;
            label.scale = label.scaleY;
            label.lineHeight = label.scaleY * 1.1f;
            label.positionZ = 4005.0f;
            label.maxWidth = charWidth;
            label.centerHorizontally = true;
            label.wordWrap = true;

            // The single-unit caption is formatted once, with a count of 1, and its text is never
            // rewritten.
            label.text = gameContext.activity.getString(R.string.ui_planet_button_buy_x, Integer.valueOf(1));

            buyOneText = UiHelpers.bindLabel(gameContext.ui, R.drawable.font_lettergothicstd_large_white, label, 14);

            label = new TextLabel();
            label.visible = true;
            label.mode = 1;
            label.positionX = buyOneButton.sprite.positionX;
            // Both price labels sit at a fixed height of 1.5 text heights, under their buttons.
            label.positionY = gameContext.missions.mediumText * 1.5f;
            label.scaleY = gameContext.missions.mediumText;
            label.scale = label.scaleY;
            label.lineHeight = label.scaleY * 1.1f;
            label.positionZ = 4005.0f;
            label.maxWidth = charWidth;
            label.centerHorizontally = true;
            label.wordWrap = true;

            // Both price labels start at one unit's price of 250; refreshLabels() at the end of
            // onEnter() replaces the max price before the first frame.
            label.text = GameUtil.formatMoney(250);

            label.setTexture(gameContext.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            label.color = color;

            buyOneCost = label.getOrCreateCache(14);

            buyMaxButton = new TouchSlider();
            buyMaxButton.setup(gameContext.ui.findSlot(R.drawable.button_mainmenu_small), null, labelX + halfUnit, iconY, width, width);
            buyMaxButton.enabled = true;

            label = new TextLabel();
            label.visible = true;
            label.mode = 1;
            label.positionX = buyMaxButton.sprite.positionX;
            label.positionY = buyMaxButton.sprite.positionY;
            label.scaleY = gameContext.missions.mediumText;
            label.scale = label.scaleY;
            label.lineHeight = label.scaleY * 1.1f;
            label.positionZ = 4005.0f;
            label.maxWidth = charWidth;
            label.centerHorizontally = true;
            label.wordWrap = true;

            // refreshLabels() rewrites this caption with the computed amount before the first
            // frame is drawn.
            label.text = "BUY ";
            buyMaxText = UiHelpers.bindLabel(gameContext.ui, R.drawable.font_lettergothicstd_large_white, label, 14);

            label = new TextLabel();
            label.visible = true;
            label.mode = 1;
            label.positionX = buyMaxButton.sprite.positionX;
            label.positionY = gameContext.missions.mediumText * 1.5f;
            label.scaleY = gameContext.missions.mediumText;
            label.scale = label.scaleY;
            label.lineHeight = label.scaleY * 1.1f;
            label.positionZ = 4005.0f;
            label.maxWidth = charWidth;
            label.centerHorizontally = true;
            label.wordWrap = true;

            label.text = GameUtil.formatMoney(250);

            label.setTexture(gameContext.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            label.color = color;

            buyMaxCost = label.getOrCreateCache(14);
         } 

         // Available credits
         {
            // The credits line sits 1.5 text heights below the top edge.
            float labelY2 = gameContext.gameState.height - 1.5f * gameContext.missions.mediumText;
            TextLabel label2 = new TextLabel();
            label2.visible = true;
            label2.mode = 1;
            label2.positionX = labelX;
            label2.positionY = labelY2;
            label2.scaleY = gameContext.missions.mediumText;
            label2.scale = label2.scaleY;
            label2.lineHeight = label2.scaleY * 1.1f;
            label2.positionZ = 4005.0f;
            label2.maxWidth = charWidth;
            label2.centerHorizontally = true;
            label2.wordWrap = true;
            label2.text = "";

            label2.setTexture(gameContext.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            label2.color = color;

            creditsText = label2.getOrCreateCache(14);
         }
      }

      // Apply text data
      refreshLabels();

      // Mission starts are tried in list order and the loop stops at the first that succeeds, so
      // one attempt starts at most one mission; the missions are saved right after a start.
      boolean showMissionBriefing = false;
      StoryMissionManager factory = game.progressTracker;
      ArrayList missions = factory.activeMissions;

      for (int i = 0; i < missions.size(); i++) 
      {
         Mission mission = (Mission)missions.get(i);
         if (mission.tryStart(this)) 
         {
            factory.saveMissions();

            showMissionBriefing = true;
            break;
         }
      }

      // If a mission started, update() keeps retrying mission starts after the dialog closes, one
      // per frame, until a frame in which none starts.
      briefingPending = showMissionBriefing;

      // Story events only run when no mission briefing was started
      if (!showMissionBriefing)
      {
         // Skipped when a mission started; messagePending then keeps its current value, which is
         // true on a fresh screen, so update() calls updateMissions() later.
         messagePending = game.storyTracker.updateMissions(this);
      }

      // Tutorial steps below 9999 are still running, but only step 4 is handled here: it advances
      // to 5, selects tab 1 and shows the next tutorial message.
      if (game.gameState.tutorialStep < 9999)
      {
         StoryEvent gameplay = game.notifications;
         // The save state is reached through the notification object's owner scene, which is the
         // same scene type as game.
         SaveState state = ((GalacticGameScene)gameplay.owner).gameState;
         if (state.tutorialStep == 4)
         {
            state.tutorialStep = 5;
            planetPanel.selectedIndex = 1;

            {            
               DialogMessage[] dialogMessages = new DialogMessage[1];               
               dialogMessages[0] = new DialogMessage();            
               dialogMessages[0].title = "";            
               dialogMessages[0].text = gameContext.activity.getString(R.string.ui_tutorial_stage3);            
               dialogMessages[0].buttonMode = 1;            
               dialogMessages[0].portrait = ShipCatalog.characterAtlas1Frame0Sprite;            
               dialogMessages[0].portraitUvs = ShipCatalog.characterAtlas1Frame0Uvs;            
               tutorialOverlay.show(dialogMessages, gameplay);  
            }
         }
      }

      // Repair the active ships
      for (int i = 0; i < game.gameState.units.size(); i++)
      {
         FleetMember entry = (FleetMember)game.gameState.units.get(i);
         if (entry == null)
         {
            continue;
         }         

         ShipEntity ship = entry.owner;
         if (ship == null || !ship.active)
         {
            continue;
         }         

         // The hull is refilled to maximum, and applyStatus(true) is called after the change.
         ship.stats.hull = ship.stats.maxHull;
         ship.applyStatus(true);

         // Only aggressive ships with an entity array get their weapon cost recomputed.
         if (!entry.owner.aggressive)
         {
            continue;
         }

         ShipSystem ai = entry.owner.ai;          
         if (ai.entities == null)
         {
            continue;
         }

         // Calculate current weaponry cost
         ai.totalCost = 0;

         // Mounts that are null or not a TurretShooter add nothing; two shooters with ammo costs 5
         // and 8 give a totalCost of 13.
         for (int j = 0; j < ai.entities.length; j++)
         {
            Turret mount = ai.entities[j];
            if (mount == null || !(mount instanceof TurretShooter))
            {
               continue;
            }

            TurretShooter turret = (TurretShooter)mount;            
            ai.totalCost = ai.totalCost + turret.weaponType.ammoCost;
         }
      }
   }  

   /**
    * While the dialog is open, every touch goes to the dialog. Otherwise down and up actions are
    * routed to the two buy buttons and the tab panel, and the method returns true for any pointer
    * it accepts.
    */
   @Override
   public final boolean onTouch(MotionEvent event, float x, float y) 
   {
      if (tutorialOverlay.active)
      {
         tutorialOverlay.onTouch(event, x, y);
         return true;
      }

      // Extracts the pointer index from the action bits; pointers other than 0 and 1, or beyond
      // the event's pointer count, return false unhandled.
      int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

      if (actionIndex >= 2 || actionIndex < 0 || actionIndex > (event.getPointerCount() - 1))
      {
         return false;
      }

      switch (event.getAction() & MotionEvent.ACTION_MASK)
      {
         case MotionEvent.ACTION_DOWN:
         case MotionEvent.ACTION_POINTER_DOWN:
         {            
            // On touch down the max button gets the first chance; the single-unit button tries
            // only if the max button did not take the touch, so one touch cannot grab both.
            if (!buyMaxButton.tryGrab(x, y, actionIndex, event))
            {
               buyOneButton.tryGrab(x, y, actionIndex, event);
            }

            break;
         }

         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_POINTER_UP:
         {
            // On release the tab panel is checked first, then the max button; the single-unit
            // button sees the release only when neither consumed it.
            if (planetPanel.hitTest(x, y, actionIndex, event) || buyMaxButton.onTouch(x, y, actionIndex, event))
            {
               break;
            }

            buyOneButton.onTouch(x, y, actionIndex, event);

            break;
         }
      }

      // Move and other actions fall through to true without any handling.
      return true;
   }    

   @Override
   public final void onLeave() 
   {
   }

   /**
    * Runs when this screen becomes current again. If recheckBriefing was set, it re-arms the
    * mission start attempts, and then refreshes the labels from the current game state.
    */
   @Override
   public final void onReturn() 
   {
      if (recheckBriefing)
      {
         recheckBriefing = false;
         briefingPending = true;
      }

      refreshLabels();
   }

   /**
    * On leaving, the player ship is fully repaired and its stats are rebuilt from the inventory
    * items.
    */
   @Override
   public final void onExit() 
   {
      ShipEntity ally = game.playerShip;
      ally.stats.hull = ally.stats.maxHull;
      ally.applyStatus(true);

      ShipCatalog.fillStats(game.gameState.items, game.playerShip);
   }

   /**
    * Per-frame work in a fixed order: tick the dialog and visuals, run the refuel controls, tick
    * elements, then advance at most one arrival step while no dialog is open.
    */
   @Override
   public final void update(long etm)
   {
      tutorialOverlay.onTime(etm);

      background.onTime(etm);
      gridBackground.onTime(etm);
      planetPanel.onTime(etm);
      planetSprite.onTime(etm);
      divider.onTime(etm);

      // With no fuel stock on the planet, the refuel labels and buttons are neither ticked nor
      // able to buy.
      if (viewState.config.fuelStock > 0)
      {
         subtitleText.onTime(etm);
         ftlText.onTime(etm);

         refuelTitle.onTime(etm);
         creditsText.onTime(etm);

         // canBuy is false when the tank is full, which also stops both buttons from being ticked
         // or read.
         if (canBuy)
         {
            buyOneButton.onTime(etm);
            buyMaxButton.onTime(etm);               
            buyOneText.onTime(etm);
            buyMaxText.onTime(etm);               
            buyOneCost.onTime(etm);
            buyMaxCost.onTime(etm);

            // Both buttons are checked every frame, so if both report active in the same frame, a
            // max purchase and a single purchase both happen.
            if (buyMaxButton.isActive())
            {
               buyFuel(true);
            }

            if (buyOneButton.isActive())
            {
               buyFuel(false);
            }
         }
      }

      // elements holds only the TimeListener objects added in onEnter(); each cast here depends on
      // that.
      for (int i = 0; i < elements.size(); i++)
      {
         ((TimeListener)elements.get(i)).onTime(etm);
      }

      // Arrival steps run one at a time while no dialog is open
      if (tutorialOverlay.active)
      {
         return;
      }

      // Retries mission starts each frame until a frame in which none starts; each start saves the
      // missions, and the return means later steps wait for the next frame.
      if (briefingPending) 
      {
         StoryMissionManager factory = game.progressTracker;
         ArrayList missions = factory.activeMissions;
         boolean again = false;

         for (int i = 0; i < missions.size(); i++) 
         {
            Mission mission = (Mission)missions.get(i);
            if (mission.tryStart(this)) 
            {
               factory.saveMissions();
               again = true;
               break;
            }
         }

         briefingPending = again;
         return;
      }

      // Story updates repeat, one per frame, while updateMissions() returns true.
      if (messagePending)
      {
         messagePending = game.storyTracker.updateMissions(this);
         return;
      }

      // Reached on frames after the arrival step below has run once.
      if (!arrivalPending)
      {
         // On the first such frame, both trackers save, the labels refresh and a review request
         // may follow; resumePending keeps this from running twice.
         if (!resumePending)
         {
            game.storyTracker.saveAllMissions();
            game.progressTracker.saveMissions();

            // Apply text data
            refreshLabels();
            resumePending = true;

            SaveState state = game.gameState;
            // A review is asked for only after day 400 and while the pfr flag is absent, and then
            // only when nextInt(20) returns 1, which is one roll in 20.
            if (state.day > 400 && !state.flags.contains("pfr") && GameUtil.random.nextInt(20) == 1)
            {
               requestReview();
            }
         }

         // From then on, every frame passes the panel's press to openActionScreen(); a value of -1
         // opens nothing.
         openActionScreen(planetPanel.consumePress(), false);
         return;
      }

      // Cleared before the bounty check, so the payout below runs at most once per visit.
      arrivalPending = false;

      SaveState state = game.gameState;

      // Pay out the bounty held for the faction of the current system
      if (state.hits == game.playerState.currentStage.stageRef.gameId)
      {
         // The held amount is paid and zeroed in one step; a streak of 0 or less pays nothing and
         // shows no dialog.
         int amount = state.streak;

         if (amount > 0)
         {            
            state.streak = 0;
            state.credits += amount;

            {            
               DialogMessage[] dialogMessages = new DialogMessage[1];               
               dialogMessages[0] = new DialogMessage();            
               GameContext gameContext = GameController.resources;
               dialogMessages[0].title = gameContext.activity.getString(R.string.ui_factionbounty_paid_title);

               NumberFormat formatter = NumberFormat.getInstance();
               formatter.setMaximumFractionDigits(0);
               String formatted = formatter.format(amount);

               // hits also serves as the index into factions for the name shown, and the amount is
               // formatted with locale grouping.
               dialogMessages[0].text = gameContext.activity.getString(R.string.ui_factionbounty_paid, formatted, game.playerState.factions[game.gameState.hits].name);
               dialogMessages[0].buttonMode = 2;
               // Showing the dialog makes the overlay active, so the resume step waits until the
               // player closes it.
               tutorialOverlay.show(dialogMessages, null);
            }
         }
      }
   }

   // Starts the in-app review flow and hands the result to ReviewLauncher
   private void requestReview()
   {
      // The application context is preferred; the activity itself is used when that is null.
      Context activity = GameController.resources.activity;
      Context applicationContext = activity.getApplicationContext();
      Context context = applicationContext != null ? applicationContext : activity;

      ReviewClient manager = new ReviewClient(context);                            
      ReviewManager request = new ReviewManager();
      // The handler is bound to the main looper, so anything posted to it runs on the UI thread.
      request.handler = new Handler(Looper.getMainLooper());
      request.reviewClient = manager;

      ReviewClient client = (ReviewClient)request.reviewClient;
      String packageName = client.packageName;
      PlayCoreLogger logger = ReviewClient.logger;
      logger.info("requestInAppReview (%s)", packageName);

      Event task;

      // With no service binder the review cannot be requested, so a task is built that has already
      // failed; the listener attached at the end still runs.
      if (client.service == null)
      {
         Object[] args = new Object[0];
         // Level 6 is Log.ERROR, so this line is written only when error logging is enabled for
         // the PlayCore tag.
         if (Log.isLoggable("PlayCore", 6))
         {
            Log.e("PlayCore", PlayCoreLogger.format((String)logger.tag,
                  "Play Store app is either not installed or not the official version", args));
         }

         Locale locale = Locale.getDefault();
         Integer code = -1;
         HashMap messages = ReviewErrorMessages.messages;
         Integer key = -1;
         // The error text for code -1 is looked up in the review error table; if the key is
         // missing, only the prefix and the code remain.
         String message = "-1: "
               .concat(String.format(locale, "Review Error(%d): %s", code,
               !messages.containsKey(key) ? ""
               : (String)messages.get(key)
               + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
               + (String)ReviewErrorMessages.codeNames.get(key) + ")"));

         GameException failure = new GameException(message);
         task = new Event();

         // checkNotComplete() runs before completion and failure are set under the task's lock;
         // listeners are dispatched after the lock is released.
         synchronized (task.lock)
         {
            task.checkNotComplete();
            task.complete = true;
            task.failure = failure;
         }

         task.listeners.dispatch(task);
      }
      else
      {
         // One ServiceRef is passed as two arguments to each call object and also supplies the
         // task; the request runs when the service handler processes the posted listener, while
         // source.task is read at once.
         ServiceRef source = new ServiceRef();
         ReviewServiceBinder service = client.service;
         RequestReviewCall call = new RequestReviewCall(client, source, source);
         ServiceConnectListener serviceCall = new ServiceConnectListener(service, source, source, call);
         service.handler().post(serviceCall);
         task = source.task;
      }

      // The listener is attached in both branches, so it runs whether the task failed at once or
      // completes later.
      task.addOnCompleteListener(new ReviewLauncher(this, request));
   }

   /**
    * Buys one unit or, with buyMax, the whole refill amount at 250 credits per unit, then saves
    * and refreshes the labels. For example, with a tank of 100, fuel 60 and 5000 credits, a refill
    * of 40 would cost 10000, so it drops to 20, and a max buy leaves 0 credits and 80 fuel.
    */
   public final void buyFuel(boolean buyMax) 
   {
      SaveState state = game.gameState;
      int fuel = state.fuel;
      // sumUnitValue() is the tank capacity, the same value refreshLabels() shows as the maximum.
      int refuel = state.sumUnitValue() - fuel;
      int credits = state.credits;
      int buyAmount = 1;

      // Limit the amount to what the credits pay for, at least one unit
      if (refuel * 250 > credits)
      {
         refuel = credits / 250;
         // With less than 250 credits the amount is raised to 1, matching the caption that
         // refreshLabels() shows.
         if (refuel <= 0)
         {
            refuel = 1;
         }          
      }

      if (buyMax)
      {
         buyAmount = refuel;
      }

      state.credits = credits - buyAmount * 250;     
      state.fuel += buyAmount;

      // The game is saved before the refresh, so the stored state already holds the new credits
      // and fuel when the labels are redrawn.
      game.saveGame();
      refreshLabels();
   }

   /**
    * Opens the sub-screen for a tab code: -1 does nothing, -2 pops the current screen, and 0 to 6
    * each build a screen. It returns true when it acted or showed a refusal, and false for -1 or
    * for a code that has no case.
    */
   public final boolean openActionScreen(int mode, boolean replace) 
   {
      if (mode != -1)
      {
         TouchableHudElement screen = null;
         Planet planet = this.viewState.config;
         // The stage found from the planet's subtype decides the access rule; when no stage is
         // found, no rule applies.
         SectorInfo currentStage = game.playerState.getStage(planet.planetSubtype);
         GameContext context = GameController.resources;

         if (currentStage != null)
         {
            Faction currentFaction = currentStage.stageRef;
            int typeCode = currentFaction.gameId;

            // Factions with gameId 6 or 7 restrict access by their level: level 0 allows only -2,
            // level 1 also allows 0 and 5, and any other level allows everything.
            if (typeCode == 6 || typeCode == 7) 
            {
               int minAccess = currentFaction.level;

               if ((minAccess == 0 && mode != -2) || (minAccess == 1 && mode != -2 && mode != 0 && mode != 5))
               {              
                  DialogMessage[] dialogMessages = new DialogMessage[1];               
                  dialogMessages[0] = new DialogMessage();            
                  dialogMessages[0].text = context.activity.getString(typeCode == 6 ? R.string.ui_planet_irohaem_notallowedthere
                        : R.string.ui_planet_quilentya_notallowedthere);                     
                  dialogMessages[0].buttonMode = 1;                     
                  dialogMessages[0].portrait = ShipCatalog.ambientTextures;                     
                  dialogMessages[0].portraitUvs = currentStage.stageRef.gameId == 6 ? ShipCatalog.characterAtlas3Frame2Uvs : ShipCatalog.angleTable;                     
                  // A refusal shows the faction's message and returns true, so no screen opens.
                  tutorialOverlay.show(dialogMessages, null);
                  return true;
               }
            }
         }

         // Handle selected planet action
         switch (mode)
         {
            case -2:
            {
               // -2 pops the current state and returns at once, skipping the push below.
               context.saveData.popState();
               return true;
            }

            case 0:
            {
               PlanetScreen ias = new PlanetScreen(game, this);
               screen = ias;
               ias.newsItems = new ArrayList<>();
               // Each screen's slot equals its tab code.
               screen.slot = 0;
               break;
            }

            case 1:
            {
               MissionBriefingScreen missionPage = new MissionBriefingScreen(game, this);
               missionPage.selectedIndex = 0;
               missionPage.slot = 1;

               // The offered missions are generated once and then kept
               if (MissionBriefingScreen.missions == null)
               {
                  MissionBriefingScreen.missions = new ArrayList<>();

                  Random random = GameUtil.random;
                  // The count starts from nextInt(6), giving 0 to 5. A value of 0 or 1 goes up by
                  // one three times in four, and one roll in ten adds one more, so the count is at
                  // most 6.
                  int minMissions = random.nextInt(6);

                  if (minMissions <= 1 && random.nextInt(4) != 0)
                  {
                     minMissions++;
                  }

                  if (random.nextInt(10) == 1)
                  {
                     minMissions++;
                  }

                  int turn = game.gameState.day;
                  // Before day 7, a count still at 1 or less gets one more; on day 0 it is set to
                  // exactly 5.
                  if (turn < 7)
                  {
                     if (minMissions <= 1)
                     {
                        minMissions++;
                     }

                     if (turn == 0)
                     {
                        minMissions = 5;
                     }                     
                  }

                  for (int i = 0; i < minMissions; i++)
                  {
                     // Types 0 and 1 (2 in 11) use createMission(), 2 and 3 (2 in 11) are
                     // smuggling, and 4 to 10 (7 in 11) are transport; on day 0 every draw is 9, a
                     // transport.
                     int missionType = random.nextInt(11);

                     if (game.gameState.day == 0)
                     {
                        missionType = 9;
                     }

                     Quest eh;

                     if (missionType == 0 || missionType == 1)
                     {
                        eh = missionPage.createMission();
                     }
                     else if (missionType == 2 || missionType == 3)
                     {
                        // Smuggle cargo to a planet of another system
                        ArrayList targets = missionPage.getMissionTargets();
                        // With no targets the draw yields null and is not added, so the list can
                        // end up shorter than the count.
                        if (targets.size() == 0)
                        {
                           eh = null;
                        }
                        else
                        {
                           SectorInfo targetSystem = (SectorInfo)UiHelpers.pickRandom(targets, random);
                           Planet homeworld;

                           // Draws planets of the target system until one with isOpen true comes
                           // up.
                           do
                           {
                              int index = random.nextInt(targetSystem.hulls.length);
                              homeworld = targetSystem.hulls[index];
                           }
                           while (!homeworld.isOpen);

                           int target = homeworld.planetType;

                           // One draw in four is a bulk job of 2 to 6 units, doubled one time in
                           // three for up to 12; every other draw carries 1.
                           boolean unique = random.nextInt(4) == 1;
                           int stock = unique ? random.nextInt(5) + 2 : 1;

                           if (unique && random.nextInt(3) == 1)
                           {
                              stock *= 2;
                           }

                           String[] keys = MissionBriefingScreen.smugglingCargo;
                           // Cargo names are loaded into a static array on first use and reused
                           // afterwards.
                           if (keys == null)
                           {
                              keys = new String[] {
                                 context.activity.getString(R.string.ui_mission_content_smuggling_1),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_2),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_3),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_4),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_5),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_6),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_7),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_8),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_9),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_10),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_11),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_12),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_13),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_14),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_15),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_16),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_17),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_18),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_19),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_20),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_21),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_22),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_23),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_24),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_25),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_26),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_27),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_28),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_29),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_30),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_31),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_32),
                                 context.activity.getString(R.string.ui_mission_content_smuggling_33)
                              };
                              MissionBriefingScreen.smugglingCargo = keys;
                           }

                           // A bulk reward is stock * 1.15 * (base + 8000), with base from 0 to
                           // 7000 in steps of 1000, so stock 3 with base 2000 gives 34500. A
                           // single unit earns base + 10000.
                           int base = random.nextInt(8) * 1000;
                           int bonus;
                           if (unique)
                           {
                              bonus = (int)(stock * 1.15f * (base + 8000));
                           }
                           else
                           {
                              bonus = base + 10000;
                           }

                           String cargoName = keys[random.nextInt(keys.length)];

                           Mission4 smuggling = new Mission4(0);

                           eh = smuggling;
                           eh.manifest = MissionBriefingScreen.capitalizeWords(cargoName);
                           eh.hidden = 0;
                           eh.missionId = -1;
                           eh.storyId = -1;
                           eh.systemId = targetSystem.level;

                           smuggling.triggerStage = target;
                           // The carried item is always the first commodity.
                           smuggling.targetItem = ShipCatalog.commodities[0].id;
                           smuggling.quantity = stock;

                           // The texts count ten units per stock point, so stock 3 reads as 30.
                           int units = stock * 10;
                           smuggling.failMessage = context.activity.getString(R.string.ui_mission_smuggling_direct_fail, Integer.valueOf(units), cargoName);
                           smuggling.successMessage = context.activity.getString(R.string.ui_mission_smuggling_direct_success, Integer.valueOf(units), cargoName, GameUtil.formatMoney(bonus));
                           smuggling.failMessageAlt = context.activity.getString(R.string.ui_mission_smuggling_direct_timeout, Integer.valueOf(units), cargoName, targetSystem.label);

                           smuggling.bonus = bonus;
                           eh.description = context.activity.getString(R.string.ui_mission_smuggling_direct_description, Integer.valueOf(units), cargoName, homeworld.planetName, targetSystem.label);

                           eh.title = context.activity.getString(R.string.ui_mission_smuggling_direct_title, cargoName, homeworld.planetName);
                        }
                     }
                     else
                     {
                        // Transport cargo or passengers to a planet of another system
                        ArrayList targets = missionPage.getMissionTargets();
                        if (targets.size() == 0)
                        {
                           eh = null;
                        }
                        else
                        {
                           SectorInfo targetSystem = (SectorInfo)UiHelpers.pickRandom(targets, random);
                           Planet homeworld;

                           do
                           {
                              int index = random.nextInt(targetSystem.hulls.length);
                              homeworld = targetSystem.hulls[index];
                           }
                           while (!homeworld.isOpen);

                           int target = homeworld.planetType;

                           // Even odds decide between a cargo job and a passenger job.
                           if (random.nextInt(2) == 0)
                           {
                              // After day 30 one cargo job in three is bulk, before that one in
                              // four. Bulk stock is 2 to 6; one time in three it is doubled, and
                              // one in three of those adds 0 to 9 more.
                              boolean unique = random.nextInt(game.gameState.day > 30 ? 3 : 4) == 1;
                              int stock = unique ? random.nextInt(5) + 2 : 1;

                              if (unique && random.nextInt(3) == 1)
                              {
                                 stock *= 2;

                                 if (random.nextInt(3) == 1)
                                 {
                                    stock += random.nextInt(10);
                                 }
                              }

                              String[] keys = MissionBriefingScreen.transportCargo;
                              if (keys == null)
                              {
                                 keys = new String[] {
                                    context.activity.getString(R.string.ui_mission_content_transport_1),
                                    context.activity.getString(R.string.ui_mission_content_transport_2),
                                    context.activity.getString(R.string.ui_mission_content_transport_3),
                                    context.activity.getString(R.string.ui_mission_content_transport_4),
                                    context.activity.getString(R.string.ui_mission_content_transport_5),
                                    context.activity.getString(R.string.ui_mission_content_transport_6),
                                    context.activity.getString(R.string.ui_mission_content_transport_7),
                                    context.activity.getString(R.string.ui_mission_content_transport_8),
                                    context.activity.getString(R.string.ui_mission_content_transport_9),
                                    context.activity.getString(R.string.ui_mission_content_transport_10),
                                    context.activity.getString(R.string.ui_mission_content_transport_11),
                                    context.activity.getString(R.string.ui_mission_content_transport_12),
                                    context.activity.getString(R.string.ui_mission_content_transport_13),
                                    context.activity.getString(R.string.ui_mission_content_transport_14),
                                    context.activity.getString(R.string.ui_mission_content_transport_15),
                                    context.activity.getString(R.string.ui_mission_content_transport_16),
                                    context.activity.getString(R.string.ui_mission_content_transport_17),
                                    context.activity.getString(R.string.ui_mission_content_transport_18),
                                    context.activity.getString(R.string.ui_mission_content_transport_19),
                                    context.activity.getString(R.string.ui_mission_content_transport_20),
                                    context.activity.getString(R.string.ui_mission_content_transport_21),
                                    context.activity.getString(R.string.ui_mission_content_transport_22),
                                    context.activity.getString(R.string.ui_mission_content_transport_23),
                                    context.activity.getString(R.string.ui_mission_content_transport_24),
                                    context.activity.getString(R.string.ui_mission_content_transport_25),
                                    context.activity.getString(R.string.ui_mission_content_transport_26),
                                    context.activity.getString(R.string.ui_mission_content_transport_27),
                                    context.activity.getString(R.string.ui_mission_content_transport_28),
                                    context.activity.getString(R.string.ui_mission_content_transport_29),
                                    context.activity.getString(R.string.ui_mission_content_transport_30),
                                    context.activity.getString(R.string.ui_mission_content_transport_31),
                                    context.activity.getString(R.string.ui_mission_content_transport_32),
                                    context.activity.getString(R.string.ui_mission_content_transport_33),
                                    context.activity.getString(R.string.ui_mission_content_transport_34),
                                    context.activity.getString(R.string.ui_mission_content_transport_35),
                                    context.activity.getString(R.string.ui_mission_content_transport_36),
                                    context.activity.getString(R.string.ui_mission_content_transport_37),
                                    context.activity.getString(R.string.ui_mission_content_transport_38),
                                    context.activity.getString(R.string.ui_mission_content_transport_39),
                                    context.activity.getString(R.string.ui_mission_content_transport_40),
                                    context.activity.getString(R.string.ui_mission_content_transport_41),
                                    context.activity.getString(R.string.ui_mission_content_transport_42),
                                    context.activity.getString(R.string.ui_mission_content_transport_43),
                                    context.activity.getString(R.string.ui_mission_content_transport_44),
                                    context.activity.getString(R.string.ui_mission_content_transport_45),
                                    context.activity.getString(R.string.ui_mission_content_transport_46),
                                    context.activity.getString(R.string.ui_mission_content_transport_47),
                                    context.activity.getString(R.string.ui_mission_content_transport_48),
                                    context.activity.getString(R.string.ui_mission_content_transport_49),
                                    context.activity.getString(R.string.ui_mission_content_transport_50),
                                    context.activity.getString(R.string.ui_mission_content_transport_51),
                                    context.activity.getString(R.string.ui_mission_content_transport_52),
                                    context.activity.getString(R.string.ui_mission_content_transport_53),
                                    context.activity.getString(R.string.ui_mission_content_transport_54),
                                    context.activity.getString(R.string.ui_mission_content_transport_55),
                                    context.activity.getString(R.string.ui_mission_content_transport_56),
                                    context.activity.getString(R.string.ui_mission_content_transport_57),
                                    context.activity.getString(R.string.ui_mission_content_transport_58),
                                    context.activity.getString(R.string.ui_mission_content_transport_59),
                                    context.activity.getString(R.string.ui_mission_content_transport_60),
                                    context.activity.getString(R.string.ui_mission_content_transport_61),
                                    context.activity.getString(R.string.ui_mission_content_transport_62),
                                    context.activity.getString(R.string.ui_mission_content_transport_63),
                                    context.activity.getString(R.string.ui_mission_content_transport_64),
                                    context.activity.getString(R.string.ui_mission_content_transport_65),
                                    context.activity.getString(R.string.ui_mission_content_transport_66),
                                    context.activity.getString(R.string.ui_mission_content_transport_67),
                                    context.activity.getString(R.string.ui_mission_content_transport_68),
                                    context.activity.getString(R.string.ui_mission_content_transport_69),
                                    context.activity.getString(R.string.ui_mission_content_transport_70),
                                    context.activity.getString(R.string.ui_mission_content_transport_71),
                                    context.activity.getString(R.string.ui_mission_content_transport_72),
                                    context.activity.getString(R.string.ui_mission_content_transport_73),
                                    context.activity.getString(R.string.ui_mission_content_transport_74),
                                    context.activity.getString(R.string.ui_mission_content_transport_75),
                                    context.activity.getString(R.string.ui_mission_content_transport_76),
                                    context.activity.getString(R.string.ui_mission_content_transport_77),
                                    context.activity.getString(R.string.ui_mission_content_transport_78),
                                    context.activity.getString(R.string.ui_mission_content_transport_79),
                                    context.activity.getString(R.string.ui_mission_content_transport_80),
                                    context.activity.getString(R.string.ui_mission_content_transport_81),
                                    context.activity.getString(R.string.ui_mission_content_transport_82),
                                    context.activity.getString(R.string.ui_mission_content_transport_83),
                                    context.activity.getString(R.string.ui_mission_content_transport_84),
                                    context.activity.getString(R.string.ui_mission_content_transport_85),
                                    context.activity.getString(R.string.ui_mission_content_transport_86),
                                    context.activity.getString(R.string.ui_mission_content_transport_87),
                                    context.activity.getString(R.string.ui_mission_content_transport_88),
                                    context.activity.getString(R.string.ui_mission_content_transport_89),
                                    context.activity.getString(R.string.ui_mission_content_transport_90),
                                    context.activity.getString(R.string.ui_mission_content_transport_91),
                                    context.activity.getString(R.string.ui_mission_content_transport_92),
                                    context.activity.getString(R.string.ui_mission_content_transport_93),
                                    context.activity.getString(R.string.ui_mission_content_transport_94),
                                    context.activity.getString(R.string.ui_mission_content_transport_95),
                                    context.activity.getString(R.string.ui_mission_content_transport_96),
                                    context.activity.getString(R.string.ui_mission_content_transport_97),
                                    context.activity.getString(R.string.ui_mission_content_transport_98),
                                    context.activity.getString(R.string.ui_mission_content_transport_99),
                                    context.activity.getString(R.string.ui_mission_content_transport_100),
                                    context.activity.getString(R.string.ui_mission_content_transport_101),
                                    context.activity.getString(R.string.ui_mission_content_transport_102),
                                    context.activity.getString(R.string.ui_mission_content_transport_103),
                                    context.activity.getString(R.string.ui_mission_content_transport_104),
                                    context.activity.getString(R.string.ui_mission_content_transport_105),
                                    context.activity.getString(R.string.ui_mission_content_transport_106),
                                    context.activity.getString(R.string.ui_mission_content_transport_107),
                                    context.activity.getString(R.string.ui_mission_content_transport_108),
                                    context.activity.getString(R.string.ui_mission_content_transport_109),
                                    context.activity.getString(R.string.ui_mission_content_transport_110),
                                    context.activity.getString(R.string.ui_mission_content_transport_111),
                                    context.activity.getString(R.string.ui_mission_content_transport_112),
                                    context.activity.getString(R.string.ui_mission_content_transport_113),
                                    context.activity.getString(R.string.ui_mission_content_transport_114),
                                    context.activity.getString(R.string.ui_mission_content_transport_115),
                                    context.activity.getString(R.string.ui_mission_content_transport_116),
                                    context.activity.getString(R.string.ui_mission_content_transport_117),
                                    context.activity.getString(R.string.ui_mission_content_transport_118),
                                    context.activity.getString(R.string.ui_mission_content_transport_119),
                                    context.activity.getString(R.string.ui_mission_content_transport_120)
                                 };
                                 MissionBriefingScreen.transportCargo = keys;
                              }

                              // The reward base is 5000 to 12000 in steps of 1000; bulk jobs pay
                              // stock * 1.15 * 0.8 * base, so stock 4 at a base of 10000 gives
                              // 36800.
                              int bonus = random.nextInt(8) * 1000 + 5000;
                              if (unique)
                              {
                                 bonus = (int)(stock * 1.15f * (bonus * 0.8f));
                              }

                              String cargoName = keys[random.nextInt(keys.length)];

                              // One cargo job in three must be loaded at this planet first.
                              if (random.nextInt(3) == 0)
                              {
                                 // Cargo picked up at this planet first
                                 int indirectBonus = (int)((random.nextFloat() + 1.25f) * bonus) / 250 * 250 + 5000;

                                 CargoMission eh2 = new CargoMission();

                                 eh = eh2;
                                 eh.manifest = MissionBriefingScreen.capitalizeWords(cargoName);
                                 eh.hidden = 0;
                                 eh.missionId = -1;
                                 eh.storyId = -1;

                                 SectorInfo currentSystem = game.playerState.currentStage;
                                 eh.faction = currentSystem.stageRef;
                                 // pendingGood holds the target system's level, pendingFaction
                                 // holds the target planet's type, and previousFaction, set below,
                                 // holds this planet's type.
                                 eh2.pendingGood = targetSystem.level;

                                 eh2.pendingFaction = target;
                                 eh.systemId = currentSystem.level;

                                 Planet here = missionPage.input.viewState.config;
                                 eh2.previousFaction = here.planetType;
                                 eh2.goodIndex = ShipCatalog.commodities[0].id;
                                 eh2.quantity = stock;

                                 int units = stock * 10;
                                 eh2.failureText = context.activity.getString(R.string.ui_mission_transport_fail, Integer.valueOf(units), cargoName);
                                 eh2.successText = context.activity.getString(R.string.ui_mission_transport_success,
                                       Integer.valueOf(units), cargoName, GameUtil.formatMoney(indirectBonus));
                                 eh2.failureTextAlt = context.activity.getString(R.string.ui_mission_transport_timeout,
                                       Integer.valueOf(units), cargoName, targetSystem.label);
                                 eh2.bonus = indirectBonus;

                                 eh.description = context.activity.getString(R.string.ui_mission_transport_indirect_description,
                                       Integer.valueOf(units), cargoName, homeworld.planetName, targetSystem.label, here.planetName,
                                       game.playerState.currentStage.label, GameUtil.formatMoney(indirectBonus));
                                 eh.title = context.activity.getString(R.string.ui_mission_transport_indirect_title,
                                       cargoName, homeworld.planetName);
                                 eh2.progressText = context.activity.getString(R.string.ui_mission_transport_indirect_loading,
                                       Integer.valueOf(units), cargoName, here.planetName, game.playerState.currentStage.label);
                              }
                              else
                              {
                                 Mission4 ele = new Mission4(1);

                                 ele.manifest = MissionBriefingScreen.capitalizeWords(cargoName);
                                 ele.hidden = 0;
                                 ele.missionId = -1;
                                 ele.storyId = -1;
                                 // The posting faction is either the target system's or the
                                 // current system's, at even odds.
                                 ele.faction = random.nextBoolean() ? targetSystem.stageRef : game.playerState.currentStage.stageRef;
                                 ele.systemId = targetSystem.level;

                                 ele.triggerStage = target;
                                 ele.targetItem = ShipCatalog.commodities[0].id;
                                 ele.quantity = stock;

                                 int units = stock * 10;
                                 ele.failMessage = context.activity.getString(R.string.ui_mission_transport_fail,
                                       Integer.valueOf(units), cargoName);
                                 ele.successMessage = context.activity.getString(R.string.ui_mission_transport_success,
                                       Integer.valueOf(units), cargoName, GameUtil.formatMoney(bonus));
                                 ele.failMessageAlt = context.activity.getString(R.string.ui_mission_transport_timeout,
                                       Integer.valueOf(units), cargoName, targetSystem.label);

                                 ele.bonus = bonus;
                                 ele.description = context.activity.getString(R.string.ui_mission_transport_description,
                                       Integer.valueOf(units), cargoName, homeworld.planetName, targetSystem.label, GameUtil.formatMoney(bonus));

                                 ele.title = context.activity.getString(R.string.ui_mission_transport_title, cargoName, homeworld.planetName);
                                 eh = ele;
                              }
                           }
                           else
                           {
                              // Passenger transport
                              int bonus = random.nextInt(6) * 1000 + 6000;

                              // Passengers pay 6000 to 11000. The name array lists the first
                              // string four times and the second twice, so the three names come up
                              // 4, 2 and 1 times in 7.
                              String cargoName = (new String[] {
                                 context.activity.getString(R.string.ui_mission_transport_people_stuff1),
                                 context.activity.getString(R.string.ui_mission_transport_people_stuff1),
                                 context.activity.getString(R.string.ui_mission_transport_people_stuff1),
                                 context.activity.getString(R.string.ui_mission_transport_people_stuff1),
                                 context.activity.getString(R.string.ui_mission_transport_people_stuff2),
                                 context.activity.getString(R.string.ui_mission_transport_people_stuff2),
                                 context.activity.getString(R.string.ui_mission_transport_people_stuff3)
                              })[random.nextInt(7)];

                              Mission4 er = new Mission4(1);

                              eh = er;
                              eh.manifest = MissionBriefingScreen.capitalizeWords(cargoName);
                              eh.hidden = 0;
                              eh.missionId = -1;
                              eh.storyId = -1;
                              eh.faction = random.nextBoolean() ? targetSystem.stageRef : game.playerState.currentStage.stageRef;
                              eh.systemId = targetSystem.level;

                              er.triggerStage = target;
                              // Passengers are carried as one unit of the second commodity.
                              er.targetItem = ShipCatalog.commodities[1].id;
                              er.quantity = 1;

                              er.failMessage = context.activity.getString(R.string.ui_mission_transport_people_fail, cargoName);
                              er.successMessage = context.activity.getString(R.string.ui_mission_transport_people_success,
                                    MissionBriefingScreen.capitalizeWords(cargoName), GameUtil.formatMoney(bonus));
                              er.failMessageAlt = context.activity.getString(R.string.ui_mission_transport_people_timeout, cargoName,
                                    targetSystem.label);

                              er.bonus = bonus;
                              eh.description = context.activity.getString(R.string.ui_mission_transport_people_description,
                                    cargoName, homeworld.planetName, targetSystem.label, GameUtil.formatMoney(bonus));

                              eh.title = context.activity.getString(R.string.ui_mission_transport_people_title, cargoName,
                                    homeworld.planetName);
                           }
                        }
                     }

                     if (eh != null)
                     {
                        // Generated missions collect in the static list, which later briefing
                        // screens reuse instead of generating a new one.
                        MissionBriefingScreen.missions.add(eh);
                     }
                  }
               }

               screen = missionPage;
               break;
            }            

            case 2:
            {
               screen = new PlanetFleetScreen(game, this);
               screen.slot = 2;
               break;
            }       

            case 3:
            {
               PlanetShipyardTab uis = new PlanetShipyardTab(game, this);
               screen = uis;
               uis.shipPrice = 0;
               uis.tradeInValue = 0;
               uis.cycleIndex = 0;
               uis.shipyardDescription = "";
               uis.buyPending = false;
               uis.tradeInPending = false;
               uis.slot = 3;
               uis.mainWidgets = new ArrayList<>();
               uis.shipOverlays = new ArrayList<>();
               break;
            }

            case 4:
            {
               PlanetTradeTab uis = new PlanetTradeTab(game, this);
               uis.transferAmount = 0;
               uis.dirty = false;
               uis.slot = 4;
               uis.sprites = new ArrayList<>();
               uis.extraSprites = new ArrayList<>();

               context.activity.getString(R.string.ui_planet_rate_veryfast);
               context.activity.getString(R.string.ui_planet_rate_fast);
               context.activity.getString(R.string.ui_planet_rate_average);
               context.activity.getString(R.string.ui_planet_rate_slow);
               context.activity.getString(R.string.ui_planet_rate_veryslow);

               context.activity.getString(R.string.ui_planet_shipyard_weapons_small);
               context.activity.getString(R.string.ui_planet_shipyard_weapons_medium);
               context.activity.getString(R.string.ui_planet_shipyard_weapons_large);
               context.activity.getString(R.string.ui_planet_shipyard_weapons_small);
               context.activity.getString(R.string.ui_planet_shipyard_weapons_torpedo);
               context.activity.getString(R.string.ui_planet_shipyard_weapons_superheavy);

               // The overview panel starts out as the current panel.
               PlanetPanel overview = uis.overviewPanel = new PlanetPanel(0);
               uis.shipyardPanel = new PlanetInfoPanel();
               SurveyPanel survey = new SurveyPanel();
               survey.planet = null;
               uis.tradePanel = survey;
               uis.turnPanel = new PlanetPanel(1);
               uis.currentPanel = overview;
               screen = uis;
               break;
            }

            case 5:
            {
               PlanetStatsPage uis = new PlanetStatsPage(game, this);
               screen = uis;
               uis.selectedCommodity = 0;
               uis.slot = 5;
               uis.sprites = new ArrayList<>();
               uis.extraSprites = new ArrayList<>();
               uis.entryCommodities = new ArrayList<>();
               uis.entryTraders = new ArrayList<>();

               // Collect the stats present on this planet together with their owners
               for (int i = 0; i < planet.dockedShips.size(); i++)
               {
                  PlanetCharacter ship = (PlanetCharacter)planet.dockedShips.get(i);

                  for (int j = 0; j < ship.traits.length; j++)
                  {                  
                     int statId = ship.traits[j];

                     // A stat counts only if the planet's orbitPoints entry for it is nonzero; the
                     // same stat can be added once for each ship that has it, paired with that
                     // ship.
                     if (planet.orbitPoints[statId] != 0.0f)
                     {
                        uis.entryCommodities.add(Integer.valueOf(statId));
                        uis.entryTraders.add(ship);
                     }
                  }
               }

               // Set the story flag the first time stat 7 is seen
               if (uis.entryCommodities.contains(7))
               {
                  // The flag is added only when none of the four story flags is present, so it is
                  // never added once any of them exists.
                  GalacticGameScene state = uis.game;

                  if (!state.gameState.flags.contains("story-seenduhula")
                     && !state.gameState.flags.contains("story-duhulastarted")
                     && !state.gameState.flags.contains("story_duhulastolen")
                     && !state.gameState.flags.contains("story-duhuladone"))
                  {
                     state.gameState.flags.add("story-seenduhula");
                  }
               }

               int[] values = new int[8];

               ShopItem statsCommodity1 = ShipCatalog.commodities[0]; 
               ShopItem statsCommodity2 = ShipCatalog.commodities[1]; 
               ShopItem statsCommodity3 = ShipCatalog.commodities[2]; 
               ShopItem statsCommodity4 = ShipCatalog.commodities[3]; 
               ShopItem statsCommodity5 = ShipCatalog.commodities[4]; 
               ShopItem statsCommodity6 = ShipCatalog.commodities[5]; 
               ShopItem statsCommodity7 = ShipCatalog.commodities[6];
               ShopItem statsCommodity8 = ShipCatalog.commodities[7];

               values[0] = statsCommodity1.price; 
               values[1] = statsCommodity2.price; 
               values[2] = statsCommodity3.price; 
               values[3] = statsCommodity4.price; 
               values[4] = statsCommodity5.price; 
               values[5] = statsCommodity6.price; 
               values[6] = statsCommodity7.price;
               values[7] = statsCommodity8.price;

               uis.commodityBaseCost = values;

               // Adjust to local values
               float[] points = uis.input.viewState.config.orbitPoints;
               // Each local price is the base price times the planet's factor, truncated, so 100
               // at a factor of 1.2 gives 120. The eighth factor falls back to 0 when orbitPoints
               // has only seven entries.
               uis.basePrices = new int[] { 
                  (int)(values[0] * points[0]),
                  (int)(values[1] * points[1]),
                  (int)(values[2] * points[2]),
                  (int)(values[3] * points[3]),
                  (int)(values[4] * points[4]),
                  (int)(values[5] * points[5]),
                  (int)(values[6] * points[6]),
                  (int)(values[7] * (points.length > 7 ? points[7] : 0.0f))
               };

               uis.commodityNames = new String[] {
                  statsCommodity1.name, 
                  statsCommodity2.name, 
                  statsCommodity3.name, 
                  statsCommodity4.name, 
                  statsCommodity5.name, 
                  statsCommodity6.name, 
                  statsCommodity7.name,
                  statsCommodity8.name
               };

               break;
            }            

            case 6:
            {
               AugmentScreen uis = new AugmentScreen(game, this);
               screen = uis;
               uis.sprites = new ArrayList<>();
               uis.slot = 6;
               uis.extraSprites = new ArrayList<>();
               uis.items = new ArrayList<>();
               break;
            }
         }

         if (screen != null)
         {
            // With replace, active HUD overlays are popped one by one until the top state is not
            // an active TouchableHudElement, and that state is then replaced by the new screen.
            if (replace)
            {
               // Drop the active overlay screens before replacing the current one
               while (true) 
               {
                  GameLoop loop = context.saveData;
                  Screen current = loop.currentState;

                  if (!(current instanceof TouchableHudElement) || !((TouchableHudElement)current).active)
                  {
                     loop.replaceState(screen);
                     return true;
                  }

                  loop.popState();
               }
            }

            // Without replace, the new screen is pushed on top of the current state.
            context.saveData.pushState(screen);
            return true;
         }  
      }

      return false;  
   }  

   /**
    * Rewrites the credits, fuel, jump and price labels from the game state and recomputes canBuy.
    * It runs at the end of onEnter(), from onReturn(), after each purchase, and once when the
    * arrival steps finish.
    */
   public final void refreshLabels() 
   {
      int redText = GameUtil.packRgb(255, 0, 0);
      GameContext gameContext = GameController.resources;

      // The credit total is formatted with formatMoney() and inserted into the localized credit
      // line.
      creditsText.setText(gameContext.activity.getString(R.string.ui_planet_available_credits, GameUtil.formatMoney(game.gameState.credits)));

      SaveState state = game.gameState;
      int fuel = state.fuel;
      int maxFuel = state.sumUnitValue();

      // Number of jumps the current fuel allows
      int jumps = fuel / game.gameState.sumUnitWeight();

      // For example, fuel 45 with a per-jump weight of 10 gives 4 jumps, as integer division drops
      // the remainder, while the readout shows 45 against the capacity.
      subtitleText.setText(fuel + " / " + maxFuel);
      ftlText.setText(jumps + "x FTL");  

      // The max amount follows the same rule as buyFuel(): it is limited to what the credits pay
      // for and is at least 1, so caption and purchase agree; with 150 credits it shows 1 unit for
      // 250.
      int refuelAmount = maxFuel - fuel;
      int cost = refuelAmount * 250;
      int credits = game.gameState.credits;

      if (cost > credits)
      {
         refuelAmount = credits / 250;
         if (refuelAmount <= 0)
         {
            refuelAmount = 1;
         }

         cost = refuelAmount * 250;          
      }

      buyMaxText.setText(gameContext.activity.getString(R.string.ui_planet_button_buy_x, Integer.valueOf(refuelAmount)));
      buyMaxCost.setText(GameUtil.formatMoney(cost));

      // When the credits are below one unit's price, both captions and both buttons turn red;
      // otherwise their colour is set to -1.
      if (game.gameState.credits < 250)
      {
         buyMaxText.color = redText;
         buyOneText.color = redText;
         buyMaxButton.sprite.color = redText;
         buyOneButton.sprite.color = redText;
      }
      else
      {
         buyMaxText.color = -1;
         buyOneText.color = -1;
         buyMaxButton.sprite.color = -1;
         buyOneButton.sprite.color = -1;
      } 

      // canBuy turns false only when the tank is full, and update() then stops running both
      // buttons.
      canBuy = fuel < maxFuel;
   }
}

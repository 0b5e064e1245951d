/*
 * Builds one random event, either a commodity price shift or a bounty hunt, and registers it with
 * the player's state. generateEvent first picks a sector that no stored event in playerState.listC
 * already covers. Three times in four it then builds a ValueShiftModifier that raises or lowers
 * one price slot of that sector; otherwise it builds a BountyEvent with generated squadrons, a
 * reward and text. The event is appended to listC, updated once through onUpdate and saved through
 * GameDatabase, so later calls skip any sector whose level matches its systemId. The game field
 * must be set before the call, and GameController.resources must hold a live activity for string
 * lookups.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

public final class EventGenerator
{

	/**
	 * Scene whose playerState and gameState are read and whose event list receives the new event;
	 * it must be assigned before generateEvent runs.
	 */
	public GalacticGameScene game;
	public int eventType = 0;
	public boolean isActive = false;
	
	/**
	 * Returns early, creating nothing, when fewer than two sectors qualify; otherwise exactly one
	 * event is added, updated and saved. Every random draw comes from the shared GameUtil.random.
	 */
	public final void generateEvent()
	{
		final GalacticGameScene game = this.game;
        final SectorInfo selectedSector;
		{
			// select a random sector other than the current one
			final ArrayList<SectorInfo> possibleSectors = new ArrayList<SectorInfo>();
			for ( int i = 0; i < game.playerState.stagesById.size(); i++ )
			{
				// Iteration goes by position and looks each sector up by its key, so every stored
				// sector is visited once.
				final int sectorId = game.playerState.stagesById.keyAt( i );
				final SectorInfo sector = (SectorInfo)game.playerState.stagesById.get( sectorId );
				// Comparing sector.level with gameState.level drops the sector the player is in
				// now.
				if ( sector.level != game.gameState.level )
				{
					final int allegiance = sector.stageRef.gameId;
					// only sectors with one of these allegiances are eligible
					if ( ( allegiance >= 2 && allegiance <= 4 ) || allegiance == 8 || allegiance == 0 || allegiance == 5 )
					{
						
						// A sector with no hulls is dropped because the price branch later reads
						// hulls[0] of the chosen sector.
						if ( sector.hulls.length != 0 )
							possibleSectors.add( sector );
					}
				}
			}
			
			// With one candidate or none the method returns without an event.
			if ( possibleSectors.size() > 1 )
			{
				SectorInfo selected = null;
				// don't generate events in sectors already affected by others
				boolean isInvalid = true;
				int guard = 0;
				// Each pass draws a candidate and rejects it if any stored event's systemId equals
				// its level; guard caps the search at 100 draws so the loop ends even when every
				// candidate is taken.
				while ( isInvalid && guard++ < 100 )
				{
					selected = (SectorInfo)UiHelpers.pickRandom( possibleSectors, GameUtil.random );
					isInvalid = false;
					for ( int i = 0; i < game.playerState.listC.size(); i++ )
					{
						final BaseRecord record = (BaseRecord)game.playerState.listC.get( i );
						if ( record.systemId == selected.level )
						{
							isInvalid = true;
							break;
						}
					}
				}
				
				// selected is null only if pickRandom returned null, and then no event is made.
				if (selected == null)
					return ;
				
				selectedSector = selected;
			}
			else
				return;
		}

		// randomly choose between a price event and a bounty event
		BaseRecord event = null;
		Random rand = GameUtil.random;
		final GameContext resources = GameController.resources;
		// nextInt(4) gives 1, 2 or 3 three times in four, which builds a price event; a 0 builds a
		// bounty event.
		if ( rand.nextInt(4) != 0)
		{
			// find the min and max non-zero prices
			float min = 2.0f;
			int minFrame = 0;
			float max = 0.0f;
			int maxFrame = 0;
			for ( int i = 0; i < selectedSector.hulls[0].orbitPoints.length; i++ )
			{
				final float current = selectedSector.hulls[0].orbitPoints[i];
				if ( current != 0.0f )
				{
					
					if ( current < min )
					{
						min = current;
						minFrame = i;
					}
					if ( current > max )
					{
						max = current;
						maxFrame = i;
					}
				}
			}
			
			{
				// choose between a positive price event or a negative one (50/50)
				
				
				
				final ValueShiftModifier newEvent = new ValueShiftModifier();
				int frame;
				// nextFloat lies in [0, 1), so dividing by 3.5 and adding 0.08 gives a magnitude
				// in [0.08, about 0.366).
				float shiftValue = rand.nextFloat() / 3.5f + 0.08f; // values between 8% - 36%
				// Case 1 (one draw in three) raises the dearest slot or lowers the cheapest; cases
				// 0 and 2 lower the dearest or raise the cheapest. Overall the dearest slot rises
				// with chance 1/6 and falls with 1/3, the cheapest falls with 1/6 and rises with
				// 1/3, and the shift is positive half the time.
				switch (rand.nextInt(3) )
				{
				case 1:
					if (rand.nextBoolean()) 
						frame = maxFrame;
					else
						{
						shiftValue = 0-shiftValue;
						frame = minFrame;
						}
					break;
				default:
					if (rand.nextBoolean()) 
					{
						frame = maxFrame;
						shiftValue = 0-shiftValue;
					}
					else
					{
						frame = minFrame;
					}
					break;
				}
				
				
				// commodityList is indexed directly by frame, the price slot chosen above, to name
				// the shifted commodity in the text.
				String[] commodityList = new String[] {
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_commodity_title_food),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_commodity_title_metal),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_commodity_title_equipment),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_commodity_title_medical),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_commodity_title_luxury),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_commodity_title_water),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_commodity_title_exotic),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_commodity_title_duhulaberry) };
				
				//%1$s refers to the detail string, %2$s to the sector
				String[] gameIncreasePrice= new String[] {
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase1),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase2),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase3),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase4),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase5),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase6),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase7),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase8),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase9),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase10),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase11),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase12),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase13),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase14),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase15),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase16),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase17),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase18),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase19),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase20),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase21),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase22),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase23),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase24),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase25),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase26),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase27),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase28),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase29),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase30),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase31),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase32),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase33),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase34),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase35),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase36),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase37),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase38),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase39),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase40),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase41),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase42),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase43),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase44),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase45),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase46)};
				
				//%1$s refers to the commodity
				String[] gameIncreasePrice_Detail= new String[] {
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase_detail1),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase_detail2),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase_detail3),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_increase_detail4)};
				
				//%1$s refers to the detail string, %2$s to the sector
				String[] gameDecreasePrice= new String[] {
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease1),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease2),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease3),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease4),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease5),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease6),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease7),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease8),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease9),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease10),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease11),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease12),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease13),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease14),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease15),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease16),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease17),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease18),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease19),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease20),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease21),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease22),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease23),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease24),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease25),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease26),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease27),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease28),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease29),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease30),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease31),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease32),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease33),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease34)};
				String[] gameDecreasePrice_Detail= new String[] {
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease_detail1),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease_detail2),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease_detail3),
						resources.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_decrease_detail4)};
				
				String gameEventTitle; 
				String gameEventDescription = null;
				
				
				// The magnitude selects one of four detail strings: below 0.1 gives index 0, 0.1
				// up to 0.2 gives 1, 0.2 up to 0.3 gives 2 and 0.3 or more gives 3. For example a
				// shift of -0.25 uses entry 2 of the decrease details.
				final double valueShiftAbsolute = Math.abs(shiftValue);
				int gameStringPriceShift =0;
				
				if (valueShiftAbsolute >=0.1 && valueShiftAbsolute<0.2) gameStringPriceShift=1;
				
				if (valueShiftAbsolute >=0.2 && valueShiftAbsolute<0.3) gameStringPriceShift=2;
				
				if (valueShiftAbsolute >=0.3) gameStringPriceShift=3;
				
				
				
				// The detail string gets the commodity name first and is then inserted into the
				// headline, whose %2$s takes the sector label; String.replace swaps the literal
				// placeholder text rather than running a formatter.
				if (shiftValue < 0) // price decrease
				{
					// The bound 34 equals the number of decrease headlines, so each one can be
					// drawn.
					gameEventTitle=gameDecreasePrice[rand.nextInt(34)];
					
					gameEventDescription = gameDecreasePrice_Detail[gameStringPriceShift];
					
					gameEventDescription = gameEventDescription.replace("%1$s", commodityList[frame]);
					
					gameEventTitle = gameEventTitle.replace("%1$s", gameEventDescription);
					gameEventTitle = gameEventTitle.replace("%2$s", selectedSector.label);
						
					
				}
				else // price increase
				{
					
					// The bound 46 equals the number of increase headlines.
					gameEventTitle=gameIncreasePrice[rand.nextInt(46)];
					
					gameEventDescription = gameIncreasePrice_Detail[gameStringPriceShift];
					
					gameEventDescription = gameEventDescription.replace("%1$s", commodityList[frame]);
					
					gameEventTitle = gameEventTitle.replace("%1$s", gameEventDescription);
					gameEventTitle = gameEventTitle.replace("%2$s", selectedSector.label);
					
				}
				
				// create the event
				event = newEvent;
				// frameIndex and deltaPerFrame carry the slot and signed fraction chosen above,
				// for example slot 3 and -0.25.
				newEvent.frameIndex = frame;
				newEvent.deltaPerFrame = shiftValue;
				newEvent.hidden = false;
				// landings is drawn from 3 to 6, and systemId stores the chosen sector's level,
				// which the sector check of later calls compares against.
				newEvent.landings = rand.nextInt(4) + 3;
				newEvent.description = gameEventTitle;
				newEvent.systemId = selectedSector.level;
			}
		}
		else
		{
			// bounty event - by default the target is the sector's faction
			int targetFaction = selectedSector.stageRef.gameId;
			// factionName is passed into the bounty text below unless it is blanked by the
			// fallback.
			String factionName = selectedSector.stageRef.name;
			
			// sector that the target faction has to hold
			int factionSectorId;
			// Faction values 2 to 7 map to a fixed sector id checked below; any other value,
			// including 0 and 8, gives -1 and keeps the sector's own faction as the target.
			switch ( targetFaction )
			{
			case 2:
				factionSectorId = 0;
				break;
			case 3:
				factionSectorId = 12;
				break;
			case 4:
				factionSectorId = 24;
				break;
			case 5:
				factionSectorId = 34;
				break;
			case 6:
				factionSectorId = 100;
				break;
			case 7:
				factionSectorId = 84;
				break;
			default:
				factionSectorId = -1;
				break;
			}
			if ( factionSectorId != -1 )
			{
				// If that sector exists and its gameId differs from the faction, the target
				// becomes 5 or 0 with equal chance and the name is blanked; a missing sector
				// leaves the target unchanged.
				final SectorInfo factionSector = game.playerState.getStage( factionSectorId );
				// the faction no longer holds it: target a pirate or a player instead
				if ( factionSector != null && factionSector.stageRef.gameId != targetFaction )
				{
					final boolean pirate = rand.nextBoolean();
					factionName = "";
					if ( pirate )
						targetFaction = 5;
					else
						targetFaction = 0;
				}
			}
			
			// The bounty is placed in one of 44 fixed sector ids drawn uniformly, not in the
			// sector picked above, which here only supplies the target faction.
			final int bountySectorId = ( new int[] { 49, 35, 36, 37, 38, 39, 40, 41, 112, 114, 113, 115, 138, 135, 136, 137, 245, 229,
					230, 225, 226, 224, 223, 220, 216, 215, 214, 213, 212, 204, 205, 208, 209, 184, 183, 182, 181,
					170, 42, 31, 30, 43, 34, 185 } )[rand.nextInt( 44 )];
			// The label of the drawn sector is read from stagesById and used in every description
			// variant.
			final String sectorLabel = ((SectorInfo)game.playerState.stagesById.get( bountySectorId )).label;
			
			// ship types of the squadrons, the first one is the leader
			int[] units = { 0 };
			// The three cases give squadron counts of 3 to 5, 3 to 6 and 3 to 8; each fills index
			// 0 with the leader, then fixed support hulls, then random escorts for the remaining
			// slots.
			switch ( rand.nextInt( 3 ) )
			{
			case 0:
			{
				final int count = rand.nextInt( 3 ) + 3;
				units = new int[count];
				units[0] = ( new SceneSettings[] { ShipCatalog.fighterShip, ShipCatalog.corvetteShip, ShipCatalog.frigateShip5,
						ShipCatalog.corvetteSpec, ShipCatalog.raiderShip, ShipCatalog.bulkFreighterShip } )[rand.nextInt( 6 )].id;
				// Slot 1 is always a smallTanker here, so escorts fill from index 2.
				units[1] = ShipCatalog.smallTanker.id;
				final SceneSettings[] escorts = { ShipCatalog.defaultShip, ShipCatalog.courierShip, ShipCatalog.corvetteSpec,
						ShipCatalog.fighterShip, ShipCatalog.raiderShip, ShipCatalog.bulkFreighterShip, ShipCatalog.bulkFreighterShip,
						ShipCatalog.frigateShip5, ShipCatalog.interceptorShipType, ShipCatalog.bruiserShip };
				for ( int i = 2; i < count; i++ )
					units[i] = escorts[rand.nextInt( 6 )].id;
				break;
			}
			case 1:
			{
				final int count = rand.nextInt( 4 ) + 3;
				units = new int[count];
				units[0] = ( new SceneSettings[] { ShipCatalog.fighterShip, ShipCatalog.corvetteShip, ShipCatalog.frigateShip5,
						ShipCatalog.valiantShip, ShipCatalog.prosperoShip, ShipCatalog.destroyerShip, ShipCatalog.ferCruiserShip,
						ShipCatalog.cruiserShip3 } )[rand.nextInt( 8 )].id;
				// Slots 1 and 2 are fixed in this case, so escorts fill from index 3.
				units[1] = ShipCatalog.tankerCache.id;
				units[2] = ShipCatalog.bulkFreighterShip.id;
				final SceneSettings[] escorts = { ShipCatalog.fighterShip, ShipCatalog.prosperoShip, ShipCatalog.bulkFreighterShip,
						ShipCatalog.bulkFreighterShip, ShipCatalog.frigateShip5, ShipCatalog.interceptorShipType, ShipCatalog.smallTanker,
						ShipCatalog.corvetteShip, ShipCatalog.bruiserShip, ShipCatalog.cruiserShip3, ShipCatalog.fighterShip };
				for ( int i = 3; i < count; i++ )
					units[i] = escorts[rand.nextInt( 8 )].id;
				break;
			}
			case 2:
			{
				final int count = rand.nextInt( 6 ) + 3;
				units = new int[count];
				units[0] = ( new SceneSettings[] { ShipCatalog.valiantShip, ShipCatalog.flagship, ShipCatalog.ferCruiserShip,
						ShipCatalog.cruiserShip3, ShipCatalog.carrierShip, ShipCatalog.battlecruiserShip, ShipCatalog.battleshipSpec,
						ShipCatalog.dreadhulkShip } )[rand.nextInt( 8 )].id;
				// The same two fixed support hulls occupy slots 1 and 2 in the largest case.
				units[1] = ShipCatalog.tankerCache.id;
				units[2] = ShipCatalog.bulkFreighterShip.id;
				final SceneSettings[] escorts = { ShipCatalog.fighterShip, ShipCatalog.prosperoShip, ShipCatalog.bulkFreighterShip,
						ShipCatalog.valiantShip, ShipCatalog.frigateShip5, ShipCatalog.interceptorShipType, ShipCatalog.tankerCache,
						ShipCatalog.corvetteShip, ShipCatalog.bruiserShip, ShipCatalog.cruiserShip3, ShipCatalog.fighterShip,
						ShipCatalog.destroyerShip };
				for ( int i = 3; i < count; i++ )
					units[i] = escorts[rand.nextInt( 8 )].id;
				break;
			}
			}
			
			// The leader's hull type sets the base as its price divided by 25 with integer
			// division, for example a price of 50000 gives 2000.
			final SceneSettings leader = ShipCatalog.shipTypes[units[0]];
			final int baseReward = leader.price / 25;
			// tier must be at least 1, since nextInt rejects a bound of zero. The first commit's
			// `lancer` (no class of that name in the source) was pointed at the F.E.R. Fighter, size
			// 0, which leads here one time in ten: it counts as size 1 until that name is settled.
			final float rolledReward = rand.nextInt( Math.max( leader.size, 1 ) * 10000 ) + baseReward;
			// scale with the number of squadrons, rounded down to a multiple of 500
			final int reward = (int)( (int)( ( units.length * 0.2f + 1.0f ) * rolledReward ) * 2.5f ) / 500 * 500;
			
			final String namePrefix;
			final String nameSuffix;
			// nextInt(5) <= 2 holds for 0, 1 and 2, so a male first name is used three times in
			// five and a female one twice in five; the surname list is shared by both.
			if ( rand.nextInt(5) <= 2 )
			{
				namePrefix = ShipCatalog.maleFirstNames[rand.nextInt( 163 )];
				nameSuffix = ShipCatalog.surnames[rand.nextInt( 136 )];
			}
			else
			{
				namePrefix = ShipCatalog.femaleFirstNames[rand.nextInt( 189 )];
				nameSuffix = ShipCatalog.surnames[rand.nextInt( 136 )];
			}
			final String hullName = namePrefix + " " + nameSuffix;
			
			// Up to 4 squadrons selects the small text, 5 or 6 the medium one and 7 or more the
			// large one; each takes faction name, formatted reward, generated name, leader hull
			// name and sector label in that order.
			String description = units.length <= 4 ?
					resources.activity.getString( com.jaltenex.spacerpg4.R.string.ui_bounty_event_description_small,
							factionName,
							GameUtil.formatMoney( reward ),
							hullName,
							leader.name,
							sectorLabel ) :
					( units.length <= 6 ?
							resources.activity.getString( com.jaltenex.spacerpg4.R.string.ui_bounty_event_description_medium,
									factionName,
									GameUtil.formatMoney( reward ),
									hullName,
									leader.name,
									sectorLabel ) :
							resources.activity.getString( com.jaltenex.spacerpg4.R.string.ui_bounty_event_description_large,
									factionName,
									GameUtil.formatMoney( reward ),
									hullName,
									leader.name,
									sectorLabel ) );
			
			// Targets 0 and 5 replace that text with variants that take no faction name, which
			// covers both the fallback above and a sector whose own faction is 5.
			if ( targetFaction == 0 )
				description = resources.activity.getString( com.jaltenex.spacerpg4.R.string.ui_bounty_event_description_customplayer,
						GameUtil.formatMoney( reward ),
						hullName,
						leader.name,
						sectorLabel );
			else if ( targetFaction == 5 )
				description = resources.activity.getString( com.jaltenex.spacerpg4.R.string.ui_bounty_event_description_custompirate,
						GameUtil.formatMoney( reward ),
						hullName,
						leader.name,
						sectorLabel );
			
			// One FleetMember is built per entry of units in the same order, so the first member
			// is the leader.
			final ArrayList<FleetMember> squadrons = new ArrayList<FleetMember>();
			for ( int i = 0; i < units.length; i++ )
			{
				final int unitId = units[i];
				final FleetMember squadron = new FleetMember();
				final SceneSettings hullType = ShipCatalog.shipTypes[unitId];
				
				squadron.typeIndex = hullType.id;
				// randomly choose a 'model'
				final int model = rand.nextInt( hullType.configurations.length );
				squadron.equipmentIds = new int[hullType.configurations[model].positions.length];
				for ( int j = 0; j < squadron.equipmentIds.length; j++ )
					squadron.equipmentIds[j] = hullType.configurations[model].positions[j];
				
				// create some subsystems
				final int systemLevel = (int)( hullType.hull * 0.25f );
				final Subsystem[] theSystems = new Subsystem[]
					{
					ShipCatalog.createForCategory( 1, systemLevel, 1.0f ),
					ShipCatalog.createForCategory( 9, systemLevel, 1.0f ),
					ShipCatalog.createForCategory( 17, systemLevel, 1.0f ),
					ShipCatalog.createForCategory( 26, systemLevel, 1.0f ),
					ShipCatalog.createForCategory( 33, systemLevel, 1.0f ),
					ShipCatalog.createForCategory( 41, systemLevel, 1.0f ),
					ShipCatalog.createForCategory( 49, systemLevel, 1.0f )
					};
				
				// randomly choose categories to upgrade subsystems
				int upgradeSlotCount = rand.nextInt( 3 ) + 1;
				// One to three draws each replace the subsystem at a random index 0 to 6; the same
				// index can be drawn twice, and the later draw wins. Each case draws from ids that
				// include that index's default, for example index 1 defaults to 9 and may become
				// 8, 9 or 10.
				for ( int slot = 0; slot < upgradeSlotCount; slot++ )
				{
					final int category = rand.nextInt( 7 );
					switch ( category )
					{
					case 0:
						theSystems[category] = ShipCatalog.createSubsystem( ( new int[] { 0, 1, 2, 3, 4 } )[rand.nextInt( 5 )], systemLevel, 1.0f );
						break;
					case 1:
						theSystems[category] = ShipCatalog.createEngineSubsystem( ( new int[] { 8, 9, 10 } )[rand.nextInt( 3 )], systemLevel, 1.0f );
						break;
					case 2:
						theSystems[category] = ShipCatalog.createTorpedo( ( new int[] { 16, 17, 18 } )[rand.nextInt( 3 )], systemLevel, 1.0f );
						break;
					case 3:
						theSystems[category] = ShipCatalog.createHullSubsystem( ( new int[] { 25, 26, 27 } )[rand.nextInt( 3 )], systemLevel, 1.0f );
						break;
					case 4:
						theSystems[category] = ShipCatalog.createShieldSubsystem( ( new int[] { 32, 33, 34, 35, 36, 37 } )[rand.nextInt( 6 )], systemLevel, 1.0f );
						break;
					case 5:
						theSystems[category] = ShipCatalog.createThruster( ( new int[] { 40, 41, 42 } )[rand.nextInt( 3 )], systemLevel, 1.0f );
						break;
					case 6:
						theSystems[category] = ShipCatalog.createPowerPlantSubsystem( ( new int[] { 49, 50, 51, 52, 53 } )[rand.nextInt( 5 )], systemLevel, 1.0f );
						break;
					}
				}
				
				squadron.slots = theSystems;
				
				// ammoLevels starts as a copy of the hull type's armour values, one entry each.
				squadron.ammoLevels = new float[hullType.armour.length];
				squadron.variant = model;
				for ( int j = 0; j < hullType.armour.length; j++ )
					squadron.ammoLevels[j] = hullType.armour[j];
				// sometimes reduce the ammo levels
				if ( rand.nextInt(3) == 0 )
				{
					// In the one-in-three case each entry is scaled by a random fraction in [0, 1)
					// with chance 7 in 10 and set to 0 otherwise.
					for ( int j = 0; j < hullType.armour.length; j++ )
					{
						if ( rand.nextInt(10) < 7 )
							squadron.ammoLevels[j] = rand.nextFloat() * squadron.ammoLevels[j];
						else
							squadron.ammoLevels[j] = 0.0f;
					}
				}
				
				// the leading squadron gets up to two upgrades
				if ( i == 0 )
				{
					// upgradeCount rises by 2 per item, so the <= 2 test passes at 0 and 2 and
					// fails after the second item; hull size bounds how many slots j are tried,
					// and each j maps to a fixed item.
					int upgradeCount = 0;
					for ( int j = 0; j < hullType.size; j++ )
					{
						if ( rand.nextBoolean() && upgradeCount <= 2 )
						{
							final CargoEntry upgrade = new CargoEntry();
							switch ( j )
							{
							case 0:
								upgrade.commodity = ShipCatalog.atlasX;
								break;
							case 1:
								upgrade.commodity = ShipCatalog.cargoItem;
								break;
							case 2:
								upgrade.commodity = ShipCatalog.extraArmourUpgrade;
								break;
							case 3:
								upgrade.commodity = ShipCatalog.ecmUpgrade;
								break;
							case 4:
								upgrade.commodity = ShipCatalog.altItemZ;
								break;
							}
							upgrade.amount = 1;
							squadron.upgrades.add( upgrade );
							upgradeCount += 2;
						}
					}
				}
				
				squadrons.add( squadron );
			}
			
			// rewardIndex holds the target faction, missionType the reward amount and rewardText
			// the generated name.
			final BountyEvent newEvent = new BountyEvent();
			event = newEvent;
			newEvent.units = squadrons;
			newEvent.rewardIndex = targetFaction;
			newEvent.missionType = reward;
			newEvent.rewardText = hullName;
			
			newEvent.hidden = false;
			// landings is drawn from 6 to 10, and systemId is the drawn bounty sector rather than
			// the sector selected at the start.
			newEvent.landings = rand.nextInt(5) + 6;
			newEvent.description = description;
			newEvent.systemId = bountySectorId;
		}
		
		// Adding to listC makes the event visible to the sector check of later calls; onUpdate
		// runs once before the event is written through GameDatabase.
		game.playerState.listC.add( event );
		event.onUpdate(game);
		
		final GameDatabase database = GameDatabase.getInstance();
		database.saveEvent( event );
	}
	
}

/*
 * Runs as a time listener that settles income for the player's owned facilities. While faction 0
 * has strength, it counts down a cooldown. Once the day differs from lastTurn, it restarts the
 * cooldown and walks every stage whose stage reference has gameId 0. For each such facility it may
 * wear down the profile cost toward a takeover, prunes profile entries whose linked stages are
 * taken or taxed, then adjusts each taxed planet's tax rate and base value and sums its score. The
 * total is announced and added to credits, a shortfall strips low-tax planets from one losing
 * facility, and each visible change is queued as a TripleId in gameState.effects.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class PaymentUpdater implements TimeListener
{
	/**
	 * Scene whose gameState and playerState are read and changed on every tick; it must be set
	 * before the first onTime call.
	 */
	public GalacticGameScene game;

	/**
	 * Time left before the next settlement, reduced by each timespan; a settlement resets it to 4
	 * * 60000 = 240000 timespan units.
	 */
	public long cooldown;
	/**
	 * Holds the day recorded on the first tick, when it still holds -1; settlement waits until
	 * gameState.day differs from it.
	 */
	public int lastTurn;

	@Override
	public final void onTime( final long timespan )
	{
		final GalacticGameScene game = this.game;

		if (lastTurn == -1) lastTurn = game.gameState.day;

		// While faction 0 has no strength nothing happens, not even the cooldown countdown.
		if (game.playerState.factions[0].strength > 0)
		{
			if (cooldown > 0)
			{
				cooldown -= timespan;
			}
			else
			{
				// process only while the value differs from the stored one
				if (lastTurn != game.gameState.day)
				{
					// restart the cooldown
					cooldown = 4 * 60000;

					// iterate through all facilities
					int cash = 0;
					// Level of one facility with negative earnings, kept for the credit-shortfall
					// handling at the end; -1 means none.
					int which = -1;

					for (int f = 0; f < game.playerState.stagesById.size(); f++)
					{
						final SectorInfo temp = (SectorInfo)game.playerState.stagesById.get( game.playerState.stagesById.keyAt( f ) );

						// Only stages held by faction id 0 are settled.
						if (temp.stageRef.gameId == 0)
						{
							// a planet of type 378329 marks a home facility
							boolean isHome = false;

							for (int h = 0; h < temp.hulls.length; h++)
							{
								if (temp.hulls[h].planetType == 378329)
								{
									isHome = true;
									break;
								}
							}

							final int current = temp.level;

							final ArrayList<Integer> roots = temp.entries;

							// Home facilities and the one at stage 0's level skip the takeover
							// check but still go through pruning and payment below.
							if (!isHome && current != game.playerState.getStage( 0 ).level)
							{
								int newComm = -1;

								// Fixed levels map to a faction index; any other level leaves -1,
								// so the neighbouring faction picked below is used instead.
								if (current == 0) newComm = 2; else if (current == 12) newComm = 3; else if (current == 24) newComm = 4; else if (current == 34) newComm = 5;
								else if (current == 100) newComm = 6; else if (current == 84) newComm = 7;

								int amount = 0;
								int changed = -1;

								// Scores pressure from linked stages. A linked stage with planets
								// and gameId other than 1 adds 3 when it is playable or its level
								// appears as ";level;" in the separator and its gameId is nonzero,
								// and it is not looked through further. Otherwise each of its own
								// linked stages adds 1 under the same test, skipping this
								// facility's level.
								for (int r = 0; r < roots.size(); r++)
								{
									final SectorInfo otherTemp = game.playerState.getStage( roots.get( r ) );

									final Planet[] hulls = otherTemp.hulls;

									final ArrayList<Integer> others = otherTemp.entries;

									if (hulls.length != 0 && otherTemp.stageRef.gameId != 1)
									{
										if (otherTemp.stageRef.playable || game.gameState.separator.contains( ";" + otherTemp.level + ";" ))
										{
											if (otherTemp.stageRef.gameId != 0)
											{
												changed = otherTemp.stageRef.gameId;
												amount += 3;
											}
										}

										continue;
									}

									for (int r2 = 0; r2 < others.size(); r2++)
									{
										final SectorInfo otherTemp2 = game.playerState.getStage( others.get( r2 ) );

										if (otherTemp2.level == temp.level) continue;

										final Planet[] array3 = otherTemp2.hulls;
										if (array3.length == 0) continue;

										if (otherTemp2.stageRef.gameId == 1 || (!otherTemp2.stageRef.playable && !game.gameState.separator.contains( ";" + otherTemp2.level + ";" ))) continue;

										amount += 1;

										// The first qualifying stage, or a later one on a coin
										// flip, becomes the candidate faction; a gameId of 0 never
										// becomes the candidate.
										if (changed == -1 || GameUtil.random.nextBoolean())
										{
											if (otherTemp2.stageRef.gameId == 0) continue;
											changed = otherTemp2.stageRef.gameId;
										}
									}
								}

								int count = 0;

								// count 1 records that no neighbour pressure was found; it picks
								// the effect code below.
								if (amount == 0) count = 1;

								if (newComm != -1)
								{
									amount++;
								}
								else
								{
									newComm = changed;
								}

								// The roll passes on values up to (int)(amount * 1.5) + 5: amount
								// 4 gives 6 + 5 = 11, so rolls 0 to 11 pass, a 12 percent chance.
								if (amount > 0 && newComm != -1 && newComm != 0 && GameUtil.random.nextInt( 100 ) <= (int)(amount * 1.5f) + 5)
								{
									final PlanetProfile stub = temp.name;

									// decrement value
									stub.cost -= 1;

									// once the value runs out, the facility changes its stage
									if (stub.cost < 0)
									{
										// On takeover the profile is reset and the stage passes to
										// the chosen faction, queued with code 3 when no pressure
										// was found and 2 otherwise.
										stub.cost = 0; stub.level = 0; stub.bonus = 0;

										stub.entries.clear();

										final Faction tempArena = game.playerState.factions[newComm];
										temp.stageRef = tempArena;

										temp.flagged = true;

										final TripleId trade = new TripleId();
										trade.minor = count != 0 ? 3 : 2;
										trade.major = temp.level;
										trade.patch = newComm;

										game.gameState.effects.add( trade );

										// nothing else is processed for this facility
										continue;
									}
									else
									{
										// A profile that holds on gets bonus 1 and is queued below
										// with code count, which is 0 or 1.
										stub.bonus = 1;
										temp.flagged = true;
									}

									final TripleId trade = new TripleId();
									trade.minor = count;
									trade.major = temp.level;
									trade.patch = newComm;

									game.gameState.effects.add( trade );
								}
							}

							// remove entries whose linked facilities have a stage or taxed planets
							for (int r = temp.name.entries.size() - 1; r >= 0; r--)
							{
								// The loop walks backwards, so removing entry r does not shift
								// entries still to be checked. An entry goes when its own stage
								// has a nonzero gameId, or when any playable stage among its
								// values has a planet with positive tax; each removal queues code
								// 4.
								final IntArrayRecord stub = (IntArrayRecord)temp.name.entries.get( r );

								boolean changed = false;

								final SectorInfo linked = (SectorInfo)game.playerState.stagesById.get( stub.id );

								changed = (linked.stageRef.gameId != 0 ? true : false);

								if (!changed)
								{
									for (int s = 0; s < stub.values.length; s++)
									{
										if (changed) break;

										final SectorInfo linked2 = (SectorInfo)game.playerState.stagesById.get( stub.values[s] );
										if (linked2.stageRef.playable && linked2.hulls.length > 0)
										{
											for (int i = 0; i < linked2.hulls.length; i++)
											{
												if (changed) break;

												if (linked2.hulls[i].taxRate > 0) changed = true;
											}
										}
									}
								}

								if (changed)
								{
									temp.name.entries.remove( r );
									temp.flagged = true;

									final TripleId trade = new TripleId();
									trade.minor = 4;
									trade.major = temp.level;
									trade.patch = -1;

									game.gameState.effects.add( trade );
								}
							}

							float earned = 0;
							// Count of profile entries left after pruning; it drives the tax
							// targets and caps below.
							final int managers = temp.name.entries.size();

							// calculate payments
							for (int h = 0; h < temp.hulls.length; h++)
							{
								final Planet planet = temp.hulls[h];

								// Untaxed planets and those whose name contains Agrodome earn
								// nothing and keep their tax and base value.
								if (planet.taxRate == 0 || planet.planetName.contains( "Agrodome" )) continue;

								final float money = planet.calculateScore();
								earned += money;

								boolean crew = false;

								if (planet.statRatings != null || planet.taxRate > 0) crew = true;

								int pilots = 0;
								int robots = 0;
								int crewmen = 0;

								// change of the tax rate from the ratings and the entry count
								if (crew)
								{
									// Works out to resources+land+survivability-6 plus managers-2, or
									// managers-1 above tax 50. Ratings 4, 3, 2 with 2 managers at
									// tax 30 give 3.
									robots = managers - 2;
									if (planet.taxRate > 50) robots = managers - 1;
									pilots = planet.statRatings.naturalResources - 2 + robots;
									crewmen = planet.statRatings.developableLand - 2 + pilots;
									crewmen = planet.statRatings.humanSurvivability - 2 + crewmen;
								}

								// adjust the tax rate
								if (planet.planetType == 378329)
								{
									// For home-type planets the tax moves one point per settlement
									// toward 70 when there are no entries, or rises by one up to
									// 100 otherwise.
									if (managers <= 0)
									{
										if (planet.taxRate > 70)
										{
											planet.taxRate--;
										}
										else if (planet.taxRate < 70)
										{
											planet.taxRate++;
										}
									}
									else
									{
										if (planet.taxRate < 100) planet.taxRate++;
									}
								}
								else
								{
									// A score of zero or less lifts a rate below 20 by one. It
									// lowers a rate above 20 by the score, but not below the floor
									// of its band (70, 40 or 20). A rate of exactly 20 stays.
									if (crewmen <= 0)
									{
										// set new tax rate here
										if (planet.taxRate < 20) planet.taxRate++;

										if (planet.taxRate > 20)
										{
											if (planet.taxRate >= 70)
											{
												planet.taxRate += crewmen;
												if (planet.taxRate < 70) planet.taxRate = 70;
											}
											else if (planet.taxRate >= 40)
											{
												planet.taxRate += crewmen;
												if (planet.taxRate < 40) planet.taxRate = 40;
											}
											else if (planet.taxRate >= 20)
											{
												planet.taxRate += crewmen;
												if (planet.taxRate < 20) planet.taxRate = 20;
											}
										}
									}
									else
									{
										// set new tax rate here
										if (managers >= 3)
										{
											// A positive score raises the rate, capped at 110 with
											// three or more entries, 100 with two, 90 with one and
											// 70 with none; in the last three cases a rate already
											// over the cap drops by one instead.
											planet.taxRate += crewmen;
											if (planet.taxRate > 110) planet.taxRate = 110;
										}
										else if (managers == 2)
										{
											if (planet.taxRate > 100)
												planet.taxRate--;
											else
											{
												planet.taxRate += crewmen;
												if (planet.taxRate > 100) planet.taxRate = 100;
											}
										}
										else if (managers == 1)
										{
											if (planet.taxRate > 90)
												planet.taxRate--;
											else
											{
												planet.taxRate += crewmen;
												if (planet.taxRate > 90) planet.taxRate = 90;
											}
										}
										else
										{
											if (planet.taxRate > 70)
												planet.taxRate--;
											else
											{
												planet.taxRate += crewmen;
												if (planet.taxRate > 70) planet.taxRate = 70;
											}
										}
									}
								}

								if (planet.planetType == 378329)
								{
									// Home-type planets instead grow their base value by a random
									// 0 to 49 while it is under 10000.
									if (planet.baseValue < 10000) planet.baseValue += GameUtil.random.nextInt( 50 );
								}
								else
								{
									// move the base value toward the value derived from the tax rate
									final long price = planet.calculateCost();
									// The target is the cost scaled by the squared tax fraction:
									// tax 50 on a cost of 1000 gives 1000 * 0.25 = 250.
									final long compare = (long)(price * (float)(planet.taxRate * planet.taxRate / 10000f));

									if (planet.baseValue <= compare)
									{
										final float adjust = 0.09f;
										// Below target the value climbs by 9 percent of the
										// target, clamped to it, so 100 becomes 122 toward 250;
										// above target it decays by 1 percent per settlement.
										planet.baseValue = (long)(adjust * (float)compare + planet.baseValue);
										if (planet.baseValue > compare) planet.baseValue = compare;
									}
									else
									{
										final float adjust2 = 0.99f;
										planet.baseValue = (long)(adjust2 * (float)planet.baseValue);
									}
								}

								planet.isHidden = true;
							}

							// increase money based on the profile level
							if (earned > 0)
							{
								// Positive earnings scale by 1.25 per profile level: level 2
								// multiplies them by 1.5625.
								if (temp.name.level > 0) earned *= Math.pow( 1.25d, (double)temp.name.level );
							}

							// remember a facility with negative earnings
							if (earned < 0)
							{
								// A coin flip lets a later losing facility replace the earlier
								// pick, so later ones are more likely to be kept.
								if (which == -1 || GameUtil.random.nextBoolean()) which = temp.level;
							}

							// The float earnings are truncated into the int sum at each facility.
							cash += earned;
						}
					}

					// applying the cash received
					if (cash > 0)
					{
						// add positive payments message
						String text = GameController.resources.activity.getString( R.string.ui_ownedsystempayment_positive, GameUtil.formatMoney( cash ) );
						// Positive totals use message kind 1 and negative totals kind 2; a zero
						// total posts no message.
						game.timers.messages.pushMessage( 1, text );
					}
					else if (cash < 0)
					{
						// add negative payments message
						String text = GameController.resources.activity.getString( R.string.ui_ownedsystempayment_negative, "®" + GameUtil.formatMoney( cash ) + "®" );
						game.timers.messages.pushMessage( 2, text );
					}

					// increase or decrease cash total
					game.gameState.credits += cash;

					// Credits are capped at one billion.
					if (game.gameState.credits > 1000000000) game.gameState.credits = 1000000000;

					if (game.gameState.credits < 0)
					{
						// On a shortfall credits stop at zero. The chosen losing facility then
						// gives up each planet taxed under 50: its tax, base value and population
						// are cleared, and a cargo entry keyed by its planet type is added.
						game.gameState.credits = 0;

						if (which != -1)
						{
							SectorInfo temp = (SectorInfo)game.playerState.stagesById.get( which );

							int active = 0;

							for (int h = 0; h < temp.hulls.length; h++)
							{
								final Planet planet = temp.hulls[h];

								if (planet.taxRate < 50)
								{
									planet.taxRate = 0;
									planet.baseValue = 0;
									planet.population = -1;
									planet.isHidden = true;

									ShipCatalog.addCargoEntry( game.gameState.items, ShipCatalog.fuelPodUpgrade.id, planet.planetType + "" );
								}
								else
								{
									active++;
								}
							}

							// If no planet is left at tax 50 or more, the stage passes to faction
							// 1.
							if (active == 0)
							{
								final Faction tempArena = game.playerState.factions[1];
								temp.stageRef = tempArena;

								temp.flagged = true;
							}

							// add flagged trade
							final TripleId trade = new TripleId();
							// Code 5 is queued whether or not the stage changed hands.
							trade.minor = 5;
							trade.major = temp.level;
							trade.patch = -1;

							game.gameState.effects.add( trade );
						}
					}
				}
			}
		}
	}
}

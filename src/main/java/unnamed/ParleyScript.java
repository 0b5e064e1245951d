/*
 * Drives three scripted story sequences, chosen by mode, from game ticks and dialog answers. Mode
 * 0 waits out a start delay and then spawns the ships listed in a MissionTask2's slots, one every
 * 50 ms, pitting each against the already spawned ships. Mode 1 waits for the player to nearly
 * stop near the origin, shows a parley for mission 167 or 184, and lets onResponse apply the
 * chosen outcome before the party gets new behaviour and the quest restarts. The remaining modes
 * show a parley for mission 190, then give the party new behaviour and retitle the quest. step
 * carries each sequence between onTime calls and onResponse.
 */
package unnamed;

import android.content.Context;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Collections;

public final class ParleyScript implements TimeListener, ResponseListener {
	public Quest owner;
	/**
	 * Holds a MissionTask2 in mode 0, which onTime does not read there, and the party list of
	 * ShipEntity in the other modes.
	 */
	public Object target;
	public GalacticGameScene game;
	/**
	 * Milliseconds. Mode 0 counts it down, first as the start delay and then as the spawn
	 * interval. The other modes count it up once step reaches 4 or 5.
	 */
	public int timer;
	/**
	 * In modes other than 0: 1 waits for the player, 2 shows the dialog, 3 waits for onResponse, 4
	 * and up run the ending. In mode 0 it is the next slot to spawn, plus one.
	 */
	public int step;
	
	/**
	 * Once true, onTime does nothing more for this script.
	 */
	public boolean done;
	public final int mode;			
		

	/**
	 * Sets mode 0 with a 6000 ms delay before the first spawn.
	 */
	public ParleyScript(MissionTask2 m, GalacticGameScene game, MissionTask2 param) {
	this.owner = m;
	this.mode = 0;
	this.game = game;
	this.target = param;
	this.timer = 6000; 
	this.step = 0; 
	this.done = false;
		
	}

	/**
	 * Leaves owner, target and game null and step and timer at 0. onTime only moves on from step
	 * 1, so a caller must set those fields and step to 1 before the first tick.
	 */
	public ParleyScript(int mode) {
		this.mode = mode;
	}

		
	@Override
	public final void onTime(long dt) {
		switch(this.mode) {
			case 0: {
				MissionTask2 quest = (MissionTask2)(this.owner);
				if (!done) {
					// The tick that finds the timer at or below zero does not subtract, so there
					// is at least one tick between spawns.
					if (timer>0) {
						timer -= dt;
					} else {
						timer = 50;
						int prev = step;
						step++;
						// With three slots, ticks spawn slots 0, 1 and 2 as step goes to 1, 2 and
						// 3. The next tick makes step 4, which is greater than 3, and ends the
						// script.
						if (step > quest.slots.length) {
							done = true;
						} else {
							// A slot of -1 spawns nothing but still uses up its 50 ms turn.
							if (quest.slots[prev] !=-1) {
								ShipEntity subject = quest.spawnShip(quest.slots[prev], game, quest.rewardAmount, true);
								// Shuffling changes the order in which the existing spawned ships
								// are added as targets.
								Collections.shuffle(quest.spawnedShips);
									for (int j =0;j<quest.spawnedShips.size();j++) {
									ShipEntity w = (ShipEntity)quest.spawnedShips.get(j);
									if (w!=null && w.active) {
										subject.targeting.addTarget(w);
										w.targeting.addTarget(subject);
									}
									
									}

								// Attaches a mode-1 ClearTargetAction that points back to this
								// script as a listener on the new ship.
								ClearTargetAction clearAction = new ClearTargetAction(this, 1);
								subject.listeners.add(clearAction);
							}
						}
					}
				}
			}
			break;
			case 1: {
				ArrayList party = (ArrayList)this.target;
				MissionScript quest = (MissionScript)this.owner;
				GalacticGameScene phase = this.game;
				if (!done) {
					if (step == 1) {
						// Speed is the length of the movement delta and dist is the distance from
						// (0,0). For example, a position of (120,160) gives 200, which still
						// passes.
						float speed = (float)Math.sqrt(phase.playerShip.movement.deltaX * phase.playerShip.movement.deltaX + phase.playerShip.movement.deltaY * 
						phase.playerShip.movement.deltaY);
						float dist = (float)Math.sqrt(phase.playerShip.body.positionX * phase.playerShip.body.positionX + phase.playerShip.body.positionY * 
						phase.playerShip.body.positionY);
						if (speed < 0.8f && dist <= 200) {
							// Steps 1 and 2 are checked in the same call, so the dialog opens on
							// the same tick the player qualifies.
							step++;
						}
					}
					if (step == 2) {
						DialogMessage[] lines; 
						int[] tags; 
						Context activity = GameController.resources.activity;
						if (quest.missionId == 167 ) {
							String[] datalog = activity.getResources().getStringArray(R.array.storymission167_parley);
							// Holds one portrait code per line, so the string array must have at
							// most ten entries. Code 0 selects angleTable UVs, code 2 selects
							// frame 4 and any other code selects frame 2.
							tags = new int[]{0,1,0,1,0,1,0,2,0,1};
							lines = new DialogMessage[datalog.length];
							for (int j = 0;j<datalog.length;j++) {
								DialogMessage msg = new DialogMessage();
								lines[j] = msg;
								msg.text = datalog[j];
								msg.kind = 1;
								msg.portrait = ShipCatalog.ambientTextures;
								msg.portraitUvs = tags[j] == 0 ? ShipCatalog.angleTable :
								tags[j] == 2 ? ShipCatalog.characterAtlas3Frame4Uvs : 
								ShipCatalog.characterAtlas3Frame2Uvs;
								// Only the tenth line carries the two answer labels that
								// onResponse reads through pressedRight.
								if (j == 9) {
									msg.positiveLabel = GameController.resources.activity.getString(R.string.storymission167_parley_positive);
									lines[j].negativeLabel = GameController.resources.activity.getString(R.string.storymission167_parley_negative);
								}

							}
						} else {
							String[] datalog = activity.getResources().getStringArray(R.array.storymission184_parley);
							tags = new int[]{0,1,0,1,0,1,0,2,0,1};
							lines = new DialogMessage[datalog.length];
							for (int j = 0;j<datalog.length;j++) {
								DialogMessage msg = new DialogMessage();
								lines[j] = msg;
								msg.text = datalog[j];
								msg.kind = 1;
								msg.portrait = ShipCatalog.ambientTextures;
								msg.portraitUvs = tags[j] == 0 ? ShipCatalog.angleTable :
								tags[j] == 2 ? ShipCatalog.characterAtlas3Frame4Uvs : 
								ShipCatalog.characterAtlas3Frame2Uvs;
								if (j == 9) {
									msg.positiveLabel = GameController.resources.activity.getString(R.string.storymission184_parley_positive);
									lines[j].negativeLabel = GameController.resources.activity.getString(R.string.storymission184_parley_negative);
								}
							}
						}
						// Passing this as the listener routes the answer to onResponse, which sets
						// step to 4.
						phase.touchOverlay.show(lines, this);
						step = 3;
					}
					// Because of the &&, the timer only accumulates once step is at least 4, so
					// the 500 ms count starts after the answer.
					if ((step >= 4) && ((timer += dt) > 500)) {
						done = true; 
						quest.stage = 3;
						for (int j =0;j<party.size();j++) {
							ShipEntity w = (ShipEntity)party.get(j);
							if (w.active) {
								NpcBehavior order = new NpcBehavior(w.ownerSession);
								w.ownerSession.addBehavior(order);
							}
						}
						// extraFlag and lastEventId are only written by the negative branch of
						// onResponse, so the other answer keeps whatever values they already held.
						quest.targetId = quest.extraFlag;
						quest.systemId = quest.lastEventId;
						
						quest.tryStart(phase);
					}
				}
				
			}
			break;
			// Unlike mode 1, onResponse only sets step to 4 here, and the party gets its new
			// behaviour at once.
			default: {
				ArrayList party = (ArrayList)this.target;
				MissionScript quest = (MissionScript)this.owner;
				GalacticGameScene phase = this.game;
				ArtifactDialog dialog = phase.touchOverlay;
				if (!done) {
					if (step == 1) {
						float speed = (float)Math.sqrt(phase.playerShip.movement.deltaX * phase.playerShip.movement.deltaX + phase.playerShip.movement.deltaY * 
						phase.playerShip.movement.deltaY);
						float dist = (float)Math.sqrt(phase.playerShip.body.positionX * phase.playerShip.body.positionX + phase.playerShip.body.positionY * 
						phase.playerShip.body.positionY);
						if (speed < 0.8f && dist <= 200) {
							step++;
						}
					}
					if (step == 2) {	
							String[] datalog = GameController.resources.activity.getResources().getStringArray(R.array.storymission190_parley);
							DialogMessage[] lines = new DialogMessage[datalog.length];
							for (int j = 0;j<datalog.length;j++) {
								DialogMessage msg = new DialogMessage();
								lines[j] = msg;
								msg.text = datalog[j];
								msg.kind = 1;
								msg.portrait = ShipCatalog.characterAtlas2Frame45Sprite;
								msg.portraitUvs = ShipCatalog.characterAtlas2Frame45Uvs;
							}
					dialog.show(lines, this);
					step = 3;
					}
					// Step 5 makes this run once, before the 2000 ms wait.
					if (step == 4) {
						for (int j =0;j<party.size();j++) {
							ShipEntity w = (ShipEntity)party.get(j);
							if (w.active) {
								NpcBehavior order = new NpcBehavior(w.ownerSession);
								w.ownerSession.addBehavior(order);
							}
						}
						step = 5;
					}
					if ((step >= 5) && ((timer += dt) > 2000)) {
						done = true; 
						quest.stage = 3;
						String[] datalog = GameController.resources.activity.getResources().getStringArray(R.array.storymission190_parley_over);
							DialogMessage[] lines = new DialogMessage[datalog.length];
							for (int j = 0;j<datalog.length;j++) {
								DialogMessage msg = new DialogMessage();
								lines[j] = msg;
								msg.text = datalog[j];
								msg.kind = 1;
							}
						// The closing lines have no listener, so no further onResponse follows.
						dialog.show(lines,null);
						RosterBuilder frame = phase.playerState;
						// Disables and hides the playerState frame.
						frame.enabled = false;
						frame.visible = false;
						quest.systemId =  222;
						quest.title = GameController.resources.activity.getString(R.string.storymission190_missiontitle2);
						quest.description = GameController.resources.activity.getString(R.string.storymission190_missiondescription2);
						
					}
				}
				
			}
		}
	}



	/**
	 * Builds the follow-up lines for the answer and shows them without a listener. Then it sets
	 * step to 4 so onTime can run the ending.
	 */
	@Override
	public void onResponse(ArtifactDialog dialog) {
			switch (this.mode) {
				case 1: { 
					GalacticGameScene player = this.game;
					// A true pressedRight takes the first branch for the mission, and false takes
					// the second.
					boolean choice = dialog.pressedRight;
					MissionScript quest = (MissionScript)this.owner;
					int index = quest.missionId;
					DialogMessage[] lines = null; 
					Context activity = GameController.resources.activity;
					if (choice == true) {
						if (index == 167) {
							String[] datalog = activity.getResources().getStringArray(R.array.storymission167_parley_irohaem);
								// Only two portrait codes are given, so this string array must
								// have at most two entries. The same holds for the other three
								// reply arrays.
								int[] tags = new int[]{1, 0};
								lines = new DialogMessage[datalog.length];
								for (int j = 0;j<datalog.length;j++) {
									DialogMessage msg = new DialogMessage();
									lines[j] = msg;
									msg.text = datalog[j];
									msg.kind = 1;
									msg.portrait = ShipCatalog.ambientTextures;
									msg.portraitUvs = tags[j] == 0 ? ShipCatalog.angleTable :
												 ShipCatalog.characterAtlas3Frame2Uvs;
								}
						} else if (index == 184) {
							String[] datalog = activity.getResources().getStringArray(R.array.storymission184_parley_quilentya);
								int[] tags = new int[]{0, 1};
								lines = new DialogMessage[datalog.length];
								for (int j = 0;j<datalog.length;j++) {
									DialogMessage msg = new DialogMessage();
									lines[j] = msg;
									msg.text = datalog[j];
									msg.kind = 1;
									msg.portrait = ShipCatalog.ambientTextures;
									msg.portraitUvs = tags[j] == 0 ? ShipCatalog.angleTable :
												 ShipCatalog.characterAtlas3Frame2Uvs;
								}
						}
					} else {
						if (index == 167) {
							String[] datalog = activity.getResources().getStringArray(R.array.storymission167_parley_quilentya);
							int[] tags = new int[]{0, 1};
							lines = new DialogMessage[datalog.length];
							for (int j = 0;j<datalog.length;j++) {
								DialogMessage msg = new DialogMessage();
								lines[j] = msg;
								msg.text = datalog[j];
								msg.kind = 1;
								msg.portrait = ShipCatalog.ambientTextures;
								msg.portraitUvs = tags[j] == 0 ? ShipCatalog.angleTable :
											 ShipCatalog.characterAtlas3Frame2Uvs;
							}
							// These values are later copied to targetId and systemId by onTime.
							// Factions 6 and 0 become related both ways, with 6 set to standing 0
							// and strength 30. Factions 7 and 0 become hostile both ways, with 7
							// set to standing 2 and strength 0.
							quest.extraFlag = 34;
							quest.lastEventId = 84;
							player.playerState.factions[6].addRelation(0);
							player.playerState.factions[0].addRelation(6);
							player.playerState.factions[6].standing = 0;
							player.playerState.factions[6].strength = 30;
							player.playerState.factions[7].setHostileTo(0);
							player.playerState.factions[0].setHostileTo(7);
							player.playerState.factions[7].standing = 2;
							player.playerState.factions[7].strength = 0;
						} else if (index == 184) {
							String[] datalog = activity.getResources().getStringArray(R.array.storymission184_parley_irohaem);
							int[] tags = new int[]{1, 0};
							lines = new DialogMessage[datalog.length];
							for (int j = 0;j<datalog.length;j++) {
								DialogMessage msg = new DialogMessage();
								lines[j] = msg;
								msg.text = datalog[j];
								msg.kind = 1;
								msg.portrait = ShipCatalog.ambientTextures;
								msg.portraitUvs = tags[j] == 0 ? ShipCatalog.angleTable :
											 ShipCatalog.characterAtlas3Frame2Uvs;
							}
							// Mirrors the mission 167 outcome with factions 6 and 7 swapped and
							// different follow-up ids.
							quest.extraFlag = 28;
							quest.lastEventId = 100;
							player.playerState.factions[7].addRelation(0);
							player.playerState.factions[0].addRelation(7);
							player.playerState.factions[7].standing = 0;
							player.playerState.factions[7].strength = 30;
							player.playerState.factions[6].setHostileTo(0);
							player.playerState.factions[0].setHostileTo(6);
							player.playerState.factions[6].standing = 2;
							player.playerState.factions[6].strength = 0;
						}
			
				}
				player.touchOverlay.show(lines, null);
				step = 4;					
				
				}
				break;
			// Mode 0 and the mission 190 modes need no reply text. Setting step to 4 lets the
			// mission 190 sequence continue.
			default: {
			step = 4;
			
			}
		}
		}

}

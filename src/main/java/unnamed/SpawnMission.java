/*
 * Drives a Squadron mission's combat phase from timer ticks and unit events. onUnitEvent wraps
 * each new faction 1 ship in a ShipTarget with a marker sprite and counts it in spawnTimer. onTime
 * keeps markers over their ships; when an unlocked target is a ship in enemies, it locks the
 * target, counts a kill, gives that ship an NpcBehavior and sends two faction 2 ships after it.
 * onTime also spawns a new faction 1 ship into enemies after six unit events, and after the fourth
 * kill it waits just over 1000 time units before reporting the mission done once. enemies,
 * tracked, state and context must be set before either callback runs.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Random;

public final class SpawnMission implements TimeListener, UnitListener {
    /**
     * The mission being driven; it supplies summaryText, probeFlags, systemId and the counter and
     * requiredState values copied on completion.
     */
    public Squadron state;
    public int kills;
    public int elapsed;
    /**
     * Once true, onTime does nothing more, so the completion popup appears only once.
     */
    public boolean finished;
    /**
     * Faction 1 ships spawned by onTime that have not yet been matched to a tracked target.
     */
    public ArrayList enemies;
    public ArrayList tracked;
    /**
     * Counts faction 1 unit events rather than time; onTime spawns a ship and resets it once it
     * exceeds 5.
     */
    public int spawnTimer;
    public GalacticGameScene context;
    
    @Override
    public final void onTime(long dt) {
        
        GalacticGameScene session = this.context;
        ArrayList enemies = this.enemies;
        ArrayList tracked = this.tracked;
        Squadron main = this.state;
        
        if(!finished) {
            if(kills > 3) {
                // dt is added only after the fourth kill; with ticks of 400 the total reaches 1200
                // on the third tick, the first value above 1000.
                elapsed = (int)(elapsed + dt);
                if(elapsed > 1000) {
                    finished = true;
                    
                    GameContext resources = GameController.resources;
                    
                    DialogMessage[] messages = new DialogMessage[1];
                    DialogMessage message = new DialogMessage();
                    messages[0] = message;
                    messages[0].title = resources.activity.getString(R.string.ui_popup_missionprogress);
                    messages[0].text = main.summaryText;
                    messages[0].kind = 2;
                    session.touchOverlay.show(messages, null);
                    // The squadron takes its counter as target code and requiredState as its
                    // system before notifyDone.
                    main.targetCode = main.counter;
                    main.systemId = main.requiredState;
                    main.notifyDone(session);
                }
            }
            
            int i;
            
            // Walks backward so that removing index i does not skip the next entry.
            for(i = tracked.size() - 1; i >= 0; i--) {
                ShipTarget entry = (ShipTarget)tracked.get(i);
                ShipEntity target = entry.target;
                if(!target.active) {
                    tracked.remove(i);
                    continue;
                }
                
                // Unescorted or already-locked targets only need their marker kept offset by 32 on
                // both axes from the ship and animated.
                if(!target.escorted || entry.locked) {
                    SpriteNode sprite = entry.sprite;
                    SpriteNode targetSprite = target.body;
                    sprite.positionX = 32F + targetSprite.positionX;
                    sprite.positionY = 32F + targetSprite.positionY;
                    sprite.onTime(dt);
                    
                    continue;
                }
                
                // Searches enemies for this target; a match is removed, so each ship counts as a
                // kill only once.
                for(int i2 = enemies.size() - 1; i2 >= 0; i2--) {
                    ShipEntity ship = (ShipEntity)enemies.get(i2);
                    if(entry.target != ship) {
                        continue;
                    }
                    
                    enemies.remove(i2);
                    kills++;
                    
                    final AiController ai = ship.ownerSession;
                    NpcBehavior command = new NpcBehavior(ai);
                    command.maxWait = 1450;
                    ai.setBehavior(command);
                    session.playerShip.targeting.release(ship);
                    entry.locked = true;
                    
                    SpriteNode sprite = entry.sprite;
                    float[] textured = new float[12];
                    GameUtil.fillTileUvsRows(4, 256, 64, textured);
                    sprite.setTransform(textured);
                    
                    // Two escorts per matched target; bomberSpec2 replaces escortDesign when
                    // main.systemId is above 50, and each escort lands at a random offset from
                    // -100 to 99 on each axis.
                    for(int i3 = 0; i3 < 2; i3++) {
                        FleetMember design = new FleetMember();
                        SceneSettings shipClass = ShipCatalog.escortDesign;
                        if(main.systemId > 50) {
                            shipClass = ShipCatalog.bomberSpec2;
                        }
                        design.typeIndex = shipClass.id;
                        design.equipmentIds = new int[shipClass.configurations[0].positions.length];
                        
                        int i4, i5;
                        
                        for(i4 = 0; i4 < design.equipmentIds.length; i4++) {
                            design.equipmentIds[i4] = shipClass.configurations[0].positions[i4];
                        }
                        
                        design.slots = ShipCatalog.defaultModules((int)((float)shipClass.hull * 0.25f));
                        design.ammoLevels = new float[shipClass.armour.length];
                        for(i4 = 0; i4 < design.ammoLevels.length; i4++) {
                            design.ammoLevels[i4] = shipClass.armour[i4];
                        }
                        design.variant = 0;
                        
                        Random rand = GameUtil.random;
                        i4 = rand.nextInt(200) - 100;
                        i5 = rand.nextInt(200) - 100;
                        
                        FleetMember[] designs = {design};
                        Faction faction = session.playerState.factions[2];
                        ShipEntity spawned = FleetFactory.arrangeFleet(designs, faction, session, i4, i5, false, 0);
                        spawned.isPlayerTarget = true;
                        spawned.target = entry.target;
                        
                        final AiController owner = spawned.ownerSession;
                        owner.setBehavior(new ChaseController(owner));
                    }
                }
                    
                // An escorted target that matched no ship in enemies stays unlocked and is dropped
                // from tracking.
                if(!entry.locked) {
                    tracked.remove(i);
                    continue;
                }
            }
            
            // The sixth unit event makes spawnTimer 6 and triggers a spawn, which resets it to 0.
            if(spawnTimer > 5) {
                spawnTimer = 0;
                
                int probeId = main.probeFlags[GameUtil.random.nextInt(main.probeFlags.length)];
                FleetMember design = new FleetMember();
                SceneSettings shipClass = ShipCatalog.shipTypes[probeId];
                design.typeIndex = shipClass.id;
                design.equipmentIds = new int[shipClass.configurations[0].positions.length];
                
                int i4;
                                
                for(i4 = 0; i4 < design.equipmentIds.length; i4++) {
                    design.equipmentIds[i4] = shipClass.configurations[0].positions[i4];
                }
                
                design.slots = ShipCatalog.defaultModules((int)((float)shipClass.hull * 0.25f));
                design.ammoLevels = new float[shipClass.armour.length];
                for(i4 = 0; i4 < design.ammoLevels.length; i4++) {
                    design.ammoLevels[i4] = shipClass.armour[i4];
                }
                design.variant = 0;
                
                // pick a spawn point more than 3000 units from the origin
                Random rand = GameUtil.random;
                while(true) {
                    i = rand.nextInt(10000) - 5000;
                    i4 = rand.nextInt(10000) - 5000;
                    // Example: (2000, 2500) gives 10,250,000 and is kept; (2000, 2000) gives
                    // 8,000,000 and is drawn again.
                    if(i4 * i4 + i * i > 9000000) {
                        break;
                    }
                }
                
                FleetMember[] designs = {design};
                Faction faction = session.playerState.factions[1];
                ShipEntity spawned = FleetFactory.arrangeFleet(designs, faction, session, i, i4, true, 500);
                // In system 33 the spawned ship carries one altItemG cargo item.
                if(main.systemId == 33) {
                    spawned.cargoTypes = new int[1];
                    spawned.cargoTypes[0] = ShipCatalog.altItemG.id;
                }
                
                enemies.add(spawned);
            }
        }
    }
    
    @Override
    public final void onUnitEvent(ShipEntity unit) {
        // Only faction 1 units are tracked; all others are ignored.
        if(unit.faction.id == 1) {
            ShipTarget wrapped = new ShipTarget();
            wrapped.locked = false;
            wrapped.target = unit;
            
            Sprite3 parent = new Sprite3();
            parent.mirrored = true;
            // The marker starts at -999 on both axes until onTime moves it over its ship.
            parent.positionX = -999.0F;
            parent.positionY = -999.0F;
            parent.scale = 20F;
            parent.scaleY = 20F;
            parent.rotation = 0F;
            parent.positionZ = 3800F;
            parent.layer = 1;
            parent.visible = true;
            
            GameContext resources = GameController.resources;
            
            int tex = R.drawable.mission_type_atlas;
            parent.setTexture(resources.ui.findSlot(tex));
            
            float[] uvs = new float[12];
            GameUtil.fillTileUvsRows(6, 256, 64, uvs);
            parent.setTexCoords(uvs);
            
            // The ShipTarget keeps child 8 of the parent sprite as its marker.
            wrapped.sprite = parent.getChild(8);
            
            tracked.add(wrapped);
            // Each tracked unit advances the spawn counter that onTime checks.
            spawnTimer += 1;
        }
    }
}

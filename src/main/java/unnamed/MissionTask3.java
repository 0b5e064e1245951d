/*
 * A mission quest that, once the player is in the quest's system, spawns a group of hostile ships
 * plus an escort group, then decides success or failure as the player views planets. Its state
 * lives in public fields that serialize and deserialize carry through an '@'-separated string.
 * Within this class shipIds and escortIds are assigned only by deserialize, so it must run before
 * serialize, tryStart or the spawn methods read them. tryStart builds the ships through
 * spawnPrimary or spawnEscort and has every spawned hostile target the player and the escorts in
 * shuffled order; checkCompletion then pays the reward or fails the mission. The kind chosen at
 * construction picks between two nearly identical branches in each method, which differ mainly in
 * the start-up visuals and the listener codes.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class MissionTask3 extends Quest {
   public String extraData;
   public int shipLevel;
   /**
    * Number of entries in shipIds that are not -1; recounted by deserialize and tryStart, and
    * while it is above zero checkCompletion cannot report success.
    */
   public int activeCount;
   /**
    * Catalog indexes for the hostile group; -1 marks an empty slot that is skipped when spawning.
    */
   public int[] shipIds;
   /**
    * Planet type the player must view for the mission to succeed.
    */
   public int targetId;
   public int reward;
   /**
    * Counts strikes in checkCompletion; serialize writes it, so the count survives a save and
    * reload.
    */
   public int failCount;
   public int escortLevel;
   /**
    * Catalog indexes for the escort group, which becomes the hostiles' opponents; -1 slots are
    * skipped.
    */
   public int[] escortIds;
   /**
    * -1 means cleared. tryStart does nothing while it is -1, and checkCompletion withholds success
    * while it is not -1.
    */
   public int pendingFaction;
   public String successText;
   public String failText;
   /**
    * Planet type seen on the previous checkCompletion call, so failCount rises only when the
    * viewed planet changes; -1 before any view.
    */
   public int lastSeenId;

   public final int kind;
   public MissionTask3(int kind) {

      super();
      this.kind = kind;
      
      // Kind 1 sets type 114 and any other kind sets type 2; the other defaults match. The other
      // methods switch on case 0 instead, so kind 1 follows their default branches.
      switch(this.kind) { 	
      case 1: { 
        this.reward = 0;
        this.successText = ""; 
        this.failText = ""; 
        this.extraData = ""; 
        this.activeCount = 0;
        this.failCount = 0;
        this.lastSeenId = -1;
        this.type = 114; 
    	break; 
      }
      default: {    
    	this.reward = 0;
        this.successText = "";
        this.failText = "";
        this.extraData = "";
        this.activeCount = 0;
        this.failCount = 0;
        this.lastSeenId = -1;
        this.type = 2;
      }
      }
   }

   private final void onArrive(GalacticGameScene scene) {
     
   }

   private final void onLeave(GalacticGameScene scene) {
     
   }

   // Format: "V1;" followed by '@'-separated fields; ship lists are '*'-separated.
   @Override
   public final String serialize() {
	  // Both branches produce the same layout. Example: reward 500, targetId 7, pendingFaction -1,
	  // empty texts, shipLevel 2, failCount 0, lastSeenId -1, escortLevel 3, shipIds {4,-1},
	  // escortIds {} and empty extraData give "V1;500@7@-1@@@2@0@-1@3@4*-1@@@-@".
	  switch(this.kind) { 	
      case 1: { 
	    StringBuilder result = new StringBuilder("V1;");
	    // Text fields are written raw, so an '@' inside successText, failText or extraData would
	    // shift every later field when deserialize splits on '@'.
	    StringBuilder fields = new StringBuilder().append(this.reward).append("@").append(this.targetId).append("@").append(this.pendingFaction).append("@").append(this.successText).append("@").append(this.failText).append("@").append(this.shipLevel).append("@").append(this.failCount).append("@").append(this.lastSeenId).append("@").append(this.escortLevel).append("@");
	    String id = "";
	    StringBuilder builder;
	
	    // Puts '*' only between entries. A -1 slot is written as "-1", and an empty array gives an
	    // empty string.
	    for(int i = 0; i < this.shipIds.length; ++i) {
	      if(id.length() > 0) {
	        id = id.concat("*");
	      }
	      builder = UiHelpers.newBuilder(id);
	      builder.append(this.shipIds[i]);
	      id = builder.toString();
	    }
	
	    fields = fields.append(id).append("@");
	    String escortList = "";
	
	    for(int i = 0; i < this.escortIds.length; ++i) {
	      if(escortList.length() > 0) {
	        escortList = escortList.concat("*");
	      }
	
	      StringBuilder escortBuilder = UiHelpers.newBuilder(escortList);
	      escortBuilder.append(this.escortIds[i]);
	      escortList = escortBuilder.toString();
	    }
	
	    // The closing "-" field keeps an empty escort list and an empty extraData in the split
	    // result, because String.split discards only trailing empty strings.
	    result.append(fields.append(escortList).append("@").append(this.extraData).append("@-@").toString());
	    return result.toString();
	  }
	  // Same output as the branch above.
	  default: { 
	    StringBuilder result = new StringBuilder("V1;");
	    StringBuilder fields = new StringBuilder().append(this.reward).append("@").append(this.targetId).append("@").append(this.pendingFaction).append("@").append(this.successText).append("@").append(this.failText).append("@").append(this.shipLevel).append("@").append(this.failCount).append("@").append(this.lastSeenId).append("@").append(this.escortLevel).append("@");
	    String id = "";
	    StringBuilder builder;
	
	    for(int i = 0; i < this.shipIds.length; ++i) {
	      if(id.length() > 0) {
	        id = id.concat("*");
	      }
	      builder = UiHelpers.newBuilder(id);
	      builder.append(this.shipIds[i]);
	      id = builder.toString();
	    }
	
	    fields = fields.append(id).append("@");
	    String escortList = "";
	
	    for(int i = 0; i < this.escortIds.length; ++i) {
	      if(escortList.length() > 0) {
	        escortList = escortList.concat("*");
	      }
	
	      StringBuilder escortBuilder = UiHelpers.newBuilder(escortList);
	      escortBuilder.append(this.escortIds[i]);
	      escortList = escortBuilder.toString();
	    }
	
	    result.append(fields.append(escortList).append("@").append(this.extraData).append("@-@").toString());
	    return result.toString();
	  }
	  }
   }
   
   @Override
   public final int getType() {
	  // Returns 0 for every kind; the type field set by the constructor is not read here.
	  byte temp = 0;
	  switch(this.kind) {    
	  default: { 
	    temp= 0; 
	  }
	  }
	  return temp;
   }

   @Override
   public final void deserialize(String data) {
	  switch(this.kind) {  
	  case 0: {	  
	    // 59 is the ';' that ends the "V1" prefix. The result of parseSubstring around that
	    // position is split on '@' into fields in the order serialize writes them.
	    String[] parts = UiHelpers.parseSubstring(1, data.indexOf(59), data.indexOf(59), 1, data).split("@");
	    this.reward = Integer.parseInt(parts[0]);
	    this.targetId = Integer.parseInt(parts[1]);
	    this.pendingFaction = Integer.parseInt(parts[2]);
	    this.successText = parts[3];
	    this.failText = parts[4];
	    this.shipLevel = Integer.parseInt(parts[5]);
	    this.failCount = Integer.parseInt(parts[6]);
	    this.lastSeenId = Integer.parseInt(parts[7]);
	    this.escortLevel = Integer.parseInt(parts[8]);
	    this.activeCount = 0;
	    // Empty entries become -1, so an empty ship field yields shipIds {-1} and activeCount 0,
	    // because "".split gives one empty string.
	    String[] shipParts = parts[9].split("\\*");
	    this.shipIds = new int[shipParts.length];
	
	    int i;
	    for(i = 0; i < shipParts.length; ++i) {
	      if(shipParts[i].length() > 0) {
	        this.shipIds[i] = Integer.parseInt(shipParts[i]);
	      } else {
	        this.shipIds[i] = -1;
	      }
	
	      if(this.shipIds[i] != -1) {
	        ++this.activeCount;
	      }
	    }
	
	    // A string with fewer than 11 fields gets an empty escortIds array.
	    if(parts.length > 10) {
	      String[] escortParts = parts[10].split("\\*");
	      this.escortIds = new int[escortParts.length];
	
	      for(i = 0; i < escortParts.length; ++i) {
	        if(escortParts[i].length() > 0) {
	          this.escortIds[i] = Integer.parseInt(escortParts[i]);
	        } else {
	          this.escortIds[i] = -1;
	        }
	      }
	    } else {
	      this.escortIds = new int[0];
	    }
	    // extraData is the twelfth field; the "-" written by serialize follows it.
	    this.extraData = parts[11];
	  	  return;
	  }
	  default: { 
	    // Same parsing as the kind 0 branch.
	    String[] parts = UiHelpers.parseSubstring(1, data.indexOf(59), data.indexOf(59), 1, data).split("@");
	    this.reward = Integer.parseInt(parts[0]);
	    this.targetId = Integer.parseInt(parts[1]);
	    this.pendingFaction = Integer.parseInt(parts[2]);
	    this.successText = parts[3];
	    this.failText = parts[4];
	    this.shipLevel = Integer.parseInt(parts[5]);
	    this.failCount = Integer.parseInt(parts[6]);
	    this.lastSeenId = Integer.parseInt(parts[7]);
	    this.escortLevel = Integer.parseInt(parts[8]);
	    this.activeCount = 0;
	    String[] shipParts = parts[9].split("\\*");
	    this.shipIds = new int[shipParts.length];
	
	    int i;
	    for(i = 0; i < shipParts.length; ++i) {
	      if(shipParts[i].length() > 0) {
	        this.shipIds[i] = Integer.parseInt(shipParts[i]);
	      } else {
	        this.shipIds[i] = -1;
	      }
	
	      if(this.shipIds[i] != -1) {
	        ++this.activeCount;
	      }
	    }
	
	    if(parts.length > 10) {
	      String[] escortParts = parts[10].split("\\*");
	      this.escortIds = new int[escortParts.length];
	
	      for(i = 0; i < escortParts.length; ++i) {
	        if(escortParts[i].length() > 0) {
	          this.escortIds[i] = Integer.parseInt(escortParts[i]);
	        } else {
	          this.escortIds[i] = -1;
	        }
	      }
	    } else {
	      this.escortIds = new int[0];
	    }
	    this.extraData = parts[11];
		return;
	  }}
   }

   @Override
   public final boolean tryStart(GalacticGameScene scene) {
	  
	  switch(this.kind) {
	  case 0: {
	    // Nothing starts while pendingFaction is -1 or the player's current stage differs from
	    // systemId. The method returns true only when ships were spawned.
	    if(this.pendingFaction == -1 || this.systemId != scene.playerState.currentStage.id) {
	      return false;
	    }
	
	    // Recounted from shipIds so the check below matches the current array.
	    this.activeCount = 0;
	
	    int i;
	    for(i = 0; i < this.shipIds.length; ++i) {
	      if(this.shipIds[i] != -1) {
	        ++this.activeCount;
	      }
	    }
	
	    if(this.activeCount > 0) {
	      scene.playerState.active = true;
	      scene.playerState.paused = true;
	      ArrayList ships = new ArrayList();
	
	      int typeId;
	      ShipEntity ship;
	      for(i = 0; i < this.shipIds.length; ++i) {
	        typeId = this.shipIds[i];
	        if(typeId != -1) {
	          ship = this.spawnPrimary(typeId, scene, this.shipLevel);
	          ships.add(ship);
	          // Each hostile gets a step listener with code 2; the default branch uses 5.
	          ship.listeners.add(new MissionStepAction(this, this, scene, 2));
	        }
	      }
	
	      ArrayList opponents = new ArrayList();
	      // The player ship is added before the escorts, so every hostile targets the player as
	      // well as each escort.
	      opponents.add(scene.playerShip);
	      
	      for(i = 0; i < this.escortIds.length; ++i) {
	        typeId = this.escortIds[i];
	        if(typeId != -1) {
	          int level = this.escortLevel;
	          // In story 86 these five catalog ships spawn with 4 instead of escortLevel.
	          if(this.storyId == 86 && (typeId == ShipCatalog.battleshipClass.id || typeId == ShipCatalog.cruiserShip3.id || typeId == ShipCatalog.destroyerShip2.id || typeId == ShipCatalog.frigateShip5.id || typeId == ShipCatalog.corvetteShip.id)) {
	            level = 4;
	          }
	
	          ship = this.spawnPrimary(typeId, scene, level);
	          opponents.add(ship);
	          ship.listeners.add(new ClearTargetAction(this, 2));
	        }
	      }
	
	      // After the shuffle, every hostile adds the same opponents in the same random order, so
	      // the player is no longer guaranteed to be first.
	      Collections.shuffle(opponents);
	
	      for(i = 0; i < ships.size(); ++i) {
	        ShipEntity attacker = (ShipEntity)ships.get(i);
	
	        for(int j = 0; j < opponents.size(); ++j) {
	          attacker.targeting.addTarget((ShipEntity)opponents.get(j));
	        }
	      }
	      
	      return true;
	    } else {
	      // With nothing to spawn, the pending value moves into systemId and is cleared, and
	      // notifyDone is sent. Later calls then stop at the first check.
	      if(this.pendingFaction != -1) {
	        this.systemId = this.pendingFaction;
	        this.pendingFaction = -1;
	        this.notifyDone(scene);
	      }
	
	      return false;
	  }}
	  default: {
	    if(this.pendingFaction == -1 || this.systemId != scene.playerState.currentStage.id) {
	      return false;
	    }
	
	    this.activeCount = 0;
	
	    int i;
	    for(i = 0; i < this.shipIds.length; ++i) {
	      if(this.shipIds[i] != -1) {
	        ++this.activeCount;
	      }
	    }
	
	    if(this.activeCount > 0) {
	      // particles.get(1) must be a RingsBackdrop or the cast throws. The shield overlay copies
	      // that backdrop body's position, scale and rotation so it lines up with it, and is drawn
	      // in camera space and faded through interdictions.
	      RingsBackdrop backdrop = (RingsBackdrop)scene.clock.particles.get(1);
	      SpriteNode body = backdrop.body;
	      Sprite3 v = new Sprite3();
	      v.mirrored = true;
	      v.positionX = body.positionX;
	      v.positionY = body.positionY;
	      v.scale = body.scale;
	      v.scaleY = body.scaleY;
	      v.rotation = body.rotation;
	      v.alpha = 10.0F;
	      v.positionZ = 3;
	      v.cameraSpace = true;
	      SpriteNode shieldNode = UiHelpers.bindSpriteTexture(GameController.resources.ui, R.drawable.planetary_shield, v, 8);
	      scene.interdictions.add(new FadeOut(shieldNode, scene));
	      
	      // A StoryEvent with timer 0 is queued alongside the fade.
	      StoryEvent storyEvent = new StoryEvent(2);
	      storyEvent.timer = 0;
	      storyEvent.finished = false;
	      storyEvent.owner = scene;
	      scene.interdictions.add(storyEvent);
	
	      scene.playerState.active = true;
	      scene.playerState.paused = true;
	      scene.playerState.enabled = true;
	      scene.playerState.visible = true;
	      ArrayList ships = new ArrayList();
	
	      int typeId;
	      ShipEntity ship;
	      for(i = 0; i < this.shipIds.length; ++i) {
	        typeId = this.shipIds[i];
	        if(typeId != -1) {
	          // This branch spawns the hostiles with spawnEscort too, using step code 5 here and
	          // clear code 9 for escorts.
	          ship = this.spawnEscort(typeId, scene, this.shipLevel);
	          ships.add(ship);
	          ship.listeners.add(new MissionStepAction(this, this, scene, 5));
	        }
	      }
	
	      ArrayList opponents = new ArrayList();
	      opponents.add(scene.playerShip);
	
	      for(i = 0; i < this.escortIds.length; ++i) {
	        typeId = this.escortIds[i];
	        if(typeId != -1) {
	          int level = this.escortLevel;
	          if(this.storyId == 86 && (typeId == ShipCatalog.battleshipClass.id || typeId == ShipCatalog.cruiserShip3.id || typeId == ShipCatalog.destroyerShip2.id || typeId == ShipCatalog.frigateShip5.id || typeId == ShipCatalog.corvetteShip.id)) {
	            level = 4;
	          }
	
	          ship = this.spawnEscort(typeId, scene, level);
	          opponents.add(ship);
	          ship.listeners.add(new ClearTargetAction(this, 9));
	        }
	      }
	
	      Collections.shuffle(opponents);
	
	      for(i = 0; i < ships.size(); ++i) {
	        ShipEntity attacker = (ShipEntity)ships.get(i);
	
	        for(int j = 0; j < opponents.size(); ++j) {
	          attacker.targeting.addTarget((ShipEntity)opponents.get(j));
	        }
	      }
	      
	      return true;
	    } else {
	      // Unlike kind 0, an empty ship list leaves pendingFaction and systemId unchanged.
	      return false;
	  }}	  
	  }
   }

   @Override
   public final void update(GalacticGameScene scene) {
	  // Neither kind does any per-frame work here.
	  switch(this.kind) {
	  }
     
   }

   @Override
   public final boolean checkCompletion(GalacticGameScene scene, PlanetOverview overview) {
	  GameContext context = GameController.resources;
	  switch(this.kind) {
	  case 0: {
	    Planet planet = overview.viewState.config;
	    int planetType = planet.planetType;
	    // Success needs the viewed planet type to equal targetId with activeCount at 0; anything
	    // else goes to the failure tracking below.
	    if(planetType != this.targetId || this.activeCount > 0) {
	      // Failure tracking acts only when the planet type differs from the previous call, so
	      // staying on one planet counts at most once.
	      if(this.lastSeenId != planetType) {
	        // A change counts as a strike only when pendingFaction is set and the planet's subtype
	        // differs from systemId.
	        if(this.pendingFaction == -1 || this.systemId == planet.planetSubtype) {
	          this.lastSeenId = planetType;
	          return false;
	        }
	
	        // Example: strikes one to five raise failCount to 1 through 5 and return false; the
	        // sixth makes it 6 and, when storyId is -1, fails the mission.
	        ++this.failCount;
	        if(this.failCount <= 5) {
	          this.lastSeenId = planetType;
	          return false;
	        }
	
	        // When storyId is not -1 the mission does not fail here; it falls through, records the
	        // planet and returns false.
	        if(this.storyId == -1) {
	          // The roll's result only decides whether the relationship-worsened line is appended
	          // to the popup.
	          boolean worsened = rollPenalty(30);
	
	          // The popup is skipped when failText is null or empty, but the mission still ends.
	          if(this.failText != null && this.failText.length() > 0) {
	            DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
	            messages[0].title = context.activity.getString(R.string.ui_popup_missionfailed);
	            messages[0].text = this.failText;
	            if(worsened) {
	              DialogMessage message = messages[0];
	              StringBuilder builder = new StringBuilder().append(message.text).append("\n\n½[");
	              message.text = UiHelpers.appendFormattedString(context.activity, R.string.ui_faction_relationship_worsened, new Object[]{this.faction.name}, builder, "]½");
	            }
	
	            messages[0].kind = 2;
	            overview.tutorialOverlay.show(messages, (ResponseListener)null);
	          }
	
	          this.finished = true;
	          return true;
	        }
	      }
	      
	      this.lastSeenId = planetType;
	      return false;
	    } else if(this.pendingFaction != -1) {
	      return false;
	    } else {
	      // Pays the reward into gameState.credits, then calls storeFleet. rollBonus(20) only
	      // decides whether the relationship-improved line is appended.
	      scene.gameState.credits += this.reward;
	      scene.storeFleet();
	      boolean improved = rollBonus(20);
	
	      if(this.successText != null && this.successText.length() > 0) {
	        DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
	        messages[0].title = context.activity.getString(R.string.ui_popup_missionsuccess);
	        messages[0].text = this.successText;
	        if(improved) {
	          DialogMessage message = messages[0];
	          StringBuilder builder = new StringBuilder().append(message.text).append("\n\n½[");
	          message.text = UiHelpers.appendFormattedString(context.activity, R.string.ui_faction_relationship_improved, new Object[]{this.faction.name}, builder, "]½");
	        }
	
	        messages[0].kind = 2;
	        overview.tutorialOverlay.show(messages, (ResponseListener)null);
	      }
	
	      // notifyStep runs before finished is set; this and the failure path are the only places
	      // that return true.
	      this.notifyStep(scene, "");
	      this.finished = true;
	      return true;
	  }}
	  // Same decision logic as the kind 0 branch.
	  default: {
	    Planet planet = overview.viewState.config;
	    int planetType = planet.planetType;
	    if(planetType != this.targetId || this.activeCount > 0) {
	      if(this.lastSeenId != planetType) {
	        if(this.pendingFaction == -1 || this.systemId == planet.planetSubtype) {
	          this.lastSeenId = planetType;
	          return false;
	        }
	
	        ++this.failCount;
	        if(this.failCount <= 5) {
	          this.lastSeenId = planetType;
	          return false;
	        }
	
	        if(this.storyId == -1) {
	          boolean worsened = rollPenalty(30);
	
	          if(this.failText != null && this.failText.length() > 0) {
	            DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
	            messages[0].title = context.activity.getString(R.string.ui_popup_missionfailed);
	            messages[0].text = this.failText;
	            if(worsened) {
	              DialogMessage message = messages[0];
	              StringBuilder builder = new StringBuilder().append(message.text).append("\n\n½[");
	              message.text = UiHelpers.appendFormattedString(context.activity, R.string.ui_faction_relationship_worsened, new Object[]{this.faction.name}, builder, "]½");
	            }
	
	            messages[0].kind = 2;
	            overview.tutorialOverlay.show(messages, (ResponseListener)null);
	          }
	
	          this.finished = true;
	          return true;
	        }
	      }
	      
	      this.lastSeenId = planetType;
	      return false;
	    } else if(this.pendingFaction != -1) {
	      return false;
	    } else {
	      scene.gameState.credits += this.reward;
	      scene.storeFleet();
	      boolean improved = rollBonus(20);
	
	      if(this.successText != null && this.successText.length() > 0) {
	        DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
	        messages[0].title = context.activity.getString(R.string.ui_popup_missionsuccess);
	        messages[0].text = this.successText;
	        if(improved) {
	          DialogMessage message = messages[0];
	          StringBuilder builder = new StringBuilder().append(message.text).append("\n\n½[");
	          message.text = UiHelpers.appendFormattedString(context.activity, R.string.ui_faction_relationship_improved, new Object[]{this.faction.name}, builder, "]½");
	        }
	
	        messages[0].kind = 2;
	        overview.tutorialOverlay.show(messages, (ResponseListener)null);
	      }
	
	      this.notifyStep(scene, "");
	      this.finished = true;
	      return true;
	  }}
	  }
   }

   /**
    * Builds a fleet member from catalog entry typeIndex and places it at random. Equipment ids and
    * armour values are copied element by element from the catalog entry, so later changes to the
    * ship do not alter the catalog arrays.
    */
   public ShipEntity spawnPrimary(int typeIndex, GalacticGameScene scene, int factionIndex) {
      FleetFactory factory = scene.entityFactory;
      FleetMember design = new FleetMember();
      SceneSettings shipType = ShipCatalog.shipTypes[typeIndex];
      design.typeIndex = shipType.id;
      // Variant 0 is used unless the quest has more than three shipIds; otherwise the factory
      // picks the configuration.
      int variant = 0;
      if(this.shipIds.length > 3) {
    	  variant = factory.pickSpawnIndex(shipType);   
      }

      design.equipmentIds = new int[shipType.configurations[variant].positions.length];

      int i;
      for(i = 0; i < design.equipmentIds.length; ++i) {
    	 design.equipmentIds[i] = shipType.configurations[variant].positions[i];
      }

      // Modules come from a quarter of the hull, truncated: hull 410 gives defaultModules(102).
      design.slots = ShipCatalog.defaultModules((int)((float)shipType.hull * 0.25F));
      design.ammoLevels = new float[shipType.armour.length];

      for(i = 0; i < design.ammoLevels.length; ++i) {
    	 design.ammoLevels[i] = shipType.armour[i];
      }

      design.variant = variant;
      Random random = GameUtil.random;
      // x and y each fall in -1000..999, and rotation in 0..359 degrees.
      int x = random.nextInt(2000) - 1000;
      int y = random.nextInt(2000) - 1000;
      ShipEntity ship = new ShipEntity(design, scene);
      ship.body.rotation = (float)random.nextInt(360);
      SpriteNode sprite = ship.body;
      float posX = sprite.positionX = (float)x;
      float posY = sprite.positionY = (float)y;
      ship.noLoot = true;
      // The third argument indexes playerState.factions and must be within its length.
      Faction faction = scene.playerState.factions[factionIndex];
      factory.spawnShip(ship, faction, scene, posX, posY, false, 0, true);
      return ship;
   }

   /**
    * Builds and places ships exactly as spawnPrimary does. The variant choice here also depends on
    * the length of shipIds.
    */
   public ShipEntity spawnEscort(int typeIndex, GalacticGameScene scene, int factionIndex) {
      FleetFactory factory = scene.entityFactory;
      FleetMember design = new FleetMember();
      SceneSettings shipType = ShipCatalog.shipTypes[typeIndex];
      design.typeIndex = shipType.id;
      int variant = 0;
      if(this.shipIds.length > 3) {
    	  variant = factory.pickSpawnIndex(shipType);      
      }

      design.equipmentIds = new int[shipType.configurations[variant].positions.length];

      int i;
      for(i = 0; i < design.equipmentIds.length; ++i) {
    	  design.equipmentIds[i] = shipType.configurations[variant].positions[i];
      }

      design.slots = ShipCatalog.defaultModules((int)((float)shipType.hull * 0.25F));
      design.ammoLevels = new float[shipType.armour.length];

      for(i = 0; i < design.ammoLevels.length; ++i) {
    	  design.ammoLevels[i] = shipType.armour[i];
      }

      design.variant = variant;
      Random random = GameUtil.random;
      int x = random.nextInt(2000) - 1000;
      int y = random.nextInt(2000) - 1000;
      ShipEntity ship = new ShipEntity(design, scene);
      ship.body.rotation = (float)random.nextInt(360);
      SpriteNode sprite = ship.body;
      float posX = sprite.positionX = (float)x;
      float posY = sprite.positionY = (float)y;
      ship.noLoot = true;
      Faction faction = scene.playerState.factions[factionIndex];
      factory.spawnShip(ship, faction, scene, posX, posY, false, 0, true);
      return ship;
   }
}

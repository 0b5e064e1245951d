/*
 * Story step for the planet Wayla in stage level 84. Once the game day reaches minTurn it
 * activates the next mission id and deactivates itself, shows its dialog, then reshapes the
 * region: faction 7 goes to level 3, Wayla and Lienla each get a pirate trader entry and a pirate
 * ship design and are hidden, and a story mission aimed at Vuila in sector 71 is queued. The game
 * is saved at the end, and minTurn round-trips through toSaveString and load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission187 extends Mission implements ResponseListener {
   public int minTurn = -1;
   public final String[] dialogLines;

   @Override
   public final void load(String data) {
      int separator = data.indexOf(59);
      this.minTurn = Integer.parseInt(UiHelpers.parseSubstring(1, separator, separator, 1, data).split("@")[0]);
   }

   @Override
   public final String toSaveString() {
      return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minTurn, "@", "V1;");
   }

   @Override
   public final void onComplete(int choice, String text) {
   }

   @Override
   public final void onReset() {
   }

   @Override
   public final boolean tryStart(PlanetOverview overview) {
      StoryMissionManager owner = this.owner;
      GalacticGameScene game = owner.game;
      if (game.playerState.currentStage.level != 84 || !overview.viewState.config.planetName.equals("Wayla") || game.gameState.day < this.minTurn) {
         return false;
      }
      // The successor is found as missionId + 1, that is 188, and is activated before this step
      // turns itself off.
      owner.setMissionActive(this.missionId + 1, true);
      owner.setMissionActive(this.missionId, false);
      String[] dialogLines = this.dialogLines;
      int length = dialogLines.length;
      DialogMessage[] messages = new DialogMessage[length];

      for (int i = 0; i < length; i++) {
         DialogMessage message = new DialogMessage();
         messages[i] = message;
         message.kind = 1;
         message.text = dialogLines[i];
         // Index 0 uses the frame 4 portrait; every later index takes the else branch and uses
         // frame 2.
         if (i == 0) {
            message.portrait = ShipCatalog.characterAtlas3Frame4Sprite;
            message.portraitUvs = ShipCatalog.characterAtlas3Frame4Uvs;
         } else if (i >= 1) {
            message.portrait = ShipCatalog.characterAtlas3Frame2Sprite;
            message.portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;
         }
      }

      overview.tutorialOverlay.show(messages, this);
      // The factions array must hold at least 8 entries.
      game.playerState.factions[7].level = 3;
      // The faction change is saved at once; saveGame runs only after the planet and mission
      // changes below.
      game.saveFactions(false);
      SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(71);
      Planet vuila = game.playerState.findCharacterByName("Vuila");
      Planet wayla = game.playerState.findCharacterByName("Wayla");
      Planet lienla = game.playerState.findCharacterByName("Lienla");

      wayla.cooldown = 4;
      wayla.traders.add(new GridPoint(ShipCatalog.pirateShip.id, 30));
      int[] waylaShipIds = {ShipCatalog.pirateShip.id};
      FleetMember waylaDesign = new FleetMember();
      int waylaType = waylaDesign.typeIndex = waylaShipIds[0];
      // Modules are built from a quarter of the ship type's hull
      waylaDesign.slots = ShipCatalog.defaultModules((int) (ShipCatalog.shipTypes[waylaType].hull * 0.25F));
      wayla.buildings.add(waylaDesign);
      wayla.isHidden = true;

      // Lienla gets the same setup as Wayla except a cooldown of 3 instead of 4.
      lienla.cooldown = 3;
      lienla.traders.add(new GridPoint(ShipCatalog.pirateShip.id, 30));
      int[] lienlaShipIds = {ShipCatalog.pirateShip.id};
      FleetMember lienlaDesign = new FleetMember();
      int lienlaType = lienlaDesign.typeIndex = lienlaShipIds[0];
      // Same quarter-hull rule as for Wayla: a hull of 130 gives 32.5, which the int cast
      // truncates to 32.
      lienlaDesign.slots = ShipCatalog.defaultModules((int) (ShipCatalog.shipTypes[lienlaType].hull * 0.25F));
      lienla.buildings.add(lienlaDesign);
      lienla.isHidden = true;

      Mission4 mission = new Mission4(1);
      mission.manifest = "";
      mission.hidden = 0;
      mission.missionId = -1;
      mission.storyId = this.missionId;
      mission.faction = null;
      // systemId comes from sector 71's level and triggerStage from Vuila's planetType; the target
      // item is ShipCatalog.atlasP with quantity 0.
      mission.systemId = sector.level;
      mission.triggerStage = vuila.planetType;
      mission.targetItem = ShipCatalog.atlasP.id;
      mission.quantity = 0;
      mission.failMessage = "";
      mission.failMessageAlt = "";
      mission.successMessage = "";
      mission.bonus = 0;
      GameContext resources = GameController.resources;
      mission.description = resources.activity.getString(R.string.storymission187_missiondescription);
      mission.title = resources.activity.getString(R.string.storymission187_missiontitle);
      game.storyTracker.addMission(mission);
      // One save after all the changes above.
      game.saveGame();
      return true;
   }

   public StoryMission187(StoryMissionManager manager) {
      super(manager);
      this.missionId = 187;
      this.dialogLines = GameController.resources.activity.getResources().getStringArray(R.array.storymission187);
   }

   @Override
   public final void onResponse(ArtifactDialog dialog) {
   }
}

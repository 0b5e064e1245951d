/*
 * Starts a story stage when the player views the planet named "Skyhall" at location 6. It turns
 * this mission off and mission 43 on, and raises faction 2 to relation 900 and strength 5. It then
 * queues a Mission4 transport task and shows the itemNames dialog with itself as listener.
 * onResponse starts a dialog transition only if that start succeeded; stageIndex is the only saved
 * state.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class TransportBountyStage extends Mission implements ResponseListener {
   public String[] itemNames;
   public boolean noop;
   public int stageIndex;

   @Override
   public final void onResponse(ArtifactDialog dialog) {
      if(this.noop) {
         dialog.startTransition(2, 5);
      }

   }

   public TransportBountyStage(StoryMissionManager manager) {
      super(manager);
   }

   @Override
   public final void onComplete(int artifactId, String receipt) {
   }

   @Override
   public final String toSaveString() {
      return UiHelpers.appendIntAndConcat(new StringBuilder(), this.stageIndex, "@", "V1;");
   }

   @Override
   public final void load(String s) {
      int sep = s.indexOf(';');
      // Only the first '@' piece is read, matching the single stageIndex written by toSaveString.
      this.stageIndex = Integer.parseInt(UiHelpers.parseSubstring(1, sep, sep, 1, s).split("@")[0]);
   }

   @Override
   public final void onReset() {
   }

   @Override
   public final boolean tryStart(PlanetOverview ps) {
      String[] itemNames = this.itemNames;
      // noop is cleared on every attempt and set again only after the faction change, so a failed
      // attempt leaves onResponse inert.
      this.noop = false;
      StoryMissionManager mt = super.owner;
      GalacticGameScene s = mt.game;
      if(s.playerState.currentStage.id != 6 || !ps.viewState.config.planetName.equals("Skyhall")) {
         return false;
      }

      mt.setMissionActive(this.missionId, false);
      // Mission 43 must be a Mission43Trigger, or the cast throws ClassCastException.
      mt.setMissionState((Mission43Trigger) mt.getMission(43), true);
      DialogMessage[] dialogMessages = new DialogMessage[itemNames.length];
      int i = 0;

      while(i < itemNames.length) {
         DialogMessage dialogMessage = new DialogMessage();
         dialogMessages[i] = dialogMessage;
         dialogMessage.text = itemNames[i];
         dialogMessages[i].kind = 1;
         // The first message keeps its default portrait; from the second on, each uses the
         // altMeshJ2 portrait.
         if(i >= 1) {
            DialogMessage p = dialogMessages[i];
            p.portrait = ShipCatalog.altMeshJ2;
            p.portraitUvs = ShipCatalog.altUvK2;
         }

         ++i;
      }

      Faction faction = s.playerState.factions[2];
      faction.relation = 900;
      faction.strength = 5;
      s.saveFactions(false);
      this.noop = true;
      GameContext ctx = GameController.resources;
      String itemName = ctx.activity.getString(R.string.storymission8_transportitem);
      // The task's systemId comes from stage 245's level and its triggerStage from the type of the
      // planet named "Bounty"; storyId links it back to this mission.
      SectorInfo sector = (SectorInfo)s.playerState.stagesById.get(245);
      Planet planet = s.playerState.findCharacterByName("Bounty");
      Mission4 mission4 = new Mission4(1);
      mission4.manifest = itemName;
      mission4.hidden = 0;
      mission4.missionId = -1;
      mission4.storyId = this.missionId;
      mission4.faction = null;
      mission4.systemId = sector.level;
      mission4.triggerStage = planet.planetType;
      mission4.targetItem = -1;
      mission4.quantity = 0;
      mission4.bonus = 0;
      mission4.failMessage = "";
      mission4.failMessageAlt = "";
      mission4.successMessage = "";
      mission4.description = ctx.activity.getString(R.string.storymission42_transportdescription);
      mission4.title = ctx.activity.getString(R.string.storymission42_title);
      s.storyTracker.addMission(mission4);
      ps.tutorialOverlay.show(dialogMessages, this);
      return true;
   }
}

/*
 * Starts story mission 28 when tryStart gets a planet overview for Earth, the current stage id is
 * 0 and the game day has reached minDay. It switches itself off and builds dialog pages from
 * targetNames. It then creates a courier-class FleetMember with a random configuration and
 * randomly reduced ammo and modules, and registers it in a DerelictMission2 worth 50000 before
 * showing the dialog. Save and load carry minDay, and onReset sets mission 29's state when that
 * mission is returned.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission28 extends Mission implements ResponseListener {
  /**
   * Stays 0 until set or loaded, so by default any day of 0 or more passes the check.
   */
  public int minDay;
  public String[] targetNames;
  public StoryMission28(final StoryMissionManager shutdownFn) {
    super(shutdownFn);
  }

  @Override
  public final String toSaveString() {
    // Only minDay is saved; load reads it back as the first '@'-separated token.
    return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minDay, "@", "V1;");
  }

  @Override
  public final void load(final String tagType) {
    int tagIndex = tagType.indexOf(59);
    String raw2 = UiHelpers.parseSubstring(1, tagIndex, tagIndex, 1, tagType);
    String[] tokens2 = raw2.split("@");
    // Integer.parseInt throws NumberFormatException if that token is not an int.
    this.minDay = Integer.parseInt(tokens2[0]);
  }

  @Override
  public final boolean tryStart(final PlanetOverview event) {
    final String[] targetNames = this.targetNames;
    StoryMissionManager fleet = this.owner;
    final GalacticGameScene starGrid = fleet.game;
    final GalacticGameScene playerState = fleet.game;

    // This fires only at location index 0 on Earth once day reaches minDay. targetNames must be
    // set before this runs.
    if (starGrid.playerState.currentStage.id == 0 && event.viewState.config.planetName.equals("Earth") && playerState.gameState.day >= this.minDay) {
      this.owner.setMissionActive(this.missionId, false);

      DialogMessage[] dialogList2 = new DialogMessage[targetNames.length];

      for (int i = 0; i < targetNames.length; i++) {
        dialogList2[i] = new DialogMessage();
        dialogList2[i].text = targetNames[i];
        dialogList2[i].kind = 1;

        // The index is never negative, so each page gets character frame 38 as its portrait.
        if (i >= 0) {
          dialogList2[i].portrait = ShipCatalog.characterAtlas1Frame38Sprite;
          dialogList2[i].portraitUvs = ShipCatalog.characterAtlas1Frame38Uvs;
        }
      }

      FleetMember s2 = new FleetMember();
      SceneSettings g = ShipCatalog.courierShip;
      s2.typeIndex = g.id;
      // Picks a random configuration, whose positions become the ship's equipment ids, copied into
      // a fresh array.
      int variant = GameUtil.random.nextInt(g.configurations.length);
      s2.equipmentIds = new int[g.configurations[variant].positions.length];

      for (int j = 0; j < s2.equipmentIds.length; j++) {
        s2.equipmentIds[j] = g.configurations[variant].positions[j];
      }

      // The module budget is a quarter of the class's hull, truncated; for example, 10 gives 2
      // modules.
      s2.slots = ShipCatalog.defaultModules((int)((float)g.hull * 0.25F));
      // Ammo levels start at the class's armour values, one per entry.
      s2.ammoLevels = new float[g.armour.length];
      s2.variant = variant;

      for (int ammoIdx = 0; ammoIdx < g.armour.length; ammoIdx++) {
        s2.ammoLevels[ammoIdx] = (float)g.armour[ammoIdx];
      }

      // For each entry, a nextInt(10) roll below 5 scales the level by randomFactor; otherwise the
      // level drops to 0.
      for (int j = 0; j < g.armour.length; j++) {
        int chance = GameUtil.random.nextInt(10);
        if (chance < 5) {
          s2.ammoLevels[j] *= GameUtil.randomFactor();
        } else {
          s2.ammoLevels[j] = 0.0F;
        }
      }

      for (int slotIdx = 0; slotIdx < s2.slots.length; slotIdx++) {
        Subsystem moduleA = s2.slots[slotIdx];
        // The level is scaled and truncated: level 7 with factor 0.6 gives 4.2, stored as 4.
        moduleA.level = (int)((float)moduleA.level * GameUtil.randomFactor());
        boolean damageable = GameUtil.random.nextBoolean();

        // A damaged module gets scale 0.75 on a first true flip; otherwise a second flip picks 0.5
        // or 0.25.
        if (damageable) {
          s2.slots[slotIdx].scale = GameUtil.random.nextBoolean() ? 0.75F : (GameUtil.random.nextBoolean() ? 0.5F : 0.25F);
        }
      }

      // Stage 0 and Earth must both be found, or the planetType and level reads below throw
      // NullPointerException.
      SectorInfo facility = (SectorInfo)playerState.playerState.stagesById.get(0);
      Planet planet = playerState.playerState.findCharacterByName("Earth");
      DerelictMission2 derelictMission = new DerelictMission2();
      derelictMission.manifest = "";
      derelictMission.hidden = 0;
      derelictMission.missionId = -1;
      derelictMission.storyId = 28;
      derelictMission.ship = s2;
      derelictMission.faction = null;
      derelictMission.systemId = 35;
      derelictMission.targetId = -1;
      // z is scratch for the spawn offsets (-250, 950) and the 50000 reward.
      int z = -250;
      derelictMission.offsetX = z;
      z = 950;
      derelictMission.offsetY = z;
      derelictMission.planetType = planet.planetType;
      derelictMission.planetSubtype = facility.level;
      derelictMission.loadingText = GameController.resources.activity.getString(R.string.storymission28_derelict);
      derelictMission.timeoutText = "";
      derelictMission.successText = "";
      z = 50000;
      derelictMission.reward = z;
      derelictMission.description = GameController.resources.activity.getString(R.string.storymission28_missiondescription);
      derelictMission.title = GameController.resources.activity.getString(R.string.storymission28_missiontitle);
      // The derelict mission is registered before the dialog opens; onResponse and onComplete are
      // empty, so the dialog only shows text.
      playerState.storyTracker.addMission(derelictMission);
      event.tutorialOverlay.show(dialogList2, this);
      return true;
    }

    return false;
  }

  @Override
  public final void onResponse(final ArtifactDialog response) {}

  @Override
  public final void onComplete(final int param1, final String param2) {}

  @Override
  public final void onReset() {
    StoryMissionManager fleet = this.owner;
    // A null result is skipped, so reset does nothing when mission 29 is not returned.
    Mission s = fleet.getMission(29);

    if (s != null) {
      fleet.setMissionState(s, true);
    }
  }
}

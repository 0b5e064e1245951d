package unnamed;

import android.content.Context;

import com.jaltenex.spacerpg4.R;

import java.util.Random;

public final class StoryMission208 extends Mission implements ResponseListener{
	public final String[] dialogLines;
    /**
     * Start threshold on gameState.day; the default 0 needs day of at least 0.
     */
    public int minProgress = 0;

	public StoryMission208(
    	StoryMissionManager manager
			) {
		super(manager);
        this.missionId = 208;
        Context activity = GameController.resources.activity;
        this.dialogLines = activity.getResources().getStringArray(R.array.storymission208);
	}

	@Override
    public boolean tryStart(PlanetOverview overlay) {
        StoryMissionManager m = owner;
        GalacticGameScene game = m.game;
        GalacticGameScene state = owner.game;
        boolean valid = game.playerState.currentStage.id == 10
                && overlay.viewState.config.planetName.equals("Dima I")
                && state.gameState.day >= minProgress;

        if (!valid) {
            return false;
        }

        // Unlike mission 170, no follow-up mission is activated here.
        m.setMissionActive(missionId, false);

        int lineCount = dialogLines.length;
        DialogMessage[] messages = new DialogMessage[lineCount];
        for (int i = 0; i < lineCount; i++) {
            DialogMessage msg = new DialogMessage();
            messages[i] = msg;
            msg.kind = 1;
            msg.text = dialogLines[i];

            if (i == 0) {
                msg.portrait = ShipCatalog.characterAtlas3Frame14Sprite;
                msg.portraitUvs = ShipCatalog.characterAtlas3Frame14Uvs;
            } else if (i == 1) {
                msg.portrait = ShipCatalog.characterAtlas3Frame13Sprite;
                msg.portraitUvs = ShipCatalog.characterAtlas3Frame13Uvs;
            } else if (i != 2) {
                msg.portrait = ShipCatalog.characterAtlas3Frame15Sprite;
                msg.portraitUvs = ShipCatalog.characterAtlas3Frame15Uvs;
            }

    }


    overlay.tutorialOverlay.show(messages, this);
	int stageId =170;
	SectorInfo stokesh = (SectorInfo) state.playerState.stagesById.get(stageId);
		SceneSettings tC = ShipCatalog.superTankerCache;
		SceneSettings cq = ShipCatalog.smallTanker;
		SceneSettings gC = ShipCatalog.cargoShip;
		SceneSettings[] fConvoy = new SceneSettings[]{
				tC,
				cq,
				gC

		};

		// place three randomly worn ships as markers in stage 170
		for (int n =0;n<3;n++) {
			FleetMember altShip = new FleetMember();
			altShip.typeIndex = fConvoy[n].id;

			SceneSettings shipType = fConvoy[n];
			// Copies the equipment ids from the first configuration of the type.
			altShip.equipmentIds = new int[shipType.configurations[0].positions.length];
			for (int k = 0; k < altShip.equipmentIds.length; k++) {
				altShip.equipmentIds[k] = shipType.configurations[0].positions[k];
			}

			int totalCap = (int)(shipType.hull * 0.25f);
			altShip.slots = ShipCatalog.defaultModules(totalCap);
			altShip.ammoLevels = new float[shipType.armour.length];
			altShip.variant = 0;
			for (int j = 0; j < shipType.armour.length; j++) {
				altShip.ammoLevels[j] = shipType.armour[j];
			}
			for (int j = 0; j < shipType.armour.length; j++) {
				// nextInt(10) < 5 holds for 5 of 10 values, so each armour value has an even
				// chance to be scaled by randomFactor or set to 0.
				if (GameUtil.random.nextInt(10) < 5) {
					altShip.ammoLevels[j] *= GameUtil.randomFactor();
				} else {
					altShip.ammoLevels[j] = 0;
				}
			}
			for (int j = 0; j < altShip.slots.length; j++) {
				Subsystem s = altShip.slots[j];
				int level = s.level;
				// The level is scaled by randomFactor and truncated to an int.
				int randomAge = (int) (level * GameUtil.randomFactor());
				s.level = randomAge;
				Random rng = GameUtil.random;

				// Two true coin flips give a 1 in 4 chance to rescale a module. The scale is then
				// 0.75 with chance 1/2, and 0.5 or 0.25 with 1/4 each.
				if (rng.nextBoolean() && rng.nextBoolean()) {
					float setFactor = rng.nextBoolean() ? 0.75f : rng.nextBoolean() ? 0.5f :
							0.25f;
					altShip.slots[j].scale = setFactor;
				}
			}

			Random random = GameUtil.random;


			// Kind 1, x and y from -700 to 699, an angle from 0 to 359, and the ship's toString as
			// payload.
			MapMarker tag = new MapMarker(
					1,
					random.nextInt(1400) - 700,
					random.nextInt(1400) - 700,
					random.nextInt(360),
					altShip.toString());


					stokesh.records.add(tag);
		}


		// Only stage 170 is saved here, through GameDatabase. tryStart itself makes no full game
		// save.
		stokesh.flagged = true;
		GameDatabase.getInstance().saveSolarSystem(stokesh);

        SectorInfo sector = (SectorInfo) state.playerState.stagesById.get(10);
        Planet famHouse = state.playerState.findCharacterByName("Dima I");

       MissionTask task = new  MissionTask(0);
        // Nine spawns: two dreadhulks, three scythes and four raiders.
        int[] spawnTypes = new int[]{ShipCatalog.dreadhulkShip.id,ShipCatalog.dreadhulkShip.id,ShipCatalog.scytheShip.id,ShipCatalog.scytheShip.id,ShipCatalog.scytheShip.id,ShipCatalog.raiderShip.id
		,ShipCatalog.raiderShip.id
		,ShipCatalog.raiderShip.id
		,ShipCatalog.raiderShip.id

		};
        task.reward = 500000;
        task.allyShips = spawnTypes;
        task.planetIndex = 5;

        task.extra = new int[0];
        task.radius = 2;
        task.storyId = missionId;
        Context activity = GameController.resources.activity;
        task.title = activity.getString(R.string.storymission208_missiontitle);
        task.description = activity.getString(R.string.storymission208_missiondescription);
        task.successText = "";
        task.notes = activity.getString(R.string.storymission208_missionbattleover);
        task.tag = "";
        task.iconId = 1020;
        task.offsetX = -500;
        task.offsetY = 900;
        task.failureText = "";
        // Replaces the storyId of 208 set above, so the task carries 170.
        task.storyId = 170;
        // The target comes from Dima I's planetType and nextState from stage 10's level.
        task.targetId = famHouse.planetType;
        task.nextState = sector.level;
        state.storyTracker.addMission(task);


        return true;
    }


	/**
	 * Finds mission 209 if registered and casts it to Mission209Trigger. It sets
	 * looksRatingThreshold to one past the current day (day 12 gives 13) and passes it to
	 * setMissionState with true.
	 */
	@Override
    public void onReset() {
            StoryMissionManager manager = owner;
            Mission mission = manager.getMission(209);
            if (mission != null) {
                Mission209Trigger m = (Mission209Trigger) mission;
                m.looksRatingThreshold = manager.game.gameState.day + 1;
                manager.setMissionState(m, true);
                }
	}
@Override
public void load(String data){ 
	// Parses the same "V1;n@" form that toSaveString writes.
	int colonIdx = data.indexOf(';');
	String part = data.substring(colonIdx + 1);
	String[] splitParts = part.split("@");
	this.minProgress = Integer.parseInt(splitParts[0]);
}

	@Override
	public void onComplete(int type, String arg){
	}
	@Override
	public void onResponse(ArtifactDialog dialog) {
    }
	@Override
	public String toSaveString(){ return "V" + 1 + ";" + minProgress + "@";
	}

}

/*
 * Runs galaxy mode: it loads one save slot from the game database, builds the star system the
 * player is in, and drives the per-frame loop of HUD, AI, entities and random encounters. The
 * constructor makes the managers that live as long as the scene. onEnter makes the per-session
 * helpers, reads factions, systems, planets, hyperpaths and events, then calls updateLoadSystem,
 * loadShips, refreshFleetLinks and applyStoryState in that order, because each step reads the
 * current stage or player ship set by the one before. Most state is shared through playerState
 * (factions, stagesById, currentStage) and gameState (the loaded SaveState). saveGame writes
 * fleet, factions, flagged systems, changed planets, missions and events back.
 */
package unnamed;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PointF;
import android.os.Handler;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;

//Galaxy mode
public final class GalacticGameScene extends Screen {

	public static boolean enabled;

	/**
	 * The final managers are built once in the constructor and kept when init runs onEnter again
	 * on the same instance. The non-final helpers further down are replaced on every onEnter.
	 */
	public final DebrisSystem renderQueue;
	public final ArtifactDialog touchOverlay;
	public final EventGenerator saveTracker;
	public final SpatialGrid particleSystem;
	public final PaymentUpdater paymentUpdater;
	public final AiManager aiControllers;
	public final EntityManager objectManager;
	public final MissionManager storyTracker;
	public final FleetFactory entityFactory;	

	/**
	 * While true, update runs the autopilot label, autopilot button, edge markers and messages
	 * instead of the normal HUD widgets. onEnter resets it to false.
	 */
	public boolean combatActive = false;
	/**
	 * When set, the next update returns right after controller.update and clears the flag. That
	 * skips the AI agents, entity manager, effects and spawning for that one frame.
	 */
	public boolean skipUpdate = false;
	/**
	 * Ambush countdown in milliseconds. update counts it down only while it is 0 or more.
	 * updateLoadSystem starts it at 0 to 8999, and each expiry restarts it at 30000 to 89999.
	 */
	public int spawnCooldown = 0;
	/**
	 * Holds the InterdictionTimer made when an ambush fleet's ship type is the void interdictor.
	 * updateLoadSystem and reset empty it.
	 */
	public final ArrayList interdictions = new ArrayList();
	/**
	 * Starts far below zero, so update's countdown stays idle. Only a positive value arms it; when
	 * it then reaches 0 or less, update sets the kill story flag and shows the kill dialog.
	 */
	public int killTimer = -99999;
	/**
	 * updateLoadSystem draws this from 0 to 59999 on every system load. update spawns one
	 * faction-1 fleet once the roster count passes 60000 and its timestamp passes this value plus
	 * 40000. It then sets the value to 999999999, so that spawn does not repeat before the next
	 * system load.
	 */
	public int nextSpawnTime = 0;
	
	//display strings
	public String discoveredMessage;
	/**
	 * updateLoadSystem shows strongInterferenceMessage when the nebula sprite's alpha is above
	 * 0.25, and this one otherwise.
	 */
	public String interferenceMessage;
	public String strongInterferenceMessage;
	
	/**
	 * playSoundScaled uses this as a throttle for SoundManager.alarm2. Each play sets it to 50,
	 * and update subtracts the frame time while it is positive. The starting -1 lets the first
	 * alarm play at once.
	 */
	public int fastForwardCooldown = -1;
	// Nebula tint of flagged systems (the clock's starTint is the usual one).
	public int altNebulaTint;
	/**
	 * Read from the "SettingZoomedOut" preference in onEnter and written back in onExit.
	 */
	public boolean zoomedOut = false;

	/**
	 * Replaced in onEnter by GameDatabase.loadCurrentState. Its units list holds the player's own
	 * FleetMember at index 0 and the escorts after it.
	 */
	public SaveState gameState;
	public RosterBuilder playerState;
	/**
	 * Created by loadShips and set to null by reset. update, updateArrows and the sound methods
	 * check or dereference it.
	 */
	public ShipEntity playerShip;
	public HudLayout timers;
	public Steering ambientEffects;
	public RadarMarkers overlayEffects;
	public StarfieldBackground clock;
	public StoryEvent notifications;
	public SurveyTask surveyPanel;
	public ResearchUpdater warningState;
	public SpawnManager spawner;
	public MissionManager eventDispatcher;
	public WaveSpawner eventState;
	public GameInputHandler controller;
	public LaunchRequest reinforcementTracker;
	public StoryMissionManager progressTracker;
	/**
	 * Set only when star systems cannot be loaded. update then hands the scene over to this dialog
	 * and does nothing else.
	 */
	public DebugMenuScreen errorDialog = null;
	// Set once the scene has been rebuilt from the save after the player's death.
	public boolean restarted = false;

	/**
	 * Builds the long-lived managers and links the ones that call back into the scene through
	 * their game or owner fields.
	 */
	public GalacticGameScene() {

		EntityManager gameObjectManager = new EntityManager();
		gameObjectManager.observers = new ArrayList();
		gameObjectManager.spawnListeners = new ArrayList();
		gameObjectManager.game = this;
		gameObjectManager.active = new ArrayList();
		gameObjectManager.pendingAdd = new ArrayList(31);
		gameObjectManager.ships = new ArrayList();
		gameObjectManager.missiles = new ArrayList();
		gameObjectManager.cargoPickups = new ArrayList();
		gameObjectManager.debris = new ArrayList();
		ShipCatalog.internString("GameObjectManager");
		this.objectManager = gameObjectManager;

		SpatialGrid spatialGrid = new SpatialGrid();
		// The cell array is one longer than cellCount (10101 against 10100), with 100 columns.
		// clearSystem and reset null every entry of the full array.
		spatialGrid.cells = new GridCell[10101];
		spatialGrid.shipList = new ArrayList();
		spatialGrid.targetList = new ArrayList();
		// Starts with collision skipping on. onEnter replaces it with the friendly-fire
		// preference.
		spatialGrid.skipCollision = true;
		spatialGrid.columns = 100;
		spatialGrid.cellCount = 10100;
		spatialGrid.neighborBuf = new int[9];
		this.particleSystem = spatialGrid;

		DebrisSystem particleManager = new DebrisSystem();
		particleManager.debris = new ArrayList();
		this.renderQueue = particleManager;

		EventGenerator saveDataTracker = new EventGenerator();
		saveDataTracker.eventType = 0;
		saveDataTracker.isActive = false;
		saveDataTracker.game = this;
		this.saveTracker = saveDataTracker;

		MissionManager storyEventTracker = new MissionManager();
		storyEventTracker.galacticGameScene = this;
		this.storyTracker = storyEventTracker;

		this.touchOverlay = new ArtifactDialog();

		PaymentUpdater paymentUpdater = new PaymentUpdater();
		// The payment cooldown starts at 240000 and lastTurn at -1. onEnter sets both again
		// because this updater is final and survives a restart.
		paymentUpdater.cooldown = 240000L;
		paymentUpdater.lastTurn = -1;
		paymentUpdater.game = this;
		this.paymentUpdater = paymentUpdater;

		AiManager agentCleanupTimer = new AiManager();
		agentCleanupTimer.active = new ArrayList();
		agentCleanupTimer.pending = new ArrayList();
		ShipCatalog.internString("AIManager");
		this.aiControllers = agentCleanupTimer;

		FleetFactory entityFactory = new FleetFactory();
		this.entityFactory = entityFactory;

		ShipCatalog.internString("GalacticGameState");

	}

	/**
	 * Rebuilds the scene from the current save slot. If no star systems load, it stops after
	 * setting errorDialog, which leaves gameState, playerShip and controller unset. update checks
	 * errorDialog first, so it never reaches them.
	 */
	@Override
	public void onEnter() {

		this.combatActive = false;
		this.spawnCooldown = 0;

		GameContext gameContext = GameController.resources;
		// Starts the screen weight at full. update raises it step by step only while it is below
		// 1.
		gameContext.gameState.weight = 1.0f;

		MissionManager storyEventTracker = new MissionManager();
		storyEventTracker.galacticGameScene = this;
		this.eventDispatcher = storyEventTracker;

		// A fresh roster for this session. Its factions, stagesById and currentStage are filled
		// further down and in updateLoadSystem.
		RosterBuilder civManager = new RosterBuilder();
		civManager.listC = new ArrayList();
		civManager.listE = new ArrayList();
		civManager.listD = new ArrayList();
		civManager.primaryCharacter = null;
		civManager.secondaryCharacter = null;
		civManager.pendingQueue = new LinkedList();
		civManager.scale = 0.0f;
		civManager.enabled = false;
		civManager.visible = false;
		civManager.active = false;
		civManager.paused = false;
		civManager.ready = false;
		civManager.locked = false;
		civManager.visible = false;
		civManager.index = 0;
		civManager.currentEvent = null;
		civManager.count = -1;
		civManager.timestamp = 0L;
		civManager.profile = null;
		civManager.settings = null;
		civManager.session = null;
		civManager.hasPending = false;
		// Defaults to true but is overwritten below by the "SettingFriendlyFire" preference.
		civManager.hasOverflow = true;
		civManager.dirty = false;
		this.playerState = civManager;

		StarfieldBackground gameClock = new StarfieldBackground();
		gameClock.particles = new ArrayList();
		gameClock.scrollX = 100;
		// updateLoadSystem colours the nebula layer with starTint for normal systems and with
		// altNebulaTint for flagged ones.
		gameClock.starTint = GameUtil.packRgb(72, 87, 0);
		this.altNebulaTint = GameUtil.packRgb(0, 74, 87);
		gameClock.starSpeed = 0;
		gameClock.respawnTimer = 0;
		this.clock = gameClock;

		HudLayout timerDisplay = new HudLayout();
		timerDisplay.visible = false;
		timerDisplay.selectedIndex = 9999;
		timerDisplay.elements = new ArrayList();
		this.timers = timerDisplay;

		this.progressTracker = new StoryMissionManager(this);

		this.ambientEffects = new Steering();

		RadarMarkers particleEffect = new RadarMarkers();
		particleEffect.fading = false;
		particleEffect.visibleFlag = false;
		particleEffect.active = false;
		particleEffect.markers = new HashMap();
		particleEffect.game = this;
		// The radar circle is centred on the screen and scaled to three quarters of half the
		// screen height. For a height of 1080 that gives 1080 / 2 * 0.75 = 405.
		float effectScale = gameContext.gameState.height / 2.0f * 0.75f * 1.0f;
		Sprite3 circleSprite = new Sprite3(false, gameContext.gameState.width / 2.0f - 0.5f, gameContext.gameState.height / 2.0f, effectScale, effectScale, 3750.0f, 3, 0.15f, true, true);
		particleEffect.camera = UiHelpers.bindSpriteTexture(gameContext.ui, R.drawable.circle500, circleSprite, 13);
		this.overlayEffects = particleEffect;

		SurveyTask surveyDisplay = new SurveyTask();
		surveyDisplay.timer = 0;
		surveyDisplay.markerHit = new boolean[8];
		surveyDisplay.hitCount = 0;
		surveyDisplay.game = this;
		surveyDisplay.markers = new SpriteNode[8];
		surveyDisplay.ringSprite = gameContext.ui.findSlot(R.drawable.survey_circle_arcs_empty);
		surveyDisplay.markerSprite = gameContext.ui.findSlot(R.drawable.survey_circle_arcs);
		// Eight survey markers, each turned 45 degrees further: 0, -45, ... -315. Together they
		// close the full circle.
		for (int i = 0; i < 8; i++){
			Sprite3 markerLayer = new Sprite3(true, 0.0f, 0.0f, 0.0f, 0.0f, 3900.0f, 1, 1.0f, true, false);
			markerLayer.alpha = 0.9f;
			markerLayer.rotation = i * -45;
			markerLayer.setTexture(surveyDisplay.ringSprite);
			surveyDisplay.markers[i] = markerLayer.getChild(6);
		}
		Sprite3 centerLayer = new Sprite3(false, 0.0f, 0.0f, 40.0f, 12.0f, 3900.0f, 1, 1.0f, true, false);
		centerLayer.alpha = 0.9f;
		surveyDisplay.centerPos = UiHelpers.bindSpriteTexture(gameContext.ui, R.drawable.black, centerLayer, 6);
		TextLabel surveyTextLabel = GameUtil.createLabelWithSize(0.0f, 0.0f, 999.0f, gameContext.activity.getString(R.string.ui_surveying).toUpperCase(), GameUtil.packRgb(105, 185, 20), gameContext.missions.mediumText);
		surveyTextLabel.centerHorizontally = true;
		surveyDisplay.centerIcon = surveyTextLabel.getOrCreateCache(15);
		// Each label table has six entries, indexed by a rating from 0 to 5. Some tables reuse the
		// survivability, land or soil strings for their levels. The arrays are static, so every
		// onEnter replaces them.
		SurveyTask.humanSurvivabilityLabels = new String[]{gameContext.activity.getString(R.string.ui_survey_survivability_none),
				gameContext.activity.getString(R.string.ui_survey_survivability_poor), gameContext.activity.getString(R.string.ui_survey_survivability_passable), 
				gameContext.activity.getString(R.string.ui_survey_survivability_good), gameContext.activity.getString(R.string.ui_survey_survivability_great), 
				gameContext.activity.getString(R.string.ui_survey_survivability_excellent)};
		SurveyTask.sizeLabels = new String[]{gameContext.activity.getString(R.string.ui_survey_survivability_none),
				gameContext.activity.getString(R.string.ui_survey_size_poor), gameContext.activity.getString(R.string.ui_survey_size_passable),
				gameContext.activity.getString(R.string.ui_survey_survivability_good), gameContext.activity.getString(R.string.ui_survey_survivability_great), 
				gameContext.activity.getString(R.string.ui_survey_survivability_excellent)};
		SurveyTask.developableLandLabels = new String[]{gameContext.activity.getString(R.string.ui_survey_land_none),
				gameContext.activity.getString(R.string.ui_survey_land_poor), gameContext.activity.getString(R.string.ui_survey_land_passable), 
				gameContext.activity.getString(R.string.ui_survey_land_good), gameContext.activity.getString(R.string.ui_survey_land_great), 
				gameContext.activity.getString(R.string.ui_survey_land_excellent)};
		SurveyTask.liquidWaterLabels = new String[]{gameContext.activity.getString(R.string.ui_survey_land_none),
				gameContext.activity.getString(R.string.ui_survey_land_poor), gameContext.activity.getString(R.string.ui_survey_land_passable), 
				gameContext.activity.getString(R.string.ui_survey_land_good), gameContext.activity.getString(R.string.ui_survey_land_great), 
				gameContext.activity.getString(R.string.ui_survey_land_excellent)};
		SurveyTask.soilPotentialLabels = new String[]{gameContext.activity.getString(R.string.ui_survey_land_none),
				gameContext.activity.getString(R.string.ui_survey_soil_poor), gameContext.activity.getString(R.string.ui_survey_soil_passable), 
				gameContext.activity.getString(R.string.ui_survey_soil_good), gameContext.activity.getString(R.string.ui_survey_soil_great), 
				gameContext.activity.getString(R.string.ui_survey_soil_excellent)};
		SurveyTask.naturalResourcesLabels = new String[]{gameContext.activity.getString(R.string.ui_survey_land_none),
				gameContext.activity.getString(R.string.ui_survey_soil_poor), gameContext.activity.getString(R.string.ui_survey_soil_passable), 
				gameContext.activity.getString(R.string.ui_survey_soil_good), gameContext.activity.getString(R.string.ui_survey_soil_great), 
				gameContext.activity.getString(R.string.ui_survey_soil_excellent)};
		this.surveyPanel = surveyDisplay;

		WaveSpawner skillSystem = new WaveSpawner();
		skillSystem.state = 0;
		skillSystem.activeCount = 0;
		skillSystem.spawnCooldown = 0;
		skillSystem.remainingSpawns = 0;
		skillSystem.spawnPoints = new ArrayList();
		skillSystem.playerTarget = this;
		this.eventState = skillSystem;

		ResearchUpdater researchUpdater = new ResearchUpdater();
		researchUpdater.changed = false;
		new ArrayList();
		researchUpdater.pending = new ArrayList();
		researchUpdater.game = this;
		this.warningState = researchUpdater;

		StoryEvent messageSystem = new StoryEvent(3);
		messageSystem.finished = true;
		messageSystem.timer = 1000;
		messageSystem.owner = this;
		this.notifications = messageSystem;

		SpawnManager ambientSpawner = new SpawnManager();
		ambientSpawner.entityMap = new HashMap();
		ambientSpawner.context = this;
		this.spawner = ambientSpawner;

		LaunchRequest scheduler = new LaunchRequest();
		scheduler.ready = false;
		scheduler.slots = new int[30];
		scheduler.counts = new int[30];
		scheduler.count = 0;
		scheduler.mission = this;
		this.reinforcementTracker = scheduler;

		// objectManager is final, so this clear drops entities left from an earlier session. The
		// entities alias below is the live ships list, not a copy.
		this.objectManager.clear();
		ArrayList entities = this.objectManager.ships;

		this.paymentUpdater.cooldown = 240000L;
		this.paymentUpdater.lastTurn = -1;

		// The base zoom comes from screen width. For example, 1920 is above 1600 and gives 1.5.
		// offset keeps this base so the zoom toggle below can scale from it.
		if(gameContext.gameState.width > 2000)
			gameContext.assets.spacing = 2.00f;
		else if(gameContext.gameState.width > 1600)
			gameContext.assets.spacing = 1.50f;
		else if(gameContext.gameState.width > 1200)
			gameContext.assets.spacing = 1.20f;
		else
			gameContext.assets.spacing = 1.00f;
		gameContext.assets.offset = gameContext.assets.spacing;

		this.discoveredMessage = gameContext.activity.getString(R.string.ui_hyperpaths_discovered);
		this.interferenceMessage = gameContext.activity.getString(R.string.ui_nebula_interference);
		this.strongInterferenceMessage = gameContext.activity.getString(R.string.ui_nebula_interference_strong);

		RosterBuilder dataLoader = this.playerState;
		Faction[] playerFactions = null;
		GameDatabase dbHandler = GameDatabase.getInstance();
		// Rows come back ordered by gameid. The rest of the class reads factions by array
		// position: 0 for the player's own ships and 1, 4, 5, 6, 10 and 11 elsewhere. Positions
		// therefore match game ids only if the stored ids run from 0 without gaps.
		dbHandler.db = dbHandler.getWritableDatabase();
		int slotNums = GameDatabase.saveGameSlot;
		Cursor cursor = dbHandler.db.query("Faction", null, "saveslotid=" + slotNums, null, null, null, "gameid ASC");
		playerFactions = new Faction[cursor.getCount()];
		int factionIndex = 0;
		while(cursor.moveToNext() == true){
			Faction faction = new Faction();
			faction.id = -1;
			faction.flags = "YYYYYYYYYYYYYYYYYYYY";
			faction.level = 0;
			faction.reputation = 0;
			faction.relation = 0;
			faction.locked = false;
			faction.standing = 0;
			playerFactions[factionIndex] = faction;

			// id is the game id too: callers compare it with game ids (2 F.E.R.) and missions save it as the index.
			playerFactions[factionIndex].id = cursor.getInt(cursor.getColumnIndex("gameid"));
			playerFactions[factionIndex].gameId = cursor.getInt(cursor.getColumnIndex("gameid"));
			Faction currentFaction = playerFactions[factionIndex];
			// The data column is cut by UiHelpers.parseSubstring around the first ';' and split on
			// '@'. It needs at least seven fields: name, flags, playable, description, color,
			// level and relation. An eighth field, when present, is the reputation. Fewer fields
			// or non-numeric numbers throw while parsing.
			String factionData = cursor.getString(cursor.getColumnIndex("data"));
			int separator = factionData.indexOf(';');
			String[] dataParts = UiHelpers.parseSubstring(1, separator, separator, 1, factionData).split("@");
			currentFaction.name = dataParts[0];
			currentFaction.flags = dataParts[1];
			currentFaction.playable = Boolean.parseBoolean(dataParts[2]);
			currentFaction.description = dataParts[3];
			currentFaction.color = Integer.parseInt(dataParts[4]);
			currentFaction.level = Integer.parseInt(dataParts[5]);
			currentFaction.relation = Integer.parseInt(dataParts[6]);
			if(dataParts.length > 7){ currentFaction.reputation = Integer.parseInt(dataParts[7]); }
			factionIndex++;
		}
		cursor.close();
		dataLoader.factions = playerFactions;
		
		RosterBuilder systemLoader = this.playerState;
		// An empty result is retried once. If it is still empty, the branch below builds the error
		// dialog, which shows the faction count, and onEnter returns early.
		SectorInfo[] systems = GameDatabase.getInstance().loadSolarSystems(systemLoader.factions);
		if(systems.length == 0){
			//retry once
			systems = GameDatabase.getInstance().loadSolarSystems(systemLoader.factions);
		}
		if(systems.length == 0){
			Faction[] fx = this.playerState.factions;
			int fs = 0;
			if(fx != null)
				fs = fx.length;
			String errorMsg = UiHelpers.concatInt(fs, "Could not load star systems from database (f:", ").\nPlease try again, or contact the developer");
			DebugMenuScreen dialog = new DebugMenuScreen();
			dialog.errorDetails = "";
			dialog.errorDetails = "Error: ".concat(errorMsg);
			dialog.entries = new ArrayList();
			this.errorDialog = dialog;
			return;
		}
		// Systems are keyed by their level value. The hyperpath links, getStage lookups and the
		// scatter below all treat that key as the system id.
		systemLoader.stagesById = new SparseArray();
		int startCount = 0;
		for(int i = 0; i < systems.length; i++){
			SectorInfo stage = systems[i];
			// startCount counts systems that already carry map markers. The random marker scatter
			// further down runs only when 40 or fewer do.
			if(stage.records.size() > 0) startCount++;
			systemLoader.stagesById.put(stage.level, stage);
			// Each system loads its planets, and each planet sorts the characters loaded for its
			// planetType. That costs one query per system and one per planet.
			stage.hulls = GameDatabase.getInstance().loadPlanets(stage.level);

			for(int j = 0; j < stage.hulls.length; j++)
				stage.hulls[j].sortShips(GameDatabase.getInstance().loadCharacters(stage.hulls[j].planetType, systemLoader.factions));

		}

		GameDatabase hyperpathDatabase = GameDatabase.getInstance();
		hyperpathDatabase.db = hyperpathDatabase.getWritableDatabase();
		slotNums = GameDatabase.saveGameSlot;
		cursor = hyperpathDatabase.db.query("Hyperpath", null, "saveslotid=" + slotNums, null, null, null, "system1gameid ASC");
		int pathCount = cursor.getCount();
		HyperpathRecord[] hyperpaths = new HyperpathRecord[pathCount];
		int pathIndex = 0;
		while(cursor.moveToNext() == true){
			HyperpathRecord hyperpath = new HyperpathRecord();
			hyperpath.id = -1;
			hyperpaths[pathIndex] = hyperpath;
			hyperpaths[pathIndex].id = cursor.getInt(cursor.getColumnIndex("id"));
			hyperpaths[pathIndex].firstSystem = cursor.getInt(cursor.getColumnIndex("system1gameid"));
			hyperpaths[pathIndex].secondSystem = cursor.getInt(cursor.getColumnIndex("system2gameid"));
			pathIndex++;
		}
		cursor.close();
		//hyperpaths link both systems to each other
		for(int i = 0; i < pathCount; i++){
			HyperpathRecord hyperpath2 = hyperpaths[i];
			SectorInfo dest = (SectorInfo)systemLoader.stagesById.get(hyperpath2.firstSystem);
			dest.entries.add(Integer.valueOf(hyperpath2.secondSystem));
			dest = (SectorInfo)systemLoader.stagesById.get(hyperpath2.secondSystem);
			dest.entries.add(Integer.valueOf(hyperpath2.firstSystem));
		}
		Random rand = GameUtil.random;
		// The scatter makes ten random draws. A draw is skipped for ids 34 or below, for ids 172,
		// 228 and 76, and for systems whose owner's gameId is not 1. The same system can be drawn
		// more than once, so fewer than ten systems may be marked.
		if(startCount <= 40){
			//scatter markers over up to ten random enemy systems
			for(int i = 0; i < 10; i++){
				int rIndex = rand.nextInt(systemLoader.stagesById.size());
				int rID = systemLoader.stagesById.keyAt(rIndex);
				SectorInfo currentStage = (SectorInfo)systemLoader.stagesById.get(rID);  
				if(currentStage == null) continue;
				if(currentStage.id <= 34 || currentStage.id == 172 || currentStage.id == 228 || currentStage.id == 76) continue;
				if(currentStage.stageRef.gameId != 1) continue;

				// The roll runs from 0 to 9. 0 and 1 make a large wave (20%), 2 to 5 a small wave
				// (40%), and 6 to 9 a debris field with ships (40%). extra.bit5 forces 0, which
				// means a large wave.
				int nebulaType = rand.nextInt(10);
				if(currentStage.extra.bit5)
					nebulaType = 0;
				MapMarker[] markers = null;
				// The marker group is centred somewhere in -1500 to 1499 on each axis.
				int mmX = rand.nextInt(3000) - 1500;
				int mmY = rand.nextInt(3000) - 1500;
				if(nebulaType < 2)
					markers = SpawnManager.createLargeWave(mmX, mmY);
				else if(nebulaType <= 5){ //add a nebula
					markers = SpawnManager.createSmallWave(mmX, mmY);
				}
				else{ //debris field with ships
					// Kind-2 marker data is read in updateLoadSystem, which splits it on '~' into
					// size, an unused field, tile frame, rotation and a one-time flag. The subtype
					// here, drawn from 1 to 3, is placed into that string.
					int subType = (new int[]{1, 2, 3})[rand.nextInt(3)];
					int xPos = UiHelpers.randomOffset(rand, 100, mmX, 50);
					int yPos = UiHelpers.randomOffset(rand, 100, mmY, 50);
					int rotation = rand.nextInt(360);
					String markerData = UiHelpers.concatInt(subType, "256~0~", "~0~1~-");
					MapMarker refineMarker = new MapMarker(2, xPos, yPos, rotation, markerData);
					int fleetType = rand.nextInt(10);
					// fleetType 0 to 3 (40%) gives an escorted trader beside two debris markers. 4
					// to 6 (30%) gives two ships and the debris marker. 7 to 9 (30%) gives a
					// convoy.
					if(fleetType < 4){
						int[] escortTypes = new int[] { ShipCatalog.fighterShip.id, ShipCatalog.type1Fighter.id,
								ShipCatalog.bomberShip.id, ShipCatalog.merlinShip.id, ShipCatalog.kingfisher.id,
								ShipCatalog.kingfisher.id, ShipCatalog.kingfisher.id, ShipCatalog.corvetteShip.id,
								ShipCatalog.type1Fighter.id, ShipCatalog.type1Fighter.id, ShipCatalog.type1Fighter.id,
								ShipCatalog.taCorvetteShip.id, ShipCatalog.bomberSpec.id, ShipCatalog.corvetteSpec.id,
								ShipCatalog.ferFrigate.id, ShipCatalog.ferFrigate.id, ShipCatalog.destroyerShip.id,
								ShipCatalog.destroyerShip.id };
						int debrisVariant = (new int[]{0, 1, 4, 5})[rand.nextInt(4)];
						int debrisX = UiHelpers.randomOffset(rand, 500, mmX, 250);
						int debrisY = UiHelpers.randomOffset(rand, 500, mmY, 250);
						int debrisRotation = rand.nextInt(360);
						String debrisData = UiHelpers.concatInt(debrisVariant, "256~0~", "~0~1~-");
						MapMarker debrisMarker = new MapMarker(2, debrisX, debrisY, debrisRotation, debrisData);
						// The 18-entry table repeats some ids, which weights the draw.
						// type1Fighter fills 4 of 18 slots and kingfisher 3.
						MapMarker escort1 = SpawnManager.createFromTemplate(escortTypes[rand.nextInt(18)]);
						escort1.x = UiHelpers.randomOffset(rand, 500, mmX, 250);
						// The first escort sits 100 to 199 above the centre and the second 100 to
						// 199 below it.
						escort1.y = rand.nextInt(100) + mmY + 100;
						MapMarker escort2 = SpawnManager.createFromTemplate(escortTypes[rand.nextInt(18)]);
						escort2.x = rand.nextInt(500) - 250 + mmX;
						escort2.y = mmY - (rand.nextInt(100) + 100);
						int[] traderTypes = new int[] { ShipCatalog.courier.id, ShipCatalog.pioneerShip.id,
								ShipCatalog.defaultShip.id, ShipCatalog.bulkFreighterShip.id, ShipCatalog.brabantShip.id,
								ShipCatalog.smallTanker.id, ShipCatalog.alternateShip.id, ShipCatalog.mustangShipSlot.id,
								ShipCatalog.conveyorShipTemplate.id, ShipCatalog.ventureShip.id, ShipCatalog.spareShipSlotC.id,
								ShipCatalog.dawnstarShip.id, ShipCatalog.raiderShip.id,
								ShipCatalog.courier.id, ShipCatalog.pioneerShip.id,
								ShipCatalog.defaultShip.id, ShipCatalog.bulkFreighterShip.id, ShipCatalog.brabantShip.id,
								ShipCatalog.smallTanker.id, ShipCatalog.alternateShip.id, ShipCatalog.mustangShipSlot.id,
								ShipCatalog.conveyorShipTemplate.id, ShipCatalog.ventureShip.id, ShipCatalog.spareShipSlotC.id,
								ShipCatalog.dawnstarShip.id, ShipCatalog.raiderShip.id,
								ShipCatalog.odysseyCache.id, ShipCatalog.cruiserShipType.id };
						// The first thirteen trader types appear twice in the 28-entry table. Each
						// of them is therefore twice as likely (2 in 28) as odysseyCache or
						// cruiserShipType (1 in 28).
						MapMarker trader = SpawnManager.createFromTemplate(traderTypes[rand.nextInt(28)]);
						trader.x = UiHelpers.randomOffset(rand, 200, mmX, 100);
						trader.y = UiHelpers.randomOffset(rand, 200, mmY, 100);
						markers = new MapMarker[] { escort1, escort2, trader, refineMarker, debrisMarker };
					}
					else if(fleetType < 7){ //two ships of given types
						int[] fleetTypes = new int[] { ShipCatalog.pioneerShip.id, ShipCatalog.prosperoShip.id,
								ShipCatalog.raiderShip.id, ShipCatalog.conveyorShipTemplate.id, ShipCatalog.conveyorShipTemplate.id,
								ShipCatalog.mustangShipSlot.id, ShipCatalog.defaultShip.id, ShipCatalog.defaultShip.id,
								ShipCatalog.bruiserShip.id, ShipCatalog.bruiserShip.id, ShipCatalog.frigateShip5.id,
								ShipCatalog.cargoShip.id, ShipCatalog.pirateShip.id };
						// Both ships come from the same 13-entry table, which lists conveyor,
						// default and bruiser twice.
						MapMarker fleetMarker1 = SpawnManager.createFromTemplate(fleetTypes[rand.nextInt(13)]);
						fleetMarker1.x = UiHelpers.randomOffset(rand, 500, mmX, 250);
						fleetMarker1.y = UiHelpers.randomOffset(rand, 500, mmY, 250);

						MapMarker fleetMarker2 = SpawnManager.createFromTemplate(fleetTypes[rand.nextInt(13)]);
						fleetMarker2.x = UiHelpers.randomOffset(rand, 500, mmX, 250);
						fleetMarker2.y = UiHelpers.randomOffset(rand, 500, mmY, 250);
			
						markers = new MapMarker[] { fleetMarker1, fleetMarker2, refineMarker };
					}
					else{ //convoys
						int[] tradeConvoy = null;
						boolean corvetteTradeship;
						// A coin flip picks the convoy's lead list. It also tells
						// createRandomEntity which kind of trade ship to make for the rest of the
						// convoy.
						if(rand.nextBoolean()){
							tradeConvoy = new int[]{ShipCatalog.alternateShip.id, ShipCatalog.conveyorShipTemplate.id, ShipCatalog.conveyorShipTemplate.id};
							corvetteTradeship = true;
						} else {
							tradeConvoy = new int[]{ShipCatalog.courier.id, ShipCatalog.brabantShip.id, ShipCatalog.bulkFreighterShip.id, 
									ShipCatalog.ventureShip.id, ShipCatalog.spareShipSlotC.id, ShipCatalog.courier.id, ShipCatalog.brabantShip.id, 
									ShipCatalog.bulkFreighterShip.id, ShipCatalog.ventureShip.id, ShipCatalog.spareShipSlotC.id, ShipCatalog.odysseyCache.id }; 
							corvetteTradeship = false;
						}
						MapMarker shipMarker1 = SpawnManager.createFromTemplate(tradeConvoy[rand.nextInt(tradeConvoy.length)]);
						shipMarker1.x = UiHelpers.randomOffset(rand, 500, mmX, 250);
						shipMarker1.y = UiHelpers.randomOffset(rand, 500, mmY, 250);
						// The convoy has 5 or 6 markers: the debris marker, the chosen lead ship,
						// and 3 or 4 random trade ships.
						int tMarkers = rand.nextInt(2) + 5;
						markers = new MapMarker[tMarkers];
						markers[0] = refineMarker;
						markers[1] = shipMarker1;
						for(int j = 2; j < tMarkers; j++){
							MapMarker tradeShip = SpawnManager.createRandomEntity(corvetteTradeship);
							Random random = GameUtil.random;
							tradeShip.x = UiHelpers.randomOffset(random, 500, mmX, 250);
							tradeShip.y = UiHelpers.randomOffset(random, 500, mmY, 250);
							markers[j] = tradeShip;
						}					
					}
				}
				// The markers join the system's records, so updateLoadSystem spawns them on entry.
				// Setting flagged at the end of the draw makes saveGame write the system back.
				for(int j = 0; j < markers.length; j++)
					currentStage.records.add(markers[j]);
				// One draw in three (a result of 1 out of 0 to 2) adds a second wave at a separate
				// random centre. A result of 1 makes it small; 0 or 2 make it large.
				if(rand.nextInt(3) == 1)
				{ 
					int nebulaX = rand.nextInt(3000) - 1500;
					int nebulaY = rand.nextInt(3000) - 1500;
					int extraType = rand.nextInt(3);
					MapMarker[] extraMarkers;
					if(extraType == 1)
						extraMarkers = SpawnManager.createSmallWave(nebulaX , nebulaY);
					else					
						extraMarkers = SpawnManager.createLargeWave(nebulaX , nebulaY);
					
					for(int j = 0; j < extraMarkers.length; j++)
						currentStage.records.add(extraMarkers[j]);
						
				}
				
				currentStage.flagged = true;
			}	
		}
		
		// Loading by this planet id expects at least one row, because [0] is read without a check.
		// Its ships are sorted from its characters and refuelling is enabled.
		systemLoader.primaryCharacter = GameDatabase.getInstance().loadPlanets(398751)[0];
		systemLoader.primaryCharacter.sortShips(GameDatabase.getInstance().loadCharacters(systemLoader.primaryCharacter.planetType, systemLoader.factions));
		systemLoader.primaryCharacter.hasRefuel = true;
		// The second planet is optional. When it is missing, applyStoryState registers the outpost
		// with LevelBuilder instead.
		Planet[] dynamicObjects = GameDatabase.getInstance().loadPlanets(654891);
		if(dynamicObjects.length > 0){
			systemLoader.secondaryCharacter = dynamicObjects[0];
			systemLoader.secondaryCharacter.sortShips(GameDatabase.getInstance().loadCharacters(systemLoader.secondaryCharacter.planetType, systemLoader.factions));
			systemLoader.secondaryCharacter.hasRefuel = true;
		}

		// The friendly-fire setting defaults to true. It is kept in hasOverflow and copied into
		// the spatial grid's skipCollision flag.
		this.playerState.hasOverflow = GameController.preferences.getBoolean("SettingFriendlyFire", true);
		this.particleSystem.skipCollision = this.playerState.hasOverflow;
		
		this.clock.initStarfield();
		this.timers.buildHud(this);
		
		// researchState.game is this scene. Every system of rank 3 is queued in pending, and
		// changed is set so the research updater sees work.
		ResearchUpdater researchState = this.warningState;
		GalacticGameScene scene = researchState.game;
		for (int i = 0; i < scene.playerState.stagesById.size(); i++) {
			int id = scene.playerState.stagesById.keyAt(i);
			SectorInfo stage = (SectorInfo) scene.playerState.stagesById.get(id);
			if(stage.rank == 3) {
				researchState.changed = true;
				researchState.pending.add(stage);
			}
		}
		
		this.gameState = GameDatabase.getInstance().loadCurrentState();
		
		EventGenerator saveDataTracker = this.saveTracker;
		GalacticGameScene levelState = saveDataTracker.game;
		// eventType holds the day at load; saveGame compares against it to decide whether
		// events count down.
		saveDataTracker.eventType = levelState.gameState.day;
		// The event list is emptied before reading, so running onEnter again does not duplicate
		// events.
		levelState.playerState.listC.clear();
		GameDatabase dbHandler2 = GameDatabase.getInstance();
		dbHandler2.db = dbHandler2.getWritableDatabase();
		int slotNums2 = GameDatabase.saveGameSlot;
		Cursor cursor2 = dbHandler2.db.query("Events", null, "saveslotid=" + slotNums2, null, null, null, "saveslotid ASC");
		int eventCount = cursor2.getCount();
		BaseRecord[] playerEvents = new BaseRecord[eventCount];
		int eventIndex = 0;
		while(cursor2.moveToNext() == true){
			BaseRecord event = null;
			// A type of 0 makes a ValueShiftModifier and 1 a BountyEvent; any other value gives a
			// plain BaseRecord. The hidden and playerrelated columns are true only for the exact
			// string "Y".
			int eventType = cursor2.getInt(cursor2.getColumnIndex("type"));
			if(eventType == 0)
				event = new ValueShiftModifier();
			else if(eventType == 1)
				event = new BountyEvent();
			else
				event = new BaseRecord();
			playerEvents[eventIndex] = event;
			playerEvents[eventIndex].id = cursor2.getInt(cursor2.getColumnIndex("id"));
			playerEvents[eventIndex].gameId = cursor2.getInt(cursor2.getColumnIndex("gameid"));
			playerEvents[eventIndex].systemId = cursor2.getInt(cursor2.getColumnIndex("systemid"));
			playerEvents[eventIndex].description = cursor2.getString(cursor2.getColumnIndex("description"));
			playerEvents[eventIndex].hidden = cursor2.getString(cursor2.getColumnIndex("hidden")).equals("Y") ? true : false;
			playerEvents[eventIndex].landings = cursor2.getInt(cursor2.getColumnIndex("landings"));
			playerEvents[eventIndex].playerRelated = cursor2.getString(cursor2.getColumnIndex("playerrelated")).equals("Y") ? true : false;
			playerEvents[eventIndex].loadData(cursor2.getString(cursor2.getColumnIndex("data")));
			eventIndex++;
		}
		cursor2.close();
		for(int i = 0; i < eventCount; i++)
			levelState.playerState.listC.add(playerEvents[i]);

		this.storyTracker.loadMissions();

		// The order is required. updateLoadSystem sets currentStage, which loadShips needs to find
		// the docked planet. loadShips creates playerShip, which spawnEscort reads in
		// refreshFleetLinks for the formation spacing and as each escort's leader.
		this.controller = new ShipFlightController(this);
		this.updateLoadSystem(false);
		this.loadShips(false);
		this.refreshFleetLinks();

		// entities is the objectManager.ships list itself, so this reads it as it stands after
		// the spawning above.
		for(int i = 0; i < entities.size(); i++)
			this.overlayEffects.addMarker((TimedEntity)entities.get(i));

		this.timers.statusLabel.frame = this.gameState.sessionStart;
		// the power panel starts locked; the saved psychic level (SaveState.bonus) unlocks its
		// powers again after a load.
		this.timers.powerPanel.setPhase(this.gameState.bonus);
		// the saved strikecraft orders (SaveState.rage) reach the player's bay on the first frame,
		// as after a tap on the order ring.
		this.timers.dockPanel.changed = true;

		//highlight the saved power bar phase
		int barPhase = this.gameState.barPhase;
		// The saved phase indexes slotSprites directly, so it must be a valid index. The old bar
		// goes back to tile previousPhase + 4 and the new bar takes tile barPhase. With selected 1
		// and a saved phase of 2, bar 1 gets tile 5 and bar 2 gets tile 2.
		SpriteNode[] bars = this.timers.weaponMount.slotSprites;
		int previousPhase = this.timers.weaponMount.selected;
		SpriteNode previousBar = bars[previousPhase];
		float[] previousUvs = new float[12];
		GameUtil.fillTileUvsRows(previousPhase + 4, 256, 64, previousUvs);
		previousBar.setTransform(previousUvs);
		this.timers.weaponMount.selected = barPhase;
		SpriteNode currentBar = bars[barPhase];
		float[] currentUvs = new float[12];
		GameUtil.fillTileUvsRows(barPhase, 256, 64, currentUvs);
		currentBar.setTransform(currentUvs);
		this.timers.weaponMount.confirmSprite.visible = false;
		SpriteNode indicator = this.timers.weaponMount.currentSprite;
		float[] indicatorUvs = new float[12];
		GameUtil.fillTileUvsRows(this.timers.weaponMount.selected, 256, 64, indicatorUvs);
		indicator.setTransform(indicatorUvs);

		TextLabel testLabel = new TextLabel();
		testLabel.visible = true;
		testLabel.colorTagActive = true;
		testLabel.positionX = 50.0f;
		testLabel.positionY = 50.0f;
		testLabel.scale = 24.0f;
		testLabel.scale = 24.0f;
		testLabel.scale = 400.0f;
		testLabel.setTexture(gameContext.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
		testLabel.getOrCreateCache(5);

		// a fresh save, with day 0 and no stored events, starts with two generated events.
		if(this.gameState.day == 0 && this.playerState.listC.size() == 0){
			// Each generateEvent call appends to listC, so the fresh save starts with two events
			// before the first saveGame.
			for(int i = 0; i < 2; i++){
				saveDataTracker.generateEvent();
			}
		}

		// a stored 1 restores the 1.6x speed. onExit writes the setting back from the
		// multiplier, so any value above 1 saves as 1.
		int speedUp = GameController.preferences.getInt("SettingSpeedUp", 0);
		SpeedController speedController = gameContext.clock;
		if(speedUp == 1){
			speedController.timeScale = 1.6f;
			// Tile 254 of the 16-pixel grid shows the sped-up icon and tile 255 the normal one.
			SpriteNode icon = this.timers.speedButton.sprite;
			float[] uvs = new float[12];
			GameUtil.fillTileUvsRows(254, 256, 16, uvs);
			icon.setTransform(uvs);
		}
		else {
			speedController.timeScale = 1.0f;
			SpriteNode icon = this.timers.speedButton.sprite;
			float[] uvs = new float[12];
			GameUtil.fillTileUvsRows(255, 256, 16, uvs);
			icon.setTransform(uvs);
		}

		// Zooming out scales the base spacing to 70%. A base of 1.5 becomes 1.05. Tiles 12 and 13
		// are the zoomed-out and normal icons.
		boolean isZoomedOut = GameController.preferences.getInt("SettingZoomedOut", 0) == 1;
		this.zoomedOut = isZoomedOut;
		ViewBounds pointerState = gameContext.assets;
		if(isZoomedOut){
			pointerState.spacing = pointerState.offset * 0.70f;
			SpriteNode icon = this.timers.zoomButton.sprite;
			float[] uvs = new float[12];
			GameUtil.fillTileUvsRows(12, 256, 64, uvs);
			icon.setTransform(uvs);
		}
		else {
			pointerState.spacing = pointerState.offset;
			SpriteNode icon = this.timers.zoomButton.sprite;
			float[] uvs = new float[12];
			GameUtil.fillTileUvsRows(13, 256, 64, uvs);
			icon.setTransform(uvs);
		}
		
		// Runs last because it reads the systems, planets, factions and missions loaded above, and
		// may change them before the first frame.
		this.applyStoryState();
	
	}

	@Override
	public void onLeave() {
		
	}

	@Override
	public void onReturn() {
		//empty
	}

	/**
	 * Saves the speed and zoom settings. Any time scale above 1 is stored as 1. The clock is
	 * unpaused because update pauses it while the overlay is open.
	 */
	@Override
	public void onExit() {
		
		SharedPreferences.Editor prefsEditor = GameController.preferences.edit();
		GameContext gameContext = GameController.resources;
		prefsEditor.putInt("SettingSpeedUp", gameContext.clock.timeScale > 1.0f ? 1 : 0);
		prefsEditor.putInt("SettingZoomedOut", this.zoomedOut ? 1 : 0);
		prefsEditor.apply();
		gameContext.clock.paused = false;
		
	}
	
	/**
	 * The artifact overlay gets the touch first and keeps it only when its handler returns true.
	 * Otherwise the flight controller gets it. A null controller, as after a failed load, gives
	 * false.
	 */
	@Override
	public boolean onTouch(MotionEvent event, float x, float y) {
		
		ArtifactDialog touchOverlay = this.touchOverlay;
		if(touchOverlay.active){
			
			boolean overlayResult = touchOverlay.onTouch(event, x, y);
			if(overlayResult == true){
				return true;
			}
			
		}
		
		GameInputHandler targetController = this.controller;
		if(targetController == null)
			return false;
		else
			return targetController.onTouch(event, x, y);
		
	}

	/**
	 * Frame order: error check, sound throttle, starfield, HUD, kill timer, overlay, controller
	 * and AI, entities and effects, then spawning. The overlay blocks the controller, AI, ambient
	 * effects, waves, notifications and all spawning, but entities, debris, radar and survey keep
	 * ticking.
	 */
	@Override
	public void update(long deltaTime) {
		
		GameContext gameContext = GameController.resources;
		if(errorDialog != null){ gameContext.saveData.replaceState(errorDialog); return; }
		// Counts the alarm throttle down by the frame time, and only while it is positive, so the
		// -1 start stays put.
		int cd = this.fastForwardCooldown; if(cd > 0) this.fastForwardCooldown = (int)(cd - deltaTime);
		this.clock.onTime(deltaTime);
		ArtifactDialog touchOverlay = this.touchOverlay;
		boolean randomSpawn = false;
		// HUD and kill timer run only while the player ship exists and is active.
		if(this.playerShip != null && this.playerShip.active == true){
			HudLayout hud = this.timers;
			boolean combat = this.combatActive;
			ArrayList hudElements = hud.elements;
			// visible is the cinematic mode (jump, collapse): only the edge markers and the
			// messages run. HudLayout keeps its widgets in elements; at selectedIndex 9999 (always)
			// update runs that list, the weapon selector and the dock panel. During autopilot
			// (combatActive) the cancel button and its label run instead.
			if(hud.visible){
				hud.rightMarker.onTime(deltaTime);
				hud.leftMarker.onTime(deltaTime);
				hud.messages.onTime(deltaTime);
			}
			else{
				if(!combat){
					hud.autopilotLabel.visible = false;
					for(int i = 0; i < hudElements.size(); i++)
						((TimeListener)hudElements.get(i)).onTime(deltaTime);
					hud.weaponMount.onTime(deltaTime);
					hud.dockPanel.onTime(deltaTime);
					// the psionic power panel (PsyHud) charges and draws itself here; HudLayout keeps
					// it out of elements, and no other code ticks it.
					hud.powerPanel.onTime(deltaTime);
					hud.statusLabel.onTime(deltaTime);
				}
				else{
					hud.autopilotLabel.visible = true;
					hud.autopilotLabel.onTime(deltaTime);
					hud.autopilotButton.onTime(deltaTime);
					hud.rightMarker.onTime(deltaTime);
					hud.leftMarker.onTime(deltaTime);
					hud.messages.onTime(deltaTime);
				}
				//shrink the pulse glow until it disappears
				if(!gameContext.clock.paused){
					SpriteNode glow = hud.targetMarker;
					if(glow.visible){
						// The glow shrinks by 8% per unpaused frame and hides below 32. From 64
						// that takes 9 frames, since 64 * 0.92^8 is about 33.
						float glowScale = glow.scale *= 0.92f;
						glow.scaleY *= 0.92f;
						if(glowScale < 32.0f)
							glow.visible = false;
					}
				}
			}
			// The timer must be positive to tick. The dialog fires on the frame the countdown
			// first reaches 0 or less, after which the timer stays non-positive and idle.
			if(this.killTimer > 0){
				this.killTimer = (int)(this.killTimer - deltaTime);
				if(this.killTimer <= 0){
					this.gameState.flags.add("story-kalokill");
					this.gameState.hasStory = true;
					DialogMessage[] killDialog = new DialogMessage[1];
					killDialog[0] = new DialogMessage();
					killDialog[0].title = gameContext.activity.getString(R.string.ui_kalo_kill_title);
					killDialog[0].text = gameContext.activity.getString(R.string.ui_kalo_kill_description);
					killDialog[0].kind = 2;
					
					touchOverlay.show(killDialog, null);
					
				}
			}
		}

		touchOverlay.onTime(deltaTime);
		SpeedController speedController = gameContext.clock;
		boolean overlayActive = touchOverlay.active;
		// The game clock is paused for exactly as long as the overlay is active.
		speedController.paused = overlayActive;

		if(overlayActive == false){
			
			this.controller.update(deltaTime);

			// The skip flag is checked only after the controller has run, so the controller still
			// sees this frame.
			if(this.skipUpdate == true){
				skipUpdate = false;
				return;
			}

			AiManager agentManager = this.aiControllers;
			ArrayList activeAgents = (ArrayList)agentManager.active;
			ArrayList pendingAgents = (ArrayList)agentManager.pending;
			int pendingCount = pendingAgents.size();
			// Agents queued last frame join the active list before the loop. Agents queued while
			// this loop runs wait for the next frame. Walking backwards lets finished agents be
			// removed by index without skipping a neighbour.
			if(pendingCount > 0){
				for(int i = 0; i < pendingCount; i++)
					activeAgents.add((AiController)pendingAgents.get(i));
				pendingAgents.clear();
			}
			for(int i = activeAgents.size() - 1; i >= 0; i--){
				AiController agent = (AiController)activeAgents.get(i);
				agent.update(deltaTime);
				if(agent.done)
					activeAgents.remove(i);
			}
			
		}

		// Entities, debris, radar markers and the survey panel tick every frame, overlay or not.
		EntityManager gameObjectManager2 = this.objectManager;
		gameObjectManager2.onTime(deltaTime);
		ArrayList entities = gameObjectManager2.ships;
		
		DebrisSystem particleManager = this.renderQueue;
		particleManager.onTime(deltaTime);
		this.overlayEffects.onTime(deltaTime);
		this.surveyPanel.onTime(deltaTime);

		if(overlayActive == false){	
			
			this.ambientEffects.onTime(deltaTime);
			this.eventState.onTime(deltaTime);
			this.notifications.onTime(deltaTime);
			
			ScreenSize screenSize = gameContext.gameState;
			// The weight grows by a quarter of the clock's frameTime per frame and stops at 1.
			// From 0.5 with a frameTime of 0.016, one frame gives 0.504.
			if(screenSize.weight < 1.0f){
				screenSize.weight = (float)(gameContext.clock.frameTime * 0.25 + screenSize.weight);
				if(screenSize.weight > 1.0f)
					screenSize.weight = 1.0f;
			}

			RosterBuilder dataLoader = this.playerState;
			// a countdown (first commit timer) that nothing in the tree starts; not the time in the system
			if(dataLoader.index > 0)
				dataLoader.index = (int)(dataLoader.index - deltaTime);
			
			FleetFactory spawner = this.entityFactory;
			// ambushes need a system that is not active, faction 5 unlocked, a live player ship
			// and gameState.tutorialStep of at least 9999.
			if(dataLoader.active == false && dataLoader.factions[5].locked == false){
				
				ShipEntity playerShip = this.playerShip;
				if(playerShip != null && playerShip.active == true && this.gameState.tutorialStep >= 9999)
				{

					// The cooldown only counts down from 0 or above. Once it expires it is
					// restarted at 30000 to 89999 before the ambush roll, so the next try waits
					// that long whether or not anything spawns.
					if(this.spawnCooldown >= 0){

						this.spawnCooldown = (int)(this.spawnCooldown - deltaTime);
						if(this.spawnCooldown <= 0){
							
							this.spawnCooldown = GameUtil.random.nextInt(60000) + 30000;
							
							int[] spawnIds = new int[]{0, 12, 24};
							
							SaveState gameData = this.gameState; 
							float availableFunds = 0;
							for(int i = 0; i < gameData.items.size(); i++){
								CargoEntry entry = (CargoEntry)gameData.items.get(i);
								ShopItem item = entry.commodity;
								if(item.category != 0) continue;
								
								int itemIndex = item.id - ShipCatalog.commodities[0].id;
								// each commodity (category 0) adds 2^index / 2 per unit,
								// where index is its id offset from FIRST_COMMODITY. Indices 0 and
								// 5 add nothing. Index 3 with 4 units adds 8 / 2 * 4 = 16. An
								// index of 31 or more wraps the int shift.
								if(itemIndex != 5 && itemIndex != 0)
									availableFunds = (1 << itemIndex) / 2.0f * entry.amount + availableFunds;
							}
							
							// roster.scale keeps the uncapped cargo value. Below it serves as a
							// percent chance, capped at 30, that the ambush targets the player.
							// The density itself uses the value capped at 40.
							RosterBuilder civManager = this.playerState;
							civManager.scale = availableFunds;
							if(availableFunds > 40)
								availableFunds = 40.0f;
							SaveState gameData2 = this.gameState; 
							// every 100 day lowers the density by one, by 35 at most.
							int threatLevel = gameData2.day / 100;
							int hp2 = threatLevel > 35 ? 35 : threatLevel;
							// a cargo value of 40 with day 1200 gives 40 - 12 + 13 = 41.
							float entityDensity = availableFunds - hp2 + 13;

							//systems with garrisons or without encounters get no ambush
							spawnCheck: {
								// obj chooses the larger ambush: faction 10 with spawn range 500
								// instead of faction 5 with 250.
								boolean obj;
								SectorInfo stagesByID = civManager.currentStage;
								// Systems with extra.bit1 set, or with an id of 34 or below, skip
								// the garrison and id tests and go straight to the modifiers with
								// obj false. Any planet with a military level above 0 ends the
								// check with no ambush.
								if(stagesByID.extra.bit1 != true && stagesByID.id > 34){
									for(int i = 0; i < civManager.currentStage.hulls.length; i++){
										if(civManager.currentStage.hulls[i].militaryLevel > 0)
											break spawnCheck;
									}
									int sid = civManager.currentStage.id;
									// the listed systems force the density, ignoring cargo and
									// day. They also set obj, which picks faction 10 with spawn
									// range 500 instead of faction 5 with 250.
									if(sid >= 53 && sid <= 57 || sid == 75 || sid == 76 || sid >= 108 && sid <= 110
											|| sid >= 116 && sid <= 134 || sid >= 139 && sid <= 169 || sid == 178 || sid == 179
											|| sid >= 186 && sid <= 206 || sid >= 231 && sid <= 243 || sid >= 247 && sid <= 262)
									{
										if(sid != 150 && sid != 144 && sid != 151 || civManager.currentStage.stageRef.gameId == 0)
											entityDensity = 5.0f;
										else
											entityDensity = 25.0f;
										obj = true;
									}
									else
										obj = false;
									
									// Outside the forced list, ids 35 to 48 always pass. Ids above
									// 48 pass only when they appear in this exception list; all
									// others get no ambush.
									if(obj == false && sid > 48 && sid != 53 && sid != 112 && sid != 114 && sid != 115
											&& sid != 135 && sid != 136 && sid != 170 && (sid < 181 || sid > 185) && sid != 208 && sid != 209
											&& sid != 213 && sid != 214 && sid != 215 && sid != 223 && sid != 224 && sid != 225 && sid != 226
											&& sid != 229 && sid != 230 && sid != 245 && sid != 137 && sid != 138)
										break spawnCheck;
								}
								else
									obj = false;
								
								// The modifiers are +24 for extra.bit1, -10 in system 29, and -15
								// in systems 0, 12 and 24. A density of 41 in system 12 drops to
								// 26.
								if(civManager.currentStage.extra.bit1 == true)
									entityDensity += 24;
								if(civManager.currentStage.id == 29)
									entityDensity -= 10;
								for(int j= 0; j < spawnIds.length; j++)
									if(spawnIds[j] == civManager.currentStage.id){
										entityDensity += -15; break; }
								
								// The ambush spawns when a roll from 0 to 99 is below the density.
								// A density of 26 gives 26%. A density of 0 or less never spawns,
								// and 100 or more always does.
								if(GameUtil.random.nextInt(100) < entityDensity){
									Random random;
									int shipSpawnX;
									int shipSpawnY;
									
									// Rejection sampling: draw points in the ±5000 square until
									// one lies outside the 3000-unit circle (9000000 is 3000
									// squared).
									do {
										random = GameUtil.random;
										shipSpawnX = random.nextInt(10000) - 5000;
										shipSpawnY = random.nextInt(10000) - 5000;
									}
									while(shipSpawnY*shipSpawnY + shipSpawnX*shipSpawnX <= 9000000);
									Faction faction = civManager.factions[obj ? 10 : 5];
									int spawnRange = obj ? 500 : 250;
									ShipEntity fleetSpawnerShip = FleetFactory.createEncounterFleet(faction, this, shipSpawnX, shipSpawnY, true, spawnRange);
									float fleetScale = civManager.scale;
									if(fleetScale > 30.0f) fleetScale = 30.0f;
									// With a cargo value of 12, a roll from 0 to 99 below 12 (a
									// 12% chance) makes the new fleet target the player.
									if(random.nextInt(100) < fleetScale)
										fleetSpawnerShip.targeting.setTarget(this.playerShip);

									// Only an interdictor fleet sets roster.enabled and gets a
									// glow marker with an InterdictionTimer.
									if(fleetSpawnerShip.shipType == ShipCatalog.voidInterdictorRef){
										civManager.enabled = true;
										Sprite3 armadaMarkerSprite = new Sprite3(false, -99999.0f, -9999.0f, 128.0f, 128.0f, -4700.0f, 3, 0.3f, true, false);
										SpriteNode armadaLayer = UiHelpers.bindSpriteTexture(gameContext.ui, R.drawable.interdiction_glow, armadaMarkerSprite, 14);
										InterdictionTimer interdictionTimer = new InterdictionTimer(this, this, armadaLayer, fleetSpawnerShip);
										this.interdictions.add(interdictionTimer);
									}
								}
							}
						}

					}
				}
			}
			
			// Runs every unpaused, non-overlay frame, after the ambush logic.
			this.paymentUpdater.onTime(deltaTime);

			// Random encounters are checked on about 2% of frames (a draw above 0.98), and only
			// while the wave spawner's state is 0.
			if(GameUtil.random.nextDouble() > 0.98 && this.eventState.state == 0){
				RosterBuilder civManager = this.playerState;
				SectorInfo stage = civManager.currentStage;
				if(stage.visited == true && stage.id != 264)
				{
					// Counts active, aggressive ships that are not escorts; spawnEscort marks
					// escorts with isPlayerTarget.
					int enemiesInMap = 0;
					for(int i = 0; i < entities.size(); i++)
					{
						ShipEntity entity = (ShipEntity)entities.get(i);
						if(entity.active && !entity.isPlayerTarget && entity.aggressive)
							enemiesInMap++;
					}
					
					SectorInfo civManager2 = this.playerState.currentStage;
					// Systems with asteroids (size above 0) and rank 0 or 1 take this branch.
					// Others use the sparse branch below.
					if(civManager2.size > 0 && civManager2.rank <= 1)
					{
						StarfieldBackground gameClock2 = this.clock;
						// Once respawnTimer passes 3000 (or 2000 without extra.bit0), it is reset.
						// randomSpawn is then set with a 5% chance with bit0 and 25% without.
						if(gameClock2.respawnTimer > (civManager2.extra.bit0 ? 3000 : 2000))
						{
							gameClock2.respawnTimer = 0;
							if(GameUtil.random.nextDouble() > ((this.playerState.currentStage.extra.bit0) ? 0.95 : 0.75))
								randomSpawn = true;
						}
						SectorInfo current = this.playerState.currentStage;
						if(current.extra.bit4 == false && current.rank == 0
								|| randomSpawn){
							int enemiesInDanger = current.size;
							Random random = GameUtil.random;
							// A fleet is added when fewer enemies are present than a random
							// threshold of size - size/2 + (0 to size-1). For size 6 the threshold
							// runs from 3 to 8.
							if(enemiesInMap < random.nextInt(enemiesInDanger) - this.playerState.currentStage.size / 2 + enemiesInDanger)
								this.spawnEncounters(1, true, random.nextInt(350) + 250); 	
						}
					
						RosterBuilder civManager3 = this.playerState;
						if(civManager3.count > 60000 && civManager3.timestamp > this.nextSpawnTime + 40000){
							float shipSpawnX;
							float shipSpawnY;
							float spawnRawDistSquared;
					
							// The faction-1 fleet spawns in the ring between 3000 and 4000 from
							// the origin (9E06 and 1.6E07 are the squared radii).
							do {
								Random random4 = GameUtil.random;
								shipSpawnX = random4.nextInt(10000) - 5000;
								shipSpawnY = random4.nextInt(10000) - 5000;
								spawnRawDistSquared = shipSpawnY * shipSpawnY + shipSpawnX * shipSpawnX;
							}
							while(!(spawnRawDistSquared > 9E06F) || !(spawnRawDistSquared < 1.6E07F));
							Faction faction = this.playerState.factions[1];
							FleetFactory.createEncounterFleet(faction, this, shipSpawnX, shipSpawnY, true, 500);
							this.nextSpawnTime = 999999999;
							return;
						}
					}
					else
					{
						// The sparse branch only acts when no enemies are present. Each time
						// respawnTimer passes 30000 it is reset, and a draw of 0 to 3 out of 200
						// (2%) spawns one encounter.
						if(enemiesInMap == 0)
						{
							StarfieldBackground gameClock2 = this.clock;
							if(gameClock2.respawnTimer > 30000)
							{
								gameClock2.respawnTimer = 0;
								Random random = GameUtil.random;
								if(random.nextInt(200) <= 3)
									this.spawnEncounters(1, true, random.nextInt(350) + 250); 		
							}
						}
					
						RosterBuilder civManager4 = this.playerState;
						if(civManager4.count > 60000 && civManager4.timestamp > this.nextSpawnTime + 40000){
							float shipSpawnX;
							float shipSpawnY;
							float spawnRawDistSquared;
						
							do {
								Random random2 = GameUtil.random;
								shipSpawnX = random2.nextInt(10000) - 5000;
								shipSpawnY = random2.nextInt(10000) - 5000;
								spawnRawDistSquared = shipSpawnY * shipSpawnY + shipSpawnX * shipSpawnX;
							}
							while(!(spawnRawDistSquared > 9E06F) || !(spawnRawDistSquared < 1.6E07F));
							Faction faction = this.playerState.factions[1];
							FleetFactory.createEncounterFleet(faction, this, shipSpawnX, shipSpawnY, true, 500);
							this.nextSpawnTime = 999999999;
							return;
						}
					}
			
				}				
			}
			
		}
		
	}

	//puts a ship on the radar and lets every other ship react to it
	public void selectShip(ShipEntity ship){
		// every entry of objectManager.ships is cast to ShipEntity, so that list may hold only
		// ships.
		if(ship != this.playerShip)
			this.overlayEffects.addMarker(ship);
		// The player ship gets no radar marker. Each ship other than the given one updates its
		// targeting with it; the false flag is passed through unchanged.
		for(int i = 0; i < this.objectManager.ships.size(); i++){
			ShipEntity entity = (ShipEntity)this.objectManager.ships.get(i);
			if(entity != ship)
				entity.targeting.updateTarget(ship, false);
		}
	}
	
	/**
	 * Empties the system but keeps the player, who is added back right after the clear. Grid
	 * cells, target lists, radar markers and the player's targets are dropped too.
	 */
	public void clearSystem(){
		this.objectManager.clear();
		this.objectManager.add(this.playerShip);
		this.aiControllers.active.clear();
		this.aiControllers.pending.clear();
		for(int i = 0; i < this.particleSystem.cells.length; i++)
			this.particleSystem.cells[i] = null;
		this.particleSystem.targetList.clear();
		this.particleSystem.shipList.clear();
		this.overlayEffects.markers.clear();
		this.overlayEffects.active = false;
		if(this.playerShip != null){
			this.playerShip.targeting.targets.clear();
			this.playerShip.targeting.target = null;
		}
	}
	
	//rotates each escort's formation offset by its leader's heading and places it around (x, y)
	public void moveEscorts(float x, float y){
		
		// Only runs with a current stage whose id is not 264, and with a gameState that has units.
		if(this.playerState != null && this.playerState.currentStage != null && this.playerState.currentStage.id != 264){}
		else return;
		
		if(this.gameState == null || this.gameState.units == null) return;
		else
		for(int j = 1; j >= 0; j--){
			
		// The first pass covers units from index 1, which skips the player's own entry at 0. The
		// second pass covers pending from index 0. The start index equals j, which gives both
		// starts.
		ArrayList ships = j == 1 ? this.gameState.units : this.gameState.pending;
		if(ships == null) continue;
		
		for(int i = j; i < ships.size(); i++){
			
			FleetMember fleet = (FleetMember)ships.get(i);
			if(fleet == null) continue;
			ShipEntity ship = fleet.owner;
			if(ship == null || ship.active ==false) continue;
			if(ship.body == null) continue;
			// The leader's heading is in degrees and becomes radians (pi/180). The formation
			// offset is then turned by the standard rotation. Offset (100, 0) with a leader at 90
			// degrees becomes (0, 100).
			double leaderRotation = ship.target.body.rotation * 0.017453292f;
			float ang1 = (float)((Math.cos(leaderRotation) * ship.bankAngle) - (Math.sin(leaderRotation) * ship.pitchAngle));
			float ang2 = (float)((Math.cos(leaderRotation) * ship.pitchAngle) + (Math.sin(leaderRotation) * ship.bankAngle));
			
			// The turned offset replaces the stored one, so a later call turns it again from this
			// new value.
			ship.bankAngle = ang1;
			ship.pitchAngle = ang2;
			
			ship.body.positionX = x + ang1;
			ship.body.positionY = y + ang2;
			ship.movement.prevX = x + ang1;
			ship.movement.prevY = y + ang2;
			ship.movement.speed = 0.0f;
			Faction bTmp2 = this.playerState.factions[0];
			// Escorts spawn with range 600 in levels 172 and 228, and 400 elsewhere.
			int spawnRangeX = this.gameState.level != 172 && this.gameState.level != 228 ? 400 : 600;
			FleetFactory.spawnShip(ship, bTmp2, this, x + ang1, y + ang2, true, spawnRangeX, true);
						
		}
		
		}
		
	}
	
	public void refreshFleetLinks(){
		
		// The matching planet's defenseRating and industryRating serve as x and y. When no planet
		// matches gameState.area, the formation centres on (0, 0).
		float defenseRating = 0;
		float industryRating = 0;
		//position of the planet the player is docked at
		for(int i = 0; i < this.playerState.currentStage.hulls.length; i++){
			Planet hull = this.playerState.currentStage.hulls[i];
			if(hull.planetType == this.gameState.area){
				defenseRating = hull.defenseRating;
				industryRating = hull.industryRating;					
				break;
			}
		}
		
		// Escort indices run on from the units into pending. With three units and two pending
		// ships, spawnEscort gets 1 and 2, then 3 and 4. Indices 1 to 9 take formation slots; the
		// rest are placed at random.
		for(int i = 1; i < this.gameState.units.size(); i++)
			this.spawnEscort((FleetMember)this.gameState.units.get(i), defenseRating, industryRating, i);
		for(int i = 0; i < this.gameState.pending.size(); i++)
			this.spawnEscort((FleetMember)this.gameState.pending.get(i), defenseRating, industryRating, i + this.gameState.units.size());
	
	}
	
	/**
	 * With keepMissiles set, ships aiming at the old player ship are remembered and pointed at the
	 * new one once it exists.
	 */
	public void loadShips(boolean keepMissiles){
		
		ArrayList missileShips = new ArrayList();
		if(keepMissiles == true)
			for(int i = 0; i < this.objectManager.ships.size(); i++){
				ShipEntity missile = (ShipEntity)objectManager.ships.get(i);
				if(missile.target == this.playerShip)
					missileShips.add(missile);
			}
		
		float defenseRating = 0;
		float industryRating = 0;
		//position of the planet the player is docked at
		for(int i = 0; i < this.playerState.currentStage.hulls.length; i++){
			Planet hull = this.playerState.currentStage.hulls[i];
			if(hull.planetType == this.gameState.area){
				defenseRating = hull.defenseRating;
				industryRating = hull.industryRating;					
				break;
			}
		}
		
		// units[0] is the player's own FleetMember. For the shipSlotC type, its equipment is reset
		// to that type's first configuration.
		FleetMember playerStat = (FleetMember)this.gameState.units.get(0);
		if(playerStat.typeIndex == ShipCatalog.shipSlotC.id)
			playerStat.equipmentIds = ShipCatalog.shipSlotC.configurations[0].positions;
		this.playerShip = new ShipEntity(playerStat, this);
		// The player starts at the docked planet's stored coordinates, or at (0, 0) when none
		// matched.
		this.playerShip.body.positionX = defenseRating;
		this.playerShip.body.positionY = industryRating;
		this.playerShip.movement.prevX = defenseRating;
		this.playerShip.movement.prevY = industryRating;
		this.playerShip.faction = this.playerState.factions[0];
		this.objectManager.add(this.playerShip);
		
		for(int i = 0; i < missileShips.size(); i++)
			((ShipEntity)missileShips.get(i)).target = this.playerShip;
		//repairs the player ship
		Shield shipStats = this.playerShip.stats;
		shipStats.shieldEnergy = shipStats.maxShield;
		shipStats.hull = shipStats.maxHull;
		// applyStatus runs after shield and hull are filled and before cargo stats are applied.
		this.playerShip.applyStatus(true);
		//fill cargo 
		ShipCatalog.fillStats(this.gameState.items, this.playerShip);
		this.selectShip(this.playerShip);
		
	}

	public ShipEntity spawnEscort(FleetMember playerStat, float defenseRating, float industryRating, int index){

		//formation position factors
		float[] f1 = new float[] { 0.0f, 1.0f, -1.0f, 0.5f, -0.5f, 2.0f, -2.0f, 1.5f, -1.5f, 0.0f };
		// The f1 and f2 tables give x and y factors for formation slots 1 to 9. Slots 1 and 2 sit
		// beside the leader, 3 and 4 half a step aside and one row back, and slot 9 sits two rows
		// straight behind.
		float[] f2 = new float[] { 0.0f, 0.0f, 0.0f, -1.0f, -1.0f, 0.0f, 0.0f, -1.0f, -1.0f, -2.0f };
		Random r = GameUtil.random;

		float x = 0;
		float y = 0;
		
		// Spacing is 10 to 49 plus 1.3 times the summed sizes divided by 1.6. Leader and escort
		// both 40 wide give 104 / 1.6 = 65, so x spacing runs from 75 to 114.
		float drp = r.nextInt(40) + 10;
		float drp2 = r.nextInt(40) + 10;
		SceneSettings typeObj = ShipCatalog.shipTypes[playerStat.typeIndex];
		SceneSettings typeObj2 = this.playerShip.shipType;
		float ndrp3 = typeObj2.width * 1.3f;
		float ndrp4 = typeObj.width * 1.3f;
		drp += (ndrp4 + ndrp3) / 1.60f;
		float ndrp5 = typeObj2.height * 1.3f;
		float ndrp6 = typeObj.height * 1.3f;
		drp2 += (ndrp6 + ndrp5) / 1.60f;

		//formation for the first escorts
		if(index < 10 && index >= 1){
			x = drp * f1[index];
			y = drp2 * f2[index];
		}
		else
		{
			//the rest are placed randomly
			x = r.nextInt(250) - 125;
			y = r.nextInt(250) - 125;
		}

		// a member flies as one ship: the one spawned for it before leaves the scene.
		if(playerStat.owner != null){
			playerStat.owner.enabled = true;
			playerStat.owner.body.visible = false;
		}
		ShipEntity ship = new ShipEntity(playerStat, this);
		// isPlayerTarget keeps escorts out of update's enemy count. target is the leader whose
		// heading moveEscorts reads.
		ship.isPlayerTarget = true;
		ship.target = this.playerShip;
		
		//offset to the leader, used for moving the formation
		ship.bankAngle = x;
		ship.pitchAngle = y;
		Faction bTmp = this.playerState.factions[0];
		FleetFactory.spawnShip(ship, bTmp, this, defenseRating + x, industryRating + y, false, 0, true);
		// Only escorts whose ship category is above 2 get their session's AI switched on.
		if(ship.shipType.category > 2)
			ship.ownerSession.ship.ai.active = true;
				
		return ship;
		
	}
	
	//points the edge arrows towards the system centre and the current target
	public void updateArrows(){
		
		// The left arrow points from the screen centre toward the system origin once the ship is
		// more than 500 out. It sits at max(100, scale * 1.5 * spacing) from the centre. A ship at
		// (600, 0) with scale 50 and spacing 1.5 puts it 112.5 left of centre.
		float x = this.playerShip.body.positionX;
		float y = this.playerShip.body.positionY; 
		float dist = (float) Math.sqrt(y * y + x * x);
		
		GameContext gameContext = GameController.resources;
		if(dist > 500){
			
			float rotation = GameUtil.angleTo(this.playerShip.body.positionX, this.playerShip.body.positionY );
			SpriteNode c = this.timers.leftMarker;
			c.rotation = rotation;
			
			float targetX = gameContext.gameState.width / 2.0f;
			float targetY = gameContext.gameState.height / 2.0f;		
			float a = this.playerShip.body.scale * 1.5f;
			a = a * gameContext.assets.spacing;
			if(a < 100) a = 100.0f;
			c.positionX = targetX - (this.playerShip.body.positionX / dist) * a;
			c.positionY = targetY - (this.playerShip.body.positionY / dist) * a;
			c.visible = true;

		}
		else
			this.timers.leftMarker.visible = false;
				
		// The right arrow points to the active target, placed at max(64, scale * 1.25 * spacing)
		// from the screen centre. It hides when there is no target or the target is inactive.
		if (this.playerShip.targeting.target != null) {
			if(this.playerShip.targeting.target.active == true){
				float x1 = this.playerShip.body.positionX - this.playerShip.targeting.target.body.positionX;
				float y1 = this.playerShip.body.positionY - this.playerShip.targeting.target.body.positionY;
				float targetDistance = (float) Math.sqrt(y1 * y1 + x1 * x1);
				float rotation = GameUtil.angleTo(x1, y1);
				
				SpriteNode c2 = this.timers.rightMarker;
				c2.rotation = rotation;
				
				x1 /= targetDistance;
				y1 /= targetDistance;
				float targetX2 = gameContext.gameState.width / 2.0f;
				float targetY2 = gameContext.gameState.height / 2.0f;		
				float targetScale = this.playerShip.body.scale * 1.25f;
				targetScale = targetScale * gameContext.assets.spacing;
				if(targetScale < 64) targetScale = 64.0f;
				c2.positionX = targetX2 - x1 * targetScale;
				c2.positionY = targetY2 - y1 * targetScale;
				c2.visible = true;
			}
			else
				this.timers.rightMarker.visible = false;
				
		}
		else
			this.timers.rightMarker.visible = false;

	}

	//sets up the current star system: resets per-system state and spawns its objects
	public void updateLoadSystem(boolean isFirstEntry){

		// Called from onEnter and again whenever a new system is entered. It resets the per-system
		// state before spawning the new system's content.
		this.playerState.dirty = false;
		
		LaunchRequest missionManager = this.reinforcementTracker;
		for(int i = 0; i < missionManager.slots.length; i++)
		{ missionManager.slots[i] = 0; missionManager.counts[i] = 0; }
		missionManager.count = 0;
		
		ShipEntity currentShip = this.playerShip;
		// The player counts as alive when there is no ship or stats yet, or the shield is above 1.
		// ready is sticky: once set, only a new LaunchRequest clears it.
		boolean alive = currentShip == null || currentShip.stats == null || currentShip.stats.shieldEnergy > 1.0f;	
		LaunchRequest reinforcementManager = this.reinforcementTracker;
		reinforcementManager.ready = reinforcementManager.ready
				|| this.gameState.flags.contains("story-reinforcements") && alive;
			
		this.renderQueue.debris.clear();
		this.surveyPanel.target = null;
		
		WaveSpawner event = this.eventState;
		event.state = 0; event.activeCount = 0; event.spawnCooldown = 0;
		this.interdictions.clear();
		RosterBuilder dataLoader = this.playerState;
		dataLoader.enabled = false;
		dataLoader.active = false;
		dataLoader.ready = false;
		dataLoader.paused = false;
		dataLoader.currentEvent = null;
		dataLoader.visible = false;
		dataLoader.count = -1;
		dataLoader.hasPending = false;
		dataLoader.nearFuelPlanet = false;
		dataLoader.timestamp = 0L;
		dataLoader.settings = null;
		dataLoader.profile = null;
		this.nextSpawnTime = GameUtil.random.nextInt(60000);
		
		//unlock all factions during reset
		int j = 0;
		for(j = 0; j < this.playerState.factions.length; j++)
			this.playerState.factions[j].locked = false;

		//sets system by level from save
		if(this.gameState.level == 263)
			dataLoader.active = true;
		dataLoader.currentStage = dataLoader.getStage(this.gameState.level);
		
		StarfieldBackground gameClock = this.clock;
		SectorInfo sector = this.playerState.currentStage;
		CorvetteScanState.alertRaised = false;
		gameClock.starSpeed = 0;
		// A random respawnTimer start of 0 to 44999 lets the first encounter check in update come
		// early or late.
		gameClock.respawnTimer = GameUtil.random.nextInt(45000);
			
		gameClock.backgroundSprite = sector;
		ArrayList planetParticles = gameClock.particles;
		planetParticles.clear();

		SpatialGrid collisionWorld = this.particleSystem;
		collisionWorld.shipList.clear();
		
		GameContext gameScene = GameController.resources;
		//asteroids
		for(int i = 0; i < sector.size; i++)
		{
		
			// One asteroid per unit of sector size, spread over four times the visible area around
			// the origin. Width 1920 with spacing 1.5 gives 1280, so x runs from -2560 to 2559.
			// Depth is -4800 to -4601.
			int width = (int)(gameScene.gameState.width / gameScene.assets.spacing);
			int height = (int)(gameScene.gameState.height / gameScene.assets.spacing);
			Random r = GameUtil.random;
			float x = r.nextInt(width * 4) - width * 2.0f;
			float y = r.nextInt(height * 4) - height * 2.0f;
			int depth = r.nextInt(200) - 4800;
				
			Debris2 particle = new Debris2();
			particle.lifetime = 200;
			particle.speedX = 0.00f;
			particle.speedY = 0.00f;
			particle.rotation = 0.00f;
			particle.scale = 0.00f;
			particle.alpha = 0;
			particle.owner = this;

			// Picks one of eight asteroid tiles from the 80-pixel atlas.
			int rotationAngle = r.nextInt(8);
			particle.angle = (float) r.nextGaussian() * 60.00f;
			particle.speedX = (r.nextFloat() * 4.00f - 2.00f) * 50.00f;
			particle.speedY = (r.nextFloat() * 4.00f - 2.00f) * 50.00f;
			Sprite3 sprite = new Sprite3(true, x, y, 32.00f, 32.00f, depth, 1, 1.00f, true, false);
			sprite.setTexture(gameScene.ui.findSlot(R.drawable.asteroidmap80));
			float[] uvs = new float[12];
			GameUtil.fillTileUvsRows(rotationAngle, 256, 80, uvs);
			sprite.setTexCoords(uvs);
			particle.body = sprite.getChild(25);
			particle.body.rotation = r.nextInt(360);
			
			this.objectManager.add(particle);
			collisionWorld.shipList.add(particle);

		}
		SpriteNode sprite = gameClock.starSprite;
		sprite.color = sector.flagged ? this.altNebulaTint : gameClock.starTint;
			
		// The nebula layer's alpha is size / 100: size 50 gives 0.5. Below 0.05 (size under 5) the
		// layer hides. Its visibility decides the interference message further down.
		float opacity = sector.size / 100.0f;
		if(opacity < 0.05) { sprite.visible = false; } else {
		sprite.visible = true; sprite.alpha = opacity; }			
			
		// Tags 0 to 11 pair a background texture with an alpha: even tags use 0.8, odd ones 0.5 or
		// 0.4. Any other tag keeps the previous system's background.
		switch (sector.tag){
		case 0:
			gameClock.background.setTexture(gameScene.ui.findSlot(R.drawable.background_orange2));
			gameClock.background.alpha = 0.8f;

			break;
		case 1:
			gameClock.background.setTexture(gameScene.ui.findSlot(R.drawable.background_orange2));
			gameClock.background.alpha = 0.5f;

			break;
		case 2:
			gameClock.background.setTexture(gameScene.ui.findSlot(R.drawable.background_blue2));
			gameClock.background.alpha = 0.8f;
			
			break;
		case 3:
			gameClock.background.setTexture(gameScene.ui.findSlot(R.drawable.background_blue2));
			gameClock.background.alpha = 0.4f;
			
			break;
		case 4:
			gameClock.background.setTexture(gameScene.ui.findSlot(R.drawable.background_yellow2));
			gameClock.background.alpha = 0.8f;
			
			break;
		case 5:
			gameClock.background.setTexture(gameScene.ui.findSlot(R.drawable.background_yellow2));
			gameClock.background.alpha = 0.4f;
			
			break;
		case 6:
			gameClock.background.setTexture(gameScene.ui.findSlot(R.drawable.background_orange));
			gameClock.background.alpha = 0.8f;
			
			break;
		case 7:
			gameClock.background.setTexture(gameScene.ui.findSlot(R.drawable.background_orange));
			gameClock.background.alpha = 0.5f;
			
			break;
		case 8:
			gameClock.background.setTexture(gameScene.ui.findSlot(R.drawable.background_blue));
			gameClock.background.alpha = 0.8f;
			
			break;
		case 9:
			gameClock.background.setTexture(gameScene.ui.findSlot(R.drawable.background_blue));
			gameClock.background.alpha = 0.4f;

			break;
		case 10:
			gameClock.background.setTexture(gameScene.ui.findSlot(R.drawable.background_red2));
			gameClock.background.alpha = 0.8f;
			
			break;
		case 11:
			gameClock.background.setTexture(gameScene.ui.findSlot(R.drawable.background_red2));
			gameClock.background.alpha = 0.4f;
		
			break;
		default:
			break;
		}
		
		// Each planet gets a RingsBackdrop. spawnEncounters picks from these backdrops as spawn
		// anchors. A military level sets roster.visible, and fuel stock sets nearFuelPlanet.
		for (j = 0; j < gameClock.backgroundSprite.hulls.length; j++) {
			Planet hull = gameClock.backgroundSprite.hulls[j];
			if (hull.militaryLevel > 0)
				this.playerState.visible = true;
			if (hull.fuelStock > 0)
				this.playerState.nearFuelPlanet = true;
			RingsBackdrop planetGraphic = new RingsBackdrop(hull);
			planetParticles.add(planetGraphic);
				
		}
		
		int currentTick = this.gameState.tick;

		// tick packs a stage and a system id as stage * 1000 + id, below 10000. Tick 4037 in
		// system 37 gives stage 4. A tick of 0 means none.
		if(currentTick != 0 && currentTick < 10000 && currentTick % 1000 == sector.id){
			int battleLevel = currentTick / 1000;
			// Stage 4 or above places a freighter station at the origin. Its status is applied
			// when the stage is 5 or more, or when mission 201 is active. Stages 1 to 3 show wreck
			// frame 1 to 3 instead. Both add a faction-1 starter fleet with NpcBehavior.
			if(battleLevel >= 4)
			{
				SceneSettings type = ShipCatalog.freighterShip;
				FleetMember data = new FleetMember();
				data.typeIndex = type.id;
				data.equipmentIds = new int[type.configurations[0].positions.length];
				for(int i = 0; i < data.equipmentIds.length; i++) data.equipmentIds[i] = -1;
				data.slots = ShipCatalog.defaultModules((int)(type.hull * 0.25F));
				data.ammoLevels = new float[type.armour.length];
				for(int i = 0; i < type.armour.length; i++) data.ammoLevels[i] = type.armour[i];
				data.rank = 0;

				ShipEntity rebuild = new ShipEntity(data, this);
				rebuild.stats.emergencyFloor = true;
				rebuild.spawnData.price = 0;
				rebuild.spawnData.level = 0;
				rebuild.body.positionX = 0.0f;
				rebuild.body.positionY = 0.0f;
				rebuild.movement.prevX = 0.0f;
				rebuild.movement.prevY = 0.0f;
				rebuild.faction = this.playerState.factions[1];
				this.objectManager.add(rebuild);
				rebuild.initStation();
				
				Mission rebuildMission = this.progressTracker.getMission(201);				
				if(battleLevel >= 5 || (rebuildMission != null && rebuildMission.active)){
					rebuild.applyStatus(false);
				}
				
				Faction spawnFaction = this.playerState.factions[1];
				Random r = GameUtil.random;
				float x = r.nextInt(1000) - 500;
				float y = r.nextInt(1000) - 500;
				AiController fleetAgent = FleetFactory.createStarterFleet(spawnFaction, this, x, y).ownerSession;
				fleetAgent.setBehavior(new NpcBehavior(fleetAgent));
			}
			else
			{
			
				DebrisEffect rebuild = new DebrisEffect();
				Sprite3 rebuildSprite = new Sprite3();
				rebuildSprite.setTexture(gameScene.ui.findSlot(R.drawable.ship_asc_executor_rebuild));
				float[] uvs = new float[12];
				GameUtil.fillTileUvsRows(battleLevel, 1024, 512, uvs);
				rebuildSprite.setTexCoords(uvs);
				rebuildSprite.scaleY = 256.0f;
				rebuildSprite.scale = 256.0f;
				rebuildSprite.visible = false;
				rebuildSprite.rotation = 0.0f;
				rebuildSprite.positionZ = -4800.0f;
				rebuild.body = rebuildSprite.getChild(14);
				rebuild.rotation = 0.0f;
				this.objectManager.add(rebuild);
					
				Faction spawnFaction = this.playerState.factions[1];
				Random r = GameUtil.random;
				float x = r.nextInt(1000) - 500;
				float y = r.nextInt(1000) - 500;
				AiController fleetAgent = FleetFactory.createStarterFleet(spawnFaction, this, x, y).ownerSession;
				fleetAgent.setBehavior(new NpcBehavior(fleetAgent));
					
			}
		}
		if(sector.id == 260){ //vault system
			FadeTarget vault = new FadeTarget();
			vault.list = new ArrayList();
			vault.kind = 0;
			vault.owner = this;
			Texture vaultTexture = gameScene.ui.findSlot(R.drawable.vault);
			Sprite3 vaultSprite = new Sprite3();
			vaultSprite.visible = false;
			vaultSprite.positionZ = -4750.0f;
			vaultSprite.mirrored = false;
			vaultSprite.positionX = 0.0f; vaultSprite.positionY = 0.0f;
			vaultSprite.rotation = 0.0f;
			vaultSprite.scale = 256.0f;
			vaultSprite.scaleY = 256.0f;
			vaultSprite.layer = 1;
			vaultSprite.setTexture(vaultTexture);
			int vaultStage = this.gameState.palette.rank;
			// The vault frame is 1 at palette rank 4, 3 above 4, and 0 otherwise. At rank 5 the
			// vault is hidden. Its vault-ship guardian of faction 1 is placed at the origin.
			int vaultFrame = vaultStage == 4 ? 1 : vaultStage > 4 ? 3 : 0;
			float[] uvs = new float[12];
			GameUtil.fillTileUvsRows(vaultFrame, 1024, 512, uvs);
			vaultSprite.setTexCoords(uvs);
			vault.body = vaultSprite.getChild(27);
			if(this.gameState.palette.rank == 5)
				vault.setVisible(false);
			vault.start();
			
			SceneSettings type = ShipCatalog.vaultShip;
			FleetMember data = new FleetMember();
			data.typeIndex = type.id;
			data.equipmentIds = new int[type.configurations[0].positions.length];
			for(int i = 0; i < data.equipmentIds.length; i++) data.equipmentIds[i] = -1;
			data.slots = ShipCatalog.defaultModules((int)(type.hull * 0.25F));
			data.ammoLevels = new float[type.armour.length];
			for(int i = 0; i < type.armour.length; i++) data.ammoLevels[i] = type.armour[i];
			data.rank = 0;
			data.cachedValue = -4900;
				
			GalacticGameScene owner = vault.owner; 
			ShipEntity guardian = new ShipEntity(data, owner);
			guardian.stats.emergencyFloor = true;
			guardian.spawnData.price = 0;
			guardian.spawnData.level = 0;
			guardian.body.positionX = 0.0f;
			guardian.body.positionY = 0.0f;
			guardian.movement.prevX = 0.0f;
			guardian.movement.prevY = 0.0f;
			GalacticGameScene guardianOwner = vault.owner;
			guardian.faction = guardianOwner.playerState.factions[1];
			guardianOwner.objectManager.add(guardian);
				
			this.objectManager.add(vault);
						
		}
		
		if(sector.id == this.gameState.palette.level || sector.id == this.gameState.palette.slot
				|| sector.id == this.gameState.palette.count || sector.id == this.gameState.palette.index){
			
			int[] xVault = new int[]{321, -832, -450, 713, 300 };
			int[] yVault = new int[]{600, 321, -832, -450, 713 };
			
			// The key position index is the id's last digit minus 5, floored at 0. Id 127 gives 2,
			// so (-450, -832). Id 123 gives 0, so (321, 600). The highest index, 4, comes from a
			// last digit of 9.
			int vaultCount = sector.id % 10 - 5;
			if(vaultCount < 0) vaultCount = 0;
			
			float x = xVault[vaultCount];
			float y = yVault[vaultCount];
						
			CargoPickup vaultKey = new CargoPickup(x, y, 0.00f, 0.00f, 10.00f, false, this);
		
			SpriteNode keySprite = vaultKey.body;
			Texture keyTexture = gameScene.ui.findSlot(R.drawable.vault_key);
			vaultKey.animator = new FrameAnimation(keySprite, keyTexture, 64, 64, 0, 0, 1, 500L, true, 0);
				
			vaultKey.itemType = ShipCatalog.vaultKeyItem.id;
			vaultKey.quantity = 1;
			vaultKey.cargoName = "Vault Key";
				
			VaultKeyListener notifier = new VaultKeyListener(this);
			vaultKey.listeners.add(notifier);
				
			this.objectManager.add(vaultKey);
		}
		
		if(sector.id == 172 || sector.id == 228 || sector.id == 76){ //black hole
			GravityField blackHole = new GravityField();
			blackHole.captured = new ArrayList();
				
			// The black hole's outer and inner sprites both sit at the origin, the core drawn
			// above the outer ring (-4780 against -4800).
			Sprite3 holeSprite = new Sprite3(true, 0.0f, 0.0f, 512.0f, 512.0f, -4800.0f, 1, 1.0f, true, false);
			SpriteNode blackHoleSprite = UiHelpers.bindSpriteTexture(gameScene.ui, R.drawable.planetmap_blackhole, holeSprite, 14);
			blackHole.body = blackHoleSprite;
			blackHoleSprite.rotation = 0.0f;

			Sprite3 innerSprite = new Sprite3(true, 0.0f, 0.0f, 256.0f, 256.0f, -4780.0f, 1, 1.0f, true, false);
			SpriteNode innerSpriteLayer = UiHelpers.bindSpriteTexture(gameScene.ui, R.drawable.planetmap_blackhole_core, innerSprite, 14);
			blackHole.secondarySprite = innerSpriteLayer;
			innerSpriteLayer.rotation = 0.0f;
			blackHole.world = this;
				
			this.objectManager.add(blackHole);
			this.timers.messages.pushMessage(2, gameScene.activity.getString(R.string.ui_blackhole_detected));
						
		}
		
		if(sector.id == 134 || sector.id == 250 || sector.id == 218){ //ion storms
			
			// System 250 gets 11 ion storms; systems 134 and 218 get 8.
			int stormCount = sector.id == 250 ? 11 : 8;
			for(int i = 0; i < stormCount; i++)
				this.objectManager.add(new IonStormSpawner(this));
					
			this.timers.messages.pushMessage(2, gameScene.activity.getString(R.string.ui_ionstorms_detected));
				
		}
		
		if(sector.id == 261 || sector.id == 263){ //wreck debris
			Sprite3 wreckSprite = new Sprite3();
			wreckSprite.visible = false;
			wreckSprite.positionZ = GameUtil.random.nextInt(800) - 5000;
			wreckSprite.mirrored = false;
			wreckSprite.positionX = 600.0f;
			wreckSprite.positionY = sector.id == 261 ? 450.0f : -670.0f;
			wreckSprite.rotation = sector.id == 261 ? -70.0f : 60.0f;
			wreckSprite.scale = 128.0f;
			wreckSprite.scaleY = 128.0f;
			wreckSprite.layer = 1;
			wreckSprite.setTexture(gameScene.ui.findSlot(R.drawable.kuma_debris));
			DebrisEffect decoration = new DebrisEffect();
			decoration.rotation = 0.0f;
			decoration.body = wreckSprite.getChild(13);
			this.objectManager.add(decoration);
		
		}
		
		// Waypoints appear only in system 86, and only when it has no asteroids.
		if(sector.id == 86 && sector.size == 0){
			this.objectManager.add(new Waypoints(this));
		}
		
		if(sector.id == 131){

			// The second planet, if loaded, shows only in system 131. It can also mark the system
			// as having fuel.
			Planet dynamicPlanet = this.playerState.secondaryCharacter;
			if(dynamicPlanet != null) {
				planetParticles.add(new RingsBackdrop(dynamicPlanet));
				this.playerState.nearFuelPlanet |= dynamicPlanet.fuelStock > 0;
			}
				
		}
		
		//populates the system with the objects of its map markers
		SpawnManager ambientSpawner = this.spawner;
		GalacticGameScene context = ambientSpawner.context;
		ambientSpawner.currentSector = sector;		
		HashMap list = ambientSpawner.entityMap;
		list.clear();			
		// The spawner links each spawned pickup and ship back to the marker that made it through
		// entityMap, and listens to each of them.
		if((ambientSpawner.markers = sector.records) != null) 
		for(int i = 0; i < ambientSpawner.markers.size(); i++){
			MapMarker f3 = (MapMarker)ambientSpawner.markers.get(i);
			int k4 = f3.kind;
			int d3 = f3.rotation;
			if(k4 == 0){
				// data "-2" makes a fuel pickup of 3 units (item type -2); other data is parsed as a
				// cargo entry.
				boolean isFuel = f3.data.equals("-2");
				CargoEntry pickupFilter = isFuel ? null : new CargoEntry(f3.data);
				Random random = GameUtil.random;
				// Pickups spin at 30 to 150 in either direction: (0.25 to 1.25) * 2 * 60, with a
				// random sign.
				float direction = (random.nextBoolean() ? 1 : -1) * 2.00f;
				float speedAccum = (random.nextFloat() + 0.25f) * direction * 60.00f;
					
				float x = f3.x;
				float y = f3.y;
				CargoPickup pickup = new CargoPickup(x, y, 0.00f, 0.00f, speedAccum, isFuel, ambientSpawner.context);
				pickup.itemType = isFuel ? -2 : pickupFilter.commodity.id;
				pickup.quantity = isFuel ? 3 : pickupFilter.amount;
				pickup.cargoName = isFuel ? gameScene.activity.getString(R.string.chat_dialogue_topic_fuel) : pickupFilter.commodity.name;
				context.objectManager.add(pickup);
				list.put(pickup, f3);
				pickup.listeners.add(ambientSpawner);
			}
			else if(k4 == 1){

				FleetMember data = new FleetMember();
				data.parse(f3.data);

				ShipEntity m1 = new ShipEntity(data, context);
				SpriteNode shipSprite = m1.body;
				shipSprite.rotation = d3;
				float x = shipSprite.positionX = f3.x;
				float y = shipSprite.positionY = f3.y;
					
				Faction bTemp1 = context.playerState.factions[1];
				FleetFactory.spawnShip(m1, bTemp1, context, x, y, false, 0, true);
				m1.applyStatus(false);
				m1.listeners.add(ambientSpawner);
				list.put(m1, f3);
				
			} else if(k4 == 2){
				String[] parts = f3.data.split("~");
				int debrisSize = Integer.parseInt(parts[0]);
				Integer.parseInt(parts[1]);
				int debrisFrame = Integer.parseInt(parts[2]);
				int debrisRotation = Integer.parseInt(parts[3]);
				//one-time markers are removed
				if(Integer.parseInt(parts[4]) != 0){
					// One-time markers are removed from the records as they spawn, and i steps
					// back so the next marker is not skipped. The sector is flagged, so saveGame
					// writes the removal.
					ambientSpawner.markers.remove(f3); i--; }
				ambientSpawner.currentSector.flagged = true;
					
				Texture infernoTexture = gameScene.ui.findSlot(R.drawable.ship_debrisfield_backgrounds_atlas);
				Sprite3 sprite2 = new Sprite3();
				sprite2.visible = true;
				sprite2.positionZ = GameUtil.random.nextInt(800) - 5000;
				sprite2.mirrored = false;
				sprite2.positionX = f3.x; sprite2.positionY = f3.y;
				sprite2.rotation = d3;
				// Sprite scale is half the marker size in integer division: 256 gives 128.
				sprite2.scaleY = sprite2.scale = debrisSize / 2;
				sprite2.layer = 1;
				sprite2.setTexture(infernoTexture);
				float[] uvs = new float[12];
				GameUtil.fillTileUvsRows(debrisFrame, 1024, debrisSize, uvs);
				sprite2.setTexCoords(uvs);
				DebrisEffect decoration = new DebrisEffect();
				decoration.rotation = debrisRotation;
				decoration.body = sprite2.getChild(13);
				context.objectManager.add(decoration);
			
			}
				
		}
		
		SpriteNode nebulaLayer = this.clock.starSprite;
		if(nebulaLayer.visible)
			this.timers.messages.pushMessage(1, nebulaLayer.alpha > 0.25 ? this.strongInterferenceMessage : this.interferenceMessage);

		// Roster population comes before the discovery message. The first visit marks the system
		// visited and flagged.
		this.playerState.populateRoster(isFirstEntry);
		SectorInfo stage = this.playerState.currentStage;
		if(stage.visited == false){
			stage.visited = true;
			stage.flagged = true;
			this.timers.messages.pushMessage(1, this.discoveredMessage);
		}			

		EventGenerator saveDataTracker = this.saveTracker;
		GalacticGameScene levelState = saveDataTracker.game;
		// Each stored event gets onEnter for the new system.
		for(int i = 0; i < levelState.playerState.listC.size(); i++)
			((BaseRecord)levelState.playerState.listC.get(i)).onEnter(levelState);
		
		MissionManager storyEventTracker = this.storyTracker;
		GalacticGameScene levelState2 = storyEventTracker.galacticGameScene;
		for(int i = 0; i < levelState2.gameState.missions.size(); i++)
		{	
			// Missions with hidden of 2 or less that are not finished try to start in this system.
			Quest mission = (Quest)levelState2.gameState.missions.get(i);
			if(mission.hidden <= 2 && mission.finished == false)
				mission.tryStart(levelState2);
		}
		
		int rank = this.playerState.currentStage.rank;
		// Rank 1 or 2 brings 0 to 2 faction-11 search fleets. Rank 3 brings a single freighter
		// fleet that reports to the research updater.
		if(rank > 0)
		{
			if(rank <= 2)
			{
				int searchGroups = GameUtil.random.nextInt(3);
				for(int i = 0; i < searchGroups; i++)
				{
					Random r = GameUtil.random;
					int sX = r.nextInt(1600) - 800;
					int sY = r.nextInt(1600) - 800;
					Faction faction = this.playerState.factions[11];
					FleetFactory.createEncounterFleet(faction, this, sX, sY, false, 0);
				}
			}
			else if(rank == 3)
			{
				Random r = GameUtil.random;
				int sX = r.nextInt(1600) - 800;
				int sY = r.nextInt(1600) - 800;
				ArrayList fleets = new ArrayList();
				fleets.add(ShipCatalog.freighterShip);
				Faction faction = this.playerState.factions[11];
				FleetFactory.buildFleet(fleets, 0.0f, faction, this, sX, sY, false, 0, true).listeners.add(this.warningState);

			}
		}
		
		// Asteroid systems of rank 0 or 1 get pirates when extra.bit4 is off. With bit4 on, the
		// chance is 9% with bit0 and 35% without. The amount is size / 2 plus 0 to size-1, so size
		// 6 gives 3 to 8.
		SectorInfo pirateSector = this.playerState.currentStage;
		if(pirateSector.size > 0 && pirateSector.rank <= 1
				&& (!pirateSector.extra.bit4 || GameUtil.random.nextDouble() > (this.playerState.currentStage.extra.bit0 ? 0.91 : 0.65)))
		{
			int extraFleets = GameUtil.random.nextInt(this.playerState.currentStage.size);
			this.spawnEncounters(this.playerState.currentStage.size / 2 + extraFleets, false, 0); 	
		}
		
		//pirates in some asteroid systems
		SectorInfo asteroidSector = this.playerState.currentStage;
		if(asteroidSector.size > 0){
			int xPirateP = asteroidSector.id;
			if(xPirateP == 30 || xPirateP == 33 || xPirateP == 23){
					
				// Three of the five type slots are raiders, so each pirate is a raider 60% of the
				// time.
				SceneSettings[] types = new SceneSettings[5];
				types[1] = types[0] = ShipCatalog.raiderShip;
				types[2] = ShipCatalog.raiderShip;
				types[3] = ShipCatalog.corvetteSpec;
				types[4] = ShipCatalog.bruiserShip;
				
				int randPirates = GameUtil.random.nextInt(2) + 1;
				for(int i = 0; i < randPirates; i++){
					
					Random r = GameUtil.random;
					int sX = r.nextInt(2000) - 1000;
					int sY = r.nextInt(2000) - 1000;

					FleetMember state = new FleetMember();
					SceneSettings type = types[r.nextInt(5)];
					state.typeIndex = type.id;
					// Pirates use the type's second loadout, configuration 1, and chase with
					// ChaseBehavior2.
					state.equipmentIds = new int[type.configurations[1].positions.length];
					for(int k = 0; k < state.equipmentIds.length; k++)
						state.equipmentIds[k] = type.configurations[1].positions[k];
					state.slots = ShipCatalog.defaultModules((int)(type.hull * 0.25F));
					state.ammoLevels = new float[type.armour.length];
					state.rank = 1;
				
					for(int k = 0; k < type.armour.length; k++) 
						state.ammoLevels[k] = type.armour[k];
					
					ShipEntity m1 = new ShipEntity(state, this);
					Faction bTemp1 = this.playerState.factions[1];
					FleetFactory.spawnShip(m1, bTemp1, this, sX, sY, false, 0, true);
					AiController fleetSpawnerShip2 = m1.ownerSession;
					ChaseBehavior2 a0 = new ChaseBehavior2(fleetSpawnerShip2);
					a0.lastDistance = 0;
					a0.evading = false;
					a0.midRangeCooldown = 0;
					a0.longRangeCooldown = 0;
					fleetSpawnerShip2.setBehavior(a0);
				}
			}
		}

		// The ambush countdown restarts at 0 to 8999 in each system.
		this.spawnCooldown = GameUtil.random.nextInt(9000);
		
		RosterBuilder civManager2 = this.playerState;
		civManager2.locked = false;
		// landing and FTL are blocked in a system whose owner is hostile to the player, or that the story locks.
		if(civManager2.currentStage.stageRef.isHostileTo(civManager2.factions[0]))
			this.playerState.locked = true;
		else if(this.gameState.separator.indexOf(";" + this.playerState.currentStage.id + ";") != -1)
			this.playerState.locked = true;
		
		RosterBuilder civManager3 = this.playerState;
		SectorInfo stage2 = civManager3.currentStage;
		// A system owned by gameId 0 is never locked, even when listed in separator or owned by a
		// faction hostile to the player.
		if(stage2.stageRef.gameId == 0)
			civManager3.locked = false;
		
		stage2.visited = true;
		
		if(this.gameState.effects.size() > 0)
			this.timers.messages.pushMessage(1, gameScene.activity.getString(R.string.ui_status_command_notifications_exist));
		
	}
	
	//repairs story related state of a loaded save
	public void applyStoryState(){

		// isHidden is the flag saveGame checks, clears and then saves, so each repair below sets
		// it to get the change written.
		RosterBuilder civManager = this.playerState;
		if(civManager.secondaryCharacter == null){
			LevelBuilder.registerTolimanOutpost(civManager.factions);
		}
		
		Planet planet = this.playerState.findCharacterByName("DSR-01");
		
		if(planet != null) {
			// The planet is moved to (-300, -300) unless it is already there.
			if(planet.defenseRating != -300){
				planet.defenseRating = -300;
				planet.industryRating = -300;
				planet.isHidden = true;
			}
		}
		
		planet = this.playerState.findCharacterById(378329);
		
		if(planet != null) {
			// Hands the planet's system to the player's faction unless its owner's gameId is 0,
			// and flags the system for saving.
			SectorInfo stage = this.playerState.getStage(planet.planetSubtype);
			if(stage != null && stage.stageRef.gameId != 0){
				stage.stageRef = this.playerState.factions[0];
				stage.flagged = true;
			}
		}
		
		SectorInfo stage = this.playerState.getStage(3);
		// separator lists locked system ids as ";id;". System 3 leaves the list when its owner's
		// gameId is 2, and system 14 always leaves it.
		if(stage.stageRef.gameId == 2) this.gameState.separator = this.gameState.separator.replace(";3;", ";");
		this.gameState.separator = this.gameState.separator.replace(";14;", ";");
		
		SectorInfo stage2a = this.playerState.getStage(100);
		SectorInfo stage2b = this.playerState.getStage(84);
		// Planets in systems 100 and 84 lose their governor and get saved, but only when the
		// system's owner has gameId 0.
		if(stage2a.stageRef.gameId == 0)
			for(int i = 0; i < stage2a.hulls.length; i++){
				Planet h = stage2a.hulls[i];
				if(h != null){
					h.governorId = -1;
					h.isHidden = true;
				}
			}
		if(stage2b.stageRef.gameId == 0)
			for(int i = 0; i < stage2b.hulls.length; i++){
				Planet h = stage2b.hulls[i];
				if(h != null){
					h.governorId = -1;
					h.isHidden = true;
				}
			}		
		
		int advancingSide = this.playerState.factions[6].level;
		MissionManager storyEventTracker = this.storyTracker;
		if(advancingSide == 2){
			// Walks missions 163 to 170 and stops at the first completed mission or unfinished
			// quest. Only when none is found is mission 169 made active again.
			for(int i = 163; ; i++){
				//all missions done: reactivate the follow-up
				if(i > 170){
					Mission followUpQuest = this.progressTracker.getMission(169);
					if(!followUpQuest.active)
						this.progressTracker.setMissionActive(169, true);
					break;
				}
				Mission testMission = this
						.progressTracker
						.getMission(i);
				if(testMission != null && testMission.completed)
					break;
				Quest waitingQuest = storyEventTracker.findMissionById(i);
				if(waitingQuest != null && waitingQuest.finished == false)
					break;
			}
		}
		
		if(this.gameState.flags.contains("story-oscpowers-missiondone2")
				&& playerState.factions[4].level < 4){
			// Runs when the flag is set and faction 4 is below level 4. It checks missions 119 to
			// 122 the same way and reactivates mission 119.
			for(int i = 119; ; i++){
				//all missions done: reactivate the follow-up
				if(i > 122){
					Mission followUpQuest = this.progressTracker.getMission(119);
					if(!followUpQuest.active)
						this.progressTracker.setMissionActive(119, true);
					break;
				}
				Mission testMission = this
						.progressTracker
						.getMission(i);
				if(testMission != null && testMission.completed)
					break;
				Quest waitingQuest = storyEventTracker.findMissionById(i);
				if(waitingQuest != null && waitingQuest.finished == false)
					break;
			}
		}
		
		// With faction 4 at level 1, missions 93 to 100 are checked the same way. Mission 94 is
		// then activated as soon as any of 94 to 100 exists and is inactive.
		if(playerState.factions[4].level == 1)
			for(int i = 93; ; i++){
				if(i > 100){
					for(int k = 94; k <= 100; k++){
						Mission followUpQuest = this.progressTracker.getMission(k);
						if(followUpQuest != null && !followUpQuest.active){
							this.progressTracker.setMissionActive(94, true);
							break;
						}
					}
					break;
				}
				Mission testMission = this
						.progressTracker
						.getMission(i);
				if(testMission != null && testMission.completed)
					break;
				
				Quest waitingQuest = storyEventTracker.findMissionById(i);
				if(waitingQuest != null && waitingQuest.finished == false)
					break;
			}
			
		SectorInfo Info = this.playerState.getStage(14);
		if(Info != null && Info.hulls != null && Info.hulls.length > 0){
			// The first planet of system 14 opens trade once and is saved.
			if(Info.hulls[0].isTradeOpen != true){
				Info.hulls[0].isTradeOpen = true;
				Info.hulls[0].isHidden = true;
			}
		}
		
		Planet planet2 = this.playerState.findCharacterById(378329);
		if(planet2 != null){
			if(this.gameState.flags.contains("story-stationupgrade2")){
				// For each upgrade item the station holds none of, as reported by findEntryValue,
				// two are added.
				if(ShipCatalog.findEntryValue(planet2.stations, ShipCatalog.shieldEmitterItem.id, -1) == 0){
					ShipCatalog.addCargoItem(ShipCatalog.shieldEmitterItem.id, planet2.stations);
					ShipCatalog.addCargoItem(ShipCatalog.shieldEmitterItem.id, planet2.stations);
					planet2.isHidden = true;
				}
				if(ShipCatalog.findEntryValue(planet2.stations, ShipCatalog.armourUpgrade.id, -1) == 0){
					ShipCatalog.addCargoItem(ShipCatalog.armourUpgrade.id, planet2.stations);
					ShipCatalog.addCargoItem(ShipCatalog.armourUpgrade.id, planet2.stations);
					planet2.isHidden = true;
				}
			}
			if(this.gameState.flags.contains("story-stationupgrade4")){
				if(ShipCatalog.findEntryValue(planet2.stations, ShipCatalog.weaponDistanceUpgrade.id, -1) == 0){
					ShipCatalog.addCargoItem(ShipCatalog.weaponDistanceUpgrade.id, planet2.stations);
					ShipCatalog.addCargoItem(ShipCatalog.weaponDistanceUpgrade.id, planet2.stations);
					planet2.isHidden = true;
				}
				if(ShipCatalog.findEntryValue(planet2.stations, ShipCatalog.hangarUpgrade.id, -1) == 0){
					ShipCatalog.addCargoItem(ShipCatalog.hangarUpgrade.id, planet2.stations);
					ShipCatalog.addCargoItem(ShipCatalog.hangarUpgrade.id, planet2.stations);
					planet2.isHidden = true;
				}
				// The home-base ship is added to the traders with value 25 only when absent, and
				// the planet's cooldown goes up by one.
				boolean hasRefugeShip = false;
				for(int i = 0; i < planet2.traders.size(); i++)
					if(((GridPoint)planet2.traders.get(i)).column == ShipCatalog.homebaseShip.id){
						hasRefugeShip = true; break; }
				if(hasRefugeShip == false){
					planet2.traders.add(new GridPoint(ShipCatalog.homebaseShip.id, 25));
					planet2.cooldown += 1;
					planet2.isHidden = true;
				}
			}
		}
		
		Planet planet3 = this.playerState.findCharacterByName("Dima I");
		if(planet3 != null && planet3.buildings != null){
			// A home-base building with flags 99999 is added when the named planet's buildings
			// have none.
			boolean containsHaven = false;
			for(int i = 0; i < planet3.buildings.size(); i++){
				FleetMember state = (FleetMember)planet3.buildings.get(i);
				if(state != null && state.typeIndex == ShipCatalog.homebaseShip.id)
						containsHaven = true; }
			if(containsHaven == false){
				FleetMember state = new FleetMember();
				SceneSettings type = ShipCatalog.homebaseShip;
				state.typeIndex = type.id;
				state.slots = ShipCatalog.defaultModules((int)(type.hull * 0.25F));
				state.flags = 99999;
				planet3.buildings.add(state);
			}
		}
		
		Planet Planet454 = this.playerState.findCharacterByName("Yurt");	
		// Item 240 is added twice when findEntryValue reports 0 of it.
		if(Planet454 != null && Planet454.stations != null && ShipCatalog.findEntryValue(Planet454.stations, 240, -1) == 0){
			ShipCatalog.addCargoItem(240, Planet454.stations);
			ShipCatalog.addCargoItem(240, Planet454.stations);
			Planet454.isHidden = true;
		}
		
		// relations are set again on every load: the independents stay at peace with the player.
		this.playerState.factions[1].addRelation(0);
		this.playerState.factions[0].addRelation(1);
	}
	
	public void playSound(int soundIndex, TimedEntity entity){
		// Full volume factor 1.
		playSoundScaled(soundIndex, entity, 1.0f);
	}
	
	//plays a sound with volume fading with the distance to the camera
	public void playSoundScaled(int soundIndex, TimedEntity entity, float pan){
	
		// The alarm plays at most once per 50 ms: while the throttle is positive, the call returns
		// silently.
		if(soundIndex == SoundManager.alarm2){
			if(this.fastForwardCooldown > 0) return;
			this.fastForwardCooldown = 50;
		}
		GameContext gameContext = GameController.resources;
		// Within 500 of the camera anchor the volume is full. Further out, volume is (2000 - d) /
		// 2000 with a floor of 0.05, and the range drops from 49. At d = 1000: volume 0.5 and
		// range 49 - 5 = 44. From 1900 out: 0.05 and 39.
		if(this.playerShip != null && entity != null && entity.body != null){
				
			SpriteNode sprite1 = entity.body;
			PointF point1 = gameContext.assets.anchor;
			
			float x = sprite1.positionX - point1.x;
			float y = sprite1.positionY - point1.y;
			
			float rawDistance = (float) Math.sqrt(y * y + x * x);
			float distance;
			
			int explosionRange = 49;
			
			if(rawDistance > 500){ //middle range
				distance = (2000 - rawDistance) / 2000;
				if(distance < 0.05f) distance = 0.05f;
				explosionRange = 49 - (10 - (int)(10.0f * distance));
			}
			else
				distance = 1.0f;
			
			SoundManager player = gameContext.dialogs;
			float volume = distance * pan;
			// Muted, disabled or handler-less players skip the sound. Without a player ship or a
			// positioned entity, the sound plays unscaled through SoundManager.playSound.
			if(!SoundManager.muted){
				if(player.soundEnabled){
					Handler handler = player.soundHandler;
					if(handler != null){
						handler.post(new SoundPlayTask(player, soundIndex, volume, explosionRange));
						return;
					}
				}
				return;
			}
			return;
		}
		
		gameContext.dialogs.playSound(soundIndex);
		
	}
	
	//switches the ambient player on when the entity is far from the camera
	public boolean updateAmbientLoop(TimedEntity entity){
		
		// Without a player ship or a positioned entity, the player is told false and false is
		// returned.
		if(this.playerShip == null || entity == null || entity.body == null){ 
			GameContext gameContext = GameController.resources;
			gameContext.dialogs.startPlayer(false); return false; }
				
		GameContext gameContext = GameController.resources;
		SpriteNode sprite1 = entity.body;
		PointF point1 = gameContext.assets.anchor;
		
		float x = sprite1.positionX - point1.x;
		float y = sprite1.positionY - point1.y;
		
		float rawDistance = (float) Math.sqrt(y * y + x * x);
		
		SoundManager player = gameContext.dialogs;
		// Returns true and starts the player when the entity is more than 600 from the camera
		// anchor, and false otherwise.
		if(rawDistance > 600){
			player.startPlayer(true);
			return true;
		}
		else{
			player.startPlayer(false);
			return false;
		}
	}
	
	//drops everything in flight (ships, AI sessions, effects, timers) before a restart
	public void reset(){
		// Clears the entities, AI, interdictions, debris, grid cells and HUD widgets, and drops
		// playerShip. Run this before init, which builds everything again through onEnter.
		this.objectManager.clear();
		this.aiControllers.active.clear();
		this.aiControllers.pending.clear();
		this.interdictions.clear();
		this.renderQueue.debris.clear();
		for(int i = 0; i < this.particleSystem.cells.length; i++)
			this.particleSystem.cells[i] = null;
		// buildHud appends a new set of widgets on every onEnter, so the old set goes first.
		this.timers.elements.clear();
		this.playerShip = null;
	}

	//rebuilds the scene from the last save, as on entering it
	public void init(){
		// Reuses onEnter, so the final managers stay while every per-session helper is rebuilt
		// from the saved state.
		this.onEnter();
	}

	//removes the fleet ships from the system and saves the game state
	public void storeFleet(){

		// Each fleet ship in units or pending is disposed. Only units are passed to recordSlot
		// with 3 and -1. The SaveState is saved afterwards, so the write follows the disposal.
		for(int i = 0; i < this.gameState.units.size(); i++){
			FleetMember status = (FleetMember)this.gameState.units.get(i);
			ShipEntity ship = status.owner;
			if(ship != null)
				ship.dispose();	
			this.gameState.recordSlot(status.typeIndex, 3, -1);
		}
		
		for(int i = 0; i < this.gameState.pending.size(); i++){
			FleetMember status = (FleetMember)this.gameState.pending.get(i);
			ShipEntity ship = status.owner;
			if(ship != null)
				ship.dispose();
		}
		
		GameDatabase.getInstance().saveCurrentState(this.gameState);
		
	}

	/**
	 * With saveDestroy, each faction's standing is zeroed before it is saved. Null entries are
	 * skipped.
	 */
	public void saveFactions(boolean saveDestroy){
		
		for(int i = 0; i < this.playerState.factions.length; i++){
			Faction faction = this.playerState.factions[i];
			if(faction != null){
				if(saveDestroy == true)
					faction.standing = 0;
				GameDatabase.getInstance().saveFaction(this.playerState.factions[i]);
			}
		}

	}
	
	/**
	 * Order: fleet and state, factions, flagged systems and saved planets, missions, then events.
	 * Each system adds one to its owner's standing after saveFactions(true) has already zeroed and
	 * written it.
	 */
	public void saveGame(){
		
		this.storeFleet();
		this.saveFactions(true);
			
		for(int i = 0; i < this.playerState.stagesById.size(); i++){
			int sectorId = this.playerState.stagesById.keyAt(i);
			SectorInfo stage = (SectorInfo)this.playerState.stagesById.get(sectorId);
			stage.stageRef.standing += 1;
			if(stage.flagged == true){
				stage.flagged = false;
				GameDatabase.getInstance().saveSolarSystem(stage);
			}
			if(stage.hulls != null && stage.hulls.length > 0)
				for(int j = 0; j < stage.hulls.length; j++){
					Planet character = stage.hulls[j];
					if(character.isHidden){
						character.isHidden = false;
						GameDatabase.getInstance().savePlanet(stage.hulls[j]);
					}
			}
		}
		
		// The primary planet is outside the stage loop, so its isHidden flag is checked here.
		// Unlike the loop, it is saved without clearing the flag.
		if(this.playerState.primaryCharacter.isHidden){
			GameDatabase.getInstance().savePlanet(this.playerState.primaryCharacter);
		}
		
		this.storyTracker.saveAllMissions();		
		this.progressTracker.saveMissions();
		
		EventGenerator saveDataTracker = this.saveTracker;
		int eventType = saveDataTracker.eventType;
		GalacticGameScene levelState = saveDataTracker.game;
		int health = levelState.gameState.day;
		
		// events count down only when day has changed since the last check, or when day is
		// 0.
		if(eventType != health || health == 0){
			// Records the day so that another save on the same day does not count events down
			// again.
			saveDataTracker.eventType = health;
				
			//count down the events and delete the expired ones
			for(int j = levelState.playerState.listC.size() - 1; j >= 0; j--){
				// Walks backwards so removals do not skip entries. An event with landings 1 drops
				// to 0 and is removed, gets onExit, and is deleted from the Events table. Values
				// that are already 0 or below go negative instead.
				BaseRecord data = (BaseRecord)levelState.playerState.listC.get(j);
				data.landings -= 1;
				if(data.landings == 0){
					levelState.playerState.listC.remove(data);
					data.onExit(levelState);
					GameDatabase dbHandler = GameDatabase.getInstance();
					dbHandler.db = dbHandler.getWritableDatabase();
					dbHandler.db.delete("Events", "id = " + data.id, null);
				}
			}	
			
			RosterBuilder civManager = levelState.playerState;
			// With fewer than five events, a coin flip decides whether one new event is generated.
			if(civManager.listC.size() < 5 && GameUtil.random.nextBoolean()){
				saveDataTracker.generateEvent();
			}
		}

		ArrayList list = levelState.playerState.listC;
		int eventCount = list.size();
		// Every remaining event is saved, whether it changed or not.
		for(int j = 0; j < eventCount; j++){
			BaseRecord data = (BaseRecord)list.get(j);
			GameDatabase.getInstance().saveEvent(data);
		}
		
		// Events queued in listE join listC, get onEnter and are saved. The queue is then emptied
		// and isActive cleared.
		if(saveDataTracker.isActive){
			saveDataTracker.isActive = false;
			for(int i = 0; i < levelState.playerState.listE.size(); i++){
				BaseRecord data = (BaseRecord)levelState.playerState.listE.get(i);
				levelState.playerState.listC.add(data);
				data.onEnter(levelState);
				GameDatabase.getInstance().saveEvent(data);
			}
			levelState.playerState.listE.clear();
		}
		
	}
	
	//spawns encounter fleets from the spawn slots of the current system
	public void spawnEncounters(int spawnAmount, boolean explicitPosition, int spawnDistance) { 

		// Nothing spawns while the roster is active, as in system 263.
		if(this.playerState.active == true){ return; }
		SectorInfo sectorInfo = this.playerState.currentStage;

		// Black hole systems (172, 228, 76) add 200 to the spawn distance.
		int distance = sectorInfo.id == 172 || sectorInfo.id == 228 || sectorInfo.id == 76 ? spawnDistance + 200 : spawnDistance;
		
		int[] xPirateP = sectorInfo.slots;
		if(xPirateP == null || xPirateP.length == 0) return;
				
		int shipCounter = 0;
		// Passes over the slots repeat until spawnAmount runs out or 30 passes are done, which
		// bounds the loop when the rolls keep failing.
		while(spawnAmount > 0 && shipCounter < 30){
			
			shipCounter ++;
			
			boolean noSlots = true;
			
			for(int i = 0; i < this.playerState.currentStage.slots.length; i++){
				//low byte: spawn chance, higher bits: faction
				int chance = this.playerState.currentStage.slots[i] & 0xff;
				// Slot 0x0532 has chance 0x32 = 50 and faction 5. Zero-chance slots are skipped.
				// Since the test is nextInt(100) <= chance, 50 succeeds 51% of the time.
				if(chance == 0) continue;
				Random r = GameUtil.random;
				if(r.nextInt(100) <= chance){
					SectorInfo current = this.playerState.currentStage;
					int config = current.slots[i] >> 8;
					Faction[] factions = this.playerState.factions;
					// the faction index must lie inside the faction table and be unlocked. Faction
					// 9 never spawns in a system owned by gameId 0. While day is below 1, only
					// the owner's faction and faction 1 qualify. Faction 11 never comes from here.
					if(config < factions.length && !factions[config].locked
							&& (config != 9 || current.stageRef.gameId != 0)
							&& (this.gameState.day >= 1 || config == current.stageRef.gameId || config == 1)
							&& config != 11){
						float spawnX, spawnY;
						
						// Explicit positions lie in the ring 3000 to 4000 from the origin, as in
						// update.
						if(explicitPosition){
							float distSquared;
							do {
								Random r2 = GameUtil.random;
								spawnX = r2.nextInt(10000) - 5000;
								spawnY = r2.nextInt(10000) - 5000;
								distSquared = spawnY*spawnY + spawnX*spawnX;
							}
							while(!(distSquared > 9E06F) || !(distSquared < 1.6E07F));
						}
						else{
							// A lost coin flip still uses up one spawn and ends the pass with
							// nothing spawned.
							if(r.nextBoolean() == false)
							{
								spawnAmount--;
								noSlots = false;
								break;
							}
							
							// Otherwise the fleet spawns within ±250 of a random planet backdrop,
							// or of the origin if the system has no planets.
							spawnX = r.nextInt(500) - 250;
							spawnY = r.nextInt(500) - 250;
							
							if(this.clock.particles.size() > 0){
								RingsBackdrop star = (RingsBackdrop)UiHelpers.pickRandom(this.clock.particles, r);
								spawnX += star.body.positionX;
								spawnY = star.body.positionY + spawnY;
							}
						}
						
						spawnAmount--;
						Faction fleetFactionObject = this.playerState.factions[config];
						FleetFactory.createEncounterFleet(fleetFactionObject, this, spawnX, spawnY, explicitPosition, distance);
					}
				}
				// Any slot with a nonzero chance clears noSlots. The method returns early only
				// when every slot's chance is 0.
				noSlots = false;
			}
			if(noSlots)
				return;
		}
	
	}

}

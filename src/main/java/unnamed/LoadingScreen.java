package unnamed;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.MotionEvent;

import com.jaltenex.ege.environment.MeisterActivity;
import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

/**
 * Scene shown while textures load. It draws a progress bar and a splash, runs the one-time game
 * data setup once resources settle, and then hands a default GameSetup to the listener.
 */
public final class LoadingScreen extends Screen {
  /**
   * Progress bar node; its width and x follow the loaded share of texture slots.
   */
  public SpriteNode starLayer;
  public SpriteNode splashLayer;
  /**
   * Counted down by delta after setup; the game starts once it reaches zero or below.
   */
  public int splashTimer;
  /**
   * Full bar width, density * 0.7, set in onEnter.
   */
  public float layoutScale;
  /**
   * True once the one-time setup in update has run. It gates the progress layout and keeps setup
   * from running twice.
   */
  public boolean loaded;

  public LoadingScreen() {
  }

  /**
   * Builds both layers from scratch. update reads starLayer and splashLayer on every frame, so
   * onEnter must run before the first update.
   */
  @Override
  public void onEnter() {
    // Asks the VM to collect garbage before loading begins; the runtime may ignore it.
    System.gc();
    GameContext context = Game.context;
    float density = context.metrics.density;
    // Example: density 2 gives a full bar width of 1.4.
    this.layoutScale = density * 0.7F;
    float x0 = context.screenSize.width / 2.0F;
    Sprite3 baseSprite = new Sprite3(false, x0, density * 0.5F, 0.0F, density * 0.0075F, -5000.0F, 1, 1.0F, true, true);
    baseSprite.color = GameUtil.packRgb(128, 128, 0x96);
    this.starLayer = UiHelpers.addTexturedNode(context.resources, R.drawable.white, baseSprite, 27);
    float splashSize = density * 1.0F;
    Sprite3 splashSprite = new Sprite3(false, context.screenSize.width / 2.0F, context.screenSize.height / 2.0F, splashSize, splashSize, -5000.0F, 1, 1.0F, true, true);
    SlotCache resources = context.resources;
    splashSprite.setTexture(resources.loadTexture(R.drawable.splash2));
    // The splash sprite starts at scale 0. update only sets the splash position, size and alpha
    // once loaded is true.
    splashSprite.scale = 0.0F;
    this.splashLayer = splashSprite.getChild(28);
  }

  @Override
  public void onLeave() {
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onResume() {
  }

  /**
   * Called every frame. It refreshes the bar after setup, advances both layers, then runs setup,
   * starts the game or counts down.
   */
  @Override
  public void update(long delta) {
    // The bar and splash layout are only refreshed once the one-time setup has run. Before that,
    // the layers keep the state onEnter gave them.
    if (this.loaded) {
      GameContext context = Game.context;
      float density = context.metrics.density;

      // Progress bar: share of used texture slots that have finished loading
      SlotCache resources = context.resources;
      int loaded = 0;
      int total = 0;
      // The bound is fixed at 768 and must not exceed slots.length. Each of those entries must
      // hold a Texture, since its id is read without a null check.
      for (int i = 0; i < 768; ++i) {
        Texture texture = resources.slots[i];
        // An id of -1 marks an unused slot, which counts toward neither total nor loaded.
        if (texture.id != -1) {
          total += 1;
          if (texture.ready) {
            loaded += 1;
          }
        }
      }

      // The cast applies to loaded before the division, so the ratio is a float. Integer division
      // would stay at 0 until every slot was ready. For example, 300 of 400 used slots ready gives
      // 0.75. If no slot is in use, total is 0 and the result is NaN rather than an exception.
      float progress = (float) loaded / total;
      this.starLayer.width = progress * this.layoutScale;
      // Example: with layoutScale 1.4 (density 2) and progress 0.5, width is 0.7 and x sits 0.7
      // left of the screen centre. At progress 1, width is 1.4 and x is the centre.
      this.starLayer.x = context.screenSize.width / 2.0F - (this.layoutScale - this.layoutScale * progress);

      float splashSize = 1.0F * density;
      this.splashLayer.x = context.screenSize.width / 2.0F;
      this.splashLayer.y = context.screenSize.height / 2.0F;
      this.splashLayer.alpha = 1.0F;
      this.splashLayer.height = splashSize;
      // Each frame the splash is recentred, resized to density * 1.0 and set to full alpha.
      this.splashLayer.width = splashSize;
    }

    // Both layers advance every frame, before and after setup alike.
    this.starLayer.onTime(delta);
    this.splashLayer.onTime(delta);

    GameContext context = Game.context;
    // Nothing past this point advances while resources.dirty is set. Setup, the countdown and the
    // game start each wait for a frame where it is clear.
    if (!context.resources.dirty) {
      // One-time setup. It runs on the first frame where resources.dirty is clear, and it sets
      // loaded at its end, so later frames go to the countdown or the game start instead. The
      // scaling loops below multiply in place and rely on running only this once.
      if (!this.loaded) {
        SlotCache resources = context.resources;
        // These static fields belong to their classes rather than to this scene, so they keep
        // their values across scene instances. They are cleared here, before the ship, weapon and
        // item tables below are built.
        Projectile.presetU0 = null;
        Projectile.presetV0 = null;
        Projectile.presetW0 = null;
        Projectile.presetX0 = null;
        Projectile.presetY0 = null;
        Projectile.presetZ0 = null;
        Projectile.presetA = null;
        Projectile.presetB = null;
        Projectile.presetC = null;
        Projectile.presetD = null;
        Projectile.presetE = null;
        Projectile.beamPreset = null;
        Projectile.presetG = null;
        Projectile.presetH = null;
        Projectile.presetI = null;
        Projectile.presetJ = null;
        Projectile.presetK = null;
        Projectile.presetL = null;
        Projectile.presetM = null;
        Projectile.presetN = null;
        Projectile.presetO = null;
        Projectile.presetP = null;
        Projectile.presetQ = null;
        Projectile.presetR = null;
        Projectile.presetS = null;
        Projectile.presetU = null;
        Projectile.presetV = null;
        Projectile.presetW = null;
        Projectile.presetX = null;
        Projectile.presetY = null;
        Projectile.presetZ = null;
        Projectile.presetA0 = null;
        Projectile.presetB0 = null;
        Projectile.presetC0 = null;
        Projectile.presetD0 = null;
        Projectile.presetE0 = null;
        Projectile.presetF0 = null;
        Projectile.presetG0 = null;
        Projectile.presetH0 = null;
        Projectile.presetI0 = null;
        Projectile.presetJ0 = null;
        Projectile.presetK0 = null;
        Projectile.presetL0 = null;
        Projectile.presetM0 = null;
        Projectile.presetN0 = null;
        Projectile.shockPreset = null;
        ProjectileCache.missileTypeD = null;
        ProjectileCache.missileTypeE = null;
        ProjectileCache.missileTypeF = null;
        ProjectileCache.missileTypeG = null;
        ProjectileCache.missileTypeH = null;
        ProjectileCache.missileTypeI = null;
        ProjectileCache.missileTypeJ = null;
        ProjectileCache.missileTypeK = null;
        ProjectileCache.missileTypeL = null;
        ProjectileCache.missileTypeM = null;
        ProjectileCache.missileTypeN = null;
        ProjectileCache.missileTypeO = null;
        ProjectileCache.missileTypeP = null;
        ProjectileCache.missileTypeQ = null;
        ProjectileCache.missileTypeR = null;
        ProjectileCache.missileTypeS = null;
        ProjectileCache.missileTypeT = null;
        SettingsCache.sharedTemplate = null;

        // Ship types are built with their unscaled figures. The loops after Constants.shipTypes
        // halve the levels and scale hull, speed, repair rate, evasion and turn rate in place.
        SceneSettings scoutShip = new SceneSettings();
        scoutShip.classId = 0;
        scoutShip.tier = 3;
        scoutShip.name = "M.G. Goliath";
        scoutShip.label = context.activity.getString(R.string.ship_class_label_verylargecargo);
        scoutShip.description = context.activity.getString(R.string.ship_description_supercargo);
        scoutShip.price = 1500000;
        scoutShip.available = true;
        scoutShip.category = 2;
        scoutShip.size = 5;
        scoutShip.mass = 200;
        scoutShip.volume = 100;
        scoutShip.exhaustTexture = resources.loadTexture(R.drawable.ship_exhaust_atlas_1);
        scoutShip.exhaustMode = 0;
        scoutShip.exhaustWidth = 128;
        scoutShip.exhaustFrames = 4;
        scoutShip.hullSize = 128;
        scoutShip.image = resources.loadTexture(R.drawable.ship_independent_supercargo);
        scoutShip.damageImage = resources.loadTexture(R.drawable.ship_independent_supercargo_damage);
        scoutShip.shieldImage = resources.loadTexture(R.drawable.ship_independent_supercargo_shields);
        scoutShip.sensors = 15;
        scoutShip.levels = new int[4];
        scoutShip.levels[0] = 50;
        scoutShip.levels[1] = 100;
        scoutShip.levels[2] = 100;
        scoutShip.levels[3] = 100;
        scoutShip.flags = 0;
        scoutShip.spin = 0.0F;
        scoutShip.maxSpeed = 650.0F;
        scoutShip.maxHull = 540.0F;
        scoutShip.turnRate = 0.006F;
        scoutShip.cargoVolume = 30.0F;
        scoutShip.maxShield = 1600.0F;
        scoutShip.armor = 100.0F;
        scoutShip.evasion = 30.0F;
        scoutShip.crewCount = 30;
        scoutShip.buildTime = 3000;
        scoutShip.explosionTexture = resources.loadTexture(R.drawable.explosion_effect_atlas2);
        scoutShip.explosionFrames = 64;
        scoutShip.explosionSize = 8;
        scoutShip.explosionScale = 16.0F;
        scoutShip.explosionCount = 4;
        scoutShip.explosionDelay = 0;
        scoutShip.engineSockets = new int[4];
        scoutShip.engineSockets[0] = 128;
        scoutShip.engineSockets[1] = 2;
        scoutShip.engineSockets[2] = 0;
        scoutShip.engineSockets[3] = -80;
        scoutShip.thrusterSockets = new int[4];
        scoutShip.thrusterSockets[0] = 128;
        scoutShip.thrusterSockets[1] = 3;
        scoutShip.thrusterSockets[2] = 0;
        scoutShip.thrusterSockets[3] = 70;
        scoutShip.docks = new int[2];
        scoutShip.docks[0] = 128;
        scoutShip.docks[1] = 10;
        // Values are written in runs of five, so the length stays a multiple of five: 60 here is
        // twelve runs. The other types use the same layout with 30, 15, 10 and 5 entries.
        scoutShip.weaponData = new float[60];
        scoutShip.weaponData[0] = -0.347F;
        scoutShip.weaponData[1] = -1.02F;
        scoutShip.weaponData[2] = 0.5F;
        scoutShip.weaponData[3] = 0.25F;
        scoutShip.weaponData[4] = 0.0F;
        scoutShip.weaponData[5] = 0.353F;
        scoutShip.weaponData[6] = -1.02F;
        scoutShip.weaponData[7] = 0.5F;
        scoutShip.weaponData[8] = 0.25F;
        scoutShip.weaponData[9] = 0.0F;
        scoutShip.weaponData[10] = -0.287F;
        scoutShip.weaponData[11] = -1.02F;
        scoutShip.weaponData[12] = 0.5F;
        scoutShip.weaponData[13] = 0.25F;
        scoutShip.weaponData[14] = 0.0F;
        scoutShip.weaponData[15] = 0.293F;
        scoutShip.weaponData[16] = -1.02F;
        scoutShip.weaponData[17] = 0.5F;
        scoutShip.weaponData[18] = 0.25F;
        scoutShip.weaponData[19] = 0.0F;
        scoutShip.weaponData[20] = -0.227F;
        scoutShip.weaponData[21] = -1.05F;
        scoutShip.weaponData[22] = 0.5F;
        scoutShip.weaponData[23] = 0.25F;
        scoutShip.weaponData[24] = 0.0F;
        scoutShip.weaponData[25] = 0.233F;
        scoutShip.weaponData[26] = -1.05F;
        scoutShip.weaponData[27] = 0.5F;
        scoutShip.weaponData[28] = 0.25F;
        scoutShip.weaponData[29] = 0.0F;
        scoutShip.weaponData[30] = -0.167F;
        scoutShip.weaponData[31] = -1.05F;
        scoutShip.weaponData[32] = 0.5F;
        scoutShip.weaponData[33] = 0.25F;
        scoutShip.weaponData[34] = 0.0F;
        scoutShip.weaponData[35] = 0.173F;
        scoutShip.weaponData[36] = -1.05F;
        scoutShip.weaponData[37] = 0.5F;
        scoutShip.weaponData[38] = 0.25F;
        scoutShip.weaponData[39] = 0.0F;
        scoutShip.weaponData[40] = -0.107F;
        scoutShip.weaponData[41] = -1.05F;
        scoutShip.weaponData[42] = 0.5F;
        scoutShip.weaponData[43] = 0.25F;
        scoutShip.weaponData[44] = 0.0F;
        scoutShip.weaponData[45] = 0.113F;
        scoutShip.weaponData[46] = -1.05F;
        scoutShip.weaponData[47] = 0.5F;
        scoutShip.weaponData[48] = 0.25F;
        scoutShip.weaponData[49] = 0.0F;
        scoutShip.weaponData[50] = -0.047F;
        scoutShip.weaponData[51] = -1.08F;
        scoutShip.weaponData[52] = 0.5F;
        scoutShip.weaponData[53] = 0.25F;
        scoutShip.weaponData[54] = 0.0F;
        scoutShip.weaponData[55] = 0.053F;
        scoutShip.weaponData[56] = -1.08F;
        scoutShip.weaponData[57] = 0.5F;
        scoutShip.weaponData[58] = 0.25F;
        scoutShip.weaponData[59] = 0.0F;
        // Written in runs of three; the 15 entries here make five runs.
        scoutShip.gunPositions = new float[15];
        scoutShip.gunPositions[0] = 0.0F;
        scoutShip.gunPositions[1] = 80.0F;
        scoutShip.gunPositions[2] = 65.0F;
        scoutShip.gunPositions[3] = 0.0F;
        scoutShip.gunPositions[4] = 50.0F;
        scoutShip.gunPositions[5] = 65.0F;
        scoutShip.gunPositions[6] = 0.0F;
        scoutShip.gunPositions[7] = 0.0F;
        scoutShip.gunPositions[8] = 65.0F;
        scoutShip.gunPositions[9] = 0.0F;
        scoutShip.gunPositions[10] = -50.0F;
        scoutShip.gunPositions[11] = 65.0F;
        scoutShip.gunPositions[12] = 0.0F;
        scoutShip.gunPositions[13] = -80.0F;
        scoutShip.gunPositions[14] = 65.0F;
        scoutShip.configurations = new FleetLayout[4];
        FleetLayout configuration = new FleetLayout(2, R.string.ship_configuration_standard);
        scoutShip.configurations[0] = configuration;
        configuration.slotCounts = new int[4];
        configuration.slotCounts[0] = 1;
        configuration.slotCounts[1] = 1;
        configuration.slotCounts[2] = 1;
        configuration.slotCounts[3] = 1;
        FleetLayout configuration2 = new FleetLayout(5, R.string.ship_configuration_standard);
        scoutShip.configurations[1] = configuration2;
        configuration2.slotCounts = new int[4];
        configuration2.slotCounts[0] = 1;
        configuration2.slotCounts[1] = 1;
        configuration2.slotCounts[2] = 1;
        configuration2.slotCounts[3] = 1;
        // Index 4 is written without this code allocating slotTargets, so the ShipConfiguration
        // constructor must provide an array of at least five entries.
        configuration2.slotTargets[4] = 37;
        FleetLayout configuration3 = new FleetLayout(5, R.string.ship_configuration_standard);
        scoutShip.configurations[2] = configuration3;
        configuration3.slotCounts = new int[4];
        configuration3.slotCounts[0] = 1;
        configuration3.slotCounts[1] = 1;
        configuration3.slotCounts[2] = 1;
        configuration3.slotCounts[3] = 1;
        configuration3.slotTargets[3] = 27;
        FleetLayout configuration4 = new FleetLayout(5, R.string.ship_configuration_standard);
        scoutShip.configurations[3] = configuration4;
        configuration4.slotCounts = new int[4];
        configuration4.slotCounts[0] = 1;
        configuration4.slotCounts[1] = 1;
        configuration4.slotCounts[2] = 1;
        configuration4.slotCounts[3] = 1;
        configuration4.slotTargets[1] = 10;
        // Written in runs of six; the 24 entries here make four runs.
        scoutShip.turretPositions = new float[24];
        scoutShip.turretPositions[0] = 0.0F;
        scoutShip.turretPositions[1] = 50.0F;
        scoutShip.turretPositions[2] = 76.0F;
        scoutShip.turretPositions[3] = 0.0F;
        scoutShip.turretPositions[4] = -90.0F;
        scoutShip.turretPositions[5] = 240.0F;
        scoutShip.turretPositions[6] = 0.0F;
        scoutShip.turretPositions[7] = -50.0F;
        scoutShip.turretPositions[8] = 76.0F;
        scoutShip.turretPositions[9] = 0.0F;
        scoutShip.turretPositions[10] = 90.0F;
        scoutShip.turretPositions[11] = 240.0F;
        scoutShip.turretPositions[12] = 0.0F;
        scoutShip.turretPositions[13] = 50.0F;
        scoutShip.turretPositions[14] = -74.0F;
        scoutShip.turretPositions[15] = 0.0F;
        scoutShip.turretPositions[16] = -90.0F;
        scoutShip.turretPositions[17] = 240.0F;
        scoutShip.turretPositions[18] = 0.0F;
        scoutShip.turretPositions[19] = -50.0F;
        scoutShip.turretPositions[20] = -74.0F;
        scoutShip.turretPositions[21] = 0.0F;
        scoutShip.turretPositions[22] = 90.0F;
        scoutShip.turretPositions[23] = 240.0F;
        scoutShip.radius = 60.0F;
        scoutShip.thrust = 1.5F;
        ShipCatalog.scoutShip = scoutShip;

        SceneSettings bomberShip = new SceneSettings();
        bomberShip.classId = 1;
        bomberShip.tier = 6;
        bomberShip.name = "M.G. 2000 Series";
        bomberShip.label = context.activity.getString(R.string.ship_class_label_cargohauler);
        bomberShip.description = context.activity.getString(R.string.ship_description_largecargo);
        bomberShip.price = 1020000;
        bomberShip.available = true;
        bomberShip.category = 2;
        bomberShip.size = 4;
        bomberShip.mass = 150;
        bomberShip.volume = 100;
        bomberShip.exhaustTexture = resources.loadTexture(R.drawable.ship_exhaust_atlas_1);
        bomberShip.exhaustMode = 0;
        bomberShip.exhaustWidth = 128;
        bomberShip.exhaustFrames = 4;
        bomberShip.hullSize = 128;
        bomberShip.image = resources.loadTexture(R.drawable.ship_independent_largecargo);
        bomberShip.damageImage = resources.loadTexture(R.drawable.ship_independent_largecargo_damage);
        bomberShip.shieldImage = resources.loadTexture(R.drawable.ship_independent_largecargo_shields);
        bomberShip.sensors = 6;
        bomberShip.levels = new int[4];
        bomberShip.levels[0] = 50;
        bomberShip.levels[1] = 100;
        bomberShip.levels[2] = 100;
        bomberShip.levels[3] = 100;
        bomberShip.flags = 0;
        bomberShip.spin = 0.0F;
        bomberShip.maxSpeed = 350.0F;
        bomberShip.maxHull = 280.0F;
        bomberShip.turnRate = 0.009F;
        bomberShip.cargoVolume = 40.0F;
        bomberShip.maxShield = 700.0F;
        bomberShip.armor = 100.0F;
        bomberShip.evasion = 35.0F;
        bomberShip.crewCount = 24;
        bomberShip.buildTime = 3000;
        bomberShip.explosionTexture = resources.loadTexture(R.drawable.explosion_effect_atlas2);
        bomberShip.explosionFrames = 64;
        bomberShip.explosionSize = 8;
        bomberShip.explosionScale = 16.0F;
        bomberShip.explosionCount = 4;
        bomberShip.explosionDelay = 0;
        bomberShip.engineSockets = new int[4];
        bomberShip.engineSockets[0] = 64;
        bomberShip.engineSockets[1] = 65;
        bomberShip.engineSockets[2] = -20;
        bomberShip.engineSockets[3] = -20;
        bomberShip.thrusterSockets = new int[4];
        bomberShip.thrusterSockets[0] = 64;
        bomberShip.thrusterSockets[1] = 80;
        bomberShip.thrusterSockets[2] = -20;
        bomberShip.thrusterSockets[3] = 0;
        bomberShip.docks = new int[2];
        bomberShip.docks[0] = 64;
        bomberShip.docks[1] = 64;
        bomberShip.weaponData = new float[30];
        bomberShip.weaponData[0] = -0.167F;
        bomberShip.weaponData[1] = -0.7F;
        bomberShip.weaponData[2] = 0.5F;
        bomberShip.weaponData[3] = 0.25F;
        bomberShip.weaponData[4] = 0.0F;
        bomberShip.weaponData[5] = 0.173F;
        bomberShip.weaponData[6] = -0.7F;
        bomberShip.weaponData[7] = 0.5F;
        bomberShip.weaponData[8] = 0.25F;
        bomberShip.weaponData[9] = 0.0F;
        bomberShip.weaponData[10] = -0.107F;
        bomberShip.weaponData[11] = -0.7F;
        bomberShip.weaponData[12] = 0.5F;
        bomberShip.weaponData[13] = 0.25F;
        bomberShip.weaponData[14] = 0.0F;
        bomberShip.weaponData[15] = 0.113F;
        bomberShip.weaponData[16] = -0.7F;
        bomberShip.weaponData[17] = 0.5F;
        bomberShip.weaponData[18] = 0.25F;
        bomberShip.weaponData[19] = 0.0F;
        bomberShip.weaponData[20] = -0.04F;
        bomberShip.weaponData[21] = -0.68F;
        bomberShip.weaponData[22] = 0.5F;
        bomberShip.weaponData[23] = 0.25F;
        bomberShip.weaponData[24] = 0.0F;
        bomberShip.weaponData[25] = 0.046F;
        bomberShip.weaponData[26] = -0.68F;
        bomberShip.weaponData[27] = 0.5F;
        bomberShip.weaponData[28] = 0.25F;
        bomberShip.weaponData[29] = 0.0F;
        bomberShip.gunPositions = new float[15];
        bomberShip.gunPositions[0] = 0.0F;
        bomberShip.gunPositions[1] = 40.0F;
        bomberShip.gunPositions[2] = 35.0F;
        bomberShip.gunPositions[3] = 0.0F;
        bomberShip.gunPositions[4] = 20.0F;
        bomberShip.gunPositions[5] = 35.0F;
        bomberShip.gunPositions[6] = 0.0F;
        bomberShip.gunPositions[7] = 0.0F;
        bomberShip.gunPositions[8] = 35.0F;
        bomberShip.gunPositions[9] = 0.0F;
        bomberShip.gunPositions[10] = -20.0F;
        bomberShip.gunPositions[11] = 35.0F;
        bomberShip.gunPositions[12] = 0.0F;
        bomberShip.gunPositions[13] = -40.0F;
        bomberShip.gunPositions[14] = 35.0F;
        bomberShip.configurations = new FleetLayout[4];
        FleetLayout configuration5 = new FleetLayout(2, R.string.ship_configuration_standard);
        bomberShip.configurations[0] = configuration5;
        configuration5.slotCounts = new int[4];
        configuration5.slotCounts[0] = 1;
        configuration5.slotCounts[1] = 1;
        configuration5.slotCounts[2] = 1;
        configuration5.slotCounts[3] = 1;
        FleetLayout configuration6 = new FleetLayout(5, R.string.ship_configuration_standard);
        bomberShip.configurations[1] = configuration6;
        configuration6.slotCounts = new int[4];
        configuration6.slotCounts[0] = 1;
        configuration6.slotCounts[1] = 1;
        configuration6.slotCounts[2] = 1;
        configuration6.slotCounts[3] = 1;
        configuration6.slotTargets[4] = 37;
        FleetLayout configuration7 = new FleetLayout(5, R.string.ship_configuration_standard);
        bomberShip.configurations[2] = configuration7;
        configuration7.slotCounts = new int[4];
        configuration7.slotCounts[0] = 1;
        configuration7.slotCounts[1] = 1;
        configuration7.slotCounts[2] = 1;
        configuration7.slotCounts[3] = 1;
        configuration7.slotTargets[3] = 27;
        FleetLayout configuration8 = new FleetLayout(5, R.string.ship_configuration_standard);
        bomberShip.configurations[3] = configuration8;
        configuration8.slotCounts = new int[4];
        configuration8.slotCounts[0] = 1;
        configuration8.slotCounts[1] = 1;
        configuration8.slotCounts[2] = 1;
        configuration8.slotCounts[3] = 1;
        configuration8.slotTargets[1] = 10;
        bomberShip.turretPositions = new float[24];
        bomberShip.turretPositions[0] = 0.0F;
        bomberShip.turretPositions[1] = 22.0F;
        bomberShip.turretPositions[2] = 70.0F;
        bomberShip.turretPositions[3] = 0.0F;
        bomberShip.turretPositions[4] = -90.0F;
        bomberShip.turretPositions[5] = 240.0F;
        bomberShip.turretPositions[6] = 0.0F;
        bomberShip.turretPositions[7] = -22.0F;
        bomberShip.turretPositions[8] = 70.0F;
        bomberShip.turretPositions[9] = 0.0F;
        bomberShip.turretPositions[10] = 90.0F;
        bomberShip.turretPositions[11] = 240.0F;
        bomberShip.turretPositions[12] = 0.0F;
        bomberShip.turretPositions[13] = 22.0F;
        bomberShip.turretPositions[14] = -29.0F;
        bomberShip.turretPositions[15] = 0.0F;
        bomberShip.turretPositions[16] = -90.0F;
        bomberShip.turretPositions[17] = 240.0F;
        bomberShip.turretPositions[18] = 0.0F;
        bomberShip.turretPositions[19] = -22.0F;
        bomberShip.turretPositions[20] = -29.0F;
        bomberShip.turretPositions[21] = 0.0F;
        bomberShip.turretPositions[22] = 90.0F;
        bomberShip.turretPositions[23] = 240.0F;
        bomberShip.radius = 50.0F;
        bomberShip.thrust = 1.5F;
        ShipCatalog.bomberShipCache = bomberShip;

        SceneSettings sentinelShip = new SceneSettings();
        sentinelShip.classId = 2;
        sentinelShip.tier = 13;
        sentinelShip.name = "M.G. 1000 Series";
        sentinelShip.label = context.activity.getString(R.string.ship_class_label_cargohauler);
        sentinelShip.description = context.activity.getString(R.string.ship_description_mediumcargo);
        sentinelShip.price = 450000;
        sentinelShip.category = 2;
        sentinelShip.size = 3;
        sentinelShip.mass = 94;
        sentinelShip.volume = 44;
        sentinelShip.exhaustTexture = resources.loadTexture(R.drawable.ship_exhaust_atlas_1);
        sentinelShip.exhaustMode = 0;
        sentinelShip.exhaustWidth = 128;
        sentinelShip.exhaustFrames = 4;
        sentinelShip.hullSize = 64;
        sentinelShip.image = resources.loadTexture(R.drawable.ship_independent_mediumcargo);
        sentinelShip.damageImage = resources.loadTexture(R.drawable.ship_independent_mediumcargo_damage);
        sentinelShip.shieldImage = resources.loadTexture(R.drawable.ship_independent_mediumcargo_shields);
        sentinelShip.sensors = 3;
        sentinelShip.levels = new int[4];
        sentinelShip.levels[0] = 40;
        sentinelShip.levels[1] = 70;
        sentinelShip.levels[2] = 70;
        sentinelShip.levels[3] = 70;
        sentinelShip.flags = 0;
        sentinelShip.spin = 0.0F;
        sentinelShip.maxSpeed = 190.0F;
        sentinelShip.maxHull = 160.0F;
        sentinelShip.turnRate = 0.012F;
        sentinelShip.cargoVolume = 54.0F;
        sentinelShip.maxShield = 300.0F;
        sentinelShip.armor = 60.0F;
        sentinelShip.evasion = 40.0F;
        sentinelShip.crewCount = 15;
        sentinelShip.repairRate = 35.0F;
        sentinelShip.buildTime = 2000;
        sentinelShip.explosionTexture = resources.loadTexture(R.drawable.explosion_effect_atlas2);
        sentinelShip.explosionFrames = 64;
        sentinelShip.explosionSize = 8;
        sentinelShip.explosionScale = 16.0F;
        sentinelShip.explosionCount = 2;
        sentinelShip.explosionDelay = 0;
        sentinelShip.engineSockets = new int[4];
        sentinelShip.engineSockets[0] = 64;
        sentinelShip.engineSockets[1] = 81;
        sentinelShip.engineSockets[2] = 0;
        sentinelShip.engineSockets[3] = -30;
        sentinelShip.thrusterSockets = new int[4];
        sentinelShip.thrusterSockets[0] = 64;
        sentinelShip.thrusterSockets[1] = 82;
        sentinelShip.thrusterSockets[2] = 0;
        sentinelShip.thrusterSockets[3] = 30;
        sentinelShip.weaponData = new float[15];
        sentinelShip.weaponData[0] = 0.01F;
        sentinelShip.weaponData[1] = -0.92F;
        sentinelShip.weaponData[2] = 1.25F;
        sentinelShip.weaponData[3] = 0.5F;
        sentinelShip.weaponData[4] = 0.0F;
        sentinelShip.weaponData[5] = 0.173F;
        sentinelShip.weaponData[6] = -0.92F;
        sentinelShip.weaponData[7] = 1.0F;
        sentinelShip.weaponData[8] = 0.5F;
        sentinelShip.weaponData[9] = 0.0F;
        sentinelShip.weaponData[10] = -0.177F;
        sentinelShip.weaponData[11] = -0.92F;
        sentinelShip.weaponData[12] = 1.0F;
        sentinelShip.weaponData[13] = 0.5F;
        sentinelShip.weaponData[14] = 0.0F;
        sentinelShip.gunPositions = new float[9];
        sentinelShip.gunPositions[0] = 0.0F;
        sentinelShip.gunPositions[1] = 25.0F;
        sentinelShip.gunPositions[2] = 25.0F;
        sentinelShip.gunPositions[3] = 0.0F;
        sentinelShip.gunPositions[4] = 0.0F;
        sentinelShip.gunPositions[5] = 25.0F;
        sentinelShip.gunPositions[6] = 0.0F;
        sentinelShip.gunPositions[7] = -25.0F;
        sentinelShip.gunPositions[8] = 25.0F;
        sentinelShip.configurations = new FleetLayout[2];
        FleetLayout configuration9 = new FleetLayout(2, R.string.ship_configuration_standard);
        sentinelShip.configurations[0] = configuration9;
        configuration9.slotCounts = new int[2];
        configuration9.slotCounts[0] = 1;
        configuration9.slotCounts[1] = 1;
        FleetLayout configuration10 = new FleetLayout(6, R.string.ship_configuration_standard);
        sentinelShip.configurations[1] = configuration10;
        configuration10.slotCounts = new int[2];
        configuration10.slotCounts[0] = 1;
        configuration10.slotCounts[1] = 1;
        configuration10.slotTargets[3] = 27;
        sentinelShip.turretPositions = new float[12];
        sentinelShip.turretPositions[0] = 0.0F;
        sentinelShip.turretPositions[1] = 12.0F;
        sentinelShip.turretPositions[2] = -26.0F;
        sentinelShip.turretPositions[3] = 0.0F;
        sentinelShip.turretPositions[4] = -90.0F;
        sentinelShip.turretPositions[5] = 240.0F;
        sentinelShip.turretPositions[6] = 0.0F;
        sentinelShip.turretPositions[7] = -12.0F;
        sentinelShip.turretPositions[8] = -26.0F;
        sentinelShip.turretPositions[9] = 0.0F;
        sentinelShip.turretPositions[10] = 90.0F;
        sentinelShip.turretPositions[11] = 240.0F;
        sentinelShip.radius = 30.0F;
        sentinelShip.thrust = 1.0F;
        ShipCatalog.mediumCargoShip = sentinelShip;

        SceneSettings scientistShip = new SceneSettings();
        scientistShip.classId = 3;
        scientistShip.tier = 1;
        scientistShip.name = "M.G. 500 Series";
        scientistShip.label = context.activity.getString(R.string.ship_class_label_cargohauler);
        scientistShip.description = context.activity.getString(R.string.ship_description_smallcargo);
        scientistShip.price = 80000;
        scientistShip.category = 0;
        scientistShip.size = 1;
        scientistShip.mass = 55;
        scientistShip.volume = 40;
        scientistShip.exhaustTexture = resources.loadTexture(R.drawable.ship_exhaust_atlas_1);
        scientistShip.exhaustMode = 0;
        scientistShip.exhaustWidth = 128;
        scientistShip.exhaustFrames = 4;
        scientistShip.hullSize = 32;
        scientistShip.image = resources.loadTexture(R.drawable.ship_independent_smallcargo);
        scientistShip.damageImage = resources.loadTexture(R.drawable.ship_independent_smallcargo_damage);
        scientistShip.shieldImage = resources.loadTexture(R.drawable.ship_independent_smallcargo_shields);
        scientistShip.sensors = 2;
        scientistShip.levels = new int[1];
        scientistShip.levels[0] = 30;
        scientistShip.flags = 0;
        scientistShip.spin = 0.0F;
        scientistShip.maxSpeed = 80.0F;
        scientistShip.maxHull = 80.0F;
        scientistShip.turnRate = 0.012F;
        scientistShip.cargoVolume = 63.0F;
        scientistShip.maxShield = 80.0F;
        scientistShip.armor = 20.0F;
        scientistShip.evasion = 50.0F;
        scientistShip.crewCount = 4;
        scientistShip.repairRate = 30.0F;
        scientistShip.buildTime = 1500;
        scientistShip.explosionTexture = resources.loadTexture(R.drawable.explosion_effect_atlas2);
        scientistShip.explosionFrames = 64;
        scientistShip.explosionSize = 8;
        scientistShip.explosionScale = 12.0F;
        scientistShip.explosionCount = 0;
        scientistShip.explosionDelay = 0;
        // This type has two runs of four here, where the other types use one.
        scientistShip.engineSockets = new int[8];
        scientistShip.engineSockets[0] = 64;
        scientistShip.engineSockets[1] = 83;
        scientistShip.engineSockets[2] = 0;
        scientistShip.engineSockets[3] = 0;
        scientistShip.engineSockets[4] = 64;
        scientistShip.engineSockets[5] = 84;
        scientistShip.engineSockets[6] = 0;
        scientistShip.engineSockets[7] = 8;
        scientistShip.weaponData = new float[10];
        scientistShip.weaponData[0] = 0.123F;
        scientistShip.weaponData[1] = -0.89F;
        scientistShip.weaponData[2] = 1.4F;
        scientistShip.weaponData[3] = 0.6F;
        scientistShip.weaponData[4] = 0.0F;
        scientistShip.weaponData[5] = -0.127F;
        scientistShip.weaponData[6] = -0.89F;
        scientistShip.weaponData[7] = 1.4F;
        scientistShip.weaponData[8] = 0.6F;
        scientistShip.weaponData[9] = 0.0F;
        scientistShip.gunPositions = new float[3];
        scientistShip.gunPositions[0] = 0.0F;
        scientistShip.gunPositions[1] = 0.0F;
        scientistShip.gunPositions[2] = 20.0F;
        scientistShip.configurations = new FleetLayout[1];
        FleetLayout configuration11 = new FleetLayout(1, R.string.ship_configuration_standard);
        scientistShip.configurations[0] = configuration11;
        configuration11.slotCounts = new int[1];
        configuration11.slotCounts[0] = 1;
        scientistShip.turretPositions = new float[6];
        scientistShip.turretPositions[0] = 0.0F;
        scientistShip.turretPositions[1] = 0.0F;
        scientistShip.turretPositions[2] = -7.0F;
        scientistShip.turretPositions[3] = 0.0F;
        scientistShip.turretPositions[4] = 0.0F;
        scientistShip.turretPositions[5] = 240.0F;
        scientistShip.radius = 20.0F;
        scientistShip.thrust = 0.5F;
        ShipCatalog.shipCache = scientistShip;

        SceneSettings soliderShip = new SceneSettings();
        soliderShip.classId = 4;
        soliderShip.tier = 3;
        soliderShip.name = "Crate";
        soliderShip.label = context.activity.getString(R.string.ship_class_label_crate);
        soliderShip.description = context.activity.getString(R.string.ship_description_shuttle);
        soliderShip.price = 25000;
        soliderShip.category = 0;
        soliderShip.size = 1;
        soliderShip.mass = 30;
        soliderShip.volume = 20;
        soliderShip.exhaustTexture = resources.loadTexture(R.drawable.ship_exhaust_atlas_1);
        soliderShip.exhaustMode = 0;
        soliderShip.exhaustWidth = 128;
        soliderShip.exhaustFrames = 4;
        soliderShip.hullSize = 16;
        soliderShip.image = resources.loadTexture(R.drawable.ship_independent_shuttle);
        soliderShip.damageImage = resources.loadTexture(R.drawable.ship_independent_shuttle_damage);
        soliderShip.shieldImage = resources.loadTexture(R.drawable.ship_independent_shuttle_shields);
        soliderShip.sensors = 1;
        soliderShip.levels = new int[1];
        soliderShip.levels[0] = 10;
        soliderShip.flags = 0;
        soliderShip.spin = 0.0F;
        soliderShip.maxSpeed = 25.0F;
        soliderShip.maxHull = 40.0F;
        soliderShip.turnRate = 0.05F;
        soliderShip.cargoVolume = 150.0F;
        soliderShip.maxShield = 10.0F;
        soliderShip.armor = 10.0F;
        soliderShip.evasion = 80.0F;
        soliderShip.crewCount = 3;
        soliderShip.repairRate = 25.0F;
        soliderShip.buildTime = 1000;
        soliderShip.explosionTexture = resources.loadTexture(R.drawable.explosion_effect_atlas2);
        soliderShip.explosionFrames = 64;
        soliderShip.explosionSize = 8;
        soliderShip.explosionScale = 8.0F;
        soliderShip.explosionCount = 0;
        soliderShip.weaponData = new float[5];
        soliderShip.weaponData[0] = 0.0F;
        soliderShip.weaponData[1] = -1.0F;
        soliderShip.weaponData[2] = 2.8F;
        soliderShip.weaponData[3] = 1.2F;
        soliderShip.weaponData[4] = 0.0F;
        soliderShip.gunPositions = new float[3];
        soliderShip.gunPositions[0] = 0.0F;
        soliderShip.gunPositions[1] = 0.0F;
        soliderShip.gunPositions[2] = 14.0F;
        soliderShip.configurations = new FleetLayout[4];
        FleetLayout configuration12 = new FleetLayout(3, R.string.ship_configuration_standard);
        soliderShip.configurations[0] = configuration12;
        configuration12.slotCounts = new int[1];
        configuration12.slotCounts[0] = 2;
        FleetLayout configuration13 = new FleetLayout(3, R.string.ship_configuration_standard);
        soliderShip.configurations[1] = configuration13;
        configuration13.slotCounts = new int[1];
        configuration13.slotCounts[0] = 2;
        FleetLayout configuration14 = new FleetLayout(4, R.string.ship_configuration_standard);
        soliderShip.configurations[2] = configuration14;
        configuration14.slotCounts = new int[1];
        configuration14.slotCounts[0] = 2;
        configuration14.slotTargets[4] = 32;
        FleetLayout configuration15 = new FleetLayout(4, R.string.ship_configuration_standard);
        soliderShip.configurations[3] = configuration15;
        configuration15.slotCounts = new int[1];
        configuration15.slotCounts[0] = 2;
        configuration15.slotTargets[3] = 25;
        soliderShip.turretPositions = new float[6];
        soliderShip.turretPositions[0] = 0.0F;
        soliderShip.turretPositions[1] = 0.0F;
        soliderShip.turretPositions[2] = 0.0F;
        soliderShip.turretPositions[3] = 0.0F;
        soliderShip.turretPositions[4] = 0.0F;
        soliderShip.turretPositions[5] = 0.0F;
        soliderShip.radius = 12.0F;
        soliderShip.thrust = 0.5F;
        ShipCatalog.shipSlotC = soliderShip;

        SceneSettings robotShip = new SceneSettings();
        robotShip.classId = 5;
        robotShip.tier = 2;
        robotShip.name = "Amigo";
        robotShip.label = context.activity.getString(R.string.ship_class_label_cargohauler);
        robotShip.description = context.activity.getString(R.string.ship_description_amigo);
        robotShip.price = 45000;
        robotShip.category = 0;
        robotShip.size = 1;
        robotShip.mass = 50;
        robotShip.volume = 35;
        robotShip.exhaustTexture = resources.loadTexture(R.drawable.ship_exhaust_atlas_1);
        robotShip.exhaustMode = 0;
        robotShip.exhaustWidth = 128;
        robotShip.exhaustFrames = 4;
        robotShip.hullSize = 32;
        robotShip.image = resources.loadTexture(R.drawable.ship_independent_amigo);
        robotShip.damageImage = resources.loadTexture(R.drawable.ship_independent_amigo_damage);
        robotShip.shieldImage = resources.loadTexture(R.drawable.ship_independent_amigo_shields);
        robotShip.sensors = 2;
        robotShip.levels = new int[1];
        robotShip.levels[0] = 30;
        robotShip.flags = 0;
        robotShip.spin = 0.0F;
        robotShip.maxSpeed = 50.0F;
        robotShip.maxHull = 60.0F;
        robotShip.turnRate = 0.012F;
        robotShip.cargoVolume = 120.0F;
        robotShip.maxShield = 30.0F;
        robotShip.armor = 10.0F;
        robotShip.evasion = 72.0F;
        robotShip.crewCount = 4;
        robotShip.repairRate = 30.0F;
        robotShip.buildTime = 1000;
        robotShip.explosionTexture = resources.loadTexture(R.drawable.explosion_effect_atlas2);
        robotShip.explosionFrames = 64;
        robotShip.explosionSize = 8;
        robotShip.explosionScale = 8.0F;
        robotShip.explosionCount = 0;
        robotShip.explosionDelay = 0;
        robotShip.engineSockets = new int[4];
        robotShip.engineSockets[0] = 32;
        robotShip.engineSockets[1] = 2;
        robotShip.engineSockets[2] = 0;
        robotShip.engineSockets[3] = 4;
        robotShip.weaponData = new float[5];
        robotShip.weaponData[0] = 0.0F;
        robotShip.weaponData[1] = -0.72F;
        robotShip.weaponData[2] = 1.4F;
        robotShip.weaponData[3] = 0.6F;
        robotShip.weaponData[4] = 0.0F;
        robotShip.gunPositions = new float[3];
        robotShip.gunPositions[0] = 0.0F;
        robotShip.gunPositions[1] = 0.0F;
        robotShip.gunPositions[2] = 20.0F;
        robotShip.configurations = new FleetLayout[1];
        FleetLayout configuration16 = new FleetLayout(1, R.string.ship_configuration_standard);
        robotShip.configurations[0] = configuration16;
        configuration16.slotCounts = new int[1];
        configuration16.slotCounts[0] = 1;
        robotShip.turretPositions = new float[6];
        robotShip.turretPositions[0] = 0.0F;
        robotShip.turretPositions[1] = 0.0F;
        robotShip.turretPositions[2] = -2.0F;
        robotShip.turretPositions[3] = 0.0F;
        robotShip.turretPositions[4] = 0.0F;
        robotShip.turretPositions[5] = 0.0F;
        robotShip.radius = 15.0F;
        robotShip.thrust = 0.5F;
        ShipCatalog.shipSlotA = robotShip;

        // The first six entries are the types built above, and their positions match their classId
        // values 0 to 5. The order here fixes each type's index.
        ShipCatalog.shipTypes = new SceneSettings[]{
          scoutShip,
          bomberShip,
          sentinelShip,
          scientistShip,
          soliderShip,
          robotShip,
          ShipCatalog.createShipType6(),
          ShipCatalog.createShipType7(),
          ShipCatalog.createShipType8(),
          ShipCatalog.createShipType9(),
          ShipCatalog.createShipType10(),
          ShipCatalog.createShipType11(),
          ShipCatalog.createShipType12(),
          ShipCatalog.createShipType13(),
          ShipCatalog.createShipType14(),
          ShipCatalog.createShipType15(),
          ShipCatalog.createShipType16(),
          ShipCatalog.createShipType17(),
          ShipCatalog.createShipType18(),
          ShipCatalog.createShipType19(),
          ShipCatalog.createShipType20(),
          ShipCatalog.createShipType21(),
          ShipCatalog.createShipType22(),
          ShipCatalog.createShipType23(),
          ShipCatalog.createShipType24(),
          ShipCatalog.createShipType25(),
          ShipCatalog.createShipType26(),
          ShipCatalog.createShipType27(),
          ShipCatalog.createShipType28(),
          ShipCatalog.createShipType29(),
          ShipCatalog.createShipType30(),
          ShipCatalog.createShipType31(),
          ShipCatalog.createShipType32(),
          ShipCatalog.createShipType33(),
          ShipCatalog.createShipType34(),
          ShipCatalog.createShipType35(),
          ShipCatalog.createShipType36(),
          ShipCatalog.createShipType37(),
          ShipCatalog.createShipType38(),
          ShipCatalog.createShipType39(),
          ShipCatalog.createShipType40(),
          ShipCatalog.createShipType41(),
          ShipCatalog.createShipType42(),
          ShipCatalog.createShipType43(),
          ShipCatalog.createShipType44(),
          ShipCatalog.createShipType45(),
          ShipCatalog.createShipType46(),
          ShipCatalog.createShipType47(),
          ShipCatalog.createShipType48(),
          ShipCatalog.createShipType49(),
          ShipCatalog.createShipType50(),
          ShipCatalog.createShipType51(),
          ShipCatalog.createShipType52(),
          ShipCatalog.createShipType53(),
          ShipCatalog.createShipType54(),
          ShipCatalog.createShipType55(),
          ShipCatalog.createShipType56(),
          ShipCatalog.createShipType57(),
          ShipCatalog.createShipType58(),
          ShipCatalog.createShipType59(),
          ShipCatalog.createShipType60(),
          ShipCatalog.createShipType61(),
          ShipCatalog.createShipType62(),
          ShipCatalog.createShipType63(),
          ShipCatalog.createShipType64(),
          ShipCatalog.createShipType65(),
          ShipCatalog.createShipType66(),
          ShipCatalog.createShipType67(),
          ShipCatalog.createShipType68(),
          ShipCatalog.createShipType69(),
          ShipCatalog.createShipType70(),
          ShipCatalog.createShipType71(),
          ShipCatalog.createShipType72(),
          ShipCatalog.createShipType73(),
          ShipCatalog.createShipType74(),
          ShipCatalog.createShipType75(),
          ShipCatalog.createShipType76(),
          ShipCatalog.createShipType77(),
          ShipCatalog.createShipType78(),
          ShipCatalog.createShipType79(),
          ShipCatalog.createShipType80(),
          ShipCatalog.createShipType81(),
          ShipCatalog.createShipType82(),
          ShipCatalog.createShipType83(),
          ShipCatalog.createShipType84(),
          ShipCatalog.createShipType85(),
          ShipCatalog.createShipType86(),
          ShipCatalog.createShipType87(),
          ShipCatalog.createShipType88(),
          ShipCatalog.createShipType89(),
          ShipCatalog.createShipType90(),
          ShipCatalog.createShipType91(),
          ShipCatalog.createShipType92(),
          ShipCatalog.createShipType93(),
          ShipCatalog.createShipType94()
        };

        // Halve the levels and scale hull, speed and repair rate down by ship size
        for (int i = 0; i < ShipCatalog.shipTypes.length; ++i) {
          // The array holds the same objects as the Constants fields assigned above, so these
          // in-place changes also show through Constants.scoutShip and the others. The figures
          // written above are therefore the values before scaling.
          SceneSettings type = ShipCatalog.shipTypes[i];
          // Null entries are skipped, but every non-null entry needs a levels array or this loop
          // throws.
          if (type != null) {
            for (int level = 0; level < type.levels.length; ++level) {
              // The cast truncates toward zero, so odd levels lose the half: 35 becomes 17, 10
              // becomes 5 and 1 becomes 0.
              type.levels[level] = (int) (type.levels[level] * 0.5f);
            }

            // The thresholds are tested in order, so sizes 0 and below also take the 0.5 branch.
            // Sizes above 4, such as scoutShip at size 5, keep their written hull, speed and
            // repair rate.
            if (type.size <= 1) {
              // Size 1 example: scientistShip drops from maxHull 80, maxSpeed 80 and repairRate 30
              // to 40, 40 and 15.
              type.maxHull *= 0.5f;
              type.maxSpeed *= 0.5f;
              type.repairRate *= 0.5f;
            } else if (type.size <= 2) {
              type.maxHull *= 0.65f;
              type.maxSpeed *= 0.65f;
              type.repairRate *= 0.65f;
            } else if (type.size <= 3) {
              // Size 3 example: sentinelShip goes from maxHull 160 to 120, maxSpeed 190 to 142.5
              // and repairRate 35 to 26.25.
              type.maxHull *= 0.75f;
              type.maxSpeed *= 0.75f;
              type.repairRate *= 0.75f;
            } else if (type.size <= 4) {
              // Size 4 example: bomberShip goes from maxHull 280 to 238 and maxSpeed 350 to 297.5.
              type.maxHull *= 0.85f;
              type.maxSpeed *= 0.85f;
              type.repairRate *= 0.85f;
            }
          }
        }

        // This pass is separate from the size scaling and applies to every non-null type whatever
        // its size. For the size 1 crate, evasion 80 becomes 120 and turnRate 0.05 becomes 0.0625.
        for (int i = 0; i < ShipCatalog.shipTypes.length; ++i) {
          SceneSettings type = ShipCatalog.shipTypes[i];
          if (type != null) {
            type.evasion *= 1.5f;
            type.turnRate *= 1.25f;
          }
        }

        // Weapons and items are set up after the ship scaling and after the static caches above
        // were cleared.
        ShipCatalog.initWeapons();
        ShipCatalog.initItems();

        context.input.reset();

        SoundManager soundManager = context.soundManager;
        MeisterActivity activity = context.activity;
        // start() must come before getLooper(), which returns null for a thread that has not been
        // started.
        soundManager.soundThread = new HandlerThread("MyHandlerThread");
        soundManager.soundThread.start();
        Looper looper = soundManager.soundThread.getLooper();
        soundManager.soundHandler = new Handler(looper);
        soundManager.paused = false;

        // MediaPlayer.create returns null when it cannot create a player, and the setVolume call
        // after it then throws. The catch ends the whole block, so one failure leaves every later
        // player in it unassigned while setup carries on.
        try {
          soundManager.loopPlayer = MediaPlayer.create(activity, R.raw.se_beam_3);
          soundManager.loopPlayer.setVolume(1.0F, 1.0F);
          soundManager.clickPlayer = MediaPlayer.create(activity, R.raw.se_beam_3);
          soundManager.clickPlayer.setVolume(0.4F, 0.4F);
          soundManager.ftlOutPlayer = MediaPlayer.create(activity, R.raw.se_ftl_out);
          soundManager.ftlOutPlayer.setVolume(1.0F, 1.0F);
          soundManager.ftlInPlayer = MediaPlayer.create(activity, R.raw.se_ftl_in);
          soundManager.ftlInPlayer.setVolume(1.0F, 1.0F);
          soundManager.kaloOutPlayer = MediaPlayer.create(activity, R.raw.se_kalo_out);
          soundManager.kaloOutPlayer.setVolume(1.0F, 1.0F);
        } catch (Exception ignored) {
        }

        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        SoundPool.Builder builder = new SoundPool.Builder();
        // At most ten streams play at once through this pool.
        builder.setMaxStreams(10);
        builder.setAudioAttributes(audioAttributes);
        // The pool is built before the load task is created, so it is already on soundManager when
        // the task receives it.
        soundManager.soundPool = builder.build();

        SoundLoadTask soundLoadTask = new SoundLoadTask(soundManager, activity);
        soundLoadTask.execute();

        // Set only after all setup above has returned. An exception escaping before this line
        // leaves loaded false, so the branch can run again on a later clean frame.
        this.loaded = true;

        SlotCache resourceLoader = context.resources;
        // Runs after loaded is set. From the next frame on, the progress bar counts whatever slots
        // are in use by then, including any this call fills.
        BattleSystem.preloadImages(resourceLoader);
      } else if (this.splashTimer <= 0) {
        GameSetup gameSetup = new GameSetup();
        gameSetup.title = "Space RPG 4";
        gameSetup.mode = 0;
        gameSetup.players = 3;
        gameSetup.continueGame = true;
        gameSetup.difficulty = 1;
        gameSetup.startSystem = 1;
        gameSetup.selectedSave = null;
        gameSetup.startingPoints = 0;
        gameSetup.saveId = -1;
        gameSetup.fleets = new ArrayList<>();

        GameLoop listener = context.listener;
        // With no listener nothing starts, and this branch builds and drops a fresh GameSetup on
        // every following frame until a listener is present.
        if (listener != null) {
          listener.startGame(gameSetup);
        }
      } else {
        // Reapplied every countdown frame, replacing the colour onEnter gave the bar.
        this.starLayer.color = GameUtil.packRgb(0, 0, 0);
        // delta is a long, so the subtraction is done in long arithmetic and the result is
        // narrowed back to int. The game starts on the first clean frame where the timer is at or
        // below zero.
        this.splashTimer = (int) ((long) this.splashTimer - delta);
      }
    }
  }

  /**
   * Returns true for every touch, whatever its position.
   */
  @Override
  public boolean onTouch(MotionEvent motionEvent, float screenX, float screenY) {
    return true;
  }
}

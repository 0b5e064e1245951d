/*
 * Drives the loading scene. onEnter builds a progress bar and a splash sprite from the shared
 * GameController.resources context, and update is then called once per frame. While the slot cache
 * (context.ui) is dirty, update only animates the two sprites. On the first clean frame it clears
 * static projectile and missile presets, builds and scales the ship-type table, sets up weapons
 * and items, resets input, starts the sound system and sets loaded. After that, every frame
 * redraws the bar from the share of loaded texture slots, and the screen hands a new
 * MainMenuScreen to the game loop once the cache is clean again and splashTimer has run out.
 */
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
 * data setup once resources settle, and then hands a fresh MainMenuScreen to the game loop.
 */
public final class LoadingScreen extends Screen {
  /**
   * Sprite node that update stretches with load progress. It comes from bindSpriteTexture in
   * onEnter, so it is null until onEnter has run, and update dereferences it on every frame.
   */
  public SpriteNode starLayer;
  /**
   * Node returned by getChild(28) on the splash sprite. update moves, scales and shows this node,
   * not the splash sprite itself.
   */
  public SpriteNode splashLayer;
  /**
   * Countdown that update checks after setup. Nothing in this class gives it a positive value, so
   * at its default of 0 the first clean frame after setup goes straight to the main menu. A
   * positive value delays the hand-off until that much delta has been subtracted.
   */
  public int splashTimer;
  /**
   * Full length of the progress bar, 0.7 times the density factor. It is fixed in onEnter and read
   * on every progress frame.
   */
  public float layoutScale;
  /**
   * Set once the one-time setup has finished. It gates the progress drawing and also chooses
   * between running setup and moving on toward the menu hand-off.
   */
  public boolean loaded;

  /**
   * Leaves every field at its default. onEnter must run before the first update, because update
   * reads starLayer and splashLayer without a null check.
   */
  public LoadingScreen() {
  }

  @Override
  public void onEnter() {
    // Asks the JVM for a collection before the sprites are made; it is only a request and may do
    // nothing.
    System.gc();
    // GameController.resources is the one shared context. onEnter and update fetch it again each
    // time rather than keeping a copy.
    GameContext context = GameController.resources;
    // Every size in this scene is a multiple of this factor, so bar length, bar thickness and
    // splash size all follow it.
    float density = context.missions.scaleX;
    // Example: with density 1000 the bar's full scale is 700, and half progress gives a scale of
    // 350.
    this.layoutScale = density * 0.7F;
    float x0 = context.gameState.width / 2.0F;
    // Placed at half the screen width and at density * 0.5. Its later scale and positionX are set
    // by update, and its trailing arguments match those of the splash sprite.
    Sprite3 baseSprite = new Sprite3(false, x0, density * 0.5F, 0.0F, density * 0.0075F, -5000.0F, 1, 1.0F, true, true);
    // Tint with red 128, green 128 and blue 150. The countdown branch of update later overwrites
    // it with black.
    baseSprite.color = GameUtil.packRgb(128, 128, 0x96);
    // Binding the white texture to this sprite with the value 27 yields the bar node. The 27 is
    // passed through unchanged.
    this.starLayer = UiHelpers.bindSpriteTexture(context.ui, R.drawable.white, baseSprite, 27);
    // The splash side equals density, and the sprite is centred on the screen.
    float splashSize = density * 1.0F;
    Sprite3 splashSprite = new Sprite3(false, context.gameState.width / 2.0F, context.gameState.height / 2.0F, splashSize, splashSize, -5000.0F, 1, 1.0F, true, true);
    SlotCache resources = context.ui;
    // The splash texture comes from the same slot cache whose load state drives the progress bar.
    splashSprite.setTexture(resources.findSlot(R.drawable.splash2));
    // Starts at scale 0. Its visible size is written to splashLayer only after loaded is set.
    splashSprite.scale = 0.0F;
    this.splashLayer = splashSprite.getChild(28);
  }

  @Override
  public void onLeave() {
  }

  @Override
  public void onReturn() {
  }

  @Override
  public void onExit() {
  }

  @Override
  public void update(long delta) {
    // Before setup this block is skipped, so the bar keeps its onEnter values and the splash node
    // keeps its starting state.
    if (this.loaded) {
      // Density is read from the context again on each frame rather than taken from layoutScale.
      GameContext context = GameController.resources;
      float density = context.missions.scaleX;

      // Progress bar: share of used texture slots that have finished loading
      SlotCache resources = context.ui;
      int loaded = 0;
      int total = 0;
      // Reads slots 0 to 767, so the slots array must hold at least 768 entries and none of them
      // may be null. A slot whose id is -1 counts in neither total.
      for (int i = 0; i < 768; ++i) {
        Texture texture = resources.slots[i];
        if (texture.id != -1) {
          total += 1;
          if (texture.loaded) {
            loaded += 1;
          }
        }
      }

      // Example: 300 slots in use, 120 of them loaded, gives 0.4. When no slot is in use both
      // counts are 0, the float division yields NaN, and that NaN flows into scale and positionX.
      float progress = (float) loaded / total;
      this.starLayer.scale = progress * this.layoutScale;
      // positionX minus scale always equals width / 2 - layoutScale, so that end of the bar stays
      // fixed while the other end moves. Example with layoutScale 700 on a screen 1920 wide:
      // progress 0.4 gives scale 280 and positionX 960 - 420 = 540, and progress 1 gives scale 700
      // and positionX 960.
      this.starLayer.positionX = context.gameState.width / 2.0F - (this.layoutScale - this.layoutScale * progress);

      // The splash node is recentred and given full alpha and size on every frame, so a change to
      // gameState width or height takes effect on the next frame. With density 1000 both scales
      // are 1000.
      float splashSize = 1.0F * density;
      this.splashLayer.positionX = context.gameState.width / 2.0F;
      this.splashLayer.positionY = context.gameState.height / 2.0F;
      this.splashLayer.alpha = 1.0F;
      this.splashLayer.scaleY = splashSize;
      this.splashLayer.scale = splashSize;
    }

    // Both nodes advance by delta on every frame: before setup, after it, and during the countdown
    // alike.
    this.starLayer.onTime(delta);
    this.splashLayer.onTime(delta);

    GameContext context = GameController.resources;
    // dirty is read fresh from the shared context on each frame. Setup, menu hand-off and
    // countdown all wait while it is set.
    if (!context.ui.dirty) {
      // Runs once, because loaded is set at the end of this branch and later clean frames fall
      // through to the timer checks. If anything in here throws before that point, loaded stays
      // false and the exception leaves update.
      if (!this.loaded) {
        SlotCache resources = context.ui;
        // Every static projectile, missile and homing-missile preset is cleared before the ship
        // table is rebuilt. Code that reads them afterwards sees null until something assigns them
        // again.
        Projectile.presetPi = null;
        Projectile.presetRho = null;
        Projectile.presetSigma = null;
        Projectile.presetTau = null;
        Projectile.presetUpsilon = null;
        Projectile.presetPhi = null;
        Projectile.presetAlfa = null;
        Projectile.presetBravo = null;
        Projectile.presetCharlie = null;
        Projectile.presetDelta = null;
        Projectile.presetEcho = null;
        Projectile.beamPreset = null;
        Projectile.presetGolf = null;
        Projectile.presetHotel = null;
        Projectile.presetIndia = null;
        Projectile.presetJuliett = null;
        Projectile.presetKilo = null;
        Projectile.presetLima = null;
        Projectile.presetMike = null;
        Projectile.presetNovember = null;
        Projectile.presetOscar = null;
        Projectile.presetPapa = null;
        Projectile.presetQuebec = null;
        Projectile.presetRomeo = null;
        Projectile.presetSierra = null;
        Projectile.presetUniform = null;
        Projectile.presetVictor = null;
        Projectile.presetWhiskey = null;
        Projectile.presetXray = null;
        Projectile.presetYankee = null;
        Projectile.presetZulu = null;
        Projectile.presetAlpha = null;
        Projectile.presetBeta = null;
        Projectile.presetGamma = null;
        Projectile.presetEpsilon = null;
        Projectile.presetZeta = null;
        Projectile.presetEta = null;
        Projectile.presetTheta = null;
        Projectile.presetIota = null;
        Projectile.presetKappa = null;
        Projectile.presetLambda = null;
        Projectile.presetMu = null;
        Projectile.presetNu = null;
        Projectile.presetXi = null;
        Projectile.presetOmicron = null;
        Projectile.shockPreset = null;
        Missile.missileTypeD = null;
        Missile.missileTypeE = null;
        Missile.missileTypeF = null;
        Missile.missileTypeG = null;
        Missile.missileTypeH = null;
        Missile.missileTypeI = null;
        Missile.missileTypeJ = null;
        Missile.missileTypeK = null;
        Missile.missileTypeL = null;
        Missile.missileTypeM = null;
        Missile.missileTypeN = null;
        Missile.missileTypeO = null;
        Missile.missileTypeP = null;
        Missile.missileTypeQ = null;
        Missile.missileTypeR = null;
        Missile.missileTypeS = null;
        Missile.missileTypeT = null;
        HomingMissile.sharedTemplate = null;

        // Ship types are built with their unscaled figures. The loops after Constants.shipTypes
        // halve the levels and scale hull, speed, collision radius, shield regeneration and turn rate in place.
        SceneSettings scoutShip = new SceneSettings();
        // For the six types built in this method, id equals the type's index in
        // ShipCatalog.shipTypes.
        scoutShip.id = 0;
        scoutShip.classCode = 3;
        scoutShip.name = "M.G. Goliath";
        scoutShip.classLabel = context.activity.getString(R.string.ship_class_label_verylargecargo);
        scoutShip.description = context.activity.getString(R.string.ship_description_supercargo);
        scoutShip.price = 1500000;
        // Only the first two local types set passive to true; the others leave it as SceneSettings
        // starts it.
        scoutShip.passive = true;
        scoutShip.category = 2;
        scoutShip.size = 5;
        scoutShip.width = 200;
        scoutShip.height = 100;
        // All six local types share one exhaust atlas slot and one explosion atlas slot, both
        // found by resource id in the slot cache. The types differ only in the frame and scale
        // numbers.
        scoutShip.exhaustTexture = resources.findSlot(R.drawable.ship_exhaust_atlas_1);
        scoutShip.exhaustAtlasOffset = 0;
        scoutShip.exhaustFrameSize = 128;
        scoutShip.exhaustFrameCount = 4;
        scoutShip.spriteSize = 128;
        scoutShip.texture = resources.findSlot(R.drawable.ship_independent_supercargo);
        scoutShip.damageTexture = resources.findSlot(R.drawable.ship_independent_supercargo_damage);
        scoutShip.shieldTexture = resources.findSlot(R.drawable.ship_independent_supercargo_shields);
        scoutShip.factionId = 15;
        // Four armour values, which the first scaling loop halves: 50 becomes 25 and each 100
        // becomes 50.
        scoutShip.armour = new int[4];
        scoutShip.armour[0] = 50;
        scoutShip.armour[1] = 100;
        scoutShip.armour[2] = 100;
        scoutShip.armour[3] = 100;
        scoutShip.armourLayout = 0;
        scoutShip.regenRate = 0.0F;
        // Size 5 is above every threshold in the scaling loop, so hull 650 and shield 540 keep
        // these values.
        scoutShip.hull = 650.0F;
        scoutShip.shield = 540.0F;
        // The second scaling pass multiplies this by 1.25, giving 0.0075. In the same pass, thrust
        // 30 below becomes 45.
        scoutShip.turnRate = 0.006F;
        // topSpeed and cargoSpace keep their written values, since neither loop reads them.
        scoutShip.topSpeed = 30.0F;
        scoutShip.cargoSpace = 1600.0F;
        scoutShip.maxMass = 100.0F;
        scoutShip.thrust = 30.0F;
        scoutShip.fuelStore = 30;
        scoutShip.explosionDuration = 3000;
        scoutShip.explosionTexture = resources.findSlot(R.drawable.explosion_effect_atlas2);
        scoutShip.explosionFrameSize = 64;
        scoutShip.explosionFrameCount = 8;
        scoutShip.explosionScale = 16.0F;
        scoutShip.explosionCount = 4;
        scoutShip.explosionDelay = 0;
        // Wreck arrays come in groups of four ints. This one holds a single group, and the centre
        // array holds one group of two.
        scoutShip.leftWreckSprites = new int[4];
        scoutShip.leftWreckSprites[0] = 128;
        scoutShip.leftWreckSprites[1] = 2;
        scoutShip.leftWreckSprites[2] = 0;
        scoutShip.leftWreckSprites[3] = -80;
        scoutShip.rightWreckSprites = new int[4];
        scoutShip.rightWreckSprites[0] = 128;
        scoutShip.rightWreckSprites[1] = 3;
        scoutShip.rightWreckSprites[2] = 0;
        scoutShip.rightWreckSprites[3] = 70;
        scoutShip.centerWreckSprites = new int[2];
        scoutShip.centerWreckSprites[0] = 128;
        scoutShip.centerWreckSprites[1] = 10;
        // The 60 floats form twelve groups of five. In every group the last three values are 0.5,
        // 0.25 and 0. The first two values step inward in pairs, from -0.347 and 0.353 at -1.02
        // down to -0.047 and 0.053 at -1.08.
        scoutShip.exhaustPoints = new float[60];
        scoutShip.exhaustPoints[0] = -0.347F;
        scoutShip.exhaustPoints[1] = -1.02F;
        scoutShip.exhaustPoints[2] = 0.5F;
        scoutShip.exhaustPoints[3] = 0.25F;
        scoutShip.exhaustPoints[4] = 0.0F;
        scoutShip.exhaustPoints[5] = 0.353F;
        scoutShip.exhaustPoints[6] = -1.02F;
        scoutShip.exhaustPoints[7] = 0.5F;
        scoutShip.exhaustPoints[8] = 0.25F;
        scoutShip.exhaustPoints[9] = 0.0F;
        scoutShip.exhaustPoints[10] = -0.287F;
        scoutShip.exhaustPoints[11] = -1.02F;
        scoutShip.exhaustPoints[12] = 0.5F;
        scoutShip.exhaustPoints[13] = 0.25F;
        scoutShip.exhaustPoints[14] = 0.0F;
        scoutShip.exhaustPoints[15] = 0.293F;
        scoutShip.exhaustPoints[16] = -1.02F;
        scoutShip.exhaustPoints[17] = 0.5F;
        scoutShip.exhaustPoints[18] = 0.25F;
        scoutShip.exhaustPoints[19] = 0.0F;
        scoutShip.exhaustPoints[20] = -0.227F;
        scoutShip.exhaustPoints[21] = -1.05F;
        scoutShip.exhaustPoints[22] = 0.5F;
        scoutShip.exhaustPoints[23] = 0.25F;
        scoutShip.exhaustPoints[24] = 0.0F;
        scoutShip.exhaustPoints[25] = 0.233F;
        scoutShip.exhaustPoints[26] = -1.05F;
        scoutShip.exhaustPoints[27] = 0.5F;
        scoutShip.exhaustPoints[28] = 0.25F;
        scoutShip.exhaustPoints[29] = 0.0F;
        scoutShip.exhaustPoints[30] = -0.167F;
        scoutShip.exhaustPoints[31] = -1.05F;
        scoutShip.exhaustPoints[32] = 0.5F;
        scoutShip.exhaustPoints[33] = 0.25F;
        scoutShip.exhaustPoints[34] = 0.0F;
        scoutShip.exhaustPoints[35] = 0.173F;
        scoutShip.exhaustPoints[36] = -1.05F;
        scoutShip.exhaustPoints[37] = 0.5F;
        scoutShip.exhaustPoints[38] = 0.25F;
        scoutShip.exhaustPoints[39] = 0.0F;
        scoutShip.exhaustPoints[40] = -0.107F;
        scoutShip.exhaustPoints[41] = -1.05F;
        scoutShip.exhaustPoints[42] = 0.5F;
        scoutShip.exhaustPoints[43] = 0.25F;
        scoutShip.exhaustPoints[44] = 0.0F;
        scoutShip.exhaustPoints[45] = 0.113F;
        scoutShip.exhaustPoints[46] = -1.05F;
        scoutShip.exhaustPoints[47] = 0.5F;
        scoutShip.exhaustPoints[48] = 0.25F;
        scoutShip.exhaustPoints[49] = 0.0F;
        scoutShip.exhaustPoints[50] = -0.047F;
        scoutShip.exhaustPoints[51] = -1.08F;
        scoutShip.exhaustPoints[52] = 0.5F;
        scoutShip.exhaustPoints[53] = 0.25F;
        scoutShip.exhaustPoints[54] = 0.0F;
        scoutShip.exhaustPoints[55] = 0.053F;
        scoutShip.exhaustPoints[56] = -1.08F;
        scoutShip.exhaustPoints[57] = 0.5F;
        scoutShip.exhaustPoints[58] = 0.25F;
        scoutShip.exhaustPoints[59] = 0.0F;
        // The 15 floats form five triples. Each triple has 0 first and 65 third, while the second
        // value runs 80, 50, 0, -50, -80. The scaling loop touches only the separate
        // collisionRadius field, not these values.
        scoutShip.collisionCircles = new float[15];
        scoutShip.collisionCircles[0] = 0.0F;
        scoutShip.collisionCircles[1] = 80.0F;
        scoutShip.collisionCircles[2] = 65.0F;
        scoutShip.collisionCircles[3] = 0.0F;
        scoutShip.collisionCircles[4] = 50.0F;
        scoutShip.collisionCircles[5] = 65.0F;
        scoutShip.collisionCircles[6] = 0.0F;
        scoutShip.collisionCircles[7] = 0.0F;
        scoutShip.collisionCircles[8] = 65.0F;
        scoutShip.collisionCircles[9] = 0.0F;
        scoutShip.collisionCircles[10] = -50.0F;
        scoutShip.collisionCircles[11] = 65.0F;
        scoutShip.collisionCircles[12] = 0.0F;
        scoutShip.collisionCircles[13] = -80.0F;
        scoutShip.collisionCircles[14] = 65.0F;
        // Four layouts, all labelled with the standard-configuration string. Each has four
        // positions set to 1, and the last three each write one slotTargets entry.
        scoutShip.configurations = new FleetLayout[4];
        FleetLayout configuration = new FleetLayout(2, R.string.ship_configuration_standard);
        scoutShip.configurations[0] = configuration;
        configuration.positions = new int[4];
        configuration.positions[0] = 1;
        configuration.positions[1] = 1;
        configuration.positions[2] = 1;
        configuration.positions[3] = 1;
        FleetLayout configuration2 = new FleetLayout(5, R.string.ship_configuration_standard);
        scoutShip.configurations[1] = configuration2;
        configuration2.positions = new int[4];
        configuration2.positions[0] = 1;
        configuration2.positions[1] = 1;
        configuration2.positions[2] = 1;
        configuration2.positions[3] = 1;
        // Writing index 4 needs the FleetLayout constructor to create a slotTargets array with at
        // least five entries.
        configuration2.slotTargets[4] = 37;
        FleetLayout configuration3 = new FleetLayout(5, R.string.ship_configuration_standard);
        scoutShip.configurations[2] = configuration3;
        configuration3.positions = new int[4];
        configuration3.positions[0] = 1;
        configuration3.positions[1] = 1;
        configuration3.positions[2] = 1;
        configuration3.positions[3] = 1;
        configuration3.slotTargets[3] = 27;
        FleetLayout configuration4 = new FleetLayout(5, R.string.ship_configuration_standard);
        scoutShip.configurations[3] = configuration4;
        configuration4.positions = new int[4];
        configuration4.positions[0] = 1;
        configuration4.positions[1] = 1;
        configuration4.positions[2] = 1;
        configuration4.positions[3] = 1;
        configuration4.slotTargets[1] = 10;
        // The 24 floats form four groups of six. The groups pair up with opposite second values
        // (50 and -50), the fifth value alternates between -90 and 90, and 240 ends every group.
        scoutShip.hardpoints = new float[24];
        scoutShip.hardpoints[0] = 0.0F;
        scoutShip.hardpoints[1] = 50.0F;
        scoutShip.hardpoints[2] = 76.0F;
        scoutShip.hardpoints[3] = 0.0F;
        scoutShip.hardpoints[4] = -90.0F;
        scoutShip.hardpoints[5] = 240.0F;
        scoutShip.hardpoints[6] = 0.0F;
        scoutShip.hardpoints[7] = -50.0F;
        scoutShip.hardpoints[8] = 76.0F;
        scoutShip.hardpoints[9] = 0.0F;
        scoutShip.hardpoints[10] = 90.0F;
        scoutShip.hardpoints[11] = 240.0F;
        scoutShip.hardpoints[12] = 0.0F;
        scoutShip.hardpoints[13] = 50.0F;
        scoutShip.hardpoints[14] = -74.0F;
        scoutShip.hardpoints[15] = 0.0F;
        scoutShip.hardpoints[16] = -90.0F;
        scoutShip.hardpoints[17] = 240.0F;
        scoutShip.hardpoints[18] = 0.0F;
        scoutShip.hardpoints[19] = -50.0F;
        scoutShip.hardpoints[20] = -74.0F;
        scoutShip.hardpoints[21] = 0.0F;
        scoutShip.hardpoints[22] = 90.0F;
        scoutShip.hardpoints[23] = 240.0F;
        // Neither scaling loop touches combatRating or scale.
        scoutShip.combatRating = 60.0F;
        scoutShip.scale = 1.5F;
        // The static field and shipTypes[0] hold the same object, so the in-place scaling below
        // also changes what ShipCatalog.scoutShip sees.
        ShipCatalog.scoutShip = scoutShip;

        // Size 4 puts this type in the 0.85 branch. In the second pass its thrust 35 becomes 52.5
        // and its turnRate 0.009 becomes 0.01125.
        SceneSettings bomberShip = new SceneSettings();
        bomberShip.id = 1;
        bomberShip.classCode = 6;
        bomberShip.name = "M.G. 2000 Series";
        bomberShip.classLabel = context.activity.getString(R.string.ship_class_label_cargohauler);
        bomberShip.description = context.activity.getString(R.string.ship_description_largecargo);
        bomberShip.price = 1020000;
        bomberShip.passive = true;
        bomberShip.category = 2;
        bomberShip.size = 4;
        bomberShip.width = 150;
        bomberShip.height = 100;
        bomberShip.exhaustTexture = resources.findSlot(R.drawable.ship_exhaust_atlas_1);
        bomberShip.exhaustAtlasOffset = 0;
        bomberShip.exhaustFrameSize = 128;
        bomberShip.exhaustFrameCount = 4;
        bomberShip.spriteSize = 128;
        bomberShip.texture = resources.findSlot(R.drawable.ship_independent_largecargo);
        bomberShip.damageTexture = resources.findSlot(R.drawable.ship_independent_largecargo_damage);
        bomberShip.shieldTexture = resources.findSlot(R.drawable.ship_independent_largecargo_shields);
        bomberShip.factionId = 6;
        bomberShip.armour = new int[4];
        bomberShip.armour[0] = 50;
        bomberShip.armour[1] = 100;
        bomberShip.armour[2] = 100;
        bomberShip.armour[3] = 100;
        bomberShip.armourLayout = 0;
        bomberShip.regenRate = 0.0F;
        bomberShip.hull = 350.0F;
        bomberShip.shield = 280.0F;
        bomberShip.turnRate = 0.009F;
        bomberShip.topSpeed = 40.0F;
        bomberShip.cargoSpace = 700.0F;
        bomberShip.maxMass = 100.0F;
        bomberShip.thrust = 35.0F;
        bomberShip.fuelStore = 24;
        bomberShip.explosionDuration = 3000;
        bomberShip.explosionTexture = resources.findSlot(R.drawable.explosion_effect_atlas2);
        bomberShip.explosionFrameSize = 64;
        bomberShip.explosionFrameCount = 8;
        bomberShip.explosionScale = 16.0F;
        bomberShip.explosionCount = 4;
        bomberShip.explosionDelay = 0;
        bomberShip.leftWreckSprites = new int[4];
        bomberShip.leftWreckSprites[0] = 64;
        bomberShip.leftWreckSprites[1] = 65;
        bomberShip.leftWreckSprites[2] = -20;
        bomberShip.leftWreckSprites[3] = -20;
        bomberShip.rightWreckSprites = new int[4];
        bomberShip.rightWreckSprites[0] = 64;
        bomberShip.rightWreckSprites[1] = 80;
        bomberShip.rightWreckSprites[2] = -20;
        bomberShip.rightWreckSprites[3] = 0;
        bomberShip.centerWreckSprites = new int[2];
        bomberShip.centerWreckSprites[0] = 64;
        bomberShip.centerWreckSprites[1] = 64;
        // Six groups of five, with the same 0.5, 0.25, 0 tail as the first type.
        bomberShip.exhaustPoints = new float[30];
        bomberShip.exhaustPoints[0] = -0.167F;
        bomberShip.exhaustPoints[1] = -0.7F;
        bomberShip.exhaustPoints[2] = 0.5F;
        bomberShip.exhaustPoints[3] = 0.25F;
        bomberShip.exhaustPoints[4] = 0.0F;
        bomberShip.exhaustPoints[5] = 0.173F;
        bomberShip.exhaustPoints[6] = -0.7F;
        bomberShip.exhaustPoints[7] = 0.5F;
        bomberShip.exhaustPoints[8] = 0.25F;
        bomberShip.exhaustPoints[9] = 0.0F;
        bomberShip.exhaustPoints[10] = -0.107F;
        bomberShip.exhaustPoints[11] = -0.7F;
        bomberShip.exhaustPoints[12] = 0.5F;
        bomberShip.exhaustPoints[13] = 0.25F;
        bomberShip.exhaustPoints[14] = 0.0F;
        bomberShip.exhaustPoints[15] = 0.113F;
        bomberShip.exhaustPoints[16] = -0.7F;
        bomberShip.exhaustPoints[17] = 0.5F;
        bomberShip.exhaustPoints[18] = 0.25F;
        bomberShip.exhaustPoints[19] = 0.0F;
        bomberShip.exhaustPoints[20] = -0.04F;
        bomberShip.exhaustPoints[21] = -0.68F;
        bomberShip.exhaustPoints[22] = 0.5F;
        bomberShip.exhaustPoints[23] = 0.25F;
        bomberShip.exhaustPoints[24] = 0.0F;
        bomberShip.exhaustPoints[25] = 0.046F;
        bomberShip.exhaustPoints[26] = -0.68F;
        bomberShip.exhaustPoints[27] = 0.5F;
        bomberShip.exhaustPoints[28] = 0.25F;
        bomberShip.exhaustPoints[29] = 0.0F;
        // Same five-triple shape as the first type with smaller values: second values 40, 20, 0,
        // -20, -40 and third value 35.
        bomberShip.collisionCircles = new float[15];
        bomberShip.collisionCircles[0] = 0.0F;
        bomberShip.collisionCircles[1] = 40.0F;
        bomberShip.collisionCircles[2] = 35.0F;
        bomberShip.collisionCircles[3] = 0.0F;
        bomberShip.collisionCircles[4] = 20.0F;
        bomberShip.collisionCircles[5] = 35.0F;
        bomberShip.collisionCircles[6] = 0.0F;
        bomberShip.collisionCircles[7] = 0.0F;
        bomberShip.collisionCircles[8] = 35.0F;
        bomberShip.collisionCircles[9] = 0.0F;
        bomberShip.collisionCircles[10] = -20.0F;
        bomberShip.collisionCircles[11] = 35.0F;
        bomberShip.collisionCircles[12] = 0.0F;
        bomberShip.collisionCircles[13] = -40.0F;
        bomberShip.collisionCircles[14] = 35.0F;
        bomberShip.configurations = new FleetLayout[4];
        FleetLayout configuration5 = new FleetLayout(2, R.string.ship_configuration_standard);
        bomberShip.configurations[0] = configuration5;
        configuration5.positions = new int[4];
        configuration5.positions[0] = 1;
        configuration5.positions[1] = 1;
        configuration5.positions[2] = 1;
        configuration5.positions[3] = 1;
        FleetLayout configuration6 = new FleetLayout(5, R.string.ship_configuration_standard);
        bomberShip.configurations[1] = configuration6;
        configuration6.positions = new int[4];
        configuration6.positions[0] = 1;
        configuration6.positions[1] = 1;
        configuration6.positions[2] = 1;
        configuration6.positions[3] = 1;
        configuration6.slotTargets[4] = 37;
        FleetLayout configuration7 = new FleetLayout(5, R.string.ship_configuration_standard);
        bomberShip.configurations[2] = configuration7;
        configuration7.positions = new int[4];
        configuration7.positions[0] = 1;
        configuration7.positions[1] = 1;
        configuration7.positions[2] = 1;
        configuration7.positions[3] = 1;
        configuration7.slotTargets[3] = 27;
        FleetLayout configuration8 = new FleetLayout(5, R.string.ship_configuration_standard);
        bomberShip.configurations[3] = configuration8;
        configuration8.positions = new int[4];
        configuration8.positions[0] = 1;
        configuration8.positions[1] = 1;
        configuration8.positions[2] = 1;
        configuration8.positions[3] = 1;
        configuration8.slotTargets[1] = 10;
        // Same four-group shape as the first type, with 22 and -22 in place of 50 and -50, and 70
        // and -29 as the third values.
        bomberShip.hardpoints = new float[24];
        bomberShip.hardpoints[0] = 0.0F;
        bomberShip.hardpoints[1] = 22.0F;
        bomberShip.hardpoints[2] = 70.0F;
        bomberShip.hardpoints[3] = 0.0F;
        bomberShip.hardpoints[4] = -90.0F;
        bomberShip.hardpoints[5] = 240.0F;
        bomberShip.hardpoints[6] = 0.0F;
        bomberShip.hardpoints[7] = -22.0F;
        bomberShip.hardpoints[8] = 70.0F;
        bomberShip.hardpoints[9] = 0.0F;
        bomberShip.hardpoints[10] = 90.0F;
        bomberShip.hardpoints[11] = 240.0F;
        bomberShip.hardpoints[12] = 0.0F;
        bomberShip.hardpoints[13] = 22.0F;
        bomberShip.hardpoints[14] = -29.0F;
        bomberShip.hardpoints[15] = 0.0F;
        bomberShip.hardpoints[16] = -90.0F;
        bomberShip.hardpoints[17] = 240.0F;
        bomberShip.hardpoints[18] = 0.0F;
        bomberShip.hardpoints[19] = -22.0F;
        bomberShip.hardpoints[20] = -29.0F;
        bomberShip.hardpoints[21] = 0.0F;
        bomberShip.hardpoints[22] = 90.0F;
        bomberShip.hardpoints[23] = 240.0F;
        bomberShip.combatRating = 50.0F;
        bomberShip.scale = 1.5F;
        // The same object again: the scaling loop changes bomberShipCache through shipTypes[1].
        ShipCatalog.bomberShipCache = bomberShip;

        // Size 3 takes the 0.75 branch. Unlike the first two types, this one sets collisionRadius
        // itself and leaves passive unassigned.
        SceneSettings sentinelShip = new SceneSettings();
        sentinelShip.id = 2;
        sentinelShip.classCode = 13;
        sentinelShip.name = "M.G. 1000 Series";
        sentinelShip.classLabel = context.activity.getString(R.string.ship_class_label_cargohauler);
        sentinelShip.description = context.activity.getString(R.string.ship_description_mediumcargo);
        sentinelShip.price = 450000;
        sentinelShip.category = 2;
        sentinelShip.size = 3;
        sentinelShip.width = 94;
        sentinelShip.height = 44;
        sentinelShip.exhaustTexture = resources.findSlot(R.drawable.ship_exhaust_atlas_1);
        sentinelShip.exhaustAtlasOffset = 0;
        sentinelShip.exhaustFrameSize = 128;
        sentinelShip.exhaustFrameCount = 4;
        sentinelShip.spriteSize = 64;
        sentinelShip.texture = resources.findSlot(R.drawable.ship_independent_mediumcargo);
        sentinelShip.damageTexture = resources.findSlot(R.drawable.ship_independent_mediumcargo_damage);
        sentinelShip.shieldTexture = resources.findSlot(R.drawable.ship_independent_mediumcargo_shields);
        sentinelShip.factionId = 3;
        sentinelShip.armour = new int[4];
        // Armour halves to 20, 35, 35 and 35.
        sentinelShip.armour[0] = 40;
        sentinelShip.armour[1] = 70;
        sentinelShip.armour[2] = 70;
        sentinelShip.armour[3] = 70;
        sentinelShip.armourLayout = 0;
        sentinelShip.regenRate = 0.0F;
        sentinelShip.hull = 190.0F;
        sentinelShip.shield = 160.0F;
        sentinelShip.turnRate = 0.012F;
        sentinelShip.topSpeed = 54.0F;
        sentinelShip.cargoSpace = 300.0F;
        sentinelShip.maxMass = 60.0F;
        sentinelShip.thrust = 40.0F;
        sentinelShip.fuelStore = 15;
        sentinelShip.collisionRadius = 35.0F;
        sentinelShip.explosionDuration = 2000;
        sentinelShip.explosionTexture = resources.findSlot(R.drawable.explosion_effect_atlas2);
        sentinelShip.explosionFrameSize = 64;
        sentinelShip.explosionFrameCount = 8;
        sentinelShip.explosionScale = 16.0F;
        sentinelShip.explosionCount = 2;
        sentinelShip.explosionDelay = 0;
        // Left and right wreck groups only; this type assigns no centre array.
        sentinelShip.leftWreckSprites = new int[4];
        sentinelShip.leftWreckSprites[0] = 64;
        sentinelShip.leftWreckSprites[1] = 81;
        sentinelShip.leftWreckSprites[2] = 0;
        sentinelShip.leftWreckSprites[3] = -30;
        sentinelShip.rightWreckSprites = new int[4];
        sentinelShip.rightWreckSprites[0] = 64;
        sentinelShip.rightWreckSprites[1] = 82;
        sentinelShip.rightWreckSprites[2] = 0;
        sentinelShip.rightWreckSprites[3] = 30;
        // Three groups of five. The first group uses 1.25 where the other two use 1.0.
        sentinelShip.exhaustPoints = new float[15];
        sentinelShip.exhaustPoints[0] = 0.01F;
        sentinelShip.exhaustPoints[1] = -0.92F;
        sentinelShip.exhaustPoints[2] = 1.25F;
        sentinelShip.exhaustPoints[3] = 0.5F;
        sentinelShip.exhaustPoints[4] = 0.0F;
        sentinelShip.exhaustPoints[5] = 0.173F;
        sentinelShip.exhaustPoints[6] = -0.92F;
        sentinelShip.exhaustPoints[7] = 1.0F;
        sentinelShip.exhaustPoints[8] = 0.5F;
        sentinelShip.exhaustPoints[9] = 0.0F;
        sentinelShip.exhaustPoints[10] = -0.177F;
        sentinelShip.exhaustPoints[11] = -0.92F;
        sentinelShip.exhaustPoints[12] = 1.0F;
        sentinelShip.exhaustPoints[13] = 0.5F;
        sentinelShip.exhaustPoints[14] = 0.0F;
        // Three triples with second values 25, 0 and -25, each with 25 as the third value.
        sentinelShip.collisionCircles = new float[9];
        sentinelShip.collisionCircles[0] = 0.0F;
        sentinelShip.collisionCircles[1] = 25.0F;
        sentinelShip.collisionCircles[2] = 25.0F;
        sentinelShip.collisionCircles[3] = 0.0F;
        sentinelShip.collisionCircles[4] = 0.0F;
        sentinelShip.collisionCircles[5] = 25.0F;
        sentinelShip.collisionCircles[6] = 0.0F;
        sentinelShip.collisionCircles[7] = -25.0F;
        sentinelShip.collisionCircles[8] = 25.0F;
        // Two layouts with two positions each. Only the second writes a slotTargets entry, at
        // index 3.
        sentinelShip.configurations = new FleetLayout[2];
        FleetLayout configuration9 = new FleetLayout(2, R.string.ship_configuration_standard);
        sentinelShip.configurations[0] = configuration9;
        configuration9.positions = new int[2];
        configuration9.positions[0] = 1;
        configuration9.positions[1] = 1;
        FleetLayout configuration10 = new FleetLayout(6, R.string.ship_configuration_standard);
        sentinelShip.configurations[1] = configuration10;
        configuration10.positions = new int[2];
        configuration10.positions[0] = 1;
        configuration10.positions[1] = 1;
        configuration10.slotTargets[3] = 27;
        sentinelShip.hardpoints = new float[12];
        sentinelShip.hardpoints[0] = 0.0F;
        sentinelShip.hardpoints[1] = 12.0F;
        sentinelShip.hardpoints[2] = -26.0F;
        sentinelShip.hardpoints[3] = 0.0F;
        sentinelShip.hardpoints[4] = -90.0F;
        sentinelShip.hardpoints[5] = 240.0F;
        sentinelShip.hardpoints[6] = 0.0F;
        sentinelShip.hardpoints[7] = -12.0F;
        sentinelShip.hardpoints[8] = -26.0F;
        sentinelShip.hardpoints[9] = 0.0F;
        sentinelShip.hardpoints[10] = 90.0F;
        sentinelShip.hardpoints[11] = 240.0F;
        sentinelShip.combatRating = 30.0F;
        sentinelShip.scale = 1.0F;
        // Same object as shipTypes[2].
        ShipCatalog.mediumCargoShip = sentinelShip;

        SceneSettings scientistShip = new SceneSettings();
        scientistShip.id = 3;
        scientistShip.classCode = 1;
        scientistShip.name = "M.G. 500 Series";
        scientistShip.classLabel = context.activity.getString(R.string.ship_class_label_cargohauler);
        scientistShip.description = context.activity.getString(R.string.ship_description_smallcargo);
        scientistShip.price = 80000;
        scientistShip.category = 0;
        scientistShip.size = 1;
        scientistShip.width = 55;
        scientistShip.height = 40;
        scientistShip.exhaustTexture = resources.findSlot(R.drawable.ship_exhaust_atlas_1);
        scientistShip.exhaustAtlasOffset = 0;
        scientistShip.exhaustFrameSize = 128;
        scientistShip.exhaustFrameCount = 4;
        scientistShip.spriteSize = 32;
        scientistShip.texture = resources.findSlot(R.drawable.ship_independent_smallcargo);
        scientistShip.damageTexture = resources.findSlot(R.drawable.ship_independent_smallcargo_damage);
        scientistShip.shieldTexture = resources.findSlot(R.drawable.ship_independent_smallcargo_shields);
        scientistShip.factionId = 2;
        // One armour value: 30 halves to 15.
        scientistShip.armour = new int[1];
        scientistShip.armour[0] = 30;
        scientistShip.armourLayout = 0;
        scientistShip.regenRate = 0.0F;
        scientistShip.hull = 80.0F;
        scientistShip.shield = 80.0F;
        scientistShip.turnRate = 0.012F;
        scientistShip.topSpeed = 63.0F;
        scientistShip.cargoSpace = 80.0F;
        scientistShip.maxMass = 20.0F;
        scientistShip.thrust = 50.0F;
        scientistShip.fuelStore = 4;
        scientistShip.collisionRadius = 30.0F;
        scientistShip.explosionDuration = 1500;
        scientistShip.explosionTexture = resources.findSlot(R.drawable.explosion_effect_atlas2);
        scientistShip.explosionFrameSize = 64;
        scientistShip.explosionFrameCount = 8;
        scientistShip.explosionScale = 12.0F;
        scientistShip.explosionCount = 0;
        scientistShip.explosionDelay = 0;
        // The eight ints form two wreck groups of four. This type assigns neither a right nor a
        // centre wreck array.
        scientistShip.leftWreckSprites = new int[8];
        scientistShip.leftWreckSprites[0] = 64;
        scientistShip.leftWreckSprites[1] = 83;
        scientistShip.leftWreckSprites[2] = 0;
        scientistShip.leftWreckSprites[3] = 0;
        scientistShip.leftWreckSprites[4] = 64;
        scientistShip.leftWreckSprites[5] = 84;
        scientistShip.leftWreckSprites[6] = 0;
        scientistShip.leftWreckSprites[7] = 8;
        // Two groups of five with the same third and fourth values.
        scientistShip.exhaustPoints = new float[10];
        scientistShip.exhaustPoints[0] = 0.123F;
        scientistShip.exhaustPoints[1] = -0.89F;
        scientistShip.exhaustPoints[2] = 1.4F;
        scientistShip.exhaustPoints[3] = 0.6F;
        scientistShip.exhaustPoints[4] = 0.0F;
        scientistShip.exhaustPoints[5] = -0.127F;
        scientistShip.exhaustPoints[6] = -0.89F;
        scientistShip.exhaustPoints[7] = 1.4F;
        scientistShip.exhaustPoints[8] = 0.6F;
        scientistShip.exhaustPoints[9] = 0.0F;
        // A single triple at 0, 0 with 20 as the third value.
        scientistShip.collisionCircles = new float[3];
        scientistShip.collisionCircles[0] = 0.0F;
        scientistShip.collisionCircles[1] = 0.0F;
        scientistShip.collisionCircles[2] = 20.0F;
        scientistShip.configurations = new FleetLayout[1];
        FleetLayout configuration11 = new FleetLayout(1, R.string.ship_configuration_standard);
        scientistShip.configurations[0] = configuration11;
        configuration11.positions = new int[1];
        configuration11.positions[0] = 1;
        scientistShip.hardpoints = new float[6];
        scientistShip.hardpoints[0] = 0.0F;
        scientistShip.hardpoints[1] = 0.0F;
        scientistShip.hardpoints[2] = -7.0F;
        scientistShip.hardpoints[3] = 0.0F;
        scientistShip.hardpoints[4] = 0.0F;
        scientistShip.hardpoints[5] = 240.0F;
        scientistShip.combatRating = 20.0F;
        // Scale 0.5 is kept, because only the fields named in the two loops are scaled.
        scientistShip.scale = 0.5F;
        // Same object as shipTypes[3].
        ShipCatalog.shipCache = scientistShip;

        // Size 1, so the 0.5 branch applies: shield 40 becomes 20, hull 25 becomes 12.5,
        // collisionRadius 25 becomes 12.5, and armour 10 becomes 5.
        SceneSettings soliderShip = new SceneSettings();
        soliderShip.id = 4;
        soliderShip.classCode = 3;
        soliderShip.name = "Crate";
        soliderShip.classLabel = context.activity.getString(R.string.ship_class_label_crate);
        soliderShip.description = context.activity.getString(R.string.ship_description_shuttle);
        soliderShip.price = 25000;
        soliderShip.category = 0;
        soliderShip.size = 1;
        soliderShip.width = 30;
        soliderShip.height = 20;
        soliderShip.exhaustTexture = resources.findSlot(R.drawable.ship_exhaust_atlas_1);
        soliderShip.exhaustAtlasOffset = 0;
        soliderShip.exhaustFrameSize = 128;
        soliderShip.exhaustFrameCount = 4;
        soliderShip.spriteSize = 16;
        soliderShip.texture = resources.findSlot(R.drawable.ship_independent_shuttle);
        soliderShip.damageTexture = resources.findSlot(R.drawable.ship_independent_shuttle_damage);
        soliderShip.shieldTexture = resources.findSlot(R.drawable.ship_independent_shuttle_shields);
        soliderShip.factionId = 1;
        soliderShip.armour = new int[1];
        soliderShip.armour[0] = 10;
        soliderShip.armourLayout = 0;
        soliderShip.regenRate = 0.0F;
        soliderShip.hull = 25.0F;
        soliderShip.shield = 40.0F;
        soliderShip.turnRate = 0.05F;
        soliderShip.topSpeed = 150.0F;
        soliderShip.cargoSpace = 10.0F;
        soliderShip.maxMass = 10.0F;
        soliderShip.thrust = 80.0F;
        soliderShip.fuelStore = 3;
        soliderShip.collisionRadius = 25.0F;
        soliderShip.explosionDuration = 1000;
        soliderShip.explosionTexture = resources.findSlot(R.drawable.explosion_effect_atlas2);
        soliderShip.explosionFrameSize = 64;
        soliderShip.explosionFrameCount = 8;
        soliderShip.explosionScale = 8.0F;
        // explosionDelay is not assigned for this type, and it has no wreck arrays, so those
        // fields keep whatever SceneSettings starts them with.
        soliderShip.explosionCount = 0;
        // A single group of five.
        soliderShip.exhaustPoints = new float[5];
        soliderShip.exhaustPoints[0] = 0.0F;
        soliderShip.exhaustPoints[1] = -1.0F;
        soliderShip.exhaustPoints[2] = 2.8F;
        soliderShip.exhaustPoints[3] = 1.2F;
        soliderShip.exhaustPoints[4] = 0.0F;
        soliderShip.collisionCircles = new float[3];
        soliderShip.collisionCircles[0] = 0.0F;
        soliderShip.collisionCircles[1] = 0.0F;
        soliderShip.collisionCircles[2] = 14.0F;
        // Four layouts, each with a single position of value 2. The last two write slotTargets at
        // indexes 4 and 3.
        soliderShip.configurations = new FleetLayout[4];
        FleetLayout configuration12 = new FleetLayout(3, R.string.ship_configuration_standard);
        soliderShip.configurations[0] = configuration12;
        configuration12.positions = new int[1];
        configuration12.positions[0] = 2;
        FleetLayout configuration13 = new FleetLayout(3, R.string.ship_configuration_standard);
        soliderShip.configurations[1] = configuration13;
        configuration13.positions = new int[1];
        configuration13.positions[0] = 2;
        FleetLayout configuration14 = new FleetLayout(4, R.string.ship_configuration_standard);
        soliderShip.configurations[2] = configuration14;
        configuration14.positions = new int[1];
        configuration14.positions[0] = 2;
        configuration14.slotTargets[4] = 32;
        FleetLayout configuration15 = new FleetLayout(4, R.string.ship_configuration_standard);
        soliderShip.configurations[3] = configuration15;
        configuration15.positions = new int[1];
        configuration15.positions[0] = 2;
        configuration15.slotTargets[3] = 25;
        // A single group of six, all zero.
        soliderShip.hardpoints = new float[6];
        soliderShip.hardpoints[0] = 0.0F;
        soliderShip.hardpoints[1] = 0.0F;
        soliderShip.hardpoints[2] = 0.0F;
        soliderShip.hardpoints[3] = 0.0F;
        soliderShip.hardpoints[4] = 0.0F;
        soliderShip.hardpoints[5] = 0.0F;
        soliderShip.combatRating = 12.0F;
        soliderShip.scale = 0.5F;
        // Same object as shipTypes[4].
        ShipCatalog.shipSlotC = soliderShip;

        // Size 1: shield 60 becomes 30, hull 50 becomes 25, collisionRadius 30 becomes 15 and
        // armour 30 becomes 15. In the second pass thrust 72 becomes 108 and turnRate 0.012
        // becomes 0.015.
        SceneSettings robotShip = new SceneSettings();
        robotShip.id = 5;
        robotShip.classCode = 2;
        robotShip.name = "Amigo";
        robotShip.classLabel = context.activity.getString(R.string.ship_class_label_cargohauler);
        robotShip.description = context.activity.getString(R.string.ship_description_amigo);
        robotShip.price = 45000;
        robotShip.category = 0;
        robotShip.size = 1;
        robotShip.width = 50;
        robotShip.height = 35;
        robotShip.exhaustTexture = resources.findSlot(R.drawable.ship_exhaust_atlas_1);
        robotShip.exhaustAtlasOffset = 0;
        robotShip.exhaustFrameSize = 128;
        robotShip.exhaustFrameCount = 4;
        robotShip.spriteSize = 32;
        robotShip.texture = resources.findSlot(R.drawable.ship_independent_amigo);
        robotShip.damageTexture = resources.findSlot(R.drawable.ship_independent_amigo_damage);
        robotShip.shieldTexture = resources.findSlot(R.drawable.ship_independent_amigo_shields);
        robotShip.factionId = 2;
        robotShip.armour = new int[1];
        robotShip.armour[0] = 30;
        robotShip.armourLayout = 0;
        robotShip.regenRate = 0.0F;
        robotShip.hull = 50.0F;
        robotShip.shield = 60.0F;
        robotShip.turnRate = 0.012F;
        robotShip.topSpeed = 120.0F;
        robotShip.cargoSpace = 30.0F;
        robotShip.maxMass = 10.0F;
        robotShip.thrust = 72.0F;
        robotShip.fuelStore = 4;
        robotShip.collisionRadius = 30.0F;
        robotShip.explosionDuration = 1000;
        robotShip.explosionTexture = resources.findSlot(R.drawable.explosion_effect_atlas2);
        robotShip.explosionFrameSize = 64;
        robotShip.explosionFrameCount = 8;
        robotShip.explosionScale = 8.0F;
        robotShip.explosionCount = 0;
        robotShip.explosionDelay = 0;
        // One wreck group of four; no right or centre array.
        robotShip.leftWreckSprites = new int[4];
        robotShip.leftWreckSprites[0] = 32;
        robotShip.leftWreckSprites[1] = 2;
        robotShip.leftWreckSprites[2] = 0;
        robotShip.leftWreckSprites[3] = 4;
        robotShip.exhaustPoints = new float[5];
        robotShip.exhaustPoints[0] = 0.0F;
        robotShip.exhaustPoints[1] = -0.72F;
        robotShip.exhaustPoints[2] = 1.4F;
        robotShip.exhaustPoints[3] = 0.6F;
        robotShip.exhaustPoints[4] = 0.0F;
        robotShip.collisionCircles = new float[3];
        robotShip.collisionCircles[0] = 0.0F;
        robotShip.collisionCircles[1] = 0.0F;
        robotShip.collisionCircles[2] = 20.0F;
        robotShip.configurations = new FleetLayout[1];
        FleetLayout configuration16 = new FleetLayout(1, R.string.ship_configuration_standard);
        robotShip.configurations[0] = configuration16;
        configuration16.positions = new int[1];
        configuration16.positions[0] = 1;
        robotShip.hardpoints = new float[6];
        robotShip.hardpoints[0] = 0.0F;
        robotShip.hardpoints[1] = 0.0F;
        robotShip.hardpoints[2] = -2.0F;
        robotShip.hardpoints[3] = 0.0F;
        robotShip.hardpoints[4] = 0.0F;
        robotShip.hardpoints[5] = 0.0F;
        robotShip.combatRating = 15.0F;
        robotShip.scale = 0.5F;
        // Same object as shipTypes[5].
        ShipCatalog.shipSlotA = robotShip;

        // Java evaluates the initializer left to right, so the catalog factories run in this
        // order, after the six local types exist. The array holds three null entries, which both
        // loops below skip, and any other reader of shipTypes has to skip them too.
        ShipCatalog.shipTypes = new SceneSettings[]{
          scoutShip,
          bomberShip,
          sentinelShip,
          scientistShip,
          soliderShip,
          robotShip,
          ShipCatalog.buildCourier(),
          ShipCatalog.createMustangShip(),
          ShipCatalog.createReliantShip2(),
          ShipCatalog.createReliantMk2(),
          ShipCatalog.createWander(),
          ShipCatalog.createStandardDayship_1(),
          ShipCatalog.createGryllidae(),
          ShipCatalog.createBruiser(),
          ShipCatalog.createBulkFreighter(),
          ShipCatalog.createConveyorShip(),
          ShipCatalog.createProsperoShip(),
          ShipCatalog.createOnager(),
          ShipCatalog.createNightstalker(),
          ShipCatalog.createIntrepidShip(),
          ShipCatalog.createHauler2(),
          ShipCatalog.createVentureShip(),
          ShipCatalog.createValiantShip(),
          ShipCatalog.createPioneerShip(),
          ShipCatalog.createOdyssey(),
          ShipCatalog.createPrincepsShip2(),
          ShipCatalog.createSovereign(),
          ShipCatalog.createSmallTanker(),
          ShipCatalog.createTanker(),
          ShipCatalog.createSuperTanker(),
          ShipCatalog.createReliantShip(),
          ShipCatalog.createOnagerShip(),
          ShipCatalog.createPrincepsShip(),
          ShipCatalog.createFerBattleship(),
          ShipCatalog.createFerCruiser(),
          ShipCatalog.createDestroyer(),
          ShipCatalog.createFrigate3(),
          ShipCatalog.createFerCorvette(),
          ShipCatalog.createFrigateRunner(),
          ShipCatalog.createBattleshipClass(),
          ShipCatalog.buildCruiserShip(),
          ShipCatalog.buildDestroyerShip(),
          ShipCatalog.createFrigate2(),
          ShipCatalog.createCorvette(),
          ShipCatalog.createTaBattleship(),
          ShipCatalog.createTACruiser(),
          null,
          ShipCatalog.createTaAggressorShip(),
          ShipCatalog.createTaScorpion(),
          ShipCatalog.createFrigateShip(),
          ShipCatalog.createCorvetteShip(),
          ShipCatalog.createDreadhulkShip(),
          ShipCatalog.createScytheShip(),
          ShipCatalog.createRaider(),
          ShipCatalog.createCorvette2(),
          ShipCatalog.createIrohaemTitan(),
          null,
          ShipCatalog.createCruiserShip(),
          ShipCatalog.createDestroyerShip(),
          ShipCatalog.createTitan(),
          ShipCatalog.createQuilyobodaBc(),
          ShipCatalog.createFrigate(),
          ShipCatalog.createQuilyocordaCorvette(),
          ShipCatalog.createKaloShip(),
          ShipCatalog.createVoidTitan(),
          ShipCatalog.createBattlecruiser(),
          ShipCatalog.createVoidInterdictor(),
          ShipCatalog.createFrigate4(),
          ShipCatalog.createIlluminator(),
          ShipCatalog.createFlagship(),
          ShipCatalog.createHomebaseShip(),
          ShipCatalog.createFrigateShip2(),
          ShipCatalog.createCruiser5(),
          ShipCatalog.createBattleship(),
          ShipCatalog.buildPlayerTitan(),
          ShipCatalog.createColonyShip(),
          ShipCatalog.createRuinousPredator(),
          ShipCatalog.createRuinousExecutor(),
          ShipCatalog.createVault(),
          ShipCatalog.createFighter(),
          null,
          ShipCatalog.createOscFighter(),
          ShipCatalog.buildBomberShip(),
          ShipCatalog.createBomber(),
          ShipCatalog.createOscBomber(),
          ShipCatalog.createType1Fighter(),
          ShipCatalog.createBomber2(),
          ShipCatalog.createMerlin(),
          ShipCatalog.createKingfisher(),
          ShipCatalog.createBattleshipCarrier(),
          ShipCatalog.createCarrier(),
          ShipCatalog.createCarrierClass(),
          ShipCatalog.createSalvager(),
          ShipCatalog.createRetrieverShip(),
          ShipCatalog.createDayship5Player()
        };

        // Halve the levels and scale hull, speed and collision radius down by ship size
        for (int i = 0; i < ShipCatalog.shipTypes.length; ++i) {
          SceneSettings type = ShipCatalog.shipTypes[i];
          if (type != null) {
            // Every non-null type needs a non-null armour array here, or this loop throws.
            for (int level = 0; level < type.armour.length; ++level) {
              // The int cast truncates toward zero, so an odd value such as 35 would become 17.
              // All six local types use even values.
              type.armour[level] = (int) (type.armour[level] * 0.5f);
            }

            // The thresholds are tested in order, so sizes 0 and below also take the 0.5 branch.
            // Sizes above 4, such as scoutShip at size 5, keep their written shield, hull and
            // collision radius.
            if (type.size <= 1) {
              // Size 1 example: scientistShip drops from shield 80, hull 80 and collisionRadius 30
              // to 40, 40 and 15.
              type.shield *= 0.5f;
              type.hull *= 0.5f;
              type.collisionRadius *= 0.5f;
            } else if (type.size <= 2) {
              // No size-2 type is built in this method. For one with shield 100 and hull 200, the
              // results would be 65 and 130.
              type.shield *= 0.65f;
              type.hull *= 0.65f;
              type.collisionRadius *= 0.65f;
            } else if (type.size <= 3) {
              // Size 3 example: sentinelShip goes from shield 160 to 120, hull 190 to 142.5
              // and collisionRadius 35 to 26.25.
              type.shield *= 0.75f;
              type.hull *= 0.75f;
              type.collisionRadius *= 0.75f;
            } else if (type.size <= 4) {
              // Size 4 example: bomberShip goes from shield 280 to 238 and hull 350 to 297.5.
              type.shield *= 0.85f;
              type.hull *= 0.85f;
              type.collisionRadius *= 0.85f;
            }
          }
        }

        // This pass is separate from the size scaling and applies to every non-null type whatever
        // its size. For the size 1 crate, thrust 80 becomes 120 and turnRate 0.05 becomes 0.0625.
        for (int i = 0; i < ShipCatalog.shipTypes.length; ++i) {
          SceneSettings type = ShipCatalog.shipTypes[i];
          if (type != null) {
            // Runs after the size scaling, and the two passes are independent because the first
            // never reads thrust or turnRate. Example: sentinelShip thrust 40 becomes 60 and
            // turnRate 0.012 becomes 0.015.
            type.thrust *= 1.5f;
            type.turnRate *= 1.25f;
          }
        }

        // Weapons and items are set up only after shipTypes is filled and scaled.
        ShipCatalog.initWeapons();
        ShipCatalog.initItems();

        // Input state is reset once, during setup.
        context.input.reset();

        // The sound manager lives in the context's dialogs field, and everything below fills it
        // in.
        SoundManager soundManager = context.dialogs;
        MeisterActivity activity = context.activity;
        // A dedicated thread for the sound manager's handler. It must be started before getLooper,
        // which returns null for a thread that is not alive and otherwise waits until the looper
        // is ready.
        soundManager.soundThread = new HandlerThread("MyHandlerThread");
        soundManager.soundThread.start();
        Looper looper = soundManager.soundThread.getLooper();
        // Work posted to soundHandler runs on that background thread, not on the caller's thread.
        soundManager.soundHandler = new Handler(looper);
        soundManager.paused = false;

        // MediaPlayer.create returns null when it cannot set up a clip. The next setVolume call
        // then throws, the catch ends the block silently, and the players after that point are
        // left unassigned.
        try {
          soundManager.loopPlayer = MediaPlayer.create(activity, R.raw.se_beam_3);
          soundManager.loopPlayer.setVolume(1.0F, 1.0F);
          // Same clip as loopPlayer, loaded as a second player at volume 0.4 on both channels.
          soundManager.clickPlayer = MediaPlayer.create(activity, R.raw.se_beam_3);
          soundManager.clickPlayer.setVolume(0.4F, 0.4F);
          soundManager.playerD = MediaPlayer.create(activity, R.raw.se_ftl_out);
          soundManager.playerD.setVolume(1.0F, 1.0F);
          soundManager.playerE = MediaPlayer.create(activity, R.raw.se_ftl_in);
          soundManager.playerE.setVolume(1.0F, 1.0F);
          soundManager.playerF = MediaPlayer.create(activity, R.raw.se_kalo_out);
          soundManager.playerF.setVolume(1.0F, 1.0F);
        } catch (Exception ignored) {
        }

        // Tags the pool's output as game sound effects, which the platform uses when routing and
        // mixing it.
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        SoundPool.Builder builder = new SoundPool.Builder();
        // At most ten sounds from the pool play at once.
        builder.setMaxStreams(10);
        builder.setAudioAttributes(audioAttributes);
        soundManager.soundPool = builder.build();

        // The task is built after soundPool and the players are assigned, and it receives the same
        // sound manager and activity.
        SoundLoadTask soundLoadTask = new SoundLoadTask(soundManager, activity);
        soundLoadTask.execute();

        // Set here, after all the setup above, so the progress block at the top of update starts
        // running on the next frame.
        this.loaded = true;

        SlotCache resourceLoader = context.ui;
        // preloadImages runs after loaded is set. The hand-off to the menu still waits for a frame
        // on which ui.dirty is false.
        FleetFactory.preloadImages(resourceLoader);
      } else if (this.splashTimer <= 0) {
        // A fresh menu with these starting values is built on every frame that reaches this
        // branch.
        MainMenuScreen mainMenu = new MainMenuScreen();
        mainMenu.versionLabel = "Space RPG 4";
        mainMenu.dragState = 0;
        mainMenu.slideshowIndex = 3;
        mainMenu.needsReload = true;
        mainMenu.nextSaveId = 1;
        mainMenu.selectedSaveId = 1;
        mainMenu.flyingShip = null;
        mainMenu.slideshowTimer = 0;
        mainMenu.pendingDeleteIndex = -1;
        // The menu gets its own empty sprite list.
        mainMenu.sprites = new ArrayList<>();

        // The game loop is read from the context's saveData field.
        GameLoop listener = context.saveData;
        // With no game loop nothing starts, and this branch builds and drops a fresh main menu on
        // every following frame until one is present.
        if (listener != null) {
          // The main menu takes the loading screen's place at the bottom of the screen stack.
          listener.replaceState(mainMenu);
        }
      } else {
        // During the countdown the bar tint is set to black on every frame.
        this.starLayer.color = GameUtil.packRgb(0, 0, 0);
        // delta is subtracted in long arithmetic and the result is cast back to int. Example: a
        // timer of 1000 with frames of delta 16 reaches -8 after 63 frames, and the next clean
        // frame hands off to the menu.
        this.splashTimer = (int) ((long) this.splashTimer - delta);
      }
    }
  }

  @Override
  public boolean onTouch(MotionEvent motionEvent, float screenX, float screenY) {
    // Returns true for every event without reading the event or its coordinates.
    return true;
  }
}

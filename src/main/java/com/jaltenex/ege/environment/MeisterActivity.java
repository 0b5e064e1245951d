/*
 * Runs the game in one full-screen Android activity. onCreate builds the whole object graph by
 * hand: the controller, the GL renderer, the texture slot cache, input, queue, viewport, clock,
 * text sizes, sound and dialogue. It wires these into the static GameController.resources context
 * and then installs a GL ES 2 surface view whose renderer is game.world. The locale is applied in
 * attachBaseContext and again in onCreate, both times from the same saved language preference.
 * Afterwards the lifecycle callbacks toggle gameLoop.paused, release the menu music and re-hide
 * the system bars. The back key pops the loop's state stack, or stops the game when at most one
 * state remains.
 */
package com.jaltenex.ege.environment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.media.AudioManager;
import android.opengl.Matrix;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.loader.app.services.l;

import apkvision.ActivityMonitor;
import apkvision.ActivityTracker;

import com.jaltenex.spacerpg4.R;

import java.util.LinkedList;
import java.util.Locale;

import unnamed.BatchSlot;
import unnamed.DialogueTopics;
import unnamed.DrawQueue;
import unnamed.FleetFactory;
import unnamed.FullscreenListener;
import unnamed.GameContext;
import unnamed.GameController;
import unnamed.GameLoop;
import unnamed.GameSurfaceView;
import unnamed.GlRenderer;
import unnamed.InputState;
import unnamed.LoadingScreen;
import unnamed.MainMenuScreen;
import unnamed.ScreenSize;
import unnamed.SharedCache;
import unnamed.ShipCatalog;
import unnamed.SlotCache;
import unnamed.SoundManager;
import unnamed.SpeedController;
import unnamed.StartupOptions;
import unnamed.Texture;
import unnamed.UiScale;
import unnamed.ViewBounds;

public class MeisterActivity extends Activity {

	public GameSurfaceView gameView;
	/**
	 * Created in onCreate. onDestroy, onPause, onResume and onStop dereference it without a null
	 * check, so they rely on onCreate having run.
	 */
	public GameController game;
	
	/**
	 * ORs the immersive flags into the decor view's current visibility bits rather than replacing
	 * them, and registers a FullscreenListener before applying them. It is called from onCreate
	 * and from every onResume, so the bars are hidden again when the activity returns to the
	 * foreground.
	 */
	public final void hideSystemUi() {
		// This snippet hides the system bars.
		int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
		uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
		uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
		uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
		// Sticky immersive mode lets a swipe show the bars for a moment without clearing the hide
		// flags.
		uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new FullscreenListener(this));
		getWindow().getDecorView().setSystemUiVisibility(uiOptions);
	}
	
	@Override
	public final void attachBaseContext(Context newBase) {
		// Runs before onCreate, so the resources the activity loads use the locale applied here.
		// The default is the device language, with "es" replaced by "en". A value saved under
		// Locale.Helper.Selected.Language overrides either one.
		String defaultLang = Locale.getDefault().getLanguage();
		if (defaultLang.equals("es"))
			defaultLang = "en";
		String currentLanguage = PreferenceManager.getDefaultSharedPreferences(newBase).getString("Locale.Helper.Selected.Language", defaultLang);
		super.attachBaseContext(ShipCatalog.applyLocale(newBase, currentLanguage));
	}

	@Override
	// Called when the activity is first created. This is where you should do all of your normal static set up.
	public final void onCreate(Bundle savedInstanceState) {
		ActivityMonitor.attach(this);
		ActivityTracker.register(this);
		
		l.j(this);

		super.onCreate(savedInstanceState);

		Log.e("Orrin", "ORRIN ACTIVITY START");
		
		// Repeats the locale choice from attachBaseContext for this activity. The returned context
		// is only used to fetch its resources and is not kept.
		String defaultLang = Locale.getDefault().getLanguage();
		if (defaultLang.equals("es"))
			defaultLang = "en";
		String currentLanguage = PreferenceManager.getDefaultSharedPreferences(this).getString("Locale.Helper.Selected.Language", defaultLang);
		Context ctx = ShipCatalog.applyLocale(this, currentLanguage);
		ctx.getResources();
		
		// requestWindowFeature must be called before setContentView, which happens at the end of
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Screen diagonal in inches
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Computes the diagonal in inches: each axis's pixels are divided by that axis's dpi, and
		// the two results are combined with Pythagoras. For example, 1080 by 1920 px at 432 dpi
		// gives 2.5 and 4.44 inches, so about 5.1 inches. The result becomes view.pixelScale.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y);
		// The same preferences object is stored again in the static GameController.preferences
		// further down.
		SharedPreferences preferences = GameController.preferences = this.getSharedPreferences("SRPG4SharedPreferences", Context.MODE_PRIVATE);

		FleetFactory fleetFactory = new FleetFactory();
		// Static fields outlive an activity instance, so these image arrays are reset to null each
		// time the activity is created.
		FleetFactory.planetImages = null;
		FleetFactory.shipImages = null;
		FleetFactory.explosionImages = null;
		FleetFactory.backgroundImages = null;
		FleetFactory.weaponImages = null;
		FleetFactory.asteroidImages = null;

		StartupOptions options = new StartupOptions();
		options.enabled = false;
		options.delay = 300;

		// The view's game reference stays null until setGame at the end of onCreate. Touch scales
		// start at 1.
		GameSurfaceView view = new GameSurfaceView(this);
		view.game = null;
		view.touchScaleX = 1f;
		view.touchScaleY = 1f;
		view.pixelScale = screenInches;
        game = new GameController();
        game.stopRequested = false;
        game.running = false;
        // game.renderer refers to the surface view, while game.world is the GlRenderer built
        // below.
        game.renderer = view;
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        // Resets ShipCatalog's static tables (a 16 by 256 long table and a 16-entry string array
        // with its count at zero) before the first internString call below.
        ShipCatalog.projectileBonusTable = new long[16][256];
        ShipCatalog.internedStrings = new String[16];
        ShipCatalog.internedStringCount = 0;
        ShipCatalog.itemCounter = 0;
        GameController.preferences = preferences;

        // Fills the renderer field by field. It gets eight 16-float matrix buffers and a 480 by
        // 320 size that is overwritten with the real display pixels a few statements later. Its
        // 256-entry hash table has every bucket pre-allocated as a BatchSlot.
        GlRenderer renderer = new GlRenderer();
        renderer.projMatrix = new float[16];
        renderer.orthoMatrix = new float[16];
        renderer.cameraMatrix = new float[16];
        renderer.identityMatrix = new float[16];
        renderer.vpMatrix = new float[16];
        renderer.mvpMatrix = new float[16];
        renderer.tempMatrix1 = new float[16];
        renderer.tempMatrix2 = new float[16];
        renderer.zoom = 1f;
        renderer.currentBlendMode = 1;
        renderer.cameraOffset = new PointF(0f, 0f);
        renderer.screenWidth = 480;
        renderer.screenHeight = 320;
        renderer.cameraAngle = 1f;
        renderer.lock = new Object();
        renderer.frameReady = false;
        renderer.zNear = 3f;
        renderer.needsSetup = false;
        renderer.running = false;
        renderer.finished = false;
        renderer.lastProgram = null;
        renderer.frameNumber = 0;
        renderer.renderQueue = new DrawQueue();
        renderer.pauseRequested = false;
        renderer.game = game;
        renderer.screenWidth = widthPixels;
        renderer.screenHeight = heightPixels;
        renderer.activeIterator = new BatchSlot();
        renderer.lastBatch = new BatchSlot();
        renderer.hashTable = new BatchSlot[256];
        for (int i = 0; i < renderer.hashTable.length; i++)
        	renderer.hashTable[i] = new BatchSlot();
        // The camera and identity matrices become identity. setRotateM with a zero angle about z
        // also yields identity for the ortho matrix.
        Matrix.setIdentityM(renderer.cameraMatrix, 0);
        Matrix.setIdentityM(renderer.identityMatrix, 0);
        Matrix.setRotateM(renderer.orthoMatrix, 0, 0f, 0f, 0f, 1f);
        renderer.frameReady = false;
        ShipCatalog.internString("GameRenderer");
        // This one GlRenderer is later given to the game loop and to view.setRenderer, so both
        // share it.
        game.world = renderer;
        game.activity = this;

        // GameController.resources is a static context read elsewhere; PlanetCharacter fetches
        // strings through resources.activity. The activity must therefore be stored here before
        // anything that loads strings.
        GameContext resources = GameController.resources;
        resources.activity = this;

        // Builds 768 texture slots, each starting with glId and id at -1 and loaded false. The
        // decode options keep ARGB_8888 colour and turn off density scaling, so bitmaps load at
        // their stored pixel size.
        SlotCache textures = new SlotCache();
        textures.options = new BitmapFactory.Options();
        textures.dirty = false;
        textures.slots = new Texture[768];
        for (int i = 0; i < 768; i++) {
        	Texture slot = new Texture();
        	slot.glId = -1;
        	slot.id = -1;
        	slot.loaded = false;
        	textures.slots[i] = slot;
        }
        textures.slotIds = new int[1];
        textures.options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        textures.options.inScaled = false;
        resources.ui = textures;
        game.fleetFactory = fleetFactory;
        // Looks up slots for the splash and plain white drawables once the cache is attached to
        // resources.ui.
        textures.findSlot(R.drawable.splash2);
        textures.findSlot(R.drawable.white);

        InputState input = new InputState();
        input.touching = false;
        input.touchX = 0;
        input.touchY = 0;
        input.moveCount = 0;
        input.pointerId = -1;
        input.dragging = false;
        resources.input = input;
        SharedCache.current = null;
        SharedCache.previous = null;
        resources.fleetFactory = game.fleetFactory;

        // Stored as resources.gameState. head gets 128 pre-built FleetFactory objects, and the
        // cast is needed because head is not declared as FleetFactory[]. table gets two DrawQueue
        // buffers.
        ScreenSize queue = new ScreenSize(0);
        queue.width = 480;
        queue.height = 320;
        queue.weight = 1f;
        queue.slot = 0;
        queue.head = new FleetFactory[128];
        for (int i = 0; i < 128; i++)
        	((FleetFactory[]) queue.head)[i] = new FleetFactory();
        DrawQueue[] buffers = new DrawQueue[2];
        queue.table = buffers;
        buffers[0] = new DrawQueue();
        buffers[1] = new DrawQueue();
        resources.gameState = queue;

        ViewBounds viewport = new ViewBounds();
        viewport.offset = 1f;
        viewport.spacing = 1f;
        // The half sizes 240 and 160 match the 480 by 320 defaults used for the renderer and
        // queue.
        viewport.halfWidth = 240f;
        viewport.halfHeight = 160f;
        viewport.center = new PointF(0f, 0f);
        viewport.anchor = new PointF(0f, 0f);
        resources.assets = viewport;

        SpeedController speed = new SpeedController();
        // 0.016666668 seconds is one frame at 60 frames per second.
        speed.frameTime = 0.016666668f;
        speed.fixedStep = false;
        speed.tickCount = 0;
        speed.timeScale = 1f;
        speed.stepsPerFrame = 1;
        speed.framesPerStep = 1;
        resources.clock = speed;

        UiScale textStyle = new UiScale();
        textStyle.smallText = 17;
        textStyle.mediumText = 19;
        textStyle.largeText = 21;
        textStyle.xlargeText = 25;
        resources.missions = textStyle;
        resources.dialogs = new SoundManager();
        // The chat topics are read once here, after resources.activity is set.
        resources.dialogue = new DialogueTopics();
        resources.dialogue.populateTopics();

        GameLoop gameLoop = new GameLoop();
        gameLoop.running = true;
        gameLoop.paused = false;
        gameLoop.lastFrameTime = 0L;
        gameLoop.renderer = game.world;
        // lastFrameTime is set from uptimeMillis, so the first frame's elapsed time is measured
        // from creation rather than from zero. advanceQueue is the state list that onKeyDown
        // inspects.
        gameLoop.lastFrameTime = SystemClock.uptimeMillis();
        gameLoop.advanceQueue = new LinkedList<>();
        game.gameLoop = gameLoop;
        resources.saveData = gameLoop;
        game.options = options;
        // The first screen: GlRenderer puts it on the loop when the surface first has a size.
        game.listener = new LoadingScreen();
		
		// Set our main view to our OpenGL ES view
		view.setEGLContextClientVersion(2);
        // Passing true requests a depth buffer. Both EGL calls must come before setRenderer.
        view.setEGLConfigChooser(true);
		view.setRenderer(game.world);
		view.setGame(game);
		setContentView(view);
		hideSystemUi();
		gameView = view;

		// Makes the hardware volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	@Override
	public final void onDestroy() {
		game.stopGame();
		
		super.onDestroy();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only when the loop holds more than one state: the top state is popped
		// if currentState is set, and true is returned. With one or no states the loop is marked
		// not running, stopGame runs, and the key falls through to the platform's default
		// handling. The key also falls through when the game is not running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (game != null) {   
				boolean handled = false;
				if (game.running) {
					GameLoop loop = game.gameLoop;
					if (loop.advanceQueue.size() > 1) {
						if (loop.currentState != null)
							loop.popState();
						handled = true;
					}
					else {
						loop.running = false;
					}
					if (!handled)
						game.stopGame();
				}
				if (handled)
					return true; 
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onPause() {
		getApplicationContext();
		// The static player is stopped and released, and its reference is cleared so the released
		// object is not touched again.
		if (MainMenuScreen.menuMusic != null) {
			MainMenuScreen.menuMusic.stop();
			MainMenuScreen.menuMusic.release();
			MainMenuScreen.menuMusic = null;
		}
	    // Pausing only sets a flag. onResume clears it again.
	    if (game.gameLoop != null)
	    	game.gameLoop.paused = true;
		super.onPause();
	}

	@Override
	public final void onResume() {
		getApplicationContext();
	    if (game.gameLoop != null)
	    	game.gameLoop.paused = false;
	    // The bars are re-hidden on every resume.
	    hideSystemUi();
		super.onResume();
	}

	@Override
	public final void onStop() {
	    if (game.gameLoop != null)
	    	game.gameLoop.paused = true;
		super.onStop();
	}
}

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

import unnamed.DrawQueue;
import unnamed.EventLog;
import unnamed.FleetFactory;
import unnamed.FullscreenListener;
import unnamed.GameContext;
import unnamed.GameController;
import unnamed.GameLoop;
import unnamed.GameSurfaceView;
import unnamed.GlRenderer;
import unnamed.InputState;
import unnamed.MainMenuScreen;
import unnamed.RenderContext;
import unnamed.BatchSlot;
import unnamed.ScreenSize;
import unnamed.SharedCache;
import unnamed.ShipCatalog;
import unnamed.SpeedController;
import unnamed.StartupOptions;
import unnamed.TextStyle;
import unnamed.SlotCache;
import unnamed.Texture;
import unnamed.Viewport;

public class MeisterActivity extends Activity {

	public GameSurfaceView gameView;
	public GameController game;
	
	/**
	 * Adds the immersive flags to the current visibility bits, so any bits already set are kept.
	 * onResume calls this again to apply the flags once more.
	 */
	public final void hideSystemUi() {
		// This snippet hides the system bars.
		int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
		uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
		uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
		uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
		uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new FullscreenListener(this));
		getWindow().getDecorView().setSystemUiVisibility(uiOptions);
	}
	
	@Override
	public final void attachBaseContext(Context newBase) {
		// Runs before onCreate, so this activity's resources use the chosen language. A Spanish
		// device default falls back to English, and a language saved under this key overrides
		// both.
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
		
		// Same lookup as in attachBaseContext; keep the two in step if the key or the fallback
		// changes.
		String defaultLang = Locale.getDefault().getLanguage();
		if (defaultLang.equals("es"))
			defaultLang = "en";
		String currentLanguage = PreferenceManager.getDefaultSharedPreferences(this).getString("Locale.Helper.Selected.Language", defaultLang);
		Context ctx = ShipCatalog.applyLocale(this, currentLanguage);
		ctx.getResources();
		
		// Must be called before setContentView, so the window is configured ahead of the view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Screen diagonal in inches
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Pixels divided by dpi gives inches per side. Example: 1080x1920 at 420 dpi gives 2.57
		// and 4.57 inches, a diagonal of about 5.24.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y);
		// Also kept in a static field, so other classes can reach these preferences without a
		// Context.
		SharedPreferences preferences = GameController.preferences = this.getSharedPreferences("SRPG4SharedPreferences", Context.MODE_PRIVATE);

		FleetFactory fleetFactory = new FleetFactory();
		// Static fields live as long as the process, not the activity. Clearing them means a
		// recreated activity starts without the previous instance's caches.
		FleetFactory.templateCache = null;
		FleetFactory.designCache = null;
		FleetFactory.shipCache = null;
		FleetFactory.factionCache = null;
		FleetFactory.nameCache = null;
		FleetFactory.spawnCache = null;

		StartupOptions options = new StartupOptions();
		options.enabled = false;
		options.delay = 300;

		GameSurfaceView view = new GameSurfaceView(this);
		view.game = null;
		view.touchScaleX = 1f;
		view.touchScaleY = 1f;
		view.pixelScale = screenInches;
        game = new GameController();
        game.initialized = false;
        game.running = false;
        game.view = view;
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        // Room for 16 named profiles, with 256 samples each.
        ShipCatalog.profileSamples = new long[16][256];
        ShipCatalog.profileNames = new String[16];
        ShipCatalog.profileCount = 0;
        ShipCatalog.profileCursor = 0;
        GameController.preferences = preferences;

        GlRenderer renderer = new GlRenderer();
        renderer.projectionMatrix = new float[16];
        renderer.rotationMatrix = new float[16];
        renderer.viewMatrix = new float[16];
        renderer.modelMatrix = new float[16];
        renderer.modelViewMatrix = new float[16];
        renderer.mvpMatrix = new float[16];
        renderer.tempMatrix = new float[16];
        renderer.inverseMatrix = new float[16];
        renderer.zoom = 1f;
        renderer.renderMode = 1;
        renderer.origin = new PointF(0f, 0f);
        // Placeholder 480x320, replaced by the display size in pixels a few lines down.
        renderer.width = 480;
        renderer.height = 320;
        renderer.pixelRatio = 1f;
        renderer.lock = new Object();
        renderer.surfaceReady = false;
        renderer.lineWidth = 3f;
        renderer.wireframe = false;
        renderer.debugDraw = false;
        renderer.capturing = false;
        renderer.pendingTask = null;
        renderer.frameCount = 0;
        new RenderContext();
        renderer.drawBuffer = new DrawQueue();
        renderer.contextLost = false;
        renderer.game = game;
        renderer.width = widthPixels;
        renderer.height = heightPixels;
        new RenderContext();
        renderer.backgroundItem = new BatchSlot();
        renderer.overlayItem = new BatchSlot();
        // Every slot is filled, so code indexing the 256 items never sees null.
        renderer.items = new BatchSlot[256];
        for (int i = 0; i < renderer.items.length; i++)
        	renderer.items[i] = new BatchSlot();
        Matrix.setIdentityM(renderer.viewMatrix, 0);
        Matrix.setIdentityM(renderer.modelMatrix, 0);
        // A rotation of 0 degrees about z, so this is also an identity matrix.
        Matrix.setRotateM(renderer.rotationMatrix, 0, 0f, 0f, 0f, 1f);
        renderer.surfaceReady = false;
        ShipCatalog.registerProfile("GameRenderer");
        game.world = renderer;
        game.activity = this;

        // GameController.resources is static and must already exist here; this method only fills
        // its fields.
        GameContext resources = GameController.resources;
        resources.activity = this;

        SlotCache textures = new SlotCache();
        textures.options = new BitmapFactory.Options();
        textures.loaded = false;
        textures.slots = new Texture[768];
        for (int i = 0; i < 768; i++) {
        	Texture slot = new Texture();
        	// -1 in both ids marks a slot with nothing loaded.
        	slot.textureId = -1;
        	slot.resourceId = -1;
        	slot.loaded = false;
        	textures.slots[i] = slot;
        }
        textures.handles = new int[1];
        // Full 32-bit colour. Turning inScaled off keeps bitmaps at their pixel size instead of
        // scaling them to screen density.
        textures.options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        textures.options.inScaled = false;
        resources.textures = textures;
        game.fleetFactory = fleetFactory;
        textures.load(R.drawable.splash2);
        textures.load(R.drawable.white);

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

        ScreenSize queue = new ScreenSize(0);
        queue.width = 480;
        queue.height = 320;
        queue.scale = 1f;
        queue.count = 0;
        // The array's runtime type is FleetFactory[], so the cast below holds. Storing any other
        // type in it would throw ArrayStoreException.
        queue.items = new FleetFactory[128];
        for (int i = 0; i < 128; i++)
        	((FleetFactory[]) queue.items)[i] = new FleetFactory();
        DrawQueue[] buffers = new DrawQueue[2];
        queue.buffers = buffers;
        buffers[0] = new DrawQueue();
        buffers[1] = new DrawQueue();
        resources.renderQueue = queue;

        Viewport viewport = new Viewport();
        viewport.scaleX = 1f;
        viewport.scaleY = 1f;
        // Centre of the 480x320 logical area that the queue and renderer defaults use.
        viewport.centerX = 240f;
        viewport.centerY = 160f;
        viewport.position = new PointF(0f, 0f);
        viewport.target = new PointF(0f, 0f);
        resources.viewport = viewport;

        SpeedController speed = new SpeedController();
        // One frame at 60 frames per second, that is 1/60 s.
        speed.frameTime = 0.016666668f;
        speed.fixedStep = false;
        speed.tickCount = 0;
        speed.timeScale = 1f;
        speed.stepsPerFrame = 1;
        speed.framesPerStep = 1;
        resources.speed = speed;

        TextStyle textStyle = new TextStyle();
        textStyle.smallSize = 17;
        textStyle.mediumSize = 19;
        textStyle.largeSize = 21;
        textStyle.titleSize = 25;
        resources.textStyle = textStyle;
        resources.eventLog = new EventLog();

        GameLoop gameLoop = new GameLoop();
        gameLoop.running = true;
        gameLoop.paused = false;
        gameLoop.lastUpdate = 0L;
        gameLoop.world = game.world;
        // Starting at the current uptime instead of 0 makes the first interval count from setup.
        gameLoop.lastUpdate = SystemClock.uptimeMillis();
        gameLoop.screens = new LinkedList<>();
        game.gameLoop = gameLoop;
        resources.gameLoop = gameLoop;
        game.options = options;
		
		// Set our main view to our OpenGL ES view
		view.setEGLContextClientVersion(2);
        view.setEGLConfigChooser(true);
		view.setRenderer(game.world);
		view.setGame(game);
		setContentView(view);
		// Runs after setContentView, so the flags apply to the decor view that now holds the game
		// view.
		hideSystemUi();
		gameView = view;

		// While this activity is in front, the volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	@Override
	public final void onDestroy() {
		game.stopGame();
		
		super.onDestroy();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// With more than one screen stacked, Back pops the top one and is consumed. With one
		// screen left, the loop and the game stop and Back falls through to the default handling.
		// If the game is not running, Back goes straight to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (game != null) {   
				boolean handled = false;
				if (game.running) {
					GameLoop loop = game.gameLoop;
					if (loop.screens.size() > 1) {
						// Back counts as handled even when no screen is active, so the activity
						// stays open.
						if (loop.activeScreen != null)
							loop.popScreen();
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
		// A released player cannot be used again, so nulling it stops the next pause from touching
		// it. onResume does not recreate it.
		if (MainMenuScreen.menuMusic != null) {
			MainMenuScreen.menuMusic.stop();
			MainMenuScreen.menuMusic.release();
			MainMenuScreen.menuMusic = null;
		}
	    // game is set in onCreate, so only the loop is null-checked.
	    if (game.gameLoop != null)
	    	game.gameLoop.paused = true;
		super.onPause();
	}

	@Override
	public final void onResume() {
		getApplicationContext();
	    if (game.gameLoop != null)
	    	game.gameLoop.paused = false;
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

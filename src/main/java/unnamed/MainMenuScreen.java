/*
 * The main menu screen for the game. onEnter builds the background layers, the menu buttons, their
 * labels, a version label and a language badge, and starts the looping menu music. onTouch sends
 * each pointer event to an open dialog first, then to the save list while it is open, and
 * otherwise to the buttons. Each update reloads saves when needsReload is set, rearranges the
 * buttons, builds one save-list row per save and animates the background. It then acts on button
 * presses and list picks, either pushing another screen or opening a confirmation dialog, and
 * moves a randomly chosen ship across the backdrop. onEnter must run before update or onTouch,
 * because it creates dialogs and every button that they use without null checks.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.jaltenex.ege.environment.MeisterActivity;
import com.jaltenex.spacerpg4.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public final class MainMenuScreen extends Screen {
    public TextSprite newGameLabel;
    public TextSprite continueLabel;
    /**
     * Both buttons start in fixed rows. Once saves exist, update swaps their rows so that continue
     * sits at the bottom.
     */
    public TouchSlider newGameButton;
    public TouchSlider continueButton;
    /**
     * Set by onReturn and consumed once by update, which reloads saves and rebuilds the rows.
     */
    public boolean needsReload;
    /**
     * Save id (the SaveState energy field) of the save with the latest startTime. The continue
     * button opens it.
     */
    public int selectedSaveId;
    /**
     * One more than the largest save id seen in any reload. It is passed to NewGameScreen. It is
     * never lowered, so ids stay unique across deletes.
     */
    public int nextSaveId;
    /**
     * Filled by update from GameDatabase.loadGameStates whenever needsReload is set.
     */
    public SaveState[] saves;
    /**
     * Static, so one player is shared by every instance. onEnter creates it, onLeave and onReturn
     * pause or restart it, and onExit releases it.
     */
    public static MediaPlayer menuMusic;
    /**
     * spawnX and spawnY hold the second point of the drifting ship's path. The ship starts at the
     * opposite vertical edge.
     */
    public float spawnX;
    public float spawnY;
    /**
     * 1 while the load list is open and receiving touches, 0 otherwise. Touch-down and touch-up
     * outside the list reset it to 0.
     */
    public int dragState;
    public ScrollableSections loadList;
    /**
     * Save id waiting for delete confirmation. update treats -1 as nothing pending.
     */
    public int pendingDeleteIndex;
    /**
     * onEnter appends " v" and the package versionName to whatever prefix this holds.
     */
    public String versionLabel;
    /**
     * Copy of missions.scaleX. All button sizes and row spacings are fractions of it.
     */
    public float unitSize;
    public TouchSlider loadButton;
    public TextSprite loadLabel;
    public TouchSlider settingsButton;
    public TouchSlider attributionButton;
    public TouchSlider localeButton;
    /**
     * Four textures that the slideshow swaps into fadeOverlay in turn. Index 0 is plain black.
     */
    public Texture[] backgroundTextures;
    /**
     * slideshowTimer counts down in the same units as update's elapsed time. It is reset to 4000
     * whenever slideshowIndex advances.
     */
    public int slideshowIndex;
    public int slideshowTimer;
    /**
     * Full-screen overlay whose small alpha pulse produces the background highlight slideshow.
     */
    public SpriteNode fadeOverlay;
    /**
     * The ship drifting across the backdrop. Null means a new one is spawned on the next update.
     */
    public ShipEntity flyingShip;
    public ArtifactDialog dialogs;
    /**
     * Set when the new-game confirmation opens, and read once after the dialog closes.
     */
    public boolean confirmNewGame;
    /**
     * Nodes ticked every frame by update, in insertion order.
     */
    public ArrayList sprites;
    /**
     * Row y positions, where larger y lies lower on screen. thirdRowY is the bottom row, and the
     * second and first rows sit progressively higher.
     */
    public float secondRowY;
    public float firstRowY;
    public float thirdRowY;
    public SpriteNode splashSprite;
    public SpriteNode fadeSprite;
    public SpriteNode dimOverlay;
    
    @Override
    public final void onEnter() {
        final GameContext resources = GameController.resources;
        final ArrayList sprites = this.sprites;
        // Requests a garbage collection before allocating the many menu sprites.
        System.gc();
        // If the package lookup throws, the label keeps its prefix without a version suffix.
        try {
            this.versionLabel = this.versionLabel + " v" + resources.activity.getPackageManager().getPackageInfo(resources.activity.getPackageName(), 0).versionName;
        }
        catch (Exception ex) {}
        this.unitSize = resources.missions.scaleX;
        this.dialogs = new ArtifactDialog();
        // Sound is muted when SettingSoundOn is false. GalacticGameScene.enabled is true when
        // SettingNormalDifficulty is false.
        SoundManager.muted = !GameController.preferences.getBoolean("SettingSoundOn", true);
        GalacticGameScene.enabled = !GameController.preferences.getBoolean("SettingNormalDifficulty", true);
        // Base background: a square centred on screen with half-extent of half the width, drawn
        // furthest back at z -5000.
        final Sprite3 sprite = new Sprite3(false, resources.gameState.width / 2.0f, resources.gameState.height / 2.0f, resources.gameState.width / 2.0f, resources.gameState.width / 2.0f, -5000.0f, 1, 0.8f, true, true);
        sprite.setTexture(resources.ui.findSlot(R.drawable.background_yellow));
        sprites.add(sprite.getChild(29));
        final Sprite3 sprite2 = new Sprite3(false, resources.gameState.width / 2.0f, resources.gameState.height / 2.0f, resources.gameState.width / 2.0f, resources.gameState.width / 2.0f, -4990.0f, 3, 0.35f, true, true);
        sprite2.setTexture(resources.ui.findSlot(R.drawable.ui_background_grid_large));
        // n is the screen width measured in half units. For example, width 1920 and unitSize 480
        // give n = 2, so the grid texture spans two texture widths across the quad.
        final float n = 0.0f + resources.gameState.width / (2.0f * this.unitSize);
        final float[] texCoords = { 0.0f, 0.0f, 0.0f, n, n, n, 0.0f, 0.0f, n, n, n, 0.0f };
        sprite2.setTexCoords(texCoords);
        sprites.add(sprite2.getChild(28));
        // Black overlay starting at alpha 0 and sharing the grid's texture coordinates. update
        // pulses its alpha and changes its texture for the slideshow.
        final Sprite3 sprite3 = new Sprite3(false, resources.gameState.width / 2.0f, resources.gameState.height / 2.0f, resources.gameState.width / 2.0f, resources.gameState.width / 2.0f, -4980.0f, 3, 0.0f, true, true);
        sprite3.setTexture(resources.ui.findSlot(R.drawable.black));
        sprite3.setTexCoords(texCoords);
        this.fadeOverlay = sprite3.getChild(27);
        this.backgroundTextures = new Texture[] { resources.ui.findSlot(R.drawable.black), resources.ui.findSlot(R.drawable.ui_background_grid_large_highlight2), resources.ui.findSlot(R.drawable.ui_background_grid_large_highlight3), resources.ui.findSlot(R.drawable.ui_background_grid_large_highlight4) };
        // The splash and the full-screen black fadeSprite sit in front of the background.
        // fadeSprite starts opaque and update fades it out. dimOverlay, at half alpha and z 4180,
        // darkens the menu behind the open save list.
        this.splashSprite = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.splash2, new Sprite3(false, resources.gameState.width / 2.0f, resources.gameState.height / 2.0f, this.unitSize * 1.0f, this.unitSize * 1.0f, -4800.0f, 1, 1.0f, true, true), 28);
        this.fadeSprite = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.black, new Sprite3(false, resources.gameState.width / 2.0f, resources.gameState.height / 2.0f, resources.gameState.width, resources.gameState.width, -4820.0f, 1, 1.0f, true, true), 5);
        this.dimOverlay = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.black, new Sprite3(false, resources.gameState.width / 2.0f, resources.gameState.height / 2.0f, resources.gameState.width, resources.gameState.width, 4180.0f, 1, 0.5f, true, true), 9);
        // Horizontal centre of the left button column: 0.25u plus a half-button width of 0.5u
        // gives 0.75u. For example, unitSize 400 gives x = 300.
        final float n5 = 0.25f * this.unitSize + this.unitSize / 2.0f;
        // Rows are stacked upward from the bottom. With height 1080 and unitSize 450: third = 1080
        // - 225 = 855, second = 855 - 200 = 655, first = 655 - 150 = 505.
        final float thirdRowY = resources.gameState.height - this.unitSize / 2.0f;
        this.thirdRowY = thirdRowY;
        this.secondRowY = thirdRowY - this.unitSize / 2.25f;
        this.firstRowY = this.secondRowY - this.unitSize / 3.0f;
        this.newGameButton = new TouchSlider();
        this.newGameButton.defaultValue = 0.7f;
        final float[] newGameUvs = new float[12];
        // Tile 0 of the half-button sheet. update switches the new-game button to tile 1 once
        // saves exist.
        GameUtil.fillTileUvs(0, 512, 512, 256, newGameUvs);
        this.newGameButton.createSprite(resources.ui.findSlot(R.drawable.button_mainmenu_half), newGameUvs, n5, this.thirdRowY, this.unitSize / 2.0f, this.unitSize / 4.0f, 12);
        this.newGameButton.enabled = true;
        final TextLabel textLabel = new TextLabel();
        textLabel.visible = true;
        textLabel.layer = 1;
        textLabel.positionX = n5;
        textLabel.positionY = this.thirdRowY;
        textLabel.scale = resources.missions.largeText * 1.2f;
        textLabel.scaleY = textLabel.scale;
        textLabel.lineHeight = textLabel.scale * 1.1f;
        textLabel.positionZ = 4005.0f;
        textLabel.centerHorizontally = true;
        textLabel.text = resources.activity.getString(R.string.ui_mainmenu_newgame).toUpperCase();
        this.newGameLabel = UiHelpers.bindLabel(resources.ui, R.drawable.font_lettergothicstd_large_white, textLabel, 10);
        sprites.add(this.newGameLabel);
        final float secondRowY = this.secondRowY;
        this.continueButton = new TouchSlider();
        this.continueButton.defaultValue = 0.7f;
        final float[] continueUvs = new float[12];
        GameUtil.fillTileUvs(0, 512, 512, 256, continueUvs);
        this.continueButton.createSprite(resources.ui.findSlot(R.drawable.button_mainmenu_half), continueUvs, n5, secondRowY, this.unitSize / 2.0f, this.unitSize / 4.0f, 12);
        // Continue stays disabled and unlabelled until update finds at least one save.
        this.continueButton.enabled = false;
        final TextLabel textLabel2 = new TextLabel();
        textLabel2.visible = true;
        textLabel2.layer = 1;
        textLabel2.positionX = n5;
        textLabel2.positionY = secondRowY;
        textLabel2.scale = resources.missions.largeText * 1.2f;
        textLabel2.scaleY = textLabel2.scale;
        textLabel2.lineHeight = textLabel2.scale * 1.1f;
        textLabel2.positionZ = 4005.0f;
        textLabel2.centerHorizontally = true;
        textLabel2.text = resources.activity.getString(R.string.ui_mainmenu_continuegame).toUpperCase();
        this.continueLabel = UiHelpers.bindLabel(resources.ui, R.drawable.font_lettergothicstd_large_white, textLabel2, 10);
        this.continueLabel.enabled = false;
        sprites.add(this.continueLabel);
        final float firstRowY = this.firstRowY;
        this.loadButton = new TouchSlider();
        this.loadButton.defaultValue = 0.7f;
        final float[] loadUvs = new float[12];
        // The load button uses tile 1 and is hidden until two or more saves exist.
        GameUtil.fillTileUvs(1, 512, 512, 256, loadUvs);
        this.loadButton.createSprite(resources.ui.findSlot(R.drawable.button_mainmenu_half), loadUvs, n5, firstRowY, this.unitSize / 2.0f, this.unitSize / 4.0f, 12);
        this.loadButton.enabled = false;
        final TouchSlider loadButton = this.loadButton;
        // update later gives the new-game button an offsetY of unitSize / 4 * 0.75 when it
        // switches to this same tile.
        loadButton.offsetY *= 0.75f;
        final TextLabel textLabel3 = new TextLabel();
        textLabel3.visible = true;
        textLabel3.layer = 1;
        textLabel3.positionX = n5;
        textLabel3.positionY = firstRowY;
        textLabel3.scale = resources.missions.largeText * 1.2f;
        textLabel3.scaleY = textLabel3.scale;
        textLabel3.lineHeight = textLabel3.scale * 1.1f;
        textLabel3.positionZ = 4005.0f;
        textLabel3.centerHorizontally = true;
        textLabel3.text = resources.activity.getString(R.string.ui_mainmenu_loadgame).toUpperCase();
        this.loadLabel = UiHelpers.bindLabel(resources.ui, R.drawable.font_lettergothicstd_large_white, textLabel3, 10);
        this.loadLabel.enabled = false;
        sprites.add(this.loadLabel);
        final TextLabel textLabel4 = new TextLabel();
        textLabel4.visible = true;
        textLabel4.layer = 1;
        textLabel4.scale = resources.missions.smallText * 1.0f;
        textLabel4.scaleY = textLabel4.scale;
        textLabel4.lineHeight = textLabel4.scale * 1.1f;
        textLabel4.positionZ = 4005.0f;
        textLabel4.text = this.versionLabel;
        // Right-aligns the version text with an estimated glyph width of 1.1 × smallText, plus
        // four characters of margin. For example, a 10-character label with smallText 20 starts 20
        // × 14 × 1.1 = 308 px from the right edge.
        textLabel4.positionX = resources.gameState.width - resources.missions.smallText * 1.0f * (this.versionLabel.length() + 4) * 1.1f;
        textLabel4.positionY = resources.gameState.height - resources.missions.smallText * 2.0f;
        textLabel4.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        sprites.add(textLabel4.getOrCreateCache(10));
        this.settingsButton = new TouchSlider();
        this.settingsButton.defaultValue = 0.7f;
        final float[] settingsUvs = new float[12];
        GameUtil.fillTileUvsRows(0, 256, 256, settingsUvs);
        // The settings, attribution and locale buttons form a right-hand column at y = u/2, u and
        // 1.5u.
        this.settingsButton.createSprite(resources.ui.findSlot(R.drawable.button_settings), settingsUvs, resources.gameState.width - this.unitSize / 2.0f, this.unitSize / 2.0f, this.unitSize / 4.0f, this.unitSize / 4.0f, 12);
        this.settingsButton.enabled = true;
        this.attributionButton = new TouchSlider();
        this.attributionButton.defaultValue = 0.7f;
        final float[] attributionUvs = new float[12];
        GameUtil.fillTileUvsRows(0, 256, 256, attributionUvs);
        this.attributionButton.createSprite(resources.ui.findSlot(R.drawable.button_attribution), attributionUvs, resources.gameState.width - this.unitSize / 2.0f, this.unitSize / 2.0f + this.unitSize / 2.0f, this.unitSize / 4.0f, this.unitSize / 4.0f, 12);
        this.attributionButton.enabled = true;
        this.localeButton = new TouchSlider();
        this.localeButton.defaultValue = 0.7f;
        final float[] localeUvs = new float[12];
        GameUtil.fillTileUvsRows(0, 256, 256, localeUvs);
        this.localeButton.createSprite(resources.ui.findSlot(R.drawable.button_locale), localeUvs, resources.gameState.width - this.unitSize / 2.0f, this.unitSize / 2.0f + this.unitSize, this.unitSize / 4.0f, this.unitSize / 4.0f, 12);
        this.localeButton.enabled = true;
        final TextLabel textLabel5 = new TextLabel();
        textLabel5.visible = true;
        textLabel5.layer = 1;
        // The language badge is centred on the locale button, shifted up by an eighth of a unit,
        // and dimmed to alpha 0.7.
        textLabel5.positionX = this.localeButton.sprite.positionX;
        textLabel5.positionY = this.localeButton.sprite.positionY - this.unitSize / 8.0f;
        textLabel5.scale = resources.missions.largeText;
        textLabel5.scaleY = textLabel5.scale;
        textLabel5.lineHeight = textLabel5.scale * 1.1f;
        textLabel5.positionZ = 4005.0f;
        textLabel5.centerHorizontally = true;
        textLabel5.alpha = 0.7f;
        final MeisterActivity activity = resources.activity;
        // A stored Locale.Helper.Selected.Language value wins. Otherwise the device language is
        // shown, except that "es" falls back to "en". For example, a German device with nothing
        // stored shows "DE".
        final String language = Locale.getDefault().getLanguage();
        String defaultValue = language;
        if (language.equals("es")) {
            defaultValue = "en";
        }
        textLabel5.text = PreferenceManager.getDefaultSharedPreferences(activity).getString("Locale.Helper.Selected.Language", defaultValue).toUpperCase();
        final SpriteNode linearFading = UiHelpers.bindLabel(resources.ui, R.drawable.font_lettergothicstd_large_white, textLabel5, 10);
        linearFading.enabled = true;
        sprites.add(linearFading);
        // The spacing factor scales ship sizes and positions. Width 1920 gives 2.0, 1280 gives
        // 1.5, and 1080 gives 1.0. The comparisons are strict, so exactly 1600 gives 1.5.
        if (resources.gameState.width > 1600) {
            resources.assets.spacing = 2.0f;
        }
        else if (resources.gameState.width > 1200) {
            resources.assets.spacing = 1.5f;
        }
        else {
            resources.assets.spacing = 1.0f;
        }
        // MediaPlayer.create returns null when the player cannot be created, which is why the
        // start below is guarded.
        MainMenuScreen.menuMusic = MediaPlayer.create(resources.activity, R.raw.menumusic);
        // Music starts only if the device is interactive and SettingSoundOn is true. The local
        // named muted holds that setting's value, not its inverse.
        final boolean screenWakeLock = ((PowerManager)resources.activity.getSystemService("power")).isInteractive();
        final boolean muted = GameController.preferences.getBoolean("SettingSoundOn", true);
        SoundManager.muted = !muted;
        if (screenWakeLock && muted) {
            if (MainMenuScreen.menuMusic != null) {
                MainMenuScreen.menuMusic.setVolume(0.7f, 0.7f);
                MainMenuScreen.menuMusic.setLooping(true);
                MainMenuScreen.menuMusic.start();
            }
        }
    }
    
    @Override
    public final boolean onTouch(final MotionEvent motionEvent, final float n, final float n2) {
        if (this.dialogs.active) {
            this.dialogs.onTouch(motionEvent, n, n2);
            return true;
        }
        // Pointer index taken from bits 8 to 15 of the action. Only pointers 0 and 1 are handled,
        // and an index beyond the current pointer count is rejected as well.
        final int n3 = (motionEvent.getAction() & 0xFF00) >> 8;
        if (n3 >= 2 || n3 < 0 || n3 > motionEvent.getPointerCount() - 1) {
            return false;
        }
        // Low byte is the action: 0 and 5 are down and pointer-down, 1 and 6 are up and
        // pointer-up, and 2 is move.
        switch (motionEvent.getAction() & 0xFF) {
            default: {
                return true;
            }
            case 5:
            case 0: {
                // With the list open, a press it does not take closes the list. The assignment
                // yields 0, so the method returns false.
                if (this.dragState == 1) {
                    return this.loadList.onTouchDown(n, n2, n3, motionEvent) || (this.dragState = 0) != 0;
                }
                // Buttons are offered the press in order, and the first that grabs it stops the
                // chain. The locale button is tried last, and its result does not matter because
                // the press counts as handled either way.
                if (!this.newGameButton.tryGrab(n, n2, n3, motionEvent) && !this.continueButton.tryGrab(n, n2, n3, motionEvent) && !this.loadButton.tryGrab(n, n2, n3, motionEvent) && !this.settingsButton.tryGrab(n, n2, n3, motionEvent) && !this.attributionButton.tryGrab(n, n2, n3, motionEvent)) {
                    this.localeButton.tryGrab(n, n2, n3, motionEvent);
                }
                return true;
            }
            case 1:
            case 6: {
                // Release follows the same rule as press: an unhandled release closes the list and
                // returns false.
                if (this.dragState == 1) {
                    return this.loadList.onTouchUp(n, n2, n3, motionEvent) || (this.dragState = 0) != 0;
                }
                if (this.newGameButton.onTouch(n, n2, n3, motionEvent) || this.continueButton.onTouch(n, n2, n3, motionEvent) || this.loadButton.onTouch(n, n2, n3, motionEvent) || this.settingsButton.onTouch(n, n2, n3, motionEvent) || this.attributionButton.onTouch(n, n2, n3, motionEvent)) {
                    return true;
                }
                this.localeButton.onTouch(n, n2, n3, motionEvent);
                return true;
            }
            case 2: {
                // Moves go to the list whenever it exists, even while dragState is 0.
                if (this.loadList != null) {
                    this.loadList.onTouchMove(motionEvent, n, n2);
                    return true;
                }
                return true;
            }
        }
    }
    
    @Override
    public final void onLeave() {
        GameController.resources.clock.timeScale = 1.0f;
        if (MainMenuScreen.menuMusic != null && MainMenuScreen.menuMusic.isPlaying()) {
            MainMenuScreen.menuMusic.pause();
        }
    }
    
    @Override
    public final void onReturn() {
        final GameContext resources = GameController.resources;
        resources.dialogs.pauseAll();
        resources.clock.timeScale = 1.0f;
        this.needsReload = true;
        // Holds the mute state from before the settings are reread, so the code can detect a
        // change from off to on.
        final boolean muted = SoundManager.muted;
        SoundManager.muted = !GameController.preferences.getBoolean("SettingSoundOn", true);
        GalacticGameScene.enabled = !GameController.preferences.getBoolean("SettingNormalDifficulty", true);
        try {
            // The music restarts from the beginning only when sound was muted and is now on. When
            // sound is now off, a playing player is paused. When sound was already on, the player
            // is left as it is.
            if (!SoundManager.muted) {
                if (muted) {
                    if (MainMenuScreen.menuMusic.isPlaying()) {
                        MainMenuScreen.menuMusic.pause();
                    }
                    MainMenuScreen.menuMusic.seekTo(0);
                    MainMenuScreen.menuMusic.start();
                }
            }
            else if (MainMenuScreen.menuMusic.isPlaying()) {
                MainMenuScreen.menuMusic.pause();
            }
        }
        catch (Exception ex) {
            MainMenuScreen.menuMusic = null;
        }
    }
    
    /**
     * Stops and releases the player. After this, onReturn finds it null and its catch keeps it null
     * until onEnter creates a new one.
     */
    @Override
    public final void onExit() {
        if (MainMenuScreen.menuMusic != null) {
            MainMenuScreen.menuMusic.stop();
            MainMenuScreen.menuMusic.release();
            MainMenuScreen.menuMusic = null;
        }
    }
    
    @Override
    public final void update(final long n) {
        final ArrayList sprites = this.sprites;
        // Counts the slideshow timer down by the elapsed time. It is refilled further below once
        // negative.
        this.slideshowTimer = (int)(this.slideshowTimer - n);
        if (this.needsReload) {
            this.needsReload = false;
            // One reload per request: after onReturn and after a confirmed delete.
            this.saves = GameDatabase.getInstance().loadGameStates();
            // With any save, continue takes the bottom row. New game moves up to the second row,
            // switches to sheet tile 1 and gets the smaller offset.
            if (this.saves.length > 0) {
                this.continueButton.enabled = true;
                this.continueLabel.enabled = true;
                this.continueButton.sprite.positionY = this.thirdRowY;
                this.continueLabel.positionY = this.thirdRowY;
                this.newGameButton.sprite.positionY = this.secondRowY;
                final SpriteNode sprite = this.newGameButton.sprite;
                final float[] fillTileUvs = new float[12];
                GameUtil.fillTileUvs(1, 512, 512, 256, fillTileUvs);
                sprite.setTransform(fillTileUvs);
                final TouchSlider newGameButton = this.newGameButton;
                newGameButton.offsetY = this.unitSize / 4.0f * 0.75f;
                this.newGameLabel.positionY = this.secondRowY;
                // The most recently saved game is the one "continue" opens
                int n2 = 0;
                // Example: saves with id 3 at startTime 100 and id 1 at startTime 250 select id 1
                // and make nextSaveId max(4, 2, previous) = 4. A save whose startTime is not above
                // 0 is never selected.
                for (int j = 0; j < this.saves.length; ++j) {
                    if (this.saves[j].startTime > n2) {
                        this.selectedSaveId = this.saves[j].energy;
                        n2 = this.saves[j].startTime;
                    }
                    this.nextSaveId = Math.max(this.saves[j].energy + 1, this.nextSaveId);
                }
                // The load list exists only when there are two or more saves. With exactly one
                // save, continue is enough.
                if (this.saves.length > 1) {
                    this.loadButton.enabled = true;
                    this.loadLabel.enabled = true;
                    this.loadList = new ScrollableSections();
                    final ScrollableSections loadList = this.loadList;
                    loadList.wallTint = 4500;
                    loadList.wallDetail = 8;
                    final int rgb = GameUtil.packRgb(140, 140, 140);
                    final GameContext resources = GameController.resources;
                    // n3 is 0.15 scaleX. Each row's posY, 2 × n3, sets the row background height
                    // and places the separator and hint text below it.
                    final float n3 = resources.missions.scaleX * 0.15f;
                    final ArrayList list = new ArrayList();
                    if (this.saves != null) {
                        for (int k = 0; k < this.saves.length; ++k) {
                            final SaveState saveState = this.saves[k];
                            final int size = saveState.units.size();
                            final int size2 = saveState.pending.size();
                            // Integer division of the seconds count gives whole hours played. For
                            // example, 7199 gives 1.
                            final int n4 = saveState.xp / 3600;
                            // startTime is in seconds. The 1000L long multiplier avoids int
                            // overflow when converting to milliseconds for Date.
                            final String format = new SimpleDateFormat("yyyy/MM/dd, h:mma").format(new Date(saveState.startTime * 1000L));
                            // The first unit's ship type sets the row art, so every save must hold
                            // at least one unit, or get(0) throws.
                            final FleetMember shipDesign = (FleetMember) saveState.units.get(0);
                            final SceneSettings shipClass = ShipCatalog.shipTypes[shipDesign.typeIndex];
                            final TargetLock targetLock = new TargetLock();
                            // lockId ties the row back to its save id. Delete and load both match
                            // on it.
                            targetLock.lockId = saveState.energy;
                            targetLock.posY = 2.0f * n3;
                            // Blue row background near the right edge. Like the arrow below it, it
                            // starts disabled.
                            final Sprite3 sprite2 = new Sprite3(true, resources.gameState.width - resources.missions.scaleX * 0.75f, 0.0f, 1.48f * resources.missions.scaleX / 2.0f, targetLock.posY, 4502.0f, 1, 1.0f, true, true);
                            sprite2.setTexture(resources.ui.findSlot(R.drawable.white));
                            sprite2.color = GameUtil.packRgb(50, 100, 137);
                            final SpriteNode child = sprite2.getChild(7);
                            child.enabled = false;
                            targetLock.history.add(child);
                            final Sprite3 sprite3 = new Sprite3(true, resources.gameState.width - 1.48f * resources.missions.scaleX, 0.0f, resources.missions.scaleX * 0.1f, resources.missions.scaleX * 0.1f, 4505.0f, 1, 1.0f, true, true);
                            final SpriteNode textureCenterPiece = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.ui_selection_arrow, sprite3, 6);
                            textureCenterPiece.enabled = false;
                            targetLock.history.add(textureCenterPiece);
                            final float n5 = -resources.missions.scaleX * 0.5f;
                            final TexturedSprite texturedSprite = new TexturedSprite();
                            texturedSprite.visible = true;
                            texturedSprite.layer = 5;
                            texturedSprite.positionX = UiHelpers.lerpOffset(resources.missions.scaleX, 0.775f, resources.gameState.width, n5);
                            texturedSprite.positionY = 0.0f;
                            // Fits the ship into the row height: scaleY = n3 × 2 × scale /
                            // spriteSize, capped at scale × spacing. For example, n3 = 60, scale 1
                            // and spriteSize 240 give 0.5, below a cap of 1.5.
                            texturedSprite.scaleY = n3 / (shipClass.spriteSize / (2.0f * shipClass.scale));
                            if (texturedSprite.scaleY > shipClass.scale * resources.assets.spacing) {
                                texturedSprite.scaleY = shipClass.scale * resources.assets.spacing;
                            }
                            texturedSprite.scale = texturedSprite.scaleY;
                            texturedSprite.rotation = 0.0f;
                            texturedSprite.alpha = 1.0f;
                            texturedSprite.positionZ = 4515.0f;
                            texturedSprite.setTexture(shipClass.texture);
                            texturedSprite.setTexture(resources.ui.findSlot(R.drawable.black), 1);
                            texturedSprite.setTexture(resources.ui.findSlot(R.drawable.black), 2);
                            texturedSprite.setTexture(shipClass.damageTexture, 3);
                            targetLock.history.add(texturedSprite.getOrCreateBatch(5));
                            // Thin separator at the bottom of the row: height 0.5 and alpha 0.4.
                            final Sprite3 sprite4 = new Sprite3(true, resources.gameState.width - resources.missions.scaleX * 0.75f, -targetLock.posY, 1.48f * resources.missions.scaleX / 2.0f, 0.5f, 4510.0f, 1, 0.4f, true, true);
                            sprite4.setTexture(resources.ui.findSlot(R.drawable.white));
                            targetLock.history.add(sprite4.getChild(6));
                            final TextLabel textLabel = new TextLabel();
                            textLabel.visible = true;
                            textLabel.layer = 1;
                            // Text lines share one x. From the top they are: ship name at 5 ×
                            // smallText, save time at 2.5, credits at -1.1, fleet and hours at -4,
                            // and the grey hold-to-delete hint just above the row bottom.
                            textLabel.positionX = resources.gameState.width - resources.missions.scaleX * 0.55f + n5;
                            textLabel.positionY = resources.missions.smallText * 5.0f;
                            textLabel.scale = resources.missions.smallText;
                            textLabel.scaleY = textLabel.scale;
                            textLabel.lineHeight = textLabel.scale * 1.1f;
                            textLabel.positionZ = 4520.0f;
                            textLabel.text = shipClass.name.replace(".", "");
                            textLabel.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                            // Every setting of the label returned by addLabelCache is assigned
                            // again below before use.
                            final TextLabel labelCopy = UiHelpers.addLabelCache(textLabel, 5, targetLock.history);
                            labelCopy.visible = true;
                            labelCopy.layer = 1;
                            labelCopy.positionX = resources.gameState.width - resources.missions.scaleX * 0.55f + n5;
                            labelCopy.positionY = resources.missions.smallText * 2.5f;
                            labelCopy.scale = resources.missions.smallText;
                            labelCopy.scaleY = labelCopy.scale;
                            labelCopy.lineHeight = labelCopy.scale * 1.1f;
                            labelCopy.positionZ = 4520.0f;
                            labelCopy.text = resources.activity.getString(R.string.ui_mainmenu_saved, new Object[] { format });
                            labelCopy.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                            labelCopy.color = rgb;
                            final TextLabel labelCopy2 = UiHelpers.addLabelCache(labelCopy, 5, targetLock.history);
                            labelCopy2.visible = true;
                            labelCopy2.layer = 1;
                            labelCopy2.positionX = resources.gameState.width - resources.missions.scaleX * 0.55f + n5;
                            labelCopy2.positionY = -resources.missions.smallText * 1.1f;
                            labelCopy2.scale = resources.missions.smallText;
                            labelCopy2.scaleY = labelCopy2.scale;
                            labelCopy2.lineHeight = labelCopy2.scale * 1.1f;
                            labelCopy2.positionZ = 4520.0f;
                            labelCopy2.text = GameUtil.formatMoney(saveState.credits);
                            labelCopy2.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                            final TextLabel labelCopy3 = UiHelpers.addLabelCache(labelCopy2, 5, targetLock.history);
                            labelCopy3.visible = true;
                            labelCopy3.layer = 1;
                            labelCopy3.positionX = resources.gameState.width - resources.missions.scaleX * 0.55f + n5;
                            labelCopy3.positionY = -resources.missions.smallText * 4.0f;
                            labelCopy3.scale = resources.missions.smallText;
                            labelCopy3.scaleY = labelCopy3.scale;
                            labelCopy3.lineHeight = labelCopy3.scale * 1.1f;
                            labelCopy3.positionZ = 4520.0f;
                            // Fleet size counts both active units and pending ones.
                            final int currentVersion = size + size2;
                            labelCopy3.text = resources.activity.getResources().getQuantityString(R.plurals.ui_mainmenu_shipsinfleet, currentVersion, new Object[] { currentVersion }) + ",  " + resources.activity.getResources().getQuantityString(R.plurals.ui_mainmenu_hours_played, n4, new Object[] { n4 });
                            labelCopy3.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                            labelCopy3.color = rgb;
                            final TextLabel labelCopy4 = UiHelpers.addLabelCache(labelCopy3, 5, targetLock.history);
                            labelCopy4.visible = true;
                            labelCopy4.layer = 1;
                            labelCopy4.positionX = resources.gameState.width - resources.missions.scaleX * 0.55f + n5;
                            labelCopy4.positionY = -targetLock.posY + resources.missions.smallText * 1.2f;
                            labelCopy4.scale = resources.missions.smallText;
                            labelCopy4.scaleY = labelCopy4.scale;
                            labelCopy4.lineHeight = labelCopy4.scale * 1.1f;
                            labelCopy4.positionZ = 4520.0f;
                            labelCopy4.text = resources.activity.getString(R.string.ui_mainmenu_holdtodelete);
                            labelCopy4.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                            labelCopy4.color = GameUtil.packRgb(45, 45, 45);
                            targetLock.history.add(labelCopy4.getOrCreateCache(5));
                            // Warning markers start under the credits line and advance 0.03 scaleX
                            // to the right for each marker drawn.
                            float n6 = resources.gameState.width - resources.missions.scaleX * 0.55f + n5;
                            final float n7 = -resources.missions.smallText * 3.5f;
                            // Small warning markers for slots in poor condition
                            for (int l = 0; l < 7; ++l) {
                                // Slot 2 is checked only when the ship class has a hardpoint whose
                                // first value, read every six floats, is 2.0. Otherwise that slot
                                // is skipped.
                                if (l == 2) {
                                    boolean hasMount = false;
                                    if (shipClass.hardpoints != null) {
                                        for (int m = 0; m < shipClass.hardpoints.length; m += 6) {
                                            if (shipClass.hardpoints[m] == 2.0f) {
                                                hasMount = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (!hasMount) {
                                        continue;
                                    }
                                }
                                // A load of 0.6 or less draws a marker: red at 0.3 or less, orange
                                // otherwise. Higher loads draw nothing and leave no gap.
                                final float b = shipDesign.slots[l].getLoad(shipClass);
                                if (b <= 0.6f) {
                                    final Sprite3 sprite5 = new Sprite3(true, n6, n7, resources.missions.scaleX * 0.01f, resources.missions.scaleX * 0.01f, 4520.0f, 1, 1.0f, true, true);
                                    sprite5.setTexture(resources.ui.findSlot(R.drawable.white));
                                    sprite5.color = ((b <= 0.3f) ? GameUtil.packRgb(220, 13, 13) : GameUtil.packRgb(220, 130, 13));
                                    targetLock.history.add(sprite5.getChild(5));
                                    n6 += resources.missions.scaleX * 0.03f;
                                }
                            }
                            list.add(targetLock);
                        }
                    }
                    this.loadList.init(list, this.unitSize * 1.5f);
                } else {
                    // With exactly one save, the load button hides, the list is dropped and any
                    // open-list state is cleared.
                    this.loadButton.enabled = this.loadLabel.enabled = false;
                    this.loadList = null;
                    this.dragState = 0;
                }
            }
        }
        // The dim overlay and the list animate only while the list is open.
        if (this.loadList != null && this.dragState == 1) {
            this.dimOverlay.onTime(n);
            this.loadList.onTime(n);
        }
        final GameContext resources2 = GameController.resources;
        // Resets the shared view centre to the origin every frame, so the drifting ship is drawn
        // relative to screen centre.
        resources2.assets.center.x = 0.0f;
        resources2.assets.center.y = 0.0f;
        // Fades the startup black layer by 0.025 per frame, independent of n. It clears after
        // about 40 frames.
        if (this.fadeSprite.alpha > 0.0f) {
            this.fadeSprite.alpha -= 0.025f;
            this.fadeSprite.onTime(n);
        }
        this.splashSprite.onTime(n);
        this.dialogs.onTime(n);
        for (int n8 = 0; n8 < sprites.size(); ++n8) {
            ((SpriteNode)sprites.get(n8)).onTime(n);
        }
        this.fadeOverlay.onTime(n);
        // Background highlight cycles every four seconds, fading in and out
        if (this.slideshowTimer < 0) {
            this.slideshowIndex = (this.slideshowIndex + 1) % 4;
            this.fadeOverlay.setTexture(this.backgroundTextures[this.slideshowIndex]);
            this.slideshowTimer = 4000;
        }
        // The highlight alpha ramps from 0 up to 1000 / 48000, about 0.021, during the first 1000
        // units of a cycle, holds, and then ramps back to 0 during the last 1000.
        if (this.slideshowTimer > 3000) {
            this.fadeOverlay.alpha = (4000.0f - this.slideshowTimer) / 48000.0f;
        }
        if (this.slideshowTimer < 1000) {
            this.fadeOverlay.alpha = this.slideshowTimer / 48000.0f;
        }
        this.newGameButton.onTime(n);
        this.continueButton.onTime(n);
        this.loadButton.onTime(n);
        this.settingsButton.onTime(n);
        this.attributionButton.onTime(n);
        this.localeButton.onTime(n);
        // While a dialog is open, no presses or list picks are acted on. Button and sprite
        // animation still run above.
        if (this.dialogs.active) {
            return;
        }
        // Checked on the first frame after the dialog closes. pressedRight starts the new game,
        // and any other answer simply clears the flag.
        if (this.confirmNewGame) {
            this.confirmNewGame = false;
            if (this.dialogs.pressedRight) {
                GameController.resources.saveData.pushState(new NewGameScreen(this.nextSaveId));
                return;
            }
        }
        // Once the delete dialog closes, the list is unlocked. A confirmed delete removes the slot
        // and triggers a reload. Either way the pending id is cleared.
        if (this.pendingDeleteIndex != -1) {
            this.loadList.locked = false;
            if (this.dialogs.pressedRight) {
                GameDatabase.getInstance().deleteSaveSlot(this.pendingDeleteIndex);
                this.needsReload = true;
                this.pendingDeleteIndex = -1;
                return;
            }
            this.pendingDeleteIndex = -1;
        }
        // Without saves, new game starts at once. Otherwise a two-button confirmation opens and
        // update waits for its answer through confirmNewGame.
        if (this.newGameButton.enabled && this.newGameButton.isActive()) {
            if (!this.continueButton.enabled) {
                GameController.resources.saveData.pushState(new NewGameScreen(this.nextSaveId));
                return;
            }
            final DialogMessage[] array = { new DialogMessage() };
            array[0].title = GameController.resources.activity.getString(R.string.ui_mainmenu_newgame_areyousure_title);
            array[0].text = GameController.resources.activity.getString(R.string.ui_mainmenu_newgame_areyousure_body);
            array[0].positiveLabel = GameController.resources.activity.getString(R.string.ui_mainmenu_newgame);
            array[0].negativeLabel = GameController.resources.activity.getString(R.string.ui_planet_button_cancel);
            array[0].buttonMode = 2;
            this.dialogs.show(array, null);
            this.confirmNewGame = true;
        }
        // The chosen slot is passed through the static GameDatabase.saveGameSlot before the game
        // scene is pushed.
        if (this.continueButton.enabled && this.continueButton.isActive()) {
            GameDatabase.getInstance();
            GameDatabase.saveGameSlot = this.selectedSaveId;
            GameController.resources.saveData.pushState(new GalacticGameScene());
            return;
        }
        // Opens the save list. From now on, onTouch routes presses to it and update animates it.
        if (this.loadButton.enabled && this.loadButton.isActive()) {
            this.dragState = 1;
            return;
        }
        if (this.settingsButton.enabled && this.settingsButton.isActive()) {
            // The settings screen's fields are set by hand and it is put at the front of
            // advanceQueue. Its onEnter runs before it becomes currentState.
            final GameContext resources3 = GameController.resources;
            final SettingsScreen settingsScreen = new SettingsScreen();
            settingsScreen.normalDifficulty = true;
            settingsScreen.soundOn = true;
            settingsScreen.uiSize = 1;
            settingsScreen.friendlyFire = true;
            settingsScreen.moved = false;
            settingsScreen.pointerId = -1;
            settingsScreen.optionButtons = new ArrayList();
            settingsScreen.backgrounds = new ArrayList();
            final GameLoop saveData = resources3.saveData;
            saveData.advanceQueue.addFirst(settingsScreen);
            settingsScreen.onEnter();
            saveData.currentState = settingsScreen;
            return;
        }
        if (this.attributionButton.enabled && this.attributionButton.isActive()) {
            // The credits screen is built and entered the same way as settings. The -1 values mark
            // link areas and the touch radius as unset.
            final GameContext resources4 = GameController.resources;
            final CreditsScreen creditsScreen = new CreditsScreen();
            creditsScreen.linkStartX = -1.0f;
            creditsScreen.linkEndX = -1.0f;
            creditsScreen.licenseStartX = -1.0f;
            creditsScreen.licenseEndX = -1.0f;
            creditsScreen.touchRadius = -1.0f;
            creditsScreen.openTextureLink = false;
            creditsScreen.openLicenseLink = false;
            creditsScreen.labels = new ArrayList();
            creditsScreen.sprites = new ArrayList();
            final GameLoop saveData2 = resources4.saveData;
            saveData2.advanceQueue.addFirst(creditsScreen);
            creditsScreen.onEnter();
            saveData2.currentState = creditsScreen;
            return;
        }
        if (this.localeButton.enabled && this.localeButton.isActive()) {
            // The language picker is posted to the SoundManager's handler. Handler.post runs it on
            // that handler's thread, and nothing happens if the handler is null.
            final SoundManager soundManager = GameController.resources.dialogs;
            final String title = GameController.resources.activity.getString(R.string.ui_select_language);
            final Handler handler = soundManager.soundHandler;
            if (handler != null) {
                handler.post(new DeferredAction(soundManager, title, 0));
            }
            return;
        }
        if (this.loadList != null) {
            // A section the list reports as expired is taken and cleared at once, so it is handled
            // exactly once.
            final TargetLock expiredSection = this.loadList.expiredSection;
            this.loadList.expiredSection = null;
            if (expiredSection != null) {
                SaveState saveState2 = null;
                // Finds the save whose id matches the row. If none matches, the frame ends here.
                for (int n9 = 0; n9 < this.saves.length; ++n9) {
                    if (this.saves[n9].energy == expiredSection.lockId) {
                        saveState2 = this.saves[n9];
                    }
                }
                if (saveState2 == null) {
                    return;
                }
                final int size3 = saveState2.units.size();
                final int size4 = saveState2.pending.size();
                final int n10 = saveState2.xp / 3600;
                final String format2 = new SimpleDateFormat("yyyy/MM/dd, h:mma").format(new Date(saveState2.startTime * 1000L));
                final SceneSettings shipClass2 = ShipCatalog.shipTypes[((FleetMember) saveState2.units.get(0)).typeIndex];
                final String quantityString = GameController.resources.activity.getResources().getQuantityString(R.plurals.ui_mainmenu_shipsinfleet, size3 + size4, new Object[] { size3 + size4 });
                final String quantityString2 = GameController.resources.activity.getResources().getQuantityString(R.plurals.ui_mainmenu_hours_played, n10, new Object[] { n10 });
                // The dialog body repeats the row's details in plain text, followed by the delete
                // description.
                final StringBuilder append = UiHelpers.newBuilder(shipClass2.name.replace(".", "") + "     " + GameUtil.formatMoney(saveState2.credits) + "\n");
                final String summary = UiHelpers.appendFormattedString(GameController.resources.activity, R.string.ui_mainmenu_saved, new Object[] { format2 }, append, "\n") + quantityString + ",  " + quantityString2 + "\n\n";
                final DialogMessage[] array2 = { new DialogMessage() };
                array2[0].title = GameController.resources.activity.getString(R.string.ui_mainmenu_deletesave_title);
                array2[0].text = UiHelpers.newBuilder(summary).append(GameController.resources.activity.getString(R.string.ui_mainmenu_deletesave_desc)).toString();
                array2[0].buttonMode = 1;
                final DialogMessage dialogMessage = array2[0];
                dialogMessage.kind = 1;
                dialogMessage.positiveLabel = GameController.resources.activity.getString(R.string.ui_mainmenu_deletesave_dialogbutton_positive);
                array2[0].negativeLabel = GameController.resources.activity.getString(R.string.ui_mainmenu_deletesave_dialogbutton_negative);
                // The delete dialog is the single-button kind 1 with confirmDelay 30. The list is
                // locked and its drag stopped until the dialog closes.
                array2[0].confirmDelay = 30;
                this.dialogs.show(array2, null);
                this.pendingDeleteIndex = expiredSection.lockId;
                this.loadList.locked = true;
                this.loadList.dragging = false;
            }
            // Tapping a row closes the list and loads that save through the same static slot as
            // continue.
            final TargetLock selectedSection = this.loadList.selectedSection;
            this.loadList.selectedSection = null;
            if (selectedSection != null) {
                this.dragState = 0;
                this.loadList = null;
                GameDatabase.getInstance();
                GameDatabase.saveGameSlot = selectedSection.lockId;
                GameController.resources.saveData.pushState(new GalacticGameScene());
                return;
            }
        }
        // A random ship drifts across the background, entering from the top or bottom edge
        if (this.flyingShip == null) {
            final Random random = GameUtil.random;
            // The sign picks the top or bottom edge for the start. spawnY takes the opposite edge.
            final int n11 = !random.nextBoolean() ? -1 : 1;
            final float nextInt = random.nextInt(GameController.resources.gameState.width);
            final int width = GameController.resources.gameState.width;
            final float spacing = GameController.resources.assets.spacing;
            // Positions are centred on 0 and divided by spacing. For example, width 1920, random
            // 1500 and spacing 2 give (1500 - 960) / 2 = 270.
            float startX = (nextInt - width * 0.5f) / spacing;
            final float startY = GameController.resources.gameState.height * 1.0f / spacing * n11;
            final float spawnX = this.spawnX = (random.nextInt(width) - GameController.resources.gameState.width * 0.5f) / GameController.resources.assets.spacing;
            this.spawnY = -startY;
            // When the two x values are within 30 of each other, the start shifts 200 to the
            // right, so the path is never almost vertical.
            if (Math.abs(startX - spawnX) < 30.0f) {
                startX += 200.0f;
            }
            // The ship's heading is the angle of the vector from the spawn point to the start
            // point.
            final float angleTo = GameUtil.angleTo(startX - this.spawnX, startY - this.spawnY);
            // Only the first corvetteSpec.id catalog entries can be picked.
            SceneSettings shipClass3;
            // Retries until it draws a non-null catalog entry.
            do {
                shipClass3 = ShipCatalog.shipTypes[random.nextInt(ShipCatalog.corvetteSpec.id)];
            } while (shipClass3 == null);
            final FleetMember shipDesign2 = new FleetMember();
            shipDesign2.typeIndex = shipClass3.id;
            shipDesign2.variant = random.nextInt(shipClass3.configurations.length);
            // Module slots are built from a quarter of the hull value, truncated, and
            // copyWithDamage is given 0.3.
            shipDesign2.slots = ShipCatalog.configuredModules((int)(shipClass3.hull * 0.25f), shipClass3.configurations[shipDesign2.variant]);
            shipDesign2.ammoLevels = FleetFactory.copyWithDamage(shipClass3, 0.3f);
            this.flyingShip = new ShipEntity(shipDesign2, null);
            final SpriteNode shipSprite = this.flyingShip.body;
            shipSprite.rotation = angleTo;
            shipSprite.positionX = startX;
            shipSprite.positionY = startY;
            final ShipMovement velocity = this.flyingShip.movement;
            // The movement target is set to the start position.
            velocity.targetX = startX;
            velocity.targetY = startY;
            // The frame that spawns a ship does not move it.
            return;
        }
        // Each frame resets the ship, applies thrust, then advances movement and the entity by n.
        this.flyingShip.reset();
        this.flyingShip.movement.applyThrust();
        this.flyingShip.movement.onTime(n);
        this.flyingShip.update(n);
        // The start y equals this limit exactly, and the strict comparison keeps the ship until it
        // moves past an edge. The next update then spawns a new ship.
        if (Math.abs(this.flyingShip.body.positionY) > GameController.resources.gameState.height / GameController.resources.assets.spacing) {
            this.flyingShip = null;
        }
    }
}

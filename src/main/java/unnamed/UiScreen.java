/*
 * Base for the tabbed status screens: it draws a background, a tiled grid and a StatusTabsPage,
 * and turns tab presses into screen changes on the game loop. onEnter must run before update or
 * onTouch, since it creates the page and both sprites they use. update advances these each tick,
 * then maps the page's press code to a new screen. It records the tab that screen highlights in
 * pendingSubScreen, then pops busy UI screens before replacing the current one. onTouch passes
 * only release events of the first two pointers to the page's hit test.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public abstract class UiScreen extends Screen {
    public SpriteNode background, grid;
    /**
     * Tab to highlight on entry; -1 or any value above 6 hides the highlight.
     */
    public int pendingSubScreen = -1;
    public StatusTabsPage scene;
    public final GalacticGameScene state;
    public int touchPointer;
    public float touchStartX, touchStartY;
    /**
     * When update switches tabs, a current screen with busy set is popped rather than replaced.
     */
    public boolean busy = false;

    public UiScreen(GalacticGameScene gs) {
        state = gs;
    }

    @Override
    public void update(long elapsedMs) {
        background.onTime(elapsedMs);
        grid.onTime(elapsedMs);
        scene.onTime(elapsedMs);
        int action = scene.consumePress();
        GameContext j;
        // -1 means no press. -2 leaves this screen (pops the game loop's queue) instead of opening one.
        if(action != -1) {
            j = GameController.resources;
            if(action == -2) {
                j.saveData.popState();
                return;
            }
            UiScreen newScreen = null;
            // Codes 0 to 4 open a screen, and each case creates the lists that screen uses; other
            // codes open nothing. Code 0 leaves pendingSubScreen at -1, so that screen shows no
            // tab highlight.
            switch(action) {
                default:
                    break;
                case 0:
                    newScreen = new ArtifactLibraryScreen(state);
                    break;
                case 1: {
                    MissionLogScreen missionLog = new MissionLogScreen(state);
                    newScreen = missionLog;
                    missionLog.entries = new ArrayList();
                    newScreen.pendingSubScreen = 1;
                    break;
                }
                case 2: {
                    CargoBayScreen cargoBay = new CargoBayScreen(state);
                    newScreen = cargoBay;
                    cargoBay.entries = new ArrayList();
                    newScreen.pendingSubScreen = 2;
                    cargoBay.controls = new ArrayList();
                    cargoBay.listRows = new ArrayList();
                    cargoBay.itemList = new TouchSlotController();
                    cargoBay.shipPanel = new PlanetPanel(0);
                    cargoBay.cargoPanel = new PlanetPanel(1);
                    cargoBay.overviewPanel = new PlanetPanel(0);
                    break;
                }
                case 3: {
                    ShipyardScreen shipyard = new ShipyardScreen(state);
                    newScreen = shipyard;
                    shipyard.stanceCards = new ArrayList();
                    shipyard.activeCard = null;
                    shipyard.selectedCard = null;
                    newScreen.pendingSubScreen = 3;
                    shipyard.updatables = new ArrayList();
                    shipyard.animations = new ArrayList();
                    break;
                }
                case 4: {
                    CommandScreen command = new CommandScreen(state);
                    newScreen = command;
                    command.animators = new ArrayList();
                    command.attackedMarker = "";
                    command.systemRows = new ArrayList();
                    command.commandWidgets = new ArrayList();
                    newScreen.pendingSubScreen = 4;
                    break;
                }
            }
            if(newScreen != null) {
                // Leave any busy UI screens before switching to the new one
                while(true) {
                    // Each popState call has to change currentState. Otherwise this loop does not
                    // end.
                    GameLoop l = j.saveData;
                    Screen curScreen = l.currentState;
                    if(curScreen instanceof UiScreen && ((UiScreen)curScreen).busy) {
                        j.saveData.popState();
                    } else {
                        // The first current screen that is not a busy UiScreen is replaced by the
                        // new one, which ends the update.
                        j.saveData.replaceState(newScreen);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onEnter() {
        float r;
        GameContext j = GameController.resources;
        int s = pendingSubScreen;
        r = j.missions.scaleX;
        StatusTabsPage page = new StatusTabsPage(false);
        page.game = state;
        scene = page;
        page.buildLayout();
        PlanetTabPanel panel = scene;
        // For example, s 3 moves the highlight to the x position of tabSprites[3].
        if(s < 0 || s > 6) {
            panel.rightFadeSprite.enabled = false;
        } else {
            panel.rightFadeSprite.enabled = true;
            panel.rightFadeSprite.positionX = panel.tabSprites[s].positionX;
        }
        // This derives from the UI unit. For example, a unit of 1000 gives 160.
        touchStartX = r * 0.16f;
        // Offset from the page's left edge by the same 0.16-unit margin.
        touchStartY = scene.leftEdgeX + touchStartX;
        // touchPointer gets a packed grey of 140 in each channel.
        touchPointer = GameUtil.packRgb(140, 140, 140);
        // Both sprites are centred on screen with both size arguments set to half the screen
        // width; the grid uses depth -4990 against the background's -5000.
        Sprite3 bSprite = new Sprite3(false, j.gameState.width / 2.0f, j.gameState.height / 2.0f, j.gameState.width / 2.0f, j.gameState.width / 2.0f, -5000.0f, 1, 0.2f, true, true);
        background = UiHelpers.bindSpriteTexture(j.ui, R.drawable.background6, bSprite, 29);

        Sprite3 gSprite = new Sprite3(false, j.gameState.width / 2.0f, j.gameState.height / 2.0f, j.gameState.width / 2.0f, j.gameState.width / 2.0f, -4990.0f, 1, 0.35f, true, true);
        gSprite.setTexture(j.ui.findSlot(R.drawable.ui_grid_background_black));
        // The texture coordinate range grows with screen width over the UI unit. For example,
        // width 1080 with a unit of 1000 gives 2.16.
        float s2 = j.gameState.width / (r * 0.5f) + 0.0f;
        // Two triangles, (0,0),(0,s2),(s2,s2) and (0,0),(s2,s2),(s2,0), span texture coordinates 0
        // to s2 on both axes.
        float[] coords = new float[]{
                0, 0,
                0, s2,
                s2, s2, 0,
                0, s2,
                s2, s2,
                0
        };
        gSprite.setTexCoords(coords);
        grid = gSprite.getChild(28);
    }

    @Override
    public boolean onTouch(MotionEvent event, float p, float row) {
        // Bits 8 to 15 of the action hold the pointer index. Only indexes 0 and 1 are handled, and
        // an index beyond the event's pointer count is rejected.
        int act = (event.getAction() & 0xFF00) >> 8;
        if(act < 2 && act >= 0) {
            if(act > event.getPointerCount() - 1) {
                return false;
            }
            // The low byte is the action: 1 and 6 are ACTION_UP and ACTION_POINTER_UP and go to
            // the page's hit test. Downs (0 and 5) and all other actions return false.
            switch(event.getAction() & 0xff) {
                case 0:
                case 5:
                    return false;
                case 1:
                case 6:
                    if(scene.hitTest(p, row, act, event)) {
                        return true;
                    } else {
                        return false;
                    }
                default:
                    return false;
            }
        }
        return false;
    }
}

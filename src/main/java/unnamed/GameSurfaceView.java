/*
 * OpenGL surface view that passes the surface size to the shared UI scale and forwards touches to
 * the game loop's current screen. When the surface is created, or it changes size,
 * updateProjection splits the stored diagonal pixelScale into horizontal and vertical parts and
 * has the scale recompute. Touches return false until setGame supplies a running game.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public final class GameSurfaceView extends GLSurfaceView {
    public double pixelScale;
    public int surfaceWidth;
    public float touchScaleX;
    public GameController game;
    public int surfaceHeight;
    public float touchScaleY;

    public GameSurfaceView(Context context) {
        super(context);
    }

    public final void updateProjection() {
        SurfaceHolder holder = getHolder();
        if (holder == null) return;

        int width = holder.getSurfaceFrame().width();
        int height = holder.getSurfaceFrame().height();
        UiScale screen = GameController.resources.missions;
        double diag = this.pixelScale;
        screen.diagonal = diag;
        screen.screenWidth = width;
        screen.screenHeight = height;
        // atan2(width, height) is the diagonal's angle from the vertical, so sin gives the width
        // share and cos the height share; 300x400 gives 0.6 and 0.8, turning a diagonal of 500
        // into 300 and 400.
        double angle = Math.atan2((double) width, (double) height);
        screen.dpiX = (float) (diag * Math.sin(angle));
        screen.dpiY = (float) (diag * Math.cos(angle));
        screen.computeScale();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        GameController game = this.game;
        if (game != null && game.running) {
            Screen handler = game.gameLoop.currentState;
            if (handler != null) {
                return handler.onTouch(event, touchScaleX, touchScaleY);
            }
            // While the game runs with no current screen, the event is still reported as consumed.
            return true;
        }
        return false;
    }

    public void setGame(GameController game) {
        this.game = game;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
        // A width below 480 forces a recompute even when the size is unchanged.
        if (width < 480 || (surfaceWidth != width || surfaceHeight != height)) {
            updateProjection();
        }
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        super.surfaceCreated(surfaceHolder);
        updateProjection();
    }
}

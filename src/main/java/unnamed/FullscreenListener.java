package unnamed;

import android.view.View;
import android.view.Window;

import com.jaltenex.ege.environment.MeisterActivity;

public final class FullscreenListener implements View.OnSystemUiVisibilityChangeListener {
    public final MeisterActivity activity; // System Visibility/Fullscreen Listener

    public FullscreenListener(MeisterActivity activity) {
        this.activity = activity;
    }

    // Only re-applies immersive flags when system bars are visible (flags == 0)
    // Flags 5894 = HIDE_NAVIGATION | FULLSCREEN | LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN | IMMERSIVE_STICKY
    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // Zero means the system bars are showing again. Any other value leaves the flags
        // untouched.
        if (visibility == 0) {
            Window window = this.activity.getWindow();
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(5894);
        }
    }
}

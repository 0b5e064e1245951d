package unnamed;

import android.content.Intent;

import com.jaltenex.ege.environment.MeisterActivity;

/**
 * Applies the locale at the stored index, then restarts the activity.
 */
public final class LanguageChangeTask implements Runnable {
    public final LanguageSelectListener owner;
    public final int index;
    
    public LanguageChangeTask(LanguageSelectListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        MeisterActivity activity = GameController.resources.activity;
        String language = owner.languages[this.index];
        
        ShipCatalog.applyLocale(activity, language);
        
        // restart the activity so the new locale takes effect
        Intent intent = new Intent(activity, MeisterActivity.class);
        
        // The game stops and this activity finishes before the new instance starts. index must be
        // within owner.languages.
        activity.game.stopGame();
        activity.finish();
        activity.startActivity(intent);
    }
}

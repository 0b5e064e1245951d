/*
 * Handles the result of a review-info request. On success it adds the "pfr" game flag, then takes
 * a task in one of two ways. If the ReviewInfo is a no-op, it builds a task that is already
 * complete. Otherwise it launches the Play Core dialog wrapper activity and takes the task that
 * its result receiver will complete. A failed event does nothing; in both success cases the task
 * gets an EmptyListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public final class ReviewLauncher implements EventListener {

    public final PlanetOverview owner;
    public final ReviewManager launcher;

    public ReviewLauncher(final PlanetOverview owner, final ReviewManager launcher) {
        this.owner = owner;
        this.launcher = launcher;
    }

    @Override
    public final void onEvent(final Event event) {
        final PlanetOverview overview = this.owner;
        final ReviewManager topics = this.launcher;
        if (event.isSuccessful()) {
            overview.game.gameState.flags.add("pfr");
            final ReviewInfo reviewInfo = (ReviewInfo) event.getResult();
            final Activity context = GameController.resources.activity;
            Event event2;
            if (((ReviewInfo) reviewInfo).isNoOp) {
                // Nothing to show: hand back an already completed task
                event2 = new Event();
                synchronized (event2.lock) {
                    // The completion fields are written under the task's lock, and listeners are
                    // dispatched only after that lock is released.
                    event2.checkNotComplete();
                    event2.complete = true;
                    event2.result = null;
                }
                event2.listeners.dispatch(event2);
            } else {
                final Intent intent = new Intent(context, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", ((ReviewInfo) reviewInfo).pendingIntent);
                intent.putExtra("window_flags", context.getWindow().getDecorView().getWindowSystemUiVisibility());
                final ServiceRef completionSource = new ServiceRef();
                // The ResultCallback is bound to the review manager's handler and to
                // completionSource, and the task of completionSource is used after the launch.
                intent.putExtra("result_receiver", new ResultCallback((Handler) topics.handler, completionSource));
                context.startActivity(intent);
                event2 = completionSource.task;
            }
            event2.addOnCompleteListener(new EmptyListener());
        }
    }
}

// Stand-in for com.google.android.play.core.common.PlayCoreDialogWrapperActivity (Play Core, served
// only by Google's Maven repository, which is not reachable here). ReviewLauncher starts it with a
// "confirmation_intent" and a "result_receiver". The real activity shows the Play Store's review
// dialog and then reports through the receiver; this stand-in has no dialog to show, so it reports
// at once and finishes.
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = (ResultReceiver) getIntent().getParcelableExtra("result_receiver");
        if (receiver != null) {
            receiver.send(0, new Bundle());
        }
        finish();
    }
}

package com.galmeto.qzframework.activity;

import android.view.View;

/**
 * "Yes" of the exit-debug dialog: tells DebugCancelDialogActivity.handler (set by whoever shows
 * the debug entry) to leave debug mode, and closes the dialog.
 */
final class DebugCancelYesClickListener implements View.OnClickListener {

    private final DebugCancelDialogActivity activity;

    DebugCancelYesClickListener(DebugCancelDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DebugCancelDialogActivity.handler != null) {
            DebugCancelDialogActivity.handler.sendEmptyMessage(0);
        }
        activity.finish();
    }
}

package com.galmeto.qzframework.activity;

import android.view.View;

/**
 * "No" of the exit-debug dialog: closes it and stays in debug mode.
 */
final class DebugCancelNoClickListener implements View.OnClickListener {

    private final DebugCancelDialogActivity activity;

    DebugCancelNoClickListener(DebugCancelDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

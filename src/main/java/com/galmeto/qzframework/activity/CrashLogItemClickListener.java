/*
 * Opens the crash log detail screen for a tapped row, passing the log's time and content as intent
 * extras.
 */
package com.galmeto.qzframework.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galmeto.qzframework.model.CrashLogItem;

/**
 * Opens the tapped crash log in CrashLogDetailActivity (the list's header rows hold no log).
 */
final class CrashLogItemClickListener implements AdapterView.OnItemClickListener {

    private final CrashLogActivity activity;

    CrashLogItemClickListener(CrashLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // The instanceof check skips header rows and any other item that is not a CrashLogItem,
        // including null.
        if (item instanceof CrashLogItem) {
            Intent intent = new Intent(activity, CrashLogDetailActivity.class);
            intent.putExtra("crash_time", ((CrashLogItem) item).time);
            intent.putExtra("crash_content", ((CrashLogItem) item).content);
            activity.startActivity(intent);
        }
    }
}

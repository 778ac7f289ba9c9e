package com.galmeto.qzframework.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail of the tapped request; the row's position is its index in
 * DebugDataStore.messageList.
 */
final class DebugMessageItemClickListener implements AdapterView.OnItemClickListener {

    private final DebugMessageListActivity activity;

    DebugMessageItemClickListener(DebugMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DebugDetailActivity.class);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }
}

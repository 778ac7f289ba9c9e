/*
 * Shows the travel track page titled 轨迹, which holds no logic of its own: a static helper opens it
 * for a result, and the logo area closes it.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;

/**
 * 轨迹: the travel track page of the track-and-travel-notes screen (its "track" button).
 */
public class TrackActivity extends BaseActivity {

    /**
     * Passes no extras, so the layout alone decides what the page shows; the request code goes
     * back to the caller's onActivityResult.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TrackActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        ((TextView) findViewById(R.id.title)).setText("轨迹");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

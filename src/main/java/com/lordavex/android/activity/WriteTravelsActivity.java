/*
 * Shows the 写游记 page, which holds no logic of its own: a static helper opens it for a result, and
 * the logo area closes it.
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
 * 写游记: writing a travel note, opened from my travel-note book.
 */
public class WriteTravelsActivity extends BaseActivity {

    /**
     * Passes no extras, so the layout alone decides what the page shows; the request code goes
     * back to the caller's onActivityResult.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, WriteTravelsActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_travels);
        ((TextView) findViewById(R.id.title)).setText("写游记");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

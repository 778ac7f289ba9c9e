/*
 * Inflates the activity_data_util layout as this screen's content, then runs ButterKnife binding
 * on the activity; creation does nothing else.
 */
package com.lordavex.android.activity.util;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class DataUtilActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_util);
        ButterKnife.bind(this);

    }

}

/*
 * Shows the activity_goodle_map layout and adds no behavior of its own.
 */
package com.lordavex.android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lordavex.android.R;

/**
 * 谷歌地图
 */
public class GoodleMapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodle_map);

    }


}

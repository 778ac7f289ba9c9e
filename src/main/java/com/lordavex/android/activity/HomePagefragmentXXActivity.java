/*
 * Only sets the activity_home_pagefragment_xx layout; it has no behavior of its own.
 */
package com.lordavex.android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lordavex.android.R;

public class HomePagefragmentXXActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_pagefragment_xx);

    }
}

/*
 * Shows a single image with a back control. Tapping the image opens the share screen with fixed
 * title and description text and an image address. Views are filled through ButterKnife from
 * GifActivity$$ViewBinder.
 */
package com.lordavex.android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordavex.android.R;

public class GifActivity extends AppCompatActivity {

    @Bind(R.id.ac_mee_su_frag_logoLayout)
    RelativeLayout acMeeSuFragLogoLayout;
    private String Imag = "http://res.travel-site.example/images/upload/Image/share_trip.jpg";
    @Bind(R.id.fragment_meet_titles_01s)
    ImageView fragment_meet_titles_01s;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif);
        // This must run after setContentView and before the listeners below, because it assigns
        // both @Bind fields those listeners use.
        ButterKnife.bind(this);
        acMeeSuFragLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GifActivity.this.finish();
            }
        });
        fragment_meet_titles_01s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same text as both title and description, along with the image address
                // in Imag; the meaning of each parameter is set by AllShareXXActivity.
                AllShareXXActivity.starAllShareXXActivity(GifActivity.this, "免费冲印30张照片","","免费冲印30张照片",Imag,"","110");
            }
        });
    }
}

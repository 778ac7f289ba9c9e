/*
 * Shows a fixed explanation screen. onCreate inflates the layout, binds the three header views
 * through ButterKnife, fills the two title labels with constant text, and makes the logo area
 * close the screen.
 */
package com.lordavex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;

public class ExplainActivity extends BaseActivity {
    @Bind(R.id.ac_mee_su_frag_logoLayout)
    RelativeLayout acMeeSuFragLogoLayout;
    @Bind(R.id.fragment_meet_titles)
    TextView fragmentMeetTitles;
    @Bind(R.id.fragment_meet_titles_01s)
    TextView fragmentMeetTitles01s;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView and initClinck, which would otherwise work on
        // null fields.
        ButterKnife.bind(this);
        initView();
        initClinck();
    }

    private void initClinck() {
        acMeeSuFragLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        fragmentMeetTitles.setText("选择车型");
        fragmentMeetTitles01s.setText("行李说明");
    }


}

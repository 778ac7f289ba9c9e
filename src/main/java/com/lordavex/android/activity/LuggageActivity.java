/*
 * Shows a fixed luggage-information page: onCreate inflates the layout, binds the annotated views,
 * sets the title text and makes the logo layout close the screen when tapped.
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

/**行李说明*/
public class LuggageActivity extends BaseActivity {
    @Bind(R.id.ac_mee_su_frag_logoLayout)
    RelativeLayout acMeeSuFragLogoLayout;
    @Bind(R.id.fragment_meet_titles)
    TextView fragmentMeetTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luggage);
        // Binding must follow setContentView, and both init methods below use the bound fields, so
        // they must run after it.
        ButterKnife.bind(this);
        initView();
        initClink();
    }

    private void initClink() {
        acMeeSuFragLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        fragmentMeetTitles.setText("行李说明");
    }
}

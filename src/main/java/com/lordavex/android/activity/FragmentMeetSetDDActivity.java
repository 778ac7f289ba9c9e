/*
 * Shows a screen with a bound action bar, a text area and a button that leads to destination
 * search. onCreate inflates the layout, binds all fields through ButterKnife and only then
 * attaches click listeners. That order matters because the listeners are set on the bound fields,
 * which are still null before the bind call. Tapping the RecyclerView closes the screen, and
 * tapping the SuperTextView opens FragmentMeetSetDDListActivity.
 */
package com.lordavex.android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.lordavex.android.R;
import com.lordavex.android.activity.util.Intents;

public class FragmentMeetSetDDActivity extends AppCompatActivity {


    @Bind(R.id.activity_fragment_meet_set_dd_stv_button)
    SuperTextView activityFragmentMeetSetDdStvButton;
    @Bind(R.id.activity_fragment_meet_set_dd_ll)
    LinearLayout activityFragmentMeetSetDdLl;
    @Bind(R.id.activity_fragment_meet_set_dd_text)
    TextView activityFragmentMeetSetDdText;
    @Bind(R.id.ac_mee_su_frag_backIconImageView)
    ImageView acMeeSuFragBackIconImageView;
    @Bind(R.id.ac_mee_su_frag_logoImageView)
    ImageView acMeeSuFragLogoImageView;
    @Bind(R.id.ac_mee_su_frag_logoLayout)
    RelativeLayout acMeeSuFragLogoLayout;
    @Bind(R.id.fragment_meet_titles)
    TextView fragmentMeetTitles;
    @Bind(R.id.ac_mee_su_frag_action_bar)
    RelativeLayout acMeeSuFragActionBar;
    @Bind(R.id.activity_fragment_meet_set_dd_re)
    RecyclerView activityFragmentMeetSetDdRe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_meet_set_dd);
        // Runs after setContentView because the binder finds the views in the layout just
        // inflated.
        ButterKnife.bind(this);
        // Must follow the bind call: setOnClinck calls methods on the bound fields and would hit
        // null fields before it.
        setOnClinck();
    }

    private void setOnClinck() {
        // Tapping this view only finishes the activity, returning to whatever screen launched it.
        activityFragmentMeetSetDdRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        activityFragmentMeetSetDdStvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the search list screen through the helper; this screen waits for no
                // result from it.
                Intents.startToActivity(FragmentMeetSetDDActivity.this, FragmentMeetSetDDListActivity.class);
            }
        });
    }

}

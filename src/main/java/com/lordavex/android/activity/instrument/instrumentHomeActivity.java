/*
 * Hosts InstrumentFragment in instrument_home_frame and closes when the back icon or the logo is
 * tapped. onCreate binds the views, puts the fragment in place, and then sets the two click
 * listeners. The activity keeps the fragment it created so that a destId returned from the city
 * picker can be added to it in onActivityResult.
 */
package com.lordavex.android.activity.instrument;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.fragment.instrument.InstrumentFragment;

public class instrumentHomeActivity extends BaseActivity {
    @Bind(R.id.logoImageView)
    ImageView logoImageView;


    @Bind(R.id.backIconImageViews)
    ImageView backIconImageViews;

    private InstrumentFragment instrumentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instrument_home);
        ButterKnife.bind(this);
        // The fragment is placed before the listeners are set and after binding, so
        // instrumentFragment is already assigned by the time any result can come back.
        loaddetail();
        // Both listeners only finish the activity. They are plain OnClickListeners and have no
        // debouncing.
        backIconImageViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        logoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void loaddetail(){
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Each call creates a new fragment that replaces whatever is in the frame, and the field
        // then points at the newest one, which onActivityResult uses.
        instrumentFragment = new InstrumentFragment();
        transaction.replace(R.id.instrument_home_frame, instrumentFragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other pair of request and result codes only reach the superclass.
        super.onActivityResult(requestCode, resultCode, data);
        // The city picker that InstrumentFragment opens answers here: its city becomes a new clock.
        if (requestCode == 1000 && resultCode == 1001) {
            instrumentFragment.addDestId(data.getExtras().getString("destId"));
        }
    }
}

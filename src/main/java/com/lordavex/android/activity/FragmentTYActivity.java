/*
 * Shows a screen with a fixed title, a clickable layout that closes it, and one MeetFragment
 * placed in a FrameLayout container. starFragmentActivityIntent launches it with a NameID extra.
 * onCreate inflates the layout, binds the views, then sets up the title, click handler and
 * fragment, and the back key also finishes the activity.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.fragment.MeetFragment;

public class FragmentTYActivity extends FragmentActivity{

    @Bind(R.id.ac_mee_su_frag_logoLayout) RelativeLayout acMeeSuFragLogoLayout;
    @Bind(R.id.fragment_meet_titles) TextView fragmentMeetTitles;
    @Bind(R.id.ac_fragment_ty_01) FrameLayout acFragmentTy01;

    private MeetFragment meetFragment;
    private String NameID;

    /**
     * 启动本页面
     *
     * @param activity
     */
    public static void starFragmentActivityIntent(Activity activity, String NameID) {
        Intent intent = new Intent(activity, FragmentTYActivity.class);
        intent.putExtra("NameID", NameID);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_ty);
        // Must follow setContentView, because binding looks the ids up in the inflated layout and
        // throws if they are not there yet.
        ButterKnife.bind(this);

        fragmentMeetTitles.setText("接送机");
        acMeeSuFragLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        meetFragment = new MeetFragment();
        // replace removes any fragment already in the container before adding the new one. commit
        // only schedules the change, so the fragment is not yet attached when onCreate returns.
        transaction.replace(R.id.ac_fragment_ty_01,
                MeetFragment.newInstance("通讯录")).commit();

    }

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {

    // On the back key the activity is finished first, then the event still goes on to the base
    // class.
    if(keyCode== KeyEvent.KEYCODE_BACK){

        finish();

    }

    return super.onKeyDown(keyCode,event);
}
}

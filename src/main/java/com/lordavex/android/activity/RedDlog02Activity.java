/*
 * Shows a small screen with two actions wired up after ButterKnife binds the views: tapping
 * signInRow opens SignInNewActivity with request code 123 and closes this screen, and tapping
 * redIamg02 just closes it. redIamg01 is bound, but no listener is attached to it here.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordavex.android.R;

public class RedDlog02Activity extends Activity {


    @Bind(R.id.red_iamg_01)
    ImageView redIamg01;
    @Bind(R.id.re_012)
    RelativeLayout signInRow;
    @Bind(R.id.red_iamg_02)
    ImageView redIamg02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_dlog02);
        // The bind call must follow setContentView; the click listeners below dereference the
        // bound fields.
        ButterKnife.bind(this);
        signInRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //签到
                SignInNewActivity.startActivityForResult(RedDlog02Activity.this, 123);
                finish();
            }
        });
        redIamg02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}

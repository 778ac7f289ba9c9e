/*
 * Shows a dialog-style screen with a close icon and a bonus button. The icon just finishes the
 * screen. The bonus button sends a signed-out user to sign-in, or else closes the screen and opens
 * the bonus list with request code 1000.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.activity.util.Intents;
import com.lordavex.android.model.SESSION;

public class RedDlogActivity extends Activity{

    /**
     * The fields are package-visible because the generated binder assigns them directly, and they
     * stay null until ButterKnife.bind runs.
     */
    @Bind(R.id.ac_red_dlog_ivClose)
    ImageView acRedDlogIvClose;
    @Bind(R.id.nickNameTitle)
    TextView nickNameTitle;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.ac_red_dlog_btnToBonus)
    Button acRedDlogBtnToBonus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_dlog);
        // Must come after setContentView, since binding looks the views up in the content view,
        // and before the listeners below, which use the bound fields.
        ButterKnife.bind(this);

        acRedDlogIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        acRedDlogBtnToBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not signed in: go to sign-in first, otherwise open the bonus list
                if (SESSION.getInstance().isNull()) {
                    // This screen is not finished here, so it stays on the back stack behind the
                    // sign-in screen.
                    Intents.startToActivity(RedDlogActivity.this, SignInNewActivity.class);
                } else {
                    finish();
                    MyBonusActivity.startActivityForResult(RedDlogActivity.this, 1000);
                }
            }
        });
    }

}

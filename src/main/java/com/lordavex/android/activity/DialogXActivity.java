/*
 * Shows a one-button screen. The button opens SignInNewActivity and finishes this screen, so going
 * back from sign-in does not return here.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordavex.android.R;

public class DialogXActivity extends Activity {

    @Bind(R.id.ac_dialog_x_text_button)
    TextView acDialogXTextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_x);
        ButterKnife.bind(this);

        acDialogXTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish follows startActivity, so the new screen opens while this one is removed.
                Intent intent = new Intent(DialogXActivity.this, SignInNewActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishing on key down ends the screen at once, and the event is still passed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        return super.onKeyDown(keyCode, event);
    }
}

package com.lordavex.android.activity;

import android.view.View;

/**
 * The header logo of the medal wall: closes the page.
 */
public class LogoClickListener implements View.OnClickListener {

    private final MyMedalActivity activity;

    public LogoClickListener(MyMedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closePage();
    }
}

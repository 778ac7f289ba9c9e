package com.lordavex.android.activity;

import android.view.View;

import com.external.sweetalert.SweetAlertDialog;

/**
 * The reload button of the medal wall's error view: loads the medals again, with a progress
 * dialog while the request runs.
 */
public class ReloadClickListener implements View.OnClickListener {

    private final MyMedalActivity activity;

    public ReloadClickListener(MyMedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setDialog(SweetAlertDialog.getSweetAlertDialog(activity));
    }
}

package com.lordavex.android.activity;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 * Pays through the UnionPay payment control shipped as a JAR: the trade number and mode go to the
 * control's own screen, whose "pay_result" comes back to UPPayBaseActivity.onActivityResult.
 */
public abstract class UPPayJARActivity extends UPPayBaseActivity {

    @Override
    public void doStartUnionPayPlugin(Activity act, String tn, String mode) {
        UPPayAssistEx.startPayByJAR(act, PayActivity.class, null, null, tn, mode);
    }
}

// Stand-in for the UnionPay payment control SDK class com.unionpay.UPPayAssistEx (outside service: payment).
// It opens the control's payment screen (com.unionpay.uppay.PayActivity) for the trade; that screen answers unpaid,
// see there.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    /** Request code under which the payment screen is started; its "pay_result" comes back with it. */
    public static final int REQUEST_CODE_PAY = 10;

    /**
     * Starts payActivity for the trade number tn in the given mode ("00" production, "01" test); the result comes
     * back to activity.onActivityResult as the extra "pay_result": "success", "fail" or "cancel".
     */
    public static void startPayByJAR(Activity activity, Class payActivity, String spId, String sysProvider,
                                     String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE_PAY);
    }
}

// Stand-in for the UnionPay payment control's screen com.unionpay.uppay.PayActivity (outside service: payment).
// UnionPay can't be reached here, so the screen finishes at once and every payment answers unpaid ("pay_result"
// "fail"). Only a test's own call to answerNextPayForTest may give the next payment another result (e.g. "success").
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    /** The control's result of a payment that did not go through. */
    private static final String RESULT_NOT_PAID = "fail";

    private static String nextResult;

    /**
     * For tests only: the next payment answers with this "pay_result" ("success", "fail" or "cancel"); later
     * payments answer unpaid again.
     */
    public static synchronized void answerNextPayForTest(String payResult) {
        nextResult = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result;
        synchronized (PayActivity.class) {
            result = nextResult != null ? nextResult : RESULT_NOT_PAID;
            nextResult = null;
        }
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}

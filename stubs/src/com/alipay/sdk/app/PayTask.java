// Stand-in for the Alipay SDK class com.alipay.sdk.app.PayTask (outside service: payment). Alipay can't be reached
// here, so every payment answers unpaid (resultStatus 4000, payment failed). Only a test's own call to
// answerNextPayForTest may give the next payment another status (for example "9000", paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Alipay's status of a payment that did not go through. */
    private static final String STATUS_NOT_PAID = "4000";

    private static String nextStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * For tests only: the next pay() call answers with this resultStatus; later calls answer unpaid again.
     */
    public static synchronized void answerNextPayForTest(String resultStatus) {
        nextStatus = resultStatus;
    }

    /**
     * Pays the order described by orderInfo and returns Alipay's result string,
     * {@code resultStatus={...};memo={...};result={...}}. Runs on the caller's (worker) thread.
     */
    public String pay(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextStatus != null ? nextStatus : STATUS_NOT_PAID;
            nextStatus = null;
        }
        String memo = STATUS_NOT_PAID.equals(status) ? "Alipay is not available" : "";
        String result = STATUS_NOT_PAID.equals(status) ? "" : orderInfo;
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}

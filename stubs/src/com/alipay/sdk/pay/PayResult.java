// Stand-in for Alipay's result parser com.alipay.sdk.pay.PayResult (the SDK's sample class that reads the string
// PayTask.pay returns; outside service: payment).
package com.alipay.sdk.pay;

import android.text.TextUtils;

/**
 * Reads a result of the form {@code resultStatus={9000};memo={...};result={...}}: parts split at ";", each part
 * key={value}.
 */
public class PayResult {
    private static final String STATUS_PREFIX = "resultStatus={";

    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith(STATUS_PREFIX) && part.endsWith("}")) {
                resultStatus = part.substring(STATUS_PREFIX.length(), part.length() - 1);
            }
        }
    }

    /** The status code ("9000" paid, "8000" being confirmed, anything else not paid); null if there is none. */
    public String getResultStatus() {
        return resultStatus;
    }
}

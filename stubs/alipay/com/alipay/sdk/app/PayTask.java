// Stand-in for the Alipay SDK (not served by any registry): a payment service that answers every order as not paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Runs the payment for orderInfo and returns its result map (resultStatus, result, memo). No payment
     * service can be reached here, so the answer is always "6001" (cancelled by the user): never paid.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "not paid");
        return result;
    }
}

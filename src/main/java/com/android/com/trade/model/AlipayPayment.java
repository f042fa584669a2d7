/*
 * Holds the single string read from the JSON key AlipayTradeWapPay and exposes it only through a
 * getter.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlipayPayment {
    @Expose
    @SerializedName("AlipayTradeWapPay")
    private String tradeWapPay;

    public String getTradeWapPay() {
        return tradeWapPay;
    }
}

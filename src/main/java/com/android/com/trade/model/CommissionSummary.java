/*
 * Gson model holding two string fields read from the JSON keys "TdName" and "TotalYj".
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommissionSummary {
    @Expose
    @SerializedName("TdName")
    public String tdName;
    @Expose
    @SerializedName("TotalYj")
    public String totalYj;
}

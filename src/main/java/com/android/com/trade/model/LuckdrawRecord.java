/*
 * Read-only Gson model pairing a name with its creation date, both strings read from
 * "LuckdrawName" and "CreateDate".
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LuckdrawRecord {
    @Expose
    @SerializedName("CreateDate")
    private String createDate;
    @Expose
    @SerializedName("LuckdrawName")
    private String luckdrawName;

    public String getCreateDate() {
        return this.createDate;
    }

    public String getLuckdrawName() {
        return this.luckdrawName;
    }
}

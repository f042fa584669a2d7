package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Read-only Gson model of a single result: a GUID, an award string and a flag read from "IsLuck".
 */
public class LuckdrawResult {
    @Expose
    @SerializedName("Award")
    private String award;
    /**
     * Boolean, not boolean: it is null when the key is missing, so using getIsLuck() directly in a
     * condition would throw on unboxing.
     */
    @Expose
    @SerializedName("IsLuck")
    private Boolean isLuck;
    @Expose
    @SerializedName("LuckdrawGUID")
    private String luckdrawGuid;

    public String getLuckdrawGuid() {
        return this.luckdrawGuid;
    }

    public String getAward() {
        return this.award;
    }

    public Boolean getIsLuck() {
        return this.isLuck;
    }
}

/*
 * Pairs the string value under key num with the int flag under key IsRecard, which reads as 0 when
 * absent.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecordInfo {
    @Expose
    @SerializedName("num")
    public String num;
    @Expose
    @SerializedName("IsRecard")
    public int recordFlag;
}

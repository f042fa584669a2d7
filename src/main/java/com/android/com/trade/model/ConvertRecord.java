/*
 * Gson model with two string totals and a list of CzRecord entries read from "RecordList".
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConvertRecord {
    @Expose
    @SerializedName("Number")
    public String number;
    @Expose
    @SerializedName("NumberCny")
    public String numberCny;
    /**
     * Stays null, not empty, when the key is missing, so callers must check it before iterating.
     */
    @Expose
    @SerializedName("RecordList")
    public List<CzRecord> recordList = null;

    public static class CzRecord {
        /**
         * A Float, so the amount is held in single precision and is null when absent.
         */
        @Expose
        @SerializedName("CurrencyCzNumber")
        public Float currencyCzNumber;
        @Expose
        @SerializedName("CzDate")
        public String czDate;
        @Expose
        @SerializedName("SourceType")
        public String sourceType;

        public CzRecord() {
        }
    }
}

/*
 * Gson model for one currency record, carrying its number, creation date, and a status code with
 * its display name.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrencyRecord {

  @Expose @SerializedName("CurrencyCzNumber") public String currencyCzNumber;

  @Expose @SerializedName("CreateDate") public String createDate;

  @Expose @SerializedName("Status") public Integer status;

  @Expose @SerializedName("StatusName") public String statusName;
}

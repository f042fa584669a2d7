/*
 * Gson model for one order. Prices, the Sxf value and the identifiers stay as received strings,
 * while the status is a nullable integer paired with a display name.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order {

  @Expose @SerializedName("Sxf") public String sxf;

  @Expose @SerializedName("Status") public Integer status;

  @Expose @SerializedName("StatusName") public String statusName;

  @Expose @SerializedName("OrderPrice") public String orderPrice;

  @Expose @SerializedName("OrderNumber") public String orderNumber;

  @Expose @SerializedName("OrderGUID") public String orderGuid;

  @Expose @SerializedName("CreateDate") public String createDate;
}

/*
 * Gson model pairing purchase totals with a list of trade records; the list stays null when the
 * JSON omits its key.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseSummary {

  @Expose @SerializedName("_OrderIndexList") public List<TradeRecord> orderIndexList = null;

  @Expose @SerializedName("PurTotal") public String purTotal;

  @Expose @SerializedName("QbPrice") public String qbPrice;

  /**
   * Static, so Gson can build records without an enclosing PurchaseSummary.
   */
  public static class TradeRecord {
    @Expose @SerializedName("QgSuccess") public String qgSuccess;

    @Expose @SerializedName("NickName") public String nickName;
  }
}

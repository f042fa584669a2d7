/*
 * Gson model for one coin's price data, with a helper that renders the 24-hour change as signed
 * percent text.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoinPrice {

  @Expose @SerializedName("symbol") public String symbol;

  @Expose @SerializedName("percent_change_24h") public Double percentChange24h;

  @Expose @SerializedName("price_usd") public String priceUsd;

  @Expose @SerializedName("volume_24h_usd") public String volume24hUsd;

  /**
   * Positive values get an explicit plus sign: 2.5 gives "+2.5%", -1.2 gives "-1.2%" and 0.0 gives
   * "0.0%". The field must be non-null, because the comparison unboxes it.
   */
  public String formatPercentChange() {
    if (percentChange24h > 0) {
      return "+" + percentChange24h + "%";
    } else {
      return percentChange24h + "%";
    }
  }
}

/*
 * Gson model of a commodity record; each field maps to the JSON key named beside it. It is
 * Serializable, so it can be put into an Intent or Bundle. Stock is kept as a String here, while
 * CommodityItem reads the same key as an Integer.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Commodity implements Serializable {
    @Expose
    @SerializedName("CommodityDetialUrl")
    public String commodityDetialUrl;
    @Expose
    @SerializedName("CommodityGUID")
    public String commodityGUID;
    @Expose
    @SerializedName("CommodityName")
    public String commodityName;
    @Expose
    @SerializedName("CommodityPrice")
    public String commodityPrice;
    @Expose
    @SerializedName("CommodityRemark")
    public String commodityRemark;
    @Expose
    @SerializedName("CommodityUrl")
    public String commodityUrl;
    @Expose
    @SerializedName("CreateDate")
    public String createDate;
    /**
     * Integer rather than int, so a missing key leaves it null instead of 0.
     */
    @Expose
    @SerializedName("Status")
    public Integer status;
    @Expose
    @SerializedName("Stock")
    public String stock;
}

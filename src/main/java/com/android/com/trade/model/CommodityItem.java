/*
 * Same fields and JSON keys as Commodity except Stock, which is parsed as an Integer here, so a
 * non-numeric stock value makes Gson fail on this type.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommodityItem implements Serializable {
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
    @Expose
    @SerializedName("Status")
    public Integer status;
    /**
     * A boxed Integer like status: null when the key is absent, so unboxing it needs a null check.
     */
    @Expose
    @SerializedName("Stock")
    public Integer stock;
}

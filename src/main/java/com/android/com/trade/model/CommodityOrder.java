/*
 * Carries the fields of one commodity order as read from JSON: item, price, order and delivery
 * dates, courier, tracking number, recipient details, and a status code with its display name.
 * Each field is public and bound by @SerializedName to a JSON key spelled as given. Implementing
 * Serializable lets the object travel in an Intent or Bundle.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommodityOrder implements Serializable {
    @Expose
    @SerializedName("BuyerDate")
    public String buyerDate;
    @Expose
    @SerializedName("CommodityDrawOrderGUID")
    public String commodityDrawOrderGUID;
    @Expose
    @SerializedName("CommodityName")
    public String commodityName;
    @Expose
    @SerializedName("CommodityPrice")
    public String commodityPrice;
    @Expose
    @SerializedName("CommodityUrl")
    public String commodityUrl;
    @Expose
    @SerializedName("CreateDate")
    public String createDate;
    @Expose
    @SerializedName("DeliverDate")
    public String deliverDate;
    @Expose
    @SerializedName("DeliverName")
    public String deliverName;
    @Expose
    @SerializedName("ExpressCompany")
    public String expressCompany;
    @Expose
    @SerializedName("ExpressNo")
    public String expressNo;
    @Expose
    @SerializedName("ShAddressDetial")
    public String shAddressDetial;
    @Expose
    @SerializedName("ShUserName")
    public String shUserName;
    @Expose
    @SerializedName("ShUserPhone")
    public String shUserPhone;
    /**
     * Boxed Integer, so status stays null when the JSON omits it, rather than defaulting to 0;
     * callers must null-check before unboxing.
     */
    @Expose
    @SerializedName("Status")
    public Integer status;
    /**
     * Display text for the status; nothing in this class keeps it consistent with the numeric
     * status.
     */
    @Expose
    @SerializedName("StatusName")
    public String statusName;
}

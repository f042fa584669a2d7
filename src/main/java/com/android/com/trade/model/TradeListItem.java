/*
 * Gson model of one trade between a buyer and a seller: the name and picture of each side, an
 * order GUID, a status label, a number and a unit price.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TradeListItem {
    @Expose
    @SerializedName("BuyUserName")
    public String buyUserName;
    @Expose
    @SerializedName("BuyUserPic")
    public String buyUserPic;
    /**
     * The only boxed numeric field; it is null when absent, so check it before unboxing.
     */
    @Expose
    @SerializedName("OrderType")
    public Integer orderType;
    @Expose
    @SerializedName("PurchaseSaleOrderGUID")
    public String purchaseSaleOrderGuid;
    @Expose
    @SerializedName("SellUserName")
    public String sellUserName;
    @Expose
    @SerializedName("SellUserPic")
    public String sellUserPic;
    @Expose
    @SerializedName("StatusName")
    public String statusName;
    /**
     * Number and unit price arrive as strings and are not parsed here.
     */
    @Expose
    @SerializedName("TradeNumber")
    public String tradeNumber;
    @Expose
    @SerializedName("UnitPrice")
    public String unitPrice;
}

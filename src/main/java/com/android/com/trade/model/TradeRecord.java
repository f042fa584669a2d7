/*
 * Holds one trade record from JSON: date, quantity and amount strings, unit price, buyer and
 * seller codes, Alipay details, a payment picture, a countdown, and cheat, order-type and status
 * codes. Amounts and prices stay strings and are not parsed here.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TradeRecord {
    @Expose
    @SerializedName("CreateDate")
    public String createDate;
    @Expose
    @SerializedName("TradeNumber")
    public String tradeNumber;
    @Expose
    @SerializedName("TradeAmt")
    public String tradeAmt;
    @Expose
    @SerializedName("UnitPrice")
    public String unitPrice;
    @Expose
    @SerializedName("BuyUserName")
    public String buyUserName;
    @Expose
    @SerializedName("BuyUserCode")
    public String buyUserCode;
    @Expose
    @SerializedName("SellUserCode")
    public String sellUserCode;
    @Expose
    @SerializedName("AlipayPic")
    public String alipayPic;
    @Expose
    @SerializedName("Alipay")
    public String alipay;
    /**
     * Unlike the boxed fields below, countTime is a primitive int, so a missing CountTime reads as
     * 0, not null.
     */
    @Expose
    @SerializedName("CountTime")
    public int countTime;
    @Expose
    @SerializedName("PayPic")
    public String payPic;
    /**
     * isCheat, orderType and status are boxed Integers that are null when absent; this class
     * assigns no meaning to their values.
     */
    @Expose
    @SerializedName("IsCheat")
    public Integer isCheat;
    @Expose
    @SerializedName("OrderType")
    public Integer orderType;
    @Expose
    @SerializedName("Status")
    public Integer status;
}

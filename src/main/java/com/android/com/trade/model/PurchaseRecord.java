/*
 * Gson model of one purchase entry with user name, picture, date, sale type, number and unit
 * price, all held as strings.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseRecord {
    @Expose
    @SerializedName("CreateDate")
    public String createDate;
    @Expose
    @SerializedName("NickName")
    public String nickName;
    /**
     * Number and price are strings, so any arithmetic needs parsing first.
     */
    @Expose
    @SerializedName("PurchaseNumber")
    public String purchaseNumber;
    @Expose
    @SerializedName("PurchaseUnitPrice")
    public String purchaseUnitPrice;
    @Expose
    @SerializedName("SaleType")
    public String saleType;
    @Expose
    @SerializedName("UserPic")
    public String userPic;
}

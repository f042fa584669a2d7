/*
 * Binds a purchase quote response from JSON: min, max and total purchase figures, two price
 * strings, a quotation history list and a list of purchase items. Numeric-looking values such as
 * the prices arrive as strings and are not parsed here. Each PurchaseItem reports a view type
 * through getItemType, derived from which of its fields are filled, so one multi-type list adapter
 * can show the entries in different layouts.
 */
package com.android.com.trade.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseQuote {
    @Expose
    @SerializedName("PurchaseMin")
    public String purchaseMin;
    @Expose
    @SerializedName("PurchaseMax")
    public String purchaseMax;
    @Expose
    @SerializedName("PurTotal")
    public String purTotal;
    @Expose
    @SerializedName("HitPrice")
    public String hitPrice;
    @Expose
    @SerializedName("QbPrice")
    public String qbPrice;
    /**
     * Starts as null and stays null if the response lacks the key, so callers must null-check
     * before iterating.
     */
    @Expose
    @SerializedName("quotationHisDtoList")
    public List<QuotationHistory> quotationHistory = null;
    /**
     * Same null default as the history list; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("purchaseList")
    public List<PurchaseItem> purchases = null;

    /**
     * One history point: an amount and the date string it was recorded on.
     */
    public static class QuotationHistory {

        /**
         * Primitive float, so a missing HisAmount reads as 0.0 rather than null.
         */
        @Expose
        @SerializedName("HisAmount")
        public float hisAmount;
        @Expose
        @SerializedName("CreateDate")
        public String createDate;

    }

    /**
     * One purchase or trade row; implementing MultiItemEntity gives the adapter the item type it
     * uses to choose a layout for the row.
     */
    public static class PurchaseItem implements MultiItemEntity {
        @Expose
        @SerializedName("BuyUserName")
        public String buyUserName;
        @Expose
        @SerializedName("BuyUserPic")
        public String buyUserPic;
        /**
         * The Integer fields of this class stay null when their keys are absent.
         */
        @Expose
        @SerializedName("CountTime")
        public Integer countTime;
        @Expose
        @SerializedName("CreateDate")
        public String createDate;
        @Expose
        @SerializedName("LevelType")
        public Integer levelType;
        @Expose
        @SerializedName("NickName")
        public String nickName;
        @Expose
        @SerializedName("OrderType")
        public Integer orderType;
        @Expose
        @SerializedName("PurchaseNumber")
        public String purchaseNumber;
        @Expose
        @SerializedName("PurchaseGUID")
        public String purchaseGuid;
        @Expose
        @SerializedName("PurchaseUnitPrice")
        public String purchaseUnitPrice;
        @Expose
        @SerializedName("PurchaseSaleOrderGUID")
        public String purchaseSaleOrderGuid;
        @Expose
        @SerializedName("SaleType")
        public String saleType;
        @Expose
        @SerializedName("SellUserName")
        public String sellUserName;
        @Expose
        @SerializedName("SellUserPic")
        public String sellUserPic;
        @Expose
        @SerializedName("SurplusQuantityNumber")
        public String surplusQuantityNumber;
        @Expose
        @SerializedName("Status")
        public Integer status;
        @Expose
        @SerializedName("StatusName")
        public String statusName;
        @Expose
        @SerializedName("TradeNumber")
        public String tradeNumber;
        @Expose
        @SerializedName("UnitPrice")
        public String unitPrice;
        @Expose
        @SerializedName("UserPic")
        public String userPic;

        // 3 when a sale type is set, 2 when linked to a sale order, otherwise 0
        @Override
        public int getItemType() {
            // saleType is checked first, so an item with both saleType "S" and a sale order GUID
            // still returns 3; TextUtils.isEmpty counts null and "" as empty, so an empty saleType
            // falls through to the GUID check.
            if (!TextUtils.isEmpty(saleType)) {
                return 3;
            }
            if (!TextUtils.isEmpty(purchaseSaleOrderGuid)) {
                return 2;
            }
            return 0;
        }
    }
}

/*
 * Holds one shipping address from JSON: recipient name and phone, province, city, detail text, a
 * creation date, its GUID and a main-address marker. It is Serializable so it can be passed
 * between screens in an Intent or Bundle.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShippingAddress implements Serializable {
    @Expose
    @SerializedName("CreateDate")
    public String createDate;
    @Expose
    @SerializedName("CustomerAddressGUID")
    public String customerAddressGUID;
    /**
     * Boxed Integer, so it is null when missing; this class does not define which numbers mark the
     * main address.
     */
    @Expose
    @SerializedName("IsMainAddress")
    public Integer isMainAddress;
    @Expose
    @SerializedName("ShAddressDetial")
    public String shAddressDetial;
    @Expose
    @SerializedName("ShCity")
    public String shCity;
    @Expose
    @SerializedName("ShProvince")
    public String shProvince;
    @Expose
    @SerializedName("ShUserName")
    public String shUserName;
    @Expose
    @SerializedName("ShUserPhone")
    public String shUserPhone;
}

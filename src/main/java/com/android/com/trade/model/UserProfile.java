/*
 * Holds a user profile read from JSON: identity fields, level names, payment and contact handles,
 * several balance strings with matching Cny strings, addresses, a register link and five double
 * prices. Every field is private and has exactly one getter and no setter, so values come only
 * from deserialization, which writes private fields through reflection. Balances are kept as
 * strings while the price fields are doubles, so callers must parse the balances themselves before
 * doing arithmetic.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile {
    @Expose
    @SerializedName("UserName")
    private String userName;
    @Expose
    @SerializedName("UserCode")
    private String userCode;
    @Expose
    @SerializedName("UserPic")
    private String userPic;
    @Expose
    @SerializedName("NickName")
    private String nickName;
    @Expose
    @SerializedName("CardID")
    private String cardID;
    @Expose
    @SerializedName("LevelName")
    private String levelName;
    /**
     * This and the other balance figures (usdt, qbNumber, qdNumber, quota) are kept as raw
     * strings.
     */
    @Expose
    @SerializedName("KcNumber")
    private String kcNumber;
    /**
     * Separate from levelName; its getter is getLLevelName.
     */
    @Expose
    @SerializedName("LLevelName")
    private String lLevelName;
    @Expose
    @SerializedName("RecommendationCode")
    private String recommendationCode;
    @Expose
    @SerializedName("Weixin")
    private String weixin;
    @Expose
    @SerializedName("Alipay")
    private String alipay;
    @Expose
    @SerializedName("AlipayPic")
    private String alipayPic;
    /**
     * Boxed Integer, null when RzState is absent; this class does not define what its values mean.
     */
    @Expose
    @SerializedName("RzState")
    private Integer rzState;
    @Expose
    @SerializedName("USDT")
    private String usdt;
    @Expose
    @SerializedName("QbNumber")
    private String qbNumber;
    @Expose
    @SerializedName("QdNumber")
    private String qdNumber;
    @Expose
    @SerializedName("Quota")
    private String quota;

    @Expose
    @SerializedName("CbAddress")
    private String cbAddress;
    @Expose
    @SerializedName("TbAddress")
    private String tbAddress;
    @Expose
    @SerializedName("RegisterLink")
    private String registerLink;
    @Expose
    @SerializedName("USDTCny")
    private String usdtCny;

    /**
     * Each ...Cny field is a string paired by name with a balance above; this class computes no
     * link between a balance and its Cny value.
     */
    @Expose
    @SerializedName("QbNumberCny")
    private String qbNumberCny;
    @Expose
    @SerializedName("QdNumberCny")
    private String qdNumberCny;
    @Expose
    @SerializedName("QuotaCny")
    private String quotaCny;
    @Expose
    @SerializedName("KcNumberCny")
    private String kcNumberCny;
    /**
     * Primitive doubles, so any missing price reads as 0.0 and cannot be told apart from a real
     * zero.
     */
    @Expose
    @SerializedName("USDTPrice")
    private double usdtPrice;
    @Expose
    @SerializedName("QbPrice")
    private double qbPrice;
    @Expose
    @SerializedName("YjfPrice")
    private double yjfPrice;
    @Expose
    @SerializedName("RedPrice")
    private double redPrice;
    @Expose
    @SerializedName("FBPrice")
    private double fbPrice;
    /**
     * Provided as a string by the JSON; it is not computed here from the Cny fields.
     */
    @Expose
    @SerializedName("TotalCny")
    private String totalCny;

    /**
     * The price getters return the primitive doubles as stored, with no rounding or conversion.
     */
    public double getUsdtPrice() {
        return usdtPrice;
    }

    public double getQbPrice() {
        return qbPrice;
    }

    public double getYjfPrice() {
        return yjfPrice;
    }

    public double getRedPrice() {
        return redPrice;
    }

    public double getFbPrice() {
        return fbPrice;
    }

    public String getTotalCny() {
        return totalCny;
    }

    public String getQuota() {
        return quota;
    }

    public String getTbAddress() {
        return tbAddress;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getRecommendationCode() {
        return recommendationCode;
    }

    public String getCardID() {
        return cardID;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getAlipayPic() {
        return alipayPic;
    }

    /**
     * May return null; auto-unboxing into an int throws NullPointerException when RzState was
     * missing.
     */
    public Integer getRzState() {
        return rzState;
    }

    public String getUsdt() {
        return usdt;
    }

    public String getQbNumber() {
        return qbNumber;
    }

    public String getQdNumber() {
        return qdNumber;
    }

    public String getCbAddress() {
        return cbAddress;
    }

    public String getRegisterLink() {
        return registerLink;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getKcNumber() {
        return kcNumber;
    }

    public String getLLevelName() {
        return lLevelName;
    }

    /**
     * These getters return the Cny strings as received, unformatted and possibly null.
     */
    public String getUsdtCny() {
        return usdtCny;
    }

    public String getQbNumberCny() {
        return qbNumberCny;
    }

    public String getQdNumberCny() {
        return qdNumberCny;
    }

    public String getQuotaCny() {
        return quotaCny;
    }

    public String getKcNumberCny() {
        return kcNumberCny;
    }
}

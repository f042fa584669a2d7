/*
 * Gson model holding two lists, read from "LuckdrawList" and "pLuckdrawList". Entries of the first
 * carry only a name. Entries of the second carry a GUID, a name and a picture. Every field is
 * private with a getter and no setter, so the values come only from Gson's reflective fill.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LuckdrawList {
    @Expose
    @SerializedName("LuckdrawList")
    private List<LuckdrawItem> luckdrawItems = null;
    @Expose
    @SerializedName("pLuckdrawList")
    private List<LuckdrawDetail> pLuckdrawItems = null;

    public List<LuckdrawItem> getLuckdrawItems() {
        return this.luckdrawItems;
    }

    public List<LuckdrawDetail> getPLuckdrawItems() {
        return this.pLuckdrawItems;
    }

    public static class LuckdrawDetail {
        @Expose
        @SerializedName("LuckdrawGUID")
        private String luckdrawGuid;
        @Expose
        @SerializedName("LuckdrawName")
        private String luckdrawName;
        @Expose
        @SerializedName("LuckdrawPic")
        private String luckdrawPic;

        /**
         * A no-argument constructor lets Gson create the nested entries directly.
         */
        public LuckdrawDetail() {
        }

        public String getLuckdrawGuid() {
            return this.luckdrawGuid;
        }

        public String getLuckdrawName() {
            return this.luckdrawName;
        }

        public String getLuckdrawPic() {
            return this.luckdrawPic;
        }
    }

    public static class LuckdrawItem {
        @Expose
        @SerializedName("LuckdrawName")
        private String luckdrawName;

        public LuckdrawItem() {
        }

        public String getLuckdrawName() {
            return this.luckdrawName;
        }
    }
}

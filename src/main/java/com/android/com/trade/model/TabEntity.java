/*
 * Supplies a tab title for a tab layout through the CustomTabEntity interface; the title is set
 * once in the constructor.
 */
package com.android.com.trade.model;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TabEntity implements CustomTabEntity {
    @Expose
    @SerializedName("title")
    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    /**
     * Both icon getters return the fixed value 0 no matter which title is set.
     */
    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}

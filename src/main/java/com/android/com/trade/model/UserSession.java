/*
 * Gson model of a session read from the keys "Token" and "UserGUID". The fields are public and
 * also exposed through getters.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSession {
    @Expose
    @SerializedName("Token")
    public String token;
    @Expose
    @SerializedName("UserGUID")
    public String userGUID;

    public String getToken() {
        return this.token;
    }

    public String getUserGuid() {
        return this.userGUID;
    }
}

/*
 * Wraps a payload of any type T with a token into one JSON object with the keys "Data" and
 * "Token"; reading it back with Gson needs the full generic type, such as a TypeToken.
 */
package com.android.com.newqz.net;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostRequest<T> {
    @Expose
    @SerializedName("Data")
    private T Data;
    @Expose
    @SerializedName("Token")
    private String Token;

    public T getData() {
        return this.Data;
    }

    public void setData(T data) {
        this.Data = data;
    }

    public String getToken() {
        return this.Token;
    }

    public void setToken(String token) {
        this.Token = token;
    }
}

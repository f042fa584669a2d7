/*
 * Pairs an image source held as Object with an int type code, both set through the constructor.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageItem2 {
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives, such as a String or a
     * Map.
     */
    @Expose
    @SerializedName("imgurl")
    public Object imgUrl;
    @Expose
    @SerializedName("type")
    public int type;

    public ImageItem2(Object imgUrl, int type) {
        this.imgUrl = imgUrl;
        this.type = type;
    }
}

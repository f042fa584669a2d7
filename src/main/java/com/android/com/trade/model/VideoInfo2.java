package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one video with its name, URL, picture and the uploader's name and picture, plus a
 * count and a flag read from "DzCount" and "IsSelfDz". It is Serializable, so it can be passed
 * between screens. Those two values are the only fields with setters, and status is public with no
 * getter.
 */
public class VideoInfo2 implements Serializable {
    /**
     * Primitive ints: a missing key leaves 0, not null.
     */
    @Expose
    @SerializedName("DzCount")
    private int dzCount;
    @Expose
    @SerializedName("IsSelfDz")
    private int isSelfDz;
    @Expose
    @SerializedName("NickName")
    private String nickName;
    /**
     * Unlike the other fields it is public and boxed, so it reads null when absent.
     */
    @Expose
    @SerializedName("Status")
    public Integer status;
    @Expose
    @SerializedName("UserPic")
    private String userPic;
    @Expose
    @SerializedName("VideoGUID")
    private String videoGUID;
    @Expose
    @SerializedName("VideoName")
    private String videoName;
    @Expose
    @SerializedName("VideoPic")
    private String videoPic;
    @Expose
    @SerializedName("VideoUrl")
    private String videoUrl;

    public String getVideoGUID() {
        return this.videoGUID;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getUserPic() {
        return this.userPic;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public int getDzCount() {
        return this.dzCount;
    }

    public void setDzCount(int dzCount) {
        this.dzCount = dzCount;
    }

    public int getIsSelfDz() {
        return this.isSelfDz;
    }

    public void setIsSelfDz(int isSelfDz) {
        this.isSelfDz = isSelfDz;
    }

    public String getVideoPic() {
        return this.videoPic;
    }
}

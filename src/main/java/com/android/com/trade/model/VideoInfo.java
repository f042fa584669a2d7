/*
 * Gson model of a video with a title, URL and nested list. Its fields are private with getters
 * only, so their values come from deserialization.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoInfo {

  @Expose
  @SerializedName("VideoUrl")
  private String videoUrl;

  @Expose
  @SerializedName("Title")
  private String title;

  /**
   * Stays null if the JSON has no VideoList key.
   */
  @Expose
  @SerializedName("VideoList")
  private List<VideoInfo2> videoList = null;

  public String getVideoUrl() {
    return videoUrl;
  }


  public String getTitle() {
    return title;
  }

  public List<VideoInfo2> getVideoList() {
    return videoList;
  }
}

package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskSummary {

  @Expose @SerializedName("TaskPic") public String taskPic;

  @Expose @SerializedName("TaskOrderGUID") public String taskOrderGUID;

  @Expose @SerializedName("TaskRequest") public String taskRequest;

  @Expose @SerializedName("CreateDate") public String createDate;

  @Expose @SerializedName("TaskNo") public String taskNo;

  @Expose @SerializedName("CountTime") public Integer countTime;

  @Expose @SerializedName("Status") public Integer status;

  @Expose @SerializedName("AutoStatus") public Integer autoStatus;

  @Expose @SerializedName("TaskPrice") public String taskPrice;

  /**
   * More than 14 characters gives the first 14 plus "...". For example, a 20-character request
   * becomes 17 characters. Shorter ones are returned unchanged, and a missing request is empty.
   */
  public String getShortTaskRequest() {
    if (taskRequest == null) {
      return "";
    }
    if (taskRequest.length() > 14) {
      return taskRequest.substring(0, 14) + "...";
    }
    return taskRequest;
  }
}

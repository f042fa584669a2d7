package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskBrief {
  @Expose
  @SerializedName("TaskPic")
  public String taskPic;
  @Expose
  @SerializedName("TaskNo")
  public String taskNo;
  @Expose
  @SerializedName("NickName")
  public String nickName;
  @Expose
  @SerializedName("TaskGUID")
  public String taskGUID;
  @Expose
  @SerializedName("Stype")
  public Integer stype;
  @Expose
  @SerializedName("RemainingQuantity")
  public String remainingQuantity;
  @Expose
  @SerializedName("TaskRequest")
  public String taskRequest;
  @Expose
  @SerializedName("TaskPrice")
  public String taskPrice;

  /**
   * More than 8 characters gives the first 7 plus "...". For example, a 9-character request
   * becomes 10 characters. Exactly 8 is returned whole, and a missing request is empty.
   */
  public String getShortTaskRequest(){
    if (taskRequest == null){
      return "";
    }
    if (taskRequest.length()>8){
      return taskRequest.substring(0,7)+"...";
    }
      return taskRequest;
  }

}

/*
 * Gson model of a task with its price, buy count, day count and remark list. It is Serializable,
 * so it can be passed whole in a Bundle or Intent.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TaskInfo implements Serializable {

  @Expose
  @SerializedName("TaskGUID") public String taskGUID;

  @Expose
  @SerializedName("TaskName") public String taskName;

  @Expose
  @SerializedName("BuyNumber") public String buyNumber;

  @Expose
  @SerializedName("Price") public String price;

  @Expose
  @SerializedName("Status") public Integer status;

  @Expose
  @SerializedName("TaskDay") public Integer taskDay;

  @Expose
  @SerializedName("TaskCardRemarkList") public List<TaskCardRemark> taskCardRemarkList = null;

  /**
   * Must also be Serializable, because serializing a TaskInfo writes every element of
   * taskCardRemarkList.
   */
  public static class TaskCardRemark implements Serializable {

    @Expose
    @SerializedName("TaskCardRemarks") public String taskCardRemarks;
  }
}

/*
 * Gson model of one task type: its Stype code, display name and GUID.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskType {
  @Expose
  @SerializedName("Stype")
  public Integer stype;
  @Expose
  @SerializedName("TaskTypeName")
  public String taskTypeName;
  @Expose
  @SerializedName("TaskTypeGUID")
  public String taskTypeGuid;
}

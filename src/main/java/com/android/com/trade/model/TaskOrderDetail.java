/*
 * Gson model of one task order's full detail: the task's picture, request, remark and price, three
 * task-type levels as GUID and name pairs, and the order's status, auto-status result and reason.
 * It is Serializable, so a screen can receive it whole through an Intent or Bundle. The Integer
 * fields are boxed and stay null when their key is missing, so callers must check them before
 * unboxing.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskOrderDetail implements Serializable {

  @Expose @SerializedName("TaskPic") public String taskPic;

  @Expose @SerializedName("RemainingQuantity") public String remainingQuantity;

  @Expose @SerializedName("TaskPrice") public String taskPrice;

  @Expose @SerializedName("CountTime") public Integer countTime;

  @Expose @SerializedName("UploadPic") public String uploadPic;

  @Expose @SerializedName("Status") public Integer status;

  @Expose @SerializedName("TaskOrderGUID") public String taskOrderGUID;

  @Expose @SerializedName("TaskTypeGUID3") public String taskTypeGUID3;

  @Expose @SerializedName("TaskTypeName3") public String taskTypeName3;

  @Expose @SerializedName("TaskNo") public String taskNo;

  @Expose @SerializedName("AutoStatus") public Integer autoStatus;

  @Expose @SerializedName("AutoReason") public String autoReason;

  @Expose @SerializedName("TaskTypeName2") public String taskTypeName2;

  @Expose @SerializedName("TaskTypeName1") public String taskTypeName1;

  @Expose @SerializedName("NickName") public String nickName;

  @Expose @SerializedName("StatusName") public String statusName;

  @Expose @SerializedName("TaskRequest") public String taskRequest;

  @Expose @SerializedName("TaskRemark") public String taskRemark;

  @Expose @SerializedName("TaskTypeGUID1") public String taskTypeGUID1;

  @Expose @SerializedName("OrderType") public Integer orderType;

  @Expose @SerializedName("TaskTypeGUID2") public String taskTypeGUID2;
}

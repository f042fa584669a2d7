/*
 * Gson model of a task list entry. It is Serializable so it can travel in an Intent or Bundle.
 * Quantities and prices are kept as received strings, and status is a nullable integer.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskItem implements Serializable{

    @Expose
    @SerializedName("TaskGUID")
    public String taskGUID;

    @Expose
    @SerializedName("Status")
    public Integer status;

    @Expose
    @SerializedName("TaskPrice")
    public String taskPrice;

    @Expose
    @SerializedName("TaskPic")
    public String taskPic;

    @Expose
    @SerializedName("TaskNum")
    public String taskNum;

    @Expose
    @SerializedName("TaskRequest")
    public String taskRequest;

    @Expose
    @SerializedName("RemainingQuantity")
    public String remainingQuantity;

}

/*
 * Holds one task order from JSON: GUID, task number, request text, price, pictures, a countdown
 * value, a status and the user's name. Task number, request and price start as empty strings, so
 * they stay non-null when the JSON omits those keys.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskOrder {
    @Expose
    @SerializedName("TaskOrderGUID")
    public String taskOrderGUID;
    /**
     * Boxed Integers here and for status: absent keys leave null.
     */
    @Expose
    @SerializedName("CountTime")
    public Integer countTime;
    @Expose
    @SerializedName("CreateDate")
    public String createDate;
    @Expose
    @SerializedName("UserName")
    public String userName;
    @Expose
    @SerializedName("Status")
    public Integer status;
    /**
     * Initialized to "" so text display of a response without TaskNo needs no null check; an
     * explicit JSON null would still replace it with null.
     */
    @Expose
    @SerializedName("TaskNo")
    public String taskNo = "";
    @Expose
    @SerializedName("TaskRequest")
    public String taskRequest = "";
    @Expose
    @SerializedName("TaskPrice")
    public String taskPrice = "";
    @Expose
    @SerializedName("TaskPic")
    public String taskPic;
    @Expose
    @SerializedName("TaskSharePic")
    public String taskSharePic;
    @Expose
    @SerializedName("UploadPic")
    public String uploadPic;

}

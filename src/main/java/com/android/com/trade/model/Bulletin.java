/*
 * Gson model for a bulletin entry; each field is filled from the JSON key named in its annotation,
 * and absent keys leave nulls.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bulletin {

  @Expose @SerializedName("Id") public String id;

  @Expose @SerializedName("BodyContent") public String bodyContent;

  @Expose @SerializedName("IsRead") public Integer isRead;

  @Expose @SerializedName("CreateTime") public String createTime;

  @Expose @SerializedName("Title") public String title;
}

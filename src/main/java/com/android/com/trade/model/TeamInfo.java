/*
 * Gson model of a team summary: totals as strings plus a list of member entries, which stays null
 * when directPushList is absent from the JSON.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamInfo {

  @Expose @SerializedName("TeamTotal") public String teamTotal;

  @Expose @SerializedName("OneTotal") public String oneTotal;

  @Expose @SerializedName("RzTeamTotal") public String rzTeamTotal;

  @Expose @SerializedName("directPushList") public List<DirectPush> directPushList = null;

  public static class DirectPush {

    @Expose @SerializedName("LevelName") public String levelName;

    @Expose @SerializedName("UserPic") public String userPic;

    @Expose @SerializedName("teamCount") public String teamCount;

    @Expose @SerializedName("KcNumber") public String kcNumber;

    @Expose @SerializedName("RecCount") public String recCount;

    @Expose @SerializedName("NickName") public String nickName;

    @Expose @SerializedName("CreateTime") public String createTime;

    @Expose @SerializedName("RcKcNumber") public String rcKcNumber;

    public String extra;

    @Expose @SerializedName("Quota") public String quota;

    @Expose @SerializedName("LLevelName") public String lLevelName;
  }
}

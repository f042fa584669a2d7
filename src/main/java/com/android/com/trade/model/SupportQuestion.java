/*
 * Holds one support question record from JSON: who asked (user name, code, GUID, card ID), the
 * question type, its text and picture, a reply text, a status and a creation date. It is
 * Serializable so it can be put into an Intent or Bundle.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SupportQuestion implements Serializable {
    @Expose
    @SerializedName("CardID")
    public String cardID;
    @Expose
    @SerializedName("CreateDate")
    public String createDate;
    @Expose
    @SerializedName("CstQuestionGUID")
    public String cstQuestionGUID;
    @Expose
    @SerializedName("QuestionDetial")
    public String questionDetial;
    @Expose
    @SerializedName("QuestionPic")
    public String questionPic;
    @Expose
    @SerializedName("QuestionTypeGUID")
    public String questionTypeGUID;
    @Expose
    @SerializedName("QuestionTypeName")
    public String questionTypeName;
    /**
     * Reply text, kept apart from questionDetial; it is simply null when the JSON does not supply
     * it.
     */
    @Expose
    @SerializedName("ReQuestionDetial")
    public String reQuestionDetial;
    /**
     * Boxed Integer, so a missing status is null; unboxing without a check would throw
     * NullPointerException.
     */
    @Expose
    @SerializedName("Status")
    public Integer status;
    @Expose
    @SerializedName("UserCode")
    public String userCode;
    @Expose
    @SerializedName("UserGUID")
    public String userGUID;
    @Expose
    @SerializedName("UserName")
    public String userName;
}

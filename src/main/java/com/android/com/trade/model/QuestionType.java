/*
 * Gson model pairing a question type's GUID and name with a selection flag.
 */
package com.android.com.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionType {
    @Expose
    @SerializedName("QuestionTypeGUID")
    public String questionTypeGUID;
    @Expose
    @SerializedName("QuestionTypeName")
    public String questionTypeName;
    /**
     * Read from the key "select"; it is a primitive, so it is false when the key is absent.
     */
    @Expose
    @SerializedName("select")
    public boolean selected;
}

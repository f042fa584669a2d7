/*
 * Gson model of the server's reply envelope, mapping the JSON keys Data, Result, Message and
 * StrCode to fields that have getters only.
 */
package com.android.com.newqz.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable  {


  @SerializedName("Data")
  @Expose
  private T Data;
  @SerializedName("Result")
  @Expose
  private boolean Result;
  @SerializedName("Message")
  @Expose
  private String Message;

  public T getData() {
    return Data;
  }



  public boolean isResult() {
    return Result;
  }

  public String getMessage() {
    return Message;
  }




  /**
   * A missing key leaves the primitive defaults, so StrCode reads 0 and Result reads false.
   */
  @SerializedName("StrCode")
  @Expose
  private int StrCode;

  public int getStrCode() {
    return StrCode;
  }

  @Override
  public String toString() {
    return super.toString();
  }
}

package com.android.com.newqz.api;

import com.google.gson.a.c_2;

import java.io.Serializable;

/**
 * Generic reply wrapper. Result and StrCode stay false and 0 when the parsed data lacks them.
 */
public class ApiResponse<T> implements Serializable  {


  @c_2("Data")
  @com.google.gson.a.a_2
  private T Data;
  @c_2("Result")
  @com.google.gson.a.a_2
  private boolean Result;
  @c_2("Message")
  @com.google.gson.a.a_2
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




  @c_2("StrCode")
  @com.google.gson.a.a_2
  private int StrCode;

  public int getStrCode() {
    return StrCode;
  }

  /**
   * Returns Object's identity string, not the field values.
   */
  @Override
  public String toString() {
    return super.toString();
  }
}

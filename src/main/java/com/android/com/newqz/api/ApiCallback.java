/*
 * Base callback for API calls: subclasses implement onSuccess, while onError turns a result code
 * and message into at most one toast and, for code 7, a logout. onFailure forwards to onError and
 * onProgress does nothing; each of them returns null.
 */
package com.android.com.newqz.api;

import android.text.TextUtils;

import com.android.com.newqz.utils.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

public abstract class ApiCallback<T> {

  public abstract Void onSuccess(T data);

  public Void onError(int code, String msg) {

    LogUtils.d("code=" + code + "-msg=" + msg);
    try {
      // Code 7 shows the message, then AppUtils.logout clears the stored login and opens
      // LoginActivity.
      if(code == 7) {

        ToastUtils.showShort(msg);
        AppUtils.logout(true);
        return null;
      }
      else if (code == 0 || code ==1 || code==2) {

        if (!TextUtils.isEmpty(msg)) {
          if (msg.contains("body") || msg.contains("java") || msg.contains("net   ")) {
            ToastUtils.showShort("网络连接超时，请稍后重试！");
            return null;
          } else {
            ToastUtils.showShort(msg);
          }
        }
      } else {
        if (code ==-10) {
          if (msg == null || !msg.contains("java")) {
            ToastUtils.showShort("网络连接超时，请稍后重试！");
          }
        }else{
          // For any other code, an empty message shows the timeout toast; a message mentioning
          // body or java shows nothing; otherwise code -1 shows the message itself and the rest
          // show the timeout toast. Example: code 500 with "Server busy" gives the timeout toast.
          if (!TextUtils.isEmpty(msg) ) {
            if(!msg.contains("body")&& !msg.contains("java")){
              if (code ==-1){
                ToastUtils.showShort(msg);
              }else{
                ToastUtils.showShort("网络连接超时，请稍后重试！");
              }
            }
          }
          else{
            ToastUtils.showShort("网络连接超时，请稍后重试！");
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public Void onFailure(int code, String msg) { return onError(code, msg); }

  public Void onProgress(long progress, long total) {
    return null;
  }
}

/*
 * Static helpers that hold the login state and build requests from it, plus small device, UI and
 * encoding utilities. createPostRequest, getUserGuid and checkLogin refill token and userGUID from
 * SPUtils when the static copy is empty, and logout clears both places and opens LoginActivity;
 * ApiCallback calls logout for code 7. The other methods read or write none of the static fields.
 */
package com.android.com.newqz.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.android.com.newqz.MyApplication;
import com.android.com.trade.model.UserProfile;
import com.android.com.newqz.net.PostRequest;
import com.android.com.newqz.ui.activity.LoginActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xsl.cloud.pay.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Login state (token, userGUID, userInfo) lives in static fields. When empty, the token and GUID
 * are read back through SPUtils.getInstance().
 */
public class AppUtils {


  /**
   * Set through setUserInfo and cleared to null by logout; it is not written to storage here.
   */
  public static UserProfile userInfo;

  public static void setUserInfo(UserProfile userinfo) {
    AppUtils.userInfo = userinfo;
  }

  public static UserProfile getUserInfo() {

    return userInfo;
  }

  /**
   * dp 转 px
   */
  public static int dip2px(Context context, float dpValue) {
    float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10dp at
    // density 2.75 gives 27.5 + 0.5 = 28px.
    return (int) (dpValue * scale + 0.5f);
  }

  public static PostRequest createPostRequest() {

    PostRequest params = new PostRequest();

    // A null or empty token is refilled from the "token" preference, so the first request after a
    // restart picks up the saved login; the stored value can itself be empty.
    if (TextUtils.isEmpty(token))
      token = SPUtils.getInstance().getString("token");

    params.setToken(token);
    return params;
  }

  public static Map<String, Object> createParams() {

    return new HashMap<>();
  }

  public static String userGUID = "";

  public static String getUserGuid() {

    // Loaded lazily from the "user" preference; logout resets it to "" so the next call reads
    // preferences again.
    if (TextUtils.isEmpty(userGUID)){
      userGUID = SPUtils.getInstance().getString("user");
    }

    return userGUID;
  }

  public static String encodeFileToBase64(String path) {

    // Returns null for an empty path, and also when opening or reading the file throws.
    if (TextUtils.isEmpty(path)) {

      return null;
    }

    InputStream inputStream = null;
    String encodedString = null;

    try {
      inputStream = new FileInputStream(path);
      byte[] bytes = new byte[inputStream.available()];
      inputStream.read(bytes);
      // NO_WRAP produces a single line with no line breaks in the output.
      encodedString = Base64.encodeToString(bytes, Base64.NO_WRAP);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return encodedString;
  }

  public static String encodeBitmapToBase64(Bitmap bitmap) {

    String result = null;
    ByteArrayOutputStream baos = null;

    if (bitmap != null) {

      try {
        baos = new ByteArrayOutputStream();
        // JPEG at quality 80; a null bitmap skips this block and the method returns null.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

        baos.flush();
        baos.close();

        // toByteArray still returns the written bytes after close, because closing a
        // ByteArrayOutputStream has no effect.
        result = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        if (baos != null) {
          try {
            baos.flush();
            baos.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
    return result;
  }

  public static void showEmptyView(BaseQuickAdapter adapter, ViewGroup viewGroup) {

    // The empty view is attached once: only while the list is empty and no empty view has been set
    // yet.
    if (adapter.getData().isEmpty() && adapter.getEmptyViewCount() == 0) {
      adapter.setEmptyView(R.layout.layout_empty_view, viewGroup);
    }
  }

  public static String token;

  /**
   * The "server.url" setting (default: this machine, port 8040) replaces the scheme and host of
   * every address the app calls.
   */
  public static String serverUrl(String url) {
    // The regex is anchored at the start and matches an http or https scheme plus the host up to
    // the first slash, so path and query are kept; a url without that prefix comes back unchanged.
    return url.replaceFirst("^https?://[^/]+", System.getProperty("server.url", "http://127.0.0.1:8040"));
  }

  public static String getAppDirectory() {

    String development_dir = SDCardUtils.getSDCardPathByEnvironment();

    LogUtils.d(development_dir);
    // Appends the app folder name to the external storage path; the directory is not created here.
    development_dir += "/newqz";
    return development_dir;
  }

  public static void copyToClipboard(Context context, String content) {

    final ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, content));

    if (clipboardManager.hasPrimaryClip()) {

      CharSequence txt = clipboardManager.getPrimaryClip().getItemAt(0).getText();
    }
  }

  public static List<String> createEmptyList(int itemCount) {

    List<String> list = new ArrayList<>();

    // An itemCount of zero or less returns an empty list.
    for (int i = 0; i < itemCount; i++) {

      list.add("");
    }
    return list;
  }

  /**
   * 获取设备唯一标识
   */
  public static String getDeviceId() {

    String deviceId = "";
    // Tries the Android ID first, then the MAC address, then the SDK version number as a string.
    if (!TextUtils.isEmpty(DeviceUtils.getAndroidID())) {
      deviceId = DeviceUtils.getAndroidID();
    } else if (!TextUtils.isEmpty(DeviceUtils.getMacAddress())) {
      deviceId = DeviceUtils.getMacAddress();
    } else if (!TextUtils.isEmpty(DeviceUtils.getSDKVersionCode() + "")) {

      deviceId = DeviceUtils.getSDKVersionCode() + "";
    }

    if (TextUtils.isEmpty(deviceId))
      deviceId = getMacAddress();

    return deviceId;
  }


  public static String getMacAddress() {

    WifiManager wm = (WifiManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

    WifiInfo wifiInfo =
        wm == null ? null : wm.getConnectionInfo();//这是手机当前连接WIFI的信息
    // WiFi 未开启时先打开再关闭
    if (wm != null && !wm.isWifiEnabled()) {
      wm.setWifiEnabled(true);
      wm.setWifiEnabled(false);
    }

    String macAddress = null;
    // Stays null when no WifiManager or no connection info is available.
    if (wifiInfo != null) {

      macAddress = wifiInfo.getMacAddress();//手机当前连接WIFI的Mac地址

    }

    return macAddress;
  }

  public static boolean checkLogin() {
    // createPostRequest reloads the token from preferences, so false means neither memory nor
    // storage holds one; the user is then logged out and taken to login.
    if (TextUtils.isEmpty(token) && TextUtils.isEmpty(createPostRequest().getToken())) {
      logout(false);
      return false;
    } else
      return true;
  }

  public static void logout(boolean isShowError) {

    // Clears the stored token and user id and their in-memory copies, then starts LoginActivity
    // from the current top activity.
    SPUtils.getInstance().remove("token");
    SPUtils.getInstance().remove("user");
      userInfo = null;
      token = "";

    userGUID = "";

    ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), LoginActivity.class));

  }


  public static void setViewMargins(View view, int left, int top, int right, int bottom) {
    // Does nothing when the view's layout params carry no margins; requestLayout makes the new
    // margins take effect.
    if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view
          .getLayoutParams();
      p.setMargins(left, top, right, bottom);
      view.requestLayout();
    }
  }

  public static boolean isDebuggable(Context context) {
    try {
      ApplicationInfo appInfo = context.getApplicationInfo();
      // Tests the FLAG_DEBUGGABLE bit of the application flags; any exception yields false.
      return (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
    } catch (Exception ignored) {
    }
    return false;
  }


}

/*
 * Sets up process-wide services when the app starts: multidex in attachBaseContext, then in
 * onCreate the shared OkHttp-backed HttpClient, dialog and popup styling, an activity lifecycle
 * listener, the QR library, the image picker, toast placement and AutoSize logging. The static
 * instance and the HttpClient are handed out through getInstance and getHttpClient, so a caller
 * that runs before onCreate gets null. The lifecycle listener keeps ActivityStackManager in step
 * with created and destroyed activities and sets inBackground from the startedActivities counter.
 */
package com.android.com.newqz;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;

import androidx.multidex.MultiDex;

import okhttp3.OkHttpClient;

import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.widget.PickerImageLoader;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.hss01248.dialog.ActivityStackManager;
import com.hss01248.dialog.StyledDialog;
import com.lxj.xpopup.XPopup;
import com.network.http.client.HttpClient;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSizeConfig;

public class MyApplication extends Application {

    private static MyApplication instance;
    private final int timeoutSeconds = 900;
    private HttpClient httpClient;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes kept in secondary dex files can
        // load during the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any init step, so getInstance already returns this object from anything those
        // steps trigger.
        instance = this;


        initNetwork();

        XPopup.setShadowBgColor(Color.parseColor("#CC000000"));
        StyledDialog.init(getApplicationContext());



        // startedActivities counts activities that have started but not yet stopped. Moving from A to B
        // keeps it above zero, because B starts before A stops: A started (1), B started (2), A
        // stopped (1). Only the last stop brings it to 0 and marks the app as in the background.
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each created activity is added to ActivityStackManager and removed again in
                // onActivityDestroyed, so the stack tracks activities that still exist.
                ActivityStackManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities ++;

                // inBackground starts as true, so the first activity start in the process also
                // logs the move to the foreground.
                if(inBackground){
                    LogUtils.d("前台");
                    inBackground = false;
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities --;

                if (startedActivities == 0){

                    LogUtils.d("后台");
                    inBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.getInstance().removeActivity(activity);
            }


        });




        /**
         * 二维码
         * */
        com.uuzuche.lib_zxing.activity.ZXingLibrary.initDisplayOpinion(this);




        /**
         * 图片选择器
         * */
        initImagePicker();

        // ToastUtils toasts are centered on screen with no x or y offset.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0,0);

        AutoSizeConfig.getInstance().setLog(false);

    }

    /**
     * Updated by the lifecycle callbacks above, which Android invokes on the main thread.
     */
    int    startedActivities = 0;
    boolean inBackground =true;

    private void initNetwork() {

        // Logging is switched on only when the app carries the FLAG_DEBUGGABLE flag.
        LogUtils.getConfig().setLogSwitch(AppUtils.isDebuggable(this));
        // Cookies the server sets are kept in memory and saved to SharedPreferences, so a session
        // cookie survives a restart of the process.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getApplicationContext()));
        // Connect, read and write each give up after 30 seconds; retryOnConnectionFailure lets
        // OkHttp retry a request after certain connection failures.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .cookieJar(cookieJar)
                .build();
        // One HttpClient wraps this OkHttpClient and is returned by getHttpClient, so callers
        // share its connection pool and cookie jar.
        httpClient = new HttpClient(okHttpClient);
    }


    /**
     * Returns null until onCreate has run.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());
        imagePicker.setShowCamera(true);     //显示拍照按钮
        // Single selection with cropping: the crop frame is a 600x600 pixel rectangle, and the
        // cropped result is saved as a 1000x1000 pixel rectangle.
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(600);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(600);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }
}

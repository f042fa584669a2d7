/*
 * Turns each server operation of the app into one method that builds a request body, encrypts it
 * and reports the reply through an ApiCallback. Most public methods put the caller's params into a
 * PostRequest from AppUtils.createPostRequest; login, sendSmsCode, register and getIndexVideo send
 * their map or object as the whole body instead. Most of them show the shared loading dialog, then
 * hand off to postEncrypted, which serializes the body with Gson, encrypts it under a fresh AES
 * key, encrypts that key with the RSA public key from PemKeyHolder, and posts both through the
 * application's HttpClient. A reply whose isResult is true reaches onSuccess with its data. A
 * false reply reaches onFailure with the server's code and message, transport errors reach
 * onFailure with -10 in most methods, and local input checks fail with -1 before any dialog opens
 * or request is sent.
 */
package com.android.com.newqz.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.com.newqz.MyApplication;
import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.api.ApiResponse;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.CryptoKeys;
import com.android.com.newqz.base.PemKeyHolder;
import com.android.com.trade.model.Bulletin;
import com.android.com.trade.model.TaskType;
import com.android.com.trade.model.PurchaseSummary;
import com.android.com.trade.model.Order;
import com.android.com.trade.model.TaskOrderDetail;
import com.android.com.trade.model.TaskSummary;
import com.android.com.trade.model.TaskBrief;
import com.android.com.trade.model.EmptyModel;
import com.android.com.trade.model.VideoInfo;
import com.android.com.trade.model.TaskItem;
import com.android.com.trade.model.CurrencyRecord;
import com.android.com.trade.model.TeamInfo;
import com.android.com.trade.model.UserProfile;
import com.android.com.trade.model.ShippingAddress;
import com.android.com.trade.model.AlipayPayment;
import com.android.com.trade.model.CommodityOrder;
import com.android.com.trade.model.RecordInfo;
import com.android.com.trade.model.TradeRecord;
import com.android.com.trade.model.PurchaseQuote;
import com.android.com.trade.model.TaskOrder;
import com.android.com.trade.model.SupportQuestion;
import com.android.com.trade.model.VideoInfo2;
import com.android.com.trade.model.Commodity;
import com.android.com.trade.model.CommodityItem;
import com.android.com.trade.model.QuestionType;
import com.android.com.trade.model.CommissionSummary;
import com.android.com.trade.model.ConvertRecord;
import com.android.com.trade.model.UserSession;
import com.android.com.trade.model.LuckdrawResult;
import com.android.com.trade.model.LuckdrawRecord;
import com.android.com.trade.model.LuckdrawList;
import com.android.com.trade.model.TaskInfo;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hss01248.dialog.StyledDialog;
import com.network.http.client.HttpClient;
import com.network.http.client.builder.PostBuilder;
import com.network.http.client.builder.PostFileBuilder;
import com.network.http.client.callback.HttpCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no per-request state in fields. Each method builds a new map or PostRequest and a new
 * anonymous HttpCallback, so calls can overlap. The loading dialog they toggle comes from static
 * StyledDialog calls, so every method shares it.
 */
public class AppApiService {

    /**
     * Filled lazily by getInstance and never reset, so after the first call every caller of
     * getInstance gets this same object back.
     */
    private static AppApiService instance;

    /**
     * The outer null check skips the lock once the instance exists. The inner check, made while
     * holding the class lock, makes a second thread that waited on the lock find the object
     * already built and not build another.
     */
    public static AppApiService getInstance() {
        if (instance == null) {
            synchronized (AppApiService.class) {
                if (instance == null) {
                    instance = new AppApiService();
                }
            }
        }
        return instance;
    }

    /**
     * Read from the MyApplication singleton on every request rather than stored here, so each
     * request goes out on whatever client the application holds at that moment.
     */
    private HttpClient getHttpClient() {
        return MyApplication.getInstance().getHttpClient();
    }

    /**
     * 登录
     */
    public void login(Context context, @Nullable String userCode, @Nullable String password, ApiCallback<UserSession> callback) {
        // Validation runs before anything else. A blank or null phone number fails at once with
        // code -1 and a fixed prompt message, and the callback runs synchronously on the caller's
        // thread.
        if (TextUtils.isEmpty(userCode)) {
            callback.onFailure(-1, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
            return;
        }
        // Reached only when the phone number is present. If both fields are blank, only the first
        // message is reported.
        if (TextUtils.isEmpty(password)) {
            callback.onFailure(-1, "\u8bf7\u8f93\u5165\u5bc6\u7801");
            return;
        }

        // The dialog opens only after both checks pass, so the early -1 returns never leave a
        // spinner showing.
        showDialog();
        // This map is the whole encrypted body, with no PostRequest wrapper. Gson writes a HashMap
        // as a JSON object, so UserCode and Password become top-level fields.
        Map<String, Object> params = new HashMap<>();
        params.put("UserCode", userCode);
        params.put("Password", password);
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/login", params, new HttpCallback<ApiResponse<UserSession>>() {
            @Override
            public void onResponse(int code, ApiResponse<UserSession> response) {
                // isResult is the server's own success flag. A reply that arrived but reports
                // failure lands in the else branch, not in onError.
                if (response.isResult()) {
                    // getData is passed on as it came; the session object is not checked for null
                    // here.
                    callback.onSuccess(response.getData());
                } else {
                    // A server-side rejection keeps the reply's own code and message, which lets
                    // callers tell it apart from the local -1 and the transport -10.
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                // Dismissing after the callback means the dialog is still showing while the
                // caller's onSuccess or onFailure code runs.
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                // In this method the dialog closes before the failure is reported; several later
                // methods do it the other way round.
                dismissDialog();
                // Whatever code the HTTP client reports is replaced by -10, so the caller sees one
                // fixed value for every network or parsing failure in this call.
                callback.onFailure(-10, message);
            }
        });
    }

    /**
     * 获取短信验证码
     *
     * @param userCode 电话号码
     * @param type     验证码类型
     * @param callback 回调
     */
    public void sendSmsCode(Context context, @Nullable String userCode, @Nullable String type, ApiCallback<Void> callback) {
        // Only the phone number is checked. type goes into the map exactly as passed, null
        // included, so the caller must supply a value the server accepts.
        if (TextUtils.isEmpty(userCode)) {
            callback.onFailure(-1, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
            return;
        }

        // Opened only once the check has passed; the -1 return above never shows the dialog.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("UserCode", userCode);
        params.put("Type", type);
        // Sent as a raw map like login. On success the callback gets getData of a Void-typed
        // reply, which carries no usable value.
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/getsmsvalidcode", params, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                dismissDialog();
                callback.onFailure(-10, message);
            }
        });
    }

    /**
     * 注册
     */
    public void register(Context context, Object params, ApiCallback<Void> callback) {
        // No local checks at all: params goes out as the whole body exactly as the caller built
        // it, without the PostRequest wrapper most other calls use.
        showDialog();
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/getregister", params, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    // On success the server's message is shown as a short toast before onSuccess
                    // runs. The failure branch shows no toast, so showing errors is left to the
                    // caller.
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                dismissDialog();
                callback.onFailure(-10, message);
            }
        });
    }

    /**
     * 重置密码
     */
    public void resetPassword(Context context, @Nullable String userCode, @Nullable String password,
                  @Nullable String validCode, ApiCallback<Void> callback) {
        // Checked in order: phone, password, verification code. With several blank fields only the
        // first missing one is reported with -1, and nothing is sent.
        if (TextUtils.isEmpty(userCode)) {
            callback.onFailure(-1, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callback.onFailure(-1, "\u8bf7\u8f93\u5165\u767b\u5f55\u5bc6\u7801");
            return;
        }

        if (TextUtils.isEmpty(validCode)) {
            callback.onFailure(-1, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            return;
        }

        // The dialog opens only after all three checks pass.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        // The key here is spelled Usercode with a lower-case c, while login uses UserCode. Gson
        // writes map keys verbatim, so this exact spelling is the field name the server receives.
        params.put("Usercode", userCode);
        params.put("Password", password);
        params.put("ValidCode", validCode);
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/resetpassword", params, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    // A successful reset toasts the server's message, as register does, before the
                    // caller is told.
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                dismissDialog();
                callback.onFailure(-10, message);
            }
        });
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo(Context context, ApiCallback<UserProfile> callback) {

        // A silent fetch with no dialog. The body is a PostRequest from createPostRequest with no
        // data set, so the request carries only what that factory puts in.
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/getuserinfomessage", AppUtils.createPostRequest(), new HttpCallback<ApiResponse<UserProfile>>() {
            @Override
            public void onResponse(int code, ApiResponse<UserProfile> response) {
                // Success hands the UserProfile straight to the caller; nothing is cached in this
                // class.
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                // With no dialog to close, a transport error just reaches the caller, again as
                // -10.
                callback.onFailure(-10, message);
            }
        });
    }

    /**
     * 修改用户信息
     */
    public void updateUserPersonInfo(Context context, Object params, ApiCallback<Void> callback) {

        // The caller's params become the PostRequest's data rather than the whole body. This is
        // the pattern most of the following methods repeat.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/updateuserpersoninfo", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                // Here the failure is reported before the dialog closes, so the spinner is still
                // up while onFailure runs. Login does the opposite order.
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }


    /**
     * 首页视频
     */
    public void getIndexVideo(Context context, Object params, ApiCallback<List<VideoInfo2>> callback) {

        // No dialog and no wrapper: params is sent as the whole body, like register. Success gives
        // a list of VideoInfo2.
        postEncrypted(context, "http://203.0.113.10:8040/api/videoservice/indexvideo", params, new HttpCallback<ApiResponse<List<VideoInfo2>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<VideoInfo2>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                // Silent like getUserInfo: only the -10 failure reaches the caller.
                callback.onFailure(-10, message);
            }
        });
    }

    /**
     * 获取首页信息
     */
    public void getDouZIndexInfo(Context context, ApiCallback<VideoInfo> callback) {

        // A silent fetch with a PostRequest that has no data set. Success yields a single
        // VideoInfo, not a list.
        postEncrypted(context, "http://203.0.113.10:8040/api/videoservice/DouZIndexInfo", AppUtils.createPostRequest(), new HttpCallback<ApiResponse<VideoInfo>>() {
            @Override
            public void onResponse(int code, ApiResponse<VideoInfo> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
            }
        });
    }


    /**
     * 获取商品信息
     */
    public void getShoppingInfo(Context context, Object params, ApiCallback<List<CommodityItem>> callback) {

        // Wrapped like most calls, but no loading dialog opens for this list, so the screen gets
        // no spinner from this class.
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/shoppingservice/getshoppinginfo", req, new HttpCallback<ApiResponse<List<CommodityItem>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<CommodityItem>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
            }
        });
    }

    /**
     * 团队列表
     */
    public void getTeamList(Context context, Object params, ApiCallback<TeamInfo> callback) {

        // Shows the dialog and wraps params. Success gives one TeamInfo object rather than a list.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/getteamlist", req, new HttpCallback<ApiResponse<TeamInfo>>() {
            @Override
            public void onResponse(int code, ApiResponse<TeamInfo> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取问题列表
     */
    public void getQuestionList(Context context, ApiCallback<List<SupportQuestion>> callback) {

        // Takes no params; the PostRequest goes out with no data set. The reply is a list of
        // SupportQuestion, and the dialog covers the whole request.
        showDialog();
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/getquestionlist", AppUtils.createPostRequest(), new HttpCallback<ApiResponse<List<SupportQuestion>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<SupportQuestion>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取问题
     */
    public void getQuestion(Context context, ApiCallback<List<QuestionType>> callback) {

        // Same shape as getQuestionList, but a different endpoint and a list of QuestionType. The
        // two return distinct model types and are not interchangeable.
        showDialog();
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/getquestion", AppUtils.createPostRequest(), new HttpCallback<ApiResponse<List<QuestionType>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<QuestionType>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 添加问题
     */
    public void addQuestion(Context context, Object params, ApiCallback<Void> callback) {

        // Posts the caller's params and reports success without a toast, unlike the password and
        // address updates, so any confirmation shown is up to the caller.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/addquestion", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 金币记录
     */
    public void getCoinsLogs(Context context, Object params, ApiCallback<ConvertRecord> callback) {

        // Yields one ConvertRecord object on success, not a list; params is passed through as the
        // PostRequest's data.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/getcoinslogs", req, new HttpCallback<ApiResponse<ConvertRecord>>() {
            @Override
            public void onResponse(int code, ApiResponse<ConvertRecord> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }


    /**
     * 修改登录密码
     */
    public void updateUserPassword(Context context, Object params, ApiCallback<Void> callback) {

        // No local check of the params' content here; validation is left to the server. Success
        // toasts the server's message.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/updateuserpassword", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    // The toast uses the server's text as sent; an empty message gives an empty
                    // toast.
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 修改支付密码
     */
    public void updateUserOrderPassword(Context context, Object params, ApiCallback<Void> callback) {

        // Same flow as updateUserPassword against its own endpoint: wrapped params, toast on
        // success, and the dialog closed after either outcome.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/updateuserorderpassword", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取商品列表
     */
    public void getPublishCommodityList(Context context, boolean showLoading, Object params, ApiCallback<List<Commodity>> callback) {

        // The dialog is optional for this list. With showLoading false no dialog opens, yet
        // dismissDialog below still runs on every reply and error.
        if (showLoading) {
            showDialog();
        }
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        // Success yields a List of Commodity; the list is passed on as parsed, with no empty or
        // null check here.
        postEncrypted(context, "http://203.0.113.10:8040/api/shoppingservice/GetShoppingSpInfo", req, new HttpCallback<ApiResponse<List<Commodity>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<Commodity>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                // Runs whether or not this call opened the dialog, because showLoading is not
                // consulted again.
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取我的任务列表
     */
    public void getPublishTaskList(Context context, boolean showLoading, Object params, ApiCallback<List<TaskItem>> callback) {

        // Same optional-dialog pattern as getPublishCommodityList. showLoading only controls
        // opening; closing always happens.
        if (showLoading) {
            showDialog();
        }
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        // Success yields a List of TaskItem, taken straight from getData.
        postEncrypted(context, "http://203.0.113.10:8040/api/taskservice/GetMyTaskList", req, new HttpCallback<ApiResponse<List<TaskItem>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<TaskItem>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取我的视频
     */
    public void getMyVideoInfo(Context context, boolean showLoading, Object params, ApiCallback<List<VideoInfo2>> callback) {

        // Optional dialog again. Params are wrapped and the reply is a list of VideoInfo2, the
        // same element type as getIndexVideo, though that method sends its params unwrapped.
        if (showLoading) {
            showDialog();
        }
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/videoservice/GetMyVideoInfo", req, new HttpCallback<ApiResponse<List<VideoInfo2>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<VideoInfo2>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取龙虎榜
     */
    public void getIndexLhb(Context context, ApiCallback<List<CommissionSummary>> callback) {

        // No params; the dialog always shows. Success gives a List of CommissionSummary.
        showDialog();
        postEncrypted(context, "http://203.0.113.10:8040/api/videoservice/GetIndexLHB", AppUtils.createPostRequest(), new HttpCallback<ApiResponse<List<CommissionSummary>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<CommissionSummary>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取任务中心列表
     */
    public void getTaskCenterList(Context context, boolean showLoading, Object params, ApiCallback<List<TaskBrief>> callback) {

        // Optional dialog. Success gives a List of TaskBrief, a lighter type than the
        // TaskOrderDetail returned by getTaskCenterDetail.
        if (showLoading) {
            showDialog();
        }
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/taskservice/GetTaskCenterList", req, new HttpCallback<ApiResponse<List<TaskBrief>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<TaskBrief>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取商品订单
     */
    public void getShoppingSpOrder(Context context, boolean showLoading, Object params, ApiCallback<List<CommodityOrder>> callback) {

        // Optional dialog. The reply is a List of CommodityOrder, the same type getShoppingOrder
        // returns from a different endpoint.
        if (showLoading) {
            showDialog();
        }
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/shoppingservice/getshoppingsporder", req, new HttpCallback<ApiResponse<List<CommodityOrder>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<CommodityOrder>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }


    /**
     * 视频点赞或取消
     */
    public void videoDzOrCancel(Context context, Object params, ApiCallback<Void> callback) {

        // One endpoint whatever the params hold. Success shows no toast and passes on the Void
        // data.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/videoservice/VideoDzOrCanCel", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 视频上传
     */
    public void uploadVideoInfo(Context context, Object params, File file, ApiCallback<Void> callback) {

        // Uses the File overload of postEncrypted. params is encrypted like any other body, while
        // the file is attached as its own part named "file" and is not put through the AES step.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        // The anonymous callback overrides onProgress as well as the two usual handlers, so upload
        // progress can reach the caller.
        postEncrypted(context, "http://203.0.113.10:8040/api/videoservice/uploadvideoinfo", req, file, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onError(int code, String message) {
                // Failure is reported before the dialog closes; the code is still replaced by -10.
                callback.onFailure(-10, message);
                dismissDialog();
            }

            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    // A successful upload toasts the server's message before the caller's
                    // onSuccess.
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onProgress(long bytesWritten, long totalBytes) {
                // super runs first so whatever HttpCallback itself does with progress still
                // happens. The same counts then go to the caller: a 10 MB file halfway sent
                // reports 5242880 of 10485760.
                super.onProgress(bytesWritten, totalBytes);
                callback.onProgress(bytesWritten, totalBytes);
            }
        });
    }

    /**
     * 商品发货
     */
    public void shipShoppingOrder(Context context, Object params, ApiCallback<Void> callback) {

        // Wrapped params, dialog shown, and the server's message toasted on success; failures
        // carry the server's code or -10.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/shoppingservice/fhshoppingorder", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 确认收货
     */
    public void confirmShoppingOrder(Context context, Object params, ApiCallback<Void> callback) {

        // Same flow as shipShoppingOrder on its own endpoint, including the success toast shown
        // before onSuccess.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/shoppingservice/confirmshoppingorder", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 我的任务订单
     */
    public void getMyOrderTaskList(Context context, boolean showLoading, Object params, ApiCallback<List<TaskSummary>> callback) {

        // Optional dialog, closed on every outcome. The reply is a List of TaskSummary.
        if (showLoading) {
            showDialog();
        }
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/taskservice/GetMyOrderTaskList", req, new HttpCallback<ApiResponse<List<TaskSummary>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<TaskSummary>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 任务订单详情
     */
    public void getTaskOrderDetail(Context context, Object params, ApiCallback<TaskOrderDetail> callback) {

        // Always shows the dialog. Success gives one TaskOrderDetail, the same type
        // getTaskCenterDetail returns from another endpoint.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/taskservice/GetTaskOrderDetial", req, new HttpCallback<ApiResponse<TaskOrderDetail>>() {
            @Override
            public void onResponse(int code, ApiResponse<TaskOrderDetail> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 任务中心详情
     */
    public void getTaskCenterDetail(Context context, Object params, ApiCallback<TaskOrderDetail> callback) {

        // Same model type as getTaskOrderDetail, but a different endpoint, so the caller chooses
        // which detail source fills the object.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/taskservice/GetTaskCenterDetial", req, new HttpCallback<ApiResponse<TaskOrderDetail>>() {
            @Override
            public void onResponse(int code, ApiResponse<TaskOrderDetail> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 我的收货地址
     */
    public void getUserAddress(Context context, ApiCallback<List<ShippingAddress>> callback) {

        // No params; the PostRequest goes out without data set. Success gives the List of
        // ShippingAddress as parsed.
        showDialog();
        postEncrypted(context, "http://203.0.113.10:8040/api/shoppingservice/getuseraddress", AppUtils.createPostRequest(), new HttpCallback<ApiResponse<List<ShippingAddress>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<ShippingAddress>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 设置收货地址
     */
    public void setUserAddress(Context context, Object params, ApiCallback<Void> callback) {

        // Wrapped params, with a toast on success. Whether this adds or replaces an address is
        // decided by the params and the server, not here.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/shoppingservice/SetUserAddress", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 删除收货地址
     */
    public void deleteUserAddress(Context context, Object params, ApiCallback<Void> callback) {

        // Same flow as setUserAddress: toast on success, and the dialog closed after either
        // branch.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/shoppingservice/deluseraddress", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 修改收货地址
     */
    public void updateUserAddress(Context context, Object params, ApiCallback<Void> callback) {

        // Third of the address writes, same shape: the server's message is toasted and then
        // onSuccess runs.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/shoppingservice/updateuseraddress", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 购买商品
     */
    public void buyCommodity(Context context, Object params, ApiCallback<Void> callback) {

        // No toast on success, unlike the address writes, so after a purchase the caller alone
        // decides what to show.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/shoppingservice/BuyCommdity", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取商城订单
     */
    public void getShoppingOrder(Context context, boolean showLoading, Object params, ApiCallback<List<CommodityOrder>> callback) {

        // Optional dialog. Same CommodityOrder list type as getShoppingSpOrder, but fetched from a
        // different endpoint.
        if (showLoading) {
            showDialog();
        }
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/shoppingservice/getshoppingorder", req, new HttpCallback<ApiResponse<List<CommodityOrder>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<CommodityOrder>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 接受任务
     */
    public void acceptTask(Context context, Object params, ApiCallback<Void> callback) {

        // Toasts the server's message on success. A false result goes to onFailure with no toast.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/taskservice/AcceptTask", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 确认收款
     */
    public void confirmTaskReceive(Context context, Object params, ApiCallback<Void> callback) {

        // Reports success silently. confirmExchangeReceive is the counterpart that posts to the
        // exchange service instead of the task service.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/taskservice/ComfirmReceive", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }


    /**
     * 上传支付截图
     */
    public void uploadPayPic(Context context, Object params, ApiCallback<Void> callback) {

        // No File is attached here. Everything sent rides inside params through the plain
        // postEncrypted overload, unlike uploadVideoInfo.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/taskservice/UploadPayPic", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取我发布的任务订单
     */
    public void getMyFbOrderTaskList(Context context, boolean showLoading, Object params, ApiCallback<List<TaskOrder>> callback) {

        // Optional dialog. Success gives a List of TaskOrder, unlike the TaskSummary list from
        // getMyOrderTaskList.
        if (showLoading) {
            showDialog();
        }
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/taskservice/GetMyFbOrderTaskList", req, new HttpCallback<ApiResponse<List<TaskOrder>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<TaskOrder>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 实名认证
     */
    public void realNameAuthentication(Activity activity, Object params, ApiCallback<EmptyModel> callback) {
        // Takes an Activity, which postEncrypted uses as the request tag. Success yields an
        // EmptyModel rather than Void.
        showDialog();
        PostRequest postRequest = AppUtils.createPostRequest();
        postRequest.setData(params);
        postEncrypted(activity, "http://203.0.113.10:8040/api/customerservice/realnameauthentication", postRequest, new HttpCallback<ApiResponse<EmptyModel>>() {


            // The two blank lines above leave the handlers' order unchanged: response first, then
            // error.
            @Override
            public void onResponse(int code, ApiResponse<EmptyModel> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                // Dismisses before reporting, as login does.
                dismissDialog();
                // Here the client's own error code is passed through instead of -10. If onError
                // receives 500, the caller sees 500, so -10 is not a reliable transport marker for
                // this method.
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * 获取购卡列表
     */
    public void getBuyCardList(Activity activity, ApiCallback<List<TaskInfo>> callback) {
        // No params; the PostRequest is sent with no data. Success yields a List of TaskInfo.
        showDialog();
        postEncrypted(activity, "http://203.0.113.10:8040/api/taskservice/getbuycardlist", AppUtils.createPostRequest(), new HttpCallback<ApiResponse<List<TaskInfo>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<TaskInfo>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                dismissDialog();
                // Like realNameAuthentication, this passes the client's code through rather than
                // -10.
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * 支付宝支付
     */
    public void alipayTradeWapPay(Activity activity, Object params, ApiCallback<AlipayPayment> callback) {

        // The dialog opens before the body is built. Success hands the AlipayPayment object to the
        // caller without reading it here.
        showDialog();

        PostRequest postRequest = AppUtils.createPostRequest();
        postRequest.setData(params);
        postEncrypted(activity, "http://203.0.113.10:8040/api/customerservice/alipaytradewappay", postRequest, new HttpCallback<ApiResponse<AlipayPayment>>() {
            @Override
            public void onResponse(int code, ApiResponse<AlipayPayment> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                // Code passthrough again, but here the caller hears about the failure before the
                // dialog closes.
                callback.onFailure(code, message);
                dismissDialog();
            }
        });
    }

    /**
     * 设置自动状态
     */
    public void setAutoStatus(Context context, Object params, ApiCallback<Void> callback) {

        // Wrapped params and no toast. The caller learns only success or failure, since the reply
        // type is Void.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/taskservice/IsAutoStatus", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取任务类型
     */
    public void getTaskType(Context context, ApiCallback<List<TaskType>> callback) {

        // No params. Success yields a List of TaskType from the reply's data.
        showDialog();
        postEncrypted(context, "http://203.0.113.10:8040/api/taskservice/gettasktype", AppUtils.createPostRequest(), new HttpCallback<ApiResponse<List<TaskType>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<TaskType>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 添加任务
     */
    public void addTask(Context context, Object params, ApiCallback<Void> callback) {

        // Toasts the server's message on success, then calls onSuccess. The params are not
        // inspected here.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/taskservice/AddTask", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }


    /**
     * 修改任务
     */
    public void editTask(Context context, Object params, ApiCallback<Void> callback) {

        // Same shape as addTask on its own endpoint. Both toast on success and close the dialog
        // after either branch.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/taskservice/EditTask", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }


    /**
     * 添加商品
     */
    public void addShoppingInfo(Context context, Object params, ApiCallback<Void> callback) {

        // Wrapped params, toast on success. A failed result carries the server's own code to the
        // caller.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/shoppingservice/addshoppinginfo", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 下架商品
     */
    public void deleteCommodity(Context context, Object params, ApiCallback<Void> callback) {

        // Toasts the server's message on success. The params decide which item is affected; this
        // method does not look at them.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/shoppingservice/xjshoppingsp", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 删除视频
     */
    public void deleteMyVideo(Context context, Object params, ApiCallback<Void> callback) {

        // Same write pattern: dialog, wrapped params, success toast, then dismiss.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/videoservice/delmyvideo", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 修改商品
     */
    public void editShoppingInfo(Context context, Object params, ApiCallback<Void> callback) {

        // Mirrors addShoppingInfo against a different endpoint, with the same toast and dismiss
        // order.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/shoppingservice/editshoppinginfo", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 删除任务
     */
    public void deleteTask(Context context, Object params, ApiCallback<Void> callback) {

        // Toasts on success like the other delete calls. A transport error surfaces as -10.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/taskservice/DelTask", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 求购列表
     */
    public void getPurchaseList(Context context, Object params, ApiCallback<PurchaseQuote> callback) {

        // Success yields a single PurchaseQuote. Its nested PurchaseItem type is what the two
        // sale-list methods below return as lists.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/exchangeservice/purchaselist", req, new HttpCallback<ApiResponse<PurchaseQuote>>() {
            @Override
            public void onResponse(int code, ApiResponse<PurchaseQuote> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 提交求购订单
     */
    public void createPurchaseOrder(Context context, Object params, ApiCallback<Void> callback) {

        // Toasts the server's message on success. The result is Void, so no order data comes back
        // to the caller.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/exchangeservice/purchaseorder", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 兑换
     */
    public void manageExchange(Context context, Object params, ApiCallback<Void> callback) {

        // Wrapped params, toast on success, dialog closed afterwards. Failure codes follow the
        // usual server code or -10 split.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/exchangemana", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 求购出售订单列表
     */
    public void getPurSaleOrderList(Context context, Object params, ApiCallback<List<PurchaseQuote.PurchaseItem>> callback) {

        // Success yields a List of PurchaseQuote.PurchaseItem, the nested type also used by
        // getPurchaseSaleList.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/exchangeservice/pursaleorderlist", req, new HttpCallback<ApiResponse<List<PurchaseQuote.PurchaseItem>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<PurchaseQuote.PurchaseItem>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 求购出售列表
     */
    public void getPurchaseSaleList(Context context, Object params, ApiCallback<List<PurchaseQuote.PurchaseItem>> callback) {

        // Same element type as getPurSaleOrderList but a different endpoint, so both lists parse
        // into identical item objects.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/exchangeservice/PurchaseSaleList", req, new HttpCallback<ApiResponse<List<PurchaseQuote.PurchaseItem>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<PurchaseQuote.PurchaseItem>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }


    /**
     * 撤销求购
     */
    public void revocationPurchase(Context context, Object params, ApiCallback<Void> callback) {

        // Reports success without a toast. The params are passed through as the PostRequest's
        // data.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/exchangeservice/revocationpurchase", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取视频收益
     */
    public void getEveryVideoSy(Context context, Object params, ApiCallback<RecordInfo> callback) {

        // Success gives one RecordInfo object, taken from the reply's data as parsed.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/videoservice/geteveryvideosy", req, new HttpCallback<ApiResponse<RecordInfo>>() {
            @Override
            public void onResponse(int code, ApiResponse<RecordInfo> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 确认收款
     */
    public void confirmExchangeReceive(Context context, Object params, ApiCallback<Void> callback) {

        // Exchange-side counterpart of confirmTaskReceive: same Void reply and no toast, but a
        // different service path.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/exchangeservice/comfirmreceive", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 上传支付截图
     */
    public void uploadExchangePayPic(Context context, Object params, ApiCallback<Void> callback) {

        // Like uploadPayPic, no File is attached. Everything goes through params on the plain
        // overload, to the exchange service.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/exchangeservice/uploadpaypic", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 举报
     */
    public void reportCheat(Context context, Object params, ApiCallback<Void> callback) {

        // No toast on success; the caller is told only through onSuccess or onFailure.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/exchangeservice/reportcheat", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 取消举报
     */
    public void cancelReportCheat(Context context, Object params, ApiCallback<Void> callback) {

        // Inverse call of reportCheat on its own endpoint, with the identical callback handling.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/exchangeservice/unreportcheat", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 求购出售订单详情
     */
    public void getPurSaleOrderDetail(Context context, Object params, ApiCallback<TradeRecord> callback) {

        // Success yields a single TradeRecord with the dialog shown for the whole request.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/exchangeservice/pursaleorderdetial", req, new HttpCallback<ApiResponse<TradeRecord>>() {
            @Override
            public void onResponse(int code, ApiResponse<TradeRecord> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 提现申请
     */
    public void cashWithdrawal(Context context, Object params, ApiCallback<Void> callback) {

        // Toasts the server's message on success. The amount and any other details travel only
        // inside params and are not checked here.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/CashWithdrawal", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 提现记录
     */
    public void getCashWithdrawalList(Context context, Object params, ApiCallback<List<CurrencyRecord>> callback) {

        // Success gives a List of CurrencyRecord; the params are wrapped as the request's data.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/getcashwithdrawallist", req, new HttpCallback<ApiResponse<List<CurrencyRecord>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<CurrencyRecord>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }


    /**
     * 我要出售
     */
    public void submitSellOrder(Context context, Object params, ApiCallback<Void> callback) {

        // Toasts on success like the other order submissions. Failures get no toast from this
        // class.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/exchangeservice/wantta2sell", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取抽奖列表
     */
    public void getLuckDrawList(Context context, ApiCallback<LuckdrawList> callback) {

        // No params. Success gives one LuckdrawList object rather than a java.util.List.
        showDialog();
        postEncrypted(context, "http://203.0.113.10:8040/api/videoservice/getluckdrawlist", AppUtils.createPostRequest(), new HttpCallback<ApiResponse<LuckdrawList>>() {
            @Override
            public void onResponse(int code, ApiResponse<LuckdrawList> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }


    /**
     * 抽奖
     */
    public void getLuckDraw(Context context, ApiCallback<LuckdrawResult> callback) {

        // No params, so each call is a separate request with the same bare PostRequest. Success
        // yields a LuckdrawResult.
        showDialog();
        postEncrypted(context, "http://203.0.113.10:8040/api/videoservice/getluckdraw", AppUtils.createPostRequest(), new HttpCallback<ApiResponse<LuckdrawResult>>() {
            @Override
            public void onResponse(int code, ApiResponse<LuckdrawResult> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 我的抽奖记录
     */
    public void getMyLuckDrawList(Context context, Object params, ApiCallback<List<LuckdrawRecord>> callback) {

        // Wrapped params. Success yields a List of LuckdrawRecord.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/videoservice/getmyluckdrawlist", req, new HttpCallback<ApiResponse<List<LuckdrawRecord>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<LuckdrawRecord>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取系统公告
     */
    public void getSystemBulletinList(Context context, ApiCallback<List<Bulletin>> callback) {

        // No params. Success yields a List of Bulletin, the same model getSystemBulletinDetail
        // returns singly.
        showDialog();
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/systembulletin", AppUtils.createPostRequest(), new HttpCallback<ApiResponse<List<Bulletin>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<Bulletin>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取系统公告详情
     */
    public void getSystemBulletinDetail(Activity activity, String id, ApiCallback<Bulletin> callback) {

        // Opens the dialog before building the request, so the spinner also covers body
        // construction.
        showDialog();

        PostRequest req = AppUtils.createPostRequest();
        // The map comes from AppUtils.createParams rather than new HashMap, so it starts with
        // whatever that factory puts in; Id is added to it and the whole map becomes the
        // PostRequest's data.
        Map<String, Object> params = AppUtils.createParams();
        // id is not checked for null or blank before it is sent.
        params.put("Id", id);
        req.setData(params);
        postEncrypted(activity, "http://203.0.113.10:8040/api/customerservice/SystemBulletinDetial", req, new HttpCallback<ApiResponse<Bulletin>>() {
            @Override
            public void onResponse(int code, ApiResponse<Bulletin> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取订单首页信息
     */
    public void getOrderIndex(Activity activity, ApiCallback<PurchaseSummary> callback) {

        // No params. Success yields one PurchaseSummary.
        showDialog();
        postEncrypted(activity, "http://203.0.113.10:8040/api/customerservice/GetOrderIndex", AppUtils.createPostRequest(), new HttpCallback<ApiResponse<PurchaseSummary>>() {
            @Override
            public void onResponse(int code, ApiResponse<PurchaseSummary> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 提交 QdOrder 订单
     */
    public void qdOrder(Activity activity, Object params, ApiCallback<Void> callback) {

        // Toasts on success. The params are passed through unread as the PostRequest's data.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(activity, "http://203.0.113.10:8040/api/customerservice/QdOrder", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 获取订单列表
     */
    public void getOrderList(Activity activity, Object params, ApiCallback<List<Order>> callback) {

        // Success yields a List of Order; the params are wrapped like the other list fetches.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(activity, "http://203.0.113.10:8040/api/customerservice/GetOrderList", req, new HttpCallback<ApiResponse<List<Order>>>() {
            @Override
            public void onResponse(int code, ApiResponse<List<Order>> response) {
                if (response.isResult()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 出售订单
     */
    public void sellOrder(Activity activity, Object params, ApiCallback<Void> callback) {

        // Same write pattern as qdOrder on its own endpoint, with a toast on success.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(activity, "http://203.0.113.10:8040/api/customerservice/SellOrder", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 提交 KcOrder 订单
     */
    public void kcOrder(Activity activity, Object params, ApiCallback<Void> callback) {

        // Third order submission of this shape: dialog, wrapped params, toast, dismiss.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(activity, "http://203.0.113.10:8040/api/customerservice/KcOrder", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 申请商家
     */
    public void applyBusiness(Context context, String userCode, String userName, String remark, ApiCallback<Void> callback) {

        // The map is built from the four arguments before the dialog opens. None is checked, so
        // blank values are sent as they are.
        Map<String, Object> params = new HashMap<>();
        params.put("UserCode", userCode);
        params.put("UserName", userName);
        params.put("Remark", remark);

        // Opened only after the map is ready; building the map cannot fail the call.
        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/AppMerchant", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }

    /**
     * 转账
     */
    public void transferAccounts(Context context, String userCode, String transferNumber, String type, String orderPassword, ApiCallback<Void> callback) {

        // The four arguments are put unchecked into a fresh map, which becomes the PostRequest's
        // data rather than the whole body.
        Map<String, Object> params = new HashMap<>();
        params.put("UserCode", userCode);
        params.put("TransferNumber", transferNumber);
        // The type argument is sent under the key sType, not Type as in sendSmsCode. Gson keeps
        // map keys verbatim.
        params.put("sType", type);
        params.put("OrderPassword", orderPassword);

        showDialog();
        PostRequest req = AppUtils.createPostRequest();
        req.setData(params);
        postEncrypted(context, "http://203.0.113.10:8040/api/customerservice/transferaccounts", req, new HttpCallback<ApiResponse<Void>>() {
            @Override
            public void onResponse(int code, ApiResponse<Void> response) {
                if (response.isResult()) {
                    // The server's message is toasted before onSuccess, as in the other
                    // money-moving calls.
                    ToastUtils.showShort(response.getMessage());
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getStrCode(), response.getMessage());
                }
                dismissDialog();
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(-10, message);
                dismissDialog();
            }
        });
    }


    /**
     * Builds and shows a loading dialog through StyledDialog's static API. Every method's
     * dismissDialog call targets this same shared dialog.
     */
    private void showDialog() {
        StyledDialog.buildLoading().setCancelable(true, false).show();
    }

    /**
     * Closes the loading dialog through the same static API. It is called on every reply and
     * error, whether or not the current call opened the dialog.
     */
    private void dismissDialog() {
        StyledDialog.dismissLoading();
    }

    /**
     * 请求体转为 JSON 后用随机 AES 密钥加密，AES 密钥再用 RSA 公钥加密，两者一并提交
     */
    private void postEncrypted(Context context, String url, Object body, HttpCallback callback) {

        // A new AES key is created for each request and stored on the callback before sending. The
        // callback therefore holds the key that encrypted this body, and that key is also read
        // back for the steps below.
        callback.setAesKey(CryptoKeys.createAesKey());
        // Reading the key back from the callback, rather than keeping the created value, makes
        // sure the body is encrypted with exactly the key the callback holds.
        String aesKey = callback.getAesKey();

        // Logs the URL as passed in, before AppUtils.serverUrl transforms it.
        LogUtils.d(url);

        // The body becomes Gson JSON, then bytes in the platform charset (UTF-8 on Android), then
        // AES in ECB mode with PKCS5 padding and no IV, then Base64. A 20-byte JSON pads to 32
        // bytes and encodes to 44 characters; an exactly 16-byte JSON also grows to 32 bytes,
        // because PKCS5 always adds padding.
        byte[] encryptedBody = EncryptUtils.encryptAES2Base64(new Gson().toJson(body).getBytes(), aesKey.getBytes(), "AES/ECB/PKCS5Padding", null);
        // The AES key's bytes are encrypted with the RSA public key from PemKeyHolder, using a
        // 2048-bit key and PKCS1 padding, then Base64. A 2048-bit key gives a 256-byte block,
        // which encodes to 344 characters. The AES key bytes must be 16, 24 or 32 long for the AES
        // step above to work.
        byte[] encryptedAesKey = EncryptUtils.encryptRSA2Base64(aesKey.getBytes(), PemKeyHolder.keyBytes, 2048, "RSA/ECB/PKCS1Padding");

        // Both Base64 results are plain ASCII, so turning them into Strings loses nothing. They go
        // out as the form parameters screctString and strAesKey, with the context set as the
        // request tag.
        PostBuilder postBuilder = getHttpClient().post().url(AppUtils.serverUrl(url))
                .addParam("screctString", new String(encryptedBody))
                .addParam("strAesKey", new String(encryptedAesKey))
                .tag(context);

        // Runs the request asynchronously through the client. The callback's onResponse or onError
        // later drives the caller's ApiCallback.
        postBuilder.execute(callback);
    }

    /**
     * Used only by uploadVideoInfo. It encrypts the body exactly as the overload above does, and
     * adds the file as an extra part.
     */
    private void postEncrypted(Context context, String url, Object body, File file, HttpCallback callback) {

        // The per-request AES key is again created and stored on the callback, so an upload's
        // callback holds its own key, just like a plain post's.
        callback.setAesKey(CryptoKeys.createAesKey());
        String aesKey = callback.getAesKey();

        // Only the unconverted URL is logged; neither the file path nor the body is written to the
        // log.
        LogUtils.d(url);

        // Encrypted the same way as the plain overload: JSON, AES ECB with PKCS5 padding, then
        // Base64. The file bytes are not part of this ciphertext.
        byte[] encryptedBody = EncryptUtils.encryptAES2Base64(new Gson().toJson(body).getBytes(), aesKey.getBytes(), "AES/ECB/PKCS5Padding", null);
        // Same RSA step as the plain overload, so the server can recover the AES key for the
        // upload's body in the same way.
        byte[] encryptedAesKey = EncryptUtils.encryptRSA2Base64(aesKey.getBytes(), PemKeyHolder.keyBytes, 2048, "RSA/ECB/PKCS1Padding");

        // Uses postFile instead of post, so the two encrypted fields and the file travel together
        // in one request, again tagged with the context.
        PostFileBuilder postFileBuilder = getHttpClient().postFile().url(AppUtils.serverUrl(url))
                .addParam("screctString", new String(encryptedBody))
                .addParam("strAesKey", new String(encryptedAesKey)).addFile("file", file)
                .tag(context);
        // The callback's onProgress fires as file bytes are written, which is what uploadVideoInfo
        // forwards to its caller.
        postFileBuilder.execute(callback);
    }
}

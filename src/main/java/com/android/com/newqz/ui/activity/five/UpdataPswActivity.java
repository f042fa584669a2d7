/*
 * Shows either the old-password row or the SMS row, by type. On confirm it sends the new password,
 * with the matching extra field, to one of two endpoints and closes on success. The get-code
 * button asks for a type "1" SMS for the cached user's code and starts a 60-second countdown once
 * it is sent.
 */
package com.android.com.newqz.ui.activity.five;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.widget.SmsCountDownTimer;
import com.xsl.cloud.pay.R;

import java.util.Map;

/**
 * Changes a password: "type" 1 the login password (old and new), 0 the trade password (new, with an
 * SMS code sent to the account's phone).
 */
public class UpdataPswActivity extends BaseActivity implements View.OnClickListener {
    private int mType;
    private SmsCountDownTimer countDownTimer;
    private EditText mEtOldPsw;
    private EditText mEtSms;
    private EditText mEtPsw;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_updata_psw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no extra the type is 0, so the trade-password form shows.
        mType = getIntent().getIntExtra("type", 0);
        setToolbarStyle(1);
        setToolbarTitle(mType == 1 ? "修改登录密码" : "修改交易密码");
        mEtOldPsw = findViewById(R.id.et_old_psw);
        mEtSms = findViewById(R.id.et_sms);
        mEtPsw = findViewById(R.id.et_psw);
        TextView tvGetSms = findViewById(R.id.tv_get_sms);
        // Only one of the two rows is visible, and it matches the field sent below.
        findViewById(R.id.ll_old_psw).setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_sms).setVisibility(mType == 1 ? View.GONE : View.VISIBLE);
        tvGetSms.setOnClickListener(this);
        findViewById(R.id.stv_confirm).setOnClickListener(this);
        countDownTimer = new SmsCountDownTimer(60000L, 1000L, tvGetSms, "获取验证码");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_get_sms) {
            // The user code comes from the profile cached by AppUtils; if none is cached, null is
            // passed.
            AppApiService.getInstance().sendSmsCode(this, AppUtils.getUserInfo() == null ? null : AppUtils.getUserInfo().getUserCode(), "1", new ApiCallback<Void>() {
                @Override
                public Void onSuccess(Void data) {
                    countDownTimer.start();
                    return null;
                }
            });
            // Stops here so the SMS button never submits the form.
            return;
        }
        Map<String, Object> params = AppUtils.createParams();
        // Password is sent in both modes; the hidden row's text is never sent.
        params.put("Password", mEtPsw.getText().toString());
        // One success callback serves both endpoints and closes the screen.
        ApiCallback<Void> callback = new ApiCallback<Void>() {
            @Override
            public Void onSuccess(Void data) {
                UpdataPswActivity.this.finish();
                return null;
            }
        };
        if (mType == 1) {
            params.put("OldPassword", mEtOldPsw.getText().toString());
            AppApiService.getInstance().updateUserPassword(this, params, callback);
        } else {
            // The trade password is confirmed with an SMS code instead of the old password.
            params.put("ValidCode", mEtSms.getText().toString());
            AppApiService.getInstance().updateUserOrderPassword(this, params, callback);
        }
    }
}

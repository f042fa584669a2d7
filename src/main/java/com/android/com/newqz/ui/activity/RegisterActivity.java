/*
 * Sends the phone, SMS code, password and invite code to register, and closes the screen once the
 * server accepts them. The get-code button asks for an SMS to the typed phone and, once it is
 * sent, runs a 60-second countdown on itself.
 */
package com.android.com.newqz.ui.activity;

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
 * 注册: phone, SMS code, password and the inviter's code, as ForgetActivity resets a password.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private SmsCountDownTimer countDownTimer;
    private EditText mEtPhone;
    private EditText mEtSms;
    private EditText mEtPsw;
    private EditText mEtInvite;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("注册");
        mEtPhone = findViewById(R.id.et_phone);
        mEtSms = findViewById(R.id.et_sms);
        mEtPsw = findViewById(R.id.et_psw);
        mEtInvite = findViewById(R.id.et_invite);
        TextView tvGetSms = findViewById(R.id.tv_get_sms);
        tvGetSms.setOnClickListener(this);
        findViewById(R.id.stv_confirm).setOnClickListener(this);
        // Counts 60 seconds in one-second steps on the get-code text; it is started only by a
        // successful SMS request.
        this.countDownTimer = new SmsCountDownTimer(60000L, 1000L, tvGetSms, "获取验证码");
    }

    @Override
    public void onClick(View view) {
        // Only two views have this listener, so any click other than confirm is the get-code
        // button.
        if (view.getId() == R.id.stv_confirm) {
            Map<String, Object> params = AppUtils.createParams();
            // All four fields are sent as typed. Neither call overrides onError, so a refusal goes
            // through ApiCallback's default handling.
            params.put("UserCode", mEtPhone.getText().toString());
            params.put("ValidCode", mEtSms.getText().toString());
            params.put("Password", mEtPsw.getText().toString());
            params.put("InviteCode", mEtInvite.getText().toString());
            AppApiService.getInstance().register(this, params, new ApiCallback<Void>() {
                @Override
                public Void onSuccess(Void data) {
                    // The screen closes only on success; after a failure the typed values stay for
                    // another try.
                    RegisterActivity.this.finish();
                    return null;
                }
            });
        } else {
            // Type "0" asks for a registration code; the countdown starts once the code is sent.
            AppApiService.getInstance().sendSmsCode(this, mEtPhone.getText().toString(), "0", new ApiCallback<Void>() {
                @Override
                public Void onSuccess(Void data) {
                    RegisterActivity.this.countDownTimer.start();
                    return null;
                }
            });
        }
    }
}

/*
 * Password reset screen with phone, new password and SMS code inputs. The get-code button asks
 * AppApiService to send a code and, on success, starts a 60-second countdown on that button. The
 * confirm button sends all three field texts to resetPassword and closes the screen on success.
 * Both clicks reach onViewClicked through the binder, which tells them apart by view id.
 */
package com.android.com.newqz.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.widget.SmsCountDownTimer;
import com.xsl.cloud.pay.R;

public class ForgetActivity extends BaseActivity {
    /**
     * Built in initData and started only after a code request succeeds.
     */
    private SmsCountDownTimer countDownTimer;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_psw)
    EditText mEtPsw;
    @BindView(R.id.et_sms)
    EditText mEtSms;
    @BindView(R.id.stv_confirm)
    TextView mStvConfirm;
    @BindView(R.id.tv_get_sms)
    TextView mTvGetSms;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_forget;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("找回密码");
        // 60000 ms total with 1000 ms ticks gives 60 ticks. mTvGetSms is passed in here, so the
        // view must already be bound at this point.
        this.countDownTimer = new SmsCountDownTimer(60000L, 1000L, this.mTvGetSms, "获取验证码");
    }

    @OnClick({R.id.tv_get_sms, R.id.stv_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.stv_confirm) {
            // No field is checked locally; the raw texts go out in the order phone, password,
            // code.
            AppApiService.getInstance().resetPassword(this, this.mEtPhone.getText().toString(), this.mEtPsw.getText().toString(), this.mEtSms.getText().toString(), new ApiCallback<Void>() {
                @Override
                public Void onSuccess(Void data) {
                    ForgetActivity.this.finish();
                    return null;
                }
            });
        } else if (id == R.id.tv_get_sms) {
            AppApiService.getInstance().sendSmsCode(this, this.mEtPhone.getText().toString(), "1", new ApiCallback<Void>() {
                @Override
                public Void onSuccess(Void data) {
                    // The countdown starts only when the request succeeds, so a failed request
                    // never starts it.
                    ForgetActivity.this.countDownTimer.start();
                    return null;
                }
            });
        }
    }
}

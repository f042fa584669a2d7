/*
 * Login screen that sends the phone number and password, stores the returned session, loads the
 * user profile and then opens MainActivity. Views are bound with ButterKnife in onCreate, and
 * clicks on register, forget and confirm arrive through onViewClicked. loadData2 closes every
 * other activity so this screen is left alone. The toolbar back icon starts MainActivity rather
 * than returning to a previous screen.
 */
package com.android.com.newqz.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.trade.model.UserProfile;
import com.android.com.trade.model.UserSession;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.xsl.cloud.pay.R;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_psw)
    EditText mEtPsw;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_forget)
    TextView mTvForget;
    @BindView(R.id.toobar_left_back)
    ImageView mToobarLeftBack;

    public final int requestCode = 211;
    private int mType;

    @Override
    public void initEvent() {
        super.initEvent();
        mToobarLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(LoginActivity.this, MainActivity.class);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        immersionBar.fitsSystemWindows(false).init();
        setToolbarStyle(1);
        setToolbarTitle("登录");
        // mType is 0 when the intent carries no "type" extra.
        mType = getIntent().getIntExtra("type", 0);
        mToobarLeftBack.setImageResource(R.mipmap.left_back_white_icon);
        // Debuggable builds start with both input fields already filled.
        if (AppUtils.isDebuggable(this)) {
            mEtPhone.setText("13800000000");
            mEtPsw.setText("YOUR_PASSWORD");
        }
    }

    @Override
    public void loadData2() {
        super.loadData2();
        // Keeps only the newest activity and finishes every earlier one.
        ActivityUtils.finishAllActivitiesExceptNewest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns; until then fields such as mEtPhone are null.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_layout_login;
    }

    @OnClick({R.id.tv_register, R.id.tv_forget, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                ActivityUtils.startActivity(this, RegisterActivity.class);
                break;
            case R.id.tv_forget:
                ActivityUtils.startActivity(this, ForgetActivity.class);
                break;
            case R.id.tv_confirm:
                login();
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // The raw text of both fields is sent with no local checks.
        AppApiService.getInstance().login(this, mEtPhone.getText().toString(), mEtPsw.getText().toString(), new ApiCallback<UserSession>() {
            @Override
            public Void onSuccess(UserSession userSession) {
                // The guid and token go into the default SharedPreferences under "user" and
                // "token" before the profile request is made. MainActivity opens only after that
                // profile has been stored in AppUtils.
                SPUtils.getInstance().put("user", userSession.getUserGuid());
                SPUtils.getInstance().put("token", userSession.getToken());
                AppApiService.getInstance().getUserInfo(LoginActivity.this, new ApiCallback<UserProfile>() {
                    @Override
                    public Void onSuccess(UserProfile data) {
                        AppUtils.setUserInfo(data);
                        ActivityUtils.startActivity(LoginActivity.this, MainActivity.class);
                        LoginActivity.this.finish();
                        return null;
                    }
                });
                return null;
            }
        });
    }

    @Override
    protected boolean isBackIconEnabled() {
        // Returns false, while initEvent gives mToobarLeftBack its own listener that opens
        // MainActivity.
        return false;
    }
}

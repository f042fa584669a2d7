/*
 * Edits one profile text field, the nickname (type 0) or the WeChat ID (type 2), chosen by the
 * "type" intent extra. initData picks that type's title and hint and prefills the "value" extra.
 * Submit sends the trimmed text, then fetches the profile again, stores it, posts event 11102 and
 * closes the screen.
 */
package com.android.com.newqz.ui.activity.five;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.MessageEvent;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.trade.model.UserProfile;
import com.xsl.cloud.pay.R;

import java.util.Map;

/**
 * 编辑个人信息
 */
public class EditUserInfoActivity extends BaseActivity {

    
    @BindView(R.id.tv_text_1)
    TextView mTvText1;
    @BindView(R.id.et_text_1)
    EditText mEtText1;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Indexed by type. Slot 1 is empty, so the type must be 0..2.
     */
    private String[] titles = {"修改昵称", "", "修改微信号"};
    private String[] hints = {"请输入昵称", "", "请输入微信号"};
    private int mType; // 0 修改昵称 2 微信

    @Override
    public void initData(Bundle savedInstanceState) {

        setToolbarStyle(1);

        mType = getIntent().getIntExtra("type", 0);
        setToolbarTitle(titles[mType]);
        mTvText1.setText(titles[mType]);
        mEtText1.setHint(hints[mType]);

        // The field is prefilled only when a non-empty value was passed.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("value")))
            mEtText1.setText(getIntent().getStringExtra("value"));
    }


    @OnClick(R.id.tv_submit)
    public void onClick() {
        Map<String, Object> param = AppUtils.createParams();
        // Any type other than 0 sends the text under the "Weixin" key.
        if (mType == 0)
            param.put("NickName", mEtText1.getText().toString().trim());
        else
            param.put("Weixin", mEtText1.getText().toString().trim());
        // sType repeats the type so the server knows which field changed.
        param.put("sType", mType);

        AppApiService.getInstance().updateUserPersonInfo(this, param, new ApiCallback<Void>() {
            @Override
            public Void onSuccess(Void data) {
                // The screen closes only after the refreshed profile is stored, so the stored data
                // is already updated when event 11102 is posted.
                AppApiService.getInstance().getUserInfo(EditUserInfoActivity.this, new ApiCallback<UserProfile>() {
                    @Override
                    public Void onSuccess(UserProfile data) {
                        AppUtils.setUserInfo(data);
                        EventBusUtils.post(new MessageEvent(11102));
                        finish();
                        return null;
                    }
                });
                return null;
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_edit_user_info;
    }
}

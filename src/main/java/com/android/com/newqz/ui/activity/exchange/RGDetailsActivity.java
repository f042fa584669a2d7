/*
 * Exchanges an amount the user enters, in one of two directions chosen by the type extra. Type 0
 * divides the amount by the profile's QbPrice and type 1 multiplies by it, and the result is
 * previewed live under the input. Submitting sends the type and the raw amount to manageExchange.
 * It then reloads the profile into AppUtils before finishing, and RGActivity reads that profile on
 * resume.
 */
package com.android.com.newqz.ui.activity.exchange;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.DecimalUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.trade.model.UserProfile;
import com.blankj.utilcode.util.SpanUtils;
import com.xsl.cloud.pay.R;

import java.util.Map;

public class RGDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    private int mType;
    /**
     * Both arrays are indexed by mType, so a type extra other than 0 or 1 throws when the title is
     * set.
     */
    private String[] purchaseTitles = {"认购趣币", "认购金积分"};
    private String[] unitNames = {"趣币", "金积分"};
    private UserProfile userInfo;


    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        mType = getIntent().getIntExtra("type", 0);
        setToolbarTitle(purchaseTitles[mType]);
        SpanUtils.with(mTvHint).append("可兑换成").append("0").append(unitNames[mType]).create();
    }

    @Override
    public void loadData2() {
        super.loadData2();
        // The cached profile supplies the price for the preview; until it is set, the watcher
        // ignores input and the hint keeps its last text.
        userInfo = AppUtils.getUserInfo();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mEtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (userInfo == null) return;
                // Emptying the field resets the hint to zero instead of running a conversion.
                if (TextUtils.isEmpty(s.toString())) {
                    SpanUtils.with(mTvHint).append("可兑换成").append("0").append(unitNames[mType]).create();
                    return;
                }
                try {
                    String num = "";
                    if (mType == 0) {
                        // Example with a price of 2.5 and input 10: type 0 shows 10 ÷ 2.5 = 4 and
                        // type 1 shows 10 × 2.5 = 25, both at scale 2.
                        num = DecimalUtils.divideString(s.toString(), String.valueOf(userInfo.getQbPrice()), 2);
                    } else {
                        num = DecimalUtils.multiplyString(s.toString(), String.valueOf(userInfo.getQbPrice()), 2);
                    }
                    SpanUtils.with(mTvHint).append("可兑换成").append(num).append(unitNames[mType]).create();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        // Empty input sends nothing; any other text is sent unvalidated as ExchangeCount.
        if (TextUtils.isEmpty(mEtText.getText().toString())) return;
        Map<String, Object> params = AppUtils.createParams();
        params.put("sType", mType);
        params.put("ExchangeCount", mEtText.getText().toString());
        AppApiService.getInstance().manageExchange(this, params, new ApiCallback<Void>() {
            @Override
            public Void onSuccess(Void o) {
                // Reload the user info after the exchange, then close
                AppApiService.getInstance().getUserInfo(RGDetailsActivity.this, new ApiCallback<UserProfile>() {
                    @Override
                    public Void onSuccess(UserProfile userInfo) {
                        AppUtils.setUserInfo(userInfo);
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
        return R.layout.a_activity_rg_details;
    }
}

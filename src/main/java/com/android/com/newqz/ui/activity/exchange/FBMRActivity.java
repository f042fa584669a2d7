/*
 * Lets the user place a buy order. loadData2 shows the day's price range passed in by the caller,
 * and the submit click posts the three inputs to createPurchaseOrder. After the order succeeds,
 * the code fetches the user profile, stores it through AppUtils.setUserInfo and only then
 * finishes, so screens that read the cached profile see fresh values. If either request does not
 * succeed, nothing closes the screen and it stays open.
 */
package com.android.com.newqz.ui.activity.exchange;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.trade.model.UserProfile;
import com.blankj.utilcode.util.SpanUtils;
import com.xsl.cloud.pay.R;

import java.util.Map;

public class FBMRActivity extends BaseActivity {

    @BindView(R.id.tv_price_hint)
    TextView mTvPriceHint;
    @BindView(R.id.et_text_1)
    EditText mEtText1;
    @BindView(R.id.et_text_2)
    EditText mEtText2;
    @BindView(R.id.et_text_3)
    EditText mEtText3;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(0);
        setToolbarTitle("发布买入");
    }

    @Override
    public void loadData2() {
        super.loadData2();
        // The range text comes from the intent extras purchaseMin and purchaseMax, and a missing
        // extra is concatenated as the word null. setForegroundColor styles only the span appended
        // just before it, so only the range is white.
        SpanUtils.with(mTvPriceHint).append("今日区间价：").append(getIntent().getStringExtra("purchaseMin") + "-" + getIntent().getStringExtra("purchaseMax")).setForegroundColor(ContextCompat.getColor(this, R.color.white)).create();
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        Map<String, Object> params = AppUtils.createParams();
        // The fields are not in screen order: et_text_2 holds the unit price, et_text_1 the
        // quantity and et_text_3 the order password. All three are sent as raw strings with no
        // check on the client.
        params.put("PurchaseUnitPrice", mEtText2.getText().toString());
        params.put("PurchaseNumber", mEtText1.getText().toString());
        params.put("OrderPassword", mEtText3.getText().toString());
        AppApiService.getInstance().createPurchaseOrder(this, params, new ApiCallback<Void>() {
            @Override
            public Void onSuccess(Void o) {
                // Reload the user info after the order is placed, then close
                AppApiService.getInstance().getUserInfo(FBMRActivity.this, new ApiCallback<UserProfile>() {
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
        return R.layout.a_activity_fbmr;
    }
}

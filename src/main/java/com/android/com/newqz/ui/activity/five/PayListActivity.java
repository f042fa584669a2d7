/*
 * Shows the payment options for one task and submits the chosen one. initWidget creates the list
 * and its adapter, and loadData2 then fills it from the TaskInfo in the intent's "data" extra and
 * the stored user profile, preselecting the first row. Row taps move the single selection and the
 * shown price. Submit sends the selected option with the task id, and success runs onPaySuccess,
 * which refreshes the stored profile before closing. mHandler routes a pay-result message either
 * to that success path or to a rebuild of the list.
 */
package com.android.com.newqz.ui.activity.five;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.DecimalUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.AlipayPayment;
import com.android.com.trade.model.GridItem;
import com.android.com.trade.model.TaskInfo;
import com.android.com.trade.model.UserProfile;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.adapter.PayListAdapter;
import com.android.com.newqz.widget.PayResult;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xsl.cloud.pay.R;

import java.util.Map;

/**
 * Payment method picker for one task. A row tap reaches onItemClick(...) because initWidget registers this
 * activity with payAdapter.setOnItemClickListener(this).
 */
public class PayListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Shows the task price first, then the price text of whichever option is selected.
     */
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    private PayListAdapter payAdapter;
    /**
     * Null until loadData2 has added rows; onClick returns early while it is null.
     */
    private GridItem selectedOption;
    private TaskInfo orderInfo;
    private UserProfile userInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("支付");
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_pay_list;
    }

    @Override
    public void loadData2() {
        super.loadData2();

        // loadData2 reads this extra on every call, including the rebuild that follows a failed
        // pay result.
        orderInfo = (TaskInfo) getIntent().getSerializableExtra("data");
        mTvPrice.setText("￥" + orderInfo.price);
        userInfo = AppUtils.getUserInfo();

        // Without a stored profile the conversion rates are unknown, so the list stays empty and
        // the raw task price stays on screen.
        if (userInfo == null) {
            return;
        }

        // Clearing first makes a repeated call rebuild the list rather than append a second set of
        // rows; payAdapter must already exist from initWidget.
        payAdapter.getData().clear();
        payAdapter.addData(new GridItem(true, R.mipmap.pay_icon_usdt, "USDT", 2, DecimalUtils.divideString(orderInfo.price, String.valueOf(userInfo.getUsdtPrice()), 2) + "USDT"));
        payAdapter.addData(new GridItem(R.mipmap.pay_icon_gold, "金积分", 3, DecimalUtils.divideString(orderInfo.price, String.valueOf(userInfo.getQbPrice()), 2) + "趣币"));
        payAdapter.addData(new GridItem(R.mipmap.pay_icon_silver, "银积分", 1, orderInfo.price + "金积分"));
        payAdapter.addData(new GridItem(R.mipmap.pay_icon_hongbao, "红包积分", 4, orderInfo.price + "金积分"));
        payAdapter.addData(new GridItem(R.mipmap.pay_icon_fb, "FB", 5, orderInfo.price + "金积分"));

        selectedOption = payAdapter.getData().get(0);
        mTvPrice.setText(selectedOption.price);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        payAdapter = new PayListAdapter();
        mRlvContent.setAdapter(payAdapter);
        payAdapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        // No row exists while no user is stored (see loadData2), so there is nothing to pay with.
        if (selectedOption == null) return;
        Map<String, Object> params = AppUtils.createParams();
        // The server receives the selected row's count value as SType and the task id from the
        // intent.
        params.put("SType", selectedOption.count);
        params.put("TaskGUID", orderInfo.taskGUID);
        AppApiService.getInstance().alipayTradeWapPay(this, params, new ApiCallback<AlipayPayment>() {
            @Override
            public Void onSuccess(AlipayPayment data) {
                onPaySuccess();
                return null;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clearing every flag before setting one keeps exactly one row selected;
        // notifyDataSetChanged then redraws all rows so the old mark disappears.
        for (GridItem item : payAdapter.getData()) {
            item.selected = false;
        }
        selectedOption = payAdapter.getData().get(position);
        selectedOption.selected = true;
        payAdapter.notifyDataSetChanged();

        mTvPrice.setText(selectedOption.price);
    }

    private void onPaySuccess() {
        ToastUtils.showShort("购买成功");
        // The screen closes only after the refreshed profile has been stored, so the next screen
        // reads the new profile.
        AppApiService.getInstance().getUserInfo(this, new ApiCallback<UserProfile>() {
            @Override
            public Void onSuccess(UserProfile data) {
                AppUtils.setUserInfo(data);
                finish();
                return null;
            }
        });
    }

    private final int MSG_PAY_RESULT = 123331;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PAY_RESULT) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.parseResult();

                // Only the status string "9000" counts as success. Any other status runs loadData2
                // again, which rebuilds the rows and resets the selection to the first one.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    onPaySuccess();

                } else {
                    loadData2();
                }
            }
        }
    };
}

/*
 * Collects a shipment's two text fields and sends them with the order GUID received from
 * SellOrderActivity. On a successful reply it posts a MessageEvent with what 11111, which the
 * order list uses to reload, and then closes itself.
 */
package com.android.com.newqz.ui.activity.fourth;

import android.os.Bundle;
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
import com.xsl.cloud.pay.R;

import java.util.Map;

/**
 * 我要发货
 */
public class WYFHActivity extends BaseActivity {

    @BindView(R.id.et_text_1)
    EditText mEtText1;
    @BindView(R.id.et_text_2)
    EditText mEtText2;
    @BindView(R.id.stv_confirm)
    TextView mStvConfirm;
    /**
     * Set from the Intent in initData; null if the extra was not supplied.
     */
    private String orderGuid;

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("我要发货");
        orderGuid = getIntent().getStringExtra("CommodityDrawOrderGUID");
    }

    @Override
    public void loadData2() {
        super.loadData2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_wyfh;
    }

    @OnClick(R.id.stv_confirm)
    public void onClick() {

        Map<String, Object> params = AppUtils.createParams();
        // Text is sent as typed, ExpressNo from the first field and ExpressCompany from the
        // second.
        params.put("ExpressNo", mEtText1.getText().toString());
        params.put("ExpressCompany", mEtText2.getText().toString());
        params.put("CommodityDrawOrderGUID", orderGuid);
        AppApiService.getInstance().shipShoppingOrder(this, params, new ApiCallback<Void>() {
            @Override
            public Void onSuccess(Void aVoid) {
                //发布一个发货成功事件 让列表界面刷新列表数据
                EventBusUtils.post(new MessageEvent(11111));
                // The event is posted before finish, while the order list is still registered to
                // receive it.
                finish();
                return null;
            }
        });

    }
}

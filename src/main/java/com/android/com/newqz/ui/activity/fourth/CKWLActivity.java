/*
 * Shows the shipping details of one order: it reads the serialized CommodityOrder from the intent
 * extra "data" and writes each field into its TextView after a Chinese label, with null fields
 * shown as empty text.
 */
package com.android.com.newqz.ui.activity.fourth;

import android.os.Bundle;
import android.widget.TextView;

import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.CommodityOrder;
import com.xsl.cloud.pay.R;

/**
 * 查看物流: the express company and number, who shipped it and when, and the receiver of the
 * order passed under "data" (from BuyOrderActivity or SellOrderActivity).
 */
public class CKWLActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_ckwl;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("查看物流");
        // Callers must put a CommodityOrder under "data"; the cast and every field read below
        // assume it is there.
        CommodityOrder order = (CommodityOrder) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_company)).setText("快递公司：" + text(order.expressCompany));
        ((TextView) findViewById(R.id.tv_express_no)).setText("快递单号：" + text(order.expressNo));
        ((TextView) findViewById(R.id.tv_deliver)).setText("发货人：" + text(order.deliverName));
        ((TextView) findViewById(R.id.tv_deliver_date)).setText("发货时间：" + text(order.deliverDate));
        ((TextView) findViewById(R.id.tv_receiver)).setText("收货人：" + text(order.shUserName) + "   " + text(order.shUserPhone));
        ((TextView) findViewById(R.id.tv_address)).setText("收货地址：" + text(order.shAddressDetial));
    }

    /**
     * Turns null into an empty string, so a missing field shows as the bare label ("快递公司：")
     * instead of the word null that string concatenation would produce.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}

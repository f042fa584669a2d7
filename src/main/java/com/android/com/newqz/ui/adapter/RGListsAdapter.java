/*
 * Renders subscription orders in one of two looks chosen by status. tv_text_5 always shows the
 * same fixed label, and its taps go to the adapter's child-click listener, so the hosting screen
 * decides what each order's button does.
 */
package com.android.com.newqz.ui.adapter;

import android.graphics.Color;

import com.android.com.trade.model.Order;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class RGListsAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    public RGListsAdapter() {
        super(R.layout.item_rg_lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        helper.setText(R.id.tv_text_1, "认购时间: " + item.createDate)
                .setText(R.id.tv_text_2, item.statusName)
                .setText(R.id.tv_text_3, item.orderPrice)
                .setText(R.id.tv_text_4, item.orderNumber)
                .setText(R.id.tv_text_5, "进行中")
                .setBackgroundRes(R.id.tv_text_5, item.status == 0 ? R.mipmap.order_btn4 : R.mipmap.order_btn5)
                .setBackgroundRes(R.id.ll_root, item.status == 0 ? R.mipmap.rg_item_1 : R.mipmap.rg_item_0)
                .setTextColor(R.id.tv_text_1, Color.parseColor(item.status == 0 ? "#9D7146" : "#FFFFFF"))
                .setTextColor(R.id.tv_text_2, Color.parseColor(item.status == 0 ? "#9D7146" : "#FFFFFF"))
                .setText(R.id.tv_text_6, "手续费：" + item.sxf)
                .addOnClickListener(R.id.tv_text_5);
    }
}

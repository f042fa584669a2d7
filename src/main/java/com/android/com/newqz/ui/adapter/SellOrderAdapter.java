/*
 * Binds orders for goods the user sells, reusing the buy-order row layout: picture, price, order
 * time, status name and title, plus one action button whose text and background follow status.
 * That layout's second button is always hidden here, and only the first reports taps to the
 * child-click listener.
 */
package com.android.com.newqz.ui.adapter;

import com.android.com.trade.model.CommodityOrder;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.ImageLoader;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class SellOrderAdapter extends BaseQuickAdapter<CommodityOrder, BaseViewHolder> {

    public SellOrderAdapter() {
        super(R.layout.item_buy_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityOrder item) {
        ImageLoader.loadImage(mContext, item.commodityUrl, helper.getView(R.id.iv_pic));

        // setFontSize applies to the preceding label only, so the price that follows keeps the
        // view's default size.
        SpanUtils.with(helper.getView(R.id.tv_price))
                .append("金积分")
                .setFontSize(AppUtils.dip2px(mContext, 13))
                .append(item.commodityPrice)
                .create();

        helper.setText(R.id.tv_date, "订单时间：" + item.buyerDate)
                .setText(R.id.tv_type, item.statusName)
                .setText(R.id.tv_title, item.commodityName)
                .setText(R.id.tv_btn_1, getActionText(item.status))
                .setBackgroundRes(R.id.tv_btn_1, getActionIcon(item.status))
                .setGone(R.id.tv_btn_2, false)
                .addOnClickListener(R.id.tv_btn_1);
    }

    private String getActionText(int status) {
        switch (status) {
            case 0:
                return "去发货";
            case 1:
                return "查看物流";
            case 2:
                return "已完成";
        }
        return "";
    }

    /**
     * Statuses 0 and 1 share one background. Any status outside 0–2 yields 0 here and an empty
     * label above, clearing the button.
     */
    private int getActionIcon(int status) {
        switch (status) {
            case 0:
                return R.mipmap.order_btn3;
            case 1:
                return R.mipmap.order_btn3;
            case 2:
                return R.mipmap.order_btn1;
        }
        return 0;
    }
}

/*
 * Binds purchase orders: picture, price, date, status name and title. It also sets two action
 * buttons whose label, background and visibility follow the numeric status. The two private
 * switches map that status to the first button's text and background.
 */
package com.android.com.newqz.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.ImageLoader;
import com.android.com.trade.model.CommodityOrder;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class BuyOrderAdapter extends BaseQuickAdapter<CommodityOrder, BaseViewHolder> {

    public BuyOrderAdapter() {
        super(R.layout.item_buy_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityOrder item) {
        ImageLoader.loadImage(mContext, item.commodityUrl, (ImageView) helper.getView(R.id.iv_pic));

        // The 13dp size covers only the label appended before it; the price that follows keeps the
        // view's own text size.
        SpanUtils.with((TextView) helper.getView(R.id.tv_price))
                .append("金积分")
                .setFontSize(AppUtils.dip2px(mContext, 13))
                .append(item.commodityPrice)
                .create();
        helper.setText(R.id.tv_date, "订单时间：" + item.buyerDate)
                .setText(R.id.tv_type, item.statusName)
                .setText(R.id.tv_title, item.commodityName)
                .setText(R.id.tv_btn_1, getStatusText(item.status))
                .setBackgroundRes(R.id.tv_btn_1, getStatusIconRes(item.status))
                .setGone(R.id.tv_btn_2, item.status == 1)
                .setGone(R.id.rl_bottom, item.status != 0)
                .addOnClickListener(R.id.tv_btn_1)
                .addOnClickListener(R.id.tv_btn_2);
    }

    /**
     * Status 1 asks the user to confirm receipt and 2 reads as completed; 0 and unknown values
     * give an empty label.
     */
    private String getStatusText(int status) {
        switch (status) {
            case 0:
                return "";
            case 1:
                return "确认收货";
            case 2:
                return "已完成";
            default:
                return "";
        }
    }

    private int getStatusIconRes(int status) {
        switch (status) {
            case 0:
                return R.mipmap.order_btn1;
            case 1:
                return R.mipmap.order_btn3;
            case 2:
                return R.mipmap.order_btn1;
            default:
                // A resource id of 0 makes setBackgroundRes clear the background, so a recycled
                // row does not keep an earlier row's button image.
                return 0;
        }
    }
}

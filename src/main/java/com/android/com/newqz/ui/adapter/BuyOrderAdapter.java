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

/**
 * Purchase order row. status drives the button text, its background and which parts are shown.
 */
public class BuyOrderAdapter extends BaseQuickAdapter<CommodityOrder, BaseViewHolder> {

    public BuyOrderAdapter() {
        super(R.layout.item_buy_order);
    }

    @Override
    protected void a(BaseViewHolder helper, CommodityOrder item) {
        ImageLoader.loadImage(mContext, item.commodityUrl, (ImageView) helper.aG(R.id.iv_pic));

        SpanUtils.a((TextView) helper.aG(R.id.tv_price))
                .c("金积分")
                .U(AppUtils.dip2px(mContext, 13))
                .c(item.commodityPrice)
                .fr();
        helper.a(R.id.tv_date, "订单时间：" + item.buyerDate)
                .a(R.id.tv_type, item.statusName)
                .a(R.id.tv_title, item.commodityName)
                .a(R.id.tv_btn_1, getStatusText(item.status))
                .r(R.id.tv_btn_1, getStatusIconRes(item.status))
                .e(R.id.tv_btn_2, item.status == 1)
                .e(R.id.rl_bottom, item.status != 0)
                .d(R.id.tv_btn_1)
                .d(R.id.tv_btn_2);
    }

    /**
     * Status 1 and 2 have labels. Status 0 and unknown values give an empty label.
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

    /**
     * Statuses 0 and 2 share order_btn1. Unknown statuses return resource id 0.
     */
    private int getStatusIconRes(int status) {
        switch (status) {
            case 0:
                return R.mipmap.order_btn1;
            case 1:
                return R.mipmap.order_btn3;
            case 2:
                return R.mipmap.order_btn1;
            default:
                return 0;
        }
    }
}

package com.android.com.newqz.ui.adapter;

import com.android.com.trade.model.CommodityOrder;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.ImageLoader;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

/**
 * Shares the item_buy_order layout; only tv_btn_1's text and icon depend on status.
 */
public class SellOrderAdapter extends BaseQuickAdapter<CommodityOrder, BaseViewHolder> {

    public SellOrderAdapter() {
        super(R.layout.item_buy_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityOrder item) {
        ImageLoader.loadImage(mContext, item.commodityUrl, helper.aG(R.id.iv_pic));

        // The unit text comes before the price in the same span. The 13 is in dp and converted
        // with dip2px.
        SpanUtils.with(helper.aG(R.id.tv_price))
                .c("金积分")
                .U(AppUtils.dip2px(mContext, 13))
                .c(item.commodityPrice)
                .fr();

        helper.a(R.id.tv_date, "订单时间：" + item.buyerDate)
                .a(R.id.tv_type, item.statusName)
                .a(R.id.tv_title, item.commodityName)
                .a(R.id.tv_btn_1, getActionText(item.status))
                .r(R.id.tv_btn_1, getActionIcon(item.status))
                .e(R.id.tv_btn_2, false)
                .d(R.id.tv_btn_1);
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
     * Statuses 0 and 1 share one icon and differ only in text. Unknown statuses get 0 here and an
     * empty label from getActionText.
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

/*
 * Binds commodity cards with a picture, a name and a price preceded by a unit label drawn at 13dp.
 * Margins alternate by adapter position so that neighbouring cards mirror each other. The 15dp and
 * 5dp values trade places between the first and third margin arguments, while 10dp is always
 * second and 0 is always last.
 */
package com.android.com.newqz.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.com.trade.model.CommodityItem;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.ImageLoader;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class FourthFragmentAdapter extends BaseQuickAdapter<CommodityItem, BaseViewHolder> {

    /**
     * Pixel sizes converted from 15, 10 and 5 dp on the first bind, when mContext is available. A
     * value of 0 marks them as not yet computed.
     */
    private int paddingLarge;
    private int paddingMedium;
    private int paddingSmall;

    public FourthFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommodityItem item) {
        if (paddingLarge == 0) {
            paddingLarge = AppUtils.dip2px(mContext, 15);
            paddingMedium = AppUtils.dip2px(mContext, 10);
            paddingSmall = AppUtils.dip2px(mContext, 5);
        }

        // For example, position 1 passes 15dp, 10dp, 5dp, 0, and position 2 passes 5dp, 10dp,
        // 15dp, 0.
        if (holder.getAdapterPosition() % 2 == 1) {
            AppUtils.setViewMargins(holder.getView(R.id.stv_root), paddingLarge, paddingMedium,
                    paddingSmall, 0);
        } else {
            AppUtils.setViewMargins(holder.getView(R.id.stv_root), paddingSmall, paddingMedium,
                    paddingLarge, 0);
        }

        ImageLoader.loadImage(mContext, item.commodityUrl, (ImageView) holder.getView(R.id.iv_item_bg));
        holder.setText(R.id.tv_text, item.commodityName);

        // setFontSize applies to the label just appended, so the price after it keeps the view's
        // own text size.
        SpanUtils.with((TextView) holder.getView(R.id.tv_price))
                .append("金积分").setFontSize(AppUtils.dip2px(mContext, 13)).append(item.commodityPrice)
                .create();
    }

}

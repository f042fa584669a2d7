package com.android.com.newqz.ui.adapter;

import android.widget.ImageView;

import com.android.com.trade.model.TradeRecord2;
import com.android.com.newqz.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

/**
 * Rows of TradeRecord2 showing the other party's portrait and name.
 */
public class JYDDListAdapter extends BaseQuickAdapter<TradeRecord2, BaseViewHolder> {

    public JYDDListAdapter() {
        super(R.layout.item_jydd_list);
    }

    @Override
    protected void a(BaseViewHolder holder, TradeRecord2 item) {
        // orderType 0 shows the seller's picture and name; any other value shows the buyer's.
        if (item.orderType == 0) {
            ImageLoader.loadImage(mContext, item.sellUserPic, (ImageView) holder.aG(R.id.iv_portrait));
            holder.a(R.id.tv_text_1, item.sellUserName);
        } else {
            ImageLoader.loadImage(mContext, item.buyUserPic, (ImageView) holder.aG(R.id.iv_portrait));
            holder.a(R.id.tv_text_1, item.buyUserName);
        }
        holder.a(R.id.tv_text_3, item.unitPrice)
                .a(R.id.tv_text_4, item.tradeNumber)
                .a(R.id.tv_type, item.statusName);
    }

}

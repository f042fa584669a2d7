/*
 * Binds purchase items. When orderType is 0, the portrait and name come from the seller fields;
 * for any other orderType they come from the buyer fields. The unit price, trade number and status
 * name fill the remaining text views.
 */
package com.android.com.newqz.ui.adapter;

import android.widget.ImageView;

import com.android.com.trade.model.PurchaseQuote.PurchaseItem;
import com.android.com.newqz.utils.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

/**
 * Rows of PurchaseItem showing the other party's portrait and name.
 */
public class JYDDListAdapter extends BaseQuickAdapter<PurchaseItem, BaseViewHolder> {

    public JYDDListAdapter() {
        super(R.layout.item_jydd_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseItem item) {
        if (item.orderType == 0) {
            ImageLoader.loadImage(mContext, item.sellUserPic, (ImageView) holder.getView(R.id.iv_portrait));
            holder.setText(R.id.tv_text_1, item.sellUserName);
        } else {
            ImageLoader.loadImage(mContext, item.buyUserPic, (ImageView) holder.getView(R.id.iv_portrait));
            holder.setText(R.id.tv_text_1, item.buyUserName);
        }
        // These views are set whichever branch ran above, so a recycled row never keeps the
        // figures of a previous item.
        holder.setText(R.id.tv_text_3, item.unitPrice)
                .setText(R.id.tv_text_4, item.tradeNumber)
                .setText(R.id.tv_type, item.statusName);
    }

}

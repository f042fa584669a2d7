/*
 * Fills each row from the item's own user fields plus unit price, quantity, date and sale type
 * text. The badge uses the buy icon only when saleType equals the buy label literal, and the sell
 * icon otherwise. saleType must not be null, because equals is called on it.
 */
package com.android.com.newqz.ui.adapter;

import android.widget.ImageView;

import com.android.com.trade.model.PurchaseQuote.PurchaseItem;
import com.android.com.newqz.utils.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

/**
 * Rows of PurchaseItem with the trading user's portrait and order figures.
 */
public class MMJLListAdapter extends BaseQuickAdapter<PurchaseItem, BaseViewHolder> {

    public MMJLListAdapter() {
        super(R.layout.item_mmjl_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseItem item) {
        ImageLoader.loadImage(mContext, item.userPic, (ImageView) holder.getView(R.id.iv_portrait));
        holder.setText(R.id.tv_text_1, item.nickName)
                .setText(R.id.tv_text_3, item.purchaseUnitPrice)
                .setText(R.id.tv_text_4, item.purchaseNumber)
                .setText(R.id.tv_text_5, item.createDate)
                .setText(R.id.tv_type, item.saleType)
                .setBackgroundRes(R.id.tv_order_type, item.saleType.equals("买入") ?
                        R.mipmap.item_type_buy_icon : R.mipmap.item_type_sell_icon);
    }

}

package com.android.com.newqz.ui.adapter;

import android.widget.ImageView;

import com.android.com.trade.model.PurchaseRecord;
import com.android.com.newqz.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

/**
 * Rows of PurchaseRecord with the trading user's portrait and order figures.
 */
public class MMJLListAdapter extends BaseQuickAdapter<PurchaseRecord, BaseViewHolder> {

    public MMJLListAdapter() {
        super(R.layout.item_mmjl_list);
    }

    @Override
    protected void a(BaseViewHolder holder, PurchaseRecord item) {
        ImageLoader.loadImage(mContext, item.userPic, (ImageView) holder.aG(R.id.iv_portrait));
        // saleType must be non-null. Only the exact text 买入 selects the buy icon; any other value
        // selects the sell icon.
        holder.a(R.id.tv_text_1, item.nickName)
                .a(R.id.tv_text_3, item.purchaseUnitPrice)
                .a(R.id.tv_text_4, item.purchaseNumber)
                .a(R.id.tv_text_5, item.createDate)
                .a(R.id.tv_type, item.saleType)
                .r(R.id.tv_order_type, item.saleType.equals("买入") ?
                        R.mipmap.item_type_buy_icon : R.mipmap.item_type_sell_icon);
    }

}

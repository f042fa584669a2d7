/*
 * Shows wallet menu entries in a BaseQuickAdapter list, one item_wallet row per MenuItem.
 */
package com.android.com.newqz.ui.adapter;

import android.widget.ImageView;

import com.android.com.trade.model.MenuItem;
import com.android.com.newqz.utils.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public final class WalletAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    public WalletAdapter() {
        super(R.layout.item_wallet);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        // The icon comes from a resource id; the detail is shown after an approximate-equals sign,
        // so a detail of 12.5 reads ≈12.5.
        ImageLoader.loadImageFromResId(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_text_1, item.getName())
                .setText(R.id.tv_text_2, item.getSubtitle())
                .setText(R.id.tv_text_4, "≈"+(item.getDetail()));
    }
}

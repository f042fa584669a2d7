/*
 * Binds commodity rows with the detail picture, name, price, stock and a status icon: one icon
 * when status is 0 and another for any other value. Clicks on stv_btn_1 and stv_btn_2 are
 * registered so that each row's button taps reach the adapter's child-click listener.
 */
package com.android.com.newqz.ui.adapter;

import android.widget.ImageView;

import com.android.com.trade.model.Commodity;
import com.android.com.newqz.utils.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class FirstPublishFragmentAdapter extends BaseQuickAdapter<Commodity, BaseViewHolder> {

    public FirstPublishFragmentAdapter() {
        super(R.layout.item_first_publish);
    }

    @Override
    protected void convert(BaseViewHolder holder, Commodity item) {
        ImageLoader.loadImage(mContext, item.commodityDetialUrl, (ImageView) holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_text_1, item.commodityName)
                .setText(R.id.tv_text_2, "趣币" + item.commodityPrice)
                .setText(R.id.tv_text_3, "库存" + item.stock)
                .setImageResource(R.id.iv_type, item.status == 0 ? R.mipmap.wsh_icon :
                        R.mipmap.ysh_icon)
                .addOnClickListener(R.id.stv_btn_1)
                .addOnClickListener(R.id.stv_btn_2);
    }
}

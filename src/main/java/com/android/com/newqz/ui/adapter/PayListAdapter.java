/*
 * Binds payment options. A selected item shows the address_select_icon image and any other item
 * shows address_no_select_icon, next to the item's own icon resource and title.
 */
package com.android.com.newqz.ui.adapter;

import com.android.com.trade.model.GridItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class PayListAdapter extends BaseQuickAdapter<GridItem, BaseViewHolder> {

    public PayListAdapter() {
        super(R.layout.item_pay_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, GridItem item) {
        holder.setImageResource(R.id.iv_select, item.selected ? R.mipmap.address_select_icon :
                R.mipmap.address_no_select_icon)
                .setImageResource(R.id.iv_pay_icon, item.icon)
                .setText(R.id.tv_text, item.title);
    }

}

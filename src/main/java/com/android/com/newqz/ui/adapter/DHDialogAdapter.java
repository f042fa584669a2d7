/*
 * Fills a dialog's option list with each entry's icon and text, showing the select mark only on
 * entries whose isSelect returns true.
 */
package com.android.com.newqz.ui.adapter;

import com.android.com.trade.model.DHDialogData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public final class DHDialogAdapter extends BaseQuickAdapter<DHDialogData, BaseViewHolder> {

    public DHDialogAdapter() {
        super(R.layout.item_dh_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, DHDialogData item) {
        helper.setImageResource(R.id.iv_icon, item.getIcon())
                .setText(R.id.tv_text, item.getText())
                .setGone(R.id.iv_select, item.isSelect());
    }
}

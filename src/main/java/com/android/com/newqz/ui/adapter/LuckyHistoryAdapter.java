/*
 * Binds one LuckdrawRecord per row, putting the value of getLuckdrawName in the first text view
 * and getCreateDate in the second.
 */
package com.android.com.newqz.ui.adapter;

import com.android.com.trade.model.LuckdrawRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class LuckyHistoryAdapter extends BaseQuickAdapter<LuckdrawRecord, BaseViewHolder> {

    public LuckyHistoryAdapter() {
        super(R.layout.item_lucky_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, LuckdrawRecord item) {
        holder.setText(R.id.tv_text_1, item.getLuckdrawName())
                .setText(R.id.tv_text_2, item.getCreateDate());
    }

}

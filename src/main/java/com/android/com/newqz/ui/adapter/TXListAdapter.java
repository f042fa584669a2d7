/*
 * Lists currency records with status name, date and amount, tinting the status text by status.
 */
package com.android.com.newqz.ui.adapter;

import android.graphics.Color;

import com.android.com.trade.model.CurrencyRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class TXListAdapter extends BaseQuickAdapter<CurrencyRecord, BaseViewHolder> {
    public TXListAdapter() {
        super(R.layout.item_tx_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrencyRecord item) {
        helper.setText(R.id.tv_text_1, item.statusName)
                .setText(R.id.tv_text_2, item.createDate)
                .setText(R.id.tv_text_3, item.currencyCzNumber)
                .setTextColor(R.id.tv_text_1, getColor(item.status));
    }

    /**
     * Maps status 0, 1 and 2 to three parsed colors. Any other value returns 0, which as an ARGB
     * int is fully transparent, so the status text would not be seen.
     */
    private int getColor(int state) {
        switch (state) {
            case 0:
                return Color.parseColor("#F14E93");
            case 1:
                return Color.parseColor("#FFFFFF");
            case 2:
                return Color.parseColor("#FF4F4F");
        }
        return 0;
    }
}

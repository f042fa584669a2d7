/*
 * Shows purchase trade records by writing each record's nickName and qgSuccess into two text views
 * of item_rg_list, with no click handling and no extra styling.
 */
package com.android.com.newqz.ui.adapter;

import com.android.com.trade.model.PurchaseSummary;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class RGListAdapter extends BaseQuickAdapter<PurchaseSummary.TradeRecord, BaseViewHolder> {
    public RGListAdapter() {
        super(R.layout.item_rg_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseSummary.TradeRecord item) {
        helper.setText(R.id.tv_name, item.nickName)
                .setText(R.id.tv_type, item.qgSuccess);
    }

}

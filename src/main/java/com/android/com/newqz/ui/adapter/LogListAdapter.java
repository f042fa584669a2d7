/*
 * Binds conversion records with source type, date and amount. The amount gets one color when it is
 * positive and another when it is zero or negative, so 5 and -5 are colored differently.
 */
package com.android.com.newqz.ui.adapter;

import androidx.core.content.ContextCompat;

import com.android.com.trade.model.ConvertRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class LogListAdapter extends BaseQuickAdapter<ConvertRecord.CzRecord, BaseViewHolder> {

    public LogListAdapter() {
        super(R.layout.item_log_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConvertRecord.CzRecord item) {
        holder.setText(R.id.tv_text_1, item.sourceType)
                .setText(R.id.tv_text_2, item.czDate)
                .setText(R.id.tv_text_3, item.currencyCzNumber + "")
                .setTextColor(R.id.tv_text_3, ContextCompat.getColor(mContext, item.currencyCzNumber > 0 ? R.color.rgb_F14B96 :
                        R.color.rgb_F87F52));
    }

}

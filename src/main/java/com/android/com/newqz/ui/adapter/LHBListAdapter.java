/*
 * Binds a ranked commission list. The first three adapter positions show a rank image and hide the
 * number text. Every later position shows its 1-based rank as text instead. Each row also shows
 * the name and total.
 */
package com.android.com.newqz.ui.adapter;

import com.android.com.trade.model.CommissionSummary;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class LHBListAdapter extends BaseQuickAdapter<CommissionSummary, BaseViewHolder> {

    private int[] icons;

    public LHBListAdapter() {
        super(R.layout.item_lhb_list);
        icons = new int[]{R.mipmap.lv_num1, R.mipmap.lv_num2, R.mipmap.lv_num3};
    }

    @Override
    protected void convert(BaseViewHolder holder, CommissionSummary item) {
        // Positions 0 to 2 index the three icons directly; position 3 shows the text "4".
        if (holder.getAdapterPosition() < 3) {
            holder.setGone(R.id.iv_lv, true)
                    .setGone(R.id.tv_lv, false)
                    .setImageResource(R.id.iv_lv, icons[holder.getAdapterPosition()]);
        } else {
            holder.setGone(R.id.iv_lv, false)
                    .setGone(R.id.tv_lv, true)
                    .setText(R.id.tv_lv, (holder.getAdapterPosition() + 1) + "");
        }

        holder.setText(R.id.tv_name, item.tdName)
                .setText(R.id.tv_price, item.totalYj);
    }

}

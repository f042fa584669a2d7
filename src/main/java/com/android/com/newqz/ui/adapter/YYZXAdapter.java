/*
 * Lays out a fixed set of service tiles from item_yyzy rows, each drawing its background, title
 * and subtitle from three parallel six-entry arrays.
 */
package com.android.com.newqz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class YYZXAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public YYZXAdapter() {
        super(R.layout.item_yyzy);
    }

    private int[] bgResIds = {R.mipmap.yyzx_bg1, R.mipmap.yyzx_bg2, R.mipmap.yyzx_bg3, R.mipmap.yyzx_bg4, R.mipmap.yyzx_bg5, R.mipmap.yyzx_bg6};

    private String[] titles = new String[]{"信用卡还款", "充值加油卡", "充值话费", "充值天然气", "充值水电费", "购买火车票"};
    private String[] subtitles = new String[]{"还款有优惠", "充值满200减6", "充值满100减2", "在线充值秒到账", "充值满100减3", "可抢票 出票快"};

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        // The row's adapter position, not the String item, picks the array entries, so position 2
        // gets the third background, title and subtitle; the list must hold at most six items.
        holder.setImageResource(R.id.iv_bg,bgResIds[holder.getAdapterPosition()])
                .setText(R.id.tv_text_1,titles[holder.getAdapterPosition()])
                .setText(R.id.tv_text_2,subtitles[holder.getAdapterPosition()]);
    }

}

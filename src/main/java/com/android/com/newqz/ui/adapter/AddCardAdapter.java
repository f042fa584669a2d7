/*
 * Renders purchasable task cards. Each row's title, button, price and background images are chosen
 * by its adapter position from four parallel arrays. The text shows how many cards can be bought,
 * plus up to four remark bullets. Taps on the button image reach the adapter's child-click
 * listener.
 */
package com.android.com.newqz.ui.adapter;

import android.widget.TextView;

import com.android.com.trade.model.TaskInfo;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class AddCardAdapter extends BaseQuickAdapter<TaskInfo, BaseViewHolder> {

    /**
     * The four arrays run in parallel: the card at position 0 takes the first entry of each,
     * position 1 the second, and so on through position 3.
     */
    private int[] titleIcons = {R.mipmap.item_card_title_1, R.mipmap.item_card_title_2, R.mipmap.item_card_title_3, R.mipmap.item_card_title_4};
    private int[] buttonIcons = {R.mipmap.item_card_btn1, R.mipmap.item_card_btn2, R.mipmap.item_card_btn3, R.mipmap.item_card_btn4};
    private int[] backgroundIcons = {R.mipmap.item_card_bg1, R.mipmap.item_card_bg2, R.mipmap.item_card_bg3, R.mipmap.item_card_bg4};
    private int[] priceIcons = {R.mipmap.item_card_price_1, R.mipmap.item_card_price_2, R.mipmap.item_card_price_3, R.mipmap.item_card_price_4};

    public AddCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskInfo item) {
        helper.setImageResource(R.id.iv_title, titleIcons[helper.getAdapterPosition()]);
        helper.setImageResource(R.id.iv_btn, buttonIcons[helper.getAdapterPosition()]);
        helper.setImageResource(R.id.iv_price, priceIcons[helper.getAdapterPosition()]);
        helper.setBackgroundRes(R.id.ll_root_content, backgroundIcons[helper.getAdapterPosition()]);

        // iv_btn is visible only while status is 0; for any other status setGone hides it as GONE.
        helper.setText(R.id.tv_num, "可抢购数量" + item.buyNumber + "张")
                .setGone(R.id.iv_btn, item.status == 0)
                .addOnClickListener(R.id.iv_btn);

        // Only remark lists of 1 to 4 entries are rendered, one bullet line each. Any other size
        // clears tv_text, so a recycled holder shows no earlier card's remarks.
        if (item.taskCardRemarkList.size() == 1) {
            SpanUtils.with((TextView) helper.getView(R.id.tv_text))
                    .append("•    " + item.taskCardRemarkList.get(0).taskCardRemarks)
                    .create();
        } else if (item.taskCardRemarkList.size() == 2) {
            // appendLine ends every bullet except the last with a line break, so two remarks give
            // exactly two lines with no trailing empty line.
            SpanUtils.with((TextView) helper.getView(R.id.tv_text))
                    .appendLine("•    " + item.taskCardRemarkList.get(0).taskCardRemarks)
                    .append("•    " + item.taskCardRemarkList.get(1).taskCardRemarks)
                    .create();
        } else if (item.taskCardRemarkList.size() == 3) {
            SpanUtils.with((TextView) helper.getView(R.id.tv_text))
                    .appendLine("•    " + item.taskCardRemarkList.get(0).taskCardRemarks)
                    .appendLine("•    " + item.taskCardRemarkList.get(1).taskCardRemarks)
                    .append("•    " + item.taskCardRemarkList.get(2).taskCardRemarks)
                    .create();
        } else if (item.taskCardRemarkList.size() == 4) {
            SpanUtils.with((TextView) helper.getView(R.id.tv_text))
                    .appendLine("•    " + item.taskCardRemarkList.get(0).taskCardRemarks)
                    .appendLine("•    " + item.taskCardRemarkList.get(1).taskCardRemarks)
                    .appendLine("•    " + item.taskCardRemarkList.get(2).taskCardRemarks)
                    .append("•    " + item.taskCardRemarkList.get(3).taskCardRemarks)
                    .create();
        } else {
            helper.setText(R.id.tv_text, "");
        }
    }
}

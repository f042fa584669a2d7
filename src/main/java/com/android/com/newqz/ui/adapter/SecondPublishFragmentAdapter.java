/*
 * Binds the user's published tasks: the task picture, a text block of price, quantity, remaining
 * count and request, and a status badge chosen from status. Both action buttons send taps to the
 * adapter's child-click listener, so the hosting screen tells them apart by view id.
 */
package com.android.com.newqz.ui.adapter;

import android.graphics.Color;

import com.android.com.trade.model.TaskItem;
import com.android.com.newqz.utils.ImageLoader;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class SecondPublishFragmentAdapter extends BaseQuickAdapter<TaskItem, BaseViewHolder> {

    public SecondPublishFragmentAdapter() {
        super(R.layout.item_second_publish);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskItem item) {
        ImageLoader.loadImage(mContext, item.taskPic, helper.getView(R.id.iv_img));
        // One color value serves all four value spans. parseColor throws on a malformed string, so
        // the literal must stay valid hex.
        int valueColor = Color.parseColor("#033333");
        // Labels keep the view's own color. Each setForegroundColor colors only the value appended
        // just before it, and every value, the last included, ends with a line break.
        SpanUtils.with(helper.getView(R.id.tv_text_1))
                .append("任务价格：").appendLine(item.taskPrice + "金积分").setForegroundColor(valueColor)
                .append("任务数量：").appendLine(item.taskNum).setForegroundColor(valueColor)
                .append("剩余任务：").appendLine(item.remainingQuantity).setForegroundColor(valueColor)
                .append("任务内容：").appendLine(item.taskRequest).setForegroundColor(valueColor)
                .create();

        helper.setImageResource(R.id.iv_type, getStatusIcon(item.status))
                .addOnClickListener(R.id.stv_btn_1)
                .addOnClickListener(R.id.stv_btn_2);
    }

    /**
     * Any status outside 0–2 returns 0, which leaves the badge with no image.
     */
    private int getStatusIcon(int status) {
        switch (status) {
            case 0:
                return R.mipmap.wsh_icon;
            case 1:
                return R.mipmap.ysh_icon;
            case 2:
                return R.mipmap.ywc_icon;
        }
        return 0;
    }
}

/*
 * Binds a task list in which each row shows the task picture, a level icon picked by stype, the
 * price and a four-line block of task fields. Taps on tv_btn reach the adapter's child-click
 * listener.
 */
package com.android.com.newqz.ui.adapter;

import androidx.core.content.ContextCompat;

import com.android.com.trade.model.TaskBrief;
import com.android.com.newqz.utils.ImageLoader;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class RWZXListAdapter extends BaseQuickAdapter<TaskBrief, BaseViewHolder> {

    private int[] levelIcons;

    /**
     * The caller supplies the layout, which must contain every view id that convert uses.
     */
    public RWZXListAdapter(int layoutResId) {
        super(layoutResId);
        levelIcons = new int[]{R.mipmap.item_lv_icon_1,
                R.mipmap.item_lv_icon_2,
                R.mipmap.item_lv_icon_3};
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBrief item) {
        ImageLoader.loadImage(mContext, item.taskPic, helper.getView(R.id.iv_portrait));

        // stype indexes levelIcons directly, so it must be 0, 1 or 2. Any other value throws
        // ArrayIndexOutOfBoundsException.
        helper.setImageResource(R.id.iv_lv, levelIcons[item.stype])
                .setText(R.id.tv_price, item.taskPrice + "金积分")
                .addOnClickListener(R.id.tv_btn);

        int white = ContextCompat.getColor(mContext, R.color.white);

        // Each setForegroundColor tints only the value appended just before it, so the values turn
        // white while labels keep the view's default color. The last field uses append, so no
        // trailing line break follows it.
        SpanUtils.with(helper.getView(R.id.tv_text))
                .append("编    号：").appendLine(item.taskNo).setForegroundColor(white)
                .append("剩    余：").appendLine(item.remainingQuantity).setForegroundColor(white)
                .append("要    求：").appendLine(item.getShortTaskRequest()).setForegroundColor(white)
                .append("需求方：").append(item.nickName).setForegroundColor(white)
                .create();
    }
}

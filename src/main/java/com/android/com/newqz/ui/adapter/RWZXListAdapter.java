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
     * The caller supplies the layout, so it must contain every view id bound in convert.
     */
    public RWZXListAdapter(int layoutResId) {
        super(layoutResId);
        levelIcons = new int[]{R.mipmap.item_lv_icon_1,
                R.mipmap.item_lv_icon_2,
                R.mipmap.item_lv_icon_3};
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBrief item) {
        ImageLoader.loadImage(mContext, item.taskPic, helper.aG(R.id.iv_portrait));

        // level indexes levelIcons directly, so it must be 0, 1 or 2. Any other value throws
        // ArrayIndexOutOfBoundsException.
        helper.q(R.id.iv_lv, levelIcons[item.level])
                .a(R.id.tv_price, item.taskPrice + "金积分")
                .d(R.id.tv_btn);

        // White is taken from the AgentWeb library's resources, not this app's R.
        int white = ContextCompat.getColor(mContext, com.just.agentweb.R.color.white);

        SpanUtils.with(helper.aG(R.id.tv_text))
                .c("编    号：").d(item.taskNo).T(white)
                .c("剩    余：").d(item.remainingQuantity).T(white)
                .c("要    求：").d(item.getShortTaskRequest()).T(white)
                .c("需求方：").c(item.nickName).T(white)
                .fr();
    }
}

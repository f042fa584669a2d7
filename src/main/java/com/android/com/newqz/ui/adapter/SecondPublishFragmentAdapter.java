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
        ImageLoader.loadImage(mContext, item.taskPic, helper.aG(R.id.iv_img));
        // One color value serves all four label spans. parseColor throws on a malformed string, so
        // the literal must stay valid hex.
        int title = Color.parseColor("#033333");
        SpanUtils.with(helper.aG(R.id.tv_text_1))
                .c("任务价格：").d(item.taskPrice + "金积分").T(title)
                .c("任务数量：").d(item.taskNum).T(title)
                .c("剩余任务：").d(item.remainingQuantity).T(title)
                .c("任务内容：").d(item.taskRequest).T(title)
                .fr();

        helper.q(R.id.iv_type, getStatusIcon(item.status))
                .d(R.id.stv_btn_1)
                .d(R.id.stv_btn_2);
    }

    /**
     * Statuses 0–2 pick the three state icons. Any other value yields resource id 0.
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

/*
 * Binds bulletins with title, body and creation time, plus a read-state tag. An isRead of 0 marks
 * the tag unread in pink; any other value marks it read in gray. Fill and border are always set to
 * the same color, so the tag is one solid shape.
 */
package com.android.com.newqz.ui.adapter;

import android.graphics.Color;

import com.allen.library.SuperTextView;
import com.android.com.trade.model.Bulletin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class MsgListAdapter extends BaseQuickAdapter<Bulletin, BaseViewHolder> {

    public MsgListAdapter() {
        super(R.layout.item_msg_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bulletin item) {
        holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_text, item.bodyContent);

        ((SuperTextView) holder.getView(R.id.stv_date))
                .setCenterString(item.createTime);

        SuperTextView tagView = (SuperTextView) holder.getView(R.id.stv_tag);
        // Both branches set every tag property, so a recycled row never keeps the previous
        // bulletin's label or color.
        if (item.isRead == 0) {
            tagView.setCenterString("未读")
                    .setShapeSolidColor(Color.parseColor("#F14E93"))
                    .setShapeStrokeColor(Color.parseColor("#F14E93"))
                    .useShape();
        } else {
            tagView.setCenterString("已读")
                    .setShapeSolidColor(Color.parseColor("#8D8D96"))
                    .setShapeStrokeColor(Color.parseColor("#8D8D96"))
                    .useShape();
        }
    }

}

package com.android.com.newqz.ui.adapter;

import android.graphics.Color;

import com.allen.library.SuperTextView;
import com.android.com.trade.model.Message2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

/**
 * Message rows with a read-state tag.
 */
public class MsgListAdapter extends BaseQuickAdapter<Message2, BaseViewHolder> {

    public MsgListAdapter() {
        super(R.layout.item_msg_list);
    }

    @Override
    protected void a(BaseViewHolder holder, Message2 item) {
        holder.a(R.id.tv_title, item.title)
                .a(R.id.tv_text, item.bodyContent);

        ((SuperTextView) holder.aG(R.id.stv_date))
                .a(item.createTime);

        SuperTextView t = (SuperTextView) holder.aG(R.id.stv_tag);
        // Only isRead == 0 counts as unread (pink); every other value is shown as read (grey).
        // Both colour calls get the same value.
        if (item.isRead == 0) {
            t.a("未读")
                    .n(Color.parseColor("#F14E93"))
                    .o(Color.parseColor("#F14E93"))
                    .bz();
        } else {
            t.a("已读")
                    .n(Color.parseColor("#8D8D96"))
                    .o(Color.parseColor("#8D8D96"))
                    .bz();
        }
    }

}

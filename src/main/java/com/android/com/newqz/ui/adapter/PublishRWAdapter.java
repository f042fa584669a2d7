/*
 * Binds a list of task types, putting only taskTypeName into tv_text for each row; no click
 * listeners are registered here.
 */
package com.android.com.newqz.ui.adapter;

import com.android.com.trade.model.TaskType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class PublishRWAdapter extends BaseQuickAdapter<TaskType, BaseViewHolder> {

    public PublishRWAdapter() {
        super(R.layout.item_publish_rw);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskType item) {
        holder.setText(R.id.tv_text, item.taskTypeName);
    }

}

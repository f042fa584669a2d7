/*
 * Binds support questions. A tag shows the unreplied label in orange when status is 0 and the
 * replied label in pink for any other value, with fill and border set to the same color. The tag
 * is followed by the question type, detail text and date. The caller chooses the row layout
 * through the constructor.
 */
package com.android.com.newqz.ui.adapter;

import android.graphics.Color;

import com.allen.library.SuperTextView;
import com.android.com.trade.model.SupportQuestion;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class FeedbackListAdapter extends BaseQuickAdapter<SupportQuestion, BaseViewHolder> {

    public FeedbackListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupportQuestion item) {
        ((SuperTextView) holder.getView(R.id.stv_tag))
                .setCenterString(item.status == 0 ? "未回复" : "已回复")
                .setShapeStrokeColor(Color.parseColor(item.status == 0 ? "#F87F52" : "#F14E93"))
                .setShapeSolidColor(Color.parseColor(item.status == 0 ? "#F87F52" : "#F14E93"))
                .useShape();
        holder.setText(R.id.tv_title, item.questionTypeName)
                .setText(R.id.tv_text, item.questionDetial)
                .setText(R.id.tv_date, item.createDate);
    }

}

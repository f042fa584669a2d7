/*
 * Lists feedback question types by name and shows the check mark only on items whose selected flag
 * is true, setting it on every bind so recycled rows are correct.
 */
package com.android.com.newqz.ui.adapter;

import com.android.com.trade.model.QuestionType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class AddFeedbackItemAdapter extends BaseQuickAdapter<QuestionType, BaseViewHolder> {

    public AddFeedbackItemAdapter() {
        super(R.layout.item_add_feedback_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionType item) {
        helper.setText(R.id.tv_text, item.questionTypeName);
        helper.setGone(R.id.iv_select, item.selected);
    }
}

/*
 * Shows a list of picture path strings, one per row, loading each into the row's iv_img through
 * ImageLoader's no-animation call.
 */
package com.android.com.newqz.ui.adapter;

import android.widget.ImageView;

import com.android.com.newqz.utils.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class FeedbackDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FeedbackDetailsAdapter() {
        super(R.layout.item_feedback_details);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageLoader.loadImageNoAnimation(mContext, item, (ImageView) holder.getView(R.id.iv_img));
    }

}

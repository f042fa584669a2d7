/*
 * Fills an image list where each data item is a string handed straight to the no-animation image
 * loader, one image per row of item_rw_details.
 */
package com.android.com.newqz.ui.adapter;

import com.android.com.newqz.utils.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

/**
 * 任务详情页面的内容图片适配器
 */
public class RWDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RWDetailsAdapter() {
        super(R.layout.item_rw_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.loadImageNoAnimation(mContext, item, helper.getView(R.id.iv_img));
    }
}

/*
 * Binds each image slot of a publish grid. A type 1 item shows a fixed add icon. Every other item
 * loads its imgUrl and shows its delete control.
 */
package com.android.com.newqz.ui.adapter;

import com.android.com.trade.model.ImageItem2;
import com.android.com.newqz.utils.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class PublishRWImgAdapter extends BaseQuickAdapter<ImageItem2, BaseViewHolder> {
    public PublishRWImgAdapter() {
        super(R.layout.item_add_share_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem2 item) {
        // type 1 is the "add image" placeholder
        if (item.type == 1) {
            // setGone with false removes the delete control, so the placeholder slot cannot be
            // deleted.
            helper.setImageResource(R.id.iv_img, R.mipmap.publish_add_share_icon).setGone(R.id.iv_del, false);
        } else {
            ImageLoader.loadImageFromObject(mContext, item.imgUrl, helper.getView(R.id.iv_img));
            // setGone with true makes the view visible, so every real image offers delete.
            helper.setGone(R.id.iv_del, true);
        }
    }
}

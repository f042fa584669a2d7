/*
 * Fills the image grid of a feedback form. An item of type 1 is the add tile, showing the plus
 * icon with the delete button hidden. Any other item loads its imgUrl and shows the delete button,
 * whose visibility is set on both paths so recycled holders stay correct.
 */
package com.android.com.newqz.ui.adapter;

import android.widget.ImageView;

import com.android.com.newqz.utils.ImageLoader;
import com.android.com.trade.model.ImageItem2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class AddFeedbackImgAdapter extends BaseQuickAdapter<ImageItem2, BaseViewHolder> {

    public AddFeedbackImgAdapter() {
        super(R.layout.item_add_feedback_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem2 item) {
        if (item.type == 1) {
            helper.setImageResource(R.id.iv_img, R.mipmap.img_add_icon)
                    .setGone(R.id.iv_del, false);
        } else {
            ImageLoader.loadImageFromObject(mContext, item.imgUrl, (ImageView) helper.getView(R.id.iv_img));
            helper.setGone(R.id.iv_del, true);
        }
    }
}

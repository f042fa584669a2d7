/*
 * Fills a task image grid. An item of type 1 shows the add icon, and any other item loads its
 * imgUrl into the same ImageView. No other view in the row is changed.
 */
package com.android.com.newqz.ui.adapter;

import android.widget.ImageView;

import com.android.com.newqz.utils.ImageLoader;
import com.android.com.trade.model.ImageItem2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class AddRWImgAdapter extends BaseQuickAdapter<ImageItem2, BaseViewHolder> {

    public AddRWImgAdapter() {
        super(R.layout.item_add_rw_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem2 item) {
        if (item.type == 1) {
            helper.setImageResource(R.id.iv_img, R.mipmap.add_rw_icon);
        } else {
            ImageLoader.loadImageFromObject(mContext, item.imgUrl, (ImageView) helper.getView(R.id.iv_img));
        }
    }
}

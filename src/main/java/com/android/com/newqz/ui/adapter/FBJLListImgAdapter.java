/*
 * Binds each picture path string to the row's iv_img through ImageLoader with no load animation.
 * FBJLListAdapter uses it for the horizontal picture strip inside each task row.
 */
package com.android.com.newqz.ui.adapter;

import android.widget.ImageView;

import com.android.com.newqz.utils.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class FBJLListImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FBJLListImgAdapter() {
        super(R.layout.item_fbjl_list_img);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageLoader.loadImageNoAnimation(mContext, item, (ImageView) holder.getView(R.id.iv_img));
    }

}

package com.android.com.newqz.ui.adapter;

import android.widget.ImageView;

import com.android.com.newqz.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

/**
 * Each item is one image path, shown in the horizontal strip of a FBJLListAdapter row.
 */
public class FBJLListImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FBJLListImgAdapter() {
        super(R.layout.item_fbjl_list_img);
    }

    @Override
    protected void a(BaseViewHolder holder, String item) {
        // Loaded without animation on every bind.
        ImageLoader.loadImageNoAnimation(mContext, item, (ImageView) holder.aG(R.id.iv_img));
    }

}

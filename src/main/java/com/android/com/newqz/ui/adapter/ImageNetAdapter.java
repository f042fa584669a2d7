/*
 * Banner adapter for remote images. Each data item is a URL string that Glide loads into an
 * ImageView inflated from banner_image. The constructor is protected and starts with null data, so
 * instances come from subclasses or from this package. Page corners are rounded with radius 20
 * only on Lollipop and later; older versions show square pages.
 */
package com.android.com.newqz.ui.adapter;

import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xsl.cloud.pay.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

public class ImageNetAdapter extends BannerAdapter {

    protected ImageNetAdapter() {
        super(null);
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        bindImage((ImageHolder) holder, (String) data, position, size);
    }

    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ImageHolder createHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        //通过裁剪实现圆角
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(imageView, 20);
        }
        return new ImageHolder(imageView);
    }

    public void bindImage(ImageHolder holder, String data, int position, int size) {
        // Glide.with on the item view ties the request to that view's lifecycle.
        Glide.with(holder.itemView)
                .load(data)
                .into(holder.imageView);
    }

}

/*
 * Banner adapter for local images. Each data item is an Integer drawable resource id, set on a
 * full-size, center-cropped ImageView that is built in code rather than inflated. The raw
 * callbacks onCreateHolder and onBindView forward to the typed createHolder and bindImage. They
 * cast the holder to ImageHolder and the data to Integer, so any other data type fails with a
 * ClassCastException.
 */
package com.android.com.newqz.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter {

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        bindImage((ImageHolder) holder, (Integer) data, position, size);
    }

    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ImageAdapter(List datas) {
        super(datas);
    }

    public ImageHolder createHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    public void bindImage(ImageHolder holder, Integer data, int position, int size) {
        holder.imageView.setImageResource(data);
    }

}

/*
 * Loads PictureSelector's images with Glide through a single, lazily created instance from
 * getInstance. Plain loads go straight into the ImageView. The preview load also reports start and
 * end to an optional callback. Folder covers and grid cells are centre-cropped and show the
 * placeholder drawable until loaded.
 */
package com.android.com.newqz.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.xsl.cloud.pay.R;

/**
 * Loads PictureSelector's pictures (gallery grid, folder covers, previews) with Glide.
 */
public class PictureEngine implements ImageEngine {

    private static PictureEngine instance;

    /**
     * synchronized, so two threads calling at the same time cannot each create an instance; the
     * private constructor makes this the only way to get one.
     */
    public static synchronized PictureEngine getInstance() {
        if (instance == null) {
            instance = new PictureEngine();
        }
        return instance;
    }

    private PictureEngine() {
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** The preview: the callback hears when loading ends; the long-picture view is not used. */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // The callback may be null, so every use of it is guarded.
        if (callback != null) {
            callback.onShowLoading();
        }
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Failure also hides the loading indicator, so it ends on both outcomes.
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Returning false lets Glide go on with its normal handling of the failure; true
                // would tell Glide this listener had handled it.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // false again, so Glide still puts the drawable into imageView; the listener only
                // watches.
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers and grid cells use the same options: centre crop, with the placeholder
        // shown while loading.
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop().placeholder(R.drawable.picture_image_placeholder)).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop().placeholder(R.drawable.picture_image_placeholder)).into(imageView);
    }
}

/*
 * Adapts the image picker's loader interface to the app's ImageLoader. Thumbnail and preview both
 * wrap the path in a File and pass it on, without using the requested width and height.
 */
package com.android.com.newqz.widget;

import android.app.Activity;
import android.widget.ImageView;

import com.android.com.newqz.utils.ImageLoader;

/**
 * Loads the image picker's thumbnails and previews through the app's ImageLoader.
 */
public class PickerImageLoader implements com.lzy.imagepicker.loader.ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageLoader.loadImageFromObject(activity, new java.io.File(path), imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageLoader.loadImageFromObject(activity, new java.io.File(path), imageView);
    }

    /**
     * Left empty: this class keeps no cache of its own.
     */
    @Override
    public void clearMemoryCache() {
    }
}

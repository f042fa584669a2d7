/*
 * Glide helpers that load a url, a resource id or any model into an ImageView. All but
 * loadImageWithPlaceholder run only on the main thread, so calls from other threads do nothing;
 * they also catch and print any exception, center-crop, show white while loading and on error, and
 * cache both original and transformed images on disk. loadImageWithPlaceholder skips the thread
 * check and the crop, and uses a placeholder drawable with Glide's automatic cache choice.
 */
package com.android.com.newqz.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.xsl.cloud.pay.R;

public class ImageLoader {


  public static void loadImage(final Context context, final String url, final ImageView imageView) {

    try {
      if (Util.isOnMainThread()) {
        RequestOptions options = new RequestOptions()
            .centerCrop()
                .placeholder(R.color.white)
                .error(R.color.white)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.
            with(context)
            .load(url)
            .apply(options)

            .into(imageView);
      }
    } catch (Exception e) {

      e.printStackTrace();
    }
  }


  public static void loadImageNoAnimation(final Context context, final String url, final ImageView imageView) {

    try {
      if (Util.isOnMainThread()) {
        RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.color.white)
            .error(R.color.white)
            .override(Target.SIZE_ORIGINAL)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.
                with(context)
                .load(url)
                .apply(options)

                .into(imageView);
      }
    } catch (Exception e) {

      e.printStackTrace();
    }
  }

  /**
   * Accepts any model Glide can load, such as a File, a Uri or a byte array.
   */
  public static void loadImageFromObject(final Context context, final Object object, final ImageView imageView) {

    try {
      if (Util.isOnMainThread()) {
        RequestOptions options = new RequestOptions()
            .centerCrop()

            .placeholder(R.color.white)

            .error(R.color.white)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.
            with(context)
            .load(object)
            .apply(options)

            .into(imageView);
      }
    } catch (Exception e) {

      e.printStackTrace();
    }
  }

  public static void loadImageFromResId(final Context context, final int resId, final ImageView imageView) {

    try {
      if (Util.isOnMainThread()) {
        RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.color.white)
            .error(R.color.white)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.
            with(context)
            .load(resId)
            .apply(options)
            .into(imageView);
      }
    } catch (Exception e) {

      e.printStackTrace();
    }
  }

  public static void loadImageResized(final Context context, final String url, final ImageView imageView, int width, int height) {

    try {
      if (Util.isOnMainThread()) {
        RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.color.white)
            .error(R.color.white)
            .override(width, height)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.
            with(context)
            .load(url)
            .apply(options)

            .into(imageView);
      }
    } catch (Exception e) {

      e.printStackTrace();
    }
  }

  public static void loadImageWithPlaceholder(Context context, String url, ImageView
      image) {
    RequestOptions requestOptions = new RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .placeholder(com.xsl.cloud.pay.R.drawable.picture_image_placeholder)
        .error(com.xsl.cloud.pay.R.drawable.picture_image_placeholder);
        // Not inside a try block, so exceptions from Glide reach the caller;
        // DrawableImageViewTarget sets the loaded drawable on the view.
        Glide.with(context)
            .load(url)
            .apply(requestOptions)
            .into(new DrawableImageViewTarget(image));
  }
}

package com.android.com.newqz.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f.g;
import com.bumptech.glide.util.i;
import com.just.agentweb.R;

/**
 * Every loader except loadImageWithPlaceholder prints and drops any exception. Nothing is loaded,
 * and nothing is reported, when the opening check fails.
 */
public class ImageLoader {


  public static void loadImage(final Context context, final String url, final ImageView imageView) {

    try {
      if (i.kK()) {
        g options = new g()
            .jR()
                .aq(R.color.white)
                .ar(R.color.white)
                        .b(com.bumptech.glide.c.b.i.IF);
        c_2.
            S(context)
            .T(url)
            .a(options)

            .a(imageView);
      }
    } catch (Exception e) {

      e.printStackTrace();
    }
  }


  public static void loadImageNoAnimation(final Context context, final String url, final ImageView imageView) {

    try {
      if (i.kK()) {
        g options = new g()
            .jR()
            .aq(R.color.white)
            .ar(R.color.white)
            .as(Integer.MIN_VALUE)
            .b(com.bumptech.glide.c.b.i.IF);
        c_2.
                S(context)
                .T(url)
                .a(options)

                .a(imageView);
      }
    } catch (Exception e) {

      e.printStackTrace();
    }
  }

  /**
   * Takes any model object, for sources that are neither URL strings nor resource ids.
   */
  public static void loadImageFromObject(final Context context, final Object object, final ImageView imageView) {

    try {
      if (i.kK()) {
        g options = new g()
            .jR()

            .aq(R.color.white)

            .ar(R.color.white)
            .b(com.bumptech.glide.c.b.i.IF);
        c_2.
            S(context)
            .t(object)
            .a(options)

            .a(imageView);
      }
    } catch (Exception e) {

      e.printStackTrace();
    }
  }

  public static void loadImageFromResId(final Context context, final int resId, final ImageView imageView) {

    try {
      if (i.kK()) {
        g options = new g()
            .jR()
            .aq(R.color.white)
            .ar(R.color.white)
            .b(com.bumptech.glide.c.b.i.IF);
        c_2.
            S(context)
            .b(resId)
            .a(options)
            .a(imageView);
      }
    } catch (Exception e) {

      e.printStackTrace();
    }
  }

  public static void loadImageResized(final Context context, final String url, final ImageView imageView, int width, int height) {

    try {
      if (i.kK()) {
        g options = new g()
            .jR()
            .aq(R.color.white)
            .ar(R.color.white)
            .k(width, height)
            .b(com.bumptech.glide.c.b.i.IF);
        c_2.
            S(context)
            .T(url)
            .a(options)

            .a(imageView);
      }
    } catch (Exception e) {

      e.printStackTrace();
    }
  }

  /**
   * Unlike the others, this one has no try/catch and no opening check, so exceptions reach the
   * caller. It uses the app's placeholder drawable instead of the white colour.
   */
  public static void loadImageWithPlaceholder(Context context, String url, ImageView
      image) {
    g requestOptions = new g()
        .b(com.bumptech.glide.c.b.i.IJ)
        .aq(com.xsl.cloud.pay.R.drawable.picture_image_placeholder)
        .ar(com.xsl.cloud.pay.R.drawable.picture_image_placeholder);
        c_2.S(context)
            .T(url)
            .a(requestOptions)
            .b(new com.bumptech.glide.f.a.c_2(image));
  }
}

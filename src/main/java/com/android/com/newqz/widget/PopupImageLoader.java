package com.android.com.newqz.widget;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.android.com.newqz.utils.ImageLoader;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * Loads the pictures of XPopup's image viewer through the app's ImageLoader.
 */
public class PopupImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        ImageLoader.loadImageFromObject(imageView.getContext(), uri, imageView);
    }
}

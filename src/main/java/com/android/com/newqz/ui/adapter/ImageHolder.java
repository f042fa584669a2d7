/*
 * Holds a banner page whose root view must itself be an ImageView; the constructor casts the view
 * and keeps it in imageView.
 */
package com.android.com.newqz.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(@NonNull View view) {
        super(view);
        this.imageView = (ImageView) view;
    }

}

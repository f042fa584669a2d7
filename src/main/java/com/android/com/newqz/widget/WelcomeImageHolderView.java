package com.android.com.newqz.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.xsl.cloud.pay.R;

/**
 * One welcome page: shows the Integer drawable resource in iv_img of item_localimage.
 */
public class WelcomeImageHolderView extends Holder<Integer> {
    // No initializer: initView assigns it from inside super(), before field initializers would run.
    private ImageView imageView;

    public WelcomeImageHolderView(View itemView, Context context) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv_img);
    }

    @Override
    public void updateUI(Integer data) {
        imageView.setImageResource(data);
    }
}

/*
 * Binds the user's own video posts in two columns: a picture loaded from the video URL, the video
 * name and a review badge. Taps on iv_dz go to the child-click listener.
 */
package com.android.com.newqz.ui.adapter;

import com.android.com.trade.model.VideoInfo2;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

/**
 * 我的发布 视频item
 */

public class ThirdPublishFragmentAdapter extends BaseQuickAdapter<VideoInfo2, BaseViewHolder> {

    private int largeMargin, mediumMargin, smallMargin;

    public ThirdPublishFragmentAdapter() {
        super(R.layout.item_third_publish);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo2 item) {
        // Margins are converted to pixels once, on the first bind, and zero stands for not yet
        // computed.
        if (largeMargin == 0) {
            largeMargin = AppUtils.dip2px(mContext, 15);
            mediumMargin = AppUtils.dip2px(mContext, 10);
            smallMargin = AppUtils.dip2px(mContext, 5);
        }

        // Even positions pass the large margin first, the opposite parity of
        // SecondFragmentAdapter.
        if (helper.getAdapterPosition() % 2 == 0) {
            AppUtils.setViewMargins(helper.getView(R.id.rl_root), largeMargin, mediumMargin, smallMargin, 0);
        } else {
            AppUtils.setViewMargins(helper.getView(R.id.rl_root), smallMargin, mediumMargin, largeMargin, 0);
        }

        ImageLoader.loadImage(mContext, item.getVideoUrl(), helper.getView(R.id.iv_item_bg));
        helper.setText(R.id.tv_text, item.getVideoName())
                .setImageResource(R.id.iv_type, item.status == 0 ? R.mipmap.wsh_icon : R.mipmap.ysh_icon)
                .addOnClickListener(R.id.iv_dz);
    }

}

/*
 * Binds video cards in a two-column list: cover and uploader pictures, nickname, title and like
 * count. Margins alternate by position parity, so each column gets its own outer spacing.
 */
package com.android.com.newqz.ui.adapter;

import com.android.com.trade.model.VideoInfo2;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class SecondFragmentAdapter extends BaseQuickAdapter<VideoInfo2, BaseViewHolder> {

    private int largeMargin, mediumMargin, smallMargin;

    public SecondFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo2 item) {

        // Pixel margins are computed once, on the first bind when mContext is set, and a zero
        // largeMargin marks them as not yet computed.
        if(largeMargin==0){
            largeMargin = AppUtils.dip2px(mContext,15);
            mediumMargin = AppUtils.dip2px(mContext,10);
            smallMargin = AppUtils.dip2px(mContext,5);
        }

        // Odd positions pass the large margin first, and even positions pass it third.
        if(helper.getAdapterPosition()%2==1){
            AppUtils.setViewMargins(helper.getView(R.id.rl_root),largeMargin,mediumMargin,smallMargin,0);
        }else{
            AppUtils.setViewMargins(helper.getView(R.id.rl_root),smallMargin,mediumMargin,largeMargin,0);
        }

        ImageLoader.loadImage(mContext, item.getVideoPic(), helper.getView(R.id.iv_item_bg));
        ImageLoader.loadImage(mContext, item.getUserPic(), helper.getView(R.id.iv_portrait));
        helper.setText(R.id.tv_uname, item.getNickName())
                .setText(R.id.tv_text, item.getVideoName())
                .setText(R.id.tv_count, ""+item.getDzCount());
    }

}

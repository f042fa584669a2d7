/*
 * Builds the pages of a vertically swiped video feed from a list of VideoInfo2 items.
 * instantiateItem takes a page view from recycledViews when one is pooled, binds text, images and
 * like state through the ViewHolder kept as the view's tag, and registers the video URL with the
 * shared PlayerManager; destroyItem undoes that registration and returns the view to the pool. The
 * holder's mPosition and mUrl let the hosting screen find the page to play and let destroyItem
 * clean up. Likes are toggled on the server, then mirrored locally and posted on the event bus.
 */
package com.android.com.newqz.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.trade.model.VideoInfo2;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.tk.TikTokView;
import com.android.com.newqz.ui.tk.cache.PlayerManager;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.ImageLoader;
import com.android.com.newqz.utils.MessageEvent;
import com.android.com.newqz.widget.dialog.ClickHintDialog;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.xsl.cloud.pay.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tiktok2Adapter extends PagerAdapter implements View.OnClickListener {
    private List<VideoInfo2> items;
    /**
     * Pool of page views removed by destroyItem; instantiateItem takes from the front before
     * inflating a new one.
     */
    private List<View> recycledViews = new ArrayList<>();
    /**
     * Taken from the container on every instantiateItem call and used later by the click handlers
     * to build dialogs.
     */
    private Context mContext;

    public Tiktok2Adapter(List<VideoInfo2> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty feed.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {
        mContext = container.getContext();

        View view = null;
        // A pooled view already carries its ViewHolder as tag, set in the ViewHolder constructor,
        // so only a fresh inflation needs a new holder.
        if (recycledViews.size() > 0) {
            view = recycledViews.get(0);
            recycledViews.remove(0);
        }
        final ViewHolder mViewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_tik_tok, container, false);
            mViewHolder = new ViewHolder(view);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        final VideoInfo2 video = items.get(position);
        // Registers this page's URL and position with the shared PlayerManager; destroyItem
        // removes it again by URL.
        PlayerManager.getInstance(container.getContext()).prepare(video.getVideoUrl(), position);
        if (!TextUtils.isEmpty(video.getVideoPic()))
            Glide.with(mContext).load(video.getVideoPic()).into(mViewHolder.ivThumb);
        mViewHolder.tvTitle.setText(video.getVideoName());
        mViewHolder.tvName.setText("@" + video.getNickName());
        ImageLoader.loadImage(mContext, video.getUserPic(), mViewHolder.mIvPortrait);

        // isSelfDz of 0 shows the white icon, any other value the red one.
        mViewHolder.ivDz.setImageResource(video.getIsSelfDz() == 0 ? R.mipmap.ax_white_icon : R.mipmap.ax_red_icon);
        mViewHolder.tvDzCount.setText(video.getDzCount() + "");
        // A new listener is set on every bind, so a recycled view never acts on the video it
        // showed before.
        mViewHolder.llDz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless AppUtils.checkLogin passes.
                if (AppUtils.checkLogin()) {
                    Map<String, Object> params = AppUtils.createParams();
                    params.put("VideoGUID", video.getVideoGUID());
                    AppApiService.getInstance()
                            .videoDzOrCancel(mContext, params, new ApiCallback() {
                                @Override
                                public Void onSuccess(Object data) {
                                    // The count changes before the flag flips because its
                                    // direction depends on the old flag: isSelfDz 0 with count 5
                                    // becomes count 6 and flag 1, showing the red icon.
                                    video.setDzCount(video.getIsSelfDz() == 0 ? video.getDzCount() + 1 : video.getDzCount() - 1);
                                    video.setIsSelfDz(video.getIsSelfDz() == 0 ? 1 : 0);
                                    mViewHolder.ivDz.setImageResource(video.getIsSelfDz() == 0 ? R.mipmap.ax_white_icon : R.mipmap.ax_red_icon);
                                    mViewHolder.tvDzCount.setText(video.getDzCount() + "");
                                    // Posts the updated video with code 11112 on the event bus so
                                    // subscribers can see the new like state.
                                    EventBusUtils.post(new MessageEvent(11112, video));
                                    return null;
                                }
                            });
                }
            }
        });
        // These three views share the adapter's own onClick.
        mViewHolder.llLy.setOnClickListener(this);
        mViewHolder.llShare.setOnClickListener(this);
        mViewHolder.ivFollow.setOnClickListener(this);
        // mPosition is what FirstFragment.playVideo matches against the pager's children; mUrl is
        // read back in destroyItem.
        mViewHolder.mPosition = position;
        mViewHolder.mUrl = video.getVideoUrl();
        // The view is added to the container here, as PagerAdapter requires, and the view itself
        // is returned as the page key that isViewFromObject compares.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // The page's own address: the item list may have been replaced since the page was built.
        PlayerManager.getInstance(container.getContext()).remove(((ViewHolder) view.getTag()).mUrl);
        // Kept for reuse by the next instantiateItem.
        recycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all live
        // pages, so a replaced or extended list is rebound from scratch.
        return POSITION_NONE;
    }

    @Override
    public void onClick(View v) {
        // All three ids open the same hint dialog, whose confirm callback does nothing.
        switch (v.getId()) {
            case R.id.iv_follow:
            case R.id.ll_ly:
            case R.id.ll_share: {
                new XPopup.Builder(mContext)
                        .asCustom(new ClickHintDialog(mContext, "区块开发中", "", "确定", false, new ClickHintDialog.OnHintClickListener() {
                            @Override
                            public void onClick() {

                            }
                        }))
                        .show();
            }
            break;
        }
    }

    /**
     * Holds the views of one page; the constructor stores it as the root view's tag, which
     * instantiateItem, destroyItem and FirstFragment.playVideo read back.
     */
    public static class ViewHolder {

        public TikTokView tikTokView;
        public TextView tvTitle;
        public ImageView ivThumb;
        public TextView tvName;
        public CircleImageView mIvPortrait;


        public ImageView ivDz;
        public TextView tvDzCount;

        public FrameLayout mPlayerContainer;
        public int mPosition;
        public String mUrl;

        public LinearLayout llDz, llLy, llShare;
        public ImageView ivFollow;

        ViewHolder(View rootView) {
            this.tikTokView = rootView.findViewById(R.id.tiktok_View);
            // Title, thumbnail, name, portrait and like views are looked up inside tikTokView, the
            // rest inside the whole page.
            this.tvTitle = tikTokView.findViewById(R.id.tv_title);
            this.ivThumb = tikTokView.findViewById(R.id.iv_thumb);
            this.tvName = tikTokView.findViewById(R.id.tv_name);
            this.mIvPortrait = tikTokView.findViewById(R.id.iv_portrait);
            this.ivDz = tikTokView.findViewById(R.id.iv_dz);
            this.tvDzCount = tikTokView.findViewById(R.id.tv_dz_count);
            this.mPlayerContainer = rootView.findViewById(R.id.container);
            this.llDz = rootView.findViewById(R.id.ll_dz);
            this.llLy = rootView.findViewById(R.id.ll_ly);
            this.llShare = rootView.findViewById(R.id.ll_share);
            this.ivFollow = rootView.findViewById(R.id.iv_follow);
            rootView.setTag(this);
        }
    }


}

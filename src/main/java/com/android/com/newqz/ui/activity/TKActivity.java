/*
 * Puts one video in a single-item list so the feed's pager adapter can show it. initData builds a
 * looping VideoView with its controller and components, sets the adapter, then posts playVideo.
 * playVideo waits for the page view to exist, then moves the player into it. The lifecycle methods
 * pause, resume and release that one player.
 */
package com.android.com.newqz.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.ui.adapter.Tiktok2Adapter;
import com.android.com.newqz.ui.tk.CompleteView;
import com.android.com.newqz.ui.tk.ProgressBarControlView;
import com.android.com.newqz.ui.tk.TikTokController;
import com.android.com.newqz.ui.tk.TikTokRenderViewFactory;
import com.android.com.newqz.ui.tk.TikTokUtils;
import com.android.com.newqz.ui.tk.VerticalViewPager;
import com.android.com.newqz.ui.tk.cache.PlayerManager;
import com.android.com.trade.model.VideoInfo2;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Plays the one video of the "data" extra (a VideoInfo2) full screen, on a page like the feed's
 * (title, author, like); rl_close closes the screen.
 */
public class TKActivity extends BaseActivity {

    VerticalViewPager mViewPager;
    RelativeLayout mRlClose;

    private VideoView mVideoView;
    private TikTokController videoController;
    private final List<VideoInfo2> videoList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_tk;
    }

    @Override
    public void initData(Bundle arguments) {
        VideoInfo2 video = (VideoInfo2) getIntent().getSerializableExtra("data");
        // With no video there is nothing to play: the screen closes and mVideoView stays null,
        // which the lifecycle methods check for.
        if (video == null) {
            finish();
            return;
        }
        videoList.add(video);

        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.createDefault());
        videoController = new TikTokController(this);
        mVideoView.setVideoController(videoController);
        videoController.addControlComponent(new CompleteView(this));
        videoController.addControlComponent(new ProgressBarControlView(this));

        mViewPager.setAdapter(new Tiktok2Adapter(videoList));
        // After the pager has built its page, the player moves into it.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                playVideo();
            }
        });
    }

    private void playVideo() {
        // Returns quietly if the page has not been built yet.
        if (mViewPager == null || mViewPager.getChildCount() == 0) return;
        // The single page is child 0, and its tag holds the adapter's ViewHolder.
        Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) mViewPager.getChildAt(0).getTag();
        // The player is released and taken off any old parent before it gets its URL and new
        // container, since a view can have only one parent.
        mVideoView.release();
        TikTokUtils.detachFromParent(mVideoView);
        mVideoView.setUrl(PlayerManager.getInstance(this).getPlayUrl(videoList.get(0).getVideoUrl()));
        videoController.addControlComponent(viewHolder.tikTokView, true);
        // Index 0 puts the video beneath the page's other children, so they draw over it.
        viewHolder.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
    }

    /**
     * A public no-argument handler that closes the screen.
     */
    public void onClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) mVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) mVideoView.release();
    }
}

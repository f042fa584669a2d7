/*
 * Hosts a vertical, swipe-paged video feed: a VerticalViewPager of Tiktok2Adapter pages over
 * videoList, plus one VideoView that is moved into whichever page is selected. Pages of mSize
 * videos come from getIndexVideo; a pull-down refresh, possible only at the first page, or event
 * 11103 reloads from page 1, and reaching the third-last page appends the next one. Scroll states
 * go to PlayerManager with the scroll direction, and playback pauses and resumes with the
 * fragment's visibility. The load callback relies on the adapter, pager and VideoView built in
 * initView.
 */
package com.android.com.newqz.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.base.BaseFragment;
import com.android.com.newqz.api.ApiCallback;
import com.android.com.trade.model.UserProfile;
import com.android.com.trade.model.VideoInfo2;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.adapter.Tiktok2Adapter;
import com.android.com.newqz.ui.tk.CompleteView;
import com.android.com.newqz.ui.tk.ProgressBarControlView;
import com.android.com.newqz.ui.tk.TikTokController;
import com.android.com.newqz.ui.tk.TikTokRenderViewFactory;
import com.android.com.newqz.ui.tk.TikTokUtils;
import com.android.com.newqz.ui.tk.VerticalViewPager;
import com.android.com.newqz.ui.tk.cache.PlayerManager;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.MessageEvent;
import com.android.com.newqz.widget.dialog.ClickHintDialog;
import com.blankj.utilcode.util.LogUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lxj.xpopup.XPopup;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

public class FirstFragment extends BaseFragment {

    @BindView(R.id.vvp)
    VerticalViewPager mViewPager;
    /**
     * The single player reused for every page; playVideo detaches it from the old page and inserts
     * it into the new one.
     */
    private VideoView mVideoView;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;
    private Tiktok2Adapter tiktokAdapter;
    private TikTokController videoController;
    private PlayerManager playerManager;
    /**
     * Position of the page now playing, set only by playVideo; onPageSelected skips a page equal
     * to it.
     */
    private int currentPosition;
    /**
     * True when the last drag moved toward an earlier page; passed to PlayerManager along with
     * currentPosition.
     */
    private boolean isScrollUp;
    /**
     * mPage is the next page to request; mSize is both the request size and the threshold for a
     * short, final page.
     */
    private int mSize = 10, mPage = 1;
    private boolean isRefreshing = true, hasMore = true;
    private List<VideoInfo2> videoList = new ArrayList<>();

    @Override
    protected void initData() {
        // User info is fetched only when a token exists and no profile is cached yet.
        if (!TextUtils.isEmpty(AppUtils.createPostRequest().getToken()))
            if (AppUtils.getUserInfo() == null)
                AppApiService.getInstance()
                        .getUserInfo(getActivity(), new ApiCallback<UserProfile>() {
                            @Override
                            public Void onSuccess(UserProfile data) {
                                AppUtils.setUserInfo(data);
                                return null;
                            }
                        });
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onMoonEvent receives events only while
        // the fragment lives.
        EventBusUtils.register(this);
        initRefreshLayout();
        initViewPager();
        initVideoView();
        playerManager = PlayerManager.getInstance(getActivity());
        mViewPager.setCurrentItem(0);
    }

    private void initRefreshLayout() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow_icon);
        headerView.setTextColor(Color.parseColor("#ffffff"));
        mTrlRefresh.setHeaderView(headerView);
        // Load-more stays off because paging is driven from onPageSelected; refresh starts off and
        // is switched on only while the first page is shown.
        mTrlRefresh.setEnableLoadmore(false);
        mTrlRefresh.setEnableRefresh(false);
        mTrlRefresh.setEnableOverScroll(false);
        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadVideos(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
    }

    private void initVideoView() {
        mVideoView = new VideoView(getActivity());
        // Looping makes each video restart at its end instead of stopping.
        mVideoView.setLooping(true);

        //设置渲染视图工厂
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.createDefault());

        videoController = new TikTokController(getActivity());
        mVideoView.setVideoController(videoController);

        // Both components join the controller for every video; playVideo later adds the page's own
        // TikTokView as well.
        videoController.addControlComponent(new CompleteView(getActivity()));
        ProgressBarControlView progressBarControlView = new ProgressBarControlView(getContext());
        videoController.addControlComponent(progressBarControlView);
        mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
                LogUtils.e(playerState);
            }

            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    case VideoView.STATE_PLAYING:
                        // A start that arrives while the fragment is hidden, for example after
                        // onSupportInvisible already paused, is paused again at once.
                        if (!isSupportVisible()) {
                            mVideoView.pause();
                        }
                        break;
                }
            }

        });
    }

    private void initViewPager() {
        // One page on each side is kept alive, so the neighbours of the current page already exist
        // as pager children when playVideo searches them.
        mViewPager.setOffscreenPageLimit(1);
        tiktokAdapter = new Tiktok2Adapter(videoList);
        mViewPager.setAdapter(tiktokAdapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            private int mCurItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Pull-to-refresh is allowed only while the first page is on screen.
                if (position == 0) {
                    mTrlRefresh.setEnableRefresh(true);
                } else {
                    mTrlRefresh.setEnableRefresh(false);
                }
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // mCurItem is the page at drag start; a smaller reported position means the drag
                // goes back, e.g. from page 4 to page 3.
                if (position == mCurItem) return;
                isScrollUp = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the page already playing does not restart it.
                if (position == currentPosition) {
                    return;
                }
                playVideo(position);
                // Prefetch: with 10 videos loaded, selecting position 7 requests the next page;
                // hasMore stops this after a short page.
                if (hasMore && position + 3 == videoList.size()) {//下一次的数据
                    loadVideos(false);//加载数据
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                LogUtils.d("onPageScrollStateChanged" + state);
                // The item at the start of a drag is the reference for the direction computed in
                // onPageScrolled.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                // PlayerManager gets onPageSettled once the pager is idle and onPageScrolling on
                // every other state, both with the playing position.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    playerManager.onPageSettled(currentPosition, isScrollUp);
                } else {
                    playerManager.onPageScrolling(currentPosition, isScrollUp);
                }
            }

        });
    }

    private void loadVideos(Boolean isRefresh) {
        isRefreshing = isRefresh;
        // A refresh restarts paging at page 1 and re-enables further loads.
        if (isRefreshing) {
            mPage = 1;
            hasMore = true;
        }
        // The page this request asks for, so a late reply of another request can't shift it.
        final int page = mPage;
        Map<String, Object> params = AppUtils.createParams();
        params.put("page", mPage);
        params.put("size", mSize);
        params.put("UserGUID", AppUtils.getUserGuid());
        AppApiService.getInstance()
                .getIndexVideo(getActivity(), params, new ApiCallback<List<VideoInfo2>>() {
                    @Override
                    public Void onSuccess(List<VideoInfo2> data) {
                        // A null refresh layout means the view bindings were cleared, so a reply
                        // arriving after that is dropped.
                        if (mTrlRefresh == null)
                            return null;
                        if (data == null)
                            data = new ArrayList<>();
                        // A refresh replaces the list, returns the pager to page 0 and starts it
                        // from a posted runnable, so the rebuilt pages exist as children before
                        // playVideo searches them.
                        if (isRefresh) {
                            videoList.clear();
                            videoList.addAll(data);
                            tiktokAdapter.notifyDataSetChanged();
                            LogUtils.d(videoList.size());
                            mViewPager.setCurrentItem(0);
                            mViewPager.post(new Runnable() {
                                @Override
                                public void run() {
                                    playVideo(0);
                                }
                            });
                        } else {
                            // Appending keeps the list, but POSITION_NONE in the adapter still
                            // makes notifyDataSetChanged rebuild the live pages.
                            videoList.addAll(data);
                            tiktokAdapter.notifyDataSetChanged();
                        }
                        // Fewer than mSize videos, such as 4 of 10, marks the last page.
                        if (data == null || data.size() < mSize)
                            hasMore = false;
                        mTrlRefresh.finishRefreshing();
                        // Built from the captured page: a reply for page 2 always sets the next
                        // request to page 3.
                        mPage = page + 1;
                        return null;
                    }

                    @Override
                    public Void onError(int code, String msg) {
                        // The header stops spinning, so the feed can be pulled again.
                        if (mTrlRefresh != null)
                            mTrlRefresh.finishRefreshing();
                        return super.onError(code, msg);
                    }
                });
    }

    private void playVideo(int position) {
        // Called from posted runnables and callbacks, so the view may already be unbound.
        if (mViewPager == null) return;
        // Finds the page child whose holder has the wanted position; if none is laid out yet,
        // nothing plays and currentPosition is unchanged.
        int childCount = mViewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) mViewPager.getChildAt(i).getTag();
            if (viewHolder.mPosition == position) {
                // The one VideoView is released and detached from its previous page before it gets
                // the new URL and is inserted at index 0 of this page's container.
                mVideoView.release();
                TikTokUtils.detachFromParent(mVideoView);
                VideoInfo2 video = videoList.get(position);
                // The address actually played is asked from PlayerManager for this video's URL.
                String playUrl = playerManager.getPlayUrl(video.getVideoUrl());
                L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
                mVideoView.setUrl(playUrl);
                // Adds the page's TikTokView as a controller component.
                videoController.addControlComponent(viewHolder.tikTokView, true);
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                currentPosition = position;
                break;
            }
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load happens here, as a refresh from page 1.
        loadVideos(true);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Playback follows fragment visibility: it resumes here and pauses in onSupportInvisible.
        if (mVideoView != null) mVideoView.resume();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mVideoView != null) mVideoView.pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // 11103, the feed's own code, forces a full reload.
        switch (event.what) {
            case 11103:
                loadVideos(true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player, the shared PlayerManager and the event bus registration made in
        // initView.
        if (mVideoView != null)
            mVideoView.release();
        if (playerManager != null) {
            playerManager.release();
        }
        EventBusUtils.unregister(this);
    }

    @Override
    protected int getTopViewId() {
        return R.id.top_view;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_fragment_first;
    }

    /**
     * Three toolbar views share one handler that only shows a hint dialog with an empty confirm
     * callback.
     */
    @OnClick({R.id.toobar_left_back, R.id.toolbar_right_button, R.id.tv_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toobar_left_back:
            case R.id.toolbar_right_button:
            case R.id.tv_right_btn:
                new XPopup.Builder(getActivity())
                        .asCustom(new ClickHintDialog(getActivity(), "区块开发中    ", "", "确定", false, new ClickHintDialog.OnHintClickListener() {
                            @Override
                            public void onClick() {

                            }
                        }))
                        .show();
                break;

        }
    }
}

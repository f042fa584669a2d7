/*
 * Plays one video whose address comes in the "url" intent extra, then asks the server for the
 * viewing reward once playback completes. initData builds a TikTokController carrying an
 * AdControlView, points the VideoView at a proxied URL and starts playback, while a state listener
 * waits for completion. The returned RecordInfo decides the ending: either a success dialog that
 * closes the activity when dismissed, or a toast followed by an immediate close. The lifecycle
 * callbacks pause, resume and release the same VideoView.
 */
package com.android.com.newqz.ui.activity.second;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.RecordInfo;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.tk.AdControlView;
import com.android.com.newqz.ui.tk.TikTokController;
import com.android.com.newqz.ui.tk.cache.ProxyCacheHelper;
import com.android.com.newqz.widget.dialog.VideoSuccessDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.xsl.cloud.pay.R;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView mVideoView;
    private TikTokController controller;

    private String mUrl;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing or empty extra closes the activity before any player setup, so the rest of
        // initData only runs with a non-empty URL.
        mUrl = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }

        controller = new TikTokController(this);
        AdControlView adControlView = new AdControlView(this);
        adControlView.setListener(new AdControlView.AdControlListener() {
            @Override
            public void onClose() {
            }
        });
        controller.addControlComponent(adControlView);
        // The player gets the address that ProxyCacheHelper maps mUrl to, not mUrl itself.
        String proxyUrl = ProxyCacheHelper.getInstance(this).getProxyUrl(mUrl);
        mVideoView.setVideoController(controller);
        mVideoView.setUrl(proxyUrl);
        mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Only the completed state reacts; playing, paused and other states pass through.
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    // The player is released first, so nothing plays while the reward request is
                    // pending.
                    mVideoView.release();
                    AppApiService.getInstance().getEveryVideoSy(VideoActivity.this, AppUtils.createPostRequest(), new ApiCallback<RecordInfo>() {
                        @Override
                        public Void onSuccess(RecordInfo recordInfo) {
                            // A recordFlag of 1 opens the success dialog; any other value shows
                            // the "limit reached, no reward" toast and closes at once.
                            if (recordInfo.recordFlag == 1) {
                                new XPopup.Builder(VideoActivity.this).setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onDismiss() {
                                        super.onDismiss();
                                        // The activity closes only when the dialog is dismissed,
                                        // so the reward stays on screen until then.
                                        VideoActivity.this.finish();
                                    }
                                }).asCustom(new VideoSuccessDialog(VideoActivity.this, recordInfo)).show();
                            } else {
                                ToastUtils.showShort("已达到观看上限，无奖励");
                                finish();
                            }
                            return null;
                        }
                    });
                }
            }
        });
        // Releasing before start resets any earlier player state, so playback begins from the
        // newly set URL.
        mVideoView.release();
        mVideoView.start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing here stops playback and frees the player when the activity ends, including
        // after an early finish from initData.
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }
}

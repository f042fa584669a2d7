/*
 * Shows a full-screen popup that plays one video and reports when it ends. onCreate builds a
 * StandardVideoController with an AdControlView component, resolves the url through PlayerManager
 * and starts playback. When the state reaches playback completed, the player is released, the
 * listener is told and the popup dismisses itself. Detaching from the window also releases the
 * player, so an early close frees it too.
 */
package com.android.com.newqz.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.com.newqz.ui.tk.AdControlView;
import com.android.com.newqz.ui.tk.cache.PlayerManager;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.xsl.cloud.pay.R;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoDialog extends FullScreenPopupView {
    private String url;
    private VideoFinishListener listener;

    /**
     * Null until onCreate runs, and onDetachedFromWindow dereferences it.
     */
    public VideoView mVideoView;
    private StandardVideoController controller;


    @Override
    protected void onCreate() {
        super.onCreate();
        mVideoView = findViewById(R.id.video_view);
        //创建控制器
        controller = new StandardVideoController(getContext());
        AdControlView adControlView = new AdControlView(getContext());
        // Ad events are received but ignored.
        adControlView.setListener(new AdControlView.AdControlListener() {
            @Override
            public void onAdEvent() {

            }
        });
        controller.addControlComponent(adControlView);

        // The player gets the address PlayerManager returns for the url, not the url itself. The
        // url must be set by the constructor before onCreate.
        String playUrl= PlayerManager.getInstance(getContext()).getPlayUrl(url);
        mVideoView.setUrl(playUrl);
        mVideoView.setVideoController(controller);
        mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // The listener fires only on natural completion, not when the popup is closed
                // before the video ends.
                if (playState== VideoView.STATE_PLAYBACK_COMPLETED) {
                    mVideoView.release();
                    listener.onClick();
                    dismiss();
                }
            }
        });
        mVideoView.start();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_video;
    }

    public VideoDialog(@NonNull Context context, String url, VideoFinishListener listener) {
        super(context);
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closing before the end releases the player as well.
        mVideoView.release();
    }

    /**
     * 播放完成回调接口
     */
    public interface VideoFinishListener {
        /**
         * Called once playback finishes, after the player is released and before dismiss.
         */
        void onClick();

    }
}

/*
 * Draws a countdown box over a playing video as a controller component of the doikki player. The
 * player passes play-state changes and progress ticks in through IControlComponent, and this view
 * turns them into a seconds-left label. The label shows only while playing, and entering that
 * state also asks the attached ControlWrapper to start progress updates, so attach must run before
 * playback starts.
 */
package com.android.com.newqz.ui.tk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Overlay of a reward (ad) video: the seconds left in the top right corner. A tap on the countdown
 * tells the listener onClose, a tap anywhere else onAdEvent.
 */
public class AdControlView extends FrameLayout implements IControlComponent {

    /** Both methods do nothing unless overridden: each screen listens for the one it needs. */
    public interface AdControlListener {
        default void onClose() {
        }

        default void onAdEvent() {
        }
    }

    private final TextView countdown;
    private ControlWrapper mControlWrapper;
    private AdControlListener listener;

    public AdControlView(@NonNull Context context) {
        super(context);
        countdown = new TextView(context);
        countdown.setTextColor(Color.WHITE);
        countdown.setBackgroundColor(0x80000000);
        // 8dp in pixels for the sides and half of it above and below; at density 3 that is 24 and
        // 12 pixels.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        countdown.setPadding(padding, padding / 2, padding, padding / 2);
        countdown.setVisibility(GONE);
        // Sized to its text and pinned to the top end corner of the full-size overlay.
        addView(countdown, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // A click on the countdown is consumed by it, so it does not also reach the overlay's own
        // listener below.
        countdown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdEvent();
                }
            }
        });
    }

    public void setListener(AdControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_PLAYING:
                countdown.setVisibility(VISIBLE);
                // Progress updates are what call setProgress; mControlWrapper comes from attach,
                // which must already have run.
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_IDLE:
            case VideoView.STATE_ERROR:
                // Completion, idle and error hide the countdown; other states, such as paused,
                // leave it as it is.
                countdown.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    /**
     * duration and position are in milliseconds, and a position past the end is clamped to 0. For
     * 10000 and 9000 the label is (1000 + 999) / 1000 = 1秒; at 10000 and 10000 it is 0秒.
     */
    @Override
    public void setProgress(int duration, int position) {
        // Whole seconds left, rounded up: 4.2 s left shows 5.
        countdown.setText((Math.max(0, duration - position) + 999) / 1000 + "秒");
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}

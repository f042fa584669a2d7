/*
 * Acts as the controller component of one feed page. It is inflated from a layout and looks up its
 * thumbnail child once inflation finishes. After the player attaches its ControlWrapper, the view
 * hides the thumb while the video plays and shows it again on idle or error. Clicks toggle
 * playback only on a page that has been attached.
 */
package com.android.com.newqz.ui.tk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xsl.cloud.pay.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The overlay of one feed page (its children come from item_tik_tok). It shows the page's thumb
 * (iv_thumb) until the video plays, and a tap on the page pauses or resumes the player.
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    private ImageView thumb;
    /**
     * Set by attach; null on every page the player has not been attached to.
     */
    private ControlWrapper mControlWrapper;

    public TikTokView(@NonNull Context context) {
        super(context);
        // All three constructors end in init, so the click handling is set however the view is
        // created.
        init();
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the page the player is attached to has a wrapper.
                if (mControlWrapper != null) {
                    mControlWrapper.togglePlay();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up after inflation, because the child views do not exist yet while the
        // constructors run.
        thumb = findViewById(R.id.iv_thumb);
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
        // thumb is null when the view was made without the layout's children, for example from
        // code; play-state changes are then ignored.
        if (thumb == null) {
            return;
        }
        // Other states, such as paused or buffering, leave the thumb as it is, so once the first
        // frames have played it stays hidden during a pause.
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_ERROR:
                thumb.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}

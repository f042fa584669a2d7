/*
 * Provides a player overlay that stays hidden except while the video is preparing. While
 * preparing, it shows the DYLoadingView from tk_loading and runs its animation. The player reaches
 * it through the IControlComponent callbacks, and only onPlayStateChanged changes anything.
 */
package com.android.com.newqz.ui.tk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.com.newqz.widget.DYLoadingView;
import com.xsl.cloud.pay.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Overlay that is shown with a running loading animation only while the player is preparing.
 */
public class CompleteView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    /**
     * Child of the inflated tk_loading layout; start and stop drive its animation.
     */
    private DYLoadingView loadingView;

    /**
     * All three constructors do the same setup, one for each way the view can be built: from code,
     * or from XML with attributes and a style.
     */
    public CompleteView(@NonNull Context context) {
        super(context);
        // Starts hidden, so nothing shows before the first play state arrives.
        setVisibility(GONE);
        // Inflated straight into this view, so the findViewById on the next line finds the child.
        LayoutInflater.from(getContext()).inflate(R.layout.tk_loading, this, true);
        loadingView = findViewById(R.id.tk_loading);
    }

    public CompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.tk_loading, this, true);
        loadingView = findViewById(R.id.tk_loading);
    }

    public CompleteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.tk_loading, this, true);
        loadingView = findViewById(R.id.tk_loading);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // Kept for the component's lifetime; no method here reads it.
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
        // Every state other than preparing hides the view and stops the animation, so it never keeps
        // running in the background.
        if (playState == VideoView.STATE_PREPARING) {
            setVisibility(VISIBLE);
            // A state change to preparing both reveals the view and starts the animation together.
            loadingView.start();
        } else {
            setVisibility(GONE);
            loadingView.stop();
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

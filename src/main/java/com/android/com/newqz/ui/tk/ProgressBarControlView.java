/*
 * Shows playback progress as a whole-number percentage on the NumberProgressBar from
 * fragment_first_contorller. When playback begins, the component asks the control wrapper to start
 * progress updates. The controller then calls setProgress with a duration and a position, which
 * are turned into a percent. onClick and the remaining callbacks do nothing.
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

import com.android.com.newqz.utils.DecimalUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.xsl.cloud.pay.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class ProgressBarControlView extends FrameLayout implements View.OnClickListener, IControlComponent {

    /**
     * Set in attach; onPlayStateChanged calls through it, so attach must run before any play state
     * arrives.
     */
    private ControlWrapper mControlWrapper;
    private NumberProgressBar progressBar;

    public ProgressBarControlView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_first_contorller, this, true);
        // npb must exist in the layout; if it does not, progressBar is null and the update in
        // setProgress is skipped.
        progressBar = findViewById(R.id.npb);
    }

    public ProgressBarControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_first_contorller, this, true);
        progressBar = findViewById(R.id.npb);
    }

    public ProgressBarControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_first_contorller, this, true);
        progressBar = findViewById(R.id.npb);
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
        // Progress updates are requested only when playing starts. Other states do not
        // stop them here.
        if (playState == VideoView.STATE_PLAYING) {
            mControlWrapper.startProgress();
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setProgress(int duration, int position) {
        try {
            // Position divided by duration through DecimalUtils, with 2 as its last argument; for
            // example, 30000 of 120000 gives 0.25.
            double percent = DecimalUtils.divideDouble(position, duration, 2);
            if (progressBar != null) {
                // Scaled to the 0 to 100 range and rounded, so 0.25 gives 25.
                int curProgress = (int) Math.round(percent * 100);
                progressBar.setProgress(curProgress);
            }
        } catch (Exception e) {
            // On any exception from the division or update, the stack trace is printed and the bar
            // is set back to 0.
            e.printStackTrace();
            progressBar.setProgress(0);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

}

/*
 * Video controller that turns off the mobile-network prompt. Its startProgress and setProgress
 * overrides only call the base class. getLayoutId returns 0 in place of a layout resource id.
 */
package com.android.com.newqz.ui.tk;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.BaseVideoController;

public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean showNetWarning() {
        //移动网络播放不提示
        return false;
    }

    @Override
    public void startProgress() {
        // Public here, so other code can start progress updates on this controller.
        super.startProgress();
    }

    @Override
    protected void setProgress(int duration, int position) {
        super.setProgress(duration, position);
    }

    @Override
    protected int getLayoutId() {
        // 0 in place of a layout resource id.
        return 0;
    }
}

/*
 * Supplies the player with render views that always use centre-crop scaling. createRenderView
 * wraps a new TextureRenderView in a delegate that sets centre crop when it is built and turns any
 * later scale request into centre crop again. Every other call goes straight through to the
 * wrapped view.
 */
package com.android.com.newqz.ui.tk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * Render views for the feed: a TextureView that always fills its page (centre crop), whatever scale
 * the player asks for.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory createDefault() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new CenterCropRenderView(new TextureRenderView(context));
    }

    /** Passes everything to the TextureView except the scale type, which stays centre crop. */
    private static class CenterCropRenderView implements IRenderView {
        private final IRenderView target;

        CenterCropRenderView(IRenderView target) {
            this.target = target;
            // Set here once, so the view is already centre-cropped before any setScaleType call
            // arrives.
            target.setScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        }

        @Override
        public void attachToPlayer(AbstractPlayer player) {
            target.attachToPlayer(player);
        }

        @Override
        public void setVideoSize(int videoWidth, int videoHeight) {
            target.setVideoSize(videoWidth, videoHeight);
        }

        @Override
        public void setVideoRotation(int degree) {
            target.setVideoRotation(degree);
        }

        @Override
        public void setScaleType(int scaleType) {
            // The requested scaleType is dropped; a request for fit or stretch still sets centre
            // crop.
            target.setScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        }

        @Override
        public View getView() {
            return target.getView();
        }

        @Override
        public Bitmap doScreenShot() {
            return target.doScreenShot();
        }

        @Override
        public void release() {
            target.release();
        }
    }
}

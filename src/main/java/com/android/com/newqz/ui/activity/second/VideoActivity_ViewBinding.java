/*
 * Links VideoActivity's mVideoView field to the view with id video_view inside the source view,
 * and clears that field again on unbind. Each binding can be unbound only once, because a second
 * call finds target null and throws IllegalStateException.
 */
package com.android.com.newqz.ui.activity.second;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
  }
}

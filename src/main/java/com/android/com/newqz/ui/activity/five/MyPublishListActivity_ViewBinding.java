/*
 * Binds the ViewPager and the segmented tab bar of a MyPublishListActivity for ButterKnife and
 * sets both back to null on unbind; a missing or mistyped id makes the constructor fail.
 */
package com.android.com.newqz.ui.activity.five;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.xsl.cloud.pay.R;

public class MyPublishListActivity_ViewBinding implements Unbinder {
  private MyPublishListActivity activity;

  @UiThread
  public MyPublishListActivity_ViewBinding(MyPublishListActivity activity, View source) {
    this.activity = activity;

    activity.mVpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mVpView'", ViewPager.class);
    activity.mTlLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'mTlLayout'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishListActivity activity = this.activity;
    // Unbinding twice throws, because the first call already cleared activity.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mVpView = null;
    activity.mTlLayout = null;
  }
}

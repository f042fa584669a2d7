/*
 * Assigns the list view and the refresh-layout view of RGListActivty from its layout, failing if
 * either id is missing. unbind nulls both fields, and a second unbind throws IllegalStateException
 * because the first call clears target.
 */
package com.android.com.newqz.ui.activity.five;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.xsl.cloud.pay.R;

public class RGListActivty_ViewBinding implements Unbinder {
  private RGListActivty target;

  @UiThread
  public RGListActivty_ViewBinding(RGListActivty target, View source) {
    this.target = target;

    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    target.mTrlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mTrlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has been set to null.
    RGListActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContent = null;
    target.mTrlRefresh = null;
  }
}

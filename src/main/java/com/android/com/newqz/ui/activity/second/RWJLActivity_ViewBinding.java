/*
 * Binds the tab layout, the list and the refresh layout of RWJLActivity's view tree into its
 * fields, and clears those fields on unbind.
 */
package com.android.com.newqz.ui.activity.second;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.xsl.cloud.pay.R;

public class RWJLActivity_ViewBinding implements Unbinder {
  private RWJLActivity target;

  @UiThread
  public RWJLActivity_ViewBinding(RWJLActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here instead of
    // later as a null field.
    target.mCtLayout = Utils.findRequiredViewAsType(source, R.id.ct_layout, "field 'mCtLayout'", CommonTabLayout.class);
    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    target.mTrlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mTrlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RWJLActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtLayout = null;
    target.mRlvContent = null;
    target.mTrlRefresh = null;
  }
}

/*
 * Binds RWZXActivity's list and refresh layout into its fields, and clears them on unbind.
 */
package com.android.com.newqz.ui.activity.second;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.xsl.cloud.pay.R;

public class RWZXActivity_ViewBinding implements Unbinder {
  private RWZXActivity target;

  @UiThread
  public RWZXActivity_ViewBinding(RWZXActivity target, View source) {
    this.target = target;

    // Required lookups, so a missing id or a view of another type fails during binding.
    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    target.mTrlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mTrlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RWZXActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContent = null;
    target.mTrlRefresh = null;
  }
}

/*
 * Binds BuyOrderActivity's tab layout, list and refresh layout to their views by id and clears
 * them on unbind. No click listeners are set here, since the activity handles taps through its
 * adapter and tab listeners.
 */
package com.android.com.newqz.ui.activity.fourth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.xsl.cloud.pay.R;

public class BuyOrderActivity_ViewBinding implements Unbinder {
  private BuyOrderActivity target;

  @UiThread
  public BuyOrderActivity_ViewBinding(BuyOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type.
    target.mTlLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'mTlLayout'", SegmentTabLayout.class);
    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    target.mTrlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mTrlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyOrderActivity target = this.target;
    // A second unbind throws; after unbind mTrlRefresh is null, which loadOrders and its callback
    // check for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlLayout = null;
    target.mRlvContent = null;
    target.mTrlRefresh = null;
  }
}

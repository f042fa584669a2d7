/*
 * Assigns MMJLListActivity's list and refresh layout from the inflated views by id, and nulls them
 * in unbind. A missing or mistyped view makes construction throw, and a second unbind throws
 * because the first one cleared target.
 */
package com.android.com.newqz.ui.activity.exchange;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.xsl.cloud.pay.R;

public class MMJLListActivity_ViewBinding implements Unbinder {
  private MMJLListActivity target;

  @UiThread
  public MMJLListActivity_ViewBinding(MMJLListActivity target, View source) {
    this.target = target;

    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    target.mTrlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mTrlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMJLListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContent = null;
    // Clearing mTrlRefresh is what lets the activity's late callbacks detect teardown.
    target.mTrlRefresh = null;
  }
}

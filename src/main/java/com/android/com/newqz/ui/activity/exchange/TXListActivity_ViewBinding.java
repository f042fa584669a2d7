/*
 * Connects a TXListActivity to its layout by storing the list and refresh views in the activity's
 * fields. Neither view gets a listener. unbind clears both fields and drops the activity
 * reference, and throws if it has already run.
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

public class TXListActivity_ViewBinding implements Unbinder {
  private TXListActivity activity;

  @UiThread
  public TXListActivity_ViewBinding(TXListActivity activity, View source) {
    this.activity = activity;

    activity.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    activity.mTrlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mTrlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TXListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeat call is caught by the check above.
    this.activity = null;

    activity.mRlvContent = null;
    activity.mTrlRefresh = null;
  }
}

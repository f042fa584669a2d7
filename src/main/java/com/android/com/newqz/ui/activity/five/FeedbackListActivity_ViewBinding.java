/*
 * Binds the list and the refresh layout of a FeedbackListActivity for ButterKnife and clears both
 * fields on unbind; a missing or mistyped id makes the constructor fail.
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

public class FeedbackListActivity_ViewBinding implements Unbinder {
  private FeedbackListActivity activity;

  @UiThread
  public FeedbackListActivity_ViewBinding(FeedbackListActivity activity, View source) {
    this.activity = activity;

    activity.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    activity.mTrlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mTrlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackListActivity activity = this.activity;
    // A second unbind throws, because the first one already set activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields stops the activity from holding these views after teardown.
    activity.mRlvContent = null;
    activity.mTrlRefresh = null;
  }
}

/*
 * Sets FirstPublishFragment's RecyclerView and TwinklingRefreshLayout fields from the inflated
 * view by id. findRequiredViewAsType fails at once if rlv_content or trl_refresh is missing or has
 * another type. unbind sets both fields back to null and forgets the target, so it works only
 * once.
 */
package com.android.com.newqz.ui.fragment.publish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.xsl.cloud.pay.R;

public class FirstPublishFragment_ViewBinding implements Unbinder {
  private FirstPublishFragment target;

  @UiThread
  public FirstPublishFragment_ViewBinding(FirstPublishFragment target, View source) {
    this.target = target;

    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    target.mTrlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mTrlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstPublishFragment target = this.target;
    // A second unbind() fails here, because the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContent = null;
    target.mTrlRefresh = null;
  }
}

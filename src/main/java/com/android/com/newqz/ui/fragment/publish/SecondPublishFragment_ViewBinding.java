/*
 * Sets SecondPublishFragment's RecyclerView and TwinklingRefreshLayout fields from the inflated
 * view by id. findRequiredViewAsType fails at once if rlv_content or trl_refresh is missing or has
 * another type. unbind clears both fields and the target reference, so it works only once.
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

public class SecondPublishFragment_ViewBinding implements Unbinder {
  private SecondPublishFragment target;

  @UiThread
  public SecondPublishFragment_ViewBinding(SecondPublishFragment target, View source) {
    this.target = target;

    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    target.mTrlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mTrlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondPublishFragment target = this.target;
    // Calling unbind() a second time fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContent = null;
    target.mTrlRefresh = null;
  }
}

/*
 * Looks up the activity's tab bar, list and refresh layout by id and stores them in its fields,
 * failing if a required view is missing or of the wrong type. unbind clears those fields and the
 * stored target, so a second unbind throws; afterwards mTrlRefresh is null, which is what the
 * activity's null checks before loading and before applying responses test.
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

public class FBJLActivity_ViewBinding implements Unbinder {
  private FBJLActivity target;

  @UiThread
  public FBJLActivity_ViewBinding(FBJLActivity target, View source) {
    this.target = target;

    target.mCtLayout = Utils.findRequiredViewAsType(source, R.id.ct_layout, "field 'mCtLayout'", CommonTabLayout.class);
    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    target.mTrlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mTrlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBJLActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtLayout = null;
    target.mRlvContent = null;
    target.mTrlRefresh = null;
  }
}

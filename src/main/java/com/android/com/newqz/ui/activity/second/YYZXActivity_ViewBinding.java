/*
 * Links YYZXActivity's mRlvContent field to the RecyclerView with id rlv_content inside the source
 * view, and clears that field on unbind. Each binding can be unbound only once, because a second
 * call finds target null and throws IllegalStateException.
 */
package com.android.com.newqz.ui.activity.second;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class YYZXActivity_ViewBinding implements Unbinder {
  private YYZXActivity target;

  @UiThread
  public YYZXActivity_ViewBinding(YYZXActivity target, View source) {
    this.target = target;

    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YYZXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContent = null;
  }
}

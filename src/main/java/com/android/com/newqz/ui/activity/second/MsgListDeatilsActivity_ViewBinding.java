/*
 * Finds the title, date and body TextViews by id and stores them in the activity's fields, failing
 * if any is missing. unbind nulls all three and drops the target; a second call throws
 * IllegalStateException because the target is already null.
 */
package com.android.com.newqz.ui.activity.second;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class MsgListDeatilsActivity_ViewBinding implements Unbinder {
  private MsgListDeatilsActivity target;

  @UiThread
  public MsgListDeatilsActivity_ViewBinding(MsgListDeatilsActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListDeatilsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvText = null;
  }
}

/*
 * Binds SellOrderDialog's six annotated fields to their views for ButterKnife. The constructor
 * looks up each id in the source view and assigns it, and unbind sets those fields and the stored
 * target back to null. A second call to unbind throws IllegalStateException because the target was
 * already cleared by the first.
 */
package com.android.com.newqz.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

import rokudol.com.pswtext.PswText;

public class SellOrderDialog_ViewBinding implements Unbinder {
  private SellOrderDialog target;

  @UiThread
  public SellOrderDialog_ViewBinding(SellOrderDialog target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or has a different view type, and the quoted string
    // names the field in that error.
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'mTvText1'", TextView.class);
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'mTvText2'", TextView.class);
    target.mPtEdittext = Utils.findRequiredViewAsType(source, R.id.pt_edittext, "field 'mPtEdittext'", PswText.class);
    target.mTvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text_3, "field 'mTvText3'", TextView.class);
    target.mTvText4 = Utils.findRequiredViewAsType(source, R.id.tv_text_4, "field 'mTvText4'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the views can still be
    // nulled on it.
    SellOrderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText1 = null;
    target.mTvText2 = null;
    target.mPtEdittext = null;
    target.mTvText3 = null;
    target.mTvText4 = null;
    target.mTvSubmit = null;
  }
}

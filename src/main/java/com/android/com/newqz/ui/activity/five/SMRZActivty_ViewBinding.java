/*
 * Binds the two text fields and the submit view of SMRZActivty and routes submit clicks to its
 * no-argument onClick through a debouncing listener. All three ids are required, so a missing view
 * throws during construction. unbind nulls the fields and removes the listener, and a second call
 * throws IllegalStateException.
 */
package com.android.com.newqz.ui.activity.five;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class SMRZActivty_ViewBinding implements Unbinder {
  private SMRZActivty target;

  /**
   * Held only so unbind can detach the listener from the submit view.
   */
  private View submitView;

  @UiThread
  public SMRZActivty_ViewBinding(final SMRZActivty target, View source) {
    this.target = target;

    View view;
    target.mEtText1 = Utils.findRequiredViewAsType(source, R.id.et_text_1, "field 'mEtText1'", EditText.class);
    target.mEtText2 = Utils.findRequiredViewAsType(source, R.id.et_text_2, "field 'mEtText2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_submit, "field 'mIvSubmit' and method 'onClick'");
    target.mIvSubmit = Utils.castView(view, R.id.iv_submit, "field 'mIvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onClick to match the target method's signature, so the clicked
        // view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SMRZActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtText1 = null;
    target.mEtText2 = null;
    target.mIvSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}

/*
 * Connects FBMRActivity to its inflated layout. The constructor looks up each bound view by id,
 * assigns it to the activity's field, and wires the submit view to onClick through a debouncing
 * listener. unbind nulls those fields and detaches the listener, and it may run only once.
 */
package com.android.com.newqz.ui.activity.exchange;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class FBMRActivity_ViewBinding implements Unbinder {
  private FBMRActivity target;

  private View viewTvSubmit;

  @UiThread
  public FBMRActivity_ViewBinding(final FBMRActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, so the
    // layout and the fields must stay in step.
    target.mEtText1 = Utils.findRequiredViewAsType(source, R.id.et_text_1, "field 'mEtText1'", EditText.class);
    target.mTvPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_price_hint, "field 'mTvPriceHint'", TextView.class);
    target.mEtText2 = Utils.findRequiredViewAsType(source, R.id.et_text_2, "field 'mEtText2'", EditText.class);
    target.mEtText3 = Utils.findRequiredViewAsType(source, R.id.et_text_3, "field 'mEtText3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a rapid
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FBMRActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtText1 = null;
    target.mTvPriceHint = null;
    target.mEtText2 = null;
    target.mEtText3 = null;
    target.mTvSubmit = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}

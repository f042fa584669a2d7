/*
 * Connects a PayListActivity to its inflated layout. The constructor looks up the price text, the
 * list and the submit button in source and stores them in the activity's fields, and a submit tap
 * then calls onClick(). unbind reverses all of it.
 */
package com.android.com.newqz.ui.activity.five;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class PayListActivity_ViewBinding implements Unbinder {
  private PayListActivity target;

  private View submitView;

  @UiThread
  public PayListActivity_ViewBinding(final PayListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    // Kept so unbind can detach the click listener after the activity's field has been cleared.
    submitView = view;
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
    PayListActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mRlvContent = null;
    target.mTvSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}

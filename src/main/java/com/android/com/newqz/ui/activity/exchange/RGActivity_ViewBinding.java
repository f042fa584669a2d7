/*
 * Binds RGActivity's two balance texts and two buttons by id, and routes clicks on both buttons to
 * the single onClick(View). That method tells the buttons apart by the id of the view passed in as
 * v. unbind clears the four fields and detaches both listeners, and it may run only once.
 */
package com.android.com.newqz.ui.activity.exchange;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.xsl.cloud.pay.R;

public class RGActivity_ViewBinding implements Unbinder {
  private RGActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View viewStvBtn1;

  private View viewStvBtn2;

  @UiThread
  public RGActivity_ViewBinding(final RGActivity target, View source) {
    this.target = target;

    View view;
    target.mTvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num_1, "field 'mTvNum1'", TextView.class);
    target.mTvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num_2, "field 'mTvNum2'", TextView.class);
    // Each lookup throws when its id is missing from the layout, and castView throws when the view
    // is not a SuperTextView.
    view = Utils.findRequiredView(source, R.id.stv_btn_1, "field 'mStvBtn1' and method 'onClick'");
    target.mStvBtn1 = Utils.castView(view, R.id.stv_btn_1, "field 'mStvBtn1'", SuperTextView.class);
    viewStvBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_btn_2, "field 'mStvBtn2' and method 'onClick'");
    target.mStvBtn2 = Utils.castView(view, R.id.stv_btn_2, "field 'mStvBtn2'", SuperTextView.class);
    viewStvBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RGActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum1 = null;
    target.mTvNum2 = null;
    target.mStvBtn1 = null;
    target.mStvBtn2 = null;

    // Detaching the listeners drops their reference back to the activity.
    viewStvBtn1.setOnClickListener(null);
    viewStvBtn1 = null;
    viewStvBtn2.setOnClickListener(null);
    viewStvBtn2 = null;
  }
}

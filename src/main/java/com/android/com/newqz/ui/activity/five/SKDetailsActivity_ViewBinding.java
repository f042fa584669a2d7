/*
 * Binds five form views of SKDetailsActivity and sends clicks on the image view and the submit
 * view to its onClick through debouncing listeners, which ignore rapid repeat taps. Every lookup
 * is required, so a layout missing any of these ids fails in the constructor. unbind nulls the
 * fields, detaches both listeners, and throws if it is called a second time.
 */
package com.android.com.newqz.ui.activity.five;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class SKDetailsActivity_ViewBinding implements Unbinder {
  private SKDetailsActivity target;

  /**
   * Held only so unbind can detach the click listener from the image view.
   */
  private View addImgView;

  private View submitView;

  @UiThread
  public SKDetailsActivity_ViewBinding(final SKDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // One lookup serves both as the field and as the click target, so the error description names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_add_img, "field 'mIvAddImg' and method 'onClick'");
    target.mIvAddImg = Utils.castView(view, R.id.iv_add_img, "field 'mIvAddImg'", ImageView.class);
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SKDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mEtName = null;
    target.mIvAddImg = null;
    target.mEtPsw = null;
    target.mTvSubmit = null;
    target.mEtAddress = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    addImgView.setOnClickListener(null);
    addImgView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

/*
 * Binds AddRWImgActivity's list and submit views from its layout and routes submit taps through a
 * debounced listener to onClick. unbind clears both fields and the listener, and throws if called
 * twice.
 */
package com.android.com.newqz.ui.activity.second;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class AddRWImgActivity_ViewBinding implements Unbinder {

  private AddRWImgActivity target;

  private View submitView;

  @UiThread
  public AddRWImgActivity_ViewBinding(AddRWImgActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an IllegalStateException naming the field.
    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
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
    AddRWImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContent = null;
    target.mTvSubmit = null;

    // Removing the listener drops its captured reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

/*
 * Connects the AddAddressActivity form to its layout views and its click handler, and undoes that
 * wiring on unbind. The constructor looks up each view by id and casts it into the activity field.
 * It routes clicks on the area label and the submit button to the activity's single onClick, which
 * switches on the view id. unbind nulls the fields and detaches both listeners.
 */
package com.android.com.newqz.ui.activity.fourth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Kept so that unbind can still remove the listener after the activity field has been cleared.
   */
  private View viewUserArea;

  private View viewSubmit;

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_user_area, "field 'mTvUserArea' and method 'onClick'");
    target.mTvUserArea = Utils.castView(view, R.id.tv_user_area, "field 'mTvUserArea'", TextView.class);
    viewUserArea = view;
    // The debouncing listener ignores further clicks until it resets, which limits repeated taps
    // on the same button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtUserAddress = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'mEtUserAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
    target.mEtUserPhone = null;
    target.mTvUserArea = null;
    target.mEtUserAddress = null;
    target.mTvSubmit = null;

    viewUserArea.setOnClickListener(null);
    viewUserArea = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

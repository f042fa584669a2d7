/*
 * ButterKnife binding for EditUserInfoActivity. The constructor finds three views under source,
 * assigns them to the activity's fields and wires the submit view's clicks to onClick, and unbind
 * clears all of it.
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

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View submitView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has the wrong type; the string names the
    // field in that error.
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'mTvText1'", TextView.class);
    target.mEtText1 = Utils.findRequiredViewAsType(source, R.id.et_text_1, "field 'mEtText1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener ignores extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // Unbinding a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText1 = null;
    target.mEtText1 = null;
    target.mTvSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}

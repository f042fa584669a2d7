/*
 * Connects an RGDetailsActivity to its layout. The constructor looks up four views by id, stores
 * them in the activity's fields and makes the submit view call the activity's no-argument onClick
 * through a debouncing listener. unbind reverses all of this and may run only once per binding.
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

public class RGDetailsActivity_ViewBinding implements Unbinder {
  private RGDetailsActivity activity;

  private View submitView;

  @UiThread
  public RGDetailsActivity_ViewBinding(RGDetailsActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    activity.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    activity.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    activity.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    // Kept so that unbind can detach the listener. The anonymous listener holds the activity, so
    // it must not outlive the binding.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RGDetailsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a second unbind call fails the check above
    // instead of touching views that are already nulled.
    this.activity = null;

    activity.mTvTitle = null;
    activity.mEtText = null;
    activity.mTvHint = null;
    activity.mTvSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}

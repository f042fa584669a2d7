/*
 * Connects a TXActivity to its layout. The constructor finds fourteen views by id and stores them
 * in the activity's fields. It gives the submit, get-SMS and toolbar subtitle views a debouncing
 * click listener that passes the clicked view to the activity's onClick. unbind clears every field
 * and removes the three listeners, and throws if it is called again.
 */
package com.android.com.newqz.ui.activity.exchange;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class TXActivity_ViewBinding implements Unbinder {
  private TXActivity activity;

  private View submitView;

  private View smsView;

  /**
   * These views hold listeners and are kept so unbind can detach them. The toolbar subtitle has no
   * field in the activity, so this is the binding's only reference to it.
   */
  private View toolbarSubtitleView;

  @UiThread
  public TXActivity_ViewBinding(TXActivity activity, View source) {
    this.activity = activity;

    // Reused for each clickable view: the view is found, cast into its field, stored and then
    // given its listener.
    View view;
    activity.mTvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'mTvText1'", TextView.class);
    activity.mEtText1 = Utils.findRequiredViewAsType(source, R.id.et_text_1, "field 'mEtText1'", EditText.class);
    activity.mEtText2 = Utils.findRequiredViewAsType(source, R.id.et_text_2, "field 'mEtText2'", EditText.class);
    activity.mTvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'mTvText2'", TextView.class);
    activity.mEtText3 = Utils.findRequiredViewAsType(source, R.id.et_text_3, "field 'mEtText3'", EditText.class);
    // A view missing from the layout, or of the wrong type, makes these lookups throw with the
    // field name in the message.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    activity.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    // Debouncing ignores further clicks on any debounced view until its re-enable step runs on the
    // main thread. Near-simultaneous taps therefore reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed on so onClick can switch on its id. All three listeners share this
        // one entry point.
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_sms, "field 'mTvGetSms' and method 'onClick'");
    activity.mTvGetSms = Utils.castView(view, R.id.tv_get_sms, "field 'mTvGetSms'", TextView.class);
    smsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    activity.mTvTypeAddress = Utils.findRequiredViewAsType(source, R.id.tv_type_address, "field 'mTvTypeAddress'", TextView.class);
    activity.mTvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'mTvHintText'", TextView.class);
    activity.mLlType1 = Utils.findRequiredViewAsType(source, R.id.ll_type_1, "field 'mLlType1'", LinearLayout.class);
    activity.mTvTypeAlPay = Utils.findRequiredViewAsType(source, R.id.tv_type_al_pay, "field 'mTvTypeAlPay'", TextView.class);
    activity.mTvTypeAlName = Utils.findRequiredViewAsType(source, R.id.tv_type_al_name, "field 'mTvTypeAlName'", TextView.class);
    activity.mLlType0 = Utils.findRequiredViewAsType(source, R.id.ll_type_0, "field 'mLlType0'", LinearLayout.class);
    // Only a listener is attached here, with no field assignment, because the activity keeps no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onClick'");
    toolbarSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TXActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeated unbind call is stopped by the check above.
    this.activity = null;

    activity.mTvText1 = null;
    activity.mEtText1 = null;
    activity.mEtText2 = null;
    activity.mTvText2 = null;
    activity.mEtText3 = null;
    activity.mTvSubmit = null;
    activity.mTvGetSms = null;
    activity.mTvTypeName = null;
    activity.mTvTypeAddress = null;
    activity.mTvHintText = null;
    activity.mLlType1 = null;
    activity.mTvTypeAlPay = null;
    activity.mTvTypeAlName = null;
    activity.mLlType0 = null;

    // Each setOnClickListener(null) drops an anonymous listener that captured the activity, so the
    // binding leaves no reference to it behind.
    submitView.setOnClickListener(null);
    submitView = null;
    smsView.setOnClickListener(null);
    smsView = null;
    toolbarSubtitleView.setOnClickListener(null);
    toolbarSubtitleView = null;
  }
}

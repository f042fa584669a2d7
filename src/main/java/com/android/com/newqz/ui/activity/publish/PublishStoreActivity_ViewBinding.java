/*
 * Wires PublishStoreActivity's fields and click handling to views in its inflated layout. The
 * constructor looks up each required view by id, stores it on the target, and routes clicks on the
 * two store views and the submit view to target.onClick. unbind later clears all of that. The
 * constructor must run before the activity touches its bound fields, and unbind may run only once,
 * since a second call throws.
 */
package com.android.com.newqz.ui.activity.publish;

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

public class PublishStoreActivity_ViewBinding implements Unbinder {

  /**
   * Activity being bound; unbind sets it to null, which is how a repeat unbind is detected.
   */
  private PublishStoreActivity target;

  /**
   * The clickable views are also kept here as plain View, so unbind can still detach their
   * listeners after the target's own fields are nulled.
   */
  private View ivStoreView1;

  private View ivStoreView2;

  private View submitView;

  @UiThread
  public PublishStoreActivity_ViewBinding(PublishStoreActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent from
    // source, so a layout missing any of these views fails at bind time rather than later.
    target.mTvText1Num = Utils.findRequiredViewAsType(source, R.id.tv_text_1_num, "field 'mTvText1Num'", TextView.class);
    target.mEtText1 = Utils.findRequiredViewAsType(source, R.id.et_text_1, "field 'mEtText1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_store_1, "field 'mIvStore1' and method 'onClick'");
    // castView checks the found view against ImageView and throws if the layout holds another type
    // under this id.
    target.mIvStore1 = Utils.castView(view, R.id.iv_store_1, "field 'mIvStore1'", ImageView.class);
    ivStoreView1 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick, which
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvText2Num = Utils.findRequiredViewAsType(source, R.id.tv_text_2_num, "field 'mTvText2Num'", TextView.class);
    target.mEtText2 = Utils.findRequiredViewAsType(source, R.id.et_text_2, "field 'mEtText2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_store_2, "field 'mIvStore2' and method 'onClick'");
    target.mIvStore2 = Utils.castView(view, R.id.tv_store_2, "field 'mIvStore2'", ImageView.class);
    ivStoreView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtText3 = Utils.findRequiredViewAsType(source, R.id.et_text_3, "field 'mEtText3'", EditText.class);
    target.mEtText4 = Utils.findRequiredViewAsType(source, R.id.et_text_4, "field 'mEtText4'", EditText.class);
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
    PublishStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a second unbind hits the check above instead of
    // touching fields that are already null.
    this.target = null;

    target.mTvText1Num = null;
    target.mEtText1 = null;
    target.mIvStore1 = null;
    target.mTvText2Num = null;
    target.mEtText2 = null;
    target.mIvStore2 = null;
    target.mEtText3 = null;
    target.mEtText4 = null;
    target.mTvSubmit = null;

    // Removing the listeners drops the reference to the activity that the anonymous click handlers
    // captured.
    ivStoreView1.setOnClickListener(null);
    ivStoreView1 = null;
    ivStoreView2.setOnClickListener(null);
    ivStoreView2 = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

/*
 * Binds the views of an RG2Activity layout onto the activity's fields and sends clicks on the
 * submit view and the toolbar subtitle to the activity's onClick, each through a debouncing
 * listener that ignores rapid repeat taps. The constructor runs once on the UI thread with a root
 * view that must contain every listed id, because each lookup is required. unbind clears the
 * fields and detaches both listeners, and it may be called only once.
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

import com.stx.xmarqueeview.XMarqueeView;
import com.xsl.cloud.pay.R;

public class RG2Activity_ViewBinding implements Unbinder {
  private RG2Activity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also cast and stored on
   * the target as mTvSubmit.
   */
  private View submitView;

  /**
   * The toolbar subtitle has no field on the target, so this is the only reference to it, and it
   * is held only to clear its listener later.
   */
  private View subtitleView;

  @UiThread
  public RG2Activity_ViewBinding(final RG2Activity target, View source) {
    this.target = target;

    View view;
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'mTvText1'", TextView.class);
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'mTvText2'", TextView.class);
    target.mEtText3 = Utils.findRequiredViewAsType(source, R.id.et_text_3, "field 'mEtText3'", EditText.class);
    target.mTvText4 = Utils.findRequiredViewAsType(source, R.id.tv_text_4, "field 'mTvText4'", TextView.class);
    target.mEtText5 = Utils.findRequiredViewAsType(source, R.id.et_text_5, "field 'mEtText5'", EditText.class);
    // findRequiredView throws if the id is absent from the layout, and this description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mXmFlipper = Utils.findRequiredViewAsType(source, R.id.xm_flipper, "field 'mXmFlipper'", XMarqueeView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onClick'");
    subtitleView = view;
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
    RG2Activity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText1 = null;
    target.mTvText2 = null;
    target.mEtText3 = null;
    target.mTvText4 = null;
    target.mEtText5 = null;
    target.mTvSubmit = null;
    target.mXmFlipper = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    submitView.setOnClickListener(null);
    submitView = null;
    subtitleView.setOnClickListener(null);
    subtitleView = null;
  }
}

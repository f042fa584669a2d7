/*
 * Connects a FeedbackDetailsActivity to its layout for ButterKnife: the constructor finds six
 * views under source by id, casts each to its field's type and stores it in the activity, and
 * unbind later sets the same six fields back to null. Utils.findRequiredViewAsType fails when an
 * id is absent or has the wrong type, so the layout must hold all six ids.
 */
package com.android.com.newqz.ui.activity.five;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class FeedbackDetailsActivity_ViewBinding implements Unbinder {
  private FeedbackDetailsActivity target;

  @UiThread
  public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    target.mTvTextHf = Utils.findRequiredViewAsType(source, R.id.tv_text_hf, "field 'mTvTextHf'", TextView.class);
    target.mLlContent1 = Utils.findRequiredViewAsType(source, R.id.ll_content_1, "field 'mLlContent1'", LinearLayout.class);
    target.mLlContent2 = Utils.findRequiredViewAsType(source, R.id.ll_content_2, "field 'mLlContent2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDetailsActivity target = this.target;
    // Only one unbind is allowed: the first call clears target, so a second call throws instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvText = null;
    target.mRlvContent = null;
    target.mTvTextHf = null;
    target.mLlContent1 = null;
    target.mLlContent2 = null;
  }
}

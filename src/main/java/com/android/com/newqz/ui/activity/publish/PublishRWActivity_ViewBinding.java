/*
 * Binds the views of PublishRWActivity's layout to its fields and routes the three type headers
 * and the submit button to its onClick. The constructor looks up each required view by id and
 * keeps the clicked views so that unbind can detach their listeners. unbind clears every field and
 * may run only once.
 */
package com.android.com.newqz.ui.activity.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class PublishRWActivity_ViewBinding implements Unbinder {
  private PublishRWActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvText1View;

  private View tvText2View;

  private View tvText3View;

  private View submitView;

  @UiThread
  public PublishRWActivity_ViewBinding(final PublishRWActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups, so a missing id or a wrong view type stops binding instead of leaving a
    // null field.
    target.mIvArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_1, "field 'mIvArrow1'", ImageView.class);
    target.mIvArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_2, "field 'mIvArrow2'", ImageView.class);
    target.mIvArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_3, "field 'mIvArrow3'", ImageView.class);
    target.mTvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'mTvShareNum'", TextView.class);
    target.mTvYqNum = Utils.findRequiredViewAsType(source, R.id.tv_yq_num, "field 'mTvYqNum'", TextView.class);
    target.mEtShareText = Utils.findRequiredViewAsType(source, R.id.et_share_text, "field 'mEtShareText'", EditText.class);
    target.mRlvContent4 = Utils.findRequiredViewAsType(source, R.id.rlv_content_4, "field 'mRlvContent4'", RecyclerView.class);
    target.mTvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'mTvImgNum'", TextView.class);
    target.mEtText2 = Utils.findRequiredViewAsType(source, R.id.et_text_2, "field 'mEtText2'", EditText.class);
    target.mEtText3 = Utils.findRequiredViewAsType(source, R.id.et_text_3, "field 'mEtText3'", EditText.class);
    target.mEtYqText = Utils.findRequiredViewAsType(source, R.id.et_yq_text, "field 'mEtYqText'", EditText.class);
    // tv_submit is both a field and a click source, so the view is found once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    // Debounced listener: extra taps that arrive before the previous one has been handled do not
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_1, "method 'onClick'");
    tvText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_2, "method 'onClick'");
    tvText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_3, "method 'onClick'");
    tvText3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same three header views are also collected into a list in id order, so index i matches
    // rlv_content list i.
    target.mTvTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'mTvTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'mTvTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_text_3, "field 'mTvTexts'", TextView.class));
    target.mRlvContents = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rlv_content_1, "field 'mRlvContents'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.rlv_content_2, "field 'mRlvContents'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.rlv_content_3, "field 'mRlvContents'", RecyclerView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishRWActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvArrow1 = null;
    target.mIvArrow2 = null;
    target.mIvArrow3 = null;
    target.mTvShareNum = null;
    target.mTvYqNum = null;
    target.mEtShareText = null;
    target.mRlvContent4 = null;
    target.mTvImgNum = null;
    target.mEtText2 = null;
    target.mEtText3 = null;
    target.mEtYqText = null;
    target.mTvSubmit = null;
    target.mTvTexts = null;
    target.mRlvContents = null;

    // The listeners are removed so the views no longer reference the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    tvText1View.setOnClickListener(null);
    tvText1View = null;
    tvText2View.setOnClickListener(null);
    tvText2View = null;
    tvText3View.setOnClickListener(null);
    tvText3View = null;
  }
}

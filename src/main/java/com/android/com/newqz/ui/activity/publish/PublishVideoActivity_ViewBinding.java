/*
 * Binds PublishVideoActivity's six view fields from its layout and sends clicks on the picker
 * image and submit views to the activity's onClick. unbind reverses this once and throws on a
 * second call.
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
import com.zhy.view.RoundProgressBarWidthNumber;

public class PublishVideoActivity_ViewBinding implements Unbinder {

  private PublishVideoActivity target;

  /**
   * Only the two clickable views are kept here, so unbind can remove their listeners.
   */
  private View ivImgView;

  private View submitView;

  @UiThread
  public PublishVideoActivity_ViewBinding(PublishVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'mTvTextNum'", TextView.class);
    target.mEtText1 = Utils.findRequiredViewAsType(source, R.id.et_text_1, "field 'mEtText1'", EditText.class);
    // Throws IllegalStateException naming both the field and onClick if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'onClick'");
    target.mIvImg = Utils.castView(view, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvImgP = Utils.findRequiredViewAsType(source, R.id.iv_img_p, "field 'mIvImgP'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The progress bar is bound last, and the activity makes it visible only when an upload
    // starts.
    target.mIvRpb = Utils.findRequiredViewAsType(source, R.id.iv_rpb, "field 'mIvRpb'", RoundProgressBarWidthNumber.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before resetting the fields makes any later unbind fail the check above.
    this.target = null;

    target.mTvTextNum = null;
    target.mEtText1 = null;
    target.mIvImg = null;
    target.mIvImgP = null;
    target.mTvSubmit = null;
    target.mIvRpb = null;

    // Detaching the listeners releases the activity captured by the debounced click handlers.
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

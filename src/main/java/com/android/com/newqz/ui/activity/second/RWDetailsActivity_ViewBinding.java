/*
 * Connects RWDetailsActivity's annotated fields and click handler to the views of an inflated
 * layout, and releases them again. The constructor looks up each id in source, casts it to the
 * field's type and stores it on target. The two clickable views, tv_share_text and tv_exit, also
 * get a listener that forwards to target.onClick and are kept so unbind can detach it. unbind
 * works once after binding: it nulls every field and listener, and throws if called again.
 */
package com.android.com.newqz.ui.activity.second;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.xsl.cloud.pay.R;

public class RWDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private RWDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View viewShareText;

  private View viewExit;

  @UiThread
  public RWDetailsActivity_ViewBinding(final RWDetailsActivity target, View source) {
    this.target = target;

    // Reused for both clickable lookups: findRequiredView returns a plain View, which castView
    // then checks against TextView before it is stored.
    View view;
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mTvTypeDate = Utils.findRequiredViewAsType(source, R.id.tv_type_date, "field 'mTvTypeDate'", TextView.class);
    target.mTvTypeFailure = Utils.findRequiredViewAsType(source, R.id.tv_type_failure, "field 'mTvTypeFailure'", TextView.class);
    target.mStvTypeContent = Utils.findRequiredViewAsType(source, R.id.stv_type_content, "field 'mStvTypeContent'", SuperTextView.class);
    target.mTvRwType = Utils.findRequiredViewAsType(source, R.id.tv_rw_type, "field 'mTvRwType'", TextView.class);
    target.mTvRwLv = Utils.findRequiredViewAsType(source, R.id.tv_rw_lv, "field 'mTvRwLv'", TextView.class);
    target.mTvRwPrice = Utils.findRequiredViewAsType(source, R.id.tv_rw_price, "field 'mTvRwPrice'", TextView.class);
    // The description string names both the field and the method, so an error about a missing view
    // identifies what needed it.
    view = Utils.findRequiredView(source, R.id.tv_share_text, "field 'mTvShareText' and method 'onClick'");
    target.mTvShareText = Utils.castView(view, R.id.tv_share_text, "field 'mTvShareText'", TextView.class);
    viewShareText = view;
    // The debouncing listener drops a second tap that comes before the first has been dispatched,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlvShareImg = Utils.findRequiredViewAsType(source, R.id.rlv_share_img, "field 'mRlvShareImg'", RecyclerView.class);
    target.mTvRwYq = Utils.findRequiredViewAsType(source, R.id.tv_rw_yq, "field 'mTvRwYq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onClick'");
    target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'mTvText1'", TextView.class);
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'mTvText2'", TextView.class);
    target.mTvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text_3, "field 'mTvText3'", TextView.class);
    target.mLlType1Content = Utils.findRequiredViewAsType(source, R.id.ll_type_1_content, "field 'mLlType1Content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RWDetailsActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTypeName = null;
    target.mTvTypeDate = null;
    target.mTvTypeFailure = null;
    target.mStvTypeContent = null;
    target.mTvRwType = null;
    target.mTvRwLv = null;
    target.mTvRwPrice = null;
    target.mTvShareText = null;
    target.mRlvShareImg = null;
    target.mTvRwYq = null;
    target.mTvExit = null;
    target.mTvText1 = null;
    target.mTvText2 = null;
    target.mTvText3 = null;
    target.mLlType1Content = null;

    // Clearing the listeners means these views no longer hold a reference to the activity through
    // the forwarding callbacks.
    viewShareText.setOnClickListener(null);
    viewShareText = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}

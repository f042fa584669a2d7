/*
 * Binds the four entry rows and the segment tab layout of the task center list header into a
 * RWZXActivity.ViewHolder. Each row gets a debouncing click listener that forwards to the holder's
 * onClick. The row views are also kept in this object's own fields, so unbind can clear the
 * holder's fields and still detach every listener.
 */
package com.android.com.newqz.ui.activity.second;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.xsl.cloud.pay.R;

public class RWZXActivity$ViewHolder_ViewBinding implements Unbinder {
  private RWZXActivity.ViewHolder target;

  /**
   * Kept so unbind can remove this row's click listener after the holder's field is cleared.
   */
  private View viewContent1;

  private View viewContent2;

  private View viewContent3;

  private View viewContent4;

  @UiThread
  public RWZXActivity$ViewHolder_ViewBinding(final RWZXActivity.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Found and cast in two steps because the same view is both stored in the holder and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_content_1, "field 'mLlContent1' and method 'onClick'");
    target.mLlContent1 = Utils.castView(view, R.id.ll_content_1, "field 'mLlContent1'", LinearLayout.class);
    viewContent1 = view;
    // ButterKnife's debouncing listener drops a second click arriving right after the first, so a
    // double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content_2, "field 'mLlContent2' and method 'onClick'");
    target.mLlContent2 = Utils.castView(view, R.id.ll_content_2, "field 'mLlContent2'", LinearLayout.class);
    viewContent2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content_3, "field 'mLlContent3' and method 'onClick'");
    target.mLlContent3 = Utils.castView(view, R.id.ll_content_3, "field 'mLlContent3'", LinearLayout.class);
    viewContent3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content_4, "field 'mLlContent4' and method 'onClick'");
    target.mLlContent4 = Utils.castView(view, R.id.ll_content_4, "field 'mLlContent4'", LinearLayout.class);
    viewContent4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tab layout is only bound. Its selection listener is set by RWZXActivity.
    target.mTlLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'mTlLayout'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RWZXActivity.ViewHolder target = this.target;
    // A second unbind throws, since the listeners would already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent1 = null;
    target.mLlContent2 = null;
    target.mLlContent3 = null;
    target.mLlContent4 = null;
    target.mTlLayout = null;

    // Detaching the listeners stops the rows from holding a reference to the holder after unbind.
    viewContent1.setOnClickListener(null);
    viewContent1 = null;
    viewContent2.setOnClickListener(null);
    viewContent2 = null;
    viewContent3.setOnClickListener(null);
    viewContent3 = null;
    viewContent4.setOnClickListener(null);
    viewContent4 = null;
  }
}

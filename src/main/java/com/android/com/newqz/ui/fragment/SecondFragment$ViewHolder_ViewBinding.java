/*
 * Binds the views of SecondFragment.ViewHolder from a header layout: each required view is found
 * by id, cast to its field type and assigned to the holder. Nine of the views also get a debounced
 * click listener that forwards to ViewHolder.onClick; the marquee view is bound without one.
 * References to the clicked views are kept here so unbind can detach the listeners and null every
 * field, after which the binding cannot be used again.
 */
package com.android.com.newqz.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.marqueeview.MarqueeView;
import com.xsl.cloud.pay.R;

public class SecondFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private SecondFragment.ViewHolder target;

  /**
   * Views that received click listeners, kept so unbind can remove them; the marquee view has no
   * listener and so no field.
   */
  private View ivHeaderView;
  private View llContent1View;
  private View llContent2View;
  private View ivBannerView;
  private View llContent3View;
  private View llContent4View;
  private View llContent5View;
  private View llContent6View;
  private View tvMsgAllView;

  @UiThread
  public SecondFragment$ViewHolder_ViewBinding(final SecondFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used separately instead of findRequiredViewAsType because
    // the untyped view is also needed for the listener field.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'mIvHeader' and method 'onClick'");
    target.mIvHeader = Utils.castView(view, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    ivHeaderView = view;
    // DebouncingOnClickListener suppresses further clicks until the main thread has handled the
    // current one, then calls doClick, which forwards the view to the holder's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content_1, "field 'mLlContent1' and method 'onClick'");
    target.mLlContent1 = Utils.castView(view, R.id.ll_content_1, "field 'mLlContent1'", LinearLayout.class);
    llContent1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content_2, "field 'mLlContent2' and method 'onClick'");
    target.mLlContent2 = Utils.castView(view, R.id.ll_content_2, "field 'mLlContent2'", LinearLayout.class);
    llContent2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner' and method 'onClick'");
    target.mIvBanner = Utils.castView(view, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content_3, "field 'mLlContent3' and method 'onClick'");
    target.mLlContent3 = Utils.castView(view, R.id.ll_content_3, "field 'mLlContent3'", LinearLayout.class);
    llContent3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content_4, "field 'mLlContent4' and method 'onClick'");
    target.mLlContent4 = Utils.castView(view, R.id.ll_content_4, "field 'mLlContent4'", LinearLayout.class);
    llContent4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content_5, "field 'mLlContent5' and method 'onClick'");
    target.mLlContent5 = Utils.castView(view, R.id.ll_content_5, "field 'mLlContent5'", LinearLayout.class);
    llContent5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content_6, "field 'mLlContent6' and method 'onClick'");
    target.mLlContent6 = Utils.castView(view, R.id.ll_content_6, "field 'mLlContent6'", LinearLayout.class);
    llContent6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The marquee is bound by type only and gets no click listener.
    target.mMvView = Utils.findRequiredViewAsType(source, R.id.mv_view, "field 'mMvView'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.tv_msg_all, "field 'mTvMsgAll' and method 'onClick'");
    target.mTvMsgAll = Utils.castView(view, R.id.tv_msg_all, "field 'mTvMsgAll'", TextView.class);
    tvMsgAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondFragment.ViewHolder target = this.target;
    // A second unbind call fails here instead of reaching the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Holder fields are cleared first, then each stored view loses its listener, so neither the
    // holder nor this binding keeps the header views reachable.
    target.mIvHeader = null;
    target.mLlContent1 = null;
    target.mLlContent2 = null;
    target.mIvBanner = null;
    target.mLlContent3 = null;
    target.mLlContent4 = null;
    target.mLlContent5 = null;
    target.mLlContent6 = null;
    target.mMvView = null;
    target.mTvMsgAll = null;

    // Removing the listener drops the anonymous class, which holds the holder through the captured
    // target.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    llContent1View.setOnClickListener(null);
    llContent1View = null;
    llContent2View.setOnClickListener(null);
    llContent2View = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    llContent3View.setOnClickListener(null);
    llContent3View = null;
    llContent4View.setOnClickListener(null);
    llContent4View = null;
    llContent5View.setOnClickListener(null);
    llContent5View = null;
    llContent6View.setOnClickListener(null);
    llContent6View = null;
    tvMsgAllView.setOnClickListener(null);
    tvMsgAllView = null;
  }
}

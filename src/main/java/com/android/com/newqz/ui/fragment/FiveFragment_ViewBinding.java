/*
 * Binds a fragment's inflated layout to its view fields and click handling, and later releases
 * them. The constructor finds each required view in the source hierarchy by resource id, casts it
 * to the field's widget type and writes it straight into the fragment's fields. If a view is
 * missing or has the wrong type, it fails with an IllegalStateException that names the field.
 * Nineteen of these views also get a debounced click listener that forwards to the fragment's
 * single onViewClicked method, and this class keeps a reference to each of them. unbind may run at
 * most once after construction; it nulls the fragment's fields and removes every listener set
 * here.
 */
package com.android.com.newqz.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.xsl.cloud.pay.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the bound fragment and the clickable views, so that unbind can undo exactly what the
 * constructor did.
 */
public class FiveFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, and unbind uses that to reject a second call.
   */
  private FiveFragment target;

  /**
   * One field per view that got a click listener, kept only so unbind can clear it. A separate
   * reference is needed because unbind nulls the fragment's fields, such as mIvPortrait, before it
   * reaches these.
   */
  private View portraitView;
  private View cardView;
  private View content1View;
  private View content2View;
  private View content3View;
  private View walletView;
  private View copyView;
  private View btn1View;
  private View btn2View;
  private View btn3View;
  private View btn4View;
  private View btn7View;
  private View btn5View;
  private View btn6View;
  private View btn8View;
  private View btn9View;
  private View btn10View;
  private View bannerView;
  private View userInfoView;

  /**
   * Call on the main thread with a source that contains every id below. The fields are written one
   * after another, so the first absent or mistyped view throws and leaves the fragment only partly
   * bound.
   */
  @UiThread
  public FiveFragment_ViewBinding(final FiveFragment target, View source) {
    this.target = target;

    // findRequiredView only checks that the view exists, so mTopView gets it as a plain View,
    // while the AsType calls below also check the class.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mToobarLeftBack = Utils.findRequiredViewAsType(source, R.id.toobar_left_back, "field 'mToobarLeftBack'", ImageView.class);
    target.mToobarLeftText = Utils.findRequiredViewAsType(source, R.id.toobar_left_text, "field 'mToobarLeftText'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'mToolbarSubtitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLlToobarContent = Utils.findRequiredViewAsType(source, R.id.ll_toobar_content, "field 'mLlToobarContent'", LinearLayout.class);
    // Scratch reference reused for each clickable view. From one lookup, the view is cast for the
    // field, stored for unbind and given its listener.
    View view;
    // The description names both the field and the method because a missing view breaks both. It
    // appears only in the exception message.
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait' and method 'onViewClicked'");
    // castView checks that the found view is a CircleImageView and throws an IllegalStateException
    // naming the field if it is not.
    target.mIvPortrait = Utils.castView(view, R.id.iv_portrait, "field 'mIvPortrait'", CircleImageView.class);
    portraitView = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier click from any
    // debounced listener has been released on the main thread. This means a fast double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener here calls the same method with the clicked view, and that view is the
        // only thing that tells the nineteen sources apart. The anonymous class captures target,
        // so the view keeps the fragment reachable until unbind removes the listener.
        target.onViewClicked(clicked);
      }
    });
    target.mTvUsreName = Utils.findRequiredViewAsType(source, R.id.tv_usre_name, "field 'mTvUsreName'", TextView.class);
    target.mTvUserCode = Utils.findRequiredViewAsType(source, R.id.tv_user_code, "field 'mTvUserCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_card, "field 'mStvCard' and method 'onViewClicked'");
    target.mStvCard = Utils.castView(view, R.id.stv_card, "field 'mStvCard'", SuperTextView.class);
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvUserNum1 = Utils.findRequiredViewAsType(source, R.id.tv_user_num_1, "field 'mTvUserNum1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_content_1, "field 'mLlContent1' and method 'onViewClicked'");
    target.mLlContent1 = Utils.castView(view, R.id.ll_content_1, "field 'mLlContent1'", LinearLayout.class);
    content1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvUserNum2 = Utils.findRequiredViewAsType(source, R.id.tv_user_num_2, "field 'mTvUserNum2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_content_2, "field 'mLlContent2' and method 'onViewClicked'");
    target.mLlContent2 = Utils.castView(view, R.id.ll_content_2, "field 'mLlContent2'", LinearLayout.class);
    content2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvUserNum3 = Utils.findRequiredViewAsType(source, R.id.tv_user_num_3, "field 'mTvUserNum3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_content_3, "field 'mLlContent3' and method 'onViewClicked'");
    target.mLlContent3 = Utils.castView(view, R.id.ll_content_3, "field 'mLlContent3'", LinearLayout.class);
    content3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'mLlWallet' and method 'onViewClicked'");
    target.mLlWallet = Utils.castView(view, R.id.ll_wallet, "field 'mLlWallet'", RelativeLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a field only, with no click listener, so unbind nulls it but has nothing to detach.
    target.mTrlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mTrlRefresh'", TwinklingRefreshLayout.class);
    target.mTvUserLv = Utils.findRequiredViewAsType(source, R.id.tv_user_lv, "field 'mTvUserLv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_copy, "field 'mStvCopy' and method 'onViewClicked'");
    target.mStvCopy = Utils.castView(view, R.id.stv_copy, "field 'mStvCopy'", SuperTextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_btn_1, "field 'mStvBtn1' and method 'onViewClicked'");
    target.mStvBtn1 = Utils.castView(view, R.id.stv_btn_1, "field 'mStvBtn1'", LinearLayout.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_btn_2, "field 'mStvBtn2' and method 'onViewClicked'");
    target.mStvBtn2 = Utils.castView(view, R.id.stv_btn_2, "field 'mStvBtn2'", LinearLayout.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_btn_3, "field 'mStvBtn3' and method 'onViewClicked'");
    target.mStvBtn3 = Utils.castView(view, R.id.stv_btn_3, "field 'mStvBtn3'", LinearLayout.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_btn_4, "field 'mStvBtn4' and method 'onViewClicked'");
    target.mStvBtn4 = Utils.castView(view, R.id.stv_btn_4, "field 'mStvBtn4'", LinearLayout.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // stv_btn_7 is bound between 4 and 5, and unbind follows the same order. Each binding is
    // independent, so the order has no effect.
    view = Utils.findRequiredView(source, R.id.stv_btn_7, "field 'mStvBtn7' and method 'onViewClicked'");
    target.mStvBtn7 = Utils.castView(view, R.id.stv_btn_7, "field 'mStvBtn7'", LinearLayout.class);
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_btn_5, "field 'mStvBtn5' and method 'onViewClicked'");
    target.mStvBtn5 = Utils.castView(view, R.id.stv_btn_5, "field 'mStvBtn5'", LinearLayout.class);
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_btn_6, "field 'mStvBtn6' and method 'onViewClicked'");
    target.mStvBtn6 = Utils.castView(view, R.id.stv_btn_6, "field 'mStvBtn6'", LinearLayout.class);
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_btn_8, "field 'mStvBtn8' and method 'onViewClicked'");
    target.mStvBtn8 = Utils.castView(view, R.id.stv_btn_8, "field 'mStvBtn8'", LinearLayout.class);
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_btn_9, "field 'mStvBtn9' and method 'onViewClicked'");
    target.mStvBtn9 = Utils.castView(view, R.id.stv_btn_9, "field 'mStvBtn9'", LinearLayout.class);
    btn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_btn_10, "field 'mStvBtn10' and method 'onViewClicked'");
    target.mStvBtn10 = Utils.castView(view, R.id.stv_btn_10, "field 'mStvBtn10'", LinearLayout.class);
    btn10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner' and method 'onViewClicked'");
    target.mIvBanner = Utils.castView(view, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUserLvName = Utils.findRequiredViewAsType(source, R.id.tv_user_lv_name, "field 'tvUserLvName'", TextView.class);
    // stv_user_info has no field on the fragment, only the click, so there is no castView step.
    // userInfoView is the only reference that lets unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.stv_user_info, "method 'onViewClicked'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the field can be cleared before teardown starts.
    FiveFragment target = this.target;
    // A second call throws instead of returning quietly, because the views below would already be
    // null and the listener removal would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, a repeat call still fails at
    // the check above instead of redoing part of the work.
    this.target = null;

    // Nulls all 33 view fields written in the constructor, so the fragment keeps no reference to
    // the old hierarchy. After this, fragment code that reads them gets null.
    target.mTopView = null;
    target.mToobarLeftBack = null;
    target.mToobarLeftText = null;
    target.mToolbarTitle = null;
    target.mToolbarSubtitle = null;
    target.mToolbar = null;
    target.mLlToobarContent = null;
    target.mIvPortrait = null;
    target.mTvUsreName = null;
    target.mTvUserCode = null;
    target.mStvCard = null;
    target.mTvUserNum1 = null;
    target.mLlContent1 = null;
    target.mTvUserNum2 = null;
    target.mLlContent2 = null;
    target.mTvUserNum3 = null;
    target.mLlContent3 = null;
    target.mLlWallet = null;
    target.mTrlRefresh = null;
    target.mTvUserLv = null;
    target.mStvCopy = null;
    target.mStvBtn1 = null;
    target.mStvBtn2 = null;
    target.mStvBtn3 = null;
    target.mStvBtn4 = null;
    target.mStvBtn7 = null;
    target.mStvBtn5 = null;
    target.mStvBtn6 = null;
    target.mStvBtn8 = null;
    target.mStvBtn9 = null;
    target.mStvBtn10 = null;
    target.mIvBanner = null;
    target.tvUserLvName = null;

    // Removing the listener drops the view's reference to the anonymous listener and, through it,
    // to the fragment. The field is then nulled so this binding holds no views either. Each pair
    // below repeats this for one clickable view.
    portraitView.setOnClickListener(null);
    portraitView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    content1View.setOnClickListener(null);
    content1View = null;
    content2View.setOnClickListener(null);
    content2View = null;
    content3View.setOnClickListener(null);
    content3View = null;
    walletView.setOnClickListener(null);
    walletView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn7View.setOnClickListener(null);
    btn7View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btn8View.setOnClickListener(null);
    btn8View = null;
    btn9View.setOnClickListener(null);
    btn9View = null;
    btn10View.setOnClickListener(null);
    btn10View = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
    // This pair is the only teardown for stv_user_info, since the fragment never had a field for
    // it.
    userInfoView.setOnClickListener(null);
    userInfoView = null;
  }
}

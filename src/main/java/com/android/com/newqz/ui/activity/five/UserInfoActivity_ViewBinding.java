/*
 * Binds UserInfoActivity's views in the ButterKnife style. The constructor looks up each view by
 * id in the source view, casts it into the activity's fields and gives three of them debounced
 * click listeners that call target.onClick. unbind reverses this.
 */
package com.android.com.newqz.ui.activity.five;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.xsl.cloud.pay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * These views are kept only so unbind can detach their listeners.
   */
  private View rlvPortraitView;
  private View stvBtn1View;
  private View stvBtn3View;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rlv_portrait, "field 'rlvPortrait' and method 'onClick'");
    target.rlvPortrait = Utils.castView(view, R.id.rlv_portrait, "field 'rlvPortrait'", RelativeLayout.class);
    rlvPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_btn_1, "field 'stvBtn1' and method 'onClick'");
    target.stvBtn1 = Utils.castView(view, R.id.stv_btn_1, "field 'stvBtn1'", SuperTextView.class);
    stvBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // stv_btn_2 gets a field but no listener, matching the ids listed in onClick.
    target.stvBtn2 = Utils.findRequiredViewAsType(source, R.id.stv_btn_2, "field 'stvBtn2'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.stv_btn_3, "field 'stvBtn3' and method 'onClick'");
    target.stvBtn3 = Utils.castView(view, R.id.stv_btn_3, "field 'stvBtn3'", SuperTextView.class);
    stvBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target first makes a second unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPortrait = null;
    target.stvBtn1 = null;
    target.stvBtn2 = null;
    target.stvBtn3 = null;
    target.mIvPortrait = null;

    rlvPortraitView.setOnClickListener(null);
    rlvPortraitView = null;
    stvBtn1View.setOnClickListener(null);
    stvBtn1View = null;
    stvBtn3View.setOnClickListener(null);
    stvBtn3View = null;
  }
}

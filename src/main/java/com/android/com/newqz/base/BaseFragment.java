/*
 * Base for Fragmentation-library fragments. It inflates the layout a subclass names, binds its
 * views, optionally styles the status bar, and runs the subclass setup hooks once the host
 * activity is created. Bindings and pending HTTP requests are released when the view is destroyed,
 * not with the fragment, so their lifetime matches the view's.
 */
package com.android.com.newqz.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.com.newqz.MyApplication;
import com.gyf.immersionbar.ImmersionBar;
import com.xsl.cloud.pay.R;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment {
  /**
   * Set in onAttach by casting the context, so every host context must be an Activity.
   */
  protected Activity mActivity;
  protected View rootView;

  private Unbinder unbinder;
  protected ImmersionBar immersionBar;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    mActivity = (Activity) context;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    rootView = inflater.inflate(getLayoutId(), container, false);
    return rootView;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
  }

  /**
   * Runs after onViewCreated, so bound views are ready. Hook order is initView, initWidget,
   * initEvent, initData.
   */
  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (isImmersionEnabled()) {
      initImmersionBar();
    }
    initView();
    initWidget();
    initEvent();
    initData();
  }

  protected abstract int getLayoutId();

  protected abstract void initView();

  protected abstract void initData();

  protected void initWidget() {

  }

  @Override public void onSupportVisible() {
    super.onSupportVisible();
  }

  /**
   * Is immersion bar enabled boolean.
   *
   * @return the boolean
   */
  protected boolean isImmersionEnabled() {
    // Off by default, unlike BaseActivity; a subclass that enables it should also override
    // getTopViewId.
    return false;
  }

  protected void initEvent() {

  }

  private void initImmersionBar() {
    // 在BaseFragment里初始化
    immersionBar = ImmersionBar.with(this);
    // With the default id of 0 no top view is found, so only supportActionBar(false).init() is
    // applied. Dark status-bar text is used here, unlike the activity's light text.
    View topView = rootView.findViewById(getTopViewId());
    if (topView != null) {
      immersionBar.titleBar(topView).statusBarDarkFont(true).statusBarColor(R.color.transparent);
    }
      immersionBar.supportActionBar(false).init();
  }

  /**
   * Gets top view id.
   *
   * @return the top view id
   */
  protected int getTopViewId() {
    return 0;
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Cleanup happens here because the bindings end with the view, while the fragment itself may
    // outlive it.
    MyApplication.getInstance().getHttpClient().cancelRequests(this);
    if (unbinder != null) {
      unbinder.unbind();
    }

  }
}

/*
 * Serves as the common parent for screens: it locks portrait orientation, inflates the layout a
 * subclass names, binds annotated views, styles the status bar and wires a shared toolbar, then
 * calls subclass hooks in a fixed order. The toolbar views are looked up once in initToolbar and
 * kept in fields. The title, subtitle and style setters therefore take effect only after onCreate
 * has reached that step. On destroy it pauses image loading, cancels HTTP requests tied to the
 * activity and releases the view bindings.
 */
package com.android.com.newqz.base;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.com.newqz.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.gyf.immersionbar.ImmersionBar;
import com.xsl.cloud.pay.R;

public abstract class BaseActivity extends AppCompatActivity {
  /**
   * Holds the ButterKnife binding made in onCreate; onDestroy releases it so the bound view fields
   * stop referring to the layout.
   */
  private Unbinder unbinder;

  /**
   * Created by initImmersionBar and left null when isImmersionEnabled returns false, so subclasses
   * must check it before use.
   */
  protected ImmersionBar immersionBar;

  /**
   * Each toolbar field is null when the layout lacks the matching id, which is why the setters
   * below check for null first.
   */
  private Toolbar toolbar;
  private TextView toolbarTitle;
  private TextView toolbarSubtitle;
  private ImageView backButton;
  private ImageView rightButton;
  private LinearLayout toolbarContainer;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //强制竖屏
    // A layout id of 0 skips setContentView, so binding and the toolbar lookups below run against
    // whatever content exists at that point.
    if (getLayoutId() != 0) {
      setContentView(getLayoutId());
    }
    // Binding must follow setContentView, because ButterKnife resolves the annotated views from
    // the inflated layout.
    unbinder = ButterKnife.bind(this);
    if (isImmersionEnabled()) {
      initImmersionBar();
    }

    // Toolbar setup runs before the hooks, so subclasses can call setToolbarTitle or
    // setToolbarStyle from initData onward. initData receives the saved state and is followed by
    // initWidget, loadData2 and initEvent, which are no-ops unless overridden.
    initToolbar();

    initData(savedInstanceState);
    initWidget();
    loadData2();
    initEvent();
  }

  public abstract void initData(Bundle arguments);

  public abstract int getLayoutId();

  public void initToolbar() {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbarTitle = (TextView) findViewById(R.id.toolbar_title);

    toolbarSubtitle = (TextView) findViewById(R.id.toolbar_subtitle);
    backButton = (ImageView) findViewById(R.id.toobar_left_back);
    rightButton = (ImageView) findViewById(R.id.toolbar_right_button);
    toolbarContainer = (LinearLayout) findViewById(R.id.ll_toobar_content);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
    }
    if (toolbarTitle != null) {
      // Hides the action bar's own title, so the text set through setToolbarTitle is the only
      // title shown.
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    // The click handler is attached only when a toolbar exists and the subclass keeps
    // isBackIconEnabled true.
    if (getToolbar() != null && isBackIconEnabled()) {  // 显示左侧的返回按钮
      bindBackClick();
    }
  }

  /**
   * Looks the toolbar up again on each call instead of returning the cached field.
   */
  public Toolbar getToolbar() {
    return (Toolbar) findViewById(R.id.toolbar);
  }

  /**
   * 设置toolbar标题
   */
  public void setToolbarTitle(String title) {
    if (toolbarTitle != null) {
      toolbarTitle.setText(title);
    }
  }

  /**
   * 设置副标题
   *
   * @param subtitle
   */
  public void setToolbarSubtitle(String subtitle) {
    if (toolbarSubtitle != null) {
      if (toolbarSubtitle.getVisibility() != View.VISIBLE) {
        toolbarSubtitle.setVisibility(View.VISIBLE);
      }
      toolbarSubtitle.setText(subtitle);
    }
  }

  /**
   * 显示并返回副标题
   */
  public TextView showToolbarSubtitle() {
    // Unlike setToolbarSubtitle, this does not check for a missing subtitle view, so the layout
    // must contain toolbar_subtitle.
    toolbarSubtitle.setVisibility(View.VISIBLE);
    return toolbarSubtitle;
  }

  protected void initImmersionBar() {
    // 在BaseActivity里初始化
    immersionBar = ImmersionBar.with(this);
    View topView = findViewById(R.id.top_view);
    if (topView != null) {
      // When the layout has a top_view, it becomes the title bar under a transparent status bar
      // with non-dark status-bar text.
      immersionBar.titleBar(topView).statusBarDarkFont(false).statusBarColor(R.color.transparent);
    }
    // init applies the settings; nothing configured above takes effect without it.
    immersionBar.init();
  }

  public void loadData2() {
  }

  public void initWidget() {
  }

  /**
   * 是否可以使用沉浸式
   * Is immersion bar enabled boolean.
   *
   * @return the boolean
   */
  protected boolean isImmersionEnabled() {
    // Defaults to true here, the opposite of BaseFragment; subclasses override it to skip
    // initImmersionBar.
    return true;
  }

  protected boolean isBackIconEnabled() {
    return true;
  }

  public void initEvent() {
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // isDestroyed exists only from API 17, so older devices check isFinishing alone. In both
    // branches requests are paused only on the main thread and only while the activity is neither
    // finishing nor destroyed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      if (Util.isOnMainThread() && !isFinishing() && !isDestroyed()) {
        Glide.with(this).pauseRequests();
      }
    } else {
      if (Util.isOnMainThread() && !isFinishing()) {
        Glide.with(this).pauseRequests();
      }
    }
    // Asks the application's HTTP client to cancel requests tagged with this activity.
    MyApplication.getInstance().getHttpClient().cancelRequests(this);
    // unbinder is null only if onCreate did not reach the bind step.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * 0: 深色样式，背景为 rgb_333241，文字白色、返回箭头白色
   * 1: 透明样式，背景透明，文字白色、返回箭头白色
   */

  public void setToolbarStyle(int type) {
    // Both styles set a white title, subtitle and back icon and differ only in the container
    // background. Any other type changes nothing.
    switch (type) {
      case 0:
        if (toolbarContainer != null) {
          toolbarContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.rgb_333241));
        }
        if (toolbarTitle != null) {
          toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        if (toolbarSubtitle != null) {
          toolbarSubtitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        if (isBackIconEnabled() && backButton != null) {
          backButton.setImageResource(R.mipmap.left_back_white_icon);
        }
        break;
      case 1:
        if (toolbarContainer != null) {
          toolbarContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        }
        if (toolbarTitle != null) {
          toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        if (toolbarSubtitle != null) {
          toolbarSubtitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        if (isBackIconEnabled() && backButton != null) {
          backButton.setImageResource(R.mipmap.left_back_white_icon);
        }
        break;
      default:
    }
  }

  /**
   * The icon forwards to onBackPressed, so a subclass that overrides that method also changes what
   * the icon does.
   */
  private void bindBackClick() { // 左侧的返回按钮
    if (backButton != null) {
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          onBackPressed();
        }
      });
    }
  }
}

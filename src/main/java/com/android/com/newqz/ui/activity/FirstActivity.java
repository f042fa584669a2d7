/*
 * Hosts FirstFragment in a full-screen container and styles the system bars with ImmersionBar. On
 * EMUI 3.1 it also watches the system setting "navigationbar_is_min" and restyles the navigation
 * bar whenever it changes, calling init again on the same ImmersionBar instance. The observer is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.android.com.newqz.ui.activity;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.com.newqz.ui.fragment.FirstFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.xsl.cloud.pay.R;

import me.yokeyword.fragmentation.SupportActivity;

public class FirstActivity extends SupportActivity {
    /**
     * Created in onCreate. The observer reads it, so it must be set before the observer can fire.
     */
    private ImmersionBar immersionBar;
    @BindView(R.id.container_for_fragment)
    RelativeLayout mContainerForFragment;
    // 虚拟按键监听
    private ContentObserver navigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // A value of 1 makes the navigation bar transparent. Any other value gives a black bar
            // with full screen off, and that includes the default 0 when the setting is missing.
            if (Settings.System.getInt(FirstActivity.this.getContentResolver(), "navigationbar_is_min", 0) == 1) {
                FirstActivity.this.immersionBar.transparentNavigationBar().init();
            } else {
                FirstActivity.this.immersionBar.navigationBarColor(android.R.color.black).fullScreen(false).init();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_first);
        // Binding needs the inflated layout, so setContentView must run first.
        ButterKnife.bind(this);
        this.immersionBar = ImmersionBar.with(this);
        this.immersionBar.fitsSystemWindows(true).supportActionBar(false).init();
        if (OSUtils.isEMUI3_1()) {
            // Registered only on EMUI 3.1; otherwise onChange never runs.
            getContentResolver().registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"), true, this.navigationBarObserver);
        }
        // Loads FirstFragment as the root of the fragment stack inside container_for_fragment.
        loadRootFragment(R.id.container_for_fragment, new FirstFragment());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every platform, so it also runs when the observer was never registered.
        getContentResolver().unregisterContentObserver(this.navigationBarObserver);
    }
}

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
import com.gyf.barlibrary.f;
import com.gyf.barlibrary.j;
import com.xsl.cloud.pay.R;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Hosts FirstFragment in the container, and switches the bar styling when the navigation bar
 * setting changes.
 */
public class FirstActivity extends SupportActivity {
    private f immersionBar;
    @BindView(R.id.container_for_fragment)
    RelativeLayout mContainerForFragment;
    // 虚拟按键监听
    private ContentObserver navigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Reads the setting with a default of 0, so a missing setting takes the else branch.
            if (Settings.System.getInt(FirstActivity.this.getContentResolver(), "navigationbar_is_min", 0) == 1) {
                FirstActivity.this.immersionBar.uG().init();
            } else {
                FirstActivity.this.immersionBar.ch(android.R.color.black).O(false).init();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_first);
        ButterKnife.bind(this);
        // Must be assigned before the observer is registered, because onChange dereferences it.
        this.immersionBar = f.n(this);
        this.immersionBar.Q(true).R(false).init();
        if (j.vh()) {
            // Registered only when j.vh() is true; otherwise onChange never runs.
            getContentResolver().registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"), true, this.navigationBarObserver);
        }
        a(R.id.container_for_fragment, new FirstFragment());
    }
}

/*
 * Shows a three-page image intro on first launch and sends later launches straight past it.
 * initData reads a stored boolean flag. When the flag is set, it opens the login or main screen,
 * depending on whether a token string is stored, and closes itself. Otherwise it fills the banner
 * with three images and listens for page changes. onPageSelected shows the entry text only on the
 * third page, and tapping that text stores the flag, opens login and finishes, so the intro is
 * shown once.
 */
package com.android.com.newqz.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.widget.WelcomeImageHolderView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements OnPageChangeListener {
    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.stv_text)
    SuperTextView stvText;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_welcome;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // After the intro has been seen once, later starts skip it: to the main screen when a
        // session is stored, else to the login screen.
        if (SPUtils.getInstance().getBoolean("welcome")) {
            ActivityUtils.startActivity(TextUtils.isEmpty(SPUtils.getInstance().getString("token")) ? LoginActivity.class : MainActivity.class);
            finish();
            return;
        }
        // The order of adds fixes the page positions that onPageSelected compares against:
        // welcome_1 is position 0 and welcome_3 is position 2.
        final List<Integer> integerList = new ArrayList<>();
        integerList.add(R.mipmap.welcome_1);
        integerList.add(R.mipmap.welcome_2);
        integerList.add(R.mipmap.welcome_3);
        // setPages returns the banner itself, so the indicator images, their alignment and this
        // activity as page listener are all set on the same banner in one chain.
        mConvenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View view) {
                        return createItemView(view);
                    }
                    // Each page gets its own holder, built from the inflated item view and this
                    // activity.
                    public WelcomeImageHolderView createItemView(View view) {
                        return new WelcomeImageHolderView(view, WelcomeActivity.this);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_localimage;
                    }
                },
                integerList)
                .setPageIndicator(new int[]{R.mipmap.banner_2, R.mipmap.banner_1})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(this);


    }

    /**
     * Required by OnPageChangeListener, but scroll events are not used here. Only page selection matters.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    /**
     * With three pages, positions 0 and 1 hide the entry text and position 2 shows it; adding a
     * fourth image would need this constant changed too.
     */
    @Override
    public void onPageSelected(int position) {
        // Only the last welcome page shows the entry button
        stvText.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.stv_text)
    public void onViewClicked() {
        // The flag is written before leaving so the next initData takes the skip branch at its
        // top.
        SPUtils.getInstance().put("welcome", true);
        // Always opens login here, whether or not a token is stored.
        ActivityUtils.startActivity(this,LoginActivity.class);
        finish();
    }
}

package com.android.com.newqz.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.widget.WelcomeImageHolderView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.b.c_2;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.holder.a_2;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.m;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-page intro banner. The entry text shows only on the last page, and clicking it stores the
 * welcome flag and closes this screen.
 */
public class WelcomeActivity extends BaseActivity implements c_2 {
    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.stv_text)
    SuperTextView stvText;

    @Override
    public int getLayoutId2() {
        return R.layout.a_activity_welcome;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The page order follows this list. onPageSelected treats position 2 as the last page, so
        // it relies on exactly three entries.
        final List<Integer> integerList = new ArrayList<>();
        integerList.add(R.mipmap.welcome_1);
        integerList.add(R.mipmap.welcome_2);
        integerList.add(R.mipmap.welcome_3);
        mConvenientBanner.a(
                new a_2() {
                    @Override
                    public Holder b(View view) {
                        return createItemView(view);
                    }
                    public WelcomeImageHolderView createItemView(View view) {
                        return new WelcomeImageHolderView(view, WelcomeActivity.this);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_localimage;
                    }
                },
                integerList)
                .a(new int[]{R.mipmap.banner_2, R.mipmap.banner_1})
                .a(ConvenientBanner.b_2.CENTER_HORIZONTAL)
                .a(this);


    }

    /**
     * Required by c_2, but scroll events are not used here. Only page selection matters.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the last welcome page shows the entry button
        stvText.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.stv_text)
    public void onViewClicked() {
        // The flag is stored before the screen closes. finish() removes this screen from the back
        // stack, so Back does not return to it.
        m.fp().put("welcome", true);
        ActivityUtils.a(this,LoginActivity.class);
        finish();
    }
}

/*
 * Shows three fragments (goods, tasks and videos) in a ViewPager under a segmented tab bar and
 * keeps the two in step. initData fills mFragments, sets the pager adapter, gives the tab bar its
 * titles, links tab selection and page selection in both directions, and then opens page 0.
 */
package com.android.com.newqz.ui.activity.five;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.ui.fragment.publish.FirstPublishFragment;
import com.android.com.newqz.ui.fragment.publish.SecondPublishFragment;
import com.android.com.newqz.ui.fragment.publish.ThirdPublishFragment;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;

// 我的发布
public class MyPublishListActivity extends BaseActivity {
    @BindView(R.id.vp_view)
    ViewPager mVpView;
    @BindView(R.id.tl_layout)
    SegmentTabLayout mTlLayout;
    /**
     * Order must match tabTitles: index i holds the fragment for title i, and the adapter reads
     * both lists by the same position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] tabTitles = new String[]{"商品", "任务", "视频"};

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("我的发布");
        // 数据初始化
        mFragments.add(FirstPublishFragment.newInstance());
        mFragments.add(SecondPublishFragment.newInstance());
        mFragments.add(ThirdPublishFragment.newInstance());
        // 为ViewPager设置适配器
        mVpView.setAdapter(new PublishPagerAdapter(getSupportFragmentManager()));
        // SegmentTabLayout
        mTlLayout.setTabData(tabTitles);
        mTlLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager and page swipes move the tab, so either input keeps the
                // tab and the page on the same index.
                mVpView.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // ViewPager监听
        mVpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTlLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 默认显示第一个fragment
        mVpView.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_my_publish_list;
    }

    /**
     * Pages come from the prebuilt mFragments list rather than being created on demand, so getItem
     * returns the same fragment for a given position each time.
     */
    private class PublishPagerAdapter extends FragmentPagerAdapter {
        public PublishPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}

/*
 * Shows a paged list of orders, switched between the two types by a tab bar, with pull-to-refresh
 * and load-more. initWidget installs the refresh layout and the adapter and calls startRefresh,
 * whose onRefresh callback makes the first request. Later pulls, load-more and tab changes all go
 * through loadData. loadData and its callback share mPage, mType and isRefresh: a refresh resets
 * the page to 1, each successful response advances it, and a short page turns load-more off.
 * Tapping a row opens ExchangeDetailsActivity for that order.
 */
package com.android.com.newqz.ui.activity.exchange;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.ui.adapter.JYDDListAdapter;
import com.android.com.trade.model.PurchaseQuote;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.xsl.cloud.pay.R;

import java.util.List;
import java.util.Map;

public class JYDDListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tl_layout)
    SegmentTabLayout mTlLayout;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;

    private JYDDListAdapter adapter;
    /**
     * Each tab's position is sent as sType, so this order must match the type values.
     */
    private String[] tabTitles = {"买入订单", "卖出订单"};
    /**
     * Set by each loadData call and read back in the response callback to choose between replacing
     * and appending rows.
     */
    private boolean isRefresh = true;

    /**
     * This is the page size requested, and a response with fewer rows is taken as the last page.
     */
    private int mSize = 20;
    /**
     * The starting 0 is never sent, because the first request is a refresh, which sets the page to
     * 1.
     */
    private int mPage = 0;
    private int mType = 0;//0买入，1卖出

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("交易订单");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow_icon);
        headerView.setTextColor(Color.parseColor("#ffffff"));
        mTrlRefresh.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(this);
        mTrlRefresh.setBottomView(footerView);
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JYDDListAdapter();
        mRlvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadData(true, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadData(false, false);
            }
        });
        // This fires onRefresh, which performs the initial load; without it the list stays empty
        // until the user pulls or switches tab.
        mTrlRefresh.startRefresh();
    }

    private void loadData(boolean isRefresh, boolean isShow) {
        this.isRefresh = isRefresh;
        if (this.isRefresh) {
            mPage = 1;
            if (mTrlRefresh == null) return;
            // Re-enables load-more, which a short page from an earlier request may have turned
            // off.
            mTrlRefresh.setEnableLoadmore(true);
        }

        Map<String, Object> params = AppUtils.createParams();
        params.put("page", mPage);
        params.put("sType", mType);
        params.put("size", mSize);
        AppApiService.getInstance().getPurSaleOrderList(this, params, new ApiCallback<List<PurchaseQuote.PurchaseItem>>() {
            @Override
            public Void onSuccess(List<PurchaseQuote.PurchaseItem> list) {
                // The view field is null after unbind, so a response that arrives after teardown
                // is dropped here.
                if (mTrlRefresh == null) return null;
                if (JYDDListActivity.this.isRefresh) {
                    adapter.setNewData(list);
                    mTrlRefresh.finishRefreshing();
                } else {
                    adapter.addData(list);
                }
                // Example with size 20: a refresh fetches page 1, and 20 rows keep load-more on
                // and move mPage to 2. A load-more then fetches page 2, and if it brings 7 rows
                // they are appended and load-more is disabled.
                if (list.size() >= mSize) {
                    mTrlRefresh.finishLoadmore();
                } else {
                    mTrlRefresh.setEnableLoadmore(false);
                }
                // Only a success increments the page, so a failed request leaves the next one on
                // the same page number.
                mPage++;
                return null;
            }
        });
    }

    @Override
    public void loadData2() {
        super.loadData2();
        mTlLayout.setTabData(tabTitles);
        mTlLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tab changes the type and then reloads from page 1; reselecting the
                // current tab does nothing.
                mType = position;
                loadData(true, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intent intent = new Intent(this, ExchangeDetailsActivity.class);
        // position must be within the adapter data, and every item must be a PurchaseItem or the
        // cast throws.
        intent.putExtra("PurchaseSaleOrderGUID", ((PurchaseQuote.PurchaseItem) adapter.getData().get(position)).purchaseSaleOrderGuid);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_jydd_list;
    }
}

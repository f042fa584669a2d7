/*
 * Shows purchase and sale records as one paged list with pull-to-refresh and load-more, using the
 * same paging scheme as the order list but with no type filter or row clicks. initWidget sets up
 * the views and calls startRefresh, so onRefresh makes the first request. loadData and its
 * callback share mPage and isRefresh to decide whether new rows replace or extend the list.
 */
package com.android.com.newqz.ui.activity.exchange;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.ui.adapter.MMJLListAdapter;
import com.android.com.trade.model.PurchaseQuote;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.xsl.cloud.pay.R;

import java.util.List;
import java.util.Map;

public class MMJLListActivity extends BaseActivity {
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;

    private MMJLListAdapter adapter;
    /**
     * Copied from the loadData argument and read in the callback, so each response is applied as
     * the kind of load most recently requested.
     */
    private boolean isRefresh = true;

    private int mSize = 20;
    private int mPage = 0;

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
        adapter = new MMJLListAdapter();
        mRlvContent.setAdapter(adapter);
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
        mTrlRefresh.startRefresh();
    }

    /**
     * A refresh restarts at page 1 and re-enables load-more. A load-more keeps the current page,
     * which the last success already advanced.
     */
    private void loadData(boolean isRefresh, boolean isShow) {
        this.isRefresh = isRefresh;
        if (this.isRefresh) {
            mPage = 1;
            if (mTrlRefresh == null) return;
            mTrlRefresh.setEnableLoadmore(true);
        }

        Map<String, Object> params = AppUtils.createParams();
        params.put("page", mPage);
        params.put("size", mSize);
        AppApiService.getInstance().getPurchaseSaleList(this, params, new ApiCallback<List<PurchaseQuote.PurchaseItem>>() {
            @Override
            public Void onSuccess(List<PurchaseQuote.PurchaseItem> list) {
                // Stops here when unbind cleared the views before the response arrived.
                if (mTrlRefresh == null) return null;
                if (MMJLListActivity.this.isRefresh) {
                    adapter.setNewData(list);
                    mTrlRefresh.finishRefreshing();
                } else {
                    adapter.addData(list);
                }
                // With size 20, a full page finishes the load-more animation and keeps load-more
                // available. A page of 12 rows means there is no further page, so load-more stays
                // off until the next refresh.
                if (list.size() >= mSize) {
                    mTrlRefresh.finishLoadmore();
                } else {
                    mTrlRefresh.setEnableLoadmore(false);
                }
                // Advanced only after a successful response, so a failure leaves the next request
                // on the same page.
                mPage++;
                return null;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("买卖记录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_mmjl_list;
    }
}

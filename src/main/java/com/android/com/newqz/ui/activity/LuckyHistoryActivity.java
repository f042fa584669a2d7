/*
 * Shows the user's lucky-draw records as a paged list. initWidget builds the pull-to-refresh
 * layout and the list, then starts a refresh. Each refresh or load-more gesture calls loadData,
 * which asks getMyLuckDrawList for page mPage. Its callback replaces or appends the rows, stops
 * the matching spinner and moves mPage on. Every refresh turns load-more back on, and any short
 * page turns it off.
 */
package com.android.com.newqz.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.adapter.LuckyHistoryAdapter;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.trade.model.LuckdrawRecord;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.xsl.cloud.pay.R;

import java.util.List;
import java.util.Map;

/**
 * 中奖记录: my lucky-draw prizes, newest first, 20 a page, with pull-to-refresh and load-more.
 */
public class LuckyHistoryActivity extends BaseActivity {
    private TwinklingRefreshLayout mTrlRefresh;
    private RecyclerView mRlvContent;
    private LuckyHistoryAdapter adapter;
    /**
     * Sent as "size", and also the last-page test: a page with fewer rows than this ends paging.
     */
    private final int mSize = 20;
    /** The next page to ask for, from 1. */
    private int mPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_lucky_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("中奖记录");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTrlRefresh = findViewById(R.id.trl_refresh);
        mRlvContent = findViewById(R.id.rlv_content);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow_icon);
        headerView.setTextColor(Color.parseColor("#ffffff"));
        mTrlRefresh.setHeaderView(headerView);
        mTrlRefresh.setBottomView(new LoadingView(this));
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LuckyHistoryAdapter();
        mRlvContent.setAdapter(adapter);
        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadData(false);
            }
        });
        // Runs onRefresh at once, so the first page loads through the same path as a pull.
        mTrlRefresh.startRefresh();
    }

    private void loadData(final boolean refresh) {
        // A refresh restarts at page 1 and turns load-more back on, since an earlier short page
        // may have switched it off.
        if (refresh) {
            mPage = 1;
            mTrlRefresh.setEnableLoadmore(true);
        }
        Map<String, Object> params = AppUtils.createParams();
        params.put("page", mPage);
        params.put("size", mSize);
        AppApiService.getInstance().getMyLuckDrawList(this, params, new ApiCallback<List<LuckdrawRecord>>() {
            @Override
            public Void onSuccess(List<LuckdrawRecord> data) {
                if (refresh) {
                    adapter.setNewData(data);
                    mTrlRefresh.finishRefreshing();
                } else {
                    adapter.addData(data);
                    mTrlRefresh.finishLoadmore();
                }
                // A short page is the last one.
                if (data == null || data.size() < mSize) {
                    mTrlRefresh.setEnableLoadmore(false);
                }
                AppUtils.showEmptyView(adapter, mRlvContent);
                // Moves on only after a success, so after an error the next load-more asks for the
                // same page again. For example, a refresh that returns 20 rows leaves mPage at 2;
                // a next page of 7 rows turns load-more off and leaves mPage at 3.
                mPage++;
                return null;
            }

            @Override
            public Void onError(int code, String msg) {
                // Only the spinner of the gesture that sent this request is stopped; the rows and
                // mPage stay as they were.
                if (refresh) {
                    mTrlRefresh.finishRefreshing();
                } else {
                    mTrlRefresh.finishLoadmore();
                }
                // Once the spinner is closed, ApiCallback's own error handling runs.
                return super.onError(code, msg);
            }
        });
    }
}

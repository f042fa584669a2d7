/*
 * Shows the team's totals and direct referrals. initWidget sets up a refresh-only layout and the
 * adapter, then starts a refresh. loadData asks getTeamList once; on success it writes the three
 * totals, replaces the list, updates the empty view and stops the spinner. An error only stops the
 * spinner.
 */
package com.android.com.newqz.ui.activity.five;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.adapter.TeamListAdapter;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.trade.model.TeamInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.xsl.cloud.pay.R;

/**
 * 我的团队: the team totals in the header, the direct referrals in the list. The server sends the
 * whole team at once, so there is pull-to-refresh but no paging.
 */
public class TeamListActivity extends BaseActivity {
    private TwinklingRefreshLayout mTrlRefresh;
    private RecyclerView mRlvContent;
    private TextView mTvTeamTotal;
    private TextView mTvOneTotal;
    private TextView mTvRzTeamTotal;
    private TeamListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_team_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("我的团队");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTrlRefresh = findViewById(R.id.trl_refresh);
        mRlvContent = findViewById(R.id.rlv_content);
        mTvTeamTotal = findViewById(R.id.tv_team_total);
        mTvOneTotal = findViewById(R.id.tv_one_total);
        mTvRzTeamTotal = findViewById(R.id.tv_rz_team_total);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow_icon);
        headerView.setTextColor(Color.parseColor("#ffffff"));
        mTrlRefresh.setHeaderView(headerView);
        // Load-more stays off for the life of the screen, since one answer holds the whole list.
        mTrlRefresh.setEnableLoadmore(false);
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamListAdapter(R.layout.item_team_list);
        mRlvContent.setAdapter(adapter);
        // Only onRefresh is overridden, and it is the only way loadData runs.
        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadData();
            }
        });
        // Triggers onRefresh at once, so opening the screen loads through the same path as a pull.
        mTrlRefresh.startRefresh();
    }

    private void loadData() {
        // Sends only the common parameters from createParams, with no page or size.
        AppApiService.getInstance().getTeamList(this, AppUtils.createParams(), new ApiCallback<TeamInfo>() {
            @Override
            public Void onSuccess(TeamInfo data) {
                mTvTeamTotal.setText(data.teamTotal);
                mTvOneTotal.setText(data.oneTotal);
                mTvRzTeamTotal.setText(data.rzTeamTotal);
                // The referral list replaces what is shown each time, so a pull never duplicates
                // rows.
                adapter.setNewData(data.directPushList);
                // Called after the new data is set, so the empty view reflects this answer.
                AppUtils.showEmptyView(adapter, mRlvContent);
                mTrlRefresh.finishRefreshing();
                return null;
            }

            @Override
            public Void onError(int code, String msg) {
                // On error the totals and the list keep the last successful answer.
                mTrlRefresh.finishRefreshing();
                return super.onError(code, msg);
            }
        });
    }
}

/*
 * Shows a single, unpaged ranking list of commission summaries. initWidget sets up the
 * RecyclerView and its adapter, and loadData2 fetches the list and replaces the adapter's data
 * with it, so each load shows only the latest response.
 */
package com.android.com.newqz.ui.activity.second;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.CommissionSummary;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.adapter.LHBListAdapter;
import com.xsl.cloud.pay.R;

import java.util.List;

/**
 * 功能介绍:龙虎榜
 */
public class LHBListActivity extends BaseActivity {
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;

    private LHBListAdapter listAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_lhb;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("龙虎榜");
    }

    @Override
    public void loadData2() {
        super.loadData2();
        // The callback writes to listAdapter, so it relies on initWidget having created the
        // adapter before a response arrives.
        AppApiService.getInstance().getIndexLhb(this, new ApiCallback<List<CommissionSummary>>() {
            @Override
            public Void onSuccess(List<CommissionSummary> result) {
                listAdapter.setNewData(result);
                return null;
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new LHBListAdapter();
        mRlvContent.setAdapter(listAdapter);
    }
}

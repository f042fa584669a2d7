/*
 * Shows the user's support questions in a list inside a pull-to-refresh layout. initWidget builds
 * the header, footer and adapter, then starts a refresh whose listener calls loadData, and the
 * response replaces the adapter's data and ends the refresh. Tapping a row opens
 * FeedbackDetailsActivity with that SupportQuestion, and the toolbar subtitle opens
 * AddFeedbackActivity. Paging is switched off, so each refresh reloads the whole list.
 */
package com.android.com.newqz.ui.activity.five;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.SupportQuestion;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.ui.adapter.FeedbackListAdapter;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.xsl.cloud.pay.R;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈列表
 */
public class FeedbackListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Filled by FeedbackListActivity_ViewBinding; initWidget uses both fields, so binding has to
     * happen before it runs.
     */
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;
    private FeedbackListAdapter feedbackAdapter;

    @Override
    public void initWidget() {
        super.initWidget();
        // 刷新头部
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow_icon);
        headerView.setTextColor(Color.parseColor("#ffffff"));
        mTrlRefresh.setHeaderView(headerView);
        // LoadingView
        LoadingView footerView = new LoadingView(this);
        mTrlRefresh.setBottomView(footerView);
        // 列表
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        feedbackAdapter = new FeedbackListAdapter(R.layout.item_feedback_list);
        mRlvContent.setAdapter(feedbackAdapter);
        // The adapter receives this activity as its BaseQuickAdapter.OnItemClickListener callback, which is why
        // the class implements that interface.
        feedbackAdapter.setOnItemClickListener(this);
        // Load-more is disabled, and onLoadMore below only closes the footer, because the question
        // list comes back in one request with no page parameter.
        mTrlRefresh.setEnableLoadmore(false);
        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mTrlRefresh.finishLoadmore();
            }
        });
        // Must follow setOnRefreshListener: starting the refresh fires onRefresh, which makes the
        // first loadData call, so the list loads as soon as the screen is built.
        mTrlRefresh.startRefresh();
    }

    private void loadData() {
        AppApiService.getInstance().getQuestionList(this, new ApiCallback() {
            @Override
            public Void onSuccess(Object data) {
                // The response is cast without a check; the service is expected to deliver a List
                // of SupportQuestion.
                return handleList((List<SupportQuestion>) data);
            }

            public Void handleList(List<SupportQuestion> list) {
                feedbackAdapter.setNewData(list);
                // Runs after setNewData so the empty-view check sees the freshly loaded list.
                AppUtils.showEmptyView(feedbackAdapter, mRlvContent);
                mTrlRefresh.finishRefreshing();
                return null;
            }

            @Override
            public Void onError(int code, String msg) {
                // finishRefreshing() is called on both the success and error paths, so the refresh layout is
                // handled the same way either way.
                mTrlRefresh.finishRefreshing();
                return super.onError(code, msg);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("意见反馈列表");
        setToolbarSubtitle("我要反馈");
        // showToolbarSubtitle returns the subtitle view, so the click listener is attached to the
        // view it has just shown.
        showToolbarSubtitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(FeedbackListActivity.this, AddFeedbackActivity.class);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(FeedbackListActivity.this, FeedbackDetailsActivity.class);
        Bundle bundle = new Bundle();
        // position indexes the adapter's current data, and the item is passed as a Serializable
        // extra under the key "data", which is the key the details screen has to read.
        bundle.putSerializable("data", (Serializable)feedbackAdapter.getData().get(position));
        intent.putExtras(bundle);
        ActivityUtils.startActivity(FeedbackListActivity.this, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_feedback_list;
    }
}

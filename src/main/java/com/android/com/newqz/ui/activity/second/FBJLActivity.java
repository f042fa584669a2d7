/*
 * Shows the user's published task orders in three status tabs, paged 20 at a time with
 * pull-to-refresh and load-more, and lets a row be confirmed or marked as failed. Tab changes,
 * both refresh gestures and both row actions go through loadData, which requests one page for the
 * current tab and, on success, replaces or appends to the adapter's list. After each applied
 * response a background CountDownTask lowers each item's countTime once a second and posts a
 * message that makes mHandler redraw the countdowns, until all reach zero. onDestroy stops that
 * thread and drops pending messages.
 */
package com.android.com.newqz.ui.activity.second;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.TabEntity;
import com.android.com.trade.model.TaskOrder;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.adapter.FBJLListAdapter;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.widget.dialog.ClickHintDialog;
import com.android.com.newqz.widget.dialog.FailureRwDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lxj.xpopup.XPopup;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能介绍:发布记录
 */
public class FBJLActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.ct_layout)
    CommonTabLayout mCtLayout;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;
    /**
     * Remembers whether the latest loadData call was a refresh. The response callback reads its
     * own argument, so a later call does not decide how an earlier response is applied.
     */
    private boolean isRefresh = true;
    /**
     * Page size sent as "size"; a response with at least this many items keeps load-more on, a
     * shorter one turns it off.
     */
    private int mSize = 20;
    /**
     * Next page to request. A refresh resets it to 1 and each response applied sets the page after
     * its own, so the requests go 1, 2, 3.
     */
    private int mPage = 0;
    /**
     * Index of the selected tab (0, 1 or 2), sent as "Status"; it starts at 0 to match the first
     * tab.
     */
    private int mType = 0;
    private FBJLListAdapter listAdapter;
    /**
     * Rebuilt by each row action just before its request; loadData uses its own local map instead.
     */
    private Map<String, Object> requestParams;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_fbjl;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("发布记录");


        // Tab order fixes the Status value: 待上传 is 0, 待确认 is 1, 已完成 is 2.
        ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
        tabEntitys.add(new TabEntity("待上传"));
        tabEntitys.add(new TabEntity("待确认"));
        tabEntitys.add(new TabEntity("已完成"));
        mCtLayout.setTabData(tabEntitys);
        mCtLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mType = position;
                // Switching tab reloads from page 1 of the new status with showLoad true, while
                // the pull gestures below pass false.
                loadData(true, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow_icon);
        headerView.setTextColor(Color.parseColor("#ffffff"));
        mTrlRefresh.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        mTrlRefresh.setBottomView(loadingView);

        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new FBJLListAdapter();
        mRlvContent.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(this);

        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            //刷新数据
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadData(true, false);
            }

            //加载更多
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadData(false, false);
            }
        });
        // Starts the refresh, whose onRefresh callback above requests the first page.
        mTrlRefresh.startRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The order is read at click time and captured by the dialog callbacks, so a reload before
        // the user answers does not change which order is sent.
        final TaskOrder taskOrder = listAdapter.getData().get(position);

        switch (view.getId()) {
            case R.id.tv_btn_1://确认
                new XPopup.Builder(this)
                        .asCustom(new ClickHintDialog(this, "确认完成？", "取消", "确定", true, () -> {
                            // On confirmation the order's GUID is sent; on success the current tab
                            // reloads from page 1 so the row shows its new status.
                            requestParams = AppUtils.createParams();
                            requestParams.put("TaskOrderGUID", taskOrder.taskOrderGUID);
                            AppApiService.getInstance().confirmTaskReceive(this, requestParams, new ApiCallback<Void>() {
                                @Override
                                public Void onSuccess(Void result) {
                                    loadData(true, true);
                                    return null;
                                }
                            });
                        }))
                        .show();
                break;
            case R.id.tv_btn_2:
                new XPopup.Builder(this)
                        .asCustom(new FailureRwDialog(this, reason -> {
                            requestParams = AppUtils.createParams();
                            requestParams.put("TaskOrderGUID", taskOrder.taskOrderGUID);
                            requestParams.put("AutoReason", reason);
                            AppApiService.getInstance().setAutoStatus(this, requestParams, new ApiCallback<Void>() {
                                @Override
                                public Void onSuccess(Void result) {
                                    loadData(true, true);
                                    return null;
                                }
                            });
                        }))
                        .show();
                break;
        }
    }

    /**
     * 获取订单列表
     *
     * @param isRefresh
     */
    private void loadData(boolean isRefresh, boolean showLoad) {
        // A refresh resets to page 1 before the null check; if the refresh layout is already
        // unbound, no request is made.
        this.isRefresh = isRefresh;
        if (this.isRefresh) {
            mPage = 1;
            if (mTrlRefresh == null) {
                return;
            }
            // Re-enables load-more, which an earlier short page may have turned off.
            mTrlRefresh.setEnableLoadmore(true);
        }
        Map<String, Object> requestParams = AppUtils.createParams();
        // Page and tab are frozen for the callback, so a response is judged against the request
        // that produced it, even if the user has switched tab or refreshed since.
        final int page = mPage, type = mType;
        requestParams.put("page", mPage);
        requestParams.put("Status", mType);
        requestParams.put("size", mSize);
        AppApiService.getInstance().getMyFbOrderTaskList(this, showLoad, requestParams, new ApiCallback<List<TaskOrder>>() {
            @Override
            public Void onSuccess(List<TaskOrder> result) {
                // A response that arrives after the views are unbound, or for a tab no longer
                // shown, is dropped.
                if (mTrlRefresh ==null || type != mType)
                    return null;
                if (isRefresh) {
                    listAdapter.setNewData(result);
                    mTrlRefresh.finishRefreshing();
                } else {
                    listAdapter.addData(result);
                }
                // With mSize 20: page 1 returns 20 items, load-more stays on and mPage becomes 2;
                // page 2 returns 7, so load-more is disabled. A null result counts as a short
                // page.
                if (result != null && result.size() >= mSize) {
                    mTrlRefresh.finishLoadmore();
                } else {
                    mTrlRefresh.setEnableLoadmore(false);
                }
                mPage = page + 1;

                AppUtils.showEmptyView(listAdapter, mRlvContent);

                // Only one countdown thread runs at a time; a second live thread would lower each
                // countTime twice per second.
                if (countDownTask == null || countDownTask.finished) {
                    countDownTask = new CountDownTask();
                    new Thread(countDownTask).start();
                }
                return null;
            }

            @Override
            public Void onError(int code, String errorMsg) {
                // A failed request still ends whichever refresh or load-more animation is running.
                mTrlRefresh.finishRefreshing();
                mTrlRefresh.finishLoadmore();
                return super.onError(code, errorMsg);
            }
        });
    }

    /**
     * Bound to the looper of the thread that creates the activity, so the redraws asked for by the
     * countdown thread's what == 1 messages run there and not on the background thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    listAdapter.refreshCountdowns();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private CountDownTask countDownTask;

    /**
     * Each tick lowers every positive countTime by one, counts the items at zero, posts a redraw
     * and sleeps a second; it ends when a tick starts with every item already at zero.
     */
    private class CountDownTask implements Runnable {
        volatile boolean finished = false;
        /**
         * Number of items whose countTime is zero after the last tick.
         */
        int count;

        public void run() {
            while (!finished) {
                try {
                    List<TaskOrder> mData = listAdapter.getData();
                    // An empty list ends on the first pass, since count starts at 0. Example:
                    // countTimes 0, 2, 5 become 0, 0, 0 after five ticks with count 3, and the
                    // sixth pass ends the thread.
                    if (count == mData.size()) {
                        finished = true;
                        return;
                    }

                    count = 0;
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).countTime == 0) {
                            count++;
                            continue;
                        } else if (mData.get(i).countTime >= 1) {
                            mData.get(i).countTime--;
                            if (mData.get(i).countTime == 0) {
                                count++;
                            }
                        }
                    }
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                    // Sleeping after the post sets the one-second period; an interrupt is printed
                    // and the loop goes on unless finished is set.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown thread stops at its next tick, and ticks already posted are dropped.
        if (countDownTask != null) {
            countDownTask.finished = true;
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}

/*
 * Shows the user's task records in three status tabs, each loaded from the server a page at a time
 * with pull-to-refresh and load-more, and counts every record's countTime down once a second.
 * initData registers for events, builds the tabs and picks the starting tab from the intent's
 * "type" extra; selecting a tab stores its index in mType and reloads page 1. initWidget connects
 * the refresh layout and the adapter to loadData. After a successful load a background
 * CountdownTask is started if none is running; it lowers the counters on the adapter's list and
 * posts to mHandler, which refreshes the adapter on the main thread. onDestroy stops the countdown
 * and drops queued ticks.
 */
package com.android.com.newqz.ui.activity.second;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.api.ApiCallback;
import com.android.com.trade.model.TabEntity;
import com.android.com.trade.model.TaskSummary;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.adapter.RWJLListAdapter;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.MessageEvent;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Row taps open the record's details. Taps on a row's button open the image upload screen for the
 * statuses that allow it.
 */
public class RWJLActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.ct_layout)
    CommonTabLayout mCtLayout;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;

    private RWJLListAdapter mAdapter;
    private Intent mIntent;

    /**
     * The most recent countdown task. A new one is created only when this is null or the last one
     * has finished.
     */
    private CountdownTask mCountdownTask;

    private String[] mTabTitles = {"待上传", "待审核", "已完成"};
    private boolean mIsRefresh = true;
    /**
     * Page size sent as "size". A response with fewer items than this ends load-more for the
     * current list.
     */
    private int mSize = 20;
    /**
     * Next page to request. A refresh sends 1, a success sets it to the answered page plus one, so
     * page 1 followed by a load-more sends 2.
     */
    private int mPage = 0;
    /**
     * Status index sent as "Status": the selected tab position 0 to 2, with its first value taken
     * from the intent.
     */
    private int mType = 0;

    @Override
    public void initEvent() {
        super.initEvent();
    }

    /**
     * Requests one page. A refresh restarts at page 1 and re-enables load-more, while a load-more
     * sends the current mPage. The callback reads the parameter, not the mIsRefresh field, so each
     * response replaces or appends as its own call asked, and a response for another tab is dropped.
     */
    private void loadData(final boolean refresh, boolean showLoading) {
        this.mIsRefresh = refresh;
        if (this.mIsRefresh) {
            mPage = 1;
            // With no refresh layout no request is sent, because the callback relies on it to
            // finish the spinners.
            if (mTrlRefresh == null) {
                return;
            }
            mTrlRefresh.setEnableLoadmore(true);
        }
        Map<String, Object> map = AppUtils.createParams();
        // Page and type are copied at request time so the callback can compute the next page and
        // spot responses for a tab no longer shown.
        final int page = mPage, type = mType;
        map.put("page", mPage);
        map.put("Status", mType);
        map.put("size", mSize);
        AppApiService.getInstance().getMyOrderTaskList(this, showLoading, map, new ApiCallback<List<TaskSummary>>() {
            @Override
            public Void onSuccess(List<TaskSummary> list) {
                // A page 1 request for tab 0 that returns after the user switched to tab 2 is
                // ignored here.
                if (RWJLActivity.this.mTrlRefresh == null || type != mType) {
                    return null;
                }
                if (refresh) {
                    mAdapter.setNewData(list);
                    mTrlRefresh.finishRefreshing();
                } else {
                    mAdapter.addData(list);
                }
                // A full page of 20 or more means more may follow. 13 items turn load-more off
                // until the next refresh turns it back on.
                if (list != null && list.size() >= mSize) {
                    mTrlRefresh.finishLoadmore();
                } else {
                    mTrlRefresh.setEnableLoadmore(false);
                }
                mPage = page + 1;
                AppUtils.showEmptyView(mAdapter, mRlvContent);

                // A finished task means every counter had reached zero, so a fresh one is started
                // to count the newly loaded items.
                if (mCountdownTask == null || mCountdownTask.mFinished) {
                    mCountdownTask = new CountdownTask();
                    new Thread(mCountdownTask).start();
                }
                return null;
            }

            @Override
            public Void onError(int code, String errorMsg) {
                // Both spinners are stopped so the layout leaves its loading state whichever kind
                // of request failed.
                if (mTrlRefresh != null) {
                    mTrlRefresh.finishRefreshing();
                    mTrlRefresh.finishLoadmore();
                }
                return super.onError(code, errorMsg);
            }
        });
    }

    /**
     * Created without a looper argument while the activity is constructed, so the handler runs on
     * the main thread, where the adapter may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // What 1 is the tick message that CountdownTask sends once a second.
            if (msg.what == 1) {
                mAdapter.updateCountdowns();
            }
            super.handleMessage(msg);
        }
    };

    // Counts every item's countTime down once a second until all have reached zero
    private class CountdownTask implements Runnable {
        /**
         * Set by this task when all have reached zero, and by onDestroy. The main thread reads it
         * to decide whether to start another task.
         */
        volatile boolean mFinished = false;
        /**
         * Counts items at zero after the last tick. The loop stops when it equals the current
         * list size.
         */
        int count;

        @Override
        public void run() {
            while (!mFinished) {
                try {
                    // Works on the adapter's own list, so the counters lowered here are the values
                    // that updateCountdowns shows.
                    List<TaskSummary> list = mAdapter.getData();
                    // Compares the zero count from the previous tick with the current size. An
                    // empty list ends the task at once, before any tick is posted.
                    if (count == list.size()) {
                        mFinished = true;
                        break;
                    }
                    count = 0;
                    for (int i = 0; i < list.size(); i++) {
                        TaskSummary info = list.get(i);
                        if (info.countTime != 0) {
                            // Each tick counts every item at zero, so countTime 3 is counted from
                            // the third tick on, and an item already at zero from the first.
                            if (list.get(i).countTime >= 1)
                                --list.get(i).countTime;
                        }
                        if (list.get(i).countTime == 0)
                            count++;
                    }
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                    // An interrupt only logs, and the loop keeps running, because only mFinished
                    // ends it.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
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
        mAdapter = new RWJLListAdapter();
        mRlvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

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
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_rwjl;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy, so onMoonEvent is delivered only while the
        // screen exists.
        EventBusUtils.register(this);
        setToolbarStyle(1);
        setToolbarTitle("任务记录");
        // With no extra the first tab, status 0, is used.
        mType = getIntent().getIntExtra("type", 0);
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // The order of the tabs fixes the Status value: upload pending 0, review pending 1, done
        // 2.
        mTabEntities.add(new TabEntity("待上传"));
        mTabEntities.add(new TabEntity("待审核"));
        mTabEntities.add(new TabEntity("已完成"));
        mCtLayout.setTabData(mTabEntities);
        mCtLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Changing tab restarts at page 1 of the new status. Responses still pending for
                // the old tab are then dropped by the type check.
                mType = i;
                loadData(true, false);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        mCtLayout.setCurrentTab(mType);
    }

    @Override
    public void loadData2() {
        super.loadData2();
        // Full reload of page 1 with the loading indicator shown.
        loadData(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // Event 11106 forces a reload of page 1 for the current tab.
        if (event.what == 11106) {
            loadData(true, true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Opens the details screen, keyed by the record's taskOrderGUID.
        TaskSummary info = mAdapter.getData().get(i);
        Intent intent = new Intent(RWJLActivity.this, RWDetailsActivity.class);
        intent.putExtra("taskOrderGUID", info.taskOrderGUID);
        ActivityUtils.startActivity(RWJLActivity.this, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBusUtils.unregister(this);
        // The countdown thread stops at its next tick, and ticks already posted are dropped.
        if (mCountdownTask != null) {
            mCountdownTask.mFinished = true;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TaskSummary info = mAdapter.getData().get(position);
        if (view.getId() == R.id.tv_btn) {
            if (info.autoStatus == 1 || info.status == 0) {
                mIntent = new Intent(RWJLActivity.this, AddRWImgActivity.class);
                mIntent.putExtra("taskOrderGUID", info.taskOrderGUID);
                ActivityUtils.startActivity(RWJLActivity.this, mIntent);
            } else if (info.status == 1) {//待审核
                mIntent = new Intent(RWJLActivity.this, AddRWImgActivity.class);
                mIntent.putExtra("taskOrderGUID", info.taskOrderGUID);
                ActivityUtils.startActivity(RWJLActivity.this, mIntent);
            }
        }
    }

}

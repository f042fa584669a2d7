/*
 * Shows the task center: a list header with four entry rows and a four-segment filter, above a
 * task list loaded from the server a page at a time with pull-to-refresh and load-more. initWidget
 * builds the header and adapter, connects the listeners and makes the first load. Each segment
 * maps to an "Stype" string and reloads page 1. Tapping a task's button asks for confirmation and
 * then sends an accept request; on success event 11107 is posted and the screen closes. The header
 * rows open RWJLActivity on a chosen tab, or FBJLActivity.
 */
package com.android.com.newqz.ui.activity.second;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.api.ApiCallback;
import com.android.com.trade.model.TaskBrief;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.adapter.RWZXListAdapter;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.MessageEvent;
import com.android.com.newqz.widget.dialog.ClickHintDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.xsl.cloud.pay.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RWZXActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;

    /**
     * Holds the header views that ButterKnife binds. Its tab layout drives mType.
     */
    private ViewHolder mHeaderHolder;
    /**
     * Static so the nested static ViewHolder can set it. Every instance of this screen shares the
     * same field.
     */
    private static Intent mIntent;

    private RWZXListAdapter mAdapter;

    /**
     * Segment titles. Position 0 means all tasks and maps to an empty filter.
     */
    private String[] mTabTitles = {"全部", "初级任务", "中级任务", "高级任务"};
    private boolean mIsRefresh = true;
    private int mSize = 20;
    private int mPage = 0;
    /**
     * Filter sent as "Stype": "" for all tasks, otherwise "0", "1" or "2".
     */
    private String mType = "";

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_rwzx;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusUtils.register(this);
        setToolbarStyle(1);
        setToolbarTitle("任务中心");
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
        // Inflated against the list's parent for layout parameters but not attached, because the
        // adapter adds it as its header.
        View listHeader = LayoutInflater.from(this).inflate(R.layout.layout_header_rwzx, (ViewGroup) mRlvContent.getParent(), false);
        mHeaderHolder = new ViewHolder(listHeader);
        mAdapter = new RWZXListAdapter(R.layout.itme_rwzx_list);
        mRlvContent.setAdapter(mAdapter);
        mAdapter.addHeaderView(listHeader);
        // Keeps the header, and with it the filter tabs, visible while the empty view is shown.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);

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
        mHeaderHolder.mTlLayout.setTabData(mTabTitles);
        mHeaderHolder.mTlLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Segment 0 clears the filter, and the others shift down by one: segment 2 sends
                // "1".
                if (i == 0) {
                    mType = "";
                } else {
                    mType = "" + (i - 1);
                }
                loadData(true, true);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
        // First load, with the loading indicator, runs once the widgets and listeners exist.
        loadData(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // Event 11107, posted after a task is accepted, reloads page 1.
        if (event.what == 11107) {
            loadData(true, true);
        }
    }

    /**
     * Same paging as the task record screen: refresh resets to page 1 and re-enables load-more,
     * load-more sends mPage, and the refresh parameter decides replace or append.
     */
    private void loadData(final boolean refresh, boolean showLoading) {
        this.mIsRefresh = refresh;
        if (this.mIsRefresh) {
            mPage = 1;
            if (mTrlRefresh == null) {
                return;
            }
            mTrlRefresh.setEnableLoadmore(true);
        }
        Map<String, Object> map = AppUtils.createParams();
        final int page = mPage;
        // The filter is copied so a response for an earlier filter can be recognised.
        final String type = mType;
        map.put("page", mPage);
        map.put("Stype", mType);
        map.put("size", mSize);
        AppApiService.getInstance().getTaskCenterList(this, showLoading, map, new ApiCallback<List<TaskBrief>>() {
            @Override
            public Void onSuccess(List<TaskBrief> list) {
                // Strings are compared with equals. A response for "" that arrives after switching
                // to "1" is dropped.
                if (RWZXActivity.this.mTrlRefresh == null || !type.equals(mType)) {
                    return null;
                }
                if (refresh) {
                    mAdapter.setNewData(list);
                    mTrlRefresh.finishRefreshing();
                } else {
                    mAdapter.addData(list);
                }
                // A full page of 20 or more keeps load-more on. A shorter one turns it off until
                // the next refresh.
                if (list != null && list.size() >= mSize) {
                    mTrlRefresh.finishLoadmore();
                } else {
                    mTrlRefresh.setEnableLoadmore(false);
                }
                mPage = page + 1;
                AppUtils.showEmptyView(mAdapter, mRlvContent);
                return null;
            }

            @Override
            public Void onError(int code, String errorMsg) {
                if (mTrlRefresh != null) {
                    mTrlRefresh.finishRefreshing();
                    mTrlRefresh.finishLoadmore();
                }
                return super.onError(code, errorMsg);
            }
        });
    }

    /**
     * Only tv_btn is handled. The task is read at the tap, so a reload while the dialog is open
     * does not change which task is accepted.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
        if (view.getId() == R.id.tv_btn) {
            final TaskBrief task = mAdapter.getData().get(position);
            // The accept request is sent only when the confirm button is pressed, with the task's
            // TaskGUID.
            new com.lxj.xpopup.XPopup.Builder(this).asCustom(new ClickHintDialog(this, "确认接单？", "取消", "确定", true, () -> {
                Map<String, Object> map = AppUtils.createParams();
                map.put("TaskGUID", task.taskGUID);
                AppApiService.getInstance().acceptTask(RWZXActivity.this, map, new ApiCallback<Void>() {
                    @Override
                    public Void onSuccess(Void aVoid) {
                        // The event is posted before finish, so screens subscribed to 11107 reload
                        // once the task is accepted.
                        EventBusUtils.post(new MessageEvent(11107));
                        finish();
                        return null;
                    }
                });
            })).show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        mIntent = new Intent(RWZXActivity.this, RWDetailsActivity.class);
        mIntent.putExtra("taskOrderGUID", mAdapter.getData().get(i).taskGUID);
        mIntent.putExtra("type", 1);
        ActivityUtils.startActivity(RWZXActivity.this, mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBusUtils.unregister(this);
    }

    /**
     * Static, so it holds no reference to the activity. It uses the top activity as the context
     * and the shared static mIntent.
     */
    static class ViewHolder {
        @BindView(R.id.ll_content_1)
        LinearLayout mLlContent1;
        @BindView(R.id.ll_content_2)
        LinearLayout mLlContent2;
        @BindView(R.id.ll_content_3)
        LinearLayout mLlContent3;
        @BindView(R.id.ll_content_4)
        LinearLayout mLlContent4;
        @BindView(R.id.tl_layout)
        SegmentTabLayout mTlLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.ll_content_1, R.id.ll_content_2, R.id.ll_content_3, R.id.ll_content_4})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_content_1:
                    mIntent = new Intent(ActivityUtils.getTopActivity(), RWJLActivity.class);
                    mIntent.putExtra("type", 0);
                    ActivityUtils.startActivity(mIntent);
                    break;
                case R.id.ll_content_2:
                    mIntent = new Intent(ActivityUtils.getTopActivity(), RWJLActivity.class);
                    mIntent.putExtra("type", 1);
                    ActivityUtils.startActivity(mIntent);
                    break;
                case R.id.ll_content_3:
                    mIntent = new Intent(ActivityUtils.getTopActivity(), RWJLActivity.class);
                    mIntent.putExtra("type", 2);
                    ActivityUtils.startActivity(mIntent);
                    break;
                case R.id.ll_content_4:
                    ActivityUtils.startActivity(ActivityUtils.getTopActivity(), FBJLActivity.class);
                    break;
            }
        }
    }
}

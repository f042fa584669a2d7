/*
 * Shows sold orders in a paged list filtered by a four-tab status bar, and opens a shipping or
 * order-detail screen from an item's button. Tab selection, pull-to-refresh, load-more, first
 * display and a MessageEvent with what 11111 all go through loadOrders. loadOrders shares mPage,
 * mType and isRefresh with its request callback. A success callback either replaces or appends
 * rows, decides whether load-more stays enabled and advances mPage. EventBus registration in
 * initData is paired with unregistration in onDestroy.
 */
package com.android.com.newqz.ui.activity.fourth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.MessageEvent;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.trade.model.CommodityOrder;
import com.android.com.newqz.ui.adapter.SellOrderAdapter;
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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单
 */
public class SellOrderActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tl_layout)
    SegmentTabLayout mTlLayout;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;

    /**
     * Created once in initWidget; clicks on its item child views come back to onItemChildClick on
     * this activity.
     */
    private SellOrderAdapter adapter;
    //标题
    private String[] tabTitles = {"全部", "待发货", "待收货", "已完成"};
    /**
     * Holds the refresh flag of the latest loadOrders call only; the response callback uses its
     * own captured argument instead.
     */
    private boolean isRefresh = true;
    /**
     * Also the threshold for further pages: a response with at least this many rows keeps
     * load-more enabled.
     */
    private int mSize = 20;  //每页返回多少条
    /**
     * Every refresh resets this to 1 and each response applied sets the page after its own. The
     * first refresh asks for page 1 and leaves 2, so the next load-more asks for page 2.
     */
    private int mPage = 0;   //当前第几页
    /**
     * Status filter sent with each request, where empty means no filter; the tab listener writes
     * it before it reloads.
     */
    private String mType = "";

    @Override
    public void initWidget() {
        super.initWidget();
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow_icon);
        headerView.setTextColor(Color.parseColor("#ffffff"));
        mTrlRefresh.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(this);
        mTrlRefresh.setBottomView(bottomView);
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SellOrderAdapter();
        mRlvContent.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Pull-down reloads page 1 and pull-up asks for mPage; both pass false for isLoading,
        // while tab changes, first display and ship events pass true.
        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadOrders(true, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadOrders(false, false);
            }
        });
        mTlLayout.setTabData(tabTitles);
        mTlLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab index maps to Status: index 0 sends an empty string, index n sends n - 1, so
                // 待发货 (1) sends "0" and 已完成 (3) sends "2".
                if (position == 0) {
                    mType = "";
                } else {
                    mType = (position - 1) + "";
                }
                // A tab change restarts at page 1, so rows of the old status are replaced rather
                // than appended.
                loadOrders(true, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusUtils.register(this);
        setToolbarStyle(1);
        setToolbarTitle("卖出订单");
    }

    @Override
    public void loadData2() {
        super.loadData2();
        // First fetch runs with mType still empty, so no status filter is sent.
        loadOrders(true, true);
    }

    /**
     * Event 11111 is posted by WYFHActivity after a successful shipment; reloading page 1 shows
     * the order's new status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        //发货成功，刷新列表
        if (event.what == 11111) {
            loadOrders(true, true);
        }
    }

    /**
     * Reloads from page 1 when refresh is true, otherwise requests the next page. The success
     * callback reads this call's argument, and drops a response for a tab no longer shown.
     */
    private void loadOrders(boolean refresh, boolean isLoading) {
        this.isRefresh = refresh;
        if (isRefresh) {
            mPage = 1;
            // With the views already unbound the request is skipped, though mPage has already been
            // reset to 1.
            if (mTrlRefresh == null) return;
            // Re-enabled on each refresh because an earlier short page may have switched load-more
            // off.
            mTrlRefresh.setEnableLoadmore(true);
        }
        Map<String, Object> params = AppUtils.createParams();
        // Captured so the callback works with the values this request was sent with, even if later
        // calls change the fields.
        final int page = mPage;
        final String type = mType;
        params.put("Status", mType);//卖出货物状态：0待发货，1待收货，2已完成
        params.put("page", mPage);
        params.put("size", mSize);
        AppApiService.getInstance().getShoppingSpOrder(this, isLoading, params, new ApiCallback<List<CommodityOrder>>() {
            @Override
            public Void onSuccess(List<CommodityOrder> commodityOrders) {
                // A reply for an older tab is ignored: switching from 待发货 (type "0") to 已完成 (type
                // "2") before the first reply arrives drops that reply.
                if (mTrlRefresh == null || !type.equals(mType)) return null;
                if (refresh) {
                    adapter.setNewData(commodityOrders);
                    mTrlRefresh.finishRefreshing();
                } else {
                    adapter.addData(commodityOrders);
                }
                // A full page means more rows may exist: with mSize 20, a reply of 20 rows keeps
                // load-more available, while 7 rows or a null list turn it off.
                if (commodityOrders != null && commodityOrders.size() >= mSize) {
                    mTrlRefresh.finishLoadmore();
                } else {
                    mTrlRefresh.setEnableLoadmore(false);
                }
                // Based on the captured page rather than the current field.
                mPage = page + 1;
                AppUtils.showEmptyView(adapter, mRlvContent);
                return null;
            }
        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list, which loadOrders fills.
        CommodityOrder item = this.adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_btn_1: //0待发货，1待收货

                // Only statuses 0 and 1 open a screen; any other status reaches break without
                // doing anything.
                if (item.status == 0) {//0待发货
                    // WYFHActivity receives only the order GUID, which it sends back with the
                    // shipping details.
                    Intent intent = new Intent(this, WYFHActivity.class);
                    intent.putExtra("CommodityDrawOrderGUID", item.commodityDrawOrderGUID);
                    ActivityUtils.startActivity(intent);
                } else if (item.status == 1) {//1待收货

                    // CKWLActivity gets the whole order as a Serializable under "data".
                    Intent intent = new Intent(this, CKWLActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("data", item);
                    intent.putExtras(mBundle);
                    ActivityUtils.startActivity(intent);

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_buy_order;
    }
}

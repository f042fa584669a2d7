/*
 * Lists the user's purchase orders page by page, filtered by a status tab, and lets them confirm
 * an order with a payment password or open CKWLActivity for it. All loading goes through
 * loadOrders. loadData2 makes the first load, tab changes and confirmations reload page 1,
 * pull-to-refresh reloads and pull-up loads the next page. mPage, mType and isRefresh are shared
 * between these calls and the response callback. The callback captures the page and status it sent
 * and drops a reply once the tab has changed.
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
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.trade.model.CommodityOrder;
import com.android.com.newqz.ui.adapter.BuyOrderAdapter;
import com.android.com.newqz.widget.dialog.PayPswDialog;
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

/**
 * Describe: 我的买入订单
 */
public class BuyOrderActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tl_layout)
    SegmentTabLayout mTlLayout;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;

    private BuyOrderAdapter orderAdapter;
    private String[] tabTitles = new String[]{"全部", "待发货", "待收货", "已完成"};
    private boolean isRefresh = true;
    /**
     * Page size; a reply with at least this many orders keeps load-more enabled.
     */
    private int mSize = 20;
    /**
     * The next page to request: set to 1 on refresh and to the sent page plus one after each
     * reply.
     */
    private int mPage = 0;
    private String mType = "";
    /**
     * Holds the latest password dialog so its confirm callback can dismiss it.
     */
    private PayPswDialog payDialog;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_buy_order;
    }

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
        orderAdapter = new BuyOrderAdapter();
        mRlvContent.setAdapter(orderAdapter);
        orderAdapter.setOnItemChildClickListener(this);
        // onRefresh reloads from page 1 and onLoadMore loads the next page, both with isShow false.
        // Tab changes and the first load pass true.
        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout twinklingRefreshLayout) {
                super.onRefresh(twinklingRefreshLayout);
                loadOrders(true, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout twinklingRefreshLayout) {
                super.onLoadMore(twinklingRefreshLayout);
                loadOrders(false, false);
            }
        });
        mTlLayout.setTabData(tabTitles);
        mTlLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                if (i == 0) {
                    mType = "";
                } else {
                    // Tab i sends i - 1, so 待发货 (index 1) sends "0" and 已完成 (index 3) sends "2";
                    // the first tab sends an empty Status.
                    mType = i - 1 + "";
                }
                loadOrders(true, true);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        setToolbarStyle(1);
        setToolbarTitle("购买订单");
    }

    @Override
    public void loadData2() {
        super.loadData2();
        // First load of the default tab, page 1.
        loadOrders(true, true);
    }

    /**
     * refresh selects a refresh (page 1, replace the list) or a load-more (next page, append).
     * isShow is only passed on to getShoppingOrder.
     */
    private void loadOrders(boolean refresh, boolean isShow) {
        isRefresh = refresh;
        if (isRefresh) { //如果是刷新
            mPage = 1; //设置为第一页
            if (mTrlRefresh == null) {
                return;
            }
            mTrlRefresh.setEnableLoadmore(true); //启用加载更多
        }
        Map<String, Object> map = AppUtils.createParams();
        // Captured before the request so the callback compares against what was sent, not against
        // state changed since.
        final int page = mPage;
        final String type = mType;
        map.put("Status", mType);
        map.put("page", mPage);
        map.put("size", mSize);
        AppApiService.getInstance().getShoppingOrder(this, isShow, map, new ApiCallback<List<CommodityOrder>>() {
            @Override
            public Void onSuccess(List<CommodityOrder> result) {
                // Responses that arrive after unbind, or for a tab no longer shown, are dropped.
                if (mTrlRefresh == null || !type.equals(mType)) return null;

                // Uses the argument, not the isRefresh field, so each reply keeps the mode of its
                // own request.
                if (refresh) {
                    orderAdapter.setNewData(result);
                    mTrlRefresh.finishRefreshing();
                } else {
                    orderAdapter.addData(result);
                }
                if (result != null && result.size() >= mSize) {
                    //有更多数据
                    mTrlRefresh.finishLoadmore();
                } else {
                    mTrlRefresh.setEnableLoadmore(false);
                }
                // Example: a refresh sends page 1 and sets mPage to 2; the next pull-up sends 2
                // and sets 3.
                mPage = page + 1; //页码自增
                AppUtils.showEmptyView(orderAdapter, mRlvContent);
                return null;
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The order is read by position from the adapter's current data.
        final CommodityOrder order = orderAdapter.getData().get(i);
        switch (view.getId()) {
            case R.id.tv_btn_1: {
                // Only orders with status 1 can be confirmed; on any other row this button does
                // nothing.
                if (order.status != 1) {
                    break;
                }
                payDialog = new PayPswDialog(this, new PayPswDialog.OnPswInputListener() {
                    @Override
                    public void onPswComplete(String password) {
                        Map<String, Object> map = AppUtils.createParams();
                        map.put("CommodityDrawOrderGUID", order.commodityDrawOrderGUID);
                        map.put("OrderPassWord", password);
                        // The password is sent to the server with the order GUID; nothing checks
                        // it locally.
                        AppApiService.getInstance().confirmShoppingOrder(BuyOrderActivity.this, map, new ApiCallback<Void>() {
                            @Override
                            public Void onSuccess(Void result) {
                                // Dismisses the dialog held in payDialog, then reloads page 1 of
                                // the current tab.
                                payDialog.dismiss();
                                loadOrders(true, true);
                                return null;
                            }
                        });
                    }
                });
                // XPopup shows the dialog, and the request is sent only after the password is
                // complete.
                new com.lxj.xpopup.XPopup.Builder(this).asCustom(payDialog).show();
                break;
            }
            case R.id.tv_btn_2: {
                // Opens CKWLActivity with the whole order under "data", whatever the order's
                // status.
                Intent intent = new Intent(this, CKWLActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", order);
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);
                break;
            }
        }
    }
}

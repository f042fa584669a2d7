/*
 * Shows the user's shipping addresses in a pull-to-refresh list and lets them add, edit or delete
 * an address, or make one the main address. Every path that changes data ends in
 * mTrlRefresh.startRefresh(), which fires onRefresh and reloads the whole list through
 * loadAddresses(true). These paths are the first load in initWidget, a successful set-main or
 * delete, and event 11109 posted by the form screen after a save. The screen subscribes to the
 * event bus in initData and unsubscribes in onDestroy. Add and edit both open AddAddressActivity,
 * edit with the tapped address under "data" and add without it.
 */
package com.android.com.newqz.ui.activity.fourth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.MessageEvent;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.trade.model.ShippingAddress;
import com.android.com.newqz.ui.adapter.AddressListAdapter;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.xsl.cloud.pay.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:管理地址
 */
public class AddressListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;
    @BindView(R.id.tv_add)
    TextView mTvAdd;

    private AddressListAdapter adapter;
    /**
     * This is the page size. The request carries no page and the reply holds every address, so
     * load-more stays off whatever the size.
     */
    private int mSize = 10;
    /**
     * Advanced after each successful load but never sent with the request.
     */
    private int mPage = 0;
    /**
     * Shared with the response callback, which reads this field rather than the argument, so it
     * holds the value from the latest call when the reply arrives.
     */
    private boolean isRefresh = true;
    private Intent mIntent;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_address_list;
    }

    @Override
    public void initData(Bundle bundle) {
        // Registered here and unregistered in onDestroy, so event 11109 reaches this screen for as
        // long as it exists, even while the form screen is on top.
        EventBusUtils.register(this);
        setToolbarStyle(1);
        setToolbarTitle("管理收货地址");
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
        adapter = new AddressListAdapter();
        mRlvContent.setAdapter(adapter);
        // onRefresh reloads the whole list. onLoadMore would append it again, so it is never
        // enabled.
        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout twinklingRefreshLayout) {
                super.onRefresh(twinklingRefreshLayout);
                loadAddresses(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout twinklingRefreshLayout) {
                super.onLoadMore(twinklingRefreshLayout);
                loadAddresses(false);
            }
        });
        adapter.setOnItemChildClickListener(this);
        // Starting the refresh fires onRefresh, which makes the first load.
        mTrlRefresh.startRefresh();
    }

    private void loadAddresses(boolean refresh) {
        isRefresh = refresh;
        if (isRefresh) {
            mPage = 1;
            // mTrlRefresh is null once the bindings are cleared, so a refresh then sends nothing.
            if (mTrlRefresh == null) {
                return;
            }
            mTrlRefresh.setEnableLoadmore(false);
        }
        AppApiService.getInstance().getUserAddress(this, new ApiCallback<List<ShippingAddress>>() {
            @Override
            public Void onSuccess(List<ShippingAddress> result) {
                // A reply that arrives after unbind is dropped for the same reason.
                if (mTrlRefresh == null) return null;

                if (isRefresh) {
                    // A refresh replaces the whole list with the reply, so deleted or changed rows
                    // are not kept.
                    adapter.setNewData(result);
                    mTrlRefresh.finishRefreshing();
                } else {
                    adapter.addData(result);
                }
                // Ten results or more only end the footer's animation; fewer, or a null result,
                // turn load-more off again.
                if (result != null && result.size() >= mSize) {
                    mTrlRefresh.finishLoadmore();
                } else {
                    mTrlRefresh.setEnableLoadmore(false);
                }
                mPage++;
                AppUtils.showEmptyView(adapter, mRlvContent);
                return null;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // 11109: refresh the address list
        if (event.what == 11109) {
            // Runs on the main thread, as the subscription asks, so the refresh layout can be
            // touched directly.
            mTrlRefresh.startRefresh();
        }
    }

    @OnClick(R.id.tv_add)
    public void onClick() {
        // Opens the form with no extra, which AddAddressActivity treats as adding a new address.
        ActivityUtils.startActivity(this, AddAddressActivity.class);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The row's address is read by position from the adapter's current data.
        final ShippingAddress address = adapter.getData().get(i);
        switch (view.getId()) {
            case R.id.tv_text_3:
                // Only a row that is not yet the main one (isMainAddress 0) sends the request; a
                // tap on the main row does nothing.
                if (address.isMainAddress == 0) {
                    Map<String, Object> params = AppUtils.createParams();
                    params.put("CustomerAddressGUID", address.customerAddressGUID);
                    AppApiService.getInstance().setUserAddress(this, params, new ApiCallback<Void>() {
                        @Override
                        public Void onSuccess(Void result) {
                            mTrlRefresh.startRefresh();
                            return null;
                        }
                    });
                }
                break;
            case R.id.tv_text_4:
                // The address goes as a Serializable under "data", the key AddAddressActivity
                // reads to enter edit mode.
                mIntent = new Intent(this, AddAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", address);
                mIntent.putExtras(bundle);
                ActivityUtils.startActivity(mIntent);
                break;
            case R.id.tv_text_5:
                Map<String, Object> map = AppUtils.createParams();
                map.put("CustomerAddressGUID", address.customerAddressGUID);
                // Delete is sent on the first tap, with no confirmation step; the list reloads on
                // success.
                AppApiService.getInstance().deleteUserAddress(this, map, new ApiCallback<Void>() {
                    @Override
                    public Void onSuccess(Void result) {
                        mTrlRefresh.startRefresh();
                        return null;
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}

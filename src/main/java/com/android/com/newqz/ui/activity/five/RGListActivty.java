/*
 * Shows a paged, pull-to-refresh list of orders and lets the user sell an order with status 0
 * after entering a password. initWidget wires the refresh layout and the adapter, then starts a
 * refresh. Both pull-down and load-more go through loadOrders, which requests one page of mSize
 * orders and, on success, either replaces or appends the adapter data and advances mPage. A
 * successful sell request reloads the list from the first page.
 */
package com.android.com.newqz.ui.activity.five;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.com.trade.model.Order;
import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.ui.adapter.RGListsAdapter;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.widget.dialog.PswDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lxj.xpopup.XPopup;
import com.xsl.cloud.pay.R;

import java.util.List;
import java.util.Map;

public class RGListActivty extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener{
    
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;
    
    private RGListsAdapter adapter;
    /**
     * Page size sent to the server, and also the threshold for deciding whether another page may
     * exist.
     */
    private int mSize = 20;
    /**
     * Next page to request; it starts at 0, but the first refresh sets it to 1 before any request
     * is sent.
     */
    private int mPage = 0;
    private boolean isRefresh = true;
    
    @Override
    public void initData(Bundle savedInstanceState) {
         setToolbarStyle(1);
         setToolbarTitle("认购订单");
    }
    
    /**
     * Only defers to the base class; the first load starts from startRefresh at the end of
     * initWidget.
     */
    @Override
    public void loadData2() {
        super.loadData2();
    }
    
    @Override
    public void initWidget() {
        super.initWidget();
        SinaRefreshView sinaRefreshView = new SinaRefreshView(this);
        sinaRefreshView.setArrowResource(R.mipmap.arrow_icon);
        sinaRefreshView.setTextColor(Color.parseColor("#ffffff"));
        mTrlRefresh.setHeaderView(sinaRefreshView);
        LoadingView loadingView = new LoadingView(this);
        mTrlRefresh.setBottomView(loadingView);
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RGListsAdapter();
        mRlvContent.setAdapter(adapter);
        
        adapter.setOnItemChildClickListener(this);
        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadOrders(true);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadOrders(false);
            }
        });
        // Fires onRefresh, so the first page loads as soon as the widgets are set up.
        mTrlRefresh.startRefresh();
    }
    
    private void loadOrders(boolean refresh) {
        // The callback reads refresh and page as they were when this request was sent, to replace
        // the list or append to it.
        isRefresh = refresh;
        // A refresh restarts at page 1 and turns load-more back on, since a short page may have
        // turned it off earlier; if the layout is no longer bound, no request is sent.
        if (isRefresh) {
            mPage = 1;
            if (mTrlRefresh == null) return;
            mTrlRefresh.setEnableLoadmore(true);
        }
        final int page = mPage;
        Map<String,Object> map = AppUtils.createParams();
        map.put("page",mPage);
        map.put("size",mSize);
        AppApiService.getInstance().getOrderList(this,map,new ApiCallback<List<Order>>() {
            @Override
            public Void onSuccess(List<Order> list) {
                
                // The layout field is null once the bindings are cleared, so a response that
                // arrives after that is dropped.
                if(mTrlRefresh == null) return null;
                if (refresh)  {
                    adapter.setNewData(list);
                    mTrlRefresh.finishRefreshing();
                }else {
                    adapter.addData(list);
                }
                // A full page, such as 20 of 20, means more may follow, so load-more stays on; a
                // shorter page, such as 7, or a null list turns load-more off.
                if(list != null && list.size() >= mSize){
                    mTrlRefresh.finishLoadmore();
                }else {
                    mTrlRefresh.setEnableLoadmore(false);
                }
                // The next page follows the one answered, so refreshing page 1 makes the next
                // load-more ask for page 2.
                mPage = page + 1;
                AppUtils.showEmptyView(adapter,mRlvContent);
                return null;
            }
        });
    }
    
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the order up in this activity's adapter; the adapter parameter shadows the field,
        // hence this.adapter.
        Order order = this.adapter.getData().get(position);
        // Only the view with id tv_text_5 in a row acts, and only for orders with status 0; every
        // other click does nothing.
        if(view.getId() == R.id.tv_text_5) {
            if(order.status == 0){
                XPopup.Builder builder = new XPopup.Builder(this);
                // The dialog hands back the entered password, and the sell request is sent only
                // from this callback.
                PswDialog pswDialog = new PswDialog(this,new PswDialog.OnPswSubmitListener(){
                    @Override
                    public void onPswSubmit(String psw) {
                        Map<String,Object> map = AppUtils.createParams();
                        map.put("OrderGUID",order.orderGuid);
                        map.put("OrderPassword",psw);
                        AppApiService.getInstance().sellOrder(RGListActivty.this,map,new ApiCallback<Void>() {
                            @Override
                            public Void onSuccess(Void aVoid) {
                                // After a successful sale the list reloads from page 1.
                                loadOrders(true);
                                return null;
                            }
                        });
                    }
                });
                builder.asCustom(pswDialog).show();
            }
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.a_activty_rg_list;
    }
}

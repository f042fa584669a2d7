/*
 * Shows the shop's goods as a paged two-column grid inside a pull-to-refresh layout. Pulling down
 * calls loadGoods(true), which restarts at page 1; pulling up calls loadGoods(false) for the next
 * page. Both send page and size to getShoppingInfo, and the callback either replaces or appends
 * the adapter's data. isRefresh, mPage and the load-more switch are shared between a request and
 * its callback, so the callback follows the mode of the latest request. The first load starts when
 * the fragment first becomes visible, through onLazyInitView.
 */
package com.android.com.newqz.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseFragment;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.activity.fourth.BuyOrderActivity;
import com.android.com.newqz.ui.activity.fourth.SellOrderActivity;
import com.android.com.newqz.ui.activity.fourth.StoreDeatilsActivity;
import com.android.com.newqz.ui.adapter.FourthFragmentAdapter;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.trade.model.CommodityItem;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.xsl.cloud.pay.R;

import java.util.List;
import java.util.Map;

/**
 * 商城: two-column goods grid under a header row (FourthFragmentAdapter's margins count it), paged
 * like the order lists; a tap opens the goods' details. The header row leads to the shop's other
 * fourth/ screens, the bought (购买订单) and sold (卖出订单) orders.
 */
public class FourthFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mRlvContent;
    private TwinklingRefreshLayout mTrlRefresh;
    private FourthFragmentAdapter adapter;
    /**
     * Mode of the latest request; the callback reads it to choose between replacing and appending.
     */
    private boolean isRefresh = true;
    /**
     * Page size sent to the server; a page shorter than this marks the end of the list.
     */
    private int mSize = 20;
    /**
     * Next page to request: 1 after a refresh, and one higher after each successful load.
     */
    private int mPage = 1;

    public static FourthFragment newInstance() {
        Bundle args = new Bundle();
        FourthFragment fragment = new FourthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_fragment_fourth;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected int getTopViewId() {
        return R.id.top_view;
    }

    @Override
    protected void initView() {
        mRlvContent = rootView.findViewById(R.id.rlv_content);
        mTrlRefresh = rootView.findViewById(R.id.trl_refresh);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow_icon);
        headerView.setTextColor(Color.parseColor("#ffffff"));
        mTrlRefresh.setHeaderView(headerView);
        mTrlRefresh.setBottomView(new LoadingView(getActivity()));
        mRlvContent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new FourthFragmentAdapter(R.layout.item_fourth_fragment);
        mRlvContent.setAdapter(adapter);
        // Inflated with the list's parent only for layout params (attachToRoot false); the
        // adapter, not that parent, then holds the header.
        View header = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_header_fourth, (ViewGroup) mRlvContent.getParent(), false);
        adapter.addHeaderView(header);
        header.findViewById(R.id.tv_buy_order).setOnClickListener(v -> ActivityUtils.startActivity(getActivity(), BuyOrderActivity.class));
        header.findViewById(R.id.tv_sell_order).setOnClickListener(v -> ActivityUtils.startActivity(getActivity(), SellOrderActivity.class));
        // Keeps the header shown when the list is empty, so the two order links stay reachable
        // with no goods.
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(this);
        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadGoods(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadGoods(false);
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Shows the refresh header and, through the listener above, loads page 1.
        mTrlRefresh.startRefresh();
    }

    @Override
    protected void initData() {
    }

    private void loadGoods(boolean refresh) {
        isRefresh = refresh;
        // A refresh starts again at page 1 and turns load more back on, which an earlier short
        // page may have switched off.
        if (isRefresh) {
            mPage = 1;
            mTrlRefresh.setEnableLoadmore(true);
        }
        Map<String, Object> params = AppUtils.createParams();
        params.put("page", mPage);
        params.put("size", mSize);
        AppApiService.getInstance().getShoppingInfo(getActivity(), params, new ApiCallback<List<CommodityItem>>() {
            @Override
            public Void onSuccess(List<CommodityItem> result) {
                // dropped when the view is gone
                if (getView() == null) return null;
                if (isRefresh) {
                    adapter.setNewData(result);
                    mTrlRefresh.finishRefreshing();
                } else {
                    adapter.addData(result);
                }
                // A full page means more may follow. With 45 goods the pages hold 20, 20 and 5,
                // and the third one switches load more off; a null list switches it off too.
                if (result != null && result.size() >= mSize) {
                    mTrlRefresh.finishLoadmore();
                } else {
                    mTrlRefresh.setEnableLoadmore(false);
                }
                // Raised only on success, so a page that failed is asked for again on the next
                // pull.
                mPage++;
                AppUtils.showEmptyView(adapter, mRlvContent);
                return null;
            }

            @Override
            public Void onError(int code, String msg) {
                // The refresh layout is only touched while the view exists; the error then goes on
                // to the default handling.
                if (getView() != null) {
                    mTrlRefresh.finishRefreshing();
                    mTrlRefresh.finishLoadmore();
                }
                return super.onError(code, msg);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), StoreDeatilsActivity.class);
        Bundle bundle = new Bundle();
        // The clicked goods item goes to the details screen in the extra "data".
        bundle.putSerializable("data", this.adapter.getData().get(position));
        intent.putExtras(bundle);
        ActivityUtils.startActivity(intent);
    }
}

/*
 * Shows a list of buy requests below a header of price figures. initWidget sets up the refresh
 * layout and the adapter with its header, then starts a refresh. loadData fetches a
 * getPurchaseList page for the current tab, keeps the answer in quote, redraws the header through
 * showQuote, and fills or extends the list. A tab change, a return to the screen, a finished sale
 * or a cancellation each restart from page 1. Button clicks on a row reach onItemChildClick, which
 * either reloads the profile and opens the sell dialog or asks for confirmation before revoke.
 */
package com.android.com.newqz.ui.activity.exchange;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.adapter.ExchangeListAdapter;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.widget.dialog.ClickHintDialog;
import com.android.com.newqz.widget.dialog.SellOrderDialog;
import com.android.com.trade.model.PurchaseQuote;
import com.android.com.trade.model.UserProfile;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SegmentTabLayout;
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
 * The exchange hall: today's price range, prices and history in the header, then a paged list of
 * open buy requests (purchaselist). Tab 0 lists other users' requests, and a request's button sells
 * into it (SellOrderDialog); tab 1 lists the user's own, and the button cancels one
 * (revocationpurchase). The header opens FBMRActivity with today's range as the extras purchaseMin
 * and purchaseMax, JYDDListActivity (trade orders) and MMJLListActivity (buy/sell records).
 */
public class ExchangeListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView mRlvContent;
    private TwinklingRefreshLayout mTrlRefresh;
    private TextView mTvPriceRange;
    private TextView mTvHitPrice;
    private TextView mTvQbPrice;
    private TextView mTvPurTotal;
    private TextView mTvHistory;

    private ExchangeListAdapter adapter;
    /**
     * The tab at index i sets mType to i.
     */
    private String[] tabTitles = {"求购大厅", "我的求购"};
    /**
     * Sent as sType: 0 = other users' open requests, 1 = the user's own.
     */
    private int mType = 0;
    /**
     * Rows per request; a page shorter than this ends load-more.
     */
    private int mSize = 20;
    /**
     * The next page to ask for, from 1; it moves on after each successful answer.
     */
    private int mPage = 1;
    /**
     * The mode of the latest request, which the shared callback reads to choose between replacing
     * and appending rows.
     */
    private boolean isRefresh = true;
    /**
     * The last purchaselist answer; null until the first one, and publishing waits for it.
     */
    private PurchaseQuote quote;

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("交易大厅");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRlvContent = findViewById(R.id.rlv_content);
        mTrlRefresh = findViewById(R.id.trl_refresh);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow_icon);
        headerView.setTextColor(Color.parseColor("#ffffff"));
        mTrlRefresh.setHeaderView(headerView);
        mTrlRefresh.setBottomView(new LoadingView(this));
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExchangeListAdapter(new ArrayList<PurchaseQuote.PurchaseItem>()) {
            @Override
            protected void convert(BaseViewHolder helper, PurchaseQuote.PurchaseItem item) {
                // On item rows of type 0 the button label follows the current tab, so rows rebound
                // after a tab switch read 出售 or 撤销.
                super.convert(helper, item);
                if (helper.getItemViewType() == 0) {
                    helper.setText(R.id.tv_submit, mType == 0 ? "出售" : "撤销");
                }
            }
        };
        adapter.addHeaderView(createHeader());
        // Keeps the header with the prices and tabs visible while the empty view shows, so the
        // tabs stay reachable when there are no requests.
        adapter.setHeaderAndEmpty(true);
        mRlvContent.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadData(false);
            }
        });
        // Runs onRefresh at once, so the first page and quote come through loadData(true).
        mTrlRefresh.startRefresh();
    }

    private View createHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.layout_header_exchange, mRlvContent, false);
        mTvPriceRange = header.findViewById(R.id.tv_price_range);
        mTvHitPrice = header.findViewById(R.id.tv_hit_price);
        mTvQbPrice = header.findViewById(R.id.tv_qb_price);
        mTvPurTotal = header.findViewById(R.id.tv_pur_total);
        mTvHistory = header.findViewById(R.id.tv_history);
        header.findViewById(R.id.tv_fbmr).setOnClickListener(v -> {
            // Ignored until a first answer has arrived, since the extras come from it.
            if (quote == null) return;
            Intent intent = new Intent(this, FBMRActivity.class);
            intent.putExtra("purchaseMin", quote.purchaseMin);
            intent.putExtra("purchaseMax", quote.purchaseMax);
            ActivityUtils.startActivity(this, intent);
        });
        header.findViewById(R.id.tv_jydd).setOnClickListener(v -> ActivityUtils.startActivity(this, JYDDListActivity.class));
        header.findViewById(R.id.tv_mmjl).setOnClickListener(v -> ActivityUtils.startActivity(this, MMJLListActivity.class));
        SegmentTabLayout tabs = header.findViewById(R.id.tl_layout);
        tabs.setTabData(tabTitles);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The position is sent as sType and the list restarts at page 1. onTabReselect
                // does nothing, so tapping the current tab does not reload.
                mType = position;
                loadData(true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        return header;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from publishing, selling or a trade: the requests may have changed.
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // A refresh restarts at page 1 and turns load-more back on, which a short page may have
        // switched off.
        if (isRefresh) {
            mPage = 1;
            // Returns without a request if the refresh layout is not bound yet.
            if (mTrlRefresh == null) return;
            mTrlRefresh.setEnableLoadmore(true);
        }
        Map<String, Object> params = AppUtils.createParams();
        params.put("page", mPage);
        params.put("sType", mType);
        params.put("size", mSize);
        AppApiService.getInstance().getPurchaseList(this, params, new ApiCallback<PurchaseQuote>() {
            @Override
            public Void onSuccess(PurchaseQuote data) {
                // Answers that arrive while the layout is not bound are ignored.
                if (mTrlRefresh == null) return null;
                // Every answer, a load-more one too, replaces quote and redraws the header.
                quote = data;
                showQuote(data);
                // A null request list counts as empty, so the size check below sees 0 and ends
                // paging.
                List<PurchaseQuote.PurchaseItem> list = data.purchases == null ? new ArrayList<PurchaseQuote.PurchaseItem>() : data.purchases;
                if (ExchangeListActivity.this.isRefresh) {
                    adapter.setNewData(list);
                    mTrlRefresh.finishRefreshing();
                } else {
                    adapter.addData(list);
                }
                // A full page keeps load-more on and only stops its spinner. For example, 20 rows
                // leave paging open, while 12 rows switch load-more off because no further page is
                // expected.
                if (list.size() >= mSize) {
                    mTrlRefresh.finishLoadmore();
                } else {
                    mTrlRefresh.setEnableLoadmore(false);
                }
                // After a full page 1, the next request asks for page 2.
                mPage++;
                AppUtils.showEmptyView(adapter, mRlvContent);
                return null;
            }
        });
    }

    private void showQuote(PurchaseQuote data) {
        // Only the min-max pair is coloured. With purchaseMin 1.2 and purchaseMax 1.5 it reads
        // 今日区间价：1.2-1.5.
        SpanUtils.with(mTvPriceRange).append("今日区间价：")
                .append(data.purchaseMin + "-" + data.purchaseMax)
                .setForegroundColor(ContextCompat.getColor(this, R.color.rgb_F14B96)).create();
        mTvHitPrice.setText("成交价 " + data.hitPrice);
        mTvQbPrice.setText("参考价 " + data.qbPrice);
        mTvPurTotal.setText("求购总量 " + data.purTotal);
        StringBuilder history = new StringBuilder("近期成交价：");
        // Each history entry adds a line of date, two spaces and amount; with no history only the
        // label shows.
        if (data.quotationHistory != null) {
            for (PurchaseQuote.QuotationHistory day : data.quotationHistory) {
                history.append("\n").append(day.createDate).append("  ").append(day.hisAmount);
            }
        }
        mTvHistory.setText(history);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only the row's submit button acts; other child clicks are dropped.
        if (view.getId() != R.id.tv_submit) return;
        PurchaseQuote.PurchaseItem item = adapter.getData().get(position);
        // mType is read at click time, so the action matches the tab on screen.
        if (mType == 0) {
            // The dialog shows the tradable balance, so the profile is read fresh first.
            AppApiService.getInstance().getUserInfo(this, new ApiCallback<UserProfile>() {
                @Override
                public Void onSuccess(UserProfile userInfo) {
                    AppUtils.setUserInfo(userInfo);
                    // The sell dialog's callback reloads from page 1 once a sale is done.
                    new XPopup.Builder(ExchangeListActivity.this)
                            .asCustom(new SellOrderDialog(ExchangeListActivity.this, item, () -> loadData(true)))
                            .show();
                    return null;
                }
            });
        } else {
            // Cancelling needs confirmation, and only the confirm choice calls revoke.
            new XPopup.Builder(this)
                    .asCustom(new ClickHintDialog(this, "确定撤销该求购？", "取消", "确定", true, () -> revoke(item)))
                    .show();
        }
    }

    private void revoke(PurchaseQuote.PurchaseItem item) {
        Map<String, Object> params = AppUtils.createParams();
        // The request is named by its purchaseGuid.
        params.put("PurchaseGUID", item.purchaseGuid);
        AppApiService.getInstance().revocationPurchase(this, params, new ApiCallback<Void>() {
            @Override
            public Void onSuccess(Void data) {
                ToastUtils.showShort("已撤销");
                // The list is rebuilt from page 1 so the cancelled request drops out.
                loadData(true);
                return null;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_exchange_list;
    }
}

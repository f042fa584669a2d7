/*
 * Shows a paged list of withdrawal records for the mode passed in the "type" extra. initWidget
 * sets up the pull-to-refresh layout and the list, then starts a refresh. Pulling down reloads
 * page 1 and pulling up loads the next page, both through loadData. Each response either replaces
 * or extends the adapter's data. A page shorter than mSize switches further loading off until the
 * next refresh.
 */
package com.android.com.newqz.ui.activity.exchange;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.CurrencyRecord;
import com.android.com.newqz.ui.adapter.TXListAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.xsl.cloud.pay.R;

import java.util.List;
import java.util.Map;

public class TXListActivity extends BaseActivity {

	@BindView(R.id.trl_refresh)
	TwinklingRefreshLayout mTrlRefresh;
	@BindView(R.id.rlv_content)
	RecyclerView mRlvContent;
	private TXListAdapter adapter;
	/**
	 * Page size. A response with fewer rows than this is taken as the last page.
	 */
	private int mSize = 20;
	/**
	 * Next page to request. A refresh resets it to 1, and each success sets it one past the page
	 * just loaded. For example, a refresh loads page 1 and leaves 2, so the next load-more asks
	 * for page 2.
	 */
	private int mPage = 0;
	private boolean isRefresh = true;
	private int mType;

	@Override
	public int getLayoutId() {
		return R.layout.a_activity_tx_list;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setToolbarStyle(1);
		setToolbarTitle("提现记录");
		mType = getIntent().getIntExtra("type",0);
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
		adapter = new TXListAdapter();
		mRlvContent.setAdapter(adapter);
		mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				loadData(true);
			}

			@Override
			public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
				super.onLoadMore(refreshLayout);
				loadData(false);
			}
		});
		// Triggers the first load through the onRefresh listener set just above, so it must come
		// after setOnRefreshListener.
		mTrlRefresh.startRefresh();
	}

	private void loadData(boolean isRefresh) {
		// The callback reads the parameter and the page of its own request, so overlapping requests
		// keep apart.
		this.isRefresh = isRefresh;
		if (this.isRefresh) {
			mPage = 1;
			if (mTrlRefresh == null)
				return;
			// A refresh turns load-more back on, because an earlier short page may have switched
			// it off.
			mTrlRefresh.setEnableLoadmore(true);
		}
		Map<String, Object> params = AppUtils.createParams();
		final int page = mPage;
		params.put("page", mPage);
		params.put("size", mSize);
		params.put("Stype",mType);
		AppApiService.getInstance().getCashWithdrawalList(this, params, new ApiCallback<List<CurrencyRecord>>() {
			@Override
			public Void onSuccess(List<CurrencyRecord> resObject) {
				// The response can arrive after the views are unbound, and it is ignored in that
				// case.
				if (mTrlRefresh == null)
					return null;
				if (isRefresh) {
					adapter.setNewData(resObject);
					mTrlRefresh.finishRefreshing();
				} else {
					adapter.addData(resObject);
				}
				// With mSize 20, a page of 20 rows keeps load-more on, while 7 rows or a null list
				// switch it off.
				if (resObject != null && resObject.size() >= mSize) {
					mTrlRefresh.finishLoadmore();
				} else {
					mTrlRefresh.setEnableLoadmore(false);
				}
				AppUtils.showEmptyView(adapter, mRlvContent);
				mPage = page + 1;
				return null;
			}
		});
	}

}

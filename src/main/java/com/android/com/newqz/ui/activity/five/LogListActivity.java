/*
 * Shows the records for one currency type, picked by the int extra "type", with paged loading and
 * four action buttons. loadPage asks AppApiService for a page: a refresh resets to page 1 and also
 * fills the header totals, while a load-more appends the next page. Refreshes run on every
 * onResume and on the EventBus message "refresh_transfer", and load-more comes through the
 * adapter's RequestLoadMoreListener. The buttons open recharge, withdraw, transfer and exchange
 * screens by type, or a "not open" dialog. Views are looked up through findViewCached.
 */
package com.android.com.newqz.ui.activity.five;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.ConvertRecord;
import com.android.com.newqz.ui.activity.CZNewActivity;
import com.android.com.newqz.ui.activity.ZZActivity;
import com.android.com.newqz.ui.activity.exchange.CZActivity;
import com.android.com.newqz.ui.activity.exchange.TXActivity;
import com.android.com.newqz.ui.adapter.LogListAdapter;
import com.android.com.newqz.widget.dialog.ClickHintDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.xsl.cloud.pay.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 单币记录
public final class LogListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Toolbar titles indexed by mType, so the type extra has to lie in 0 to 4.
     */
    private final String[] unitNames = new String[]{"USDT", "金积分", "银积分", "红包积分","FB"};
    private LogListAdapter adapter;
    /**
     * Page size, fixed at 20 by the constructor; it is sent as size and also decides whether more
     * pages may follow.
     */
    private final int mSize;
    private int mPage;
    private boolean refreshing;
    private int mType;

    public LogListActivity() {
        this.mSize = 20;
        this.refreshing = true;
    }

    /**
     * 请求网络数据
     *
     * @param refresh 是否是刷新
     */
    private final void loadPage(boolean refresh) {
        // The callback reads refresh and page as they were when this request was sent, not as a
        // later request left them.
        refreshing = refresh;
        if (refreshing) {
            mPage = 1;
        }
        final int page = mPage;
        Map<String, Object> mapData = AppUtils.createParams();
        mapData.put("page", mPage);
        mapData.put("size", mSize);
        mapData.put("currencytype", mType);
        AppApiService.getInstance().getCoinsLogs(this, mapData, new ApiCallback() {
            @Override
            public Void onSuccess(Object data) {
                return handleRecords((ConvertRecord) data);
            }

            public Void handleRecords(ConvertRecord convertRecord) {
                // Uses the refresh argument of this request: a refresh replaces the header totals
                // and the whole list, while a load-more only appends recordList.
                if (refresh) {
                    TextView tv_text_1 = (TextView) findViewCached(R.id.tv_text_1);
                    if (tv_text_1 != null) {
                        tv_text_1.setText(convertRecord != null ? convertRecord.number : null);
                    }
                    TextView tv_text_3 = (TextView) findViewCached(R.id.tv_text_3);
                    if (tv_text_3 != null) {
                        tv_text_3.setText('≈' + String.valueOf(convertRecord != null ? convertRecord.numberCny : null));
                    }

                    if (adapter != null) {
                        adapter.setNewData(convertRecord != null ? convertRecord.recordList : null);
                    }
                } else {
                    if (adapter != null && convertRecord != null) {
                        adapter.addData(convertRecord.recordList);
                    }
                }

                // A full page means more may follow. With size 20, a response of 20 records keeps
                // load-more open, while 12 records, or no list at all, ends it.
                if ((convertRecord != null ? convertRecord.recordList : null) != null && convertRecord.recordList.size() >= mSize) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd(true);
                }
                // The next page follows the one this response answers. A refresh asks for 1 and its
                // response makes it 2, so the next load-more asks for page 2.
                LogListActivity.this.mPage = page + 1;
                return null;
            }
        });
    }

    @Override
    public void initEvent() {
        // All four buttons share this activity as their click listener, and onClick tells them
        // apart by id.
        SuperTextView stv_text_4 = (SuperTextView) findViewCached(R.id.stv_text_4);
        stv_text_4.setOnClickListener(this);
        SuperTextView stv_text_5 = (SuperTextView) findViewCached(R.id.stv_text_5);
        stv_text_5.setOnClickListener(this);
        SuperTextView stv_text_6 = (SuperTextView) findViewCached(R.id.stv_text_6);
        stv_text_6.setOnClickListener(this);
        SuperTextView stv_text_7 = (SuperTextView) findViewCached(R.id.stv_text_7);
        stv_text_7.setOnClickListener(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        RecyclerView rlv_content = (RecyclerView) findViewCached(R.id.rlv_content);
        rlv_content.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new LogListAdapter();
        // Looking up rlv_content again returns the cached view, so all three lookups yield the
        // same RecyclerView.
        RecyclerView contentList = (RecyclerView) findViewCached(R.id.rlv_content);
        contentList.setAdapter(this.adapter);
        // Registering the load-more listener with the list lets the adapter call
        // onLoadMoreRequested when the user scrolls to the end.
        this.adapter.setOnLoadMoreListener(this, (RecyclerView) findViewCached(R.id.rlv_content));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 注册EventBus
        EventBusUtils.register(this);
        setToolbarStyle(1);
        // mType is read once here, and the onClick branches and every request use this value; it
        // defaults to 0 when the extra is missing.
        mType = getIntent().getIntExtra("type",0);
        setToolbarTitle(unitNames[mType]);
        initTabButtons();

    }

    private final void initTabButtons() {
        ((SuperTextView) findViewCached(R.id.stv_text_4)).setCenterString("充值");
        ((SuperTextView) findViewCached(R.id.stv_text_5)).setCenterString("提现");
        ((SuperTextView) findViewCached(R.id.stv_text_6)).setCenterString("转账");
        ((SuperTextView) findViewCached(R.id.stv_text_7)).setCenterString("兑换");
    }

    @Override
    public void onLoadMoreRequested() {
        // Arrives through the RequestLoadMoreListener interface. It loads the next page without resetting mPage.
        this.loadPage(false);
    }

    @Override
    public void onClick(View v) {
        // getId is boxed, so a null view gives a null id; then no branch matches and the click
        // does nothing.
        Integer viewId = v != null ? v.getId() : null;
        if (viewId == null || viewId != R.id.stv_text_4) {
            if (viewId == null || viewId != R.id.stv_text_5) {
                if (viewId == null || viewId != R.id.stv_text_6) {
                    if (viewId != null && viewId == R.id.stv_text_7) {
                        // 兑换
                        setIntent(new Intent(LogListActivity.this, DHActivity.class));
                        getIntent().putExtra("type",mType);
                        ActivityUtils.startActivity(getIntent());

                    }
                }else {
                    // 转账
                    ActivityUtils.startActivity(new Intent(LogListActivity.this, ZZActivity.class).putExtra("type", mType));
                }
            }else {
                //提现
                if(mType==1){
                    // Withdrawal opens only for type 1, and in this branch the extra works out to
                    // 0 because mType is not 0.
                    setIntent(new Intent(LogListActivity.this, TXActivity.class));
                    getIntent().putExtra("type",mType!=0 ? 0:1);
                    ActivityUtils.startActivity(getIntent());
                }else {
                    showDialog();
                }
            }
        }else {
            // 充值
            if(mType==1){
                // Recharge opens CZNewActivity for type 1 and CZActivity for type 0; any other
                // type gets the hint dialog.
                ActivityUtils.startActivity(LogListActivity.this, CZNewActivity.class);
            }else if(mType==0){
                ActivityUtils.startActivity(LogListActivity.this, CZActivity.class);
            }
            else {
                showDialog();
            }
        }

    }

    public final void showDialog() {
        // The dialog's listener does nothing, so confirming starts no further action.
        new XPopup.Builder(this)
                .asCustom(new ClickHintDialog(this, "暂未开放", "","确定",false, HintDialogNoOpListener.INSTANCE))
                .show();
    }

    // 取消EventBus订阅
    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in initData, so EventBus stops
        // delivering to a destroyed activity.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    // 监听EventBus事件，在主线程中执行：收到refresh_transfer时刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void refresh(String msg) {
        if ("refresh_transfer".equals(msg)) {
            loadPage(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_log_list;
    }

    /**
     * Maps a view id to the view found for it; created on first use by findViewCached.
     */
    private HashMap viewCache;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 and the header totals every time the screen comes to the front, including
        // the first time.
        loadPage(true);
    }

    public View findViewCached(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null result is stored too, but reading it back as null triggers findViewById again, so
        // a missing view is looked up anew on each call.
        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            view = this.findViewById(resId);
            this.viewCache.put(resId, view);
        }
        return view;
    }

    /**
     * These static accessors read and write private state through an explicit activity argument
     * and hold no logic of their own.
     */
    public static final void setPage(LogListActivity activity, int page) {
        activity.mPage = page;
    }

    public static final boolean isRefreshing(LogListActivity activity) {
        return activity.refreshing;
    }

    public static final LogListAdapter getAdapter(LogListActivity activity) {
        return activity.adapter;
    }

    public static final int getPageSize(LogListActivity activity) {
        return activity.mSize;
    }

    public static final int getPage(LogListActivity activity) {
        return activity.mPage;
    }
}

/*
 * Shows the user's published commodities as a paged list inside a pull-to-refresh RecyclerView,
 * with edit and delete buttons on each row. onViewCreated binds the views, and onActivityCreated,
 * which the fragment lifecycle calls after it, sets up the refresh layout and adapter and starts
 * the first load. Every load goes through loadData: the first load, pull-to-refresh, load-more,
 * the reload after a delete and event 11108. loadData and its callback share mPage and the bound
 * views. onDestroyView cancels pending requests, unbinds the views and unregisters from the event
 * bus, so late responses find mTrlRefresh null and stop.
 */
package com.android.com.newqz.ui.fragment.publish;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.com.newqz.MyApplication;
import com.android.com.newqz.api.ApiCallback;
import com.android.com.trade.model.Commodity;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.activity.publish.PublishStoreActivity;
import com.android.com.newqz.ui.adapter.FirstPublishFragmentAdapter;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.MessageEvent;
import com.android.com.newqz.widget.dialog.ClickHintDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lxj.xpopup.XPopup;
import com.xsl.cloud.pay.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布的商品
 */
public class FirstPublishFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Created in onViewCreated; unbind() sets mRlvContent and mTrlRefresh to null, which the null
     * checks in loadData and its callback rely on.
     */
    private Unbinder unbinder;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;

    private FirstPublishFragmentAdapter adapter;
    /**
     * Set by each loadData call; the response callback reads its own call's argument instead.
     */
    private boolean refresh = true;
    /**
     * Page size sent as "size". It is also the limit for ending paging: a page with fewer items
     * than this turns load-more off.
     */
    private int mSize = 20;
    /**
     * Next page to request. A refresh resets it to 1 and each successful response sets it one past
     * the page it answered: after a refresh returns page 1, it is 2 and load-more asks for page 2.
     */
    private int mPage = 0;

    public static FirstPublishFragment newInstance() {
        return new FirstPublishFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets onMoonEvent receive event 11108; onDestroyView unregisters it.
        EventBusUtils.register(this);
        final SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow_icon);
        // Header text is set to white.
        headerView.setTextColor(Color.parseColor("#ffffff"));
        mTrlRefresh.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(getActivity());
        mTrlRefresh.setBottomView(footerView);
        mRlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FirstPublishFragmentAdapter();
        mRlvContent.setAdapter(adapter);
        // This fragment is handed to the adapter as its OnItemChildClickListener, whose
        // onItemChildClick below handles the item buttons.
        adapter.setOnItemChildClickListener(this);
        // onRefresh restarts from page 1 and onLoadMore appends the next page; neither shows the progress
        // indicator.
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
        // Only this first load, the reload after a delete and event 11108 show the progress
        // indicator.
        loadData(true, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * refresh=true resets to page 1 and turns load-more back on; refresh=false asks for the
     * current mPage. showProgress is passed to the service call unchanged.
     */
    private void loadData(final boolean refresh, boolean showProgress) {
        this.refresh = refresh;
        if (this.refresh) {
            mPage = 1;
            // On a refresh after the views were unbound, it returns before sending any request.
            if (null == mTrlRefresh) {
                return;
            }
            mTrlRefresh.setEnableLoadmore(true);
        }
        // Captured so the callback sets the next page from the page this request asked for, not
        // from mPage when the response arrives.
        final int page = mPage;
        Map<String, Object> requestParams = AppUtils.createParams();
        requestParams.put("page", mPage);
        requestParams.put("size", mSize);

        AppApiService.getInstance().getPublishCommodityList(getActivity(), showProgress, requestParams, new ApiCallback<List<Commodity>>() {
            @Override
            public Void onSuccess(List<Commodity> result) {
                // A response that arrives after onDestroyView finds the views unbound and is
                // dropped.
                if (null == mTrlRefresh) {
                    return null;
                }
                // This is the final parameter of this call, not the field, so each response knows
                // whether it was a refresh.
                if (refresh) {
                    adapter.setNewData(result);
                    mTrlRefresh.finishRefreshing();
                } else {
                    adapter.addData(result);
                }
                // With mSize 20, a full page of 20 ends the load-more animation and keeps paging
                // on. A page of 7 items, or a null result, disables load-more until the next
                // refresh turns it back on.
                if (null != result && result.size() >= mSize) {
                    mTrlRefresh.finishLoadmore();
                } else {
                    mTrlRefresh.setEnableLoadmore(false);
                }
                mPage = page + 1;
                return null;
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must exist before onActivityCreated touches mTrlRefresh and mRlvContent.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.fr_first_publish, null);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks the app's HTTP client to cancel requests tied to this fragment before the views go
        // away.
        MyApplication.getInstance().getHttpClient().cancelRequests(this);
        // Sets both view fields to null. Later callbacks check mTrlRefresh against null for this
        // reason.
        if (unbinder != null)
            unbinder.unbind();
        EventBusUtils.unregister(this);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            // Opens the editor with the commodity passed as "data" and a "type" of 1.
            case R.id.stv_btn_1://编辑
                Intent i = new Intent(getActivity(), PublishStoreActivity.class);
                Bundle b = new Bundle();
                // The parameter is also named adapter, so this.adapter is needed to reach the
                // list's data.
                b.putSerializable("data", this.adapter.getData().get(position));
                i.putExtras(b);
                i.putExtra("type", 1);
                com.blankj.utilcode.util.ActivityUtils.startActivity(i);
                break;
            case R.id.stv_btn_2:
                // Delete asks for confirmation first. On confirm it calls deleteCommodity, and on
                // success it reloads page 1 with progress.
                final Commodity item = this.adapter.getData().get(position);
                final XPopup.Builder builder = new XPopup.Builder(getActivity());
                ClickHintDialog dialog = new ClickHintDialog(getActivity(), "确定删除？", "取消", "确定", true, new ClickHintDialog.OnHintClickListener() {
                    @Override
                    public void onClick() {
                        Map<String, Object> requestParams = AppUtils.createParams();
                        // The item tapped when the dialog was built, even if the list has reloaded since.
                        requestParams.put("CommodityGUID", item.commodityGUID);
                        AppApiService.getInstance().deleteCommodity(getActivity(), requestParams, new ApiCallback<Void>() {
                            @Override
                            public Void onSuccess(Void result) {
                                //刷新数据
                                loadData(true, true);
                                return null;
                            }
                        });
                    }
                });
                // XPopup shows the confirmation dialog as a custom popup.
                builder.asCustom(dialog).show();
                break;
        }
    }

    /**
     * Delivered on the main thread. Only what == 11108 acts here: it reloads page 1 with progress.
     * Any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        switch (event.what) {
            case 11108://刷新发布的商品
                loadData(true, true);
                break;
        }
    }
}

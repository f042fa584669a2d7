/*
 * Shows the user's own videos in a two-column grid with pull-to-refresh and load-more paging. A
 * tapped item opens TKActivity, and the delete icon removes a video after a confirmation dialog.
 * onActivityCreated wires up the refresh layout, the adapter and the listeners, then starts the
 * first load. Every load goes through loadData, which sends page and size to getMyVideoInfo and,
 * on success, replaces or appends the adapter data and advances mPage. ButterKnife binds the views
 * in onViewCreated, which runs before onActivityCreated, and onDestroyView unbinds them, after
 * which replies find mTrlRefresh null and are dropped.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.com.newqz.MyApplication;
import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.net.AppApiService;
import com.android.com.trade.model.VideoInfo2;
import com.android.com.newqz.ui.activity.TKActivity;
import com.android.com.newqz.ui.adapter.ThirdPublishFragmentAdapter;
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

public class ThirdPublishFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;
    /**
     * Mode of the most recent loadData call; the success handler reads its own parameter instead,
     * so this field only records the latest request.
     */
    private boolean isRefresh = true;
    /**
     * Page size sent with each request; a reply shorter than this is taken as the last page.
     */
    private int mSize = 20;
    /**
     * Next page to request; pages start at 1 after a refresh.
     */
    private int mPage = 0;

    private Unbinder unbinder;
    private ThirdPublishFragmentAdapter adapter;

    public static ThirdPublishFragment newInstance() {
        return new ThirdPublishFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pull-down header with a custom arrow and white text; the bottom LoadingView shows during
        // load-more.
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow_icon);
        headerView.setTextColor(Color.parseColor("#ffffff"));
        mTrlRefresh.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(getActivity());
        mTrlRefresh.setBottomView(bottomView);
        mRlvContent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new ThirdPublishFragmentAdapter();
        mRlvContent.setAdapter(adapter);
        // The fragment itself handles both child-view taps, such as the delete icon, and
        // whole-item taps.
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down restarts from page 1 and replaces the list, without the loading
                // dialog.
                loadData(true, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Pull-up requests the page held in mPage and appends it.
                loadData(false, false);
            }
        });
        // The first load behaves exactly like a pull-down refresh.
        loadData(true, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * showLoading is passed straight through to the request. Paging state changes only on a
     * successful response.
     */
    private void loadData(final boolean isRefresh, boolean showLoading) {
        // Recorded before the early return below, so it reflects this call even when no request is
        // sent.
        this.isRefresh = isRefresh;
        if (this.isRefresh) {
            // Reset before the null check, so if the layout is already unbound the method returns
            // with mPage at 1 and sends nothing.
            mPage = 1;
            if (mTrlRefresh == null)
                return;
            // A refresh turns load-more back on after a short page may have switched it off.
            mTrlRefresh.setEnableLoadmore(true);
        }
        // Captured so the handler advances from the page this call requested, not from whatever
        // mPage holds when the reply arrives.
        final int page = mPage;
        Map<String, Object> params = AppUtils.createParams();
        params.put("page", mPage);
        params.put("size", mSize);
        AppApiService.getInstance().getMyVideoInfo(getActivity(), showLoading, params, new
                ApiCallback<List<VideoInfo2>>() {
                    @Override
                    public Void onSuccess(List<VideoInfo2> result) {
                        // Null once onDestroyView has unbound the views.
                        if (mTrlRefresh == null)
                            return null;
                        // This call's own argument, so a reply that arrives after a later call
                        // still replaces or appends as it was asked to.
                        if (isRefresh) {
                            adapter.setNewData(result);
                            mTrlRefresh.finishRefreshing();
                        } else {
                            adapter.addData(result);
                        }
                        // With mSize 20, a reply of 20 items keeps load-more on; 19 or fewer, or a
                        // null list, switches it off until the next refresh.
                        if (result == null || result.size() < mSize) {
                            mTrlRefresh.setEnableLoadmore(false);
                        } else {
                            mTrlRefresh.finishLoadmore();
                        }
                        // For example, a refresh requests page 1 and sets mPage to 2, and the next
                        // load-more requests page 2 and sets it to 3.
                        mPage = page + 1;
                        return null;
                    }

                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain rlv_content and trl_refresh, which
        // ThirdPublishFragment_ViewBinding looks up as required views.
        return inflater.inflate(R.layout.fr_first_publish, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes this fragment as the tag to the shared HTTP client's cancelTag before the views
        // are unbound.
        MyApplication.getInstance().getHttpClient().cancelTag(this);
        // Null if onViewCreated never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the iv_dz icon is handled; taps on other child views do nothing.
        switch (view.getId()) {
            case R.id.iv_dz:
                // Reads the fragment's adapter field, not the parameter of the same name; the
                // listener is registered only on that adapter.
                final VideoInfo2 video = this.adapter.getData().get(position);
                // Confirmation dialog with cancel and confirm labels; the listener passed here
                // sends the delete request.
                ClickHintDialog dialog = new ClickHintDialog(getActivity(),"确定删除？", "取消",
                        "确定", true, new ClickHintDialog.OnHintClickListener() {
                    @Override
                    public void onClick() {
                        Map<String, Object> params = AppUtils.createParams();
                        // The video tapped, even if the list has reloaded before the user confirms.
                        params.put("VideoGUID", video.getVideoGUID());
                        AppApiService.getInstance().deleteMyVideo(getActivity(), params, new
                                ApiCallback<Void>() {
                                    @Override
                                    public Void onSuccess(Void result) {
                                        // After a delete, the list reloads from page 1, this time
                                        // passing true for showLoading.
                                        loadData(true, true);
                                        return null;
                                    }
                                });
                    }
                });
                // XPopup displays the custom dialog.
                new XPopup.Builder(getActivity())
                        .asCustom(dialog)
                        .show();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item is sent as the "data" extra.
        Intent intent = new Intent(getActivity(), TKActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable compiles only because VideoInfo2 is Serializable; the receiving activity
        // must read the same key.
        bundle.putSerializable("data", this.adapter.getData().get(position));
        intent.putExtras(bundle);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

}

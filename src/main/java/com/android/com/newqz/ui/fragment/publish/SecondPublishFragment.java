/*
 * Shows the user's published tasks as a paged list in a pull-to-refresh RecyclerView, with edit
 * and delete buttons on each row. Views are bound in onViewCreated; onActivityCreated then sets up
 * the list and refresh layout and starts the first load without progress. loadData serves the
 * first load, pull-to-refresh, load-more and the reload after a delete, and shares mPage and the
 * refresh field with its response callback. Edit fetches the task's full detail before opening the
 * editor. onDestroyView cancels pending requests and unbinds the views.
 */
package com.android.com.newqz.ui.fragment.publish;

import android.content.Intent;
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
import com.android.com.trade.model.TaskItem;
import com.android.com.trade.model.TaskOrderDetail;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.activity.publish.PublishRWActivity;
import com.android.com.newqz.ui.adapter.SecondPublishFragmentAdapter;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.widget.dialog.ClickHintDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lxj.xpopup.XPopup;
import com.xsl.cloud.pay.R;

import java.util.List;
import java.util.Map;

/**
 * 发布的任务订单
 */
public class SecondPublishFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener {
    private Unbinder unbinder;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;

    private SecondPublishFragmentAdapter adapter;
    /**
     * The response callback reads this field, not loadData's parameter, so it sees the flag of the
     * most recent loadData call when the response arrives.
     */
    private boolean refresh = true;
    /**
     * Page size. A response with at least this many items keeps load-more on; with fewer items, or
     * a null result, load-more is turned off.
     */
    private int mSize = 20;
    /**
     * Next page to request. A refresh sets it to 1, and each successful response adds 1. After
     * page 1 returns it is 2, so load-more asks for page 2.
     */
    private int mPage = 0;
    /**
     * Used only by the edit branch to build the detail request.
     */
    private Map<String, Object> requestParams;


    public static SecondPublishFragment newInstance() {
        return new SecondPublishFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow_icon);
        mTrlRefresh.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(getActivity());
        mTrlRefresh.setBottomView(footerView);
        mRlvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SecondPublishFragmentAdapter();
        mRlvContent.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // onRefresh reloads page 1 and onLoadMore fetches the next page, both without the progress indicator.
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
        // The first load shows no progress indicator; only the reload after a delete does.
        loadData(true, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * refresh=true resets mPage to 1 and turns load-more back on before the request. refresh=false
     * requests whatever mPage currently holds.
     */
    private void loadData(boolean refresh, boolean showProgress) {
        this.refresh = refresh;
        if (this.refresh) {
            mPage = 1;
            // On a refresh with unbound views, nothing is sent.
            if (null == mTrlRefresh) {
                return;
            }
            mTrlRefresh.setEnableLoadmore(true);
        }
        Map<String, Object> requestParams = AppUtils.createParams();
        requestParams.put("page", mPage);
        requestParams.put("size", mSize);

        AppApiService.getInstance().getPublishTaskList(getActivity(), showProgress, requestParams, new ApiCallback<List<TaskItem>>() {
            @Override
            public Void onSuccess(List<TaskItem> result) {
                // Once onDestroyView has unbound the views, responses are dropped.
                if (null == mTrlRefresh) {
                    return null;
                }
                // true replaces the list and ends the refresh animation; false appends the page.
                if (SecondPublishFragment.this.refresh) {
                    adapter.setNewData(result);
                    mTrlRefresh.finishRefreshing();
                } else {
                    adapter.addData(result);
                }
                // With mSize 20, 20 items end the load-more animation and 5 items disable
                // load-more until the next refresh.
                if (null != result && result.size() >= mSize) {
                    mTrlRefresh.finishLoadmore();
                } else {
                    mTrlRefresh.setEnableLoadmore(false);
                }
                // Adds 1 to mPage as it stands when the response arrives, not to the page that was
                // requested.
                mPage++;
                return null;
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before onActivityCreated uses the views.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the fr_first_publish layout, which provides the rlv_content and trl_refresh ids
        // bound here.
        View view = inflater.inflate(R.layout.fr_first_publish, null);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks the app's HTTP client to cancel requests tied to this fragment.
        MyApplication.getInstance().getHttpClient().cancelRequests(this);
        // Sets mRlvContent and mTrlRefresh to null, which makes loadData and its callback return
        // early.
        if (unbinder != null)
            unbinder.unbind();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.stv_btn_1://编辑
                //获取数据并传递
                requestParams = AppUtils.createParams();
                requestParams.put("TaskGUID", this.adapter.getData().get(position).taskGUID);

                AppApiService.getInstance().getTaskCenterDetail(getActivity(), requestParams, new ApiCallback<TaskOrderDetail>() {
                    @Override
                    public Void onSuccess(TaskOrderDetail result) {
                        // A null detail shows a short error toast, and the editor does not open.
                        if (null == result) {
                            ToastUtils.showShort("数据异常，请稍后重试");
                            return null;
                        }
                        // Opens PublishRWActivity with the detail as "data" and a "type" of 1.
                        Intent i = new Intent(getActivity(), PublishRWActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("data", result);
                        i.putExtras(b);
                        i.putExtra("type", 1);
                        com.blankj.utilcode.util.ActivityUtils.startActivity(i);
                        return null;
                    }
                });
                break;
            case R.id.stv_btn_2:
                // Delete asks for confirmation first. On confirm it calls deleteTask, and on
                // success it reloads page 1 with progress.
                final XPopup.Builder builder = new XPopup.Builder(getActivity());
                ClickHintDialog dialog = new ClickHintDialog(getActivity(), "确定删除？", "取消", "确定", true, new ClickHintDialog.OnHintClickListener() {
                    @Override
                    public void onClick() {
                        Map<String, Object> requestParams = AppUtils.createParams();
                        // The task is looked up by position when the user confirms, so it uses
                        // whatever row is at that position then.
                        requestParams.put("TaskGUID", SecondPublishFragment.this.adapter.getData().get(position).taskGUID);
                        AppApiService.getInstance().deleteTask(getActivity(), requestParams, new ApiCallback<Void>() {
                            @Override
                            public Void onSuccess(Void result) {
                                //刷新数据
                                loadData(true, true);
                                return null;
                            }
                        });
                    }
                });
                builder.asCustom(dialog).show();
                break;
        }
    }

}

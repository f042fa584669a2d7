/*
 * Shows a pull-to-refresh list of coin prices. initWidget sets up a TwinklingRefreshLayout and a
 * RecyclerView, then starts a refresh whose listener calls loadData. loadData sends an HTTP GET
 * and parses the JSON array into CoinPrice objects through NewFirstFragmentListToken. It hands
 * them to the adapter and stops the refresh indicator after a parse success, a parse failure or an
 * error. Views are found through findViewCached, a per-id map that is emptied in onDestroyView so
 * a recreated view hierarchy is looked up afresh.
 */
package com.android.com.newqz.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.com.newqz.MyApplication;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.base.BaseFragment;
import com.android.com.newqz.ui.adapter.NewFirstFragmentAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.network.http.client.callback.JsonCallback;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.xsl.cloud.pay.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public final class NewFirstFragment extends BaseFragment {

    /**
     * Static holder for the newInstance factory, reached as NewFirstFragment.companion.
     */
    public static final Companion companion = new Companion();

    /**
     * Created in initWidget and null before that; the response handler reads it through getAdapter
     * and checks it for null.
     */
    private NewFirstFragmentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.a_fragment_new_first;
    }

    @Override
    protected int getTopViewId() {
        return R.id.top_view;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        // Pull-down header drawn with the arrow icon and white text.
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow_icon);
        headerView.setTextColor(Color.parseColor("#ffffff"));
        ((TwinklingRefreshLayout) findViewCached(R.id.trl_refresh)).setHeaderView(headerView);

        LoadingView bottomView = new LoadingView(getActivity());
        ((TwinklingRefreshLayout) findViewCached(R.id.trl_refresh)).setBottomView(bottomView);

        ((TwinklingRefreshLayout) findViewCached(R.id.trl_refresh)).setEnableLoadmore(false);
        ((TwinklingRefreshLayout) findViewCached(R.id.trl_refresh)).setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout twinklingRefreshLayout) {
                // Load more is switched off in initWidget, so this handler only closes the footer
                // and fetches nothing.
                super.onLoadMore(twinklingRefreshLayout);
                (((TwinklingRefreshLayout) findViewCached(R.id.trl_refresh))).finishLoadmore();
            }
        });

        ((RecyclerView) findViewCached(R.id.rlv_content)).setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty; loadData fills it with setNewData.
        adapter = new NewFirstFragmentAdapter();
        RecyclerView recyclerView = (RecyclerView)findViewCached(R.id.rlv_content);
        recyclerView.setAdapter(adapter);

        (((TwinklingRefreshLayout) findViewCached(R.id.trl_refresh))).startRefresh();
    }

    @Override
    protected void initView() {
        ((LinearLayout) findViewCached(R.id.ll_toobar_content)).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        ((TextView) findViewCached(R.id.toolbar_title)).setText("行情");
        ((TextView) findViewCached(R.id.toolbar_title)).setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    }

    /**
     * Fetches the ticker list, tagging the request with this fragment. Both callbacks end by
     * finishing the refresh, so the header animation stops after any reply while the view still
     * exists.
     */
    private void loadData() {
        MyApplication.getInstance().getHttpClient().get().url(AppUtils.serverUrl("https://fxhapi.feixiaohao.com/public/v1/ticker")).tag(this)
                .execute(new JsonCallback() {
            @Override
            public void onError(int i, String error_msg) {
                // findViewCached returns null once the fragment has no view, so the layout is
                // checked before use.
                TwinklingRefreshLayout layout = (TwinklingRefreshLayout) findViewCached(R.id.trl_refresh);
                if (layout != null) {
                    layout.finishRefreshing();
                }
            }

            @Override
            public void onResponse(int i, JSONArray response) {
                super.onResponse(i, response);
                try {
                    // The TypeToken subclass keeps the generic List<? extends CoinPrice> type at
                    // runtime, so Gson builds CoinPrice objects instead of maps.
                    Type type = new NewFirstFragmentListToken().getType();
                    // Gson parses the array's JSON text again. A malformed element throws
                    // JsonSyntaxException and leaves the adapter's current data as it was.
                    List list = new Gson().fromJson(response.toString(), type);
                    NewFirstFragmentAdapter listAdapter = getAdapter();
                    if (listAdapter != null) {
                        listAdapter.setNewData(list);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } finally {
                    // the refresh indicator is stopped whether parsing succeeded or not
                    TwinklingRefreshLayout layout = (TwinklingRefreshLayout) findViewCached(R.id.trl_refresh);
                    if (layout != null) {
                        layout.finishRefreshing();
                    }
                }
            }
        });
    }

    /**
     * Maps Integer view ids to View instances from the current getView() hierarchy.
     */
    private HashMap viewCache;
    /**
     * Returns the cached view for id, or else looks it up under getView() and caches the result.
     * When the fragment has no view it returns null without caching. A lookup that finds nothing
     * stores null, so the next call searches again.
     */
    public View findViewCached(int id){
        if(viewCache==null){
            viewCache = new HashMap();
        }
        View v = (View)this.viewCache.get(Integer.valueOf(id));
        if(v==null){
            View vparent = this.getView();
            if(vparent==null)return null;

            v = vparent.findViewById(id);
            this.viewCache.put(Integer.valueOf(id),v);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing the map makes the next
        // findViewCached search the new one.
        clearViewCache();
    }

    public void clearViewCache(){
        if(viewCache!=null){
            viewCache.clear();
        }
    }

    public final NewFirstFragmentAdapter getAdapter() {
        return adapter;
    }

    public static final class Companion {
        private Companion() {

        }
        /**
         * Creates the fragment with an empty argument Bundle.
         */
        public final NewFirstFragment newInstance() {
            Bundle args = new Bundle();
            NewFirstFragment fragment = new NewFirstFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

}

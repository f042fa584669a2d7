/*
 * Builds a screen with a header of shortcut tiles and a message marquee above a two-column grid of
 * videos. Data comes from getDouZIndexInfo, called on the first lazy init and on each
 * pull-to-refresh. A success stores the result, plays its video through PlayerManager, feeds the
 * marquee and replaces the grid. While the fragment exists it is registered with EventBus; events
 * with code 11112 copy IsSelfDz and DzCount from a VideoInfo2 into the matching grid item. Tapping
 * a grid item opens TKActivity with that item, and header taps are routed by ViewHolder.onClick.
 */
package com.android.com.newqz.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.MessageEvent;
import com.android.com.newqz.base.BaseFragment;
import com.android.com.trade.model.VideoInfo;
import com.android.com.trade.model.VideoInfo2;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.activity.CZNewActivity;
import com.android.com.newqz.ui.activity.FirstActivity;
import com.android.com.newqz.ui.activity.KCActivity;
import com.android.com.newqz.ui.activity.TKActivity;
import com.android.com.newqz.ui.activity.exchange.ExchangeListActivity;
import com.android.com.newqz.ui.activity.exchange.TXActivity;
import com.android.com.newqz.ui.activity.second.MsgListActivity;
import com.android.com.newqz.ui.activity.second.RWZXActivity;
import com.android.com.newqz.ui.activity.second.YYZXActivity;
import com.android.com.newqz.ui.adapter.SecondFragmentAdapter;
import com.android.com.newqz.ui.tk.cache.PlayerManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.xsl.cloud.pay.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {


    /**
     * Returns a fragment with an empty argument Bundle.
     */
    public static SecondFragment newInstance() {
        Bundle args = new Bundle();
        SecondFragment fragment = new SecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_fragment_second;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Set by SecondFragment_ViewBinding and nulled again by its unbind; loadData's callback relies
     * on that null.
     */
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;
    private int mSize = 20;
    private int mPage = 1;
    private SecondFragmentAdapter contentAdapter;
    private ViewHolder headerHolder;
    private boolean loadEnabled = true;
    /**
     * Most recent VideoInfo from loadData, overwritten on every success.
     */
    private VideoInfo latestData;

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow_icon);
        headerView.setTextColor(Color.parseColor("#ffffff"));
        mTrlRefresh.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(getActivity());
        mTrlRefresh.setBottomView(loadingView);

        // Inflated against the RecyclerView's parent for layout params but not attached, because
        // the adapter adds it as a header.
        View headerLayout = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_header_second, (ViewGroup) mRlvContent.getParent(), false);
        // ViewHolder binds its views and click listeners as soon as it is built, which must happen
        // before the override of mLlContent3's listener below.
        headerHolder = new ViewHolder(headerLayout, getActivity());
        mRlvContent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        contentAdapter = new SecondFragmentAdapter(R.layout.item_second_content);
        mRlvContent.setAdapter(contentAdapter);
        contentAdapter.addHeaderView(headerLayout);
        // Keeps the header visible together with the empty view when the grid has no items.
        contentAdapter.setHeaderAndEmpty(true);
        contentAdapter.setOnItemClickListener(this);

        // Only pull-down refresh is used; onLoadMore below adds nothing to the library default.
        mTrlRefresh.setEnableLoadmore(false);
        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // reload content:
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });

        // This replaces the debounced listener ButterKnife set on ll_content_3, so that tile opens
        // CZNewActivity directly and never reaches ViewHolder.onClick.
        headerHolder.mLlContent3.setOnClickListener(view -> openCzNew(view));
    }

    private void openCzNew(View view) {

        ActivityUtils.startActivity(getActivity(), CZNewActivity.class);

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        loadData();
    }

    private void loadData() {
        AppApiService.getInstance().getDouZIndexInfo(getActivity(), new ApiCallback() {
            @Override
            public Void onSuccess(Object o) {
                // The API hands back an untyped Object, which is cast to VideoInfo here.
                return handleVideoInfo((VideoInfo) o);
            }

            public Void handleVideoInfo(VideoInfo videoInfo) {
                // latestData is stored even when the view is gone; every step after the null check
                // touches views.
                latestData = videoInfo;
                //防止销毁后刷新
                if (mTrlRefresh == null)
                    return null;
                PlayerManager.getInstance(getActivity()).play(latestData.getVideoUrl(), -1);
                List<String> titles = new ArrayList<>();
                // The same title is added twice, giving the marquee two entries.
                titles.add(videoInfo.getTitle());
                titles.add(videoInfo.getTitle());

                headerHolder.mMvView.startWithList(titles);
                // Replaces the whole grid with the new list. In this class finishRefreshing is
                // called only on this success path.
                contentAdapter.setNewData(videoInfo.getVideoList());
                mTrlRefresh.finishRefreshing();
                return null;
            }
        });

    }


    @Override
    protected void initView() {
        // Registered in initView and unregistered in onDestroy, so events keep arriving after the
        // view is destroyed and until the fragment itself is destroyed.
        EventBusUtils.register(this);
    }

    @Override
    protected void initData() {



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // Only code 11112 is handled; other codes are ignored.
        switch (event.what) {
            case 11112:
                VideoInfo2 data = (VideoInfo2) event.data;
                // Scans for the first item with the same GUID, copies its flag and count, redraws
                // the whole list and stops. If no item matches, nothing changes.
                for (int i = 0; i < contentAdapter.getData().size(); i++) {
                    // Each item's GUID must be non-null for equals to work.
                    VideoInfo2 item = contentAdapter.getData().get(i);
                    if (item.getVideoGUID().equals(data.getVideoGUID())) {
                        item.setIsSelfDz(data.getIsSelfDz());
                        item.setDzCount(data.getDzCount());
                        contentAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens TKActivity for the tapped grid item. The item is passed as a Serializable, so the
        // VideoInfo2 entries must implement it.
        Intent intent = new Intent(getActivity(), TKActivity.class);
        Bundle bundle = new Bundle();
        // The item goes to TKActivity under the key "data".
        bundle.putSerializable("data", contentAdapter.getData().get(position));
        intent.putExtras(bundle);
        ActivityUtils.startActivity(intent);
    }


    /**
     * Holds the header layout's views and routes their clicks; ButterKnife fills the fields
     * through SecondFragment$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.iv_header)
        ImageView mIvHeader;
        @BindView(R.id.ll_content_1)
        LinearLayout mLlContent1;
        @BindView(R.id.ll_content_2)
        LinearLayout mLlContent2;
        @BindView(R.id.iv_banner)
        ImageView mIvBanner;
        @BindView(R.id.ll_content_3)
        LinearLayout mLlContent3;
        @BindView(R.id.ll_content_4)
        LinearLayout mLlContent4;
        @BindView(R.id.ll_content_5)
        LinearLayout mLlContent5;
        @BindView(R.id.ll_content_6)
        LinearLayout mLlContent6;
        @BindView(R.id.mv_view)
        MarqueeView mMvView;
        @BindView(R.id.tv_msg_all)
        TextView mTvMsgAll;
        /**
         * Weak reference to the creating activity, read only by the ll_content_6 branch of
         * onClick. It is a raw type, so that branch casts.
         */
        WeakReference reference;

        public ViewHolder(View view, Activity activity) {
            reference = new WeakReference<Activity>(activity);
            ButterKnife.bind(this, view);
        }

        /**
         * Each case starts one activity. Most use ActivityUtils.getTopActivity as the context,
         * while ll_content_6 uses the weakly held activity and passes type 0 to TXActivity.
         * iv_header and ll_content_1 lead to the same screen. ll_content_3 has no case because
         * initWidget gives it its own listener.
         */
        @OnClick({R.id.iv_header, R.id.ll_content_1, R.id.ll_content_2, R.id.ll_content_3, R.id.ll_content_4, R.id.ll_content_5, R.id.ll_content_6,R.id.iv_banner,R.id.tv_msg_all})
        public void onClick(View view) {
            Activity activity = null;
            Intent intent = null;
            switch (view.getId()) {
                case R.id.iv_header:
                case R.id.ll_content_1:
                    ActivityUtils.startActivity(ActivityUtils.getTopActivity(), RWZXActivity.class);
                    break;
                case R.id.ll_content_4:
                    ActivityUtils.startActivity(ActivityUtils.getTopActivity(), FirstActivity.class);
                    break;
                case R.id.tv_msg_all:
                    ActivityUtils.startActivity(ActivityUtils.getTopActivity(), MsgListActivity.class);
                    break;
                case R.id.ll_content_2:
                    ActivityUtils.startActivity(ActivityUtils.getTopActivity(), ExchangeListActivity.class);
                    break;
                case R.id.ll_content_6:
                    activity = (Activity) reference.get();
                    intent = new Intent(activity, TXActivity.class);
                    intent.putExtra("type", 0);
                    ActivityUtils.startActivity(intent);
                    break;
                case R.id.ll_content_5:
                    ActivityUtils.startActivity(ActivityUtils.getTopActivity(), YYZXActivity.class);
                    break;
                case R.id.iv_banner:
                    ActivityUtils.startActivity(ActivityUtils.getTopActivity(), KCActivity.class);
                    break;
            }


        }
    }

}

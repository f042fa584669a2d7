/*
 * Shows the signed-in user's profile page and routes its taps to other screens. loadData asks
 * AppApiService for the user's profile. It runs when the view is created, every time the fragment
 * becomes visible, and on pull-to-refresh. A successful result is first stored with
 * AppUtils.setUserInfo, and updateUserInfo then reads that stored copy back to fill the portrait,
 * name, code, three counters and two level labels. The userInfo field it sets is the state shared
 * with onViewClicked, whose copy action needs a non-null profile.
 */
package com.android.com.newqz.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.ImageLoader;
import com.android.com.newqz.base.BaseFragment;
import com.android.com.trade.model.UserProfile;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.activity.ApplyBusinessActivity;
import com.android.com.newqz.ui.activity.LuckyActivity;
import com.android.com.newqz.ui.activity.five.AddCardActivity;
import com.android.com.newqz.ui.activity.five.FeedbackListActivity;
import com.android.com.newqz.ui.activity.five.LogListActivity;
import com.android.com.newqz.ui.activity.five.MyPublishListActivity;
import com.android.com.newqz.ui.activity.five.QRCodeActivity;
import com.android.com.newqz.ui.activity.five.RG2Activity;
import com.android.com.newqz.ui.activity.five.SKDetailsActivity;
import com.android.com.newqz.ui.activity.five.SMRZActivty;
import com.android.com.newqz.ui.activity.five.SettingActivity;
import com.android.com.newqz.ui.activity.five.TeamListActivity;
import com.android.com.newqz.ui.activity.five.UserInfoActivity;
import com.android.com.newqz.ui.activity.five.WalletActivity;
import com.android.com.newqz.ui.activity.fourth.AddressListActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.xsl.cloud.pay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FiveFragment extends BaseFragment {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.toobar_left_back)
    ImageView mToobarLeftBack;
    @BindView(R.id.toobar_left_text)
    TextView mToobarLeftText;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    TextView mToolbarSubtitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_toobar_content)
    LinearLayout mLlToobarContent;
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.ll_wallet)
    RelativeLayout mLlWallet;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mTrlRefresh;
    @BindView(R.id.iv_portrait)
    CircleImageView mIvPortrait;
    @BindView(R.id.tv_usre_name)
    TextView mTvUsreName;
    @BindView(R.id.tv_user_code)
    TextView mTvUserCode;
    @BindView(R.id.tv_user_num_1)
    TextView mTvUserNum1;
    @BindView(R.id.tv_user_num_2)
    TextView mTvUserNum2;
    @BindView(R.id.tv_user_num_3)
    TextView mTvUserNum3;
    @BindView(R.id.ll_content_1)
    LinearLayout mLlContent1;
    @BindView(R.id.ll_content_2)
    LinearLayout mLlContent2;
    @BindView(R.id.ll_content_3)
    LinearLayout mLlContent3;
    @BindView(R.id.stv_btn_1)
    LinearLayout mStvBtn1;
    @BindView(R.id.stv_btn_2)
    LinearLayout mStvBtn2;
    @BindView(R.id.stv_btn_3)
    LinearLayout mStvBtn3;
    @BindView(R.id.stv_btn_4)
    LinearLayout mStvBtn4;
    @BindView(R.id.stv_btn_5)
    LinearLayout mStvBtn5;
    @BindView(R.id.stv_btn_6)
    LinearLayout mStvBtn6;
    @BindView(R.id.stv_btn_7)
    LinearLayout mStvBtn7;
    @BindView(R.id.stv_btn_8)
    LinearLayout mStvBtn8;
    @BindView(R.id.stv_btn_9)
    LinearLayout mStvBtn9;
    @BindView(R.id.stv_btn_10)
    LinearLayout mStvBtn10;
    @BindView(R.id.tv_user_lv)
    TextView mTvUserLv;
    @BindView(R.id.stv_card)
    SuperTextView mStvCard;
    @BindView(R.id.stv_copy)
    SuperTextView mStvCopy;
    @BindView(R.id.tv_user_lv_name)
    TextView tvUserLvName;

    /**
     * Reused by the three log-list cases in onViewClicked, which each build a new Intent into it
     * before starting the activity.
     */
    private Intent mIntent;

    /**
     * Stays null until updateUserInfo finds a stored profile. After that it holds the last profile
     * read from AppUtils, and the copy action reads it.
     */
    private UserProfile userInfo;

    /**
     * The arguments Bundle is empty, and nothing in this class reads arguments back.
     */
    public static FiveFragment newInstance() {
        Bundle args = new Bundle();
        FiveFragment fragment = new FiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_fragment_five;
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading also starts from onSupportVisible and from pull-to-refresh, so requests can
        // overlap. Each result simply overwrites the stored profile and the views.
        loadData();
    }

    /**
     * Takes no argument and renders whatever AppUtils currently stores, so callers must store the
     * new profile before calling it.
     */
    private void updateUserInfo(){
        // The refresh header is closed before the null check, so it stops even when there is no
        // profile to show.
        mTrlRefresh.finishRefreshing();

        userInfo = AppUtils.getUserInfo();

        // With no stored profile, the views keep their previous text and userInfo stays null,
        // which leaves the copy action inactive.
        if(userInfo == null){
            return;
        }

        ImageLoader.loadImage(getActivity(), userInfo.getUserPic(), mIvPortrait);
        //用户名
        mTvUsreName.setText(userInfo.getNickName());
        //识别码
        mTvUserCode.setText(userInfo.getRecommendationCode());

        // The three counters are passed to setText in the order kc, qb, qd into num1, num2 and
        // num3.
        mTvUserNum1.setText(userInfo.getKcNumber());
        mTvUserNum2.setText(userInfo.getQbNumber());
        mTvUserNum3.setText(userInfo.getQdNumber());

        // Two separate level labels are filled from two different getters, getLevelName and
        // getLLevelName.
        tvUserLvName.setText(userInfo.getLevelName());
        mTvUserLv.setText(userInfo.getLLevelName());
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The toolbar background is made transparent and the title is set to white.
        mLlToobarContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        mToolbarTitle.setText("我的");
        mToolbarTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

        // Replaces the default pull-down header with one using a custom arrow and white text.
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow_icon);
        headerView.setTextColor(Color.parseColor("#ffffff"));
        mTrlRefresh.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(getActivity());
        // A footer view is still attached, but load-more is switched off, so only pull-down
        // refreshing is used.
        mTrlRefresh.setBottomView(loadingView);
        mTrlRefresh.setEnableLoadmore(false);//不加载更多

        // A pull-down refetches the profile, and the header is closed only once the success path
        // reaches updateUserInfo.
        mTrlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Ends any load-more gesture immediately, because this page has nothing to page
                // in.
                mTrlRefresh.finishLoadmore();
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refetches on every return to this fragment, so profile data changed on another screen
        // shows up when the user comes back.
        loadData();
    }

    /**
     * getUserInfo works through the ApiCallback. onSuccess casts the result to UserProfile, so any
     * other result type would throw a ClassCastException. No failure handling is overridden here.
     */
    private void loadData(){
        AppApiService.getInstance().getUserInfo(getActivity(), new ApiCallback() {
            @Override
            public Void onSuccess(Object result) {
                return onUserInfoLoaded((UserProfile) result);
            }

            public Void onUserInfoLoaded(UserProfile model) {

                // The profile is stored before updateUserInfo runs because that method reads from
                // AppUtils, not from model. In the reverse order the old profile would be drawn.
                AppUtils.setUserInfo(model);

                updateUserInfo();
                return null;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * One handler serves every listed id. stv_user_info has no bound field but is still clickable
     * here, and it shares a case with the portrait.
     */
    @OnClick({R.id.iv_banner, R.id.ll_wallet, R.id.iv_portrait, R.id.stv_btn_1, R.id.stv_btn_2, R.id.stv_btn_3, R.id.stv_btn_4, R.id.stv_btn_5, R.id.stv_btn_6, R.id.stv_btn_7, R.id.stv_btn_8, R.id.stv_user_info, R.id.stv_btn_9, R.id.stv_btn_10, R.id.stv_card, R.id.ll_content_1, R.id.stv_copy, R.id.ll_content_2, R.id.ll_content_3})
    public void onViewClicked(View view) {

        // Each case only starts an activity, except the copy case. No result is expected back;
        // fresh data comes from the refetch in onSupportVisible.
        switch (view.getId()) {
            case R.id.ll_wallet:

                ActivityUtils.startActivity(getActivity(), WalletActivity.class);
                break;
            case R.id.iv_banner:
                ActivityUtils.startActivity(getActivity(), LuckyActivity.class);
                break;
            case R.id.iv_portrait:
            case R.id.stv_user_info:
                //个人资料
                ActivityUtils.startActivity(getActivity(), UserInfoActivity.class);
                break;
            case R.id.stv_btn_1:
                //我的发布
                ActivityUtils.startActivity(getActivity(), MyPublishListActivity.class);
                break;
            case R.id.stv_btn_2:
                //实名认证
                ActivityUtils.startActivity(getActivity(), SMRZActivty.class);
                break;
            case R.id.stv_btn_3:
                //我的团队
                ActivityUtils.startActivity(getActivity(), TeamListActivity.class);
                break;
            case R.id.stv_btn_4:
                //我的二维码
                ActivityUtils.startActivity(getActivity(), QRCodeActivity.class);
                break;
            case R.id.stv_btn_5:
                // 收款账号
                ActivityUtils.startActivity(getActivity(), SKDetailsActivity.class);
                break;
            case R.id.stv_btn_6:
                // 意见反馈
                ActivityUtils.startActivity(getActivity(), FeedbackListActivity.class);
                break;
            case R.id.stv_btn_7:
                // 地址管理
                ActivityUtils.startActivity(getActivity(), AddressListActivity.class);
                break;
            case R.id.stv_btn_8:
                // 认购
                ActivityUtils.startActivity(getActivity(), RG2Activity.class);
                break;
            case R.id.stv_btn_9:
                //申请商家
                ActivityUtils.startActivity(getActivity(), ApplyBusinessActivity.class);
                break;
            case R.id.stv_btn_10:
                //设置
                ActivityUtils.startActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.stv_card:
                //添加银行卡
                ActivityUtils.startActivity(getActivity(), AddCardActivity.class);
                break;
            // The three content rows open the same log list and differ only in the "type" extra.
            // The mapping is not in row order: content_1 sends 3, content_2 sends 1 and content_3
            // sends 2.
            case R.id.ll_content_1:
                mIntent = new Intent(getActivity(), LogListActivity.class);
                mIntent.putExtra("type", 3);
                ActivityUtils.startActivity(getActivity(), mIntent);
                break;
            case R.id.ll_content_2:
                mIntent = new Intent(getActivity(), LogListActivity.class);
                mIntent.putExtra("type", 1);
                ActivityUtils.startActivity(getActivity(), mIntent);
                break;
            case R.id.ll_content_3:
                mIntent = new Intent(getActivity(), LogListActivity.class);
                mIntent.putExtra("type", 2);
                ActivityUtils.startActivity(getActivity(), mIntent);
                break;
            case R.id.stv_copy://复制
                // user info is only available once it has been loaded
                if (userInfo == null) {
                    break;
                }
                // Copies the same recommendation code shown in mTvUserCode, then confirms with a
                // short toast.
                AppUtils.copyToClipboard(getActivity(), userInfo.getRecommendationCode());
                ToastUtils.showShort("已复制到粘贴板");
                break;
            // Ids without a case are ignored.
            default:
                break;
        }
    }
}

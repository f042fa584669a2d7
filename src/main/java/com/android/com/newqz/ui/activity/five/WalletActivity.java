/*
 * Wallet screen with a header showing the total CNY value and a list of five asset rows. On every
 * resume, and on each "refresh_transfer" string event, it fetches the profile, caches it and
 * rebuilds the rows. Tapping a row opens LogListActivity with that row's id as "type". The load
 * callback uses adapter and totalText, which initWidget sets up.
 */
package com.android.com.newqz.ui.activity.five;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.MenuItem;
import com.android.com.trade.model.UserProfile;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.adapter.WalletAdapter;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xsl.cloud.pay.R;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class WalletActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * adapter and totalText are null until initWidget creates them.
     */
    public WalletAdapter adapter;
    /**
     * Map from view id to view, created lazily by getViewById.
     */
    private HashMap viewCache;
    public TextView totalText;

    public final TextView getTotal() {
        return this.totalText;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusUtils.register(this);
        setToolbarStyle(1);
        setToolbarTitle("钱包");
    }

    public final WalletAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private final void loadData() {
        AppApiService.getInstance().getUserInfo(this, new ApiCallback<UserProfile>() {
            @Override
            public Void onSuccess(UserProfile userProfile) {
                // Caching here lets screens that read AppUtils.getUserInfo see the fresh profile.
                AppUtils.setUserInfo(userProfile);
                WalletActivity.this.getTotal().setText(userProfile.getTotalCny());
                // Clearing before adding keeps repeated loads (each resume or refresh event) from
                // duplicating the five rows.
                WalletActivity.this.getAdapter().getData().clear();
                // Arguments are label, amount, CNY value, icon and id. Ids 0 to 4 in this order
                // are later sent as "type" to LogListActivity.
                WalletActivity.this.getAdapter().addData(new MenuItem("USDT", userProfile.getUsdt(), userProfile.getUsdtCny(), R.mipmap.item_1, 0));
                WalletActivity.this.getAdapter().addData(new MenuItem("金积分", userProfile.getQbNumber(), userProfile.getQbNumberCny(), R.mipmap.item_3, 1));
                WalletActivity.this.getAdapter().addData(new MenuItem("银积分", userProfile.getQdNumber(), userProfile.getQdNumberCny(), R.mipmap.item_2, 2));
                WalletActivity.this.getAdapter().addData(new MenuItem("红包积分", userProfile.getKcNumber(), userProfile.getKcNumberCny(), R.mipmap.item_5, 3));
                WalletActivity.this.getAdapter().addData(new MenuItem("FB", userProfile.getQuota(), userProfile.getQuotaCny(), R.mipmap.item_4, 4));
                return null;
            }
        });
    }

    @Override
    public void initWidget() {
        ((RecyclerView) getViewById(R.id.rlv_content)).setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new WalletAdapter();
        ((RecyclerView) getViewById(R.id.rlv_content)).setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(this);
        // Inflated with no parent and added as the adapter's header, so the total is a plain field
        // read by getTotal.
        View header = LayoutInflater.from(this).inflate(R.layout.view_wallet_head, null);
        this.totalText = header.findViewById(R.id.total);
        this.adapter.addHeaderView(header);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Replaces this activity's own intent with one aimed at LogListActivity, then starts it.
        // For example, the "金积分" row, built with id 1, sends type 1.
        setIntent(new Intent(this, LogListActivity.class));
        Intent intent = getIntent();
        intent.putExtra("type", this.adapter.getData().get(position).getId());
        ActivityUtils.startActivity(getIntent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_wallet;
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops refresh from calling loadData while the activity tears down.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void refresh(String msg) {
        if ("refresh_transfer".equals(msg)) {
            loadData();
        }
    }

    /**
     * The first lookup for an id goes to findViewById and is stored. Later calls return the stored
     * view. A null result is stored too, but it reads back as null, so that id is looked up again
     * next time.
     */
    public View getViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}

/*
 * Lists system bulletins and opens the detail screen for a tapped one. loadData2 fetches the whole
 * list and replaces the adapter's data; initWidget creates that adapter and registers this
 * activity as its item click listener, so the adapter must exist before the first response
 * arrives.
 */
package com.android.com.newqz.ui.activity.second;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.Bulletin;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.adapter.MsgListAdapter;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xsl.cloud.pay.R;

import java.util.List;

/**
 * 功能介绍:消息列表
 */
public class MsgListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;

    private MsgListAdapter listAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_msg_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("系统消息");
    }

    @Override
    public void loadData2() {
        super.loadData2();
        AppApiService.getInstance().getSystemBulletinList(this, new ApiCallback<List<Bulletin>>() {
            @Override
            public Void onSuccess(List<Bulletin> result) {
                listAdapter.setNewData(result);
                return null;
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new MsgListAdapter();
        mRlvContent.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bulletin message = listAdapter.getData().get(position);
        Intent intent = new Intent(this, MsgListDeatilsActivity.class);
        // The extra key "Id" must match the one MsgListDeatilsActivity reads with getStringExtra.
        intent.putExtra("Id", message.id);
        ActivityUtils.startActivity(intent);
        // The row is marked read locally and only its position is redrawn; nothing is fetched
        // again, so the flag holds until the next loadData2 replaces the list.
        message.isRead = 1;
        listAdapter.notifyItemChanged(position);
    }
}

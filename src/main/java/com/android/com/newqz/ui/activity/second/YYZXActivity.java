/*
 * Shows an application centre screen, a vertical list in which tapping any entry opens a "not yet
 * open" hint dialog. initData sets the toolbar style and title, and initWidget wires up the
 * RecyclerView, its adapter and this activity as the click listener.
 */
package com.android.com.newqz.ui.activity.second;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.ui.adapter.YYZXAdapter;
import com.android.com.newqz.widget.dialog.ClickHintDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.xsl.cloud.pay.R;

public class YYZXActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    private YYZXAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_yyzx;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("应用中心");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new YYZXAdapter();
        mRlvContent.setAdapter(adapter);
        // The rows come from the list AppUtils.createEmptyList(6) returns, not from server data,
        // so what they show depends only on that list and YYZXAdapter.
        adapter.setNewData(AppUtils.createEmptyList(6));
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every position opens the same dialog, since neither the position nor the item is read.
        new XPopup.Builder(this)
                .asCustom(new ClickHintDialog(this, "暂未开放", "", "确定", false, new ClickHintDialog.OnHintClickListener() {
                    @Override
                    public void onClick() {

                    }
                })).show();
    }

}

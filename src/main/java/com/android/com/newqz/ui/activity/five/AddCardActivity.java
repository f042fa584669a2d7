/*
 * Lists task cards that can be bought and opens a payment screen for the chosen one. initWidget
 * attaches an AddCardAdapter to a vertical RecyclerView. Each onResume asks AppApiService for the
 * card list and replaces the adapter contents, so coming back from the payment screen reloads the
 * list. Tapping a row's iv_btn child view passes that row's TaskInfo to PayListActivity.
 */
package com.android.com.newqz.ui.activity.five;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.TaskInfo;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.adapter.AddCardAdapter;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xsl.cloud.pay.R;

import java.io.Serializable;
import java.util.List;

public class AddCardActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    /**
     * Created in initWidget; both the onResume callback and the child-click handler read it, so
     * they depend on that setup having run first.
     */
    private AddCardAdapter cardAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_add_card;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new AddCardAdapter(R.layout.item_add_card);
        mRlvContent.setAdapter(cardAdapter);
        // Navigation is driven by child-view clicks inside a row, not by clicks on the whole row.
        cardAdapter.setOnItemChildClickListener(this);
        cardAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("购买任务卡");
    }

    @Override
    public void loadData2() {
        super.loadData2();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_btn:

                Intent intent = new Intent(this, PayListActivity.class);
                Bundle bundle = new Bundle();
                // The row goes under the key "data" as a Serializable extra, so the TaskInfo at
                // that position must be Serializable or this cast throws.
                bundle.putSerializable("data", (Serializable) cardAdapter.getData().get(position));
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first display; setNewData replaces the whole list
        // rather than appending to it.
        AppApiService.getInstance().getBuyCardList(this, new ApiCallback<List<TaskInfo>>() {
            @Override
            public Void onSuccess(List<TaskInfo> result) {

                cardAdapter.setNewData(result);
                return null;
            }
        });
    }
}

/*
 * Shows one system bulletin, picked by the "Id" string extra that MsgListActivity puts on the
 * intent. loadData2 requests that bulletin and fills the title, date and body views from the
 * response.
 */
package com.android.com.newqz.ui.activity.second;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.Bulletin;
import com.android.com.newqz.net.AppApiService;
import com.xsl.cloud.pay.R;

/**
 * 功能介绍:消息详情
 */
public class MsgListDeatilsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_text)
    TextView mTvText;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_msg_list_deatils;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("消息详情");
    }

    @Override
    public void loadData2() {
        super.loadData2();
        String id = getIntent().getStringExtra("Id");
        AppApiService.getInstance().getSystemBulletinDetail(this, id, new ApiCallback<Bulletin>() {
            @Override
            public Void onSuccess(Bulletin result) {
                mTvTitle.setText(result.title);
                mTvDate.setText(result.createTime);
                // The body is parsed as HTML, so its markup is shown as styled text rather than as
                // raw tags.
                mTvText.setText(Html.fromHtml(result.bodyContent));
                return null;
            }
        });
    }
}

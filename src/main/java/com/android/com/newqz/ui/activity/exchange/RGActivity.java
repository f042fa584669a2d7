/*
 * Shows two balances from the cached user profile and offers two buttons that open
 * RGDetailsActivity with type 0 or 1. The balances are re-read in onResume. After
 * RGDetailsActivity stores a refreshed profile and finishes, returning here shows the new values.
 */
package com.android.com.newqz.ui.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.trade.model.UserProfile;
import com.blankj.utilcode.util.ActivityUtils;
import com.xsl.cloud.pay.R;

public class RGActivity extends BaseActivity {

    @BindView(R.id.tv_num_1)
    TextView mTvNum1;
    @BindView(R.id.tv_num_2)
    TextView mTvNum2;
    @BindView(R.id.stv_btn_1)
    SuperTextView mStvBtn1;
    @BindView(R.id.stv_btn_2)
    SuperTextView mStvBtn2;

    /**
     * Holds the last profile read by refreshBalance; nothing is fetched from the network on this
     * screen.
     */
    private UserProfile userInfo;
    private Intent mIntent;

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("认购");
    }

    @Override
    public void loadData2() {
        super.loadData2();
    }

    private void refreshBalance() {
        userInfo = AppUtils.getUserInfo();
        mTvNum1.setText(userInfo.getUsdt());
        mTvNum2.setText(userInfo.getQbNumber());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cached profile is read every time the screen resumes rather than once at creation.
        refreshBalance();
    }

    @OnClick({R.id.stv_btn_1, R.id.stv_btn_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_btn_1:
                mIntent = new Intent(this, RGDetailsActivity.class);
                // The type extra indexes the two title and unit arrays in RGDetailsActivity, so
                // only 0 and 1 are valid.
                mIntent.putExtra("type", 0);
                ActivityUtils.startActivity(mIntent);
                break;
            case R.id.stv_btn_2:
                mIntent = new Intent(this, RGDetailsActivity.class);
                mIntent.putExtra("type", 1);
                ActivityUtils.startActivity(mIntent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_rg;
    }
}

/*
 * Settings menu that maps each tapped row to one action. Two rows open UpdataPswActivity with the
 * extra "type" set to 1 or 0, two rows open LanguageActivity and AboutActivity, one row only shows
 * a toast, and the exit view calls AppUtils.logout(true). Views are bound through @BindView and
 * clicks through @OnClick.
 */
package com.android.com.newqz.ui.activity.five;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.utils.AppUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xsl.cloud.pay.R;

public class SettingActivity extends BaseActivity {
   
    @BindView(R.id.stv_btn_2)
    SuperTextView mStvBtn2;
    @BindView(R.id.stv_btn_3)
    SuperTextView mStvBtn3;
    @BindView(R.id.stv_btn_5)
    SuperTextView mStvBtn5;
    @BindView(R.id.stv_btn_1)
    SuperTextView mStvBtn1;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.stv_btn_4)
    SuperTextView mStvBtn4;

    /**
     * Reused for each launch of the password screen; only the most recent intent is kept.
     */
    private Intent mIntent;
    
    @Override
    public void initData(Bundle savedInstanceState) {
         setToolbarStyle(1);
         setToolbarTitle("设置");
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.a_activity_setting;
    }
    
    @OnClick({R.id.stv_btn_2,R.id.stv_btn_3,R.id.tv_exit,R.id.stv_btn_5,R.id.stv_btn_4,R.id.stv_btn_1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_btn_2:
                mIntent = new Intent(this, UpdataPswActivity.class);
                // The extra "type" is the only difference between the two password rows: it is 1
                // here and 0 for stv_btn_3.
                mIntent.putExtra("type", 1);
                ActivityUtils.startActivity(this, mIntent);
                break;
            case R.id.stv_btn_3:
                mIntent = new Intent(this, UpdataPswActivity.class);
                mIntent.putExtra("type", 0);
                ActivityUtils.startActivity(this, mIntent);
                break;
            case R.id.tv_exit:
                // The only action on this screen that goes through AppUtils; the true argument is
                // passed through unchanged.
                AppUtils.logout(true);
                break;
            case R.id.stv_btn_5:
                ActivityUtils.startActivity(this, LanguageActivity.class);
                break;
            case R.id.stv_btn_4:
                ActivityUtils.startActivity(this, AboutActivity.class);
                break;
            case R.id.stv_btn_1:
                // This row only shows a toast; no other work is done in this handler.
                ToastUtils.showShort("清理成功");
                break;
        }
    }
}

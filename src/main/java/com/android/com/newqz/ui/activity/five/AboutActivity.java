/*
 * Shows a static screen whose content comes entirely from its layout, with toolbar style 1 and the
 * title 关于我们 (About us).
 */
package com.android.com.newqz.ui.activity.five;

import android.os.Bundle;

import com.android.com.newqz.base.BaseActivity;
import com.xsl.cloud.pay.R;

public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("关于我们");
    }
}

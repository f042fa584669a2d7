/*
 * Shows the language screen's layout with toolbar style 1 and a fixed title; it loads no data and
 * sets no listeners.
 */
package com.android.com.newqz.ui.activity.five;

import android.os.Bundle;

import com.android.com.newqz.base.BaseActivity;
import com.xsl.cloud.pay.R;

// 语言
public class LanguageActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("语言");
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_language;
    }
}

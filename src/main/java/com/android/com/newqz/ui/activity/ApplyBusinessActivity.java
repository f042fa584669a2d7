/*
 * Screen that collects two required fields and an optional note and sends them through
 * AppApiService.applyBusiness, closing itself on success. Views are not field-bound; each lookup
 * by id goes through a small cache that is built on first use.
 */
package com.android.com.newqz.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.net.AppApiService;
import com.blankj.utilcode.util.ToastUtils;
import com.xsl.cloud.pay.R;

import java.util.HashMap;

public final class ApplyBusinessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Maps a view id to the View that findViewById returned for it; created lazily in
     * getCachedView.
     */
    private HashMap viewCache;

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarStyle(1);
        setToolbarTitle("申请商家");
        ((TextView) getCachedView(R.id.submit)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EditText accountView = (EditText) getCachedView(R.id.account);
        String name = accountView.getText().toString();
        // An empty field stops the submit with a toast. The account field's text is held as name
        // and checked first, so an empty name is reported before an empty phone.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLong("请输入姓名");
            return;
        }
        EditText amountView = (EditText) getCachedView(R.id.amount);
        String phone = amountView.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入手机号");
            return;
        }
        EditText noteView = (EditText) getCachedView(R.id.note);
        String note = noteView.getText().toString();
        // The arguments go in the order phone, name, note; the note is never checked, so it may be
        // empty.
        AppApiService.getInstance().applyBusiness(this, phone, name, note, new ApiCallback<Void>() {
            @Override
            public Void onSuccess(Void data) {
                // Only the success path is handled here, and it closes the screen.
                ApplyBusinessActivity.this.finish();
                return null;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_apply_business;
    }

    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null from findViewById is stored too, but get then returns null again, so that id is
        // looked up again on every call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}

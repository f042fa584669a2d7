/*
 * ButterKnife binder that fills ForgetActivity's five view fields from the given root view. It
 * attaches debounced click listeners to the get-code and confirm views, and both forward to
 * onViewClicked. It keeps those two views only so that unbind can detach their listeners. unbind
 * nulls every field and listener and may be called only once.
 */
package com.android.com.newqz.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class ForgetActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can remove this view's listener.
     */
    private View confirmView;
    private ForgetActivity target;
    private View smsView;

    @UiThread
    public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
        this.target = target;
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'mEtSms'", EditText.class);
        // Looked up once and used for both the field and the listener; the message names both, so
        // a missing view reports every binding that depends on it.
        View view = Utils.findRequiredView(source, R.id.tv_get_sms, "field 'mTvGetSms' and method 'onViewClicked'");
        target.mTvGetSms = Utils.castView(view, R.id.tv_get_sms, "field 'mTvGetSms'", TextView.class);
        this.smsView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.stv_confirm, "field 'mStvConfirm' and method 'onViewClicked'");
        target.mStvConfirm = Utils.castView(view2, R.id.stv_confirm, "field 'mStvConfirm'", TextView.class);
        this.confirmView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEtPhone = null;
        target.mEtSms = null;
        target.mTvGetSms = null;
        target.mEtPsw = null;
        target.mStvConfirm = null;
        // Removing the listeners drops the anonymous classes' hold on the activity before the view
        // references are cleared.
        this.smsView.setOnClickListener(null);
        this.smsView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}

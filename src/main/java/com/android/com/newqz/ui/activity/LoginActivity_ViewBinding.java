/*
 * ButterKnife binding for LoginActivity. The constructor finds each required view in source,
 * assigns the typed fields, and wires the three click views to onViewClicked through debouncing
 * listeners. It keeps those click views so that unbind can detach their listeners and null every
 * field it set. unbind may run only once.
 */
package com.android.com.newqz.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here is how a second unbind is detected.
     */
    private LoginActivity target;
    private View viewRegister;
    private View viewForget;
    private View viewConfirm;


    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        target.mEtPhone = (EditText) Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtPsw = (EditText) Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = (TextView) Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        this.viewConfirm = view;
        // DebouncingOnClickListener ignores further clicks until it resets on the next frame, so a
        // rapid double tap does not call login twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'onViewClicked'");
        target.mTvForget = (TextView) Utils.castView(view2, R.id.tv_forget, "field 'mTvForget'", TextView.class);
        this.viewForget = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mToobarLeftBack = (ImageView) Utils.findRequiredViewAsType(source, R.id.toobar_left_back, "field 'mToobarLeftBack'", ImageView.class);
        // tv_register has no field, only a click binding, so it is looked up with a method-only
        // description.
        View view3 = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        this.viewRegister = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity loginActivity = this.target;
        // A second call finds target already null and throws.
        if (loginActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            loginActivity.mEtPhone = null;
            loginActivity.mEtPsw = null;
            loginActivity.mTvConfirm = null;
            loginActivity.mTvForget = null;
            loginActivity.mToobarLeftBack = null;
            // Listeners are removed from the kept views so they stop referring to the activity
            // through target.
            this.viewConfirm.setOnClickListener((View.OnClickListener) null);
            this.viewConfirm = null;
            this.viewForget.setOnClickListener((View.OnClickListener) null);
            this.viewForget = null;
            this.viewRegister.setOnClickListener((View.OnClickListener) null);
            this.viewRegister = null;
        }
    }
}

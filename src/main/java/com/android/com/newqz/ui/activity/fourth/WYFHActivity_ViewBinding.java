/*
 * Assigns WYFHActivity's two input fields and confirm view by id and sends confirm clicks to its
 * onClick. The confirm view is held in viewConfirm so unbind can take its listener off.
 */
package com.android.com.newqz.ui.activity.fourth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class WYFHActivity_ViewBinding implements Unbinder {
    private WYFHActivity target;

    private View viewConfirm;

    @UiThread
    public WYFHActivity_ViewBinding(final WYFHActivity target, View source) {
        this.target = target;

        View view;
        target.mEtText1 = Utils.findRequiredViewAsType(source, R.id.et_text_1, "field 'mEtText1'", EditText.class);
        target.mEtText2 = Utils.findRequiredViewAsType(source, R.id.et_text_2, "field 'mEtText2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.stv_confirm, "field 'mStvConfirm' and method 'onClick'");
        target.mStvConfirm = Utils.castView(view, R.id.stv_confirm, "field 'mStvConfirm'", TextView.class);
        viewConfirm = view;
        // Debounced, so rapid repeat taps are ignored instead of each reaching onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WYFHActivity target = this.target;
        // A second unbind throws since target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtText1 = null;
        target.mEtText2 = null;
        target.mStvConfirm = null;

        // Clearing the listener releases its captured activity reference.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}

/*
 * Binds a WelcomeActivity's banner and entry text from its root view and sends debounced clicks on
 * the text to the activity's onViewClicked. The text view is also kept in this object so its
 * listener can be removed later. unbind must follow the constructor exactly once: it nulls both
 * activity fields, detaches the listener, and a repeated call throws IllegalStateException.
 */
package com.android.com.newqz.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.xsl.cloud.pay.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;
    private View stvTextView;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;
        target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
        // The description string only appears in the exception ButterKnife raises when the id is
        // absent from the layout.
        View view = Utils.findRequiredView(source, R.id.stv_text, "field 'stvText' and method 'onViewClicked'");
        target.stvText = Utils.castView(view, R.id.stv_text, "field 'stvText'", SuperTextView.class);
        // Kept separately because unbind nulls target.stvText before it detaches the listener.
        stvTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WelcomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first lets the check above reject a second unbind.
        this.target = null;
        target.mConvenientBanner = null;
        target.stvText = null;
        stvTextView.setOnClickListener(null);
        stvTextView = null;
    }
}

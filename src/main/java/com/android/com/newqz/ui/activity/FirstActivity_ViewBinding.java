/*
 * ButterKnife binder that puts FirstActivity's container view into its field when constructed and
 * clears it on unbind. After the first unbind the target reference is dropped, so a second unbind
 * throws.
 */
package com.android.com.newqz.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class FirstActivity_ViewBinding implements Unbinder {
    private FirstActivity target;

    @UiThread
    public FirstActivity_ViewBinding(FirstActivity target, View source) {
        this.target = target;
        // Throws if the layout has no container_for_fragment view, or if that view is not a
        // RelativeLayout.
        target.mContainerForFragment = Utils.findRequiredViewAsType(source, R.id.container_for_fragment, "field 'mContainerForFragment'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstActivity target = this.target;
        // target is nulled by the first unbind, so a null here marks a repeated call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mContainerForFragment = null;
    }
}

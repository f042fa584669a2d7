/*
 * Binds a CZActivity's four views from its root view. Debounced clicks on the save icon and on the
 * copy text both go to the activity's single onClick, which receives the clicked view so it can
 * switch on its id. The two clickable views are also kept here, because unbind clears the
 * activity's fields before removing their listeners. unbind must follow the constructor once; a
 * second call throws IllegalStateException.
 */
package com.android.com.newqz.ui.activity.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class CZActivity_ViewBinding implements Unbinder {
    private CZActivity target;
    private View ivSaveView;
    private View tvCopyView;

    @UiThread
    public CZActivity_ViewBinding(CZActivity target, View source) {
        this.target = target;
        // The QR image and the address text are plain lookups with no listener attached.
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
        // The message names both the field and the method, since a missing iv_save breaks both
        // bindings.
        View view = Utils.findRequiredView(source, R.id.iv_save, "field 'mIvSave' and method 'onClick'");
        target.mIvSave = Utils.castView(view, R.id.iv_save, "field 'mIvSave'", ImageView.class);
        ivSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through unchanged, so the activity's switch sees
                // R.id.iv_save.
                target.onClick(clickedView);
            }
        });
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onClick'");
        target.mTvCopy = Utils.castView(view2, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
        tvCopyView = view2;
        // A separate listener instance is made for the copy view, though it calls the same
        // activity method.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CZActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes the check above reject any repeated unbind.
        this.target = null;
        target.mIvQrCode = null;
        target.mIvSave = null;
        target.mTvAddress = null;
        target.mTvCopy = null;
        // Listeners are detached through the views kept here, since the activity fields were
        // nulled just above.
        ivSaveView.setOnClickListener(null);
        ivSaveView = null;
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
    }
}

/*
 * Binds a TKActivity's views after its layout is inflated and later undoes that binding. The
 * constructor finds the vertical pager and the close container in the given root view and stores
 * them in the activity's fields. Debounced clicks on the close container go to the activity's
 * onClick. unbind must run once, after the constructor: it clears the fields and the listener, and
 * a second call throws.
 */
package com.android.com.newqz.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.com.newqz.ui.tk.VerticalViewPager;
import com.xsl.cloud.pay.R;

public class TKActivity_ViewBinding implements Unbinder {
    private TKActivity target;
    private View rlCloseView;

    @UiThread
    public TKActivity_ViewBinding(TKActivity target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'mViewPager'", VerticalViewPager.class);
        View view = Utils.findRequiredView(source, R.id.rl_close, "field 'mRlClose' and method 'onClick'");
        target.mRlClose = Utils.castView(view, R.id.rl_close, "field 'mRlClose'", RelativeLayout.class);
        // The view is kept here so unbind can still remove its listener after the activity's field
        // has been nulled.
        rlCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TKActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above instead of
        // touching views that were already released.
        this.target = null;
        target.mViewPager = null;
        target.mRlClose = null;
        rlCloseView.setOnClickListener(null);
        rlCloseView = null;
    }
}

/*
 * Binds SettingActivity's six views. Each typed field is looked up in the source view, then every
 * id in CLICK_IDS gets a debounced listener that forwards to target.onClick. unbind clears the
 * fields and the listeners, and may run only once.
 */
package com.android.com.newqz.ui.activity.five;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.xsl.cloud.pay.R;

/**
 * Binds SettingActivity's rows and sends each click to onClick, as the other bindings do.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Ids whose clicks go to onClick; each id's position matches its slot in clickViews.
     */
    private static final int[] CLICK_IDS = {R.id.stv_btn_2, R.id.stv_btn_3, R.id.tv_exit, R.id.stv_btn_5, R.id.stv_btn_4, R.id.stv_btn_1};
    private SettingActivity target;
    /**
     * Views that got listeners, kept so unbind can remove them.
     */
    private View[] clickViews = new View[CLICK_IDS.length];

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the view is absent or of another type, and the string
        // names the field in that error.
        target.mStvBtn2 = Utils.findRequiredViewAsType(source, R.id.stv_btn_2, "field 'mStvBtn2'", SuperTextView.class);
        target.mStvBtn3 = Utils.findRequiredViewAsType(source, R.id.stv_btn_3, "field 'mStvBtn3'", SuperTextView.class);
        target.mStvBtn5 = Utils.findRequiredViewAsType(source, R.id.stv_btn_5, "field 'mStvBtn5'", SuperTextView.class);
        target.mStvBtn1 = Utils.findRequiredViewAsType(source, R.id.stv_btn_1, "field 'mStvBtn1'", SuperTextView.class);
        target.mTvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'mTvExit'", TextView.class);
        target.mStvBtn4 = Utils.findRequiredViewAsType(source, R.id.stv_btn_4, "field 'mStvBtn4'", SuperTextView.class);
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
            // ButterKnife's debouncing listener drops a second click that comes before the main
            // thread runs again, so a double tap calls onClick once.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mStvBtn2 = null;
        target.mStvBtn3 = null;
        target.mStvBtn5 = null;
        target.mStvBtn1 = null;
        target.mTvExit = null;
        target.mStvBtn4 = null;
        // Removing the listeners stops the views calling back into the released activity.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}

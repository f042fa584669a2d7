/*
 * Finds the seven views StoreDeatilsActivity declares by id, assigns them to its fields and routes
 * clicks on tv_submit to its onClick. The submit view is kept in viewSubmit so that unbind can
 * remove its listener as well as null the fields.
 */
package com.android.com.newqz.ui.activity.fourth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class StoreDeatilsActivity_ViewBinding implements Unbinder {
    private StoreDeatilsActivity target;

    /**
     * Kept only so unbind can clear the click listener set on it.
     */
    private View viewSubmit;

    @UiThread
    public StoreDeatilsActivity_ViewBinding(final StoreDeatilsActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvKc = Utils.findRequiredViewAsType(source, R.id.tv_kc, "field 'mTvKc'", TextView.class);
        target.mIvDeatilsImg = Utils.findRequiredViewAsType(source, R.id.iv_deatils_img, "field 'mIvDeatilsImg'", ImageView.class);
        // Looked up once as a plain View and then cast for the field, because the same view also
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        viewSubmit = view;
        // DebouncingOnClickListener ignores repeated clicks arriving in quick succession before
        // forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreDeatilsActivity target = this.target;
        // Throws on a second call because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvPrice = null;
        target.mTvKc = null;
        target.mIvDeatilsImg = null;
        target.mTvSubmit = null;
        target.mIvPic = null;
        target.mTvText = null;

        // Removing the listener drops its captured reference to the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}

/*
 * Binds AddFeedbackActivity's five view fields to views found in the source layout and routes taps
 * on tv_submit to the activity's onClick. unbind nulls those fields and detaches the submit
 * listener. It may run once per binding; a second call throws.
 */
package com.android.com.newqz.ui.activity.five;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class AddFeedbackActivity_ViewBinding implements Unbinder {
    private AddFeedbackActivity target;

    /**
     * Kept so that unbind can take the click listener off the same view it was set on.
     */
    private View submitView;

    @UiThread
    public AddFeedbackActivity_ViewBinding(AddFeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
        target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
        target.mTvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'mTvImgNum'", TextView.class);
        target.mRlvContentImg = Utils.findRequiredViewAsType(source, R.id.rlv_content_img, "field 'mRlvContentImg'", RecyclerView.class);
        // The submit view is looked up untyped first, so one View can both be cast into mTvSubmit
        // and receive the listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        // DebouncingOnClickListener drops taps that repeat within its short window, which limits
        // duplicate submissions from fast repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFeedbackActivity target = this.target;
        // A second unbind finds target already null and throws, so the fields and listener are
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlvContent = null;
        target.mEtText = null;
        target.mTvImgNum = null;
        target.mRlvContentImg = null;
        target.mTvSubmit = null;

        // Removing the listener drops the anonymous listener's reference to the activity from the
        // view.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}

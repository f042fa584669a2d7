/*
 * Connects ExchangeDetailsActivity's @BindView fields and its onClick to the views under a given
 * root. The constructor looks up each id, casts the view to its field type and stores it on the
 * target; for the five clickable ids it also keeps the view and attaches a debounced listener that
 * forwards to target.onClick. unbind reverses this by clearing the target's fields and the
 * listeners, and it may run only once.
 */
package com.android.com.newqz.ui.activity.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xsl.cloud.pay.R;

public class ExchangeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private ExchangeDetailsActivity target;
    /**
     * These five views are kept only so unbind can remove their click listeners.
     */
    private View tvRightText2View;
    private View ivUpImgView;
    private View ivImgDetailsView;
    private View tvBtn1View;
    private View tvBtn2View;

    @UiThread
    public ExchangeDetailsActivity_ViewBinding(final ExchangeDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mTvHeadType = Utils.findRequiredViewAsType(source, R.id.tv_head_type, "field 'mTvHeadType'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvTimeName = Utils.findRequiredViewAsType(source, R.id.tv_time_name, "field 'mTvTimeName'", TextView.class);
        target.mTvHeadContent = Utils.findRequiredViewAsType(source, R.id.tv_head_content, "field 'mTvHeadContent'", LinearLayout.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
        target.mTvLeftText1 = Utils.findRequiredViewAsType(source, R.id.tv_left_text_1, "field 'mTvLeftText1'", TextView.class);
        target.mTvRightText1 = Utils.findRequiredViewAsType(source, R.id.tv_right_text_1, "field 'mTvRightText1'", TextView.class);
        target.mTvLeftText2 = Utils.findRequiredViewAsType(source, R.id.tv_left_text_2, "field 'mTvLeftText2'", TextView.class);
        // A view that also needs a listener is found once and then cast, so the same instance is
        // stored on the target and gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_right_text_2, "field 'mTvRightText2' and method 'onClick'");
        target.mTvRightText2 = Utils.castView(view, R.id.tv_right_text_2, "field 'mTvRightText2'", TextView.class);
        tvRightText2View = view;
        // The debouncing listener filters out rapid repeat taps before forwarding the click to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_type_hint, "field 'mTvTypeHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_up_img, "field 'mIvUpImg' and method 'onClick'");
        target.mIvUpImg = Utils.castView(view, R.id.iv_up_img, "field 'mIvUpImg'", ImageView.class);
        ivUpImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_img_details, "field 'mIvImgDetails' and method 'onClick'");
        target.mIvImgDetails = Utils.castView(view, R.id.iv_img_details, "field 'mIvImgDetails'", ImageView.class);
        ivImgDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_1, "field 'mTvBtn1' and method 'onClick'");
        target.mTvBtn1 = Utils.castView(view, R.id.tv_btn_1, "field 'mTvBtn1'", TextView.class);
        tvBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_2, "field 'mTvBtn2' and method 'onClick'");
        target.mTvBtn2 = Utils.castView(view, R.id.tv_btn_2, "field 'mTvBtn2'", TextView.class);
        tvBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeDetailsActivity target = this.target;
        // Calling unbind a second time throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHeadType = null;
        // After this, mTvTime is null, which the activity's timer callbacks check before writing.
        target.mTvTime = null;
        target.mTvTimeName = null;
        target.mTvHeadContent = null;
        target.mTvTotalPrice = null;
        target.mTvLeftText1 = null;
        target.mTvRightText1 = null;
        target.mTvLeftText2 = null;
        target.mTvRightText2 = null;
        target.mTvTypeHint = null;
        target.mIvUpImg = null;
        target.mIvImgDetails = null;
        target.mTvBtn1 = null;
        target.mTvBtn2 = null;

        // Listeners are removed so that the views stop holding references to the activity through
        // them.
        tvRightText2View.setOnClickListener(null);
        tvRightText2View = null;
        ivUpImgView.setOnClickListener(null);
        ivUpImgView = null;
        ivImgDetailsView.setOnClickListener(null);
        ivImgDetailsView = null;
        tvBtn1View.setOnClickListener(null);
        tvBtn1View = null;
        tvBtn2View.setOnClickListener(null);
        tvBtn2View = null;
    }
}

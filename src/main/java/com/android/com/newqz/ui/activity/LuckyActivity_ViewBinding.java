/*
 * ButterKnife binding for LuckyActivity. The constructor looks up the panel, the action button and
 * the marquee in source and assigns them to the activity's fields. It routes clicks on the action
 * button and the toolbar subtitle to onViewClicked through debouncing listeners. unbind clears the
 * fields and detaches both listeners, and it can run only once.
 */
package com.android.com.newqz.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.com.newqz.widget.luckyDraw.LuckyMonkeyPanelView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.xsl.cloud.pay.R;

public class LuckyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, after which another unbind throws.
     */
    private LuckyActivity target;
    private View viewSubtitle;
    private View viewAction;

    @UiThread
    public LuckyActivity_ViewBinding(final LuckyActivity target, View source) {
        this.target = target;
        target.mLmpvView = (LuckyMonkeyPanelView) Utils.findRequiredViewAsType(source, R.id.lmpv_view, "field 'mLmpvView'", LuckyMonkeyPanelView.class);
        // btn_action is both a field and a click target, so it is found once, cast for the field,
        // and kept in viewAction for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_action, "field 'mBtnAction' and method 'onViewClicked'");
        target.mBtnAction = (Button) Utils.castView(view, R.id.btn_action, "field 'mBtnAction'", Button.class);
        this.viewAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMarqueeView = (MarqueeView) Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
        // toolbar_subtitle is found in the same source view, so its click is bound here even
        // though the activity has no field for it.
        View view2 = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onViewClicked'");
        this.viewSubtitle = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckyActivity luckyActivity = this.target;
        if (luckyActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        // After this, mLmpvView and mBtnAction read as null in the activity, which its draw
        // callbacks test before touching the views.
        luckyActivity.mLmpvView = null;
        luckyActivity.mBtnAction = null;
        luckyActivity.mMarqueeView = null;
        this.viewAction.setOnClickListener((View.OnClickListener) null);
        this.viewAction = null;
        this.viewSubtitle.setOnClickListener((View.OnClickListener) null);
        this.viewSubtitle = null;
    }
}

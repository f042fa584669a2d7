/*
 * Binds ThirdPublishFragment's two view fields and clears them again. The constructor looks up
 * rlv_content and trl_refresh in the inflated view and stores them on the fragment. unbind sets
 * both fields back to null.
 */
package com.android.com.newqz.ui.fragment.publish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.xsl.cloud.pay.R;

public class ThirdPublishFragment_ViewBinding implements Unbinder {
    private ThirdPublishFragment target;

    @UiThread
    public ThirdPublishFragment_ViewBinding(ThirdPublishFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or of another type, and names the
        // field in the message.
        target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
        target.mTrlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mTrlRefresh'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdPublishFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind call throw.
        this.target = null;

        target.mRlvContent = null;
        target.mTrlRefresh = null;
    }
}

/*
 * Connects the three views of SellOrderActivity to its fields by id and detaches them on unbind.
 * Each lookup is required, so a layout missing one of these ids fails in the constructor instead
 * of leaving a null field.
 */
package com.android.com.newqz.ui.activity.fourth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.xsl.cloud.pay.R;

public class SellOrderActivity_ViewBinding implements Unbinder {
    private SellOrderActivity target;

    @UiThread
    public SellOrderActivity_ViewBinding(SellOrderActivity target, View source) {
        this.target = target;

        target.mTlLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'mTlLayout'", SegmentTabLayout.class);
        target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
        target.mTrlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mTrlRefresh'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SellOrderActivity target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this mTrlRefresh is null, which loadOrders and its callback check before touching
        // the list.
        target.mTlLayout = null;
        target.mRlvContent = null;
        target.mTrlRefresh = null;
    }
}

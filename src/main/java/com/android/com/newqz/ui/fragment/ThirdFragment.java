/*
 * Shows the a_fragment_third layout on top of BaseFragment's setup, with immersion turned on and
 * top_view as the top view. Most lifecycle overrides only call super and add nothing. initView
 * registers the fragment on the event bus and onDestroy unregisters it, but onMoonEvent has an
 * empty body, so every MessageEvent it gets is ignored.
 */
package com.android.com.newqz.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.com.newqz.base.BaseFragment;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.MessageEvent;
import com.xsl.cloud.pay.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThirdFragment extends BaseFragment {

    /**
     * Attaches an empty argument Bundle, so getArguments() returns a Bundle rather than null.
     */
    public static ThirdFragment newInstance() {

        Bundle args = new Bundle();

        ThirdFragment fragment = new ThirdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_fragment_third;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected int getTopViewId() {
        return R.id.top_view;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void initView() {
        // Paired with the unregister call in onDestroy, so the fragment stays subscribed from view
        // setup until it is destroyed.
        EventBusUtils.register(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Runs on the main thread; the empty body means no event changes anything here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
    }

}

package com.android.com.newqz.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.net.AppApiService;
import com.android.com.newqz.ui.fragment.FiveFragment;
import com.android.com.newqz.ui.fragment.FourthFragment;
import com.android.com.newqz.ui.fragment.NewFirstFragment;
import com.android.com.newqz.ui.fragment.SecondFragment;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.widget.dialog.PublishDialog;
import com.android.com.trade.model.UserProfile;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.xsl.cloud.pay.R;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Main screen: a bottom bar whose tabs each show one fragment in the container, as FirstActivity
 * hosts its fragment. The centre tab (发布) shows no page: it opens the publish menu.
 */
public class MainActivity extends SupportActivity implements View.OnClickListener {
    private final int[] tabIds = {R.id.tab_1, R.id.tab_2, R.id.tab_4, R.id.tab_5};
    private ISupportFragment[] fragments;
    /**
     * A tab's fragment is added the first time it is shown: FiveFragment asks for the profile as
     * soon as its view exists, which would send a guest (LoginActivity's back arrow opens this
     * screen) to the login screen before the 我的 tab is ever chosen.
     */
    private boolean[] loaded;
    private int current;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_main);
        fragments = new ISupportFragment[]{NewFirstFragment.companion.newInstance(), SecondFragment.newInstance(),
                FourthFragment.newInstance(), FiveFragment.newInstance()};
        loaded = new boolean[fragments.length];
        loaded[0] = true;
        loadRootFragment(R.id.fl_container, fragments[0]);
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(tabIds[0]).setSelected(true);
        findViewById(R.id.tab_3).setOnClickListener(v -> new XPopup.Builder(this).asCustom(new PublishDialog(this)).show());
        // A stored session (WelcomeActivity's cold start) loads the profile that other screens read.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("token")))
            AppApiService.getInstance().getUserInfo(this, new ApiCallback<UserProfile>() {
                @Override
                public Void onSuccess(UserProfile data) {
                    AppUtils.setUserInfo(data);
                    return null;
                }
            });
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            boolean selected = tabIds[i] == v.getId();
            findViewById(tabIds[i]).setSelected(selected);
            if (selected && i != current) {
                if (!loaded[i]) {
                    loaded[i] = true;
                    loadRootFragment(R.id.fl_container, fragments[i]);
                }
                showHideFragment(fragments[i], fragments[current]);
                current = i;
            }
        }
    }
}

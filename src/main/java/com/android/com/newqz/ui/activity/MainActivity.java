package com.android.com.newqz.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.com.newqz.ui.fragment.FourthFragment;
import com.android.com.newqz.ui.fragment.NewFirstFragment;
import com.android.com.newqz.ui.fragment.ThirdFragment;
import com.xsl.cloud.pay.R;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Main screen: a bottom bar whose tabs each show one fragment in the container, as FirstActivity
 * hosts its fragment.
 */
public class MainActivity extends SupportActivity implements View.OnClickListener {
    private final int[] tabIds = {R.id.tab_1, R.id.tab_3, R.id.tab_4};
    private ISupportFragment[] fragments;
    private int current;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_main);
        fragments = new ISupportFragment[]{NewFirstFragment.companion.newInstance(), ThirdFragment.newInstance(), FourthFragment.newInstance()};
        loadMultipleRootFragment(R.id.fl_container, 0, fragments);
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(tabIds[0]).setSelected(true);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            boolean selected = tabIds[i] == v.getId();
            findViewById(tabIds[i]).setSelected(selected);
            if (selected && i != current) {
                showHideFragment(fragments[i], fragments[current]);
                current = i;
            }
        }
    }
}

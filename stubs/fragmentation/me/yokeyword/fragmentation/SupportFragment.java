// Stand-in for Fragmentation (not served by any registry): fragment that dispatches visible/invisible and a one-time lazy init.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Counts itself visible when it is added, resumed, not hidden, user-visible and its parent is
 * visible. It rechecks this on each lifecycle change and once after the first post. On a change it
 * calls onSupportVisible or onSupportInvisible, runs onLazyInitView once per view, and rechecks
 * its SupportFragment children.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateSupportVisible();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view needs a new lazy init.
        mLazyInitDone = false;
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).isSupportVisible();
        }
        return parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
    }

    private void updateSupportVisible() {
        boolean visible = isAdded() && isResumed() && !isHidden() && getUserVisibleHint() && isParentVisible();
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            onSupportVisible();
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
        } else {
            onSupportInvisible();
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                ((SupportFragment) child).updateSupportVisible();
            }
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return mSupportVisible;
    }
}

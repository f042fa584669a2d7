// Stand-in for XMarqueeView (not served by any registry): the items shown by an XMarqueeView and how each is drawn.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class XMarqueeViewAdapter<T> {
    protected List<T> mDatas;

    public XMarqueeViewAdapter(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getItemCount() {
        return mDatas.size();
    }

    /** A new, unbound item view. */
    public abstract View onCreateView(XMarqueeView parent);

    /** Fills view with item position. */
    public abstract void onBindView(View parent, View view, int position);
}

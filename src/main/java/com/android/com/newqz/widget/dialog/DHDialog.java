/*
 * Shows a centered list of exchange targets, each with an id, label, icon and selected flag, and
 * reports the chosen id through OnRightsSubmitListener. The constructor stores type, which picks
 * the preselected row and the starting selectedId. It also stores rights, which, when not -1, is a
 * list index to remove. onCreate fills the list, wires row taps and the submit button, and hands
 * the list to the adapter. Views are looked up through findCachedView, which keeps each found view
 * in a map by id.
 */
package com.android.com.newqz.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.com.trade.model.DHDialogData;
import com.android.com.newqz.ui.adapter.DHDialogAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 兑换弹框
 */
public final class DHDialog extends CenterPopupView {
    private DHDialogAdapter adapter;
    private final DHDialog.OnRightsSubmitListener submitListener;
    /**
     * The constructor replaces this list with a new empty one, and onCreate fills it. A list set
     * through setMList before onCreate gets the five rows appended to it.
     */
    private List<DHDialogData> mList = new ArrayList();
    private int selectedId;
    private int type;
    /**
     * An index into the five-row list, or -1 to keep every row.
     */
    private int rights;

    public final int getRights() {
        return this.rights;
    }

    public final int getType() {
        return this.type;
    }

    public final void setRights(int rights) {
        this.rights = rights;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final List<DHDialogData> getMList() {
        return this.mList;
    }

    public final void setMList(List<DHDialogData> mList) {
        this.mList = mList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((RecyclerView) this.findCachedView(R.id.rlv_content)).setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.adapter = new DHDialogAdapter();
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.rlv_content);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag first, so exactly one row is selected after the tap.
                for (DHDialogData item : DHDialog.this.getMList()) {
                    item.setSelect(false);
                }
                DHDialog.this.getMList().get(position).setSelect(true);
                // The id comes from the row, not the position, so it still matches after a
                // removal. For example, with rights 1 the ids are 0, 2, 3, 4, and a tap at
                // position 1 gives id 2.
                DHDialog.this.selectedId = DHDialog.this.getMList().get(position).getId();
                DHDialog.this.adapter.notifyDataSetChanged();
            }
        });

        mList.add(new DHDialogData(0, "USDT", R.mipmap.exchange_icon_usdt, (type == 0)));
        mList.add(new DHDialogData(1, "金积分", R.mipmap.exchange_icon_gold, (type == 1)));
        mList.add(new DHDialogData(2, "银积分", R.mipmap.exchange_icon_silver, (type == 2)));
        mList.add(new DHDialogData(3, "红包积分", R.mipmap.exchange_icon_hongbao, (type == 3)));
        mList.add(new DHDialogData(4, "FB", R.mipmap.exchange_icon_fb, (type == 4)));
        // remove(int) drops the row by position, before the adapter sees the list; rights 4 drops
        // the last row.
        if (rights != -1) {
            mList.remove(rights);
        }

        adapter.setNewData(mList);
        ((TextView) this.findCachedView(R.id.tv_submit)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Without a tap, selectedId is the id of the row preselected from type.
                DHDialog.this.getSubmitListener().onSubmit(DHDialog.this.selectedId);
                DHDialog.this.dismiss();
            }
        });
    }

    public final DHDialog.OnRightsSubmitListener getSubmitListener() {
        return this.submitListener;
    }

    public DHDialog(Context context, int type, int rights, DHDialog.OnRightsSubmitListener submitListener) {
        super(context);
        this.type = type;
        this.rights = rights;
        this.submitListener = submitListener;
        this.mList = new ArrayList<>();
        // Until a row is tapped, the row preselected from type is the choice.
        this.selectedId = type;
    }

    protected int getImplLayoutId() {
        return R.layout.dialog_dh;
    }

    /**
     * Maps each view id to the view found for it; filled lazily by findCachedView.
     */
    private HashMap viewCache;

    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        // On a miss the view is found once and stored, so later calls for the same id skip the
        // lookup.
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public interface OnRightsSubmitListener {
        void onSubmit(int id);
    }
}

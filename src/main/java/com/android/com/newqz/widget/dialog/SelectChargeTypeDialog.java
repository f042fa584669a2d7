/*
 * Shows a centred popup with five payment choices and preselects the one whose position equals the
 * constructor's type. A tap moves the single selection, and the submit button passes the selected
 * entry to the listener and closes the popup. The choices are added in onCreate, so mList stays
 * empty until the popup is created. Views are looked up once through findCachedViewById and reused
 * from its map afterwards.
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

public final class SelectChargeTypeDialog extends CenterPopupView {
    private HashMap<Integer, View> viewCache;
    private final ChargeTypeSelectListener listener;
    private List<DHDialogData> mList;
    private DHDialogAdapter adapter;
    private DHDialogData data;
    /**
     * Position of the entry preselected in onCreate: 0 to 4 match the five entries in their added
     * order, and any other value leaves all of them unselected.
     */
    private int type=0;

    public SelectChargeTypeDialog(Context context,int type,  ChargeTypeSelectListener listener) {
        super(context);
        this.type = type;
        this.listener = listener;
        mList = new ArrayList<>();
    }

    public ChargeTypeSelectListener getListener() {
        return listener;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DHDialogData> getMList() {
        return mList;
    }

    /**
     * A list set before onCreate is not cleared there; the five entries are appended to whatever
     * it already holds.
     */
    public void setMList(List<DHDialogData> mList) {
        this.mList = mList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findCachedViewById(R.id.tv_title)).setText("请选择支付方式");
        //设置数据
        ((RecyclerView) findCachedViewById(R.id.rlv_content)).setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DHDialogAdapter();
        ((RecyclerView) findCachedViewById(R.id.rlv_content)).setAdapter(adapter);
        // Clearing every flag before setting the tapped one keeps at most one entry selected.
        // notifyDataSetChanged then redraws all rows so the old selection disappears.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            for (DHDialogData mSelectBean : mList) {
                mSelectBean.setSelect(false);
            }
            mList.get(position).setSelect(true);
            data = mList.get(position) ;
            adapter.notifyDataSetChanged();
        });
        //按 type 默认选中
        mList.add(new DHDialogData(0,"USDT",R.mipmap.exchange_icon_usdt,type==0?true:false));
        mList.add(new DHDialogData(1,"金积分",R.mipmap.exchange_icon_gold,type==1?true:false));
        mList.add(new DHDialogData(2,"银积分",R.mipmap.exchange_icon_silver,type==2?true:false));
        mList.add(new DHDialogData(3,"红包积分",R.mipmap.exchange_icon_hongbao,type==3?true:false));
        mList.add(new DHDialogData(4,"FB",R.mipmap.exchange_icon_fb,type==4?true:false));
        adapter.setNewData(mList);
        ((TextView) findCachedViewById(R.id.tv_submit)).setOnClickListener(v -> {
            // If several entries were selected, the last one wins. If none is selected, data keeps
            // its earlier value, which is null when type was outside 0 to 4 and no row was tapped.
            for (DHDialogData mSelectBean : mList) {
                if (mSelectBean.isSelect()){
                    data = mSelectBean;
                }
            }
            // The listener is called before dismiss and is not null-checked, so one must be passed
            // to the constructor.
            getListener().onClick(data);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_dh;
    }

    /**
     * 查找视图并缓存结果
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null result from findViewById is stored too, but get also returns null for it, so that
        // id is looked up again on the next call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * 点击事件接口
     */
    public interface ChargeTypeSelectListener {
        /**
         * Receives the entry picked on submit, once per submit press.
         */
        void onClick(DHDialogData data);

    }
}

/*
 * Supplies trade records to a scrolling XMarqueeView: the marquee asks onCreateView for a row
 * inflated from item_rg_list, then onBindView fills that row with the record at the given
 * position.
 */
package com.android.com.newqz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.com.trade.model.PurchaseSummary;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.xsl.cloud.pay.R;

import java.util.List;

public class MarqueeAdapter extends XMarqueeViewAdapter<PurchaseSummary.TradeRecord> {
    public MarqueeAdapter(Context context, List<PurchaseSummary.TradeRecord> list) {
        super(list);
        mContext = context;
    }

    private Context mContext;

    @Override
    public View onCreateView(XMarqueeView parent) {
        // Inflated with a null root, so the row is not attached here and gets no layout params
        // from the marquee; attaching is left to the caller.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rg_list, null);
    }

    @Override
    public void onBindView(View parent, View itemView, int position) {
        // mDatas is the list handed to the superclass constructor, so position indexes that list.
        PurchaseSummary.TradeRecord data = mDatas.get(position);
        TextView tv_name = itemView.findViewById(R.id.tv_name);
        TextView tv_type = itemView.findViewById(R.id.tv_type);
        tv_name.setText(data.nickName);
        tv_type.setText(data.qgSuccess);
    }

}

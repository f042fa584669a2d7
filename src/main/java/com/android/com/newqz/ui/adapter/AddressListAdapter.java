/*
 * Binds shipping addresses. Each row shows the name and phone, then province, city and detail
 * joined without separators, plus three tappable actions whose clicks reach the adapter's
 * child-click listener. tv_text_3 marks whether the address is the main one through its icon and
 * colour.
 */
package com.android.com.newqz.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.com.newqz.utils.AppUtils;
import com.android.com.trade.model.ShippingAddress;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public class AddressListAdapter extends BaseQuickAdapter<ShippingAddress, BaseViewHolder> {

    public AddressListAdapter() {
        super(R.layout.item_address_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingAddress item) {
        // setFontSize applies only to the span appended just before it, so only the phone number
        // is drawn at 13dp, converted to pixels by dip2px.
        SpanUtils.with((TextView) helper.getView(R.id.tv_text_1))
                .append(item.shUserName)
                .append("   " + item.shUserPhone)
                .setFontSize(AppUtils.dip2px(mContext, 13))
                .create();
        helper.setText(R.id.tv_text_2, item.shProvince + item.shCity + item.shAddressDetial)
                .addOnClickListener(R.id.tv_text_3)
                .addOnClickListener(R.id.tv_text_4)
                .addOnClickListener(R.id.tv_text_5);

        TextView tv = (TextView) helper.getView(R.id.tv_text_3);
        // An isMainAddress of 0 gets the unselected icon and the first colour; any other value
        // counts as main and gets the selected icon and the second colour.
        if (item.isMainAddress == 0) {
            tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.address_no_select_icon), null, null, null);
            tv.setTextColor(Color.parseColor("#A29EDE"));
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.address_select_icon), null, null, null);
            tv.setTextColor(Color.parseColor("#F14E93"));
        }
    }
}

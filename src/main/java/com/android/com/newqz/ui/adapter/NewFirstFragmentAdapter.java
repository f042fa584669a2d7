/*
 * Binds coin prices as the symbol over USDT, the 24-hour volume, the USD price and a 24-hour
 * change badge. The badge is green only when Double.compare reports the change as above zero. A
 * change of exactly 0 or below is red, so 0.0 is red and 1.2 is green. The badge text comes from
 * formatPercentChange.
 */
package com.android.com.newqz.ui.adapter;

import android.graphics.Color;

import com.allen.library.SuperTextView;
import com.android.com.trade.model.CoinPrice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

public final class NewFirstFragmentAdapter extends BaseQuickAdapter<CoinPrice, BaseViewHolder> {
    public NewFirstFragmentAdapter() {
        super(R.layout.item_second_frament);
    }

    @Override
    protected void convert(BaseViewHolder holder, CoinPrice item) {
        holder.setText(R.id.tv_text_1,  item.symbol).setText(R.id.tv_text_2,  "/USDT").setText(R.id.tv_text_3,  ("成交量" + item.volume24hUsd)).setText(R.id.tv_text_4,  ("$" + item.priceUsd));
        SuperTextView textView = holder.getView(R.id.stv_text_6);
        double percentValue = item.percentChange24h;
        String textColor =Double.compare(percentValue, 0) > 0 ? "#07B459" : "#FF6059";
        textView.setShapeStrokeColor(Color.parseColor(textColor)).setShapeSolidColor(Color.parseColor(textColor)).setCenterString(item.formatPercentChange()).useShape();
    }
}

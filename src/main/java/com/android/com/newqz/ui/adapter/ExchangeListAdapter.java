/*
 * Binds trading rows in three layouts, chosen by each item's type. Type 0 is a purchase offer with
 * a star row for its level, type 2 a trade order, and type 3 a buy or sell record. Holders bound
 * as type 2 are kept in viewHolders. updateCountdowns walks that list and rewrites each order's
 * remaining-time text in place from the item's countTime, so callers can refresh countdowns
 * without rebinding the list.
 */
package com.android.com.newqz.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.ImageLoader;
import com.android.com.trade.model.PurchaseQuote.PurchaseItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.List;

public class ExchangeListAdapter extends BaseMultiItemQuickAdapter<PurchaseItem, BaseViewHolder> {

    /**
     * Collects every holder bound as type 2. Because holders are recycled, updateCountdowns
     * rechecks each one's current view type and position before writing to it.
     */
    private List<BaseViewHolder> viewHolders = new ArrayList<>();

    public ExchangeListAdapter(List<PurchaseItem> data) {
        super(data);
        // Only types 0, 2 and 3 get a layout here, and the switch in convert handles the same
        // three.
        addItemType(0, R.layout.item_exchange_list);
        addItemType(2, R.layout.item_jydd_list);
        addItemType(3, R.layout.item_mmjl_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, PurchaseItem item) {
        switch (helper.getItemViewType()) {
            case 0:
                ImageLoader.loadImage(mContext, item.userPic, (ImageView) helper.getView(R.id.iv_portrait));
                helper.setText(R.id.tv_name, item.nickName)
                        .setText(R.id.tv_text_1, item.purchaseUnitPrice)
                        .setText(R.id.tv_text_2, item.surplusQuantityNumber)
                        .addOnClickListener(R.id.tv_submit);

                LinearLayout llXx = (LinearLayout) helper.getView(R.id.ll_xx_content);
                // Clearing first matters because holders are recycled; otherwise a reused row
                // would keep the previous item's stars and add more. A levelType of 3 gives three
                // star icons, each with a 5dp right margin.
                llXx.removeAllViews();
                for (int i = 0; i < item.levelType; i++) {
                    ImageView img = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = AppUtils.dip2px(mContext, 5);
                    img.setLayoutParams(params);
                    img.setImageResource(R.mipmap.exchange_xx_icon);
                    llXx.addView(img);
                }
                break;
            case 2:
                viewHolders.add(helper);
                // An orderType of 0 shows the seller's picture and name with the buy label and
                // icon; any other value shows the buyer with the sell label and icon.
                if (item.orderType == 0) {
                    ImageLoader.loadImage(mContext, item.sellUserPic, (ImageView) helper.getView(R.id.iv_portrait));
                    helper.setText(R.id.tv_text_1, item.sellUserName);
                } else {
                    ImageLoader.loadImage(mContext, item.buyUserPic, (ImageView) helper.getView(R.id.iv_portrait));
                    helper.setText(R.id.tv_text_1, item.buyUserName);
                }
                helper.setText(R.id.tv_text_3, item.unitPrice)
                        .setText(R.id.tv_text_4, item.tradeNumber)
                        .setText(R.id.tv_type, item.statusName)
                        .setText(R.id.tv_order_type, item.orderType == 0 ? "买入" : "卖出")
                        .setBackgroundRes(R.id.tv_order_type, item.orderType == 0 ? R.mipmap.item_type_buy_icon : R.mipmap.item_type_sell_icon);
                break;
            case 3:
                ImageLoader.loadImage(mContext, item.userPic, (ImageView) helper.getView(R.id.iv_portrait));
                // Row icon follows the saleType text: exactly "买入" (buy) picks the buy icon, and
                // any other text picks the sell icon.
                helper.setText(R.id.tv_text_1, item.nickName)
                        .setText(R.id.tv_text_3, item.purchaseUnitPrice)
                        .setText(R.id.tv_text_4, item.purchaseNumber)
                        .setText(R.id.tv_text_5, item.createDate)
                        .setText(R.id.tv_type, item.statusName)
                        .setText(R.id.tv_order_type, item.saleType)
                        .setBackgroundRes(R.id.tv_order_type, item.saleType.equals("买入") ? R.mipmap.item_type_buy_icon : R.mipmap.item_type_sell_icon);
                break;
        }
    }


    public void updateCountdowns() {
        try {
            for (int i = 0; i < viewHolders.size(); i++) {
                if (viewHolders.get(i).getItemViewType() == 2) {
                    // A holder in the recycle pool has no position (-1) and is skipped.
                    if (viewHolders.get(i).getLayoutPosition() < 1) {
                        continue;
                    }
                    // Subtracting one maps layout position 1 to the first data item, so the list
                    // is expected to have one row ahead of the data.
                    PurchaseItem item = getData().get(viewHolders.get(i).getLayoutPosition() - 1);
                    // For status 2 orders the countdown is blanked rather than left over from an
                    // earlier row.
                    if (item.status == 2) {
                        viewHolders.get(i).setText(R.id.tv_text_5, "");
                        continue;
                    }
                    // A countTime of zero or below shows 00:00:00 instead of negative parts.
                    if (item.countTime <= 0) {
                        viewHolders.get(i).setText(R.id.tv_text_5, "00:00:00");
                        continue;
                    }
                    // remaining time shown as hh:mm:ss; whole days count as 24 hours each
                    // Example: countTime 90061 gives 1 day, 1 h, 1 min and 1 s, shown as 25:01:01.
                    long diff = item.countTime * 1000;
                    long days = diff / (1000 * 60 * 60 * 24);
                    diff -= days * (1000 * 60 * 60 * 24);
                    long hours = diff / (1000 * 60 * 60);
                    diff -= hours * (1000 * 60 * 60);
                    long minutes = diff / (1000 * 60);
                    diff -= minutes * (1000 * 60);
                    long seconds = diff / 1000;
                    viewHolders.get(i).setText(R.id.tv_text_5, formatTwoDigits(days * 24 + hours) + ":" + formatTwoDigits(minutes) + ":" + formatTwoDigits(seconds));
                }
            }
        } catch (Exception e) {
            // Any exception ends the rest of the pass and is only printed, so rows after it keep
            // their old text until the next call.
            e.printStackTrace();
        }
    }

    /**
     * Pads single digits: 7 becomes "07". Minutes and seconds stay below 60, so they are always two
     * digits; hours over 99 take more.
     */
    private String formatTwoDigits(long value) {
        if (value < 10) {
            return "0" + String.valueOf(value);
        } else {
            return String.valueOf(value);
        }
    }
}

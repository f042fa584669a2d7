/*
 * Binds the user's accepted tasks and runs a countdown on each row. convert records every holder
 * it binds, and updateCountdowns, called repeatedly by the host, rewrites the remaining-time line
 * of each holder that is still laid out, reading the item at that holder's current position. An
 * autoStatus of 1 overrides the tag and button label, while status 0–2 picks the tag background,
 * button text and button icon through the helpers below.
 */
package com.android.com.newqz.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.com.trade.model.TaskSummary;
import com.android.com.newqz.utils.ImageLoader;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.List;

public class RWJLListAdapter extends BaseQuickAdapter<TaskSummary, BaseViewHolder> {

    /**
     * Tag backgrounds indexed by status, so status 0, 1 and 2 take the three entries in order;
     * autoStatus 1 uses a separate resource instead.
     */
    private int[] itemIcons;
    /**
     * Every holder passed to convert, kept so updateCountdowns can reach row views outside a bind
     * pass; a recycled holder is added again on each bind.
     */
    private List<BaseViewHolder> holders = new ArrayList<>();

    public RWJLListAdapter() {
        super(R.layout.item_rwjl_list);
        itemIcons = new int[]{R.mipmap.item_rwjl_type_1,
                R.mipmap.item_rwjl_type_2,
                R.mipmap.item_rwjl_type_4};
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskSummary item) {
        holders.add(helper);

        ImageLoader.loadImage(mContext, item.taskPic, helper.getView(R.id.iv_img));

        helper.setText(R.id.tv_date_1, "接单时间：" + item.createDate)
                .setText(R.id.tv_tag, item.autoStatus == 1 ? "审核失败" : getStatusText(item.status))
                .setBackgroundRes(R.id.tv_tag, item.autoStatus == 1 ? R.mipmap.item_rwjl_type_3 : itemIcons[item.status])
                .setText(R.id.tv_btn, item.autoStatus == 1 ? "重新上传" : getButtonText(item.status))
                .setBackgroundRes(R.id.tv_btn, getButtonIcon(item.status))
                .setGone(R.id.tv_date_2, item.status != 2)
                .addOnClickListener(R.id.tv_btn);
        // setForegroundColor colors only the span appended just before it, so only the price line
        // is tinted. An exception while building this text is printed, and the row keeps its other
        // bindings.
        try {
            SpanUtils.with(helper.getView(R.id.tv_text))
                    .append("编号：  ")
                    .appendLine(String.valueOf(item.taskNo))
                    .append("要求：  ")
                    .appendLine(item.getShortTaskRequest())
                    .append("佣金：  ")
                    .appendLine(item.taskPrice + "金积分")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.rgb_F14B96))
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds each countdown from the item's countTime in seconds. countTime is read here but
     * never changed, so the shown time moves only when that value is updated elsewhere.
     */
    public void updateCountdowns() {
        for (int i = 0; i < holders.size(); i++) {
            // A negative layout position means the holder is not laid out now, so it is skipped
            // instead of being used to index getData().
            if (holders.get(i).getLayoutPosition() >= 0) {
                TaskSummary model = getData().get(holders.get(i).getLayoutPosition());

                if (model.status == 2) continue;

                if (model.countTime > 0) {
                    long l = model.countTime * 1000;
                    // Whole days are dropped so only the part below 24 hours shows. Example:
                    // countTime 90061 gives 90,061,000 ms. Removing one day leaves 3,661,000,
                    // which gives hour 1, minute 1, second 1 and the text 01:01:01.
                    l = l - l / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24);
                    long hour = l / (1000 * 60 * 60);
                    l = l - hour * (1000 * 60 * 60);
                    long minute = l / (1000 * 60);
                    l = l - minute * (1000 * 60);
                    long second = l / (1000);
                    String time = twoDigits(hour) + ":" + twoDigits(minute) + ":" + twoDigits(second);
                    showRemainingTime((TextView) holders.get(i).getView(R.id.tv_date_2), time);
                } else {
                    // A zero or negative countTime shows all zeros instead of a negative time.
                    showRemainingTime((TextView) holders.get(i).getView(R.id.tv_date_2), "00:00:00");
                }
            }

        }
    }

    private void showRemainingTime(TextView tv, String showText) {
        SpanUtils.with(tv)
                .append("剩余时间：")
                .append(showText)
                .setForegroundColor(Color.parseColor("#F14E92"))
                .create();
    }

    /**
     * Pads with one leading zero, so 7 becomes 07 while 12 stays 12.
     */
    private String twoDigits(long l) {
        return l < 10 ? "0" + String.valueOf(l) : String.valueOf(l);
    }

    /**
     * Any status outside 0–2 returns 0, which clears the button background.
     */
    private int getButtonIcon(int status) {
        switch (status) {
            case 0:
                return R.mipmap.btn_no_text;
            case 1:
                return R.mipmap.btn_edit_text;
            case 2:
                return R.mipmap.btn_not;
        }
        return 0;
    }

    /**
     * The status label and the button label both fall back to an empty string for a status outside
     * 0–2.
     */
    private String getStatusText(int status) {
        switch (status) {
            case 0:
                return "待上传";
            case 1:
                return "待审核";
            case 2:
                return "已完成";
        }
        return "";
    }

    private String getButtonText(int status) {
        switch (status) {
            case 0:
                return "去上传";
            case 1:
                return "修改";
            case 2:
                return "已结束";
        }
        return "";
    }
}

/*
 * Binds task order rows. Each row shows the task picture, creation date, a status tag and a styled
 * text block, plus a horizontal strip of pictures that opens a full-screen viewer when tapped. The
 * order's status (0, 1 or 2) picks the tag icon and label, the picture field that feeds the strip,
 * the heading over the strip and which bottom buttons appear. Every bound holder is kept in a
 * list, so refreshCountdowns can later redraw the remaining-time text of rows that still have a
 * layout position, computed from each order's countTime.
 */
package com.android.com.newqz.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.com.trade.model.TaskOrder;
import com.android.com.newqz.utils.ImageLoader;
import com.android.com.newqz.widget.PopupImageLoader;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FBJLListAdapter extends BaseQuickAdapter<TaskOrder, BaseViewHolder> {

    /**
     * Grows by one on each bind. refreshCountdowns walks it and skips holders that have no layout
     * position.
     */
    private List<BaseViewHolder> holders;
    /**
     * Tag backgrounds indexed directly by status, so status must be 0, 1 or 2; any other value
     * falls outside the three entries.
     */
    private int[] icons;

    public FBJLListAdapter() {
        super(R.layout.item_fbjl_list);
        holders = new ArrayList<>();
        icons = new int[]{R.mipmap.item_rwjl_type_1, R.mipmap.item_rwjl_type_2, R.mipmap.item_rwjl_type_4};
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskOrder item) {
        // Recorded so that refreshCountdowns can reach this row's date view without rebinding the
        // row.
        holders.add(holder);
        ImageLoader.loadImage(mContext, item.taskPic, (ImageView) holder.getView(R.id.iv_img));
        // The same status value picks both the tag background from icons and the label from
        // getStatusStr.
        holder.setText(R.id.tv_date_1, item.createDate)
                .setBackgroundRes(R.id.tv_tag, icons[item.status])
                .setText(R.id.tv_tag, getStatusStr(item.status));

        // Builds four labeled lines, with only the commission value in pink, because
        // setForegroundColor styles the segment appended just before it. The final label heads the
        // image strip and is the only part that differs by status. If building the text fails, the
        // error is printed and binding continues.
        try {
            if (item.status == 0) {//待上传
                SpanUtils.with((TextView) holder.getView(R.id.tv_text))
                        .append("编号：").appendLine(item.taskNo)
                        .append("要求：").appendLine(item.taskRequest)
                        .append("接单方：").appendLine(item.userName)
                        .append("佣金：").appendLine(item.taskPrice + "金积分").setForegroundColor(Color.parseColor("#F14E92"))
                        .append("分享图片：")
                        .create();
            } else {
                SpanUtils.with((TextView) holder.getView(R.id.tv_text))
                        .append("编号：").appendLine(item.taskNo)
                        .append("要求：").appendLine(item.taskRequest)
                        .append("接单方：").appendLine(item.userName)
                        .append("佣金：").appendLine(item.taskPrice + "金积分").setForegroundColor(Color.parseColor("#F14E92"))
                        .append("任务凭证：")
                        .create();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RecyclerView contentList = holder.getView(R.id.rlv_item_content);
        // A null picture list (share pictures for status 0, uploadPic otherwise) hides the image strip entirely.
        if ((item.status == 0 ? item.taskSharePic : item.uploadPic) != null) {
            contentList.setVisibility(View.VISIBLE);
            // A new image adapter and layout manager are made on every bind, replacing whatever
            // the recycled strip held before.
            FBJLListImgAdapter imgAdapter = new FBJLListImgAdapter();
            contentList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                    false));
            contentList.setAdapter(imgAdapter);

            imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The paths are copied into a List<Object> because that is the list type the
                    // image viewer takes.
                    List<Object> imgs = new ArrayList<>();
                    for (String path : imgAdapter.getData()) {
                        imgs.add(path);
                    }
                    // The tapped thumbnail is the view the viewer opens from. The listener below
                    // swaps in the strip's view for whichever image the viewer pages to.
                    new XPopup.Builder(mContext)
                            .asImageViewer((ImageView) view.findViewById(R.id.iv_img), position, imgs, new OnSrcViewUpdateListener() {
                                @Override
                                public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                    // The strip's view at that adapter position; null while it is
                                    // scrolled out of the strip.
                                    View shown = contentList.getLayoutManager().findViewByPosition(position);
                                    popupView.updateSrcView(shown == null ? null : (ImageView) shown.findViewById(R.id.iv_img));
                                }
                            }, new PopupImageLoader())
                            .show();
                }
            });

            // Several pictures come as one string separated by ';', so "a.jpg;b.jpg" becomes two
            // thumbnails, while a string without ';' is added whole as one item. String.split
            // drops trailing empty pieces, so "a.jpg;" gives a single thumbnail.
            if (item.status == 0) {
                if (item.taskSharePic.contains(";")) {
                    imgAdapter.setNewData(Arrays.asList(item.taskSharePic.split(";")));
                } else {
                    imgAdapter.addData(item.taskSharePic);
                }
            } else {
                if (item.uploadPic.contains(";")) {
                    imgAdapter.setNewData(Arrays.asList(item.uploadPic.split(";")));
                } else {
                    imgAdapter.addData(item.uploadPic);
                }
            }
        } else {
            contentList.setVisibility(View.GONE);
        }

        // setGone shows the view when its second argument is true. Status 2 hides the bottom bar.
        // Status 1 shows both buttons and routes their clicks to the adapter's child-click
        // listener. Any other status shows the bar with both buttons hidden.
        if (item.status == 2) {//已完成
            holder.setGone(R.id.rl_bottom, false);
        } else {
            holder.setGone(R.id.rl_bottom, true);

            if (item.status == 1) {//待确认
                holder.setGone(R.id.tv_btn_1, true)
                        .setGone(R.id.tv_btn_2, true)
                        .addOnClickListener(R.id.tv_btn_1)
                        .addOnClickListener(R.id.tv_btn_2);
            } else {
                holder.setGone(R.id.tv_btn_1, false)
                        .setGone(R.id.tv_btn_2, false);
            }
        }
    }

    /**
     * Redraws the remaining time of every recorded holder that has a layout position, looking up
     * its order in getData by that position. Completed orders (status 2) are left untouched, and a
     * countTime of zero or less shows all zeros. countTime is only read here, so the shown time
     * changes only when countTime is changed elsewhere between calls.
     */
    public void refreshCountdowns() {
        for (int i = 0; i < holders.size(); i++) {
            // A negative position means the holder is not laid out, so it has no data row to read.
            if (holders.get(i).getLayoutPosition() < 0) {
                continue;
            }
            TaskOrder order = getData().get(holders.get(i).getLayoutPosition());

            if (order.status != 2) {
                if (order.countTime > 0) {
                    // countTime is in seconds. Example: 3725 becomes 3725000 ms, giving hour 1,
                    // min 2, s 5, shown as "01:02:05"; whole days count as 24 hours each.
                    long time = order.countTime * 1000L;
                    long day = time / (24 * 60 * 60 * 1000);
                    long hour = (time - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                    long min = ((time - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) / (60 * 1000);
                    long s = (((time - day * (24 * 60 * 60 * 1000)) - hour * (60 * 60 * 1000)) - min * (60 * 1000)) / 1000;
                    // Days fold into the hour field: 90061 seconds is 1 day, 1 hour, 1 minute and
                    // 1 second, which shows as "25:01:01".
                    setCountdownText((TextView) holders.get(i).getView(R.id.tv_date_2),
                            padTwoDigits(day * 24 + hour) + ":" + padTwoDigits(min) + ":" + padTwoDigits(s));
                } else {
                    setCountdownText((TextView) holders.get(i).getView(R.id.tv_date_2),
                            "00:00:00");
                }
            }
        }
    }

    /**
     * Adds the remaining-time label and colors only the value pink, since setForegroundColor
     * styles the segment appended just before it.
     */
    private void setCountdownText(TextView textView, String value) {
        SpanUtils.with(textView)
                .append("剩余时间：").append(value).setForegroundColor(Color.parseColor("#F14E92"))
                .create();
    }

    /**
     * Adds a leading zero below 10, so 5 gives "05". Values of 100 or more keep all their digits,
     * so 100 hours shows as "100".
     */
    private String padTwoDigits(long number) {
        if (number < 10) {
            return '0' + String.valueOf(number);
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * Any status other than 0, 1 or 2 gives an empty label.
     */
    private String getStatusStr(int status) {
        String text = "";
        switch (status) {
            case 0:
                text = "待上传";
                break;
            case 1:
                text = "待确认";
                break;
            case 2:
                text = "已完成";
                break;
            default:
                break;
        }
        return text;
    }

}

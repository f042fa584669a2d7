/*
 * Shows one task's details and lets the user act on it, in a mode set by the "type" extra: 0 for
 * an order the user already holds, anything else for a task that can be accepted. initData reads
 * the id and mode and registers for events. loadData2 fetches the detail through the API call for
 * that mode, and showTask stores it in task and fills the views, the picture grid and the
 * countdown. onClick reads the stored task to choose an action; after a confirm or accept
 * succeeds, or a 11106 event arrives, loadData2 runs again so the screen redraws from fresh data.
 * onDestroy stops the countdown and ends the event subscription.
 */
package com.android.com.newqz.ui.activity.second;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.android.com.newqz.api.ApiCallback;
import com.android.com.newqz.net.AppApiService;
import com.android.com.trade.model.TaskOrderDetail;
import com.android.com.newqz.utils.AppUtils;
import com.android.com.newqz.utils.EventBusUtils;
import com.android.com.newqz.utils.MessageEvent;
import com.android.com.newqz.base.BaseActivity;
import com.android.com.newqz.ui.adapter.RWDetailsAdapter;
import com.android.com.newqz.widget.dialog.ClickHintDialog;
import com.android.com.newqz.widget.PopupImageLoader;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.xsl.cloud.pay.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类说明：接单详情
 */
public class RWDetailsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_type_name)
    TextView mTvTypeName;
    @BindView(R.id.tv_type_date)
    TextView mTvTypeDate;
    @BindView(R.id.tv_type_failure)
    TextView mTvTypeFailure;
    @BindView(R.id.stv_type_content)
    SuperTextView mStvTypeContent;
    @BindView(R.id.tv_rw_type)
    TextView mTvRwType;
    @BindView(R.id.tv_rw_lv)
    TextView mTvRwLv;
    @BindView(R.id.tv_rw_price)
    TextView mTvRwPrice;
    @BindView(R.id.tv_share_text)
    TextView mTvShareText;
    @BindView(R.id.rlv_share_img)
    RecyclerView mRlvShareImg;
    @BindView(R.id.tv_rw_yq)
    TextView mTvRwYq;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.tv_text_1)
    TextView mTvText1;
    @BindView(R.id.tv_text_2)
    TextView mTvText2;
    @BindView(R.id.tv_text_3)
    TextView mTvText3;
    @BindView(R.id.ll_type_1_content)
    LinearLayout mLlType1Content;

    /**
     * Holds the picture URLs shown in the grid; its data is also the source that onItemClick
     * copies into imageUrls.
     */
    private RWDetailsAdapter adapter;
    /**
     * Read from the "taskOrderGUID" extra in both modes, but sent as TaskOrderGUID when mType is 0
     * and as TaskGUID otherwise.
     */
    private String taskGuid;
    private Intent mIntent;
    /**
     * Last detail drawn by showTask; it stays null until the first load succeeds, and onClick
     * ignores taps until then.
     */
    private TaskOrderDetail task;
    /**
     * At most one countdown runs from this field: startCountDown cancels the previous timer before
     * starting a new one, and onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;
    private int mType = 0; //0正常任务 1 抢单大厅的任务

    @Override
    public int getLayoutId(){
        return R.layout.a_activity_rw_details;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Pictures are laid out three per row.
        mRlvShareImg.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RWDetailsAdapter();
        mRlvShareImg.setAdapter(adapter);
        // A tap on a picture opens the full-screen viewer in onItemClick.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so onMoonEvent can request reloads for the
        // whole life of the screen.
        EventBusUtils.register(this);
        setToolbarStyle(1);
        setToolbarTitle("任务详情");

        taskGuid = getIntent().getStringExtra("taskOrderGUID");
        // Without the extra the screen falls back to mode 0.
        mType = getIntent().getIntExtra("type", 0);

    }

    @Override
    public void loadData2() {
        super.loadData2();
        // The two modes use different endpoints and parameter names but draw the same model
        // through showTask.
        if (mType == 0){
            final Map<String, Object> p = AppUtils.createParams();
            p.put("TaskOrderGUID", taskGuid);
            // showTask runs only from onSuccess, so a failed request does not replace task or the
            // views.
            AppApiService.getInstance().getTaskOrderDetail(this, p, new ApiCallback<TaskOrderDetail>() {
                @Override
                public Void onSuccess(TaskOrderDetail task) {
                    showTask(task);
                    return null;
                }

                @Override
                public Void onError(int errorCode, String msg) {
                    return super.onError(errorCode, msg);
                }
            });
        } else {
            final Map<String, Object> p = AppUtils.createParams();
            p.put("TaskGUID", taskGuid);
            AppApiService.getInstance().getTaskCenterDetail(this, p, new ApiCallback<TaskOrderDetail>() {
                @Override
                public Void onSuccess(TaskOrderDetail task) {
                    showTask(task);
                    return null;
                }
            });
        }
    }

    private void showTask(TaskOrderDetail task) {
        this.task = task;

        // A null or empty taskPic leaves the grid and the cached viewer list as they were.
        // "a.jpg;b.jpg" becomes two items, and a value with no semicolon becomes one item.
        if (!TextUtils.isEmpty(task.taskPic)) {
            if (task.taskPic.contains(";")) {
                List<String> taskPic = Arrays.asList(task.taskPic.split(";"));
                adapter.setNewData(taskPic);
            } else {
                adapter.setNewData(Arrays.asList(task.taskPic));
            }
            // Dropping the cached list keeps the viewer from showing the previous load's pictures.
            imageUrls = null;
        }

        // If any setter throws, the exception is printed and the remaining updates are skipped, so
        // the views can end up partly filled.
        try {
            mTvTypeName.setText(task.statusName);
            mTvRwType.setText(task.taskTypeName1);
            mTvShareText.setText(task.taskRemark);
            mTvRwYq.setText(task.taskRequest);
            // For held orders, status 0 and 1 run the countdown and choose the button by
            // orderType. Any other status hides the timer, the failure text and the button.
            if (mType == 0){
                mTvRwLv.setText(task.taskTypeName2);
                mTvRwPrice.setText(task.taskPrice + "金积分");

                // Status 0 with orderType 0 offers the upload screen; with any other orderType the
                // button is hidden.
                if (task.status == 0) {
                    mTvTypeName.setTextColor(Color.parseColor("#F14B96"));
                    startCountDown(task.countTime);

                    if (task.orderType == 0) {
                        mTvExit.setText("去上传");
                    } else {
                        mTvExit.setVisibility(View.GONE);
                    }

                } else if (task.status == 1) {
                    mTvTypeName.setTextColor(Color.parseColor("#F87F52"));
                    startCountDown(task.countTime);
                    // Shown again here because an earlier status 0 load on this screen may have
                    // hidden it.
                    mTvExit.setVisibility(View.VISIBLE);

                    if (task.orderType == 0) {
                        mTvExit.setText("修改");
                    } else {
                        mTvExit.setText("确认完成");
                    }
                } else {
                    mTvTypeName.setTextColor(Color.parseColor("#10D77C"));
                    mTvTypeDate.setVisibility(View.GONE);
                    mTvTypeFailure.setVisibility(View.GONE);
                    mTvExit.setVisibility(View.GONE);
                }
            } else {
                // Hall tasks show the extra block with number, nickname and remaining quantity.
                // They colour level and price with rgb_F14B96, hide stv_type_content and label the
                // button for accepting.
                mLlType1Content.setVisibility(View.VISIBLE);
                SpanUtils.with(mTvRwLv).append(task.taskTypeName2).setForegroundColor(ContextCompat.getColor(this, R.color.rgb_F14B96)).create();
                SpanUtils.with(mTvRwPrice).append(task.taskPrice + "金积分").setForegroundColor(ContextCompat.getColor(this, R.color.rgb_F14B96)).create();
                mTvText1.setText(task.taskNo);
                mTvText2.setText(task.nickName);
                mTvText3.setText(task.remainingQuantity);
                mStvTypeContent.setVisibility(View.GONE);
                mTvExit.setText("接单");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_share_text, R.id.tv_exit})
    public void onClick(View v) {
        // Taps that arrive before the first detail loads do nothing.
        if (task == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_share_text:
                // Copies the task remark, the same text shown in this view.
                AppUtils.copyToClipboard(this, task.taskRemark);
                ToastUtils.showShort("已复制到粘贴板");
                break;
            case R.id.tv_exit:
                if (mType == 0){
                    // Status 0, and status 1 with orderType 0, both open AddRWImgActivity for this
                    // order. Status 1 with another orderType confirms on the server and reloads so
                    // the new status redraws the screen. Other statuses do nothing, which matches
                    // the hidden button.
                    if (task.status == 0) {
                        mIntent = new Intent(this, AddRWImgActivity.class);
                        mIntent.putExtra("taskOrderGUID", task.taskOrderGUID);
                        ActivityUtils.startActivity(this, mIntent);
                    } else if (task.status == 1) {
                        if (task.orderType == 0) {

                            mIntent = new Intent(this, AddRWImgActivity.class);
                            mIntent.putExtra("taskOrderGUID", task.taskOrderGUID);
                            ActivityUtils.startActivity(this, mIntent);

                        } else {
                            final Map<String, Object> p = AppUtils.createParams();
                            p.put("TaskOrderGUID", task.taskOrderGUID);
                            AppApiService.getInstance().confirmTaskReceive(this, p, new ApiCallback<Void>() {
                                @Override
                                public Void onSuccess(Void data) {
                                    loadData2();
                                    return null;
                                }
                            });
                        }
                    }
                } else {
                    // Hall mode asks for confirmation first. The accept call uses the id from the
                    // intent rather than task, then posts event 11107 and reloads the detail.
                    new XPopup.Builder(this).asCustom(new ClickHintDialog(this, "确认接单？", "取消", "确定", true, new ClickHintDialog.OnHintClickListener() {
                                @Override
                                public void onClick() {
                                    final Map<String, Object> p = AppUtils.createParams();
                                    p.put("TaskGUID", taskGuid);
                                    AppApiService.getInstance().acceptTask(RWDetailsActivity.this, p, new ApiCallback<Void>() {
                                        @Override
                                        public Void onSuccess(Void data) {
                                            EventBusUtils.post(new MessageEvent(11107));
                                            loadData2();
                                            return null;
                                        }
                                    });

                                }
                            }))
                            .show();
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // Only 11106 triggers a reload; every other event code is ignored.
        switch (event.what) {
            case 11106://重新获取数据
                loadData2();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when no countdown ever started, for example in hall mode, for status above 1,
        // or when the time was 0 or less.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBusUtils.unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // The viewer list is built from the adapter on the first image tap; later taps reuse it
        // until the pictures reload.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<String> data =this.adapter.getData();
            for (String photo : data) {
                imageUrls.add(photo);
            }
        }

        // The tapped cell's iv_img is the view the viewer opens from, and position indexes the
        // same list in imageUrls.
        new XPopup.Builder(this).asImageViewer(view.findViewById(R.id.iv_img), position, imageUrls, new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                ImageView imageView = mRlvShareImg.getChildAt(position).findViewById(R.id.iv_img);
                popupView.updateSrcView(imageView);
            }
        }, new PopupImageLoader()).show();
    }

    /**
     * Viewer copy of the adapter's URLs, typed as Object for XPopup; null means it must be rebuilt
     * on the next tap.
     */
    private List<Object> imageUrls;

    /**
     * Left-pads values below 10 with a zero: 7 gives "07", 42 stays "42", and 125 stays "125", so
     * hours past 99 just make the field wider.
     */
    private String formatTwoDigits(long value) {
        if (value < 10L) {
            return '0' + String.valueOf(value);
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * time is in seconds and is turned into milliseconds with a tick each second; for example, 90
     * counts down from 90000 ms, and the first tick shows "00:01:30". A value of 0 or less starts
     * no timer and shows "00:00:00" at once.
     */
    private void startCountDown(final int time) {
        LogUtils.d(time);
        if (time > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(time * 1000, 1000L) {
                @Override
                public void onTick(long l) {
                    // Ticks that arrive while the activity is closing are skipped.
                    if (!isFinishing()) {
                        // Days are split off first and shown as 24 hours each. For example, 3 725
                        // 000 ms gives 1 h, 2 min, 5 s, shown as "01:02:05"; a day more shows
                        // "25:02:05".
                        long day = l / (24 * 60 * 60 * 1000);
                        l = l - day * 24 * 60 * 60 * 1000;

                        long hour = l / (60 * 60 * 1000);
                        l = l - hour * (60 * 60 * 1000);

                        long min = l / (60 * 1000);
                        l = l - min * (60 * 1000);

                        long s = l / 1000;

                        // mTvTypeDate is set to null once the view bindings are cleared, and the
                        // timer may still tick after that.
                        if (mTvTypeDate != null) {
                            mTvTypeDate.setText(formatTwoDigits(day * 24 + hour) + ":" + formatTwoDigits(min) + ":" + formatTwoDigits(s));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    if (mTvTypeDate != null) {
                        mTvTypeDate.setText("00:00:00");
                    }
                }
            };
            countDownTimer.start();
        } else {
            if (mTvTypeDate != null) {
                mTvTypeDate.setText("00:00:00");
            }
        }

    }

}

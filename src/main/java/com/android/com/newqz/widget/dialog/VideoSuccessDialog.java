/*
 * Shows a centred popup that reports the reward from a RecordInfo after a video is watched, and
 * closes when its button is pressed.
 */
package com.android.com.newqz.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.com.trade.model.RecordInfo;
import com.lxj.xpopup.core.CenterPopupView;
import com.xsl.cloud.pay.R;

/**
 * 观看结束获得收益
 */
public class VideoSuccessDialog extends CenterPopupView {

    private RecordInfo rewardInfo;

    /**
     * rewardInfo must not be null, because onCreate reads its num field.
     */
    public VideoSuccessDialog(@NonNull Context context, RecordInfo rewardInfo) {
        super(context);
        this.rewardInfo = rewardInfo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView mBtnContent = findViewById(R.id.tv_text_1);
        // num is concatenated as it is; for example, a num of 5 shows "恭喜您，获得5收益".
        mBtnContent.setText("恭喜您，获得" + rewardInfo.num + "收益");
        findViewById(R.id.btn_submit).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_videosuccess;
    }
}

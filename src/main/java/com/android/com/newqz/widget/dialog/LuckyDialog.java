/*
 * Shows a centered result popup for one lucky draw, built from the LuckdrawResult passed in.
 * onCreate sets the title, award text and button image according to getIsLuck, and a losing result
 * also recolors both texts. On a win, the main button opens LuckyHistoryActivity; on a loss, it
 * calls OnRetryClickListener. In both cases it then closes the popup, and the delete icon only
 * closes it.
 */
package com.android.com.newqz.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.com.trade.model.LuckdrawResult;
import com.android.com.newqz.ui.activity.LuckyHistoryActivity;
import com.lxj.xpopup.core.CenterPopupView;
import com.xsl.cloud.pay.R;

public class LuckyDialog extends CenterPopupView implements View.OnClickListener {
    /**
     * Read in both onCreate and onClick; getIsLuck picks the branch in each.
     */
    private LuckdrawResult result;
    private OnRetryClickListener retryListener;

    public LuckyDialog(@NonNull Context context, LuckdrawResult result, OnRetryClickListener retryListener) {
        super(context);
        this.result = result;
        this.retryListener = retryListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView text1 = findViewById(R.id.tv_text_1);
        TextView text2 = findViewById(R.id.tv_text_2);
        ImageView btn = findViewById(R.id.iv_btn);
        btn.setOnClickListener(this);
        findViewById(R.id.iv_del).setOnClickListener(this);

        if (result.getIsLuck()) {//中奖
            text1.setText("恭喜您中奖");
            text2.setText(result.getAward());
            btn.setImageResource(R.mipmap.btn_lucky);
        } else {
            text1.setText("很遗憾");
            text1.setTextColor(Color.parseColor("#6F6F6F"));
            // Both branches show getAward; they differ only in title, colors and button image.
            text2.setText(result.getAward());
            text2.setTextColor(Color.parseColor("#6F6F6F"));
            btn.setImageResource(R.mipmap.btn_again_lucky);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn:
                if (result.getIsLuck()) {
                    // Starts the activity from the top activity via ActivityUtils, not from this
                    // popup's context.
                    com.blankj.utilcode.util.ActivityUtils.startActivity(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), LuckyHistoryActivity.class);
                } else {
                    // Only the losing branch uses retryListener, so a winning dialog never calls
                    // it.
                    retryListener.onClick();
                }
                dismiss();
                break;
            case R.id.iv_del:
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_lucky;
    }

    public interface OnRetryClickListener {
        void onClick();
    }
}

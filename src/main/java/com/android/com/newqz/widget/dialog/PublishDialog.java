/*
 * Shows a bottom sheet with three publish choices and a cancel icon; each choice starts its own
 * activity. Every tap routed to onClick closes the sheet after any launch. The cancel icon matches
 * no case, so it only closes the sheet.
 */
package com.android.com.newqz.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.com.newqz.ui.activity.publish.PublishRWActivity;
import com.android.com.newqz.ui.activity.publish.PublishStoreActivity;
import com.android.com.newqz.ui.activity.publish.PublishVideoActivity;
import com.lxj.xpopup.core.BottomPopupView;
import com.xsl.cloud.pay.R;

public class PublishDialog extends BottomPopupView implements View.OnClickListener {
    public PublishDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The three choices are LinearLayout rows, so the whole row takes the tap.
        LinearLayout stv_btn_1 = findViewById(R.id.stv_btn_1);
        LinearLayout stv_btn_2 = findViewById(R.id.stv_btn_2);
        LinearLayout stv_btn_3 = findViewById(R.id.stv_btn_3);
        ImageView iv_cancel = findViewById(R.id.iv_cancel);
        stv_btn_1.setOnClickListener(this);
        stv_btn_2.setOnClickListener(this);
        stv_btn_3.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Activities start from ActivityUtils.getTopActivity rather than from this sheet's
        // context, and no extras are passed.
        switch (v.getId()) {
            case R.id.stv_btn_1:
                com.blankj.utilcode.util.ActivityUtils.startActivity(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), PublishStoreActivity.class);
                break;
            case R.id.stv_btn_2:
                com.blankj.utilcode.util.ActivityUtils.startActivity(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), PublishVideoActivity.class);
                break;
            case R.id.stv_btn_3:
                com.blankj.utilcode.util.ActivityUtils.startActivity(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), PublishRWActivity.class);
                break;
        }
        // Runs after the switch, so the sheet closes once the new activity has been asked to
        // start.
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_publish;
    }
}

/*
 * Shows a bottom sheet of three text options and reports the tapped one to OnItemSelectedListener
 * as index 0, 1 or 2, then closes.
 */
package com.android.com.newqz.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.xsl.cloud.pay.R;

public class ListTextDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * Must be non-null, because onClick calls it for every option tap.
     */
    private OnItemSelectedListener listener;

    public ListTextDialog(@NonNull Context context, OnItemSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_text_1).setOnClickListener(this);
        findViewById(R.id.tv_text_2).setOnClickListener(this);
        findViewById(R.id.tv_text_3).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The index follows the view id: tv_text_1 gives 0, and tv_text_3 gives 2.
        switch (v.getId()) {
            case R.id.tv_text_1:
                listener.onItemSelected(0);
                break;
            case R.id.tv_text_2:
                listener.onItemSelected(1);
                break;
            case R.id.tv_text_3:
                listener.onItemSelected(2);
                break;
        }
        // Runs after every tap handled here, so the sheet closes right after the listener returns.
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_list_text;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}

/*
 * Shows a centered confirm prompt with a header, an optional cancel button and a confirm button,
 * all texts given by the caller. The constructor only stores the texts, the flag and the callback,
 * and onCreate binds them to the views. With showCancel false, onCreate hides the cancel button
 * and its divider. Taps go to onClick, which closes the popup in both cases but calls the callback
 * only on confirm.
 */
package com.android.com.newqz.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.xsl.cloud.pay.R;

public class ClickHintDialog extends CenterPopupView implements View.OnClickListener {

    private final String headerText;
    private final String cancelText;
    private final String confirmText;
    private final boolean showCancel;
    /**
     * May be null; onClick then just closes the popup on confirm.
     */
    private OnHintClickListener confirmListener;

    public ClickHintDialog(@NonNull Context context, String headerText, String cancelText, String confirmText, boolean showCancel, OnHintClickListener confirmListener) {
        super(context);
        this.headerText = headerText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.showCancel = showCancel;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView text1 = findViewById(R.id.tv_text_1);
        TextView text2 = findViewById(R.id.tv_text_2);
        TextView text3 = findViewById(R.id.tv_text_3);
        View view = findViewById(R.id.view_line);
        text2.setOnClickListener(this);
        text3.setOnClickListener(this);

        text1.setText(headerText);
        text2.setText(cancelText);
        text3.setText(confirmText);
        // Both the cancel text and the divider view go GONE, so neither takes space in the layout.
        if (!showCancel) {
            text2.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_text_2:
                dismiss();
                break;
            case R.id.tv_text_3:
                // The callback runs before dismiss, while the popup is still showing.
                if (confirmListener != null) {
                    confirmListener.onClick();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_click_hint;
    }

    public interface OnHintClickListener {
        void onClick();
    }
}

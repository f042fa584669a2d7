/*
 * Shows a bottom sheet with a password field and no submit button. The entry goes to
 * OnPswInputListener as soon as the field reports itself full, and the right-hand icon closes the
 * sheet.
 */
package com.android.com.newqz.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.xsl.cloud.pay.R;

import rokudol.com.pswtext.PswText;

public class PayPswDialog extends BottomPopupView {

    private OnPswInputListener listener;

    public PayPswDialog(@NonNull Context context, OnPswInputListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A local view captured by the watcher below; the watcher clears it after each full entry
        // so a new entry can start.
        PswText pswText = findViewById(R.id.pt_edittext);
        pswText.setTextWatcher(new PswText.TextWatcher() {
            @Override
            public void textChanged(String psw, boolean isFull) {
                // Partial input only updates the field; nothing reaches the listener until isFull
                // is true.
                if (isFull) {
                    listener.onPswComplete(psw);
                    // The listener gets psw before clearPsw runs on the field. The dialog is not
                    // dismissed here, so it stays up after a full entry.
                    pswText.clearPsw();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.include_dialog_check_psd;
    }

    public interface OnPswInputListener {
        void onPswComplete(String psw);
    }
}

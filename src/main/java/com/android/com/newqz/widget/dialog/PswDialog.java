/*
 * Shows a centered password popup. Once the field holds 6 characters, the submit button passes the
 * entry to OnPswSubmitListener, clears the field and closes.
 */
package com.android.com.newqz.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.xsl.cloud.pay.R;

import rokudol.com.pswtext.PswText;

public class PswDialog extends CenterPopupView {
    private OnPswSubmitListener listener;

    public PswDialog(@NonNull Context context, OnPswSubmitListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        PswText pswText = findViewById(R.id.pt_edittext);
        // The watcher does nothing, so typing alone never reaches the listener; only the submit
        // tap does.
        pswText.setTextWatcher(new PswText.TextWatcher() {
            @Override
            public void textChanged(String psw, boolean isFull) {

            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shorter input makes the tap a no-op: it shows no message, and the popup stays
                // open.
                if (pswText.getPsw().length() == 6) {
                    listener.onPswSubmit(pswText.getPsw());
                    // Order is listener, then clearPsw, then dismiss.
                    pswText.clearPsw();
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_psw;
    }

    public interface OnPswSubmitListener {
        void onPswSubmit(String psw);
    }
}

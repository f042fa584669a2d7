/*
 * Shows a centered popup with a text field and a six-character password field. When submit is
 * tapped and both pass their checks, it passes both values to OnPasswordSubmitListener. onCreate
 * only wires the submit button; the handler reads the views through findCachedView, which caches
 * each view by id in viewCache.
 */
package com.android.com.newqz.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.xsl.cloud.pay.R;

import java.util.HashMap;

import rokudol.com.pswtext.PswText;

/**
 * 输入文本与六位密码的弹框
 */
public final class KcPswDialog extends CenterPopupView {

    /**
     * An id-to-view map, created on the first findCachedView call.
     */
    private HashMap viewCache;
    private OnPasswordSubmitListener listener;

    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) this.findCachedView(R.id.tv_submit)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                EditText inputText = (EditText) KcPswDialog.this.findCachedView(R.id.et_text_1);
                // Submit does nothing unless the text is non-empty and the password has exactly 6
                // characters. In that case it shows no message and the popup stays open; for
                // example, 5 characters leave everything as it is.
                if ((inputText.getText().toString().length() != 0)) {
                    PswText pswText = (PswText) KcPswDialog.this.findCachedView(R.id.pt_edittext);
                    if (pswText.getPsw().length() == 6) {
                        String input = inputText.getText().toString();
                        String psw = pswText.getPsw();
                        // Both values are read before the popup closes, and the listener runs
                        // before dismiss.
                        KcPswDialog.this.listener.onPasswordSubmit(input, psw);
                        KcPswDialog.this.dismiss();
                    }
                }

            }
        });
    }

    public KcPswDialog(@NonNull Context context, OnPasswordSubmitListener listener) {
        super(context);
        this.listener = listener;
    }

    protected int getImplLayoutId() {
        return R.layout.dialog_kc_psw;
    }

    public interface OnPasswordSubmitListener {
        void onPasswordSubmit(String input, String psw);
    }
}

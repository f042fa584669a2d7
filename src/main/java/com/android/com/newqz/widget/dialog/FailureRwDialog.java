/*
 * Shows a centered popup with a text field for a reason. On submit it passes the text as one
 * string to OnReasonSubmitListener and closes. The delete icon closes the popup without calling
 * the listener.
 */
package com.android.com.newqz.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.xsl.cloud.pay.R;

public class FailureRwDialog extends CenterPopupView implements View.OnClickListener {

    private OnReasonSubmitListener listener;
    /**
     * Set in onCreate and read by onClick, so it can only be used after the popup has been
     * created.
     */
    private EditText et_text;

    public FailureRwDialog(@NonNull Context context, OnReasonSubmitListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        et_text = findViewById(R.id.et_text);
        TextView tv_submit = findViewById(R.id.tv_submit);
        ImageView iv_del = findViewById(R.id.iv_del);
        tv_submit.setOnClickListener(this);
        iv_del.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del:
                dismiss();
                break;
            case R.id.tv_submit:
                // Empty text shows a short toast and returns with the popup still open.
                // TextUtils.isEmpty checks only length, so whitespace alone counts as filled.
                if (TextUtils.isEmpty(et_text.getText().toString())) {
                    ToastUtils.showShort("请填写内容");
                    return;
                }
                listener.onReasonSubmit(et_text.getText().toString());
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_failure_rw;
    }

    public interface OnReasonSubmitListener {
        void onReasonSubmit(String input);
    }
}

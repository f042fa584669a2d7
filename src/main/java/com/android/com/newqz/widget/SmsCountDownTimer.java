package com.android.com.newqz.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts the "get code" button down: disabled and showing the seconds left, then the label again.
 */
public class SmsCountDownTimer extends CountDownTimer {
    private final TextView textView;
    private final String label;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, String label) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.label = label;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(label);
    }
}

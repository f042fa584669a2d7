// Stand-in for hss01248 DialogUtil (not served by any registry): settings of a dialog and showing it on the top activity.
package com.hss01248.dialog.config;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.hss01248.dialog.ActivityStackManager;

public class ConfigBean {

    private boolean cancelable = true;
    private boolean outsideTouchable = true;

    public ConfigBean setCancelable(boolean cancelable, boolean outsideTouchable) {
        this.cancelable = cancelable;
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /** Shows a progress dialog on the top live activity; null if there is none. */
    public Dialog show() {
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (activity == null) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        dialog.show();
        return dialog;
    }
}

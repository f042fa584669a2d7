// Stand-in for hss01248 DialogUtil (not served by any registry): shows and dismisses the single loading dialog.
package com.hss01248.dialog;

import android.app.Dialog;
import android.content.Context;

import com.hss01248.dialog.config.ConfigBean;

public class StyledDialog {

    private static Context context;
    private static Dialog loading;

    public static void init(Context context) {
        StyledDialog.context = context;
    }

    /** A loading dialog config; its show() replaces the current loading dialog. */
    public static ConfigBean buildLoading() {
        return new ConfigBean() {
            @Override
            public Dialog show() {
                dismissLoading();
                loading = super.show();
                return loading;
            }
        };
    }

    public static void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            try {
                loading.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with the activity
            }
        }
        loading = null;
    }
}

// Stand-in for lib_zxing (not served by any registry): library set-up called from the Application.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    /**
     * The library records screen metrics here for its scanner screen. The app never scans, only makes codes,
     * and CodeUtils.createImage needs no metrics, so there is nothing to set up.
     */
    public static void initDisplayOpinion(Context context) {
    }
}

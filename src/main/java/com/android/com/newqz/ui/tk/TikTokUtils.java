package com.android.com.newqz.ui.tk;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Helpers for moving the one shared player between feed pages.
 */
public class TikTokUtils {

    /** Takes the view out of whatever parent holds it, so it can be added to another page. */
    public static void detachFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}

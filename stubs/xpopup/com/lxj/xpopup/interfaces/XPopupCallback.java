// Stand-in for XPopup 2.0.x (not served by any registry): popup lifecycle callback.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    /** Called after the popup has been closed. */
    void onDismiss();
}

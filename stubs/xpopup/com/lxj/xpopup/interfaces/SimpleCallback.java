// Stand-in for XPopup 2.0.x (not served by any registry): callback with an empty body to override.
package com.lxj.xpopup.interfaces;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onDismiss() {
    }
}

/*
 * A shared, stateless listener whose onClick does nothing, for hint dialogs that need no action on
 * confirm.
 */
package com.android.com.newqz.ui.activity.five;

import com.android.com.newqz.widget.dialog.ClickHintDialog;

final class HintDialogNoOpListener implements ClickHintDialog.OnHintClickListener {
    public static final HintDialogNoOpListener INSTANCE = new HintDialogNoOpListener();

    @Override
    public final void onClick() {
    }

    HintDialogNoOpListener() {
    }
}

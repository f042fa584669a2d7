/*
 * Holds one selectable entry for a dialog: an int id, label text, an int icon value and a selected
 * flag. Only the selected flag can change after construction. Because equals and hashCode include
 * that flag, toggling it changes both the equality and the hash of the entry.
 */
package com.android.com.trade.model;

import android.text.TextUtils;

public final class DHDialogData {
    private int id;
    private String text;
    private int icon;
    private boolean select;

    public DHDialogData(int id, String text, int icon, boolean select) {
        this.id = id;
        this.text = text;
        this.icon = icon;
        this.select = select;
    }

    public final boolean isSelect() {
        return select;
    }

    public final void setSelect(boolean select) {
        this.select = select;
    }

    public final int getIcon() {
        return icon;
    }

    public final int getId() {
        return id;
    }

    public final String getText() {
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        // Distinct instances are equal only if all four fields match, including the current
        // selection state; text is compared null-safely.
        if (this != obj) {
            if (obj instanceof DHDialogData) {
                DHDialogData dHDialogData = (DHDialogData) obj;
                if (id == dHDialogData.id && TextUtils.equals(text, dHDialogData.text) && icon == dHDialogData.icon && select == dHDialogData.select) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order id, text, icon, select with multiplier 31; for id 1, null
        // text, icon 2 and select false: ((31 + 0) * 31 + 2) * 31 + 0 = 29853.
        int i = id * 31;
        String str = text;
        int hashCode = ((i + (str != null ? str.hashCode() : 0)) * 31 + icon) * 31;
        return hashCode + (select ? 1 : 0);
    }

    @Override
    public String toString() {
        return "DHDialogData(id=" + id + ", text=" + text + ", icon=" + icon + ", select=" + select + ")";
    }
}

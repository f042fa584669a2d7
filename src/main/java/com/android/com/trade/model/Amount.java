/*
 * Holds a number string and a boolean check flag as one mutable value object. Both fields can be
 * changed after construction, and equals and hashCode are built from both, so the result of
 * hashCode changes whenever either field is set. An instance held in a hash-based set or map must
 * not be changed while it is there, or it will no longer be found.
 */
package com.android.com.trade.model;

import android.text.TextUtils;

public final class Amount {
    private String number;
    private boolean check;

    public Amount(String number, boolean check) {
        this.number = number;
        this.check = check;
    }

    public final boolean isCheck() {
        return check;
    }

    public final void setCheck(boolean check) {
        this.check = check;
    }

    public final String getNumber() {
        return number;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    @Override
    public boolean equals(Object obj) {
        // Two distinct instances are equal when their number strings match and their flags match;
        // TextUtils.equals treats two null numbers as equal.
        if (this != obj) {
            if (obj instanceof Amount) {
                Amount amount = (Amount) obj;
                if (TextUtils.equals(number, amount.number) && check == amount.check) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = number;
        // Follows the usual 31-multiplier scheme, with a null number counting as 0; for number
        // "10" and check true, the result is 1567 * 31 + 1 = 48578.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        return hashCode + (check ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Amount(number=" + number + ", check=" + check + ")";
    }
}

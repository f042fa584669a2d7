/*
 * Describes one exchangeable item with a key, a name, an alias, two double amounts and an index.
 * Every field except name can be reassigned through a setter. Equality and hashing cover all six
 * fields, so changing any of them changes both results. toString prints the alias under the label
 * name2.
 */
package com.android.com.trade.model;

import android.text.TextUtils;

public final class ExchangeData {
    private String key;
    private String name;
    private String alias;
    /**
     * num and num2 are separate amounts; this class applies no relation or range between them.
     */
    private double num;
    private double num2;
    private int index;

    public ExchangeData(String key, String name, String alias, double num, double num2, int index) {
        this.key = key;
        this.name = name;
        this.alias = alias;
        this.num = num;
        this.num2 = num2;
        this.index = index;
    }

    public final void setNum(double num) {
        this.num = num;
    }

    public final void setNum2(double num2) {
        this.num2 = num2;
    }

    public final double getNum() {
        return num;
    }

    public final double getNum2() {
        return num2;
    }

    public final int getIndex() {
        return index;
    }

    public final String getName() {
        return name;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ExchangeData) {
                ExchangeData exchangeData = (ExchangeData) obj;
                // Doubles are compared with Double.compare rather than ==, so NaN equals NaN while
                // 0.0 and -0.0 count as different, which matches the bit-based hashCode below.
                if (TextUtils.equals(key, exchangeData.key) && TextUtils.equals(name, exchangeData.name) && TextUtils.equals(alias, exchangeData.alias) && Double.compare(num, exchangeData.num) == 0 && Double.compare(num2, exchangeData.num2) == 0 && index == exchangeData.index) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = key;
        int i = 0;
        // Each null string contributes 0; the running total is multiplied by 31 before each next
        // field is added.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = name;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = alias;
        if (str3 != null) {
            i = str3.hashCode();
        }
        int i2 = (hashCode2 + i) * 31;
        // Folds the 64-bit pattern into an int by XORing its high and low halves; 0.0 yields 0,
        // while -0.0 (sign bit set) yields Integer.MIN_VALUE, so the two hash apart just as equals
        // separates them.
        long doubleToLongBits = Double.doubleToLongBits(num);
        int i3 = (i2 + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31;
        long doubleToLongBits2 = Double.doubleToLongBits(num2);
        return ((i3 + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 31) + index;
    }

    @Override
    public String toString() {
        return "ExchangeData(key=" + key + ", name=" + name + ", name2=" + alias + ", num=" + num + ", num2=" + num2 + ", index=" + index + ")";
    }
}

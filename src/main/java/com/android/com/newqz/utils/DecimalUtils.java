/*
 * BigDecimal arithmetic with HALF_UP rounding to a given number of decimal places; a negative
 * scale throws IllegalArgumentException and a non-numeric string throws NumberFormatException.
 */
package com.android.com.newqz.utils;

import java.math.BigDecimal;

public class DecimalUtils {

    public static String multiplyString(String multiplicator, String multiplicand, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        // Example: "1.25" times "1" at scale 1 gives "1.3".
        return new BigDecimal(multiplicator).multiply(new BigDecimal(multiplicand)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static double divideDouble(double dividend, double divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        // Double.toString keeps 0.1 as "0.1" rather than its binary expansion; 10 / 3 at scale 2
        // gives 3.33, and a zero divisor throws ArithmeticException.
        return new BigDecimal(Double.toString(dividend)).divide(new BigDecimal(Double.toString(divisor)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String divideString(String dividend, String divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), scale, BigDecimal.ROUND_HALF_UP).toString();
    }
}

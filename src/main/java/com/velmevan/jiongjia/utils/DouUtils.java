/*
 * Formats numeric strings or Doubles to two or one decimals, and shows or hides a view by
 * comparing two numeric strings, treating null or empty strings as 0.
 */
package com.velmevan.jiongjia.utils;

import android.text.TextUtils;
import android.view.View;

public class DouUtils {
    public static String format(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }
        // Example: "3.456" gives "3.46" and "" gives "0.00". Non-numeric text makes parseDouble
        // throw NumberFormatException.
        return String.format("%.2f", Double.parseDouble(str));
    }

    public static String format(Double str) {
        return String.format("%.2f", str);
    }
    public static String format1(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }
        return String.format("%.1f", Double.parseDouble(str));
    }

    public static String format1(Double str) {
        return String.format("%.1f", str);
    }

    public static void bj(String num1, String num2, View view) {
        if (TextUtils.isEmpty(num1)) {
            num1 = "0";
        }
        if (TextUtils.isEmpty(num2)) {
            num2 = "0";
        }
        double number1 = Double.parseDouble(num1);
        double number2 = Double.parseDouble(num2);
        // The view is hidden with INVISIBLE, which keeps its layout space, whenever num1 is not
        // above num2: ("5","5") hides it and ("10","8") shows it.
        if (number1 <= number2) {
            view.setVisibility(View.INVISIBLE);
        }else{
            view.setVisibility(View.VISIBLE);
        }
    }
}

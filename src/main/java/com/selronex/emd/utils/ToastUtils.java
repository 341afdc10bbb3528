/*
 * Static helpers that create a Toast, short or long, from a string resource id or from literal
 * text, and show it at once.
 */
package com.selronex.emd.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 安卓开发通用的toast封装
 */
public class ToastUtils {

    /**
     * The int overloads take a string resource id, which is resolved through the given context.
     */
    public static void showShort(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

}

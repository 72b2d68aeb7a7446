/*
 * Shows a short toast, cancelling the previous one first, so rapid calls replace each other
 * instead of queueing.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import android.content.Context;
import android.widget.Toast;

/**
 * 同一时间只显示一个提示
 */
public class CustomToast {
    private static Toast toast;

    public static void showToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // Using the application context keeps the static field from holding on to an Activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}

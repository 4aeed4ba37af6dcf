/*
 * Writes info-level log lines under one fixed tag.
 */
package com.selveno.callahandyman_v.utills;

import android.util.Log;

public class VLogger {
    private static final String TAG = "CallAHandymanV";

    public static void infoLog(String message) {
        Log.i(TAG, message);
    }
}

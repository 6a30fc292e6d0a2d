/*
 * Sends debug messages and exceptions to the Android log under one fixed tag, with the stack trace
 * included for exceptions.
 */
package com.briletix.adfalcon.android.sdk.util;

import android.util.Log;

public class SdkLogger {
    private static final String TAG = "AdFalconSDK";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logException(Exception ex) {
        Log.e(TAG, String.valueOf(ex.getMessage()), ex);
    }
}

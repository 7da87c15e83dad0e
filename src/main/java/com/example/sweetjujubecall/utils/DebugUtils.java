package com.example.sweetjujubecall.utils;

import android.util.Log;

/**
 * Debug log, written only while the manifest's DEBUG meta-data is true.
 */
public class DebugUtils {
    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, msg);
        }
    }
}

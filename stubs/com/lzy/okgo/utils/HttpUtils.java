package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for OkGo's HttpUtils (com.lzy.okgo): runs code on the main thread.
 */
public class HttpUtils {

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

/*
 * Singleton over the private SharedPreferences file named "SPUtil", opened once with the
 * application context; a key that was never written reads as false.
 */
package com.example.sweetjujubecall.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preference file, apart from blankj's SPUtils; it holds "hide_all_ad".
 */
public class SPUtil {
    private static SPUtil sInstance;
    private final SharedPreferences sp;

    private SPUtil(Context context) {
        // Taking the application context keeps the long-lived singleton from holding on to an
        // activity passed in.
        sp = context.getApplicationContext().getSharedPreferences("SPUtil", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SPUtil(context);
        }
        return sInstance;
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}

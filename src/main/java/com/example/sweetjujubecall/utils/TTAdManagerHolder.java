package com.example.sweetjujubecall.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.example.sweetjujubecall.ad.AdAccount;

/**
 * Holds the Pangle (TTAdSdk) ad manager. get() is null until init has run, and callers then skip
 * their Pangle ads.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        TTAdSdk.init(context, AdAccount.TT_APP_ID);
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}

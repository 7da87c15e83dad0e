// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), entry point: not rebuilt here.
// init gives a manager whose every load answers "no ad"; before init there is no manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager sAdManager;

    public static void init(Context context, String appId) {
        sAdManager = adContext -> new NoAdNative();
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}

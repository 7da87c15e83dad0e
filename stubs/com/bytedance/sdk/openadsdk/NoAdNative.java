// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the loader behind TTAdNative.
// There is no ad service here, so every load answers "no ad" through the listener's onError on the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

class NoAdNative implements TTAdNative {
    static final int NO_AD_CODE = 20001;
    static final String NO_AD_MESSAGE = "no ad";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }
}

// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): a loaded template ad (the stand-in never loads one).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/**
 * Declares fewer members than the SDK's TTNativeExpressAd, which also has destroy, for one.
 */
public interface TTNativeExpressAd {
    void render();

    View getExpressAdView();

    void setSlideIntervalTime(int intervalTime);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void showInteractionExpressAd(Activity activity);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}

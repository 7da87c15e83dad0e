// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): a loaded self-rendered ad (the stand-in never loads one).
package com.bytedance.sdk.openadsdk;

public interface TTNativeAd {
    // the icon image, handed to Glide
    Object getIcon();
}

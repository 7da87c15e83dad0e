// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): constants.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}

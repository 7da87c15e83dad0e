// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): render and scaling types. Nothing is drawn here.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int TEXTURE = 0;
    public static final int SCREEN_TYPE_FULL = 4;

    public static void setShowType(int type) {
    }

    public static int getRenderType() {
        return TEXTURE;
    }
}

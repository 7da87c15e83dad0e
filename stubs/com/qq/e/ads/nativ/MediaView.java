// Stand-in for the GDT (Tencent) ad SDK (com.qq.e): the frame that holds a self-rendered ad's video.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

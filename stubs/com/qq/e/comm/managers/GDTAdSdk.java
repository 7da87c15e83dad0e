// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), entry point: not rebuilt here. Nothing to set up:
// every load of the stand-in answers "no ad".
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
    }
}

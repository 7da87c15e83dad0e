/*
 * Collects, as compile-time constants, the app ID and one ID string per ad use, such as splash,
 * reward and feeds, for the TT and GDT ad SDKs; AdManager.initAd passes GDT_APP_ID to
 * GDTAdSdk.init.
 */
package com.example.sweetjujubecall.ad;

public class AdAccount {

    public static final String TT_APP_ID="YOUR_TT_APP_ID";
    public static final String TT_SPLASH_ID="YOUR_TT_SPLASH_ID";
    public static final String TT_RING_TOP_ID="YOUR_TT_RING_TOP_ID";
    public static final String TT_REWARD_ID="YOUR_TT_REWARD_ID";
    public static final String TT_DRAW_FEEDS_ID="YOUR_TT_DRAW_FEEDS_ID";
    public static final String TT_SHOW_FEEDS_ID="YOUR_TT_SHOW_FEEDS_ID";
    public static final String TT_WALLPAPER_FEEDS_ID="YOUR_TT_WALLPAPER_FEEDS_ID";

    public static final String GDT_APP_ID="YOUR_GDT_APP_ID";
}

/*
 * Holds shared string keys and type labels plus one int constant; seeVideo compares its type
 * argument with VIDEO_CALL to choose which permissions to request.
 */
package com.example.sweetjujubecall.utils;

public class StringConstant {

    public static final String APP_VERSION_CODE = "AppVersionCode";
    public static final String CHANNEL_NAME = "ChannelName";

    public static final String AGREEMENT = "agreement";


    public static final String BELL = "bell";
    /**
     * When seeVideo gets this type it requests the extended permission set, adding call answering
     * on API 26 and above.
     */
    public static final String VIDEO_CALL = "video_call";
    public static final String WALLPAPER = "wallpaper";
    public static final String VIDEO_WALLPAPER = "video_wallpaper";
    public static final String TITLE = "title";
    public static final String ISHIDE_ALL_AD = "isHide_all_ad";
    public static final String URL = "url";
    public static final String 图片 = "跳转全屏图片";
    public static final String IS_COLLECTION = "is_collection";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Same literal as the user_id preference key read in SetPopupView.
     */
    public static final String USERID = "user_id";
    public static final String VIDEO_URL = "Video_url";
    public static final String COVER_URL = "Cover_url";


    public static final String DEVICED = "Device";
    public static final String LINGSHENGWEIZHI = "lingshengweizhi";
    public static final String SP_KEY_LAST_OPEN_TIMESTAMP = "sp_key_last_timestamp";
    public static final String SP_KEY_ACTIVITY_DAYS = "sp_key_activity_days";
    public static final String WECHAT_AUTHORIZATION = "WeChat_authorization";
    public static final String ALARM = "alarm";
    public static final String GOLINHSHENG = "golingsheng";
    public static final String WALLPAPER_INDICATOR = "wallpaper_indicator";
    public static final int TYPE_AD_ITEM = 2;
}

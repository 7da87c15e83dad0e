/*
 * String keys for two stored user values, the user id and wechat user info.
 */
package com.example.sweetjujubecall.bean;

public class Constants {
    public static final String SP_USER_ID = "user_id";
    public static final String SP_WECHAT_USER_INFO = "wechat_user_info";
}

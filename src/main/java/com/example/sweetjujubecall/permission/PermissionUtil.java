package com.example.sweetjujubecall.permission;

import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Settings pages no runtime request covers. Auto-start pages differ by phone maker and have no
 * common intent, so both open the app's details page, where the user finds them.
 */
public class PermissionUtil {

    public static void jumpAutoStartPage(Context context) {
        jumpPermissionPage(context);
    }

    public static void jumpPermissionPage(Context context) {
        PermissionUtils.launchAppDetailsSettings();
    }
}

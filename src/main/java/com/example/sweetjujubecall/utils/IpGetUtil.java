package com.example.sweetjujubecall.utils;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class IpGetUtil {

    /** The device's IPv4 address, sent as the client IP of a WeChat Pay order. */
    public static String getIPAddress(Context context) {
        return NetworkUtils.getIPAddress(true);
    }
}

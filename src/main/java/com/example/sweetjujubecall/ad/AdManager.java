/*
 * Starts the two ad SDKs and sends usage reports for a resource to the report URL as a GET with
 * query parameters. initAd hands a Context to the TT holder and to the GDT SDK. report builds a
 * parameter map from the video, device and stored user data, fires the request without returning a
 * result, and only logs the reply or the error.
 */
package com.example.sweetjujubecall.ad;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.example.sweetjujubecall.manager.DeviceInfoManager;
import com.example.sweetjujubecall.utils.DebugUtils;
import com.example.sweetjujubecall.utils.DeviceUtil;
import com.example.sweetjujubecall.utils.TTAdManagerHolder;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.example.sweetjujubecall.utils.myokgo.OkGoUtils;
import com.example.sweetjujubecall.utils.myokgo.StrCallback;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    private static final String TAG = "AdManager";

    public static void initAd(Context context) {
        TTAdManagerHolder.init(context);
        // 广点通初始化
        GDTAdSdk.init(context, AdAccount.GDT_APP_ID);
    }

    // 上报资源操作统计
    public static void report(Context context,int videoId,String videoTitle,String resourceType){
        Map<String,String> men=new HashMap<>();
        men.put("video_id",""+videoId);
        men.put("video_title",videoTitle);
        men.put("resource_type",resourceType);
        men.put("androidid", DeviceUtil.getUuid(context));
        // A missing user_id reads as "0" and the user_id parameter is then left out; a stored
        // value that is not an integer makes parseInt throw NumberFormatException.
        int userId = Integer.parseInt(SPUtils.getInstance().getString("user_id", "0"));
        if (userId != 0) {
            men.put("user_id",""+userId);
        }
        men.put("version", DeviceInfoManager.getInstance().getVersionName());
        men.put("active_days", DeviceInfoManager.getInstance().getUseDays() + "");
        OkGoUtils.excuteGet(MyUrl.REPORT_AD_URL,men, 1, new StrCallback() {
            @Override
            public void requestOk(String str) {
                DebugUtils.d(TAG,"ok--->"+str);
            }

            @Override
            public void requestError(String id, String error) {
                DebugUtils.d(TAG,"error--->"+error);
            }
        });
    }
}

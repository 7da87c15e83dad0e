/*
 * Sets up process-wide state at app start: it reads the package version, the channel and the debug
 * switch from the manifest into DeviceInfoManager and DebugUtils, keeps a static handle to itself,
 * and configures logging and MMKV. Ads start only once the stored agreement flag is true, and the
 * device id is saved. It then counts distinct days of use by comparing the stored last-start
 * timestamp with now, saving both the timestamp and the day count for the next launch.
 */
package com.example.sweetjujubecall.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.SPUtils;
import com.example.sweetjujubecall.ad.AdManager;
import com.example.sweetjujubecall.manager.DeviceInfoManager;
import com.example.sweetjujubecall.utils.DebugUtils;
import com.example.sweetjujubecall.utils.DeviceUtil;
import com.example.sweetjujubecall.utils.SpUtils;
import com.example.sweetjujubecall.utils.StringConstant;
import com.example.sweetjujubecall.utils.UtilBox;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.mmkv.MMKV;

import busregistry.BusRegistry;

import java.util.List;

public class MyApplication extends MultiDexApplication {
    private static final String TAG = "MyApplication";
    /**
     * Static handle to the application, assigned in onCreate after the package lookups, so it is
     * null before that point.
     */
    public static MyApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        BusRegistry.init();
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);

            DeviceInfoManager.getInstance().setVersionName(packageInfo.versionName);
            DeviceInfoManager.getInstance().setVersionCode(packageInfo.versionCode);

            // Meta-data is requested separately with GET_META_DATA because the PackageInfo above
            // was fetched with flags 0.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String channelName = appInfo.metaData.getString("UMENG_CHANNEL");
            boolean debug = appInfo.metaData.getBoolean("DEBUG");
            DebugUtils.setDebug(debug);
            // Only one leading underscore is dropped, so "_abc" becomes "abc" and "__abc" becomes
            // "_abc".
            if (channelName.startsWith("_")) {
                channelName = channelName.substring(1, channelName.length());
            }
            DeviceInfoManager.getInstance().setChannel(channelName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        sInstance = this;
        Logger();
        MMKV.initialize(this);

        // Ads start only once the stored "agreement" flag is true; the default is false, so with
        // no stored value no ad setup runs at this launch.
        if (SPUtils.getInstance().getBoolean("agreement", false)) {
            AdManager.initAd(this);
        }
        SpUtils.getInstance();
        // The device id is written on every launch and overwrites any earlier value under this
        // key.
        SPUtils.getInstance().put(StringConstant.DEVICED, DeviceUtil.getDeviceId(this));

        analysisDay();
    }

    /**
     * Runs the day count only when a running process is named "com.yycl.mobileshow"; with no match
     * nothing is read, stored or set. The count goes up by one for each new calendar day of use,
     * not for each elapsed day: a last start three days ago with a count of 4 gives 5.
     */
    private void analysisDay() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).processName.equals("com.yycl.mobileshow")) {
                    long times = SpUtils.decodeLong("sp_key_last_timestamp");
                    long now = System.currentTimeMillis();
                    if (times == 0) { //第一次
                        DebugUtils.d(TAG, "-------------->" + 0);
                        DeviceInfoManager.getInstance().setUseDays(1);
                        SpUtils.encode("sp_key_activity_days", 1);
                    } else {
                        int days = SpUtils.decodeInt("sp_key_activity_days");
                        DebugUtils.d(TAG, "---------------->" + 1 + "-----" + days);
                        if (UtilBox.isSameDay(times, now)) {
                            //同一天
                            DeviceInfoManager.getInstance().setUseDays(days);
                            DebugUtils.d(TAG, "---------------------->2");
                        } else {
                            //另一天
                            if (now > times) {
                                DebugUtils.d(TAG, "---------------------->3");
                                DeviceInfoManager.getInstance().setUseDays(days + 1);
                                SpUtils.encode("sp_key_activity_days", days + 1);
                            } else {
                                DebugUtils.d(TAG, "---------------------->4");
                                DeviceInfoManager.getInstance().setUseDays(days);
                            }
                        }
                    }
                    // Every branch saves now, so the next launch compares against this start.
                    SpUtils.encode("sp_key_last_timestamp", now);
                    DebugUtils.d(TAG,"------------------------>days:" + SpUtils.decodeInt("sp_key_activity_days") + "----->" + DeviceInfoManager.getInstance().getUseDays());
                    // Stops at the first matching process, so the count changes at most once per
                    // call.
                    return;
                }
            }
        }
    }

    /**
     * Registers a pretty-format Logger adapter that shows no thread info and two method lines,
     * skips five frames, and uses the tag "okgo".
     */
    public void Logger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  //（可选）是否显示线程信息
                .methodCount(2)         // （可选）要显示的方法行数
                .methodOffset(5)        // （可选）隐藏内部方法调用到偏移量
                .tag("okgo")   //（可选）每个日志的全局标记
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }
}

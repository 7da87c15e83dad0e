package com.example.sweetjujubecall.manager;

import com.blankj.utilcode.util.SPUtils;
import com.example.sweetjujubecall.utils.StringConstant;

/**
 * App info filled in Application.onCreate. The channel and version code are also stored where
 * OkGoUtils reads the defaults it sends with every request.
 */
public class DeviceInfoManager {
    private static final DeviceInfoManager sInstance = new DeviceInfoManager();

    private String versionName;
    private int useDays;

    public static DeviceInfoManager getInstance() {
        return sInstance;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        SPUtils.getInstance().put(StringConstant.APP_VERSION_CODE, String.valueOf(versionCode));
    }

    public void setChannel(String channel) {
        SPUtils.getInstance().put(StringConstant.CHANNEL_NAME, channel);
    }

    public int getUseDays() {
        return useDays;
    }

    public void setUseDays(int useDays) {
        this.useDays = useDays;
    }
}

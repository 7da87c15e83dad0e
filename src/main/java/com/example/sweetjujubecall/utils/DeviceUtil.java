/*
 * Produces device identifiers, MAC address strings, a stored fallback UUID and the status bar
 * height. getDeviceId is the main path. It calls initManager to fill the shared static WifiManager
 * and TelephonyManager, then checks a cached value and a chain of sources, and stores the first
 * usable one through SpUtils under "deviceId". The MAC readers fall from a shell read to sysfs
 * files to the network interface list, and ERROR_MAC_STR is the value treated as "no address". The
 * two manager fields are set lazily and never cleared, so every caller shares them.
 */
package com.example.sweetjujubecall.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceUtil {
    private static final String TAG = DeviceUtil.class.getSimpleName();

    /**
     * Cached system services shared by all the static methods; initManager and getInstant fill
     * them only while null, and getStartWifiEnabled uses wifiMgr as already set.
     */
    private static WifiManager wifiMgr;
    private static TelephonyManager telMgr;

    /**
     * Returned by the MAC readers when no address is found and rejected as an identifier by
     * getDeviceId, so any cached or read value equal to it counts as missing.
     */
    public static final String ERROR_MAC_STR = "02:00:00:00:00:00";

    /**
     * On Android 6.0 and later each manager is fetched only if its runtime permission is granted,
     * so a field can stay null after this call; below 6.0 both are fetched unconditionally, and
     * fields already set are kept.
     */
    private static void initManager(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DebugUtils.d(TAG, "time:" + System.currentTimeMillis());
            if (context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
                    && wifiMgr == null) {
                Object service = context.getSystemService(Context.WIFI_SERVICE);
                if (null != service) {
                    wifiMgr = (WifiManager) service;
                }
            }

            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                DebugUtils.d(TAG, "time:" + System.currentTimeMillis());
                if (telMgr == null) {
                    Object service = context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (null != service) {
                        telMgr = (TelephonyManager) service;
                    }
                }
                DebugUtils.d(TAG, "time:" + System.currentTimeMillis());
            }
        } else {
            if (wifiMgr == null) {
                Object service = context.getSystemService(Context.WIFI_SERVICE);
                if (null != service) {
                    wifiMgr = (WifiManager) service;
                }
            }

            if (telMgr == null) {
                Object service = context.getSystemService(Context.TELEPHONY_SERVICE);
                if (null != service) {
                    telMgr = (TelephonyManager) service;
                }
            }
        }
    }

    /**
     * Returns the cached WifiManager, fetching it first if null; both branches do the same fetch,
     * so the permission check does not change the result.
     */
    private static WifiManager getInstant(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (null == wifiMgr) {
                wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            }
        } else {
            if (null == wifiMgr) {
                wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            }
        }

        return wifiMgr;
    }

    /**
     * 启动WiFi
     */
    public static void getStartWifiEnabled() {
        // Needs wifiMgr to have been set earlier by initManager, getInstant or getMobileMAC; Wi-Fi
        // is switched on only when it is currently off.
        if (!wifiMgr.isWifiEnabled()) {
            wifiMgr.setWifiEnabled(true);
        }
    }

    /**
     * 获取手机MAC地址
     *
     * @param context
     * @return
     */
    public static String getMobileMAC(Context context) {
        // Refreshes the shared field so the pre-6.0 path has a manager to query; the 6.0+ path
        // reads the address without it.
        wifiMgr = getInstant(context);

        String macStr = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            macStr = getAndroidHighVersionMac();
        } else {
            macStr = getAndroidLowVersionMac(wifiMgr);
        }
        return macStr;
    }

    /**
     * 获取android版本大于6.0地址
     *
     * @return
     */
    public static String getAndroidHighVersionMac() {
        String strMac = "";
        try {
            // Reads the wlan0 address through a shell cat; only the first line is kept, trimmed,
            // with its letter case left as the system reports it.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // The loop stops at the first line read; a stream with no lines leaves strMac empty,
            // which triggers the eth0 fallback below.
            while (null != line) {
                line = input.readLine();
                if (line != null) {
                    strMac = line.trim();
                    break;
                }
            }
            input.close();
            pp.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When wlan0 gave nothing, reads the eth0 sysfs file, uppercases it and keeps the first 17
        // characters, the length of six colon-separated hex pairs; for example
        // "aa:bb:cc:dd:ee:ff\n" becomes "AA:BB:CC:DD:EE:FF". A missing file or shorter text throws
        // and falls through to getAndroidVersion7MAC.
        if (strMac == null || "".equals(strMac)) {
            try {
                return loadFileAsString("/sys/class/net/eth0/address")
                        .toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
                return getAndroidVersion7MAC();
            }

        }

        return strMac;
    }

    /**
     * 获取android版本小于6.0的地址
     *
     * @param wifiMgr
     * @return
     */
    private static String getAndroidLowVersionMac(WifiManager wifiMgr) {
        String macStr = null;
        try {
            // Any exception, including a null manager or null connection info, is logged and
            // mapped to ERROR_MAC_STR, as is an empty address.
            WifiInfo info = wifiMgr.getConnectionInfo();
            macStr = info.getMacAddress();

            if (TextUtils.isEmpty(macStr)) {
                macStr = ERROR_MAC_STR;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("mac", "get android low version mac error:" + e.getMessage());
            return ERROR_MAC_STR;
        }

        return macStr;
    }

    /**
     * 适配android7.0手机mac地址
     *
     * @return
     */
    public static String getAndroidVersion7MAC() {
        try {

            // Scans all interfaces and stops at the first one named wlan0, ignoring case; if none
            // matches, the loop ends and ERROR_MAC_STR is returned.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                // An interface without a hardware address yields an empty string rather than
                // ERROR_MAC_STR, so callers can see two different "no address" results.
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                // Each byte becomes two uppercase hex digits and a colon, and %X formats a
                // negative byte as unsigned, so (byte) -1 gives "FF"; the trailing colon is then
                // removed, so {0x0A, 0x1B} gives "0A:1B".
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            Log.e("mac", "get android version 7.0 mac error:" + ex.getMessage());
        }
        return ERROR_MAC_STR;
    }


    /**
     * Reads the whole file as text and closes the reader after the read completes.
     */
    public static String loadFileAsString(String fileName) throws Exception {
        FileReader reader = new FileReader(fileName);
        String text = loadReaderAsString(reader);
        reader.close();
        return text;
    }

    /**
     * Appends 4096-character chunks until read returns -1; an empty reader yields "".
     */
    public static String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }


    /**
     * 获取设备标识符
     *
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        // Fills the shared managers first, because the phone and Wi-Fi steps below read them.
        // Sources are tried in this order: the cached value, ANDROID_ID on Android 10+, the
        // telephony device id, the Wi-Fi MAC prefixed "MAC:", the SIM serial prefixed "SIMSN:",
        // then getMobileMAC. Each success is cached under "deviceId" and returned.
        initManager(context);
        // A cached value equal to ERROR_MAC_STR is ignored, so a placeholder stored by the last
        // step is recomputed on the next call.
        if (!TextUtils.isEmpty(SpUtils.decodeString("deviceId")) && !SpUtils.decodeString("deviceId").equals(ERROR_MAC_STR)) {
            return SpUtils.decodeString("deviceId");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                SpUtils.encode("deviceId", androidId);
                return androidId;
            }
        }


        // Below Android 6.0 this step and the next two are skipped, since each requires SDK M or
        // later, which leaves only getMobileMAC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED) {
            if (null != telMgr) {
                String deviceId = telMgr.getDeviceId();
                if (!TextUtils.isEmpty(deviceId) && !deviceId.equals(ERROR_MAC_STR)) {
                    SpUtils.encode("deviceId", deviceId);
                    return deviceId;
                }
            }
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) ==
                        PackageManager.PERMISSION_GRANTED) {
            if (null != wifiMgr) {
                WifiInfo info = wifiMgr.getConnectionInfo();
                if (null != info) {
                    String macAddress = info.getMacAddress();
                    if (!TextUtils.isEmpty(macAddress) && !macAddress.equals(ERROR_MAC_STR)) {
                        // The prefix keeps a MAC-derived id distinct from the other sources, and
                        // the same prefixed string is both cached and returned.
                        SpUtils.encode("deviceId", "MAC:" + macAddress);
                        return "MAC:" + macAddress;
                    }
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED) {
            if (null != telMgr) {
                String simSerialNumber = telMgr.getSimSerialNumber();

                if (!TextUtils.isEmpty(simSerialNumber) && !simSerialNumber.equals(ERROR_MAC_STR)) {
                    simSerialNumber = "SIMSN:" + simSerialNumber;

                    SpUtils.encode("deviceId", simSerialNumber);
                    return simSerialNumber;
                }
            }
        }

        // This is the last resort. Its result may be ERROR_MAC_STR or ""; only an empty one is
        // rejected here, which leads to null.
        String macAddress = getMobileMAC(context);
        if (!TextUtils.isEmpty(macAddress)) {
            SpUtils.encode("deviceId", macAddress);

            return macAddress;
        }

        return null;
    }

    /**
     * Returns the setting read under the ANDROID_ID key when the context is non-null and the value
     * is non-empty. Otherwise it returns a random UUID that is created once and kept under "uuid",
     * so later calls repeat it.
     */
    public static String getUuid(Context mContext) {
        if (mContext != null) {
            String id = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }

        String uuid;
        //保存uuid以保证唯一性
        if (!TextUtils.isEmpty(SpUtils.decodeString("uuid"))) {
            uuid = SpUtils.decodeString("uuid");
        } else {
            uuid = UUID.randomUUID().toString();
            SpUtils.encode("uuid", uuid);
        }
        return uuid;
    }


    /**
     * 得到状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimen "status_bar_height"; an id of 0 means it is absent, and the
        // method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


}

/*
 * Static facade over MMKV's default instance. Each encode or decode goes through a lazily made
 * singleton, which fetches defaultMMKV once when it is built. That happens on the first call, so
 * MMKV must already be initialised by then.
 */
package com.example.sweetjujubecall.utils;

import com.tencent.mmkv.MMKV;

/**
 * Static access to MMKV's default store (device id, uuid, usage days). MMKV.initialize must have
 * run first.
 */
public class SpUtils {
    private static SpUtils sInstance;
    /**
     * Read once when the singleton is built and reused by every call below.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();

    public static synchronized SpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SpUtils();
        }
        return sInstance;
    }

    public static void encode(String key, int value) {
        getInstance().mmkv.encode(key, value);
    }

    public static void encode(String key, long value) {
        getInstance().mmkv.encode(key, value);
    }

    public static void encode(String key, String value) {
        getInstance().mmkv.encode(key, value);
    }

    /**
     * A missing key comes back as MMKV's default: 0 for the numeric decoders and null for
     * decodeString.
     */
    public static int decodeInt(String key) {
        return getInstance().mmkv.decodeInt(key);
    }

    public static long decodeLong(String key) {
        return getInstance().mmkv.decodeLong(key);
    }

    public static String decodeString(String key) {
        return getInstance().mmkv.decodeString(key);
    }
}

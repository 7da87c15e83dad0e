/*
 * Lazily created singleton that hands out one shared CollectionBeanDaoUtils, built with utilcode's
 * Utils.getApp() application so it holds no activity.
 */
package com.example.sweetjujubecall.utils;

import com.blankj.utilcode.util.Utils;

/**
 * The app's local stores, opened on first use.
 */
public class DaoUtilsStore {
    private static DaoUtilsStore sInstance;
    private final CollectionBeanDaoUtils collectionBeanDaoUtils = new CollectionBeanDaoUtils(Utils.getApp());

    /**
     * synchronized, so two threads calling at once on first use still build only one store.
     */
    public static synchronized DaoUtilsStore getInstance() {
        if (sInstance == null) {
            sInstance = new DaoUtilsStore();
        }
        return sInstance;
    }

    public CollectionBeanDaoUtils getCollectionBeanDaoUtils() {
        return collectionBeanDaoUtils;
    }
}

package com.example.sweetjujubecall.bean;

/**
 * Ringtone category names, in the order of the bell tabs.
 */
public class RecommendRingToneCategoryListBean extends HotSearchListBean {
}

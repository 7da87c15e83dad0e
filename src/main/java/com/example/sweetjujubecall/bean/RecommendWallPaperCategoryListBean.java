package com.example.sweetjujubecall.bean;

/**
 * Wallpaper category names, in the order of the wallpaper tabs.
 */
public class RecommendWallPaperCategoryListBean extends HotSearchListBean {
}

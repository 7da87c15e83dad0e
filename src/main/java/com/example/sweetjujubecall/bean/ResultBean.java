/*
 * Holds one wallpaper or one ad slot in a wallpaper list. The app sets type and ad to turn an item
 * into an ad row, and sets collection when the id matches a stored favourite. Apart from that, the
 * class has only getters and setters.
 */
package com.example.sweetjujubecall.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A wallpaper, or an ad spliced into a wallpaper list (type 2 carries ad). The lists hold its
 * subclass RecommendWallPaperListBean.ResultBean. type, ad and collection are set by the app.
 */
public class ResultBean {
    /**
     * 0 unless the app sets it; WallpaperDetailsActivity sets StringConstant.TYPE_AD_ITEM on the
     * items it builds to hold ads.
     */
    public int type;
    /**
     * Null on wallpapers; set only on ad items, whose other fields stay empty.
     */
    public TTNativeExpressAd ad;
    /**
     * Compared to CollectionBean.mId as id + "", so the two ids match as strings.
     */
    private int id;
    private String title;
    private int favorite_count;
    /**
     * Size of the picture as given by the server, next to picture_url.
     */
    private int height;
    private int width;
    private String picture_url;
    private String sub_category;
    private String name;
    /**
     * Set to true when the id matches a favourite in the local database; it is never set from the
     * server reply.
     */
    private boolean collection;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TTNativeExpressAd getAd() {
        return ad;
    }

    public void setAd(TTNativeExpressAd ad) {
        this.ad = ad;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFavorite_count() {
        return favorite_count;
    }

    public void setFavorite_count(int favorite_count) {
        this.favorite_count = favorite_count;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }
}

/*
 * Holds one favourite with only getters and setters, no logic. Video fields (duration, video_url,
 * cover_gif, cover_url) and wallpaper fields (picture_url, height, width, sub_category, name) live
 * side by side, so a single record type covers both kinds. Fields that don't fit an item's kind
 * are simply not set on it.
 */
package com.example.sweetjujubecall.bean;

/**
 * A favourite, wallpaper or call-show video, kept in the local database behind
 * DaoUtilsStore.getCollectionBeanDaoUtils(). mId is the item's server id.
 */
public class CollectionBean {

    /**
     * A string even though wallpaper ids are ints: WallpaperDetailsActivity matches it against a
     * wallpaper's id with id + "".
     */
    private String mId;
    private String title;
    /**
     * Used by video favourites; the wallpaper fields below are left unset for them.
     */
    private int duration;
    private int favorite_count;
    private int share_count;
    private String video_url;
    private String cover_gif;
    private String cover_url;
    /**
     * The still image of a wallpaper favourite, as opposed to video_url.
     */
    private String picture_url;
    /**
     * Size of a wallpaper favourite, copied from the wallpaper's own height and width.
     */
    private int height;
    private int width;
    private String sub_category;
    private String name;
    /**
     * Whether the item is marked as collected.
     */
    private boolean collection;

    /**
     * The getter and setter are named getMId and setMId, not getmId, so mappers that go by
     * accessor names see the property as MId.
     */
    public String getMId() {
        return mId;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFavorite_count() {
        return favorite_count;
    }

    public void setFavorite_count(int favorite_count) {
        this.favorite_count = favorite_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCover_gif() {
        return cover_gif;
    }

    public void setCover_gif(String cover_gif) {
        this.cover_gif = cover_gif;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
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

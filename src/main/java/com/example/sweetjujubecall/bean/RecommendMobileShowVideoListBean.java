/*
 * Holds a list of call-show videos. Items can also stand in for ads: the app sets type and puts a
 * pangle express ad in ad or a Tencent unified ad in gdt, with the video fields left empty. Items
 * are Serializable so they can be passed between screens, but the two ad fields are transient and
 * get dropped in that process.
 */
package com.example.sweetjujubecall.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.io.Serializable;
import java.util.List;

/**
 * A page of call-show videos (recommendMobileShowVideoList, searchResource type 来电秀).
 */
public class RecommendMobileShowVideoListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A video, or an ad spliced into the list: type 2 carries ad, type 3 carries gdt. type, ad,
     * gdt and collection are set by the app, not by the server.
     */
    public static class ResultBean implements Serializable {
        /**
         * Public so adapters can read it directly; 0 unless the app sets it, so every item parsed
         * from the server counts as a video.
         */
        public int type;
        /**
         * transient keeps Java serialization from writing the ad, so a copy passed as Serializable
         * has ad and gdt set to null. They have setters but no getters; readers use the public
         * fields.
         */
        public transient TTNativeExpressAd ad;
        public transient NativeUnifiedADData gdt;
        /**
         * A string here, while wallpaper ids are ints.
         */
        private String id;
        private String title;
        private int duration;
        private int favorite_count;
        private int share_count;
        private String video_url;
        private String cover_gif;
        private String cover_url;
        private String picture_url;
        /**
         * Whether the video is shown as one that needs payment.
         */
        private boolean need_pay;
        /**
         * Favourite flag set by the app, not sent by the server.
         */
        private boolean collection;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setAd(TTNativeExpressAd ad) {
            this.ad = ad;
        }

        public void setGdt(NativeUnifiedADData gdt) {
            this.gdt = gdt;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public boolean isNeed_pay() {
            return need_pay;
        }

        public void setNeed_pay(boolean need_pay) {
            this.need_pay = need_pay;
        }

        public boolean isCollection() {
            return collection;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }
    }
}

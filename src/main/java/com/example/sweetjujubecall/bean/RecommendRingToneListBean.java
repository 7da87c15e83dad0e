/*
 * Holds a list of ringtone search results. Each item inherits NewHomeBean's ringtone fields and
 * its id-only equality, and adds search fields plus a playback flag. getItemType makes any item
 * with ad set an ad row for the multi-type adapter.
 */
package com.example.sweetjujubecall.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of ringtone search results; each item is a NewHomeBean ringtone with the search fields.
 */
public class RecommendRingToneListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Item type 1 is an ad row (ad set), 0 a ringtone row.
     */
    public static class ResultBean extends NewHomeBean.ResultBean implements MultiItemEntity {
        /**
         * Search fields read from the reply alongside the inherited ringtone fields.
         */
        private String sub_title;
        private List<String> recommend;
        /**
         * Taken from the reply as an int.
         */
        private int stop;
        /**
         * Which row is currently playing, set by the app.
         */
        private boolean playItem;
        /**
         * Public and not transient; placing an ad here turns the item into an ad row.
         */
        public TTNativeExpressAd ad;

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public List<String> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<String> recommend) {
            this.recommend = recommend;
        }

        public int getStop() {
            return stop;
        }

        public void setStop(int stop) {
            this.stop = stop;
        }

        public boolean isPlayItem() {
            return playItem;
        }

        public void setPlayItem(boolean playItem) {
            this.playItem = playItem;
        }

        /**
         * The multi-type adapter calls this to pick each row's layout: an item whose ad is null
         * returns 0 and is shown as a ringtone, and any item with ad set returns 1.
         */
        @Override
        public int getItemType() {
            return ad == null ? 0 : 1;
        }
    }
}

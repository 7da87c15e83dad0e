/*
 * Holds an ad-configuration response: the BaseResp fields plus a result object whose fields, named
 * as they stand, carry string values per ad slot and a switch to hide all ads. It has no logic.
 * Values arrive through the setters or through whatever maps the response onto these fields, and
 * the getters return them unchanged.
 */
package com.example.sweetjujubecall.bean;

import java.util.List;

public class GetAdConfigBean extends BaseResp {

    /**
     * Null until set, so callers of getResult() must handle null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an enclosing response instance.
     */
    public static class ResultBean {

        /**
         * video_ad and feed_ad are single strings, while the other slot fields are lists of
         * strings.
         */
        private String video_ad;
        /**
         * Defaults to false, so isHide_all_ad() returns false when the field is never set.
         */
        private boolean hide_all_ad;
        private String feed_ad;
        /**
         * The unprefixed lists sit alongside tencent_ and toutiao_ lists for the same slot kinds
         * (start, native and feed); reward_ad has no prefixed counterpart.
         */
        private List<String> native_ad;
        private List<String> reward_ad;
        private List<String> start_ad;
        private List<String> tencent_feed_ad;
        private List<String> tencent_native_ad;
        private List<String> tencent_start_ad;
        private List<String> toutiao_feed_ad;
        private List<String> toutiao_native_ad;
        private List<String> toutiao_start_ad;

        /**
         * Getters and setters pass the stored reference straight through, so a list returned here
         * is the same object that was set, and changes to it show in this bean.
         */
        public List<String> getNative_ad() {
            return native_ad;
        }

        public void setNative_ad(List<String> native_ad) {
            this.native_ad = native_ad;
        }

        public String getVideo_ad() {
            return video_ad;
        }

        public void setVideo_ad(String video_ad) {
            this.video_ad = video_ad;
        }

        public List<String> getToutiao_start_ad() {
            return toutiao_start_ad;
        }

        public void setToutiao_start_ad(List<String> toutiao_start_ad) {
            this.toutiao_start_ad = toutiao_start_ad;
        }

        public List<String> getTencent_start_ad() {
            return tencent_start_ad;
        }

        public void setTencent_start_ad(List<String> tencent_start_ad) {
            this.tencent_start_ad = tencent_start_ad;
        }

        public boolean isHide_all_ad() {
            return hide_all_ad;
        }

        public void setHide_all_ad(boolean hide_all_ad) {
            this.hide_all_ad = hide_all_ad;
        }

        public List<String> getToutiao_native_ad() {
            return toutiao_native_ad;
        }

        public void setToutiao_native_ad(List<String> toutiao_native_ad) {
            this.toutiao_native_ad = toutiao_native_ad;
        }

        public String getFeed_ad() {
            return feed_ad;
        }

        public void setFeed_ad(String feed_ad) {
            this.feed_ad = feed_ad;
        }

        public List<String> getStart_ad() {
            return start_ad;
        }

        public void setStart_ad(List<String> start_ad) {
            this.start_ad = start_ad;
        }

        public List<String> getToutiao_feed_ad() {
            return toutiao_feed_ad;
        }

        public void setToutiao_feed_ad(List<String> toutiao_feed_ad) {
            this.toutiao_feed_ad = toutiao_feed_ad;
        }

        public List<String> getTencent_native_ad() {
            return tencent_native_ad;
        }

        public void setTencent_native_ad(List<String> tencent_native_ad) {
            this.tencent_native_ad = tencent_native_ad;
        }

        public List<String> getReward_ad() {
            return reward_ad;
        }

        public void setReward_ad(List<String> reward_ad) {
            this.reward_ad = reward_ad;
        }

        public List<String> getTencent_feed_ad() {
            return tencent_feed_ad;
        }

        public void setTencent_feed_ad(List<String> tencent_feed_ad) {
            this.tencent_feed_ad = tencent_feed_ad;
        }
    }
}

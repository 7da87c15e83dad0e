/*
 * Holds the call-show category list from the server; each entry pairs a category name with a list
 * of its videos. Each video here carries only a cover image URL and its category.
 */
package com.example.sweetjujubecall.bean;

import java.util.List;

/**
 * The call-show categories, each with a few of its videos (recommendMobileShowTopVideo).
 */
public class RecommendMobileShowTopVideoBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The category name, which other requests can use to fetch that category's full list.
         */
        private String category;
        /**
         * May hold only a few of the category's videos, enough for a preview row.
         */
        private List<VideoBean> video;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        public void setVideo(List<VideoBean> video) {
            this.video = video;
        }

        /**
         * Only the cover and the category are read, so these videos can be shown but not played
         * from here.
         */
        public static class VideoBean {
            private String cover_url;
            private String category;

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }
        }
    }
}

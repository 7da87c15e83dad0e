/*
 * Holds a success flag and a list of ringtones. The item class compares only ids, so lists and
 * sets of ringtones treat two items with the same id as one, whatever their other fields hold.
 */
package com.example.sweetjujubecall.bean;

import java.util.List;

/**
 * A page of ringtones (recommendRingToneList, getMusicDiggInfo).
 */
public class NewHomeBean extends BaseResp {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A ringtone. Two items are equal when their ids are, so the adapters can drop repeats.
     */
    public static class ResultBean {
        /**
         * The only field that equals and hashCode use.
         */
        private int id;
        private String title;
        private String singer;
        private String audio_url;
        /** seconds */
        private int duration;
        /**
         * A long, so play counts beyond the int range are kept.
         */
        private long play_count;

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

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public void setAudio_url(String audio_url) {
            this.audio_url = audio_url;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public long getPlay_count() {
            return play_count;
        }

        public void setPlay_count(long play_count) {
            this.play_count = play_count;
        }

        /**
         * The instanceof test lets subclass items such as RecommendRingToneListBean.ResultBean
         * match too: any two items with id 7 are equal even when title, singer or audio_url
         * differ.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof ResultBean && ((ResultBean) o).id == id;
        }

        @Override
        public int hashCode() {
            // Returns the id itself, so items that are equal always share a hash code and a
            // HashSet keeps one item per id.
            return id;
        }
    }
}

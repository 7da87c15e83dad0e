package com.example.sweetjujubecall.bean;

import java.util.List;

/**
 * A page of wallpapers (recommendWallPaperList).
 */
public class RecommendWallPaperListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * The wallpaper item is the top-level bean.ResultBean, so the wallpaper holder binds these.
     */
    public static class ResultBean extends com.example.sweetjujubecall.bean.ResultBean {
    }
}

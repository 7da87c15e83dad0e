package com.example.sweetjujubecall.bean;

import java.util.List;

/**
 * A reply whose result is a list of strings: hot search words here, category names in
 * RecommendRingToneCategoryListBean and RecommendWallPaperCategoryListBean.
 */
public class HotSearchListBean {

    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}

/*
 * Inflates the recommended-row layout for each string item, but convert binds nothing, so every
 * row shows the layout exactly as inflated.
 */
package com.example.sweetjujubecall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.sweetjujubecall.R;

public class HomeRecommendedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomeRecommendedAdapter() {
        super(R.layout.home_recommended_adapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

    }
}

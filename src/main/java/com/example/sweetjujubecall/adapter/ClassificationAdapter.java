/*
 * Shows each video of one category as a rounded cover image in a horizontal strip. Tapping a cover
 * opens HomeDetailsActivity with a bundle that carries the fixed type "classification2", the
 * video's category, the row's position and page 0.
 */
package com.example.sweetjujubecall.adapter;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.activity.HomeDetailsActivity;
import com.example.sweetjujubecall.bean.RecommendMobileShowTopVideoBean;
import com.example.sweetjujubecall.utils.GlideUtils;

public class ClassificationAdapter extends BaseQuickAdapter<RecommendMobileShowTopVideoBean.ResultBean.VideoBean, BaseViewHolder> {
    public ClassificationAdapter() {
        super(R.layout.classification_adapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendMobileShowTopVideoBean.ResultBean.VideoBean item) {
        // The corner radius 10 and the cover_url image are the only things bound per row; the
        // listener below is re-created on every bind, so it always refers to the current item.
        GlideUtils.loadImageCircle(getContext(), holder.getView(R.id.iv_classification_item), 10, item.getCover_url());
        holder.getView(R.id.iv_classification_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "classification2");
                bundle.putString("category", item.getCategory());
                // Read when the tap happens, not at bind time, so the position matches where the
                // row sits in the strip at that moment (for example, 2 for the third cover).
                bundle.putInt("position", holder.getLayoutPosition());
                bundle.putInt("page", 0);
                ActivityUtils.startActivity(bundle, HomeDetailsActivity.class);
            }
        });
    }
}

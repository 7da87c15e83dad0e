/*
 * Builds one row per category. Each row shows the category name, opens
 * ClassificationDetailsActivity with the category as its "title" extra when the image is tapped,
 * and fills a nested horizontal RecyclerView with that category's videos through its own
 * ClassificationAdapter.
 */
package com.example.sweetjujubecall.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.activity.ClassificationDetailsActivity;
import com.example.sweetjujubecall.bean.RecommendMobileShowTopVideoBean;

public class HomeClassificationAdapter extends BaseQuickAdapter<RecommendMobileShowTopVideoBean.ResultBean, BaseViewHolder> {

    /**
     * Holds only the adapter made by the most recent bind; each nested list keeps its own instance
     * through setAdapter.
     */
    ClassificationAdapter classificationAdapter;

    public HomeClassificationAdapter() {
        super(R.layout.home_classification_adapter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RecommendMobileShowTopVideoBean.ResultBean item) {
        holder.setText(R.id.tv_type, item.getCategory());
        holder.getView(R.id.iv_classification_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the adapter's context to start the activity, so no separate Activity
                // reference is needed.
                Intent intent = new Intent(getContext(), ClassificationDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getCategory());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
        // A fresh adapter and layout manager are made on every bind, so a recycled row never shows
        // another category's videos or shares that category's data list.
        classificationAdapter = new ClassificationAdapter();
        RecyclerView rv_classification_item = holder.getView(R.id.rv_classification_item);
        rv_classification_item.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv_classification_item.setAdapter(classificationAdapter);
        // setList replaces the nested adapter's data with exactly this category's video list.
        classificationAdapter.setList(item.getVideo());
    }
}

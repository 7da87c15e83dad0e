/*
 * Feeds a RecyclerView used as a pager, with one page per recommended video entry: it inflates
 * layout_child and hands each page's data to RecyclerItemNormalHolder. The list is held by
 * reference, and setListData swaps it and redraws all pages.
 */
package com.example.sweetjujubecall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.bean.RecommendMobileShowVideoListBean;
import com.example.sweetjujubecall.holder.RecyclerItemNormalHolder;

import java.util.List;

public class ViewPagerAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "RecyclerBaseAdapter";

    private List<RecommendMobileShowVideoListBean.ResultBean> itemDataList = null;
    private Context context = null;


    public ViewPagerAdapter(Context context, List<RecommendMobileShowVideoListBean.ResultBean> itemDataList) {
        this.itemDataList = itemDataList;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return itemDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_child, parent, false);
        return new RecyclerItemNormalHolder(context,root);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerItemNormalHolder recyclerItemNormalHolder = (RecyclerItemNormalHolder) holder;
        // The holder is given this adapter before onBind runs, so it can use the adapter while
        // binding.
        recyclerItemNormalHolder.setRecyclerBaseAdapter(this);
        recyclerItemNormalHolder.onBind(position, itemDataList.get(position));
    }

    public void setListData(List<RecommendMobileShowVideoListBean.ResultBean> mlist){
        // The passed list is kept, not copied, so later changes to it appear after the next notify
        // call.
        itemDataList = mlist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant view type lets every page reuse any recycled RecyclerItemNormalHolder.
        return 1;
    }
}

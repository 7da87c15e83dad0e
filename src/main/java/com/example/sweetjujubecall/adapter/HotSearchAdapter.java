/*
 * Shows a numbered hot-search list in which each row gets its 1-based rank and the search term.
 */
package com.example.sweetjujubecall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.sweetjujubecall.R;

public class HotSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HotSearchAdapter() {
        super(R.layout.hot_search_adapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, String name) {
        // Positions 0 to 2 (ranks 1 to 3) are drawn in color_E8304D and the rest in white. Both
        // branches set a color so a recycled holder never keeps an old highlight.
        if (holder.getLayoutPosition() < 3) {
            holder.setTextColorRes(R.id.tv_hot_search_item_num, R.color.color_E8304D);
        } else {
            holder.setTextColorRes(R.id.tv_hot_search_item_num, R.color.white);
        }
        // Layout position 0 becomes "1.", position 9 becomes "10.".
        holder.setText(R.id.tv_hot_search_item_num, holder.getLayoutPosition() + 1 + ".")
                .setText(R.id.tv_hot_search_item_name, name);
    }
}

/*
 * Shows saved items in the recommended-row layout, with the filled collection icon on every row.
 * The image is the picture URL when it is set, or the cover gif when it is not.
 */
package com.example.sweetjujubecall.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.bean.CollectionBean;
import com.example.sweetjujubecall.utils.GlideUtils;
import com.example.sweetjujubecall.utils.GlobalFunction;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<CollectionBean, BaseViewHolder> {
    public CollectionAdapter(List<CollectionBean> data) {
        // The given list becomes the adapter's data, so no separate setList call is needed to show
        // it.
        super(R.layout.home_recommended_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectionBean item) {
        // StringUtils.isEmpty is true for both null and "", so either case falls back to the cover
        // gif.
        if (StringUtils.isEmpty(item.getPicture_url())) {
            GlideUtils.loadImageCircle(getContext(), holder.getView(R.id.iv_home_recommended_item), 10, item.getCover_gif());
        } else {
            GlideUtils.loadImageCircle(getContext(), holder.getView(R.id.iv_home_recommended_item), 10, item.getPicture_url());
        }
        // The icon is fixed to the "collected" image and is not read from the item, because every
        // entry in this list is shown as collected.
        holder.setText(R.id.tv_title, item.getTitle())
                .setImageResource(R.id.iv_home_recommended_collection, R.mipmap.xiangqing_shoucang)
                .setText(R.id.tv_favorite_count, GlobalFunction.toNumber(item.getFavorite_count()));
    }
}

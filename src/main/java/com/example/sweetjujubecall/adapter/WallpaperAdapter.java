/*
 * Binds recommended wallpaper entries to wallpaper_adapter rows through BaseQuickAdapter. Each row
 * shows either an ad view or the wallpaper thumbnail with its title, favourite count and a
 * favourite icon taken from the item's flag. It uses the same ad-slot handling as
 * ViewPagerWallpaperAdapter, and its convert sets no click handlers.
 */
package com.example.sweetjujubecall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.bean.RecommendWallPaperListBean;
import com.example.sweetjujubecall.utils.GlideUtils;
import com.example.sweetjujubecall.utils.GlobalFunction;

public class WallpaperAdapter extends BaseQuickAdapter<RecommendWallPaperListBean.ResultBean, BaseViewHolder> {

    public WallpaperAdapter() {
        super(R.layout.wallpaper_adapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendWallPaperListBean.ResultBean item) {
        View view = new View(getContext());
        FrameLayout frameLayout = holder.getView(R.id.frame_layout);
        // Type 2 is an ad entry; other entries get an empty placeholder view, so a recycled row
        // drops any earlier ad.
        if(item.type==2){
            frameLayout.setVisibility(View.VISIBLE);
            holder.getView(R.id.ll).setVisibility(View.GONE);
            view = item.ad.getExpressAdView();

        }else {
            frameLayout.setVisibility(View.GONE);
            holder.getView(R.id.ll).setVisibility(View.VISIBLE);
        }
        // The ad view is detached from its previous parent first, because addView throws when a
        // view already has one.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        //此时插入
        frameLayout.removeAllViews();
        frameLayout.addView(view);

        GlideUtils.loadImageCircle(getContext(),holder.getView(R.id.iv_home_recommended_item),10, item.getPicture_url());
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_favorite_count, GlobalFunction.toNumber(item.getFavorite_count()));
        if (item.isCollection()) {
            holder.setImageResource(R.id.iv_home_recommended_collection, R.mipmap.xiangqing_shoucang);
        } else {
            holder.setImageResource(R.id.iv_home_recommended_collection, R.mipmap.xiangqing_noshoucang);
        }
    }
}

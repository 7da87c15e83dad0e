/*
 * Fills the new-style recommended row with videos, some of which are express ads. Type 2 items
 * show their ad view in frame_layout and hide the video card. Every other item shows the card with
 * a blank view in the hidden frame. The cover (cover_url), title, formatted favorite count and
 * collection icon are set on every row.
 */
package com.example.sweetjujubecall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.bean.RecommendMobileShowVideoListBean;
import com.example.sweetjujubecall.utils.GlideUtils;
import com.example.sweetjujubecall.utils.GlobalFunction;

public class HomeRecommendNewAdapter extends BaseQuickAdapter<RecommendMobileShowVideoListBean.ResultBean, BaseViewHolder> {
    public HomeRecommendNewAdapter() {
        super(R.layout.item_home_recommend_new_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendMobileShowVideoListBean.ResultBean item) {
        // Blank placeholder for non-ad rows: the frame still gets one child, and the parent check
        // below always has a view to work on.
        View adView = new View(getContext());
        FrameLayout frameLayout = holder.getView(R.id.frame_layout);
        if (item.type == 2) {
            frameLayout.setVisibility(View.VISIBLE);
            holder.getView(R.id.ll).setVisibility(View.GONE);
            // The ad view comes from the item itself, so the same view object can already be
            // attached to another row's frame, which the code below handles.
            adView = item.ad.getExpressAdView();
        } else {
            frameLayout.setVisibility(View.GONE);
            holder.getView(R.id.ll).setVisibility(View.VISIBLE);
        }

        // A view can have only one parent; an ad view still attached elsewhere must be removed
        // first, or addView throws IllegalStateException. The frame is emptied so a recycled
        // holder shows only this row's view.
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }

        frameLayout.removeAllViews();
        frameLayout.addView(adView);

        // These bindings also run on ad rows, where ll is hidden, so a recycled holder is fully
        // filled in whichever type it shows next.
        GlideUtils.loadImageCircle(getContext(), holder.getView(R.id.iv_home_recommended_item), 10, item.getCover_url());
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_favorite_count, GlobalFunction.toNumber(item.getFavorite_count()));

        // Set in both branches so a recycled holder never keeps the previous item's collected
        // icon.
        if (item.isCollection()) {
            holder.setImageResource(R.id.iv_home_recommended_collection, R.mipmap.xiangqing_shoucang);
        } else {
            holder.setImageResource(R.id.iv_home_recommended_collection, R.mipmap.xiangqing_noshoucang);
        }
    }
}

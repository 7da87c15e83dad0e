/*
 * Fills the shared recommended-row layout with a mixed list of videos and ads, choosing the
 * content by each item's type. Type 2 shows the item's express ad view, type 3 binds a native ad
 * and plays its video in the holder's media view, and any other type shows the plain video card
 * (ll). The chosen view is then moved into frame_layout. The collection icon, cover gif, title and
 * favorite count are set on every row whatever its type.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

public class ClassificationDetailsAdapter extends BaseQuickAdapter<RecommendMobileShowVideoListBean.ResultBean, BaseViewHolder> {
    public ClassificationDetailsAdapter() {
        super(R.layout.home_recommended_adapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendMobileShowVideoListBean.ResultBean item) {
        // Blank placeholder for plain video rows: the frame still gets a child (hidden, since the
        // frame is GONE), and the parent check below never works on a null view.
        View adView = new View(getContext());
        FrameLayout frameLayout = holder.getView(R.id.frame_layout);
        // Looked up while the media view is still in the frame; the holder keeps it for later
        // binds, after the frame has been emptied.
        MediaView mediaView = holder.getView(R.id.gdt_media_view);
        // Ad rows show the frame and hide the card, so only the ad is visible.
        if (item.type == 2) {
            frameLayout.setVisibility(View.VISIBLE);
            holder.getView(R.id.ll).setVisibility(View.GONE);
            adView = item.ad.getExpressAdView();
        } else if (item.type == 3) {
            frameLayout.setVisibility(View.VISIBLE);
            holder.getView(R.id.ll).setVisibility(View.GONE);
            NativeAdContainer container = holder.getView(R.id.native_ad_container);

            // The ad is bound to its container before the video is bound to mediaView, and
            // mediaView then becomes the view placed in the frame.
            item.gdt.bindAdToView(getContext(), container, null, null);
            // Video auto-plays muted and, under the WIFI policy, only on a Wi-Fi connection. Every
            // listener callback is empty, so no playback event reaches this adapter.
            item.gdt.bindMediaView(mediaView, new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                    .build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoLoaded(int videoDuration) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoError(AdError error) {

                }

                @Override
                public void onVideoClicked() {

                }
            });
            adView = mediaView;
        } else {
            // Any type other than 2 or 3 falls here and keeps the placeholder, so the frame is
            // hidden and the card is shown.
            frameLayout.setVisibility(View.GONE);
            holder.getView(R.id.ll).setVisibility(View.VISIBLE);
        }

        // A view can have only one parent; an ad view still attached to an earlier row must be
        // removed first, or addView throws IllegalStateException. The frame is emptied so a
        // recycled holder shows only this row's view.
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }

        frameLayout.removeAllViews();
        frameLayout.addView(adView);

        // Reflects the item's collection flag each bind, so a recycled holder never keeps the
        // previous row's icon.
        if (item.isCollection()) {
            holder.setImageResource(R.id.iv_home_recommended_collection, R.mipmap.xiangqing_shoucang);
        } else {
            holder.setImageResource(R.id.iv_home_recommended_collection, R.mipmap.xiangqing_noshoucang);
        }
        GlideUtils.loadImageCircle(getContext(), holder.getView(R.id.iv_home_recommended_item), 10, item.getCover_gif());
        // The favorite count goes through GlobalFunction.toNumber before it is shown, rather than
        // as the raw value.
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_favorite_count, GlobalFunction.toNumber(item.getFavorite_count()));
    }
}

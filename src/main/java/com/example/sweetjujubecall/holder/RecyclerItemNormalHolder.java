/*
 * The constructor wires the preview, collect and set-wallpaper buttons once per holder. They read
 * bean when clicked, so they act on whatever item onBind stored last, even after the holder is
 * recycled. onBind switches the page between the ad container and the player and fills whichever
 * one is shown. collect keeps the local collection table, the icon and the BusUtils
 * "is_collection" event in step.
 */
package com.example.sweetjujubecall.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.activity.HomeDetailsBrowseActivity;
import com.example.sweetjujubecall.activity.LoginActivity;
import com.example.sweetjujubecall.bean.CollectionBean;
import com.example.sweetjujubecall.bean.RecommendMobileShowVideoListBean;
import com.example.sweetjujubecall.utils.DaoUtilsStore;
import com.example.sweetjujubecall.utils.EmptyControlVideo;
import com.example.sweetjujubecall.utils.GlobalFunction;
import com.example.sweetjujubecall.utils.SetPopupView;
import com.example.sweetjujubecall.utils.StringConstant;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * One page of the full-screen video pager (layout_child). Type 2 items show the express ad view
 * and type 3 items the GDT native ad instead of the player; other items set the player up under the
 * "RecyclerView2List" tag at their position, which the pagers check before playing a page.
 */
public class RecyclerItemNormalHolder extends RecyclerItemBaseHolder {

    /**
     * Used to start activities and to build the GDT ad views in onBind.
     */
    protected Context context = null;
    EmptyControlVideo gsyVideoPlayer;
    FrameLayout videoLayout;
    /**
     * Set by onBind. Every click listener and showCollection read it, so no button may act before
     * the first bind.
     */
    RecommendMobileShowVideoListBean.ResultBean bean;

    public RecyclerItemNormalHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        gsyVideoPlayer = itemView.findViewById(R.id.video_item_player);
        videoLayout = itemView.findViewById(R.id.video_layout);
        // Set ringtone and set call-show are wired by the player itself; the other three buttons
        // act on the item bound last.
        gsyVideoPlayer.llHomeDetailsPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cover and video URLs go as separate extras, and the whole item also goes
                // under "bean".
                Intent intent = new Intent(context, HomeDetailsBrowseActivity.class);
                intent.putExtra(StringConstant.COVER_URL, bean.getCover_url());
                intent.putExtra(StringConstant.VIDEO_URL, bean.getVideo_url());
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });
        gsyVideoPlayer.llHomeDetailsCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
        gsyVideoPlayer.llHomeDetailsSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same purchase check as the player's set ringtone and set call-show buttons.
                if (bean.isNeed_pay() && !SPUtils.getInstance().contains("user_id")) {
                    // The checks run in order. A paid item with no stored user_id goes to login
                    // first; a logged-in user who is not VIP gets the pay popup; free items and
                    // VIPs reach seeVideo. Its last argument is the key VideoWallpaperService
                    // reads its video path from.
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else if (bean.isNeed_pay() && !SPUtils.getInstance().getBoolean("is_vip")) {
                    SetPopupView.getPaySetting(context, bean.getId(), false);
                } else {
                    SetPopupView.seeVideo(context, bean.getVideo_url(), "", "video_wallpaper");
                }
            }
        });
    }

    public void onBind(int position, RecommendMobileShowVideoListBean.ResultBean item) {
        this.bean = item;
        // Only types 2 and 3 are ads. For example, type 1 gives false, so the player shows and
        // videoLayout is hidden.
        boolean isAd = item.type == 2 || item.type == 3;
        gsyVideoPlayer.setVisibility(isAd ? View.GONE : View.VISIBLE);
        videoLayout.setVisibility(isAd ? View.VISIBLE : View.GONE);
        // Holders are reused, so an ad attached for an earlier item is cleared here. Video items
        // also leave videoLayout empty.
        videoLayout.removeAllViews();
        if (item.type == 2) {
            View adView = item.ad.getExpressAdView();
            // 渲染广告之前，先从父容器中移除
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // A View can have only one parent, and addView throws if adView is still attached
            // elsewhere. The removal just above prevents that.
            videoLayout.addView(adView);
        } else if (item.type == 3) {
            // A new container and MediaView are built on every bind, because the old ones were
            // removed above.
            NativeAdContainer container = new NativeAdContainer(context, null);
            MediaView mediaView = new MediaView(context, null);
            container.addView(mediaView);
            videoLayout.addView(container);
            item.gdt.bindAdToView(context, container, null, null);
            // bindAdToView runs before bindMediaView. The ad video starts muted and plays by
            // itself only on Wi‑Fi.
            item.gdt.bindMediaView(mediaView, new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                    .build(), null);
        } else {
            gsyVideoPlayer.setUp(item.getVideo_url(), true, item.getTitle());
            gsyVideoPlayer.loadCoverImage(item.getCover_url(), R.drawable.picture_image_placeholder);
            gsyVideoPlayer.setPlayTag("RecyclerView2List");
            // The adapter position identifies this page to the pagers that check the tag and
            // position before playing.
            gsyVideoPlayer.setPlayPosition(position);
            // The player's own ringtone and call-show buttons read these two.
            gsyVideoPlayer.setBean(item);
            // setBean and setPictureVideoUrl hand the item to the player, so its ringtone and
            // call-show buttons see the current item too.
            gsyVideoPlayer.setPictureVideoUrl(item.getVideo_url());
            // The count is shown through GlobalFunction.toNumber and is not changed by collecting.
            gsyVideoPlayer.tvCollection.setText(GlobalFunction.toNumber(item.getFavorite_count()));
            // This needs bean, which was already set at the top of onBind.
            showCollection();
        }
    }

    public EmptyControlVideo getPlayer() {
        return gsyVideoPlayer;
    }

    private void showCollection() {
        // The icon comes from the in-memory flag only, not from a database lookup.
        gsyVideoPlayer.ivImage.setImageResource(bean.isCollection() ? R.mipmap.xiangqing_shoucang : R.mipmap.xiangqing_noshoucang);
    }

    /**
     * Stores or removes the item with the fields HomeDetailsActivity reads back from a collection,
     * then posts the new state as the wallpaper holder does.
     */
    private void collect() {
        // The in-memory flag decides whether to insert or delete. It changes only when the
        // database call reports success; on failure a toast appears and the flag stays.
        if (!bean.isCollection()) {
            CollectionBean collectionBean = new CollectionBean();
            // The id is stored as a string, and the delete branch matches on this same string
            // form.
            collectionBean.setMId(bean.getId() + "");
            collectionBean.setTitle(bean.getTitle());
            collectionBean.setDuration(bean.getDuration());
            collectionBean.setFavorite_count(bean.getFavorite_count());
            collectionBean.setShare_count(bean.getShare_count());
            collectionBean.setVideo_url(bean.getVideo_url());
            collectionBean.setCover_gif(bean.getCover_gif());
            collectionBean.setCover_url(bean.getCover_url());
            collectionBean.setPicture_url(bean.getPicture_url());
            collectionBean.setCollection(true);
            if (DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().insert(collectionBean)) {
                bean.setCollection(true);
            } else {
                ToastUtils.showShort("收藏失败");
            }
        } else {
            // This scans every stored row and deletes only the first one whose MId matches the id.
            // If no row matches, nothing is deleted and the flag stays true.
            for (CollectionBean c : DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().queryAll()) {
                if (StringUtils.equals(c.getMId(), bean.getId() + "")) {
                    if (DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().delete(c)) {
                        bean.setCollection(false);
                    } else {
                        ToastUtils.showShort("取消收藏失败");
                    }
                    break;
                }
            }
        }
        // These run after both branches, even after a failure. The icon and the posted value then
        // show the unchanged state.
        showCollection();
        // The BusUtils tag "is_collection" carries the item's resulting collected flag.
        BusUtils.post("is_collection", bean.isCollection());
    }
}

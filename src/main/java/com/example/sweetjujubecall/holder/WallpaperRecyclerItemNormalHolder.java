/*
 * Shows one wallpaper detail item in a list and handles its three actions. onBind either shows an
 * ad view inside a frame (type 2) or shows the wallpaper image, and it sets the favourite icon. It
 * also stores the bean, which onClick later reads, so onBind must run before any click. Clicks
 * open a preview screen with the picture URL, add or remove a favourite record in the local
 * database, or pass the URL to a popup for setting the wallpaper. After each favourite toggle, the
 * resulting state is posted on the bus under "is_collection".
 */
package com.example.sweetjujubecall.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.activity.WallpaperPreviewActivity;
import com.example.sweetjujubecall.bean.CollectionBean;
import com.example.sweetjujubecall.bean.ResultBean;
import com.example.sweetjujubecall.utils.DaoUtilsStore;
import com.example.sweetjujubecall.utils.GlideUtils;
import com.example.sweetjujubecall.utils.SetPopupView;

import java.util.List;

/**
 * 壁纸详情Item
 */
public class WallpaperRecyclerItemNormalHolder extends RecyclerItemBaseHolder {

    /**
     * Used to create the placeholder view, to load images and to open the wallpaper popup.
     */
    protected Context context = null;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.ll_wallpaper_details_preview)
    LinearLayout llWallpaperDetailsPreview;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.ll_wallpaper_details_collection)
    LinearLayout llWallpaperDetailsCollection;
    @BindView(R.id.ll_wallpaper_details_setWallpaper)
    LinearLayout llWallpaperDetailsSetWallpaper;
    /**
     * Assigned at the end of onBind and read by every onClick branch, so it always describes the
     * most recently bound item.
     */
    ResultBean bean;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;

    public WallpaperRecyclerItemNormalHolder(Context context, View convertView) {
        super(convertView);
        this.context = context;
        // Binding runs after super so that every annotated field is filled before onBind can be
        // called.
        ButterKnife.bind(this, convertView);
    }

    public void onBind(int position, ResultBean bean) {
        // The placeholder means a non-ad item still gets a child view added below, into a frame
        // that is hidden.
        View adView=new View(context);
        if (bean.type == 2) {
            videoLayout.setVisibility(View.VISIBLE);
            rlImage.setVisibility(View.GONE);
            // The ad supplies its own view, which may still be attached to another parent when
            // this holder is reused.
            adView = bean.ad.getExpressAdView();
        } else {
            videoLayout.setVisibility(View.GONE);
            rlImage.setVisibility(View.VISIBLE);
        }
        // Holders are reused, so the previous item's children must be cleared; otherwise each bind
        // would add another view to the frame.
        videoLayout.removeAllViews();
        // 渲染广告之前，先从父容器中移除
        if (adView.getParent() != null)
            ((ViewGroup) adView.getParent()).removeView(adView);
        videoLayout.addView(adView);
        // The image is loaded for ad items too, even though its container is hidden.
        GlideUtils.loadImageView(context, ivImage, bean.getPicture_url());
        // The icon follows the bean's stored flag rather than querying the database.
        ivCollection.setImageResource(bean.isCollection() ? R.mipmap.xiangqing_shoucang : R.mipmap.xiangqing_noshoucang);
        this.bean = bean;
    }

    @Override
    public ImageView getImage() {
        return ivImage;
    }

    @OnClick({R.id.ll_wallpaper_details_preview, R.id.ll_wallpaper_details_collection, R.id.ll_wallpaper_details_setWallpaper})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wallpaper_details_preview:
                Bundle bundle = new Bundle();
                bundle.putString("picture", bean.getPicture_url());
                ActivityUtils.startActivity(bundle, WallpaperPreviewActivity.class);
                break;
            case R.id.ll_wallpaper_details_collection:
                CollectionBean collectionBean = new CollectionBean();
                // The numeric id is stored as text, for example 42 becomes "42", and the removal
                // branch below matches records by this same string form.
                collectionBean.setMId(bean.getId() + "");
                collectionBean.setTitle(bean.getTitle());
                collectionBean.setFavorite_count(bean.getFavorite_count());
                collectionBean.setHeight(bean.getHeight());
                collectionBean.setWidth(bean.getWidth());
                collectionBean.setPicture_url(bean.getPicture_url());
                collectionBean.setSub_category(bean.getSub_category());
                collectionBean.setName(bean.getName());
                collectionBean.setCollection(true);
                // Insert path: the icon and the flag change only when the insert reports success.
                // On failure a toast is shown and the state is left unchanged.
                if (!bean.isCollection()) {
                    if (DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().insert(collectionBean)) {
                        ivCollection.setImageResource(R.mipmap.xiangqing_shoucang);
                        bean.setCollection(true);
                    } else {
                        ToastUtils.showShort("收藏失败");
                    }
                } else {
                    // Removal scans every stored record and deletes only the first one whose id
                    // matches. If nothing matches, nothing changes and no toast is shown.
                    List<CollectionBean> collects = DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().queryAll();
                    for (CollectionBean c : collects) {
                        if (StringUtils.equals(c.getMId(), bean.getId() + "")) {
                            if (DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().delete(c)) {
                                ivCollection.setImageResource(R.mipmap.xiangqing_noshoucang);
                                bean.setCollection(false);
                            } else {
                                ToastUtils.showShort("取消收藏失败");
                            }
                            break;
                        }
                    }
                }

                // Posts the state after the attempt, so a failed insert or delete posts the
                // unchanged value.
                BusUtils.post("is_collection", bean.isCollection());

                break;
            case R.id.ll_wallpaper_details_setWallpaper:
                SetPopupView.seeVideo(context, bean.getPicture_url(), "", "wallpaper");
                break;
            default:
                break;
        }
    }
}

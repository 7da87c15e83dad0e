/*
 * Binds recommended wallpaper entries to pages of layout_child_wallpaper through BaseQuickAdapter;
 * each page shows either an ad view or the wallpaper image with its favourite count and state. The
 * page's three buttons open a preview, toggle the favourite in the local store reached through
 * DaoUtilsStore, and call SetPopupView for the wallpaper. Favourite changes update the item object
 * itself, so later rebinds show the same icon, and each change is posted under the "is_collection"
 * bus tag.
 */
package com.example.sweetjujubecall.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.activity.WallpaperPreviewActivity;
import com.example.sweetjujubecall.bean.CollectionBean;
import com.example.sweetjujubecall.bean.RecommendWallPaperListBean;
import com.example.sweetjujubecall.utils.DaoUtilsStore;
import com.example.sweetjujubecall.utils.GlideUtils;
import com.example.sweetjujubecall.utils.GlobalFunction;
import com.example.sweetjujubecall.utils.SetPopupView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ViewPagerWallpaperAdapter extends BaseQuickAdapter<RecommendWallPaperListBean.ResultBean, BaseViewHolder> {

    private static final String TAG = "ViewPagerWallpaperAdapter";

    public ViewPagerWallpaperAdapter() {
        super(R.layout.layout_child_wallpaper);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, RecommendWallPaperListBean.ResultBean item) {
        // Entries that are not ads put this empty view in the hidden frame, which clears any ad
        // left there from an earlier bind of the recycled page.
        View view = new View(getContext());
        FrameLayout frameLayout = holder.getView(R.id.frame_layout);
        // Type 2 marks an ad entry: the frame shows the ad's express view and the image block is
        // hidden.
        if(item.type==2){
            frameLayout.setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_image).setVisibility(View.GONE);
            view = item.ad.getExpressAdView();

        }else {
            frameLayout.setVisibility(View.GONE);
            holder.getView(R.id.rl_image).setVisibility(View.VISIBLE);
        }
        // A View can have only one parent, and addView throws if it already has one, so the ad
        // view is first detached from any page that showed it before.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        //此时插入
        frameLayout.removeAllViews();
        frameLayout.addView(view);

        // The image, count and favourite icon are bound for ad entries as well.
        GlideUtils.loadImageCircle(getContext(), holder.getView(R.id.iv_image), 10, item.getPicture_url());
        holder.setText(R.id.tv_collection, GlobalFunction.toNumber(item.getFavorite_count()));
        if (item.isCollection()) {
            holder.setImageResource(R.id.iv_collection, R.mipmap.xiangqing_shoucang);
        } else {
            holder.setImageResource(R.id.iv_collection, R.mipmap.xiangqing_noshoucang);
        }
        //预览壁纸
        holder.getView(R.id.ll_wallpaper_details_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("picture", item.getPicture_url());
                ActivityUtils.startActivity(bundle, WallpaperPreviewActivity.class);
            }
        });
        //收藏
        holder.getView(R.id.ll_wallpaper_details_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CollectionBean collectionBean = new CollectionBean();
                // The stored record is keyed by the item id as text, which the removal branch
                // compares using StringUtils.equals.
                collectionBean.setMId(item.getId() + "");
                collectionBean.setTitle(item.getTitle());
                collectionBean.setFavorite_count(item.getFavorite_count());
                collectionBean.setHeight(item.getHeight());
                collectionBean.setWidth(item.getWidth());
                collectionBean.setPicture_url(item.getPicture_url());
                collectionBean.setSub_category(item.getSub_category());
                collectionBean.setName(item.getName());
                collectionBean.setCollection(true);
                if (!item.isCollection()) {
                    // 收藏数据
                    boolean result;
                    // The icon and the item's flag change only when the insert reports success;
                    // otherwise the state stays as it was and a toast reports the failure.
                    result = DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().insert(collectionBean);
                    if (result) {
                        holder.setImageResource(R.id.iv_collection, R.mipmap.xiangqing_shoucang);
                        item.setCollection(true);
                    } else {
                        ToastUtils.showShort("收藏失败");
                    }
                } else {
                    // Removal scans every stored record and deletes the first whose MId equals the
                    // item id, then posts the resulting state and returns. If no record matches,
                    // control falls through to the post below with the state unchanged.
                    List<CollectionBean> collectionBeanList = DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().queryAll();
                    for (CollectionBean collectionBean1 : collectionBeanList) {
                        // 取消收藏数据
                        if (StringUtils.equals(collectionBean1.getMId(), item.getId() + "")) {
                            if (DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().delete(collectionBean1)) {
                                holder.setImageResource(R.id.iv_collection, R.mipmap.xiangqing_noshoucang);
                                item.setCollection(false);
                            } else {
                                ToastUtils.showShort("取消收藏失败");
                            }
                            BusUtils.post("is_collection", item.isCollection());
                            return;
                        }
                    }
                }
                // Subscribers to "is_collection" receive the item's favourite state after the
                // click, which is true after a successful insert.
                BusUtils.post("is_collection", item.isCollection());
            }
        });
        //设置壁纸
        holder.getView(R.id.ll_wallpaper_details_setWallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(view.getContext(), "我在" + TAG + "里", Toast.LENGTH_SHORT).show();
                // Passes the picture URL and the "wallpaper" tag to SetPopupView.seeVideo, with an
                // empty string as the middle argument.
                SetPopupView.seeVideo(getContext(), item.getPicture_url(), "", "wallpaper");
            }
        });
    }
}

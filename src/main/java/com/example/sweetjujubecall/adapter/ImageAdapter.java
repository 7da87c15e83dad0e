/*
 * Shows each TTNativeAd in a banner as a rounded image loaded from the ad's icon. The corner
 * radius is 20 unless the two-argument constructor sets another value.
 */
package com.example.sweetjujubecall.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.viewholder.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageAdapter extends BannerAdapter<TTNativeAd, ImageHolder> {
    /**
     * Read once per created holder in onCreateHolder, so it must be set before the banner creates
     * its views.
     */
    int radius = 20;

    public ImageAdapter(List<TTNativeAd> datas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(datas);
    }

    public ImageAdapter(List<TTNativeAd> datas, int radius) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(datas);
        this.radius = radius;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of banner_image to be an ImageView.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        BannerUtils.setBannerRound(imageView, radius);
        //通过裁剪实现圆角
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, TTNativeAd data, int position, int size) {
        // Glide is tied to the holder's view, so a load is dropped with that view. Each bind loads
        // the ad's icon, replacing whatever the recycled holder showed before.
        Glide.with(holder.itemView)
                .load(data.getIcon())
                .into(holder.imageView);
    }
}

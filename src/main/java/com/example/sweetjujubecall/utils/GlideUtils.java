/*
 * Wraps Glide to load any model Glide accepts into an ImageView with a shared placeholder: plain,
 * circle-cropped, or center-cropped with rounded corners. A null context skips loading.
 */
package com.example.sweetjujubecall.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.example.sweetjujubecall.R;

public class GlideUtils {
    public static void loadImageView(Context mContext, ImageView mImage, Object obj) {
        if (mContext != null) {
            Glide.with(mContext).load(obj).placeholder(R.drawable.picture_image_placeholder).into(mImage);
        }
    }

    public static void loadImageCircle(Context mContext, ImageView mImage, Object obj) {
        if (mContext != null) {
            Glide.with(mContext).load(obj).circleCrop().placeholder(R.drawable.picture_image_placeholder).into(mImage);
        }
    }

    /**
     * Center-crops first and then rounds the corners by radius pixels, so the corners are cut from
     * the cropped image; unlike the other overload, the result is not a circle.
     */
    public static void loadImageCircle(Context mContext, ImageView mImage, int radius, Object obj) {
        if (mContext != null) {
            Glide.with(mContext).load(obj).transform(new CenterCrop(),new RoundedCorners(radius))
                    .placeholder(R.drawable.picture_image_placeholder).into(mImage);
        }
    }
}

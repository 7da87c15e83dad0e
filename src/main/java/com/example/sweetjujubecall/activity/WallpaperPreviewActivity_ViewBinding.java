/*
 * Binds WallpaperPreviewActivity's four view fields from a root view with ButterKnife helpers, and
 * routes clicks on the fish image and on the set-wallpaper layout to target.onClick(View). The
 * one-argument constructor uses the activity window's decor view as the root, so the content view
 * must already be set. unbind() clears the fields and then detaches both click listeners; the two
 * saved views are kept only so that step can reach them.
 */
package com.example.sweetjujubecall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;

public class WallpaperPreviewActivity_ViewBinding implements Unbinder {
  private WallpaperPreviewActivity target;

  /**
   * Kept only so unbind() can remove the listener set on this view, since that listener holds the
   * activity.
   */
  private View fishViewBound;

  private View setWallpaperViewBound;

  public WallpaperPreviewActivity_ViewBinding(WallpaperPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WallpaperPreviewActivity_ViewBinding(final WallpaperPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_wallpaper_preview_fish, "field 'ivWallpaperPreviewFish' and method 'onClick'");
    target.ivWallpaperPreviewFish = Utils.castView(view, R.id.iv_wallpaper_preview_fish, "field 'ivWallpaperPreviewFish'", ImageView.class);
    fishViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_wallpaper_preview_setWallpaper, "field 'rlWallpaperPreviewSetWallpaper' and method 'onClick'");
    target.rlWallpaperPreviewSetWallpaper = Utils.castView(view, R.id.rl_wallpaper_preview_setWallpaper, "field 'rlWallpaperPreviewSetWallpaper'", RelativeLayout.class);
    setWallpaperViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    WallpaperPreviewActivity target = this.target;
    // A second call throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWallpaperPreviewFish = null;
    target.toolbar = null;
    target.rlWallpaperPreviewSetWallpaper = null;
    target.ivImage = null;

    fishViewBound.setOnClickListener(null);
    fishViewBound = null;
    setWallpaperViewBound.setOnClickListener(null);
    setWallpaperViewBound = null;
  }
}

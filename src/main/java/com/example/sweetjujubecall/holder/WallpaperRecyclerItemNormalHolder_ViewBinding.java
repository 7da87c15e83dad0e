/*
 * Wires the holder's fields to views in the item layout and sends clicks on the three action rows
 * to the holder's single onClick. The constructor looks each view up by id and fails if a required
 * view is absent or of the wrong type. It keeps the three clickable views so that unbind can later
 * detach their listeners and clear every field. unbind may run only once, because a second call
 * throws.
 */
package com.example.sweetjujubecall.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;

public class WallpaperRecyclerItemNormalHolder_ViewBinding implements Unbinder {
  /**
   * This field is nulled in unbind and doubles as the flag that the bindings are still live.
   */
  private WallpaperRecyclerItemNormalHolder target;

  /**
   * The clickable views are retained only so that unbind can remove their listeners.
   */
  private View viewPreview;

  private View viewCollection;

  private View viewSetWallpaper;

  public WallpaperRecyclerItemNormalHolder_ViewBinding(final WallpaperRecyclerItemNormalHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    View view;
    // The view is looked up first as a plain View and then cast, because the uncast reference is
    // also kept and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_wallpaper_details_preview, "field 'llWallpaperDetailsPreview' and method 'onClick'");
    target.llWallpaperDetailsPreview = Utils.castView(view, R.id.ll_wallpaper_details_preview, "field 'llWallpaperDetailsPreview'", LinearLayout.class);
    viewPreview = view;
    // The debouncing listener drops rapid repeated clicks before they are forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows forward to the same method, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wallpaper_details_collection, "field 'llWallpaperDetailsCollection' and method 'onClick'");
    target.llWallpaperDetailsCollection = Utils.castView(view, R.id.ll_wallpaper_details_collection, "field 'llWallpaperDetailsCollection'", LinearLayout.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallpaper_details_setWallpaper, "field 'llWallpaperDetailsSetWallpaper' and method 'onClick'");
    target.llWallpaperDetailsSetWallpaper = Utils.castView(view, R.id.ll_wallpaper_details_setWallpaper, "field 'llWallpaperDetailsSetWallpaper'", LinearLayout.class);
    viewSetWallpaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and nulled first, so a later call hits the check and throws.
    WallpaperRecyclerItemNormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlImage = null;
    target.llWallpaperDetailsPreview = null;
    target.ivCollection = null;
    target.tvCollection = null;
    target.llWallpaperDetailsCollection = null;
    target.llWallpaperDetailsSetWallpaper = null;
    target.videoLayout = null;

    // Removing the listeners stops the views from keeping a reference to the holder after
    // unbinding.
    viewPreview.setOnClickListener(null);
    viewPreview = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewSetWallpaper.setOnClickListener(null);
    viewSetWallpaper = null;
  }
}

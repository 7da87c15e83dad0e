/*
 * Butter Knife binding for HomeDetailsBrowseActivity: the constructor finds each view by id under
 * the source view, stores it in the activity's fields and wires the two buttons to the activity's
 * onClick. The found button views are kept so that unbind can remove their listeners and clear
 * every bound field, which can happen only once.
 */
package com.example.sweetjujubecall.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.utils.EmptyControlVideo;

public class HomeDetailsBrowseActivity_ViewBinding implements Unbinder {
  private HomeDetailsBrowseActivity target;

  /**
   * Kept only so that unbind can detach the listener from this view.
   */
  private View setWallpaperView;

  private View setCallView;

  public HomeDetailsBrowseActivity_ViewBinding(HomeDetailsBrowseActivity target) {
    // Searches the whole window, so the activity's layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HomeDetailsBrowseActivity_ViewBinding(final HomeDetailsBrowseActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The text names both the field and the method, and Butter Knife puts it in the error raised
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_home_details_browse_setWallpaper, "field 'rlHomeDetailsBrowseSetWallpaper' and method 'onClick'");
    target.rlHomeDetailsBrowseSetWallpaper = Utils.castView(view, R.id.rl_home_details_browse_setWallpaper, "field 'rlHomeDetailsBrowseSetWallpaper'", RelativeLayout.class);
    setWallpaperView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_details_browse_setCall, "field 'rlHomeDetailsBrowseSetCall' and method 'onClick'");
    target.rlHomeDetailsBrowseSetCall = Utils.castView(view, R.id.rl_home_details_browse_setCall, "field 'rlHomeDetailsBrowseSetCall'", RelativeLayout.class);
    setCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast to EmptyControlVideo requires the layout to declare that exact player type under
    // this id.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", EmptyControlVideo.class);
  }

  @Override
  public void unbind() {
    HomeDetailsBrowseActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlHomeDetailsBrowseSetWallpaper = null;
    target.rlHomeDetailsBrowseSetCall = null;
    target.videoPlayer = null;

    // Removing the listeners means the views no longer hold a reference to the activity through
    // these callbacks.
    setWallpaperView.setOnClickListener(null);
    setWallpaperView = null;
    setCallView.setOnClickListener(null);
    setCallView = null;
  }
}

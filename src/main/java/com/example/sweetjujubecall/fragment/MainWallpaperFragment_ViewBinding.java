/*
 * ButterKnife binding for MainWallpaperFragment. The constructor looks up the indicator, toolbar
 * and pager in the inflated view and assigns them to the fragment's fields; unbind clears those
 * fields again.
 */
package com.example.sweetjujubecall.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainWallpaperFragment_ViewBinding implements Unbinder {
  private MainWallpaperFragment target;

  @UiThread
  public MainWallpaperFragment_ViewBinding(MainWallpaperFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view has a different
    // type, and names the field in its message.
    target.magicMainWallpaper = Utils.findRequiredViewAsType(source, R.id.magic_main_wallpaper, "field 'magicMainWallpaper'", MagicIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainWallpaperFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicMainWallpaper = null;
    target.toolbar = null;
    target.viewPager = null;
  }
}

/*
 * Binds and releases the view fields of an EmptyControlVideo. The constructor looks up each
 * required view by id in source and assigns it to the matching field, and unbind sets all those
 * fields and the stored target to null. A missing view, or one of the wrong type, makes
 * findRequiredViewAsType throw, and the quoted field description goes into its message. Unbinding
 * twice throws IllegalStateException, because the first call clears target.
 */
package com.example.sweetjujubecall.utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;

public class EmptyControlVideo_ViewBinding implements Unbinder {
  private EmptyControlVideo target;

  @UiThread
  public EmptyControlVideo_ViewBinding(EmptyControlVideo target) {
    // Uses the player itself as the root to search, which matches a view binding its own children.
    this(target, target);
  }

  @UiThread
  public EmptyControlVideo_ViewBinding(EmptyControlVideo target, View source) {
    // Kept so unbind can reach the same fields; null marks the binding as released.
    this.target = target;

    target.surfaceContainer = Utils.findRequiredViewAsType(source, R.id.surface_container, "field 'surfaceContainer'", FrameLayout.class);
    target.thumbImage = Utils.findRequiredViewAsType(source, R.id.thumbImage, "field 'thumbImage'", ImageView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", RelativeLayout.class);
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'ivMute'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llHomeDetailsPreview = Utils.findRequiredViewAsType(source, R.id.ll_home_details_preview, "field 'llHomeDetailsPreview'", LinearLayout.class);
    target.llHomeDetailsCollection = Utils.findRequiredViewAsType(source, R.id.ll_home_details_collection, "field 'llHomeDetailsCollection'", LinearLayout.class);
    target.llHomeDetailsSetWallpaper = Utils.findRequiredViewAsType(source, R.id.ll_home_details_setWallpaper, "field 'llHomeDetailsSetWallpaper'", LinearLayout.class);
    target.llHomeDetailsSetBell = Utils.findRequiredViewAsType(source, R.id.ll_home_details_setBell, "field 'llHomeDetailsSetBell'", LinearLayout.class);
    target.rlHomeDetailsSetCall = Utils.findRequiredViewAsType(source, R.id.rl_home_details_setCall, "field 'rlHomeDetailsSetCall'", RelativeLayout.class);
    target.ivHomeDetailsFish = Utils.findRequiredViewAsType(source, R.id.iv_home_details_fish, "field 'ivHomeDetailsFish'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.llSet = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyControlVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of running
    // again.
    this.target = null;

    target.surfaceContainer = null;
    target.thumbImage = null;
    target.thumb = null;
    target.ivMute = null;
    target.toolbar = null;
    target.llHomeDetailsPreview = null;
    target.llHomeDetailsCollection = null;
    target.llHomeDetailsSetWallpaper = null;
    target.llHomeDetailsSetBell = null;
    target.rlHomeDetailsSetCall = null;
    target.ivHomeDetailsFish = null;
    target.ivImage = null;
    target.llSet = null;
    target.tvCollection = null;
    target.ivCall = null;
  }
}

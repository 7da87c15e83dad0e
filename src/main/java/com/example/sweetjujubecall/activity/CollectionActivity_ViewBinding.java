/*
 * Binds the back button, title, grid and toolbar of CollectionActivity by ID from a root view,
 * which defaults to the window's decor view, and forwards debounced back-button clicks to onClick.
 */
package com.example.sweetjujubecall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View ivToolbarFanhuiView;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails binding if the ID is absent, and the message names both the field
    // and the method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_fanhui, "field 'ivToolbarFanhui' and method 'onClick'");
    target.ivToolbarFanhui = Utils.castView(view, R.id.iv_toolbar_fanhui, "field 'ivToolbarFanhui'", ImageView.class);
    ivToolbarFanhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'rvCollection'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Nulls the target's view fields and detaches the click listener. Calling it twice throws,
   * because target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarFanhui = null;
    target.tvToolbarTitle = null;
    target.rvCollection = null;
    target.toolbar = null;

    ivToolbarFanhuiView.setOnClickListener(null);
    ivToolbarFanhuiView = null;
  }
}

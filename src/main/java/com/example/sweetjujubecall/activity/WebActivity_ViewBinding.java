/*
 * Binds WebActivity's layout, image, title text and toolbar from a root view, and sends clicks on
 * the image to the activity's no-argument onClick(). The one-argument constructor takes the window
 * decor view as the root. unbind() nulls the fields, removes the single listener and throws if it
 * is called twice.
 */
package com.example.sweetjujubecall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View backViewBound;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_fanhui, "field 'ivToolbarFanhui' and method 'onClick'");
    target.ivToolbarFanhui = Utils.castView(view, R.id.iv_toolbar_fanhui, "field 'ivToolbarFanhui'", ImageView.class);
    backViewBound = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable step runs, so a
    // quick double tap reaches onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.ivToolbarFanhui = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    backViewBound.setOnClickListener(null);
    backViewBound = null;
  }
}

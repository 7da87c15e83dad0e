/*
 * Binds the views of ClassificationDetailsActivity by ID from a root view and sends back-button
 * clicks through a debouncing listener to onClick. The one-argument constructor uses the window's
 * decor view as the root. Every lookup is required, so a missing ID or a wrong view type makes
 * binding fail.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClassificationDetailsActivity_ViewBinding implements Unbinder {
  private ClassificationDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View ivToolbarFanhuiView;

  @UiThread
  public ClassificationDetailsActivity_ViewBinding(ClassificationDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationDetailsActivity_ViewBinding(final ClassificationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both.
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
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvClassificationDetails = Utils.findRequiredViewAsType(source, R.id.rv_classification_details, "field 'rvClassificationDetails'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Clears the target's view fields and the back button's listener. A second call throws, because
   * target is set to null first.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClassificationDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarFanhui = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.rvClassificationDetails = null;
    target.refreshLayout = null;

    ivToolbarFanhuiView.setOnClickListener(null);
    ivToolbarFanhuiView = null;
  }
}

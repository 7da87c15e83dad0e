/*
 * Binds RemovePop's cancel and cache buttons to its fields and forwards clicks on both to its
 * onClick. The two views are kept here so unbind can detach their listeners after nulling the
 * popup's fields.
 */
package com.example.sweetjujubecall.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;

public class RemovePop_ViewBinding implements Unbinder {
  private RemovePop target;

  /**
   * View found under tv_remove_pop_cancel; it is stored only so unbind can clear its listener.
   */
  private View cancelView;

  private View cacheView;

  public RemovePop_ViewBinding(RemovePop target) {
    this(target, target);
  }

  /**
   * Either lookup throws at bind time if its id is absent from source or the view is not a
   * TextView.
   */
  public RemovePop_ViewBinding(final RemovePop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_remove_pop_cancel, "field 'tvRemovePopCancel' and method 'onClick'");
    target.tvRemovePopCancel = Utils.castView(view, R.id.tv_remove_pop_cancel, "field 'tvRemovePopCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove_pop_cache, "field 'tvRemovePopCache' and method 'onClick'");
    target.tvRemovePopCache = Utils.castView(view, R.id.tv_remove_pop_cache, "field 'tvRemovePopCache'", TextView.class);
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if the bindings were already cleared. Otherwise target is nulled
   * first, so any later call fails that check.
   */
  @Override
  public void unbind() {
    RemovePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemovePopCancel = null;
    target.tvRemovePopCache = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
  }
}

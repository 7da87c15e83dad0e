/*
 * Butter Knife binding that finds each annotated view in a root view, casts it and stores it in
 * the activity's fields. It attaches click listeners that forward to the activity's onClick for
 * the back, clear and search ids. unbind clears the fields and removes those listeners, and it may
 * run only once.
 */
package com.example.sweetjujubecall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class BellOtherSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private BellOtherSearchActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view7f080473;

  private View view7f080637;

  private View view7f080367;

  @UiThread
  public BellOtherSearchActivity_ViewBinding(BellOtherSearchActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BellOtherSearchActivity_ViewBinding(final BellOtherSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message built from this description if the id is not in the
    // layout, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.iv_bell_other_search_fanhui, "field 'ivBellOtherSearchFanhui' and method 'onClick'");
    target.ivBellOtherSearchFanhui = Utils.castView(view, R.id.iv_bell_other_search_fanhui, "field 'ivBellOtherSearchFanhui'", ImageView.class);
    view7f080473 = view;
    // The debouncing listener filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener because it has no @OnClick entry.
    target.ivBellOtherSearch = Utils.findRequiredViewAsType(source, R.id.iv_bell_other_search, "field 'ivBellOtherSearch'", ImageView.class);
    target.etBellOtherSearchContent = Utils.findRequiredViewAsType(source, R.id.et_bell_other_search_content, "field 'etBellOtherSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_qingkong, "field 'ivSearchQingkong' and method 'onClick'");
    target.ivSearchQingkong = Utils.castView(view, R.id.iv_search_qingkong, "field 'ivSearchQingkong'", ImageView.class);
    view7f080637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bell_other_search, "field 'tvBellOtherSearch' and method 'onClick'");
    target.tvBellOtherSearch = Utils.castView(view, R.id.tv_bell_other_search, "field 'tvBellOtherSearch'", TextView.class);
    view7f080367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvBellOtherSearch = Utils.findRequiredViewAsType(source, R.id.rv_bell_other_search, "field 'rvBellOtherSearch'", RecyclerView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BellOtherSearchActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBellOtherSearchFanhui = null;
    target.ivBellOtherSearch = null;
    target.etBellOtherSearchContent = null;
    target.ivSearchQingkong = null;
    target.tvBellOtherSearch = null;
    target.toolbar = null;
    target.rvBellOtherSearch = null;
    target.ll2 = null;
    target.refreshLayout = null;

    // Removing the listeners keeps the views from holding references to the activity after
    // unbinding.
    view7f080473.setOnClickListener(null);
    view7f080473 = null;
    view7f080637.setOnClickListener(null);
    view7f080637 = null;
    view7f080367.setOnClickListener(null);
    view7f080367 = null;
  }
}

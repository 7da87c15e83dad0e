/*
 * Connects BellNewFragment's three view fields to its layout. The constructor looks up the
 * RecyclerView, banner FrameLayout and SmartRefreshLayout by id in the given root view, and the
 * lookup throws if a view is absent or of the wrong type. unbind nulls all three fields.
 */
package com.example.sweetjujubecall.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BellNewFragment_ViewBinding implements Unbinder {
  private BellNewFragment target;

  public BellNewFragment_ViewBinding(BellNewFragment target, View source) {
    this.target = target;

    target.rvBellNew = Utils.findRequiredViewAsType(source, R.id.rv_bell_new, "field 'rvBellNew'", RecyclerView.class);
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl, "field 'flBanner'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BellNewFragment target = this.target;
    // target is nulled before the fields, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBellNew = null;
    target.flBanner = null;
    target.refreshLayout = null;
  }
}

/*
 * Binds the three views of BellOtherFragment. The constructor finds rv_bell_other, refresh_layout
 * and fl in source and assigns them to target's fields, failing if one is missing or of another
 * type; unbind sets those fields and the target to null.
 */
package com.example.sweetjujubecall.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BellOtherFragment_ViewBinding implements Unbinder {
  private BellOtherFragment target;

  @UiThread
  public BellOtherFragment_ViewBinding(BellOtherFragment target, View source) {
    this.target = target;

    target.rvBellOther = Utils.findRequiredViewAsType(source, R.id.rv_bell_other, "field 'rvBellOther'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BellOtherFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBellOther = null;
    target.refreshLayout = null;
    target.fl = null;
  }
}

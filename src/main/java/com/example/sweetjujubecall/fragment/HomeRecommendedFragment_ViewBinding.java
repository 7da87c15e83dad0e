/*
 * Binds the fragment's view pager and refresh layout from its inflated view, and clears both
 * fields again on unbind.
 */
package com.example.sweetjujubecall.fragment;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeRecommendedFragment_ViewBinding implements Unbinder {
  private HomeRecommendedFragment target;

  public HomeRecommendedFragment_ViewBinding(HomeRecommendedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeRecommendedFragment target = this.target;
    // A second unbind throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.refreshLayout = null;
  }
}

/*
 * Binds MainHomeFragment's views to its fields. The constructor finds each required view in the
 * inflated source and stores it in the fragment. Clicks on the search and ringtone icons are
 * routed to target.onClick through debouncing listeners. unbind reverses all of this exactly once.
 */
package com.example.sweetjujubecall.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainHomeFragment target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View ivHomeSousuoView;

  private View ivHomeLingshengView;

  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_home_sousuo, "field 'ivHomeSousuo' and method 'onClick'");
    target.ivHomeSousuo = Utils.castView(view, R.id.iv_home_sousuo, "field 'ivHomeSousuo'", ImageView.class);
    ivHomeSousuoView = view;
    // The debouncing listener drops a click that comes right after another one, so onClick does
    // not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.magicHome = Utils.findRequiredViewAsType(source, R.id.magic_home, "field 'magicHome'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_home_lingsheng, "field 'ivHomeLingsheng' and method 'onClick'");
    target.ivHomeLingsheng = Utils.castView(view, R.id.iv_home_lingsheng, "field 'ivHomeLingsheng'", ImageView.class);
    ivHomeLingshengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MainHomeFragment target = this.target;
    // A second unbind fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeSousuo = null;
    target.magicHome = null;
    target.ivHomeLingsheng = null;
    target.toolbar = null;
    target.viewPager = null;

    // Removing the listeners stops the views from holding on to the fragment through target.
    ivHomeSousuoView.setOnClickListener(null);
    ivHomeSousuoView = null;
    ivHomeLingshengView.setOnClickListener(null);
    ivHomeLingshengView = null;
  }
}

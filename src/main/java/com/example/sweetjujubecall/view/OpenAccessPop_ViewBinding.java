/*
 * Binds OpenAccessPop's close icon, open button and browse link to its fields and sends clicks on
 * all three to its onClick. Each view is kept here so unbind can remove its listener after
 * clearing the popup's fields. unbind may succeed only once; a later call throws.
 */
package com.example.sweetjujubecall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;

public class OpenAccessPop_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null here marks the bindings as already released.
   */
  private OpenAccessPop target;

  private View ivOpenAccessGuanbiView;

  private View tvOpenAccessOpenView;

  private View tvOpenAccessBrowseView;

  public OpenAccessPop_ViewBinding(OpenAccessPop target) {
    this(target, target);
  }

  /**
   * A missing id in source, or a view of the wrong type, makes the lookup throw at bind time with
   * a message naming the field.
   */
  public OpenAccessPop_ViewBinding(final OpenAccessPop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_open_access_guanbi, "field 'ivOpenAccessGuanbi' and method 'onClick'");
    target.ivOpenAccessGuanbi = Utils.castView(view, R.id.iv_open_access_guanbi, "field 'ivOpenAccessGuanbi'", ImageView.class);
    ivOpenAccessGuanbiView = view;
    // Repeat taps are ignored until the listener re-enables itself, so a quick double tap on the
    // open button shows JurisdictionPop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_access_open, "field 'tvOpenAccessOpen' and method 'onClick'");
    target.tvOpenAccessOpen = Utils.castView(view, R.id.tv_open_access_open, "field 'tvOpenAccessOpen'", TextView.class);
    tvOpenAccessOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_access_browse, "field 'tvOpenAccessBrowse' and method 'onClick'");
    target.tvOpenAccessBrowse = Utils.castView(view, R.id.tv_open_access_browse, "field 'tvOpenAccessBrowse'", TextView.class);
    tvOpenAccessBrowseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is copied to a local and the field nulled first, so a second call fails the null
   * check instead of clearing again.
   */
  @Override
  public void unbind() {
    OpenAccessPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOpenAccessGuanbi = null;
    target.tvOpenAccessOpen = null;
    target.tvOpenAccessBrowse = null;

    ivOpenAccessGuanbiView.setOnClickListener(null);
    ivOpenAccessGuanbiView = null;
    tvOpenAccessOpenView.setOnClickListener(null);
    tvOpenAccessOpenView = null;
    tvOpenAccessBrowseView.setOnClickListener(null);
    tvOpenAccessBrowseView = null;
  }
}

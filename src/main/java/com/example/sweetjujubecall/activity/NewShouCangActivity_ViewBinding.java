/*
 * Binds NewShouCangActivity's views: it looks up the toolbar back icon, the title text and the two
 * linear layouts under a root view and stores them in the activity's fields. Clicks on the back
 * icon and on both layouts go through debouncing listeners to the activity's single onClick, which
 * tells them apart by view id. unbind reverses all of this once. It clears the activity's fields
 * and detaches the three listeners, and a second call throws IllegalStateException.
 */
package com.example.sweetjujubecall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;

public class NewShouCangActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, and a later unbind uses that null to detect a
   * repeated call.
   */
  private NewShouCangActivity target;

  /**
   * This and the two fields below keep the clickable views so unbind can detach their listeners
   * after the activity's own fields are cleared.
   */
  private View fanhuiView;

  private View li2View;

  private View li1View;

  @UiThread
  public NewShouCangActivity_ViewBinding(NewShouCangActivity target) {
    // Searches the whole window's decor view, so it needs the activity's layout already inflated,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewShouCangActivity_ViewBinding(final NewShouCangActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler and is used in the error message when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_fanhui, "field 'ivToolbarFanhui' and method 'onClick'");
    target.ivToolbarFanhui = Utils.castView(view, R.id.iv_toolbar_fanhui, "field 'ivToolbarFanhui'", ImageView.class);
    fanhuiView = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title gets no listener, so no View reference is kept for it.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li2, "field 'li2' and method 'onClick'");
    target.li2 = Utils.castView(view, R.id.li2, "field 'li2'", LinearLayout.class);
    li2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li1, "field 'li1' and method 'onClick'");
    target.li1 = Utils.castView(view, R.id.li1, "field 'li1'", LinearLayout.class);
    li1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShouCangActivity target = this.target;
    // Reading target into a local first lets the check and the clearing use one value, so the
    // second of two unbind calls fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarFanhui = null;
    target.tvToolbarTitle = null;
    target.li2 = null;
    target.li1 = null;

    // The saved View fields are used here because the activity's fields were already set to null
    // above.
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
    li2View.setOnClickListener(null);
    li2View = null;
    li1View.setOnClickListener(null);
    li1View = null;
  }
}

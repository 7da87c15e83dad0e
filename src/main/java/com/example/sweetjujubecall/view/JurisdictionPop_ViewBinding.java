/*
 * Connects a JurisdictionPop to the views in its layout and wires their clicks, then undoes that
 * in unbind. The constructor looks up each id in source, casts it and stores it in the popup's
 * field. Seven views also get a DebouncingOnClickListener that forwards to the popup's onClick.
 * Those seven are kept here so unbind can detach their listeners after clearing the popup's
 * fields.
 */
package com.example.sweetjujubecall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;

public class JurisdictionPop_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that the bindings
   * were already released.
   */
  private JurisdictionPop target;

  /**
   * Kept only so unbind can remove the click listener, since the popup's own field is nulled
   * separately.
   */
  private View ivToolbarFanhuiView;

  private View tvFloatView;

  private View tvPhoneView;

  private View tvNotificationView;

  private View tvCallView;

  private View tvLockScreenView;

  private View tvAccessLastStepCompleteView;

  /**
   * Uses the popup itself as the lookup root, which works because the popup is a View containing
   * its inflated layout.
   */
  public JurisdictionPop_ViewBinding(JurisdictionPop target) {
    this(target, target);
  }

  /**
   * findRequiredView throws, naming the field and method, when an id is absent from source.
   * castView throws on a type mismatch. Either way a layout change fails here, at bind time.
   */
  public JurisdictionPop_ViewBinding(final JurisdictionPop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_fanhui, "field 'ivToolbarFanhui' and method 'onClick'");
    target.ivToolbarFanhui = Utils.castView(view, R.id.iv_toolbar_fanhui, "field 'ivToolbarFanhui'", ImageView.class);
    ivToolbarFanhuiView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, which keeps a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title and toolbar get no listener, so no view reference is stored for them.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_float, "field 'tvFloat' and method 'onClick'");
    target.tvFloat = Utils.castView(view, R.id.tv_float, "field 'tvFloat'", TextView.class);
    tvFloatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notification, "field 'tvNotification' and method 'onClick'");
    target.tvNotification = Utils.castView(view, R.id.tv_notification, "field 'tvNotification'", TextView.class);
    tvNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClick'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock_screen, "field 'tvLockScreen' and method 'onClick'");
    target.tvLockScreen = Utils.castView(view, R.id.tv_lock_screen, "field 'tvLockScreen'", TextView.class);
    tvLockScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_access_last_step_complete, "field 'tvAccessLastStepComplete' and method 'onClick'");
    target.tvAccessLastStepComplete = Utils.castView(view, R.id.tv_access_last_step_complete, "field 'tvAccessLastStepComplete'", TextView.class);
    tvAccessLastStepCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. After the first call the popup's bound fields are
   * null, so any popup code that uses them must not run afterwards.
   */
  @Override
  public void unbind() {
    JurisdictionPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarFanhui = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.tvFloat = null;
    target.tvPhone = null;
    target.tvNotification = null;
    target.tvCall = null;
    target.tvLockScreen = null;
    target.tvAccessLastStepComplete = null;

    // Removing the listeners stops late clicks from reaching a popup whose fields are already
    // null.
    ivToolbarFanhuiView.setOnClickListener(null);
    ivToolbarFanhuiView = null;
    tvFloatView.setOnClickListener(null);
    tvFloatView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvNotificationView.setOnClickListener(null);
    tvNotificationView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    tvLockScreenView.setOnClickListener(null);
    tvLockScreenView = null;
    tvAccessLastStepCompleteView.setOnClickListener(null);
    tvAccessLastStepCompleteView = null;
  }
}

/*
 * Connects SeeVideoPop's annotated fields and click handler to the inflated views. The constructor
 * looks up each id under source, casting where a typed field needs it. It gives the four clickable
 * views a debouncing listener that passes the clicked view to target.onClick, which switches on
 * its id. Those views are also kept here so unbind can detach their listeners; unbind clears the
 * target's fields and may run only once.
 */
package com.example.sweetjujubecall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;

public class SeeVideoPop_ViewBinding implements Unbinder {
  private SeeVideoPop target;

  private View ivSeeVideoView;

  private View tvSeeVideoView;

  private View tvSeeAlarmView;

  private View tvSeeNotificationView;

  /**
   * Uses the popup itself as the root for the lookups.
   */
  public SeeVideoPop_ViewBinding(SeeVideoPop target) {
    this(target, target);
  }

  public SeeVideoPop_ViewBinding(final SeeVideoPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_see_video, "field 'ivSeeVideo' and method 'onClick'");
    target.ivSeeVideo = Utils.castView(view, R.id.iv_see_video, "field 'ivSeeVideo'", ImageView.class);
    ivSeeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_video, "field 'tvSeeVideo' and method 'onClick'");
    target.tvSeeVideo = Utils.castView(view, R.id.tv_see_video, "field 'tvSeeVideo'", TextView.class);
    tvSeeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_alarm, "field 'tvSeeAlarm' and method 'onClick'");
    target.tvSeeAlarm = Utils.castView(view, R.id.tv_see_alarm, "field 'tvSeeAlarm'", TextView.class);
    tvSeeAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The divider views have no click handler, so they are only assigned.
    target.viewCenten = Utils.findRequiredView(source, R.id.view_centen, "field 'viewCenten'");
    view = Utils.findRequiredView(source, R.id.tv_see_notification, "field 'tvSeeNotification' and method 'onClick'");
    target.tvSeeNotification = Utils.castView(view, R.id.tv_see_notification, "field 'tvSeeNotification'", TextView.class);
    tvSeeNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewContent1 = Utils.findRequiredView(source, R.id.view_centen1, "field 'viewContent1'");
  }

  @Override
  public void unbind() {
    SeeVideoPop target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSeeVideo = null;
    target.tvSeeVideo = null;
    target.tvSeeAlarm = null;
    target.viewCenten = null;
    target.tvSeeNotification = null;
    target.viewContent1 = null;

    ivSeeVideoView.setOnClickListener(null);
    ivSeeVideoView = null;
    tvSeeVideoView.setOnClickListener(null);
    tvSeeVideoView = null;
    tvSeeAlarmView.setOnClickListener(null);
    tvSeeAlarmView = null;
    tvSeeNotificationView.setOnClickListener(null);
    tvSeeNotificationView = null;
  }
}

/*
 * Binds NewShouCangListActivity's views under a root view and stores them in the activity's
 * @BindView fields. The back icon and the pause, play, next and previous buttons get debouncing
 * listeners that call the activity's onClick, which switches on the view id. The title, list,
 * placeholder, mini-player container, song and singer labels and seek bar are only assigned.
 * unbind clears all twelve fields and detaches the five listeners, and can succeed only once.
 */
package com.example.sweetjujubecall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;

public class NewShouCangListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private NewShouCangListActivity target;

  /**
   * This and the four fields below hold the clickable views so their listeners can be detached
   * after the activity's fields are nulled.
   */
  private View fanhuiView;

  private View barPauseView;

  private View barPlayView;

  private View barNextView;

  private View barUpView;

  @UiThread
  public NewShouCangListActivity_ViewBinding(NewShouCangListActivity target) {
    // Binds against the decor view, so the activity's layout must already be inflated or the
    // required lookups fail on the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewShouCangListActivity_ViewBinding(final NewShouCangListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView gets the view and castView checks its type. The View is kept separately for
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_fanhui, "field 'ivToolbarFanhui' and method 'onClick'");
    target.ivToolbarFanhui = Utils.castView(view, R.id.iv_toolbar_fanhui, "field 'ivToolbarFanhui'", ImageView.class);
    fanhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // View-only bindings use findRequiredViewAsType, which finds and checks the type in one call
    // and keeps no extra reference.
    target.rvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'rvCollection'", RecyclerView.class);
    target.zanwu = Utils.findRequiredViewAsType(source, R.id.zanwu, "field 'zanwu'", RelativeLayout.class);
    target.ll_music = Utils.findRequiredViewAsType(source, R.id.ll_music, "field 'll_music'", LinearLayout.class);
    target.songName = Utils.findRequiredViewAsType(source, R.id.songName, "field 'songName'", TextView.class);
    target.singerName = Utils.findRequiredViewAsType(source, R.id.singerName, "field 'singerName'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.bar_pause, "field 'bar_pause' and method 'onClick'");
    target.bar_pause = Utils.castView(view, R.id.bar_pause, "field 'bar_pause'", ImageView.class);
    barPauseView = view;
    // Each button forwards to the same onClick, so adding a handler there also needs a case for
    // the new id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_play, "field 'bar_play' and method 'onClick'");
    target.bar_play = Utils.castView(view, R.id.bar_play, "field 'bar_play'", ImageView.class);
    barPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_next, "field 'bar_next' and method 'onClick'");
    target.bar_next = Utils.castView(view, R.id.bar_next, "field 'bar_next'", ImageView.class);
    barNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_up, "field 'bar_up' and method 'onClick'");
    target.bar_up = Utils.castView(view, R.id.bar_up, "field 'bar_up'", ImageView.class);
    barUpView = view;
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
    NewShouCangListActivity target = this.target;
    // The guard runs before anything is cleared, so a repeated call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarFanhui = null;
    target.tvToolbarTitle = null;
    target.rvCollection = null;
    target.zanwu = null;
    target.ll_music = null;
    target.songName = null;
    target.singerName = null;
    target.seekBar = null;
    target.bar_pause = null;
    target.bar_play = null;
    target.bar_next = null;
    target.bar_up = null;

    // The listeners are detached through the saved View fields, because the activity's references
    // are already null at this point.
    fanhuiView.setOnClickListener(null);
    fanhuiView = null;
    barPauseView.setOnClickListener(null);
    barPauseView = null;
    barPlayView.setOnClickListener(null);
    barPlayView = null;
    barNextView.setOnClickListener(null);
    barNextView = null;
    barUpView.setOnClickListener(null);
    barUpView = null;
  }
}

/*
 * Connects the fragment's view fields and click handler to its inflated layout. The constructor
 * finds each view by id, casts it and stores it in the fragment. Five of those views (the search
 * text and the four player-bar buttons) get a click listener that forwards to the fragment's
 * onClick. unbind reverses this by nulling the fragment's fields and clearing the five listeners,
 * and it may run only once.
 */
package com.example.sweetjujubecall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainBellFragment_ViewBinding implements Unbinder {
  private MainBellFragment target;

  /**
   * Keeps the clickable views so unbind can still clear their listeners after the fragment's
   * fields have been nulled.
   */
  private View tvMainBellContentView;
  private View barPauseView;
  private View barPlayView;
  private View barNextView;
  private View barUpView;

  public MainBellFragment_ViewBinding(final MainBellFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_main_bell_content, "field 'tvMainBellContent' and method 'onClick'");
    target.tvMainBellContent = Utils.castView(view, R.id.tv_main_bell_content, "field 'tvMainBellContent'", TextView.class);
    tvMainBellContentView = view;
    // The debouncing listener suppresses repeat clicks in quick succession, so one tap on next or
    // previous advances the track only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and cast in a single step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.magicMainBell = Utils.findRequiredViewAsType(source, R.id.magic_main_bell, "field 'magicMainBell'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.ll_music = Utils.findRequiredViewAsType(source, R.id.ll_music, "field 'll_music'", LinearLayout.class);
    target.songName = Utils.findRequiredViewAsType(source, R.id.songName, "field 'songName'", TextView.class);
    target.singerName = Utils.findRequiredViewAsType(source, R.id.singerName, "field 'singerName'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.bar_pause, "field 'bar_pause' and method 'onClick'");
    target.bar_pause = Utils.castView(view, R.id.bar_pause, "field 'bar_pause'", ImageView.class);
    barPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_play, "field 'bar_play' and method 'onClick'");
    target.bar_play = Utils.castView(view, R.id.bar_play, "field 'bar_play'", ImageView.class);
    barPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_next, "field 'bar_next' and method 'onClick'");
    target.bar_next = Utils.castView(view, R.id.bar_next, "field 'bar_next'", ImageView.class);
    barNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_up, "field 'bar_up' and method 'onClick'");
    target.bar_up = Utils.castView(view, R.id.bar_up, "field 'bar_up'", ImageView.class);
    barUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainBellFragment target = this.target;
    // A cleared target marks the binding as finished, so a second unbind throws instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainBellContent = null;
    target.toolbar = null;
    target.magicMainBell = null;
    target.viewPager = null;
    target.ll_music = null;
    target.songName = null;
    target.singerName = null;
    target.seekBar = null;
    target.bar_pause = null;
    target.bar_play = null;
    target.bar_next = null;
    target.bar_up = null;

    // The listeners are removed through the stored views, since the fragment's own fields are
    // already null at this point.
    tvMainBellContentView.setOnClickListener(null);
    tvMainBellContentView = null;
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

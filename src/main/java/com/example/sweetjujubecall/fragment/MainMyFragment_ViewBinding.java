/*
 * Binds MainMyFragment's views to its fields. The constructor finds each required view in the
 * inflated source and assigns it to the fragment. The six clickable views (login, collection,
 * remove, good, about, sign-out) are routed through debouncing listeners to target.onClick, which
 * tells them apart by view id. unbind nulls every field and detaches every listener, and it may
 * run only once.
 */
package com.example.sweetjujubecall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;

public class MainMyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws.
   */
  private MainMyFragment target;

  /**
   * These view references exist only so that unbind can remove the six click listeners.
   */
  private View llMyLoginView;

  private View llMyCollectionView;

  private View llMyRemoveView;

  private View llMyGoodView;

  private View llMyAboutView;

  private View tvSignOutView;

  public MainMyFragment_ViewBinding(final MainMyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step, and it throws with the field
    // description when the id is missing or the type does not match.
    target.ivMyGaosi = Utils.findRequiredViewAsType(source, R.id.iv_my_gaosi, "field 'ivMyGaosi'", ImageView.class);
    // Clickable views are found first as plain views, then cast for the field, and the same view
    // object gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_my_login, "field 'llMyLogin' and method 'onClick'");
    target.llMyLogin = Utils.castView(view, R.id.ll_my_login, "field 'llMyLogin'", LinearLayout.class);
    llMyLoginView = view;
    // Debouncing ignores a click that arrives right after the previous one, so one tap causes one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onClick'");
    target.llMyCollection = Utils.castView(view, R.id.ll_my_collection, "field 'llMyCollection'", LinearLayout.class);
    llMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_remove, "field 'llMyRemove' and method 'onClick'");
    target.llMyRemove = Utils.castView(view, R.id.ll_my_remove, "field 'llMyRemove'", LinearLayout.class);
    llMyRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_good, "field 'llMyGood' and method 'onClick'");
    target.llMyGood = Utils.castView(view, R.id.ll_my_good, "field 'llMyGood'", LinearLayout.class);
    llMyGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_about, "field 'llMyAbout' and method 'onClick'");
    target.llMyAbout = Utils.castView(view, R.id.ll_my_about, "field 'llMyAbout'", LinearLayout.class);
    llMyAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMyTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_title, "field 'tvMyTitle'", TextView.class);
    target.tvMyRemove = Utils.findRequiredViewAsType(source, R.id.tv_my_remove, "field 'tvMyRemove'", TextView.class);
    // The field tvSingOut is bound to the id tv_sign_out; the field name must match the one in
    // MainMyFragment.
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'tvSingOut' and method 'onClick'");
    target.tvSingOut = Utils.castView(view, R.id.tv_sign_out, "field 'tvSingOut'", TextView.class);
    tvSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    MainMyFragment target = this.target;
    // Fails fast on a repeated unbind instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping the view tree alive after its view is
    // gone.
    target.ivMyGaosi = null;
    target.llMyLogin = null;
    target.llMyCollection = null;
    target.llMyRemove = null;
    target.llMyGood = null;
    target.llMyAbout = null;
    target.tvMyTitle = null;
    target.tvMyRemove = null;
    target.tvSingOut = null;
    target.ivImage = null;
    target.tvName = null;

    // Each listener is detached before its reference is dropped, so the views no longer point back
    // to the fragment.
    llMyLoginView.setOnClickListener(null);
    llMyLoginView = null;
    llMyCollectionView.setOnClickListener(null);
    llMyCollectionView = null;
    llMyRemoveView.setOnClickListener(null);
    llMyRemoveView = null;
    llMyGoodView.setOnClickListener(null);
    llMyGoodView = null;
    llMyAboutView.setOnClickListener(null);
    llMyAboutView = null;
    tvSignOutView.setOnClickListener(null);
    tvSignOutView = null;
  }
}

/*
 * Butter Knife binding for HomeSearchActivity: the constructor looks up every bound view by id
 * under the source view and assigns it to the activity's fields. The back, clear and search views
 * also get debounced listeners that forward to the activity's single onClick, which tells them
 * apart by id. Those three views are kept so that unbind can detach the listeners after clearing
 * each bound field, and a second unbind throws.
 */
package com.example.sweetjujubecall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  /**
   * These three fields are kept only so that unbind can remove the listeners.
   */
  private View sousuoFanhuiView;

  private View searchQingkongView;

  private View tvSearchView;

  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and the method, and Butter Knife uses it in the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_sousuo_fanhui, "field 'ivSousuoFanhui' and method 'onClick'");
    target.ivSousuoFanhui = Utils.castView(view, R.id.iv_sousuo_fanhui, "field 'ivSousuoFanhui'", ImageView.class);
    sousuoFanhuiView = view;
    // Debounced, so a quick second tap is dropped before it reaches onClick and cannot, for
    // example, send a page-0 search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so taps on this icon do nothing here.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etHomeClassificationContent = Utils.findRequiredViewAsType(source, R.id.et_home_classification_content, "field 'etHomeClassificationContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_qingkong, "field 'ivSearchQingkong' and method 'onClick'");
    target.ivSearchQingkong = Utils.castView(view, R.id.iv_search_qingkong, "field 'ivSearchQingkong'", ImageView.class);
    searchQingkongView = view;
    // The clear icon goes to the same onClick as the other two clickable views, which branches on
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup with a type also checks the view's class, so a layout whose view has a different
    // type fails at bind time rather than at use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.rvSearchHave = Utils.findRequiredViewAsType(source, R.id.rv_search_have, "field 'rvSearchHave'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // Clearing twice is refused so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field goes to null, so any use of these views in the activity after unbind
    // fails.
    target.ivSousuoFanhui = null;
    target.ivSearch = null;
    target.etHomeClassificationContent = null;
    target.ivSearchQingkong = null;
    target.tvSearch = null;
    target.toolbar = null;
    target.rvSearch = null;
    target.ll1 = null;
    target.ll2 = null;
    target.rvSearchHave = null;
    target.refreshLayout = null;

    // Detaching the listeners drops their reference to the activity held through the stored views.
    sousuoFanhuiView.setOnClickListener(null);
    sousuoFanhuiView = null;
    searchQingkongView.setOnClickListener(null);
    searchQingkongView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}

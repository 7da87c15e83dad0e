/*
 * Wires AgreementPop to its layout: the constructor looks up the three TextViews by id, stores
 * them in the popup's fields and routes taps on both buttons to AgreementPop.onClick. unbind
 * undoes all of it and may be called only once.
 */
package com.example.sweetjujubecall.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;

public class AgreementPop_ViewBinding implements Unbinder {
  private AgreementPop target;

  private View view7f0a02f4;

  private View view7f0a02f3;

  public AgreementPop_ViewBinding(AgreementPop target) {
    // AgreementPop is itself the view tree, so it also serves as the root of the search.
    this(target, target);
  }

  public AgreementPop_ViewBinding(final AgreementPop target, View source) {
    this.target = target;

    View view;
    target.tvTvAgreeagreementContent = Utils.findRequiredViewAsType(source, R.id.tv_tv_agreeagreement_content, "field 'tvTvAgreeagreementContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreeagreement_noagree, "field 'tvAgreeagreementNoagree' and method 'onClick'");
    target.tvAgreeagreementNoagree = Utils.castView(view, R.id.tv_agreeagreement_noagree, "field 'tvAgreeagreementNoagree'", TextView.class);
    // The button is kept so unbind can detach its listener; view7f0a02f3 does the same for the
    // agree button.
    view7f0a02f4 = view;
    // The debouncing listener drops further taps until its re-enable step has run on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreeagreement_agree, "field 'tvAgreeagreementAgree' and method 'onClick'");
    target.tvAgreeagreementAgree = Utils.castView(view, R.id.tv_agreeagreement_agree, "field 'tvAgreeagreementAgree'", TextView.class);
    view7f0a02f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementPop target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTvAgreeagreementContent = null;
    target.tvAgreeagreementNoagree = null;
    target.tvAgreeagreementAgree = null;

    view7f0a02f4.setOnClickListener(null);
    view7f0a02f4 = null;
    view7f0a02f3.setOnClickListener(null);
    view7f0a02f3 = null;
  }
}

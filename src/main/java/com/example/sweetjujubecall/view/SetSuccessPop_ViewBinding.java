/*
 * Binds SetSuccessPop's close image and fl container from the given root, and sends taps on the
 * image to the no-argument onClick, with rapid repeats debounced. unbind nulls both fields and
 * removes the listener, and throws if called a second time.
 */
package com.example.sweetjujubecall.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;

public class SetSuccessPop_ViewBinding implements Unbinder {
  private SetSuccessPop target;

  private View ivSetSuccessView;

  public SetSuccessPop_ViewBinding(SetSuccessPop target) {
    this(target, target);
  }

  public SetSuccessPop_ViewBinding(final SetSuccessPop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_set_success, "field 'ivSetSuccess' and method 'onClick'");
    target.ivSetSuccess = Utils.castView(view, R.id.iv_set_success, "field 'ivSetSuccess'", ImageView.class);
    ivSetSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    // fl has no click handler, so it is looked up and cast in one step.
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SetSuccessPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSetSuccess = null;
    target.fl = null;

    ivSetSuccessView.setOnClickListener(null);
    ivSetSuccessView = null;
  }
}

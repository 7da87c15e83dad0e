/*
 * Attaches LoginActivity's OnClick to the confirm button and the terms indicator, and keeps both
 * views so unbind can detach them.
 */
package com.example.sweetjujubecall.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sweetjujubecall.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view7f0a0315;

    private View view7f0a015d;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // The one-argument form searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.tv_login_confirm, "method 'OnClick'");
        view7f0a0315 = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled, then forwards the tap to OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.indicator, "method 'OnClick'");
        view7f0a015d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners and references stops the views from holding the activity.
        view7f0a0315.setOnClickListener(null);
        view7f0a0315 = null;
        view7f0a015d.setOnClickListener(null);
        view7f0a015d = null;
    }
}

// Stand-in for XPopup's BasePopupView (com.lxj.xpopup), which no registry here serves: a dimmed
// full-size overlay over the activity's content. The first show() inflates getImplLayoutId() into it
// and runs onCreate(); every show() runs onShow(). dismiss() removes it. No animations.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;

public abstract class BasePopupView extends FrameLayout {
    /** Set by XPopup.Builder. */
    public boolean dismissOnTouchOutside;
    public boolean dismissOnBackPressed;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setFocusableInTouchMode(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Puts the popup's content into this view, as its only child. */
    protected void initPopupContent() {
        addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false));
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    /** Shows over the activity of the popup's context, or over the top activity when it has none. */
    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        requestFocus();
        onShow();
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }

    /** Takes every touch that the content leaves, so nothing under the popup is touched. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && dismissOnTouchOutside) {
            View content = getChildAt(0);
            Rect rect = new Rect();
            content.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP && dismissOnBackPressed) {
            dismiss();
        }
        return true;
    }
}

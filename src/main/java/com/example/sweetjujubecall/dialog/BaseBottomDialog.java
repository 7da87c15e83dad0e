package com.example.sweetjujubecall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's dialogs: a DialogFragment on the subclass's layout, anchored to the bottom of
 * the screen unless initDialogStyle moves it.
 */
public abstract class BaseBottomDialog extends DialogFragment {
    private View mRootView;

    protected abstract int getLayoutID();

    /**
     * Called once the dialog exists and its owner activity is set, before initView.
     */
    protected abstract void initDialogStyle(Dialog mDialog);

    /**
     * Called after the layout is inflated, so findViewById finds its views.
     */
    protected abstract void initView(Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutID(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        initDialogStyle(dialog);
        initView(savedInstanceState);
    }

    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void show(Activity activity) {
        show(((FragmentActivity) activity).getSupportFragmentManager(), getClass().getSimpleName());
    }
}

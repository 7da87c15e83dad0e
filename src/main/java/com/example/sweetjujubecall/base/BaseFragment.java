/*
 * Base for fragments. It inflates the subclass layout once and reuses that root view when the view
 * is created again, binds views with ButterKnife, fits the toolbar or a status-bar view under the
 * immersive bar, and registers with BusUtils for the life of the view. initData runs on the first
 * onResume, and onDestroy resets the flag that guards it.
 */
package com.example.sweetjujubecall.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BusUtils;
import com.example.sweetjujubecall.R;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

public abstract class BaseFragment extends SimpleImmersionFragment {
    protected View mRootView;
    private  Unbinder unbinder;
    BasePopupView popupView;
    boolean isFirstLoad = true;
    public static final int limit = 20;
    protected Toolbar toolbar;
    protected View statusBarView;
    /**
     * 初始化布局，创建View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root view from an earlier onCreateView is reused, but it must first be detached
        // from its old parent, because a view can have only one parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        }else {
            ViewGroup parent = (ViewGroup)mRootView.getParent();
            if (parent!=null){
                parent.removeView(mRootView);
            }
        }
        unbinder = ButterKnife.bind(this, mRootView);
        toolbar = mRootView.findViewById(R.id.toolbar);
        fitsLayoutOverlap();
        BusUtils.register(this);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFirstLoad = true;
    }

    /**
     * 初始化数据
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad){
            initData();
            isFirstLoad=false;
        }
    }
    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式;
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true, 0.2f).statusBarDarkFont(false)
                .navigationBarDarkIcon(false).init();
    }
    private void fitsLayoutOverlap() {
        // A subclass that sets statusBarView before onCreateView gets that view handled as the
        // status bar; otherwise the toolbar found by R.id.toolbar is used as the title bar.
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        } else {
            ImmersionBar.setTitleBar(this, toolbar);
        }
    }
    protected abstract int getLayoutId();
    protected abstract void initData();

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters here to pair with the registration in onCreateView, so each newly created
        // view registers only once.
        BusUtils.unregister(this);
    }

    public void show() {
        popupView = new XPopup.Builder(getContext())
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .asLoading("正在加载中")
                .show();
    }
    /**
     * Call only after show(); this closes the last popup shown after a 300 ms delay.
     */
    public void dismiss() {
        popupView.delayDismiss(300);
    }
    int space;

}

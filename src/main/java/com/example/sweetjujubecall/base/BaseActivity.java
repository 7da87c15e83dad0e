/*
 * Base for activities. onCreate applies the immersive bar styling, sets the subclass layout, binds
 * views with ButterKnife, runs the two initData hooks and registers with BusUtils, and onDestroy
 * undoes the registration. show and dismiss manage one loading popup.
 */
package com.example.sweetjujubecall.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BusUtils;
import com.example.sweetjujubecall.R;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

public abstract class BaseActivity extends AppCompatActivity {
    public static BaseActivity baseActivity;
    BasePopupView popupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(getLayoutId());
        initImmersionBar();
        // Binding comes after setContentView so the views exist; initData(Bundle) runs before
        // initData().
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initData();
        BusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式;
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true, 0.2f).statusBarDarkFont(false)
                .navigationBarDarkIcon(false).init();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    public void show() {
        popupView = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .asLoading("正在加载中")
                .show();
    }

    /**
     * Call only after show(), which sets popupView; this closes the last popup shown after a 300
     * ms delay.
     */
    public void dismiss() {
        popupView.delayDismiss(300);
    }
}

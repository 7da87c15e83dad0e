/*
 * Builds a WebView in code, puts it inside the ll container and loads the "url" extra, with the
 * toolbar title taken from the "title" extra.
 */
package com.example.sweetjujubecall.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.base.BaseActivity;

/**
 * Shows the page at the "url" extra under the "title" extra; the back icon closes it.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_toolbar_fanhui)
    ImageView ivToolbarFanhui;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    protected void initData() {
        // Both keys are read from the extras without a null check.
        Bundle extras = getIntent().getExtras();
        tvToolbarTitle.setText(extras.getString("title"));
        // Created with this activity as its context and not declared in the layout.
        WebView webView = new WebView(this);
        // Links open in this page instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        // Fills the container in both directions below the toolbar.
        ll.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The client is set before loading, so redirects during this first load also stay in the
        // view.
        webView.loadUrl(extras.getString("url"));
    }

    @OnClick(R.id.iv_toolbar_fanhui)
    public void onClick() {
        finish();
    }
}

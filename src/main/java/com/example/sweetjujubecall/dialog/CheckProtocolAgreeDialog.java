/*
 * The dialog builds on BaseBottomDialog's hooks. initDialogStyle widens the bottom-anchored
 * window, and initView writes the consent text. Each of the text's two clickable titles opens
 * WebActivity with a title and a url. The agree and close buttons only report to the listener, so
 * setListener must be called before the user can tap either one.
 */
package com.example.sweetjujubecall.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.activity.WebActivity;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;

/**
 * Asks the user to accept the privacy policy and the user agreement. The listener gets type 1 for
 * agree and 0 for close; the caller dismisses the dialog.
 */
public class CheckProtocolAgreeDialog extends BaseBottomDialog {

    /**
     * Null until setListener runs. The button clicks call it without a check.
     */
    private CheckProtocolAgreeDialogListener listener;

    public static CheckProtocolAgreeDialog getInstance() {
        return new CheckProtocolAgreeDialog();
    }

    public void setListener(CheckProtocolAgreeDialogListener listener) {
        this.listener = listener;
    }

    public interface CheckProtocolAgreeDialogListener {
        void onCheckProtocolAgreeDialogListener(int type);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_check_protocol_agree_layout;
    }

    @Override
    protected void initDialogStyle(Dialog mDialog) {
        // This runs after BaseBottomDialog has set bottom gravity. It only changes the size: full
        // screen width, and as tall as the layout needs.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView content = findViewById(R.id.tv_check_protocol_content);
        // In SpanUtils each setClickSpan styles the text appended just before it, so only the two
        // bracketed titles are clickable. Each title uses color_E8304D and false for underline.
        // create() writes the built text into content.
        SpanUtils.with(content)
                .append("在您使用本应用之前，请仔细阅读并同意")
                .append("《隐私政策》")
                .setClickSpan(ContextCompat.getColor(getContext(), R.color.color_E8304D), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click builds a fresh Bundle with the extras "title" and "url". The
                        // privacy and agreement links differ only in these two values.
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "隐私政策");
                        bundle.putString("url", MyUrl.PRIVACY_POLICY);
                        ActivityUtils.startActivity(bundle, WebActivity.class);
                    }
                })
                .append("和")
                .append("《用户协议》")
                .setClickSpan(ContextCompat.getColor(getContext(), R.color.color_E8304D), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "用户协议");
                        bundle.putString("url", MyUrl.USER_AGREEMENT);
                        ActivityUtils.startActivity(bundle, WebActivity.class);
                    }
                })
                .create();
        findViewById(R.id.tv_check_protocol_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after either button. Dismissing it, and acting on 1
                // (agree) or 0 (close), are left to the listener.
                listener.onCheckProtocolAgreeDialogListener(1);
            }
        });
        findViewById(R.id.tv_check_protocol_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCheckProtocolAgreeDialogListener(0);
            }
        });
    }
}

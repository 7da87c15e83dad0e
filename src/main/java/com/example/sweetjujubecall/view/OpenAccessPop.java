/*
 * Centered prompt that either closes or hands the user on to JurisdictionPop with the same url.
 * The close icon and browse link only dismiss it. The open button shows a new full-screen
 * JurisdictionPop first and then dismisses this prompt.
 */
package com.example.sweetjujubecall.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sweetjujubecall.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

public class OpenAccessPop extends CenterPopupView {
    /**
     * Passed unchanged to JurisdictionPop and not read anywhere else in this popup.
     */
    String url;
    @BindView(R.id.iv_open_access_guanbi)
    ImageView ivOpenAccessGuanbi;
    @BindView(R.id.tv_open_access_open)
    TextView tvOpenAccessOpen;
    @BindView(R.id.tv_open_access_browse)
    TextView tvOpenAccessBrowse;


    public OpenAccessPop(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.open_access_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding here also attaches the click handlers for all three views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_open_access_guanbi, R.id.tv_open_access_browse, R.id.tv_open_access_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open_access_guanbi:
                dismiss();
                break;
            case R.id.tv_open_access_browse:
                dismiss();
                break;
            // A new JurisdictionPop is built on each tap, so its labels start fresh from updateUI.
            case R.id.tv_open_access_open:
                new XPopup.Builder(getContext())
                        .asCustom(new JurisdictionPop(getContext(), url))
                        .show();
                dismiss();
                break;
        }
    }
}

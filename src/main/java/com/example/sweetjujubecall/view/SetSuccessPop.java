/*
 * Shows a centred success popup that can embed a supplied view, such as an ad view passed with its
 * TTNativeExpressAd, inside the fl container, and closes when the image is tapped. The constructor
 * keeps the view, context and ad only when the view is non-null. onCreate then replaces fl's
 * children with that view and, when an ad was kept, registers a dislike callback that empties fl
 * once the user picks a reason.
 */
package com.example.sweetjujubecall.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.sweetjujubecall.R;
import com.lxj.xpopup.core.CenterPopupView;

public class SetSuccessPop extends CenterPopupView {
    @BindView(R.id.iv_set_success)
    ImageView ivSetSuccess;
    @BindView(R.id.fl)
    FrameLayout fl;
    View view;
    Context context;
    TTNativeExpressAd mTTAd;

    public SetSuccessPop(Context context, View view, TTNativeExpressAd mTTAd) {
        super(context);
        if (view != null) {
            this.view = view;
            this.context = context;
            this.mTTAd = mTTAd;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.set_success_pop;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        if (view != null) {
            fl.removeAllViews();
            fl.addView(view);
        }
        // With no ad, or a null view (which leaves mTTAd unset), there is no dislike to bind.
        if (mTTAd != null) {
            bindDislike(mTTAd);
        }


    }

    @OnClick(R.id.iv_set_success)
    public void onClick() {
        dismiss();
    }


    /**
     * context is cast to Activity, so the popup must be built with an Activity whenever an ad is
     * passed.
     */
    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback( (Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s, boolean b) {
                //点击dislike按钮后移除广告
                fl.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }
}

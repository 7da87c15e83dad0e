/*
 * Centered consent popup: onCreate binds the views and builds the notice text with two tappable
 * links, which open WebActivity on the privacy policy or the user agreement URL. Declining
 * dismisses the popup and finishes SplashActivity. Agreeing calls the ItemClick set through
 * setItemClick, which must be set before the agree button is tapped, or the tap fails with a
 * NullPointerException.
 */
package com.example.sweetjujubecall.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.activity.SplashActivity;
import com.example.sweetjujubecall.activity.WebActivity;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.lxj.xpopup.core.CenterPopupView;

public class AgreementPop extends CenterPopupView {

    @BindView(R.id.tv_tv_agreeagreement_content)
    TextView tvTvAgreeagreementContent;
    @BindView(R.id.tv_agreeagreement_noagree)
    TextView tvAgreeagreementNoagree;
    @BindView(R.id.tv_agreeagreement_agree)
    TextView tvAgreeagreementAgree;

    public AgreementPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run before the span building, since the TextView fields stay null until
        // AgreementPop_ViewBinding fills them and attaches the button clicks.
        ButterKnife.bind(this);
        //setClickSpan 第二个参数是是否显示下划线 第三个参数是点击事件
        SpanUtils.with(tvTvAgreeagreementContent)
                .append("尊敬的用户欢迎使用甜枣铃声！在您使用本应用之前，请仔细阅读并同意《隐私政策》和《用户协议》，我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务；详情请点击并仔细查看")
                .append("《隐私政策》")
                .setClickSpan(ContextCompat.getColor(getContext(), R.color.color_E8304D), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // WebActivity gets its page through the title and url extras; the
                        // agreement link below builds the same pair.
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
    }


    @Override
    protected int getImplLayoutId() {
        // This layout must contain all three bound ids, or the binder throws when it looks up the
        // views.
        return R.layout.agreement_pop;
    }

    @OnClick({R.id.tv_agreeagreement_noagree, R.id.tv_agreeagreement_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreeagreement_noagree:
                dismiss();
                // Declining ends SplashActivity as well, not only the popup.
                ActivityUtils.finishActivity(SplashActivity.class);
                break;
            case R.id.tv_agreeagreement_agree:
                // The popup stays open here; closing it is left to the ItemClick handler.
                itemClick.Item();
                break;
        }
    }


    ItemClick itemClick;

    public interface ItemClick {
        void Item();
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}

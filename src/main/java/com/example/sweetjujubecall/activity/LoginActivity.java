/*
 * Runs the WeChat sign-in screen. The confirm button sends a SendAuth request only after the terms
 * are accepted, either through the indicator toggle or the agreement dialog, and isAgreed and
 * clicked are the state that gates it. The rest of the flow starts when the WECHAT_AUTHORIZATION
 * bus tag is posted. wechatUser() then fetches the WeChat profile using the token and open id held
 * in SPUtils. loginByWeChat() sends that profile to the app server, stores the returned user id
 * and closes the screen. Two links in the terms text open the user agreement and the privacy
 * policy in WebActivity.
 */
package com.example.sweetjujubecall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.base.BaseActivity;
import com.example.sweetjujubecall.bean.LoginBean;
import com.example.sweetjujubecall.bean.WechatUserBean;
import com.example.sweetjujubecall.dialog.CheckProtocolAgreeDialog;
import com.example.sweetjujubecall.utils.DebugUtils;
import com.example.sweetjujubecall.utils.RSAUtil;
import com.example.sweetjujubecall.utils.StringConstant;
import com.example.sweetjujubecall.utils.myokgo.FastJsonUtils;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.example.sweetjujubecall.utils.myokgo.OkGoUtils;
import com.example.sweetjujubecall.utils.myokgo.StrCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * The same id goes to createWXAPI in onCreate and to registerApp before each request.
     */
    private static final String APP_ID = "WX_APP_ID_PLACEHOLDER";
    private IWXAPI api;
    private TextView content;
    private ImageView indicator;
    /**
     * Set once a request has been sent, so repeated confirm taps on the agreed path do not send a
     * second SendAuth request. It is cleared when registration fails and when the user comes back
     * from WeChat, so a cancelled or failed sign-in can be tried again.
     */
    private boolean clicked = false;
    /**
     * Whether the terms are accepted. The indicator flips it, the agreement dialog sets it to
     * true, and the confirm button needs it before it sends a request directly.
     */
    private boolean isAgreed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds tv_login_confirm and indicator to OnClick through LoginActivity_ViewBinding.
        ButterKnife.bind(this);
        indicator = findViewById(R.id.indicator);
        content = findViewById(R.id.content);
        // The offsets below are character positions in R.string.protocol, with an exclusive end. 7
        // to 11 marks the user-agreement link and 14 to 18 the privacy link, four characters each,
        // so editing that string means moving these numbers.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.protocol));

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //用户协议
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The page and its title reach WebActivity as the url and title extras.
                bundle.putString("url", MyUrl.USER_AGREEMENT);
                bundle.putString("title", "用户协议");
                intent.putExtras(bundle);
                intent.setClass(LoginActivity.this, WebActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The base call applies the link colour and underline. Clearing the shadow layer
                // drops any text shadow from the link.
                ds.clearShadowLayer();
            }
        }, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new UnderlineSpan(), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xff1bc550), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //隐私协议
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("url", MyUrl.PRIVACY_POLICY);
                bundle.putString("title", "隐私协议");
                intent.putExtras(bundle);
                intent.setClass(LoginActivity.this, WebActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.clearShadowLayer();
            }
        }, 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new UnderlineSpan(), 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xff1bc550), 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps a tapped link from flashing a background colour.
        content.setHighlightColor(Color.TRANSPARENT);
        content.setText(spannableStringBuilder);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // Passing true asks the SDK to check the app's signature.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
    }

    /**
     * This is where the second half of sign-in starts. It depends on accessToken and openId
     * already being stored in SPUtils.
     */
    @BusUtils.Bus(tag = StringConstant.WECHAT_AUTHORIZATION)
    public void weChatAuthorization() {
        wechatUser();
    }

    private void login() {
        // If registration fails, no request goes out and clicked is cleared, so the next confirm
        // tap tries again.
        if (api.registerApp(APP_ID)) {
            final SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks for profile access, which the later user-info call
            // relies on.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        } else {
            clicked = false;
        }
    }

    @OnClick({R.id.tv_login_confirm, R.id.indicator})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_confirm:
                // Nothing happens when WeChat is not installed or when a user_id is already
                // stored.
                if (api.isWXAppInstalled()) {
                    if (TextUtils.isEmpty(SPUtils.getInstance().getString("user_id"))) {
                        if (isAgreed) {
                            // Only the first tap sends a request. clicked stays set until
                            // registration fails or onRestart runs.
                            if (clicked == false) {
                                clicked = true;
                                login();
                            }
                        } else {
                            CheckProtocolAgreeDialog checkProtocolAgreeDialog = CheckProtocolAgreeDialog.getInstance();
                            checkProtocolAgreeDialog.setListener(new CheckProtocolAgreeDialog.CheckProtocolAgreeDialogListener() {
                                @Override
                                public void onCheckProtocolAgreeDialogListener(int type) {
                                    // Only type 1 counts as agreement: it ticks the box and sends
                                    // the request at once. Any other type just closes the dialog.
                                    if (type == 1) {
                                        isAgreed = true;
                                        indicator.setImageResource(R.mipmap.icon_protocol_selected);
                                        clicked = true;
                                        login();
                                    }
                                    checkProtocolAgreeDialog.dismiss();
                                }
                            });
                            checkProtocolAgreeDialog.show(this);
                        }
                    }
                }
                break;
            case R.id.indicator:
                // Each tap flips the agreement flag and swaps the icon to match.
                if (!isAgreed) {
                    isAgreed = true;
                    indicator.setImageResource(R.mipmap.icon_protocol_selected);
                } else {
                    isAgreed = false;
                    indicator.setImageResource(R.mipmap.icon_protocol_unselected);
                }
                break;
        }
    }

    /**
     * 通过微信登录进行登录.
     *
     * @param wxbean
     */
    private void loginByWeChat(final WechatUserBean wxbean) {
        Map<String, String> params = new HashMap<>();
        params.put("wxopenid", wxbean.getOpenid());
        params.put("name", wxbean.getNickname());
        params.put("sex", "" + wxbean.getSex());
        params.put("headimg", wxbean.getHeadimgurl());
        params.put("address", wxbean.getCity());
        // data is the JSON of the five profile fields, taken before data and sign are added, so
        // neither ends up inside it. sign is that JSON encrypted with RSAUtil's public key, and
        // the plain fields travel alongside both.
        String data = JSON.toJSONString(params);
        params.put("data", data);
        String sign = RSAUtil.encryptByPublicKey(data);
        params.put("sign", sign);
        Log.d("map", params.toString());
        OkGoUtils.excuteGet(MyUrl.LOGIN_BY_WECHAT, params, 1, new StrCallback() {
            @Override
            public void requestOk(String s) {
                DebugUtils.d(TAG, s);
                LoginBean loginBean = FastJsonUtils.getModel(s, LoginBean.class);
                // The profile and ids are stored only when the server reports success. The screen
                // closes either way once a response arrives.
                if (loginBean.isSuccess()) {
                    //通过fastjson工具类解析参数后，将重要参数保存到应用内
                    Gson gson = new Gson();
                    // MainActivity reads this Gson form of the profile back after a payment event
                    // to repeat this login.
                    SPUtils.getInstance().put("wechat_user_info", gson.toJson(wxbean));
                    SPUtils.getInstance().put("user_id", "" + loginBean.getResult().getUserId());
                    SPUtils.getInstance().put("open_id", wxbean.getOpenid());
                    // is_vip is written only when true, so a false reply leaves any earlier stored
                    // value untouched.
                    if (loginBean.getResult().isIs_vip()) {
                        SPUtils.getInstance().put("is_vip", loginBean.getResult().isIs_vip());
                    }
                }
                finish();
            }

            @Override
            public void requestError(String result, String errMsg) {
            }
        });
    }

    private void wechatUser() {
        Map<String, String> params = new HashMap<>();
        // These keys differ from the open_id key that loginByWeChat writes.
        params.put("access_token", SPUtils.getInstance().getString("accessToken"));
        params.put("openid", SPUtils.getInstance().getString("openId"));
        OkGo.<String>get(MyUrl.WECHAT_USER)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WechatUserBean wxbean = FastJsonUtils.getModel(response.body(), WechatUserBean.class);
                        //通过fastjson工具类解析参数后，将重要参数保存到应用内
                        SPUtils.getInstance().put("nickname", wxbean.getNickname());
                        SPUtils.getInstance().put("headimgurl", wxbean.getHeadimgurl());
                        loginByWeChat(wxbean);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        //失败时给出相应弹窗提示
                        ToastUtils.showLong(response.getException().getMessage());
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        clicked = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

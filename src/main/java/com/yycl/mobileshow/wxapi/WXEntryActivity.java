/*
 * Activity the WeChat SDK opens in this package with a result. onCreate hands the intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp. Anything but a successful SendAuth
 * response finishes at once. A successful one exchanges the auth code for a token over OkGo,
 * stores the token and openid in utilcode's default SPUtils, posts the authorization bus tag and
 * finishes; the activity stays open until that request ends.
 */
package com.yycl.mobileshow.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.sweetjujubecall.utils.StringConstant;
import com.example.sweetjujubecall.utils.myokgo.FastJsonUtils;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's sign-in callback. An accepted auth response's code is exchanged for an access token and
 * openid, stored as "accessToken" and "openId"; then the screen that asked for sign-in continues
 * through its weChatAuthorization(), reached by the bus tag StringConstant.WECHAT_AUTHORIZATION.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Placeholder: the real secret belongs to the app's WeChat account.
     */
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // checkSignature is false; the api object here only parses the incoming intent and does
        // not register the app.
        IWXAPI api = WXAPIFactory.createWXAPI(this, StringConstant.APP_ID, false);
        // handleIntent returns false when the intent carries no WeChat message it can read;
        // finishing keeps an empty screen from staying up.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only auth responses with ERR_OK go on; a cancel, a denial or any other response type
        // just closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The type check above has matched COMMAND_SENDAUTH, so the response is a
            // SendAuth.Resp carrying the one-time code.
            getAccessToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void getAccessToken(String code) {
        // WeChat's token exchange takes appid, secret, the one-time code and grant_type
        // authorization_code, and answers JSON with access_token and openid.
        OkGo.<String>get(MyUrl.WECHAT_ACCESS_TOKEN)
                .params("appid", StringConstant.APP_ID)
                .params("secret", APP_SECRET)
                .params("code", code)
                .params("grant_type", "authorization_code")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // FastJsonUtils reads one top-level field from the JSON body.
                        String accessToken = FastJsonUtils.getValue(response.body(), "access_token");
                        if (TextUtils.isEmpty(accessToken)) {
                            // WeChat answers an unusable code with errcode and errmsg instead.
                            ToastUtils.showLong(FastJsonUtils.getValue(response.body(), "errmsg"));
                        } else {
                            // Token and openid go into utilcode's default preferences, not SPUtil
                            // or MMKV, so readers must use SPUtils.getInstance() with these keys.
                            SPUtils.getInstance().put("accessToken", accessToken);
                            SPUtils.getInstance().put("openId", FastJsonUtils.getValue(response.body(), "openid"));
                            // Posted only after both values are stored, so the receiving
                            // weChatAuthorization() can read them at once.
                            BusUtils.post(StringConstant.WECHAT_AUTHORIZATION);
                        }
                        // Finishes on both branches, so the activity closes once the answer is
                        // handled.
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network errors show their exception message to the user before the
                        // screen closes.
                        ToastUtils.showLong(response.getException().getMessage());
                        finish();
                    }
                });
    }
}

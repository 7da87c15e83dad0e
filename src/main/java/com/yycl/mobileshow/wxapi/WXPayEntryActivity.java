/*
 * Uses the same handleIntent pattern as the sign-in callback, for payments. A pay response becomes
 * a WeixinPaySuccessEvent on the default EventBus carrying errCode, and the activity finishes
 * after any response or request. Subscribers get the event for failed and cancelled payments too,
 * so they must check the code.
 */
package com.yycl.mobileshow.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.example.sweetjujubecall.utils.StringConstant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay's callback: posts the pay result's code (0 = paid) as a WeixinPaySuccessEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, StringConstant.APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type is dropped without an event.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WeixinPaySuccessEvent(resp.errCode));
        }
        // Finishes whatever the response was, posted or not.
        finish();
    }
}

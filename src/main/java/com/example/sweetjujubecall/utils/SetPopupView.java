/*
 * Shows popups and runs the membership purchase flow. seeVideo picks a permission set from the
 * content type and requests it. Only when the permissions are granted does it open a SeeVideoPop.
 * Purchases run as a chain of callbacks: getPaySetting fetches the products, showPayDialog lists
 * them, a tapped option calls goPay, and a successful order response goes to startWeChat. An empty
 * or unsuccessful response therefore stops the chain at that step, and both server calls build the
 * same kind of signed parameter set.
 */
package com.example.sweetjujubecall.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.bean.ProductPrice;
import com.example.sweetjujubecall.bean.WeixinBean;
import com.example.sweetjujubecall.dialog.ItemPayDialog;
import com.example.sweetjujubecall.permission.PermissionManager;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.example.sweetjujubecall.utils.myokgo.OkGoUtils;
import com.example.sweetjujubecall.utils.myokgo.StrCallback;
import com.example.sweetjujubecall.view.OpenAccessPop;
import com.example.sweetjujubecall.view.SeeVideoPop;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SetPopupView {

    private static final String TAG = SetPopupView.class.getSimpleName();

    private static final String BASE_URL = MyUrl.COMMON_BASE_URL;

    private static Gson gson = new Gson();
    private static TTNativeExpressAd mTTAd;

    /**
     * Written by seeVideo just before each permission request, so it only ever holds the set from
     * the most recent call.
     */
    static String[] permissions;

    public static void seeVideo(final Context context,String url,String title,String type){
        if (StringUtils.equals(StringConstant.VIDEO_CALL,type)){
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // would throw when add is called below.
            List<String> needList = new ArrayList<>(Arrays.asList(PermissionManager.getInstance().mEssentialPermissions2));
            // ANSWER_PHONE_CALLS exists from API 26 (O), so it is only requested there, and it is
            // inserted at the front of the list.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
                needList.add(0,Manifest.permission.ANSWER_PHONE_CALLS);
            }
            permissions = needList.toArray(new String[needList.size()]);
        }else {
            // Any type other than VIDEO_CALL, null included, falls back to the essential set,
            // since StringUtils.equals compares null without throwing.
            permissions = PermissionManager.getInstance().mEssentialPermissions;
        }
        PermissionUtils.permission(permissions)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        new XPopup.Builder(context)
                                .asCustom(new SeeVideoPop(context,url,title,type))
                                .show();
                    }

                    // A denial does nothing, so the popup stays closed and the user sees no
                    // message.
                    @Override
                    public void onDenied() {
                    }
                })
                .request();
    }

    /**
     * Loads a vertical reward video and plays it as soon as it loads. It returns early if the
     * hide_all_ad preference is true or if the ad manager is not available.
     */
    private static void showTTRewardAd(Context context){
        if (SPUtil.getInstance(context).getBoolean("hide_all_ad")) {
            return;
        }
        if (TTAdManagerHolder.get()==null){
            return;
        }
        DebugUtils.d(TAG,"load ad !");
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946671805")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String s1) {
                DebugUtils.d(TAG,"tt reward error:"+code+"---"+s1);
            }

            @Override
            public void onRewardVideoCached() {
                DebugUtils.d(TAG,"tt reward video cached!");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        DebugUtils.d(TAG,"reward show!");
                    }
                    @Override
                    public void onAdVideoBarClick() {
                        DebugUtils.d(TAG,"reward clicked!");
                    }
                    @Override
                    public void onAdClose() {
                        DebugUtils.d(TAG,"reward closed!");
                    }
                    @Override
                    public void onVideoComplete() {
                        DebugUtils.d(TAG,"tt reward complete!");
                    }
                    @Override
                    public void onVideoError() {
                        DebugUtils.d(TAG,"tt  reward error!");
                    }
                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        DebugUtils.d(TAG,"tt reward:"+b+"---"+i+"---"+s);
                    }

                    @Override
                    public void onSkippedVideo() {
                        DebugUtils.d(TAG,"tt  reward skipped!");
                    }
                });
                // The context is cast to Activity here, so it must be an Activity or a
                // ClassCastException is thrown.
                ttRewardVideoAd.showRewardVideoAd((Activity) context);

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });

    }


    /**
     *开启权限服务
     */
    public static void openAccess(Context context, String des) {
        new XPopup.Builder(context)
                .asCustom(new OpenAccessPop(context,des))
                .show();
    }

    /**
     * 获取支付价格
     */
    public static void getPaySetting(Context ctx, String id, boolean isGift) {
        // Builds the signed request for the product list and shows the pay dialog only when the
        // server reports success.
        HashMap<String, String> map = new HashMap<>();
        // One timestamp feeds both the map and the URL, so the t field inside the signed JSON
        // matches the t query parameter.
        long l = System.currentTimeMillis();
        map.put("m","getAllProduct");
        map.put("umengChannel", UtilBox.getAppMetaData(ctx,"UMENG_CHANNEL"));
        map.put("version",UtilBox.getVersionName(ctx));
        map.put("token", SPUtils.getInstance().getString("open_id",""));
        map.put("id",SPUtils.getInstance().getString("user_id",""));
        map.put("t", String.valueOf(l));
        map.put("platform","mobileshow");
        map.put("product_type","会员");
        // The map is serialised before data and sign are added, so the JSON covers only the eight
        // fields above; after the next two puts the map holds ten.
        String s = JSON.toJSONString(map);
        map.put("data",s);
        map.put("sign", RSAUtil.encryptByPublicKey(s));
        // The query string repeats every map field, and sign is computed again from the same JSON,
        // so it matches the map's sign value.
        String url = BASE_URL+"payment?m=getAllProduct&umengChannel=" + UtilBox.getAppMetaData(ctx,"UMENG_CHANNEL")
                + "&version=" + UtilBox.getVersionName(ctx)
                + "&token=" + SPUtils.getInstance().getString("open_id","")
                + "&id=" + SPUtils.getInstance().getString("user_id","")
                + "&t=" + l
                + "&platform=mobileshow"
                + "&product_type=会员"
                + "&data=" + s
                + "&sign=" + RSAUtil.encryptByPublicKey(s);
        OkGoUtils.excuteGet(url, map, 0, new StrCallback() {
            @Override
            public void requestOk(String response) {
                DebugUtils.d(TAG,"resp:"+response);
                // An empty body is dropped silently, and a body whose success flag is false also
                // shows nothing.
                if (!TextUtils.isEmpty(response)) {
                    ProductPrice productPrice = gson.fromJson(response, ProductPrice.class);
                    if (productPrice.isSuccess()) {
                        List<ProductPrice.ResultBean> result = productPrice.getResult();
                        String title = productPrice.getTitle();
                        // id and isGift pass through unchanged, so the purchase made later in
                        // goPay is tied to the same id.
                        showPayDialog(ctx,id,result,title,isGift);
                    }
                }
            }

            @Override
            public void requestError(String errorCode, String errorMsg) {
            }
        });

    }

    /**
     * Shows the product dialog; each button maps to one product, whose type is sent to goPay.
     */
    private static void showPayDialog(Context mcontext, String id, List<ProductPrice.ResultBean> list, String title,boolean isGift) {
        ItemPayDialog dialog = ItemPayDialog.getInstance((ArrayList<ProductPrice.ResultBean>) list,title,isGift);
        dialog.setItemPayDialogListener(new ItemPayDialog.ItemPayDialogListener() {
            @Override
            public void ItemPayDialogListener(int id0) {
                // Button ids map to fixed list positions: month 0, quarter 1, year 2. The list
                // therefore needs at least three products in that order, otherwise get throws
                // IndexOutOfBoundsException.
                if (id0 == R.id.unlock_mounth) {
                    goPay(mcontext, id, list.get(0).getType());
                } else if (id0 == R.id.unlock_quarter) {
                    goPay(mcontext, id, list.get(1).getType());
                } else if (id0 == R.id.unlock_year) {
                    goPay(mcontext, id, list.get(2).getType());
                }
            }
        });
        // The context is cast to Activity here, so callers must pass an Activity.
        dialog.show((Activity) mcontext);
    }

    /**
     * Places an order for the chosen product type and hands a successful response to startWeChat.
     * Like getPaySetting, it signs the fields with one shared timestamp.
     */
    private static void goPay(Context ctx, String id, String type) {
        HashMap<String, String> map = new HashMap<String,String>();
        long l = System.currentTimeMillis();
        map.put("m","goPay");
        map.put("umengChannel",UtilBox.getAppMetaData(ctx,"UMENG_CHANNEL"));
        map.put("version",UtilBox.getVersionName(ctx));
        map.put("token",SPUtils.getInstance().getString("open_id",""));
        map.put("id",SPUtils.getInstance().getString("user_id",""));
        map.put("type",type);
        // The id from getPaySetting is sent as session_user_id, separate from the stored user_id
        // sent as id.
        map.put("session_user_id",id);
        map.put("user_ip", IpGetUtil.getIPAddress(ctx));
        map.put("t",String.valueOf(l));
        map.put("platform","mobileshow");
        // Ten fields are serialised here; data and sign bring the map to twelve.
        String s = JSON.toJSONString(map);
        map.put("data",s);
        map.put("sign",RSAUtil.encryptByPublicKey(s));
        String url = BASE_URL+"payment?m=goPay&umengChannel=" + UtilBox.getAppMetaData(ctx,"UMENG_CHANNEL")
                + "&version=" + UtilBox.getVersionName(ctx)
                + "&token=" + SPUtils.getInstance().getString("open_id","")
                + "&id=" + SPUtils.getInstance().getString("user_id","")
                + "&type=" + type
                + "&session_user_id=" + id
                + "&user_ip=" + IpGetUtil.getIPAddress(ctx)
                + "&t=" + l
                + "&platform=mobileshow"
                + "&data=" + s
                + "&sign=" + RSAUtil.encryptByPublicKey(s);
        OkGoUtils.excuteGet(url, map, 0, new StrCallback() {
            @Override
            public void requestOk(String response) {
                if (!TextUtils.isEmpty(response)) {
                    DebugUtils.d(TAG,"resp:"+response);
                    WeixinBean weixinBean = gson.fromJson(response, WeixinBean.class);
                    // Only a successful order starts payment; a failure shows a retry toast, while
                    // an empty body shows nothing.
                    if (weixinBean.isSuccess()) {
                        DebugUtils.d(TAG,"start weixin pay!");
                        startWeChat(ctx, weixinBean);
                    } else {
                        ToastUtils.showShort("支付失败，请重新尝试");
                    }
                }
            }
            @Override
            public void requestError(String errorCode, String errorMsg) {
                // Network errors are only logged, so the user gets no feedback.
                DebugUtils.d(TAG,"error:"+errorMsg);
            }
        });

    }

    /**
     * Copies the prepay fields from the order response into a PayReq and sends it through the
     * WeChat SDK, using the app id from the response.
     */
    private static void startWeChat(Context ctx, WeixinBean weixixData) {
        if (weixixData != null) {
            WeixinBean.ResultBean result = weixixData.getResult();
            IWXAPI api = WXAPIFactory.createWXAPI(ctx, result.getAppid());
            PayReq req = new PayReq();
            req.appId = result.getAppid();
            req.partnerId = result.getPartnerid();
            req.prepayId = result.getPrepayid();
            req.packageValue = result.getPackageX();
            req.nonceStr = result.getNoncestr();
            req.timeStamp = result.getTimestamp();
            req.sign = result.getSign();
            // The app is registered with the same app id used to create the API before the request
            // is sent.
            api.registerApp(result.getAppid());
            api.sendReq(req);
        }
    }

    public static void setSuccess(Context context){
    }

}

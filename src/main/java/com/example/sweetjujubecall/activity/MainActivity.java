/*
 * Hosts four main pages in a NoScrollViewPager kept in step with a bottom navigation bar. On start
 * it loads one interstitial ad unless hide_all_ad is set. The start_ad preference picks the ad
 * path: "toutiao" loads a TTAdNative express interstitial that shows itself once rendered, and any
 * other value builds a UnifiedInterstitialAD that onADReceive shows. EventBus registration in
 * onCreate is undone in onDestroy. A payment event with code 0 replays the stored WeChat profile
 * to the login endpoint to refresh is_vip, and the golingsheng bus tag switches to the third page.
 */
package com.example.sweetjujubecall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.adapter.VpAdapter;
import com.example.sweetjujubecall.base.BaseActivity;
import com.example.sweetjujubecall.bean.LoginBean;
import com.example.sweetjujubecall.bean.WechatUserBean;
import com.example.sweetjujubecall.fragment.MainBellFragment;
import com.example.sweetjujubecall.fragment.MainHomeFragment;
import com.example.sweetjujubecall.fragment.MainMyFragment;
import com.example.sweetjujubecall.fragment.MainWallpaperFragment;
import com.example.sweetjujubecall.utils.DebugUtils;
import com.example.sweetjujubecall.utils.RSAUtil;
import com.example.sweetjujubecall.utils.SPUtil;
import com.example.sweetjujubecall.utils.TTAdManagerHolder;
import com.example.sweetjujubecall.utils.myokgo.FastJsonUtils;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.example.sweetjujubecall.utils.myokgo.OkGoUtils;
import com.example.sweetjujubecall.utils.myokgo.StrCallback;
import com.example.sweetjujubecall.view.NoScrollViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.yycl.mobileshow.wxapi.WeixinPaySuccessEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Page fragments, indexed in the same order as the values in items.
     */
    private List<Fragment> fragments;
    /**
     * Maps each bottom-menu item id to its page index.
     */
    private SparseIntArray items;
    private VpAdapter adapter;
    @BindView(R.id.bnve)
    BottomNavigationViewEx bnve;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    private UnifiedInterstitialAD iad;
    private String posId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initData() {
        // hide_all_ad is read through SPUtil while start_ad comes from SPUtils. When hide_all_ad
        // is set, no ad is loaded at all.
        if (!SPUtil.getInstance(getApplicationContext()).getBoolean("hide_all_ad")) {
            if(SPUtils.getInstance().getString("start_ad").equals("toutiao"))
            {
                loadHalfAd();
            }
            else
            {
                // getIAD must run first because setVideoOption writes to iad. loadAD comes last so
                // the options apply to this load.
                iad = getIAD();
                setVideoOption();
                iad.loadAD();
            }
        }
        fragments = new ArrayList<>(4);
        items = new SparseIntArray(4);
        bnve.enableAnimation(false);
        bnve.enableShiftingMode(false);
        bnve.enableItemShiftingMode(false);
        // The order of adding fixes each page index: MainHomeFragment 0, MainWallpaperFragment 1,
        // MainBellFragment 2, MainMyFragment 3. This matches the items entries below.
        fragments.add(new MainHomeFragment());
        fragments.add(new MainWallpaperFragment());
        fragments.add(new MainBellFragment());
        fragments.add(new MainMyFragment());
        items.put(R.id.i_home, 0);
        items.put(R.id.i_bizhi, 1);
        items.put(R.id.i_lingsheng, 2);
        items.put(R.id.i_my, 3);
        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Starts at -1 so the first selection always moves the pager. Reselecting the current
            // tab does nothing.
            private int previousPosition = -1;

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // SparseIntArray returns 0 for an id it lacks, so an unmapped item would open the
                // first page.
                int position = items.get(item.getItemId());
                if (previousPosition != position) {
                    previousPosition = position;
                    vp.setCurrentItem(position);
                }
                return true;
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bar's highlight on the page being shown.
                bnve.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @BusUtils.Bus(tag = "golingsheng")
    public void goLingSheng() {
        // Index 2 is MainBellFragment in the order set in initData.
        bnve.setCurrentItem(2);
    }


    private void loadHalfAd() {
        //创建AdNative获取广告实例
        if (TTAdManagerHolder.get() != null) {
            // Nothing loads when TTAdManagerHolder returns no manager. Otherwise the request asks
            // for one vertical ad at a 300 by 450 express size.
            TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
            //创建广告请求参数
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("AD_CODE_ID_PLACEHOLDER")
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(300, 450)
                    .setSupportDeepLink(true)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
            //请求广告
            mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty list ends here; otherwise only the first ad in the list is used.
                    if (ads == null || ads.isEmpty()) return;
                    TTNativeExpressAd ad = ads.get(0);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {

                        }

                        @Override
                        public void onAdShow(View view, int type) {

                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {

                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // The ad appears only after rendering succeeds. A failed render or
                            // load error leaves nothing on screen.
                            ad.showInteractionExpressAd(MainActivity.this);
                        }
                    });
                    //调用render后会回调 onRenderSuccess和onRenderFail
                    ad.render();
                }

                @Override
                public void onError(int code, String message) {

                }
            });
        }

    }

    private UnifiedInterstitialAD getIAD() {
        String posID = getPosID();
        // Reuses the ad while the position id is unchanged. Since getPosID returns a fixed value,
        // every later call returns the same instance.
        if (iad != null && posId.equals(posID)) {
            return iad;
        }
        posId = posID;
        //如果之前创建过，需要先关闭并销毁
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        if (iad == null) {
            iad = new UnifiedInterstitialAD(this, posID, this);
            // This activity serves as both the ad listener and the media listener.
            iad.setMediaListener(this);
        }
        return iad;
    }


    private String getPosID() {
        return "AD_POS_ID_PLACEHOLDER";
    }


    private void showAD() {
        if (iad != null) {
            // The toast covers a call made without a created ad.
            iad.show();
        } else {
            Toast.makeText(this, "请加载广告后再进行展示 ！ ", Toast.LENGTH_LONG).show();
        }
    }

    private void setVideoOption() {
        VideoOption videoOption;
        // An empty builder gives the SDK's default video options.
        videoOption = new VideoOption.Builder()
                .build();
        iad.setVideoOption(videoOption);
    }


    @Override
    public void onADReceive() {
        // The ad is shown as soon as it arrives, with no further trigger.
        showAD();
    }


    @Override
    public void onVideoCached() {
    }


    @Override
    public void onNoAD(AdError adError) {
        // A failed load is reported to the user with the SDK's error code and message.
        Toast.makeText(this, String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()), Toast.LENGTH_LONG).show();
    }


    @Override
    public void onADOpened() {
    }


    @Override
    public void onADExposure() {
    }


    @Override
    public void onADClicked() {
    }


    @Override
    public void onADLeftApplication() {
    }


    @Override
    public void onADClosed() {
    }


    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderFail() {

    }

    @Override
    public void onVideoInit() {
    }


    @Override
    public void onVideoLoading() {
    }


    @Override
    public void onVideoReady(long l) {
    }



    @Override
    public void onVideoStart() {
    }


    @Override
    public void onVideoPause() {
    }


    @Override
    public void onVideoComplete() {
    }


    @Override
    public void onVideoError(AdError adError) {
    }


    @Override
    public void onVideoPageOpen() {
    }


    @Override
    public void onVideoPageClose() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad and ends the EventBus registration made in onCreate, so no events reach
        // a destroyed activity.
        if (iad != null) {
            iad.close();
            iad.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    //微信支付
    @Subscribe
    public void weiChatSuccess(WeixinPaySuccessEvent event) {
        // Only a code of 0 starts the refresh; other codes are ignored.
        if (event.getCode() == 0) {
            // Replays the profile that LoginActivity stored. An empty value skips the call, and
            // malformed JSON is caught without further action.
            final String userInfo = SPUtils.getInstance().getString("wechat_user_info", "");
            if (!TextUtils.isEmpty(userInfo)) {
                Gson gson = new Gson();
                try {
                    loginByWeChat(gson.fromJson(userInfo, WechatUserBean.class));
                } catch (JsonSyntaxException e) {

                }
            }
        }
    }

    /**
     * Sends the same signed request as LoginActivity's loginByWeChat. On success it only updates
     * is_vip and leaves the screen open.
     */
    private void loginByWeChat(final WechatUserBean wxbean) {
        Map<String, String> params = new HashMap<>();
        params.put("wxopenid", wxbean.getOpenid());
        params.put("name", wxbean.getNickname());
        params.put("sex", "" + wxbean.getSex());
        params.put("headimg", wxbean.getHeadimgurl());
        params.put("address", wxbean.getCity());
        // data is the JSON of the five profile fields before data and sign join the map. sign is
        // that JSON encrypted with RSAUtil's public key.
        String data = JSON.toJSONString(params);
        params.put("data", data);
        String sign = RSAUtil.encryptByPublicKey(data);
        params.put("sign", sign);
        DebugUtils.d(TAG, params.toString());
        OkGoUtils.excuteGet(MyUrl.LOGIN_BY_WECHAT, params, 1, new StrCallback() {
            @Override
            public void requestOk(String s) {
                DebugUtils.d(TAG, s);
                LoginBean loginBean = FastJsonUtils.getModel(s, LoginBean.class);
                if (loginBean.isSuccess()) {
                    //通过fastjson工具类解析参数后，将重要参数保存到应用内
                    if (loginBean.getResult().isIs_vip()) {
                        SPUtils.getInstance().put("is_vip", loginBean.getResult().isIs_vip());
                    }
                }
            }

            @Override
            public void requestError(String result, String errMsg) {
            }
        });
    }

}

/*
 * Shows one category's ring-tone list in a pull-to-refresh RecyclerView and puts one native ad in
 * the banner frame. initData wires everything: it builds the shared static MediaPlayer and the
 * adapter, chooses an ad source, and requests page 0 from the list endpoint. Refresh and load-more
 * then move the page counter. An item click does one of three things: it hands the list to the
 * parent MainBellFragment for playback, opens a preview popup, or toggles a favourite. A favourite
 * clicked without a stored user_id first goes through WeChat authorization, a profile fetch and a
 * server login, and the login then completes the pending favourite.
 */
package com.example.sweetjujubecall.fragment;

import com.example.sweetjujubecall.utils.StringConstant;
import com.blankj.utilcode.util.BusUtils;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.adapter.NewHomeAdapter;
import com.example.sweetjujubecall.base.BaseFragment;
import com.example.sweetjujubecall.bean.LoginBean;
import com.example.sweetjujubecall.bean.NewHomeBean;
import com.example.sweetjujubecall.bean.ShouCangBean;
import com.example.sweetjujubecall.bean.WechatUserBean;
import com.example.sweetjujubecall.utils.RSAUtil;
import com.example.sweetjujubecall.utils.SPUtil;
import com.example.sweetjujubecall.utils.SetPopupView;
import com.example.sweetjujubecall.utils.TTAdManagerHolder;
import com.example.sweetjujubecall.utils.myokgo.FastJsonUtils;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.example.sweetjujubecall.utils.myokgo.OkGoUtils;
import com.example.sweetjujubecall.utils.myokgo.StrCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

public class BellNewFragment extends BaseFragment {

    @BindView(R.id.rv_bell_new)
    RecyclerView rvBellNew;
    @BindView(R.id.fl)
    FrameLayout flBanner;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Receives each page of results through setData; refresh calls clearData on it before asking
     * again for page 0.
     */
    NewHomeAdapter newHomeAdapter;
    /**
     * Zero-based number of the last requested page. Refresh sets it to 0, load-more adds 1, and a
     * failed load-more takes that 1 back. For example, pages 0 and 1 loaded, then page 2 fails:
     * page returns to 1, so the next load-more asks for 2 again.
     */
    int page = 0;
    String bellType;
    /**
     * Receives the adapter, list and position when an "all" click starts playback there.
     */
    MainBellFragment mainBellFragment;
    /**
     * Used as the file name and title when a ringtone is written to the media store.
     */
    String title;
    /**
     * Static, so every instance shares one player; initData and stopPlaying each swap in a new
     * MediaPlayer, and the old one is released first.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Holds the first ad returned to csjAds, which is bound and rendered from here.
     */
    private TTNativeExpressAd mTTAd;
    private File rsp;

    @Override
    protected int getLayoutId() {
        return R.layout.bell_new_fragment;
    }

    /**
     * The title argument becomes bellType, the value sent as "category" on every list request. It
     * is not stored in the title field. It is kept in the arguments too, for a recreated page.
     */
    public BellNewFragment(String title, MainBellFragment mainBellFragment) {
        bellType = title;
        this.mainBellFragment = mainBellFragment;
        Bundle args = new Bundle();
        args.putString("bellType", title);
        setArguments(args);
    }

    /**
     * Used when the system recreates the page; initData takes bellType from the arguments.
     */
    public BellNewFragment() {
    }

    /**
     * Id of the item whose favourite waits on WeChat login. It stays 0 until an unauthorized
     * favourite click sets it, and weChatAuthorization acts only when it is non-zero.
     */
    private int muId;
    /**
     * The ad view currently shown from loadGdtAds; it is destroyed when a new one is loaded.
     */
    private NativeExpressADView nativeExpressADView;

    @Override
    protected void initData() {
        // A recreated page has only its arguments; its parent is the MainBellFragment showing it.
        bellType = getArguments().getString("bellType");
        mainBellFragment = (MainBellFragment) getParentFragment();
        // Each initData replaces the shared static player with a new one, releasing the old one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBellNew.setLayoutManager(layoutManager);
        // The click type passed back by the adapter picks the action: "all" starts playback, "sz"
        // opens a preview, and any other value toggles a favourite.
        newHomeAdapter = new NewHomeAdapter(getContext(), new NewHomeAdapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(NewHomeBean.ResultBean resultBean, List<NewHomeBean.ResultBean> list, int postion, String type) {
                // The parent keeps the adapter, the whole list and the clicked position, so
                // newStartPlay starts there and can move through the same list.
                if (type.equals("all")) {
                    mainBellFragment.newHomeAdapter = newHomeAdapter;
                    mainBellFragment.recommendRingToneListBeans = list;
                    mainBellFragment.position = postion;
                    mainBellFragment.newStartPlay();

                } else if (type.equals("sz")) {
                    // Opens the popup with this item's audio URL and title, tagged as "bell".
                    SetPopupView.seeVideo(getContext(), resultBean.getAudio_url(), resultBean.getTitle(), "bell");

                } else {
                    Log.d("fdfdf", SPUtils.getInstance().contains("user_id") + "");
                    // No stored user_id means not logged in. The item id is kept in muId and
                    // authorization starts; loginByWeChat favourites that id after a successful
                    // login.
                    if (!SPUtils.getInstance().contains("user_id")) {
                        muId = resultBean.getId();
                        regToWx();
                    } else {
                        // The static NewHomeAdapter.sflag picks the direction: true adds the
                        // favourite, false removes it.
                        if (NewHomeAdapter.sflag) {
                            shouCang(resultBean.getId());
                        } else {
                            qxshouCang(resultBean.getId());
                        }
                    }
                }
            }

        }, "1");


        rvBellNew.setAdapter(newHomeAdapter);
        // Ads load unless hide_all_ad is set. A native_ad value of "toutiao" uses csjAds, and any
        // other value uses loadGdtAds.
        if (!SPUtil.getInstance(getContext()).getBoolean("hide_all_ad")) {
            if (SPUtils.getInstance().getString("native_ad").equals("toutiao")) {
                csjAds();
            } else {
                loadGdtAds();
            }
        }

        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        //刷新头
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        //刷新脚
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // Stops the parent's playback and clears the no-more-data state, then resets page and
        // index and empties the adapter before asking again for page 0. finishRefresh runs right
        // after the request is sent, so the header closes before the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                MainBellFragment.stopPlaying();//停止播放
                refreshLayout.setNoMoreData(false);//恢复加载更多的状态
                page = 0;
                index = 0;
                newHomeAdapter.clearData();

                recommendRingToneList(bellType, page);
                refreshLayout.finishRefresh(); //结束刷新
            }
        });

        // Stops this fragment's player, then asks for the next page. finishLoadMore also runs
        // before the response. If the request fails, requestError winds page back.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                stopPlaying();
                //加载更多
                page++;
                recommendRingToneList(bellType, page);
                refreshLayout.finishLoadMore();
            }
        });

        // The first load asks for page 0 of bellType as soon as setup is done.
        recommendRingToneList(bellType, page);
    }

    /**
     * Sends the id as the music_id query parameter to the diggMusic endpoint. The success check on
     * the parsed ShouCangBean leaves the list and the adapter's state as they are.
     */
    private void shouCang(int mId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("music_id", mId + "");
        OkGoUtils.excuteGet(MyUrl.diggMusic, map, 1, new StrCallback() {
            @Override
            public void requestOk(String response) {
                ShouCangBean isCollectBean = FastJsonUtils.getModel(response, ShouCangBean.class);
                if (isCollectBean.isSuccess()) {

                }
            }

            @Override
            public void requestError(String errorCode, String message) {

            }
        });
    }

    /**
     * Same request shape as shouCang, but aimed at unDiggMusic, and the raw response is logged
     * first.
     */
    private void qxshouCang(int mId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("music_id", mId + "");
        OkGoUtils.excuteGet(MyUrl.unDiggMusic, map, 1, new StrCallback() {
            @Override
            public void requestOk(String response) {
                Log.d("收藏", response);
                ShouCangBean isCollectBean = FastJsonUtils.getModel(response, ShouCangBean.class);
                if (isCollectBean.isSuccess()) {

                }
            }

            @Override
            public void requestError(String errorCode, String message) {

            }
        });
    }

    /**
     * Created again on each regToWx call.
     */
    private IWXAPI api;
    private static final String APP_ID = "WECHAT_APP_ID";

    /**
     * Creates the WeChat API and sends a SendAuth request with scope snsapi_userinfo, but only if
     * registerApp reports success. Nothing in this method handles the reply; the flow goes on in
     * weChatAuthorization when its bus tag is posted.
     */
    private void regToWx() {

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(getContext(), APP_ID, true);

        // 将应用的appId注册到微信，注册成功后才发起授权
        if (api.registerApp(APP_ID)) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }

    }


    /**
     * Builds the login parameters from the WeChat profile. The JSON string s is made before "data"
     * and "sign" are added, so both cover only the five profile fields. "data" carries s as is,
     * and "sign" carries s encrypted with RSAUtil's public key.
     */
    private void loginByWeChat(WechatUserBean wxbean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("wxopenid", wxbean.getOpenid());
        map.put("name", wxbean.getNickname());
        map.put("sex", "" + wxbean.getSex());
        map.put("headimg", wxbean.getHeadimgurl());
        map.put("address", wxbean.getCity());
        String s = JSON.toJSONString(map);
        map.put("data", s);
        String jiami = RSAUtil.encryptByPublicKey(s);
        map.put("sign", jiami);
        Log.d("map", map.toString());
        OkGoUtils.excuteGet(MyUrl.LOGIN_BY_WECHAT, map, 1, new StrCallback() {
            @Override
            public void requestOk(String response) {
                LoginBean loginBean = FastJsonUtils.getModel(response, LoginBean.class);
                // On success, the profile JSON, user_id and open_id are stored, so later favourite
                // clicks skip authorization. The pending favourite for muId is then sent.
                if (loginBean.isSuccess()) {
                    Gson gson = new Gson();
                    String userInfo = gson.toJson(wxbean);
                    SPUtils.getInstance().put("wechat_user_info", userInfo);
                    SPUtils.getInstance().put("user_id", loginBean.getResult().getUserId() + "");
                    SPUtils.getInstance().put("open_id", wxbean.getOpenid());
                    if (loginBean.getResult().isIs_vip()) {
                        // Written only when true, so a true value stored earlier is not cleared
                        // when this login reports false.
                        SPUtils.getInstance().put("is_vip", loginBean.getResult().isIs_vip());//是否是vip
                    }

                    shouCang(muId);
                }
            }

            @Override
            public void requestError(String errorCode, String message) {
            }
        });
    }

    /**
     * Reads the accessToken and openId that must already be in SPUtils and calls WECHAT_USER
     * through OkGo directly. The parsed profile goes to loginByWeChat, and its nickname and avatar
     * URL are cached afterwards.
     */
    private void wechatUser() {
        HashMap<String, String> map = new HashMap<>();
        String accessToken = SPUtils.getInstance().getString("accessToken");
        String openId = SPUtils.getInstance().getString("openId");
        map.put("access_token", accessToken);
        map.put("openid", openId);
        OkGo.<String>get(MyUrl.WECHAT_USER)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WechatUserBean wx = FastJsonUtils.getModel(response.body(), WechatUserBean.class);
                        loginByWeChat(wx);
                        SPUtils.getInstance().put("nickname", wx.getNickname());
                        SPUtils.getInstance().put("headimgurl", wx.getHeadimgurl());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed profile fetch shows the request exception's message in a long
                        // toast and goes no further.
                        ToastUtils.showLong(response.getException().getMessage());
                    }
                });
    }

    /**
     * Bus subscriber for StringConstant.WECHAT_AUTHORIZATION. Because of the muId check, only a
     * fragment where a favourite click started authorization goes on to fetch the profile.
     */
    @BusUtils.Bus(tag = StringConstant.WECHAT_AUTHORIZATION)
    public void weChatAuthorization() {
        if (muId != 0) {
            wechatUser();
        }
    }

    /**
     * Requests up to three banner express ads, each sized to the screen width minus 30 with height
     * 0, and renders each one. Every successful render replaces the banner content, so when
     * several ads render, the last one to finish is the one that stays.
     */
    private void setAdvertising() {
        if (TTAdManagerHolder.get() != null) {
            TTAdManagerHolder.get().createAdNative(getActivity()).loadBannerExpressAd(new AdSlot.Builder()
                    .setCodeId("CSJ_BANNER_CODE_ID") //广告位id
                    .setSupportDeepLink(true)
                    .setAdCount(3) //请求广告数量为1到3条
                    .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth() - 30, 0) //期望模板广告view的size,单位dp
                    .setAdLoadType(TTAdLoadType.UNKNOWN) //推荐使用，用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载，方便后续为业务方调整定价
                    .build(), new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.d("onError", i, s);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    for (TTNativeExpressAd adData : list) {
                        // 30 * 1000 = 30000 milliseconds, which is 30 seconds between carousel
                        // slides.
                        adData.setSlideIntervalTime(30 * 1000); //设置轮询间隔，默认为不轮询，使用刷新控制轮询时注意请求间隔建议30秒以上，以免带来不必要的流量消耗
                        adData.render(); //调用该方法进行广告渲染

                        adData.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int i) {

                            }

                            @Override
                            public void onAdShow(View view, int i) {

                            }

                            @Override
                            public void onRenderFail(View view, String s, int i) {
                                LogUtils.d("onRenderFail", i, s);
                            }

                            @Override
                            public void onRenderSuccess(View view, float v, float v1) {
                                LogUtils.d("onRenderSuccess");
                                flBanner.removeAllViews();
                                flBanner.addView(view);
                            }
                        });
                        //如果想要获取dislike事件（接入方可以自定义dislike弹出样式，需要自己提供dislike弹窗；也可以使用穿山甲模板渲染自带的dislike；
                        bindDislike(adData);
                    }
                }
            });
        }

    }

    /**
     * Choosing any dislike reason empties the banner frame; cancelling leaves the ad in place.
     */
    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {

            @Override
            public void onSelected(int i, String s, boolean b) {
                flBanner.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * Sends category and the page number as a string. On success, a non-null, non-empty result is
     * handed to the adapter. A null or empty page changes nothing and does not set the
     * no-more-data state.
     */
    private void recommendRingToneList(String category, int pageNum) {
        HashMap<String, String> map = new HashMap<>();
        map.put("category", category);
        map.put("page", String.valueOf(pageNum));
        OkGoUtils.excuteGet(MyUrl.RECOMMEND_RING_TONE_LIST, map, 1, new StrCallback() {
            @Override
            public void requestOk(String response) {
                Log.d("fdfd", category + "dd");
                Log.d("fdfd", response);
                NewHomeBean newHomeBean = FastJsonUtils.getModel(response, NewHomeBean.class);
                if (newHomeBean.isSuccess()) {
                    List<NewHomeBean.ResultBean> recommendRingToneListBeans = newHomeBean.getResult();


                    if (recommendRingToneListBeans != null && recommendRingToneListBeans.size() > 0) {
                        newHomeAdapter.setData(recommendRingToneListBeans);
                    }
                }
            }

            @Override
            public void requestError(String errorCode, String message) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (pageNum > 0 && pageNum == page) {
                    page--;
                }
            }
        });
    }

    /**
     * newHomeAdapter is set in initData, the same place that creates mediaPlayer, so the check
     * skips stopPlaying before setup has run.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (newHomeAdapter != null)
            stopPlaying();
    }


    /**
     * Acts only while the player is playing. It stops and releases it, then puts a fresh
     * MediaPlayer in the static field, so the field is not left null for the next caller. An idle
     * player is left untouched.
     */
    public void stopPlaying() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
        }
    }

    /**
     * From Android Q (API 29) on, the file is copied into a new MediaStore entry. Below that, the
     * existing path is registered through the DATA column. In both cases the field title names the
     * entry.
     */
    public void setRingtone(File rsp) {
        String path = rsp.getAbsolutePath();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setRingtoneAndroidQ(rsp);
        } else {
            setRingtone(getActivity(), RingtoneManager.TYPE_RINGTONE, path, title);
        }

    }

    /**
     * Inserts a row named title + ".mp3" under Music/test with all four audio flags true, and
     * first deletes any row with that display name. The file's bytes are copied into the new URI,
     * which then becomes the default ringtone.
     */
    private void setRingtoneAndroidQ(File srcFile) {
        Log.d("test", "---setRingtoneAndroidQ---");
        ContentValues values = new ContentValues();
        String filename = this.title;
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename + ".mp3");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.MediaColumns.TITLE, filename + ".mp3");
        //相对路径，AndroidQ才能使用 ，前边不能带/，否则报错
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Music/test");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);

        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        //清除之前保存过的同名铃声，只删这一条
        getContext().getContentResolver().delete(uri, MediaStore.MediaColumns.DISPLAY_NAME + "=?",
                new String[]{filename + ".mp3"});
        //插入新的多媒体信息到多媒体数据库，由此可以获得内容提供者资源标识符
        Uri insertUri = getContext().getContentResolver().insert(uri, values);

        Log.d("test", "insertUri: " + insertUri);


        if (insertUri != null) {
            // Looks up the DATA column of the new row for this log line only.
            Log.d("test", "setRingtoneAndroidQ uriPaht: " + getFilePathFromContentUri(insertUri, getContext().getContentResolver()));
            OutputStream os = null;
            try {
                os = getContext().getContentResolver().openOutputStream(insertUri);
                if (os != null) {
                    FileInputStream fis = new FileInputStream(srcFile);
                    // Copies in 1024-byte chunks; a 2500-byte file, for example, is written as
                    // 1024, 1024 and 452 bytes, and then read returns -1.
                    byte[] buffer = new byte[1024];
                    int len;

                    while ((len = fis.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                    fis.close();
                    os.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the copy succeeded, and passes insertUri as it came back from
        // insert.
        RingtoneManager.setActualDefaultRingtoneUri(getContext(),
                RingtoneManager.TYPE_RINGTONE, insertUri);
        Log.d("test", "123 insertUri: " + insertUri);
    }

    /**
     * Queries the DATA column of the row behind the URI and reads it from the first row. The
     * cursor must be non-null and have at least one row.
     */
    private String getFilePathFromContentUri(Uri selectedVideoUri,
                                             ContentResolver contentResolver) {
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};

        Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn,
                null, null, null);
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        filePath = cursor.getString(columnIndex);
        cursor.close();
        return filePath;
    }

    /**
     * Used below Android Q. It deletes any media row with the same absolute path, then inserts a
     * row pointing at the file, flagged as ringtone and notification but not alarm or music. The
     * new URI becomes the default ringtone. The title parameter hides the field of the same name.
     */
    public void setRingtone(Context context, int type, String path, String title) {
        File sdFile = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, sdFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title + ".mp3");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);//是否为铃声
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);//是否为通知音
        values.put(MediaStore.Audio.Media.IS_ALARM, false);//是否为闹钟
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);//是否为音乐
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdFile.getAbsolutePath());
        context.getContentResolver().delete(uri,
                MediaStore.MediaColumns.DATA + "=?", new String[]{sdFile.getAbsolutePath()});
        Uri newUri = context.getContentResolver().insert(uri, values);
        RingtoneManager.setActualDefaultRingtoneUri(context,
                RingtoneManager.TYPE_RINGTONE, newUri);
    }

    /**
     * Reset to 0 on refresh along with page.
     */
    private int index = 0;

    /**
     * 加载穿山甲广告
     */
    private void csjAds() {
        // Asks the TT SDK for one express ad as wide as the default display and with height 0. The
        // first ad returned is kept in mTTAd, bound, then rendered; bindAdListener puts it into
        // the banner once rendering succeeds.
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        if (ttAdManager != null) {
            int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("CSJ_NATIVE_CODE_ID")
                    .setExpressViewAcceptedSize(width, 0)
                    .setAdCount(1)
                    .build();
            TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(getContext());
            ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e("listguanggao", "load tt ads error:" + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty ad list leaves the banner as it is.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    mTTAd = ads.get(0);
                    bindAdListener(mTTAd);
                    mTTAd.render();
                }
            });

        }
    }


    /**
     * Only a successful render changes the banner, replacing its content with the ad view. The
     * dislike callback is attached as well, so a dislike clears it again.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() { //广告交互监听（重要 *必须有），以下回调方法请不要忘记！
            @Override
            public void onAdClicked(View view, int i) {
            }

            @Override
            public void onAdShow(View view, int i) {
            }

            @Override
            public void onRenderFail(View view, String s, int i) {

            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                flBanner.removeAllViews();
                flBanner.addView(view);
            }
        });
        bindDislike(ad);

    }


    /**
     * Requests one full-width, auto-height native express ad. On load, the previous view is
     * destroyed and the first new one is rendered and swapped into the banner.
     */
    private void loadGdtAds() {
        NativeExpressAD nativeExpressAD = new NativeExpressAD(getContext(),
                new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                "GDT_NATIVE_POS_ID",
                new NativeExpressAD.NativeExpressADListener() {

                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {//广告加载成功
                        // Destroying the old view first means a second load does not leave it
                        // alive beside the new one.
                        if (nativeExpressADView != null) {
                            nativeExpressADView.destroy();
                        }
                        nativeExpressADView = adList.get(0);//NativeExpressADView 广告view
                        nativeExpressADView.render();

                        if (flBanner.getChildCount() > 0) {
                            flBanner.removeAllViews();
                        }
                        flBanner.addView(nativeExpressADView);

                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView adView) {//广告渲染成功
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView adView) {//广告渲染失败
                    }

                    @Override
                    public void onADExposure(NativeExpressADView adView) {//广告展示

                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADClosed(NativeExpressADView adView) {

                        // Closing clears the ad view's children, but the view itself stays in
                        // flBanner.
                        adView.removeAllViews();
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView adView) {

                    }

                    @Override
                    public void onNoAD(AdError error) {//广告加载失败
                    }

                });
        // The video option is set before loadAD so it applies to this load: video ads play
        // automatically and start muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        nativeExpressAD.loadAD(1);
    }
}

/*
 * Shows one ringtone category as a paged, pull-to-refresh list and hands playback to the parent
 * MainBellFragment. initData builds the adapter, chooses one of two native ad SDKs for the banner
 * slot fl, wires refresh and load-more to recommendRingToneList, and loads the first page. A
 * collect tap either toggles the favourite on the server or, when no user_id is stored, starts
 * WeChat authorization. The WECHAT_AUTHORIZATION bus event then runs wechatUser, then
 * loginByWeChat, and finally shouCang for the remembered song id muId. The setRingtone methods put
 * an audio file into MediaStore and make it the default ringtone.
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

import androidx.annotation.NonNull;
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
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.adapter.NewHomeAdapter;
import com.example.sweetjujubecall.base.BaseFragment;
import com.example.sweetjujubecall.bean.LoginBean;
import com.example.sweetjujubecall.bean.NewHomeBean;
import com.example.sweetjujubecall.bean.ShouCangBean;
import com.example.sweetjujubecall.bean.WechatUserBean;
import com.example.sweetjujubecall.utils.DebugUtils;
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

public class BellOtherFragment extends BaseFragment {
    /**
     * Zero-based page index sent as the page parameter. Refresh resets it to 0, load-more adds
     * one, and a failed load-more takes it back.
     */
    int page = 0;
    NewHomeAdapter newHomeAdapter;
    @BindView(R.id.rv_bell_other)
    RecyclerView rvBellOther;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Category name sent as the category parameter of every list request.
     */
    String typeTitle;
    int index = 0;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String TAG = "BellOtherFragment";
    private IWXAPI api;
    /**
     * Category of the last initial load, compared with typeTitle at the end of initData.
     */
    String titleTag = "";
    /**
     * Id of the song whose collect tap started a WeChat login. 0 means none is pending, and
     * weChatAuthorization goes on only when it is set.
     */
    private int muId;
    MainBellFragment mainBellFragment;
    private File rsp;
    /**
     * typeTitle is the category sent with every list request. mainBellFragment receives the list
     * and position for playback. typeTitle is kept in the arguments too, for a recreated page.
     */
    public BellOtherFragment(String typeTitle, MainBellFragment mainBellFragment) {
        this.mainBellFragment = mainBellFragment;
        this.typeTitle = typeTitle;
        Bundle args = new Bundle();
        args.putString("typeTitle", typeTitle);
        setArguments(args);
    }

    /**
     * Used when the system recreates the page; initData takes typeTitle from the arguments.
     */
    public BellOtherFragment() {
    }
    /**
     * Static, so one player is shared by every instance of this page and read through the class
     * rather than through an instance.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Base name for the MediaStore entry made by the setRingtone methods, which store it as mTitle
     * + ".mp3".
     */
    String mTitle;
    private TTNativeExpressAd mTTAd;
    @BindView(R.id.fl)
    FrameLayout fl;
    private NativeExpressADView nativeExpressADView;
    private boolean flag = true;
    @Override
    protected int getLayoutId() {
        return R.layout.bell_other_fragment;
    }


    @Override
    protected void initData() {
        // A recreated page has only its arguments; its parent is the MainBellFragment showing it.
        typeTitle = getArguments().getString("typeTitle");
        mainBellFragment = (MainBellFragment) getParentFragment();
        // Released first because the static field may still hold the player made by another
        // instance or by an earlier initData.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvBellOther.setLayoutManager(linearLayoutManager);
        // The adapter reports which part of a row was tapped through type. "all" starts playback,
        // "sz" passes the row's audio URL and title to SetPopupView.seeVideo, and any other value
        // is the collect toggle.
        newHomeAdapter = new NewHomeAdapter(getContext(), new NewHomeAdapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(NewHomeBean.ResultBean home, List<NewHomeBean.ResultBean> list, int position, String type) {
                // Playback runs in the parent, which receives this adapter, the whole list and the
                // tapped position before newStartPlay, so it can move through this category's
                // rows.
                if (type.equals("all")) {
                    mainBellFragment.newHomeAdapter = newHomeAdapter;
                    mainBellFragment.recommendRingToneListBeans = list;
                    mainBellFragment.position = position;
                    mainBellFragment.newStartPlay();
                } else if (type.equals("sz")) {
                    SetPopupView.seeVideo(getContext(),home.getAudio_url(),home.getTitle(),"bell");
                } else {
                    // Without a stored user_id, the song id is kept in muId and WeChat
                    // authorization begins. The collect request is sent only after login succeeds,
                    // from loginByWeChat.
                    if (!SPUtils.getInstance().contains("user_id")) {
                        muId = home.getId();
                        regToWx();
                    } else {
                        // The static NewHomeAdapter.sflag picks the direction: true sends
                        // diggMusic, false sends unDiggMusic.
                        if (NewHomeAdapter.sflag) {
                            shouCang(home.getId());
                        } else {
                            qxshouCang(home.getId());
                        }

                    }

                }
            }
        }, "1");

        rvBellOther.setAdapter(newHomeAdapter);
        // Ads load only when the hide_all_ad flag is false. A native_ad value of "toutiao" selects
        // the TTAdNative feed ad; any other value, including an absent one, selects
        // NativeExpressAD.
        if (SPUtil.getInstance(getContext()).getBoolean("hide_all_ad") == false) {
            if (SPUtils.getInstance().getString("native_ad").equals("toutiao")) {
                csjAds();
            } else {
                loadGdtAds();
            }
        }

        // Touches on the list are blocked while a refresh or load-more is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Playback stops first because the parent was given positions into the list that
                // is about to be cleared.
                MainBellFragment.stopPlaying();
                refreshLayout.setNoMoreData(false);
                page = 0;
                index = 0;
                newHomeAdapter.clearData();
                recommendRingToneList(typeTitle, page);
                // finishRefresh is called as soon as recommendRingToneList returns, without
                // waiting for requestOk.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                MainBellFragment.stopPlaying();
                // page advances before the request; requestError takes it back, so a failed
                // load-more is retried for the same page.
                page++;
                recommendRingToneList(typeTitle, page);
                refreshLayout.finishLoadMore();
            }
        });
        // titleTag starts empty, so the first initData requests the first page of typeTitle. A
        // later initData on the same instance with the same typeTitle sends no request.
        if (!titleTag.equals(typeTitle)) {
            titleTag = typeTitle;
            recommendRingToneList(titleTag, page);
            Log.d("BellOtherFragment", "444444444444");
        }
        Log.d("BellOtherFragment", "33333333333333");
    }

    /**
     * Sends music_id to diggMusic. It is reached either from a collect tap or, after WeChat login,
     * from loginByWeChat with muId.
     */
    private void shouCang(int music_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("music_id", music_id + "");

        OkGoUtils.excuteGet(MyUrl.diggMusic, map, 1, new StrCallback() {
            @Override
            public void requestOk(String result) {
                Log.d("收藏", result);
                ShouCangBean shouCangBean = FastJsonUtils.getModel(result, ShouCangBean.class);
                shouCangBean.isSuccess();
            }

            @Override
            public void requestError(String result, String e) {

            }
        });
    }

    /**
     * Counterpart of shouCang, sending the same music_id parameter to unDiggMusic.
     */
    private void qxshouCang(int music_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("music_id", music_id + "");

        OkGoUtils.excuteGet(MyUrl.unDiggMusic, map, 1, new StrCallback() {
            @Override
            public void requestOk(String result) {
                Log.d("收藏", result);
                ShouCangBean shouCangBean = FastJsonUtils.getModel(result, ShouCangBean.class);
                shouCangBean.isSuccess();
            }

            @Override
            public void requestError(String result, String e) {

            }
        });
    }

    /**
     * Creates the WeChat API object and, if registering APP_ID succeeds, sends an authorization
     * request with the snsapi_userinfo scope. The page then waits for the WECHAT_AUTHORIZATION bus
     * event handled by weChatAuthorization.
     */
    private void regToWx() {
        //APP_ID 是微信App的ID
        api = WXAPIFactory.createWXAPI(getContext(), APP_ID, true);

        // 将应用的appId注册到微信，注册成功后发起授权
        if (api.registerApp(APP_ID)) {
            SendAuth.Req req = new SendAuth.Req();

            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    /**
     * Logs in on the server with the WeChat profile. data is the JSON of the five profile fields,
     * built before data and sign are added, and sign is that same JSON encrypted with RSAUtil's
     * public key.
     */
    private void loginByWeChat(WechatUserBean wxbean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("wxopenid", wxbean.getOpenid());
        map.put("name", wxbean.getNickname());
        map.put("sex", wxbean.getSex() + "");
        map.put("headimg", wxbean.getHeadimgurl());
        map.put("address", wxbean.getCity());
        String info = JSON.toJSONString(map);
        map.put("data", info);
        String sign = RSAUtil.encryptByPublicKey(info);
        map.put("sign", sign);
        Log.d("map", map.toString());
        OkGoUtils.excuteGet(MyUrl.LOGIN_BY_WECHAT, map, 1, new StrCallback() {
            @Override
            public void requestOk(String result) {
                DebugUtils.d(TAG, result);
                LoginBean loginBean = FastJsonUtils.getModel(result, LoginBean.class);
                boolean isSuccess = loginBean.isSuccess();
                // On success the profile, user id and open id are stored, so later collect taps
                // skip login. is_vip is written only when it is true. The pending song muId is
                // then collected.
                if (isSuccess) {
                    Gson gson = new Gson();
                    String userInfo = gson.toJson(wxbean);
                    SPUtils.getInstance().put("wechat_user_info", userInfo);
                    SPUtils.getInstance().put("user_id", loginBean.getResult().getUserId() + "");
                    SPUtils.getInstance().put("open_id", wxbean.getOpenid());
                    if (loginBean.getResult().isIs_vip()) {
                        SPUtils.getInstance().put("is_vip", loginBean.getResult().isIs_vip());
                    }
                    shouCang(muId);
                }


            }

            @Override
            public void requestError(String result, String e) {

            }
        });
    }

    /**
     * Fetches the WeChat user profile with the accessToken and openId values read from SPUtils. It
     * passes the profile to loginByWeChat and stores the nickname and avatar URL whatever the
     * login result.
     */
    private void wechatUser() {
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", SPUtils.getInstance().getString("accessToken"));
        map.put("openid", SPUtils.getInstance().getString("openId"));
        OkGo.<String>get(MyUrl.WECHAT_USER)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        WechatUserBean wxbean = FastJsonUtils.getModel(response.body(), WechatUserBean.class);
                        loginByWeChat(wxbean);

                        SPUtils.getInstance().put("nickname", wxbean.getNickname());
                        SPUtils.getInstance().put("headimgurl", wxbean.getHeadimgurl());

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showLong(response.getException().getMessage());

                    }
                });

    }

    /**
     * Runs on the WECHAT_AUTHORIZATION bus tag. Only a page whose muId was set by a collect tap
     * goes on to wechatUser; an instance with muId 0 does nothing.
     */
    @BusUtils.Bus(tag = StringConstant.WECHAT_AUTHORIZATION)
    public void weChatAuthorization() {
        if (muId != 0) {


            wechatUser();

        }

    }

    //铃声推荐列表
    private void recommendRingToneList(String type, int page) {
        // Requests one page of category type. Rows reach the adapter only when the response
        // reports success and the list is non-empty, so an empty page leaves the list as it was.
        Log.d("BellOtherFragment", "recommendRingToneList");
        HashMap<String, String> map = new HashMap<>();
        map.put("category", type);
        map.put("page", String.valueOf(page));
        OkGoUtils.excuteGet(MyUrl.RECOMMEND_RING_TONE_LIST, map, 1, new StrCallback() {
            @Override
            public void requestOk(String result) {


                NewHomeBean newHomeBean = FastJsonUtils.getModel(result, NewHomeBean.class);
                boolean isSuccess = newHomeBean.isSuccess();
                if (isSuccess) {
                    List<NewHomeBean.ResultBean> list = newHomeBean.getResult();
                    if (list != null) {
                        if (list.size() > 0) {
                            newHomeAdapter.setData(list);
                        }
                    }
                }


            }

            // page is the requested page and BellOtherFragment.this.page is the field. A failed
            // load-more from 2 to 3 sets the field back to 2. If a refresh has reset the field to
            // 0 in the meantime, 0 differs from 3 and nothing changes.
            @Override
            public void requestError(String result, String e) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 0 && page == BellOtherFragment.this.page) {
                    BellOtherFragment.this.page--;
                }
            }
        });
    }

    /**
     * Loads up to three banner ads with an accepted width of screen width minus 30 and height 0.
     * Each ad is rendered and, on success, replaces the content of fl, so the last ad to render
     * stays shown.
     */
    private void setAdvertising() {
        TTAdManagerHolder.get().createAdNative(getActivity())
                .loadBannerExpressAd(new AdSlot.Builder()
                                .setCodeId("YOUR_CSJ_BANNER_CODE_ID")
                                .setSupportDeepLink(true)
                                .setAdCount(3)
                                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth() - 30, 0)
                                .setAdLoadType(TTAdLoadType.UNKNOWN)
                                .build(),
                        new TTAdNative.NativeExpressAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                LogUtils.d("onError", code, message);
                            }

                            @Override
                            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                                for (TTNativeExpressAd ad : list) {
                                    // Banner carousel interval in milliseconds: 30 * 1000 = 30
                                    // seconds.
                                    ad.setSlideIntervalTime(30 * 1000);
                                    ad.render();//调用render后等待模板渲染回调
                                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                        @Override
                                        public void onAdClicked(View view, int type) {
                                        }

                                        @Override
                                        public void onAdShow(View view, int type) {
                                        }

                                        @Override
                                        public void onRenderFail(View view, String msg, int code) {
                                            LogUtils.d("onRenderFail", code, msg);
                                        }

                                        @Override
                                        public void onRenderSuccess(View view, float width, float height) {
                                            LogUtils.d("onRenderSuccess");
                                            //在渲染成功回调时展示广告，提升体验
                                            fl.removeAllViews();
                                            fl.addView(view);
                                        }
                                    });
                                    bindDislike(ad);
                                }
                            }

                        });
    }

    //点击关闭
    private void bindDislike(TTNativeExpressAd ad) {
        // Choosing any dislike option empties fl, removing whichever ad is shown there.
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                fl.removeAllViews();
            }


            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Picks the MediaStore route by SDK level. From Android 10 (Q) the file is copied into a new
     * entry; below it, the file's existing path is registered.
     */
    public void setRingtone(File mRingVoiceFile) {
        String path = mRingVoiceFile.getAbsolutePath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setRingtoneAndroidQ(mRingVoiceFile);
        } else {
            setRingtone(getActivity(), RingtoneManager.TYPE_RINGTONE, path, mTitle);
        }
    }

    //适配Android 10、11
    private void setRingtoneAndroidQ(File mRingVoiceFile) {
        // From Android 10 the file's bytes go into a MediaStore entry under Music/test instead of
        // registering its path. Any entry with the same display name is deleted, a new one is
        // inserted, the file is copied into it, and the new Uri becomes the default ringtone.
        Log.d("test", "---setRingtoneAndroidQ---");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, mTitle + ".mp3");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.MediaColumns.TITLE, mTitle + ".mp3");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Music/test");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);

        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = getContext().getContentResolver();
        //原生复写铃声时，由于目录下存在一模一样的文件名，会自动累计后缀。
        //此处只把之前同名的铃声删除掉
        resolver.delete(uri, MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{mTitle + ".mp3"});
        Uri insertUri = resolver.insert(uri, values);

        Log.d("test", "insertUri: " + insertUri);

        if (insertUri != null) {
            Log.d("test", "setRingtoneAndroidQ uriPaht: " + getFilePathFromContentUri(insertUri, getContext().getContentResolver()));
            try {
                // Copies the file into the entry 1024 bytes at a time; read returns -1 at the end
                // of the file.
                OutputStream os = resolver.openOutputStream(insertUri);
                if (os != null) {
                    FileInputStream fis = new FileInputStream(mRingVoiceFile);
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
        RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_RINGTONE, insertUri);
        Log.d("test", "123 insertUri: " + insertUri);
    }

    // 查询content uri对应的_data文件路径
    private String getFilePathFromContentUri(Uri contentUri, ContentResolver contentResolver) {
        // Queries only the DATA column of contentUri and returns its value from the first row.
        // Here it feeds only the log line in setRingtoneAndroidQ.
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};

        Cursor cursor = contentResolver.query(contentUri, filePathColumn, null,
                null, null);
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        filePath = cursor.getString(columnIndex);
        cursor.close();
        return filePath;
    }


    /**
     * 设置手机铃声
     *
     * @param type    铃声类型
     * @param path    地址
     * @param title   名称
     */
    public void setRingtone(Context context, int type, String path, String title) {
        // Below Android 10 the file stays where it is. Its absolute path goes in the DATA column,
        // and the entry is flagged as ringtone and notification but not as alarm or music.
        File sdFile = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, title + ".mp3");
        values.put(MediaStore.MediaColumns.DATA, sdFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // getContentUriForPath picks the internal or external audio table from the file's
        // location. Any row that already holds this path is deleted, so the insert creates one
        // fresh row, whose Uri becomes the default for type.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdFile.getAbsolutePath());
        context.getContentResolver().delete(
                uri, MediaStore.MediaColumns.DATA + "=?", new String[]{sdFile.getAbsolutePath()});
        Uri newUri = context.getContentResolver().insert(uri, values);
        RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri);
    }


    /**
     * Requests one TTAdNative feed ad at the display width in pixels with height 0, and does
     * nothing when TTAdManagerHolder.get() is null. The first ad returned is kept in mTTAd, given
     * its listeners and rendered; fl shows it once rendering succeeds.
     */
    private void csjAds() {
        if (TTAdManagerHolder.get() != null) {
            final int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            //step3:创建信息流广告请求参数AdSlot,具体参数含义参考文档
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_CSJ_FEED_CODE_ID")
                    .setExpressViewAcceptedSize(screenWidth, 0)
                    .setAdCount(1)
                    .build();
            //step4:请求广告，加载到广告后绑定监听并渲染
            TTAdManagerHolder.get().createAdNative(getContext()).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e("listguanggao", "load tt ads error:" + message);

                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty list leaves fl as it was.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    mTTAd = ads.get(0);
                    bindAdListener(mTTAd);
                    //调用render开始渲染广告
                    mTTAd.render();
                }
            });
        }
    }

    /**
     * Only render success has an effect here: the rendered view replaces everything in fl. Dislike
     * handling is attached too, so the same ad can later empty fl.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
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
                fl.removeAllViews();
                fl.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad);
    }

    /**
     * Requests one NativeExpressAD ad at full width and automatic height; its video plays
     * automatically and muted.
     */
    private void loadGdtAds() {
        //        gdt
        NativeExpressAD nativeExpressAD = new NativeExpressAD(getContext(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_GDT_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (nativeExpressADView != null) { // 如果之前拉取过广告，已经创建了nativeExpressADView，需要销毁
                    nativeExpressADView.destroy();
                }
                // Only the first returned view is kept and shown.
                nativeExpressADView = list.get(0);

                //必须调用render方法
                nativeExpressADView.render();
                if (fl.getChildCount() > 0) {
                    fl.removeAllViews();
                }
                fl.addView(nativeExpressADView);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // Empties the closed ad view's own children; the view itself stays inside fl.
                nativeExpressADView.removeAllViews();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }
        });

        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true)
                .build());


        // Asks for one ad, matching the single view used in onADLoaded.
        nativeExpressAD.loadAD(1);
    }
}

/*
 * Shows one category of items, named by the "title" extra, as a paged two-column grid that also
 * holds ad rows. Each page comes from the show-video list endpoint and is flagged against the
 * locally stored collection. It then replaces the adapter data or is appended to it, and one ad
 * request per six adapter rows adds ad rows to the grid. list2 is rebuilt from the adapter rows
 * with the type-2 ad rows taken out, and draw-feed ads are added to it for the full-screen screen.
 * Tapping a row posts list2 stickily and opens HomeDetailsActivity, and an "is_collection" bus
 * event flags the tapped row back. Pull-to-refresh resets page, both insertion cursors and both
 * lists before reloading page 0.
 */
package com.example.sweetjujubecall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.adapter.ClassificationDetailsAdapter;
import com.example.sweetjujubecall.base.BaseActivity;
import com.example.sweetjujubecall.bean.CollectionBean;
import com.example.sweetjujubecall.bean.RecommendMobileShowVideoListBean;
import com.example.sweetjujubecall.utils.DaoUtilsStore;
import com.example.sweetjujubecall.utils.SPUtil;
import com.example.sweetjujubecall.utils.TTAdManagerHolder;
import com.example.sweetjujubecall.utils.myokgo.FastJsonUtils;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.example.sweetjujubecall.utils.myokgo.OkGoUtils;
import com.example.sweetjujubecall.utils.myokgo.StrCallback;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassificationDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_fanhui)
    ImageView ivToolbarFanhui;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_classification_details)
    RecyclerView rvClassificationDetails;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    ClassificationDetailsAdapter classificationDetailsAdapter;
    /**
     * Adapter position of the last ad row inserted by getAdvertising or loadGdtAds. Both share it,
     * so their rows follow one spacing, and it goes back to 0 only on refresh.
     */
    int index = 0;
    /**
     * Insertion cursor for list2, used by getAdvertising2. It resets each time a page load
     * rebuilds list2 and on refresh, and it is passed to the detail screen.
     */
    int index2 = 0;
    /**
     * Item type of the ad rows built by both Toutiao loaders; GDT rows use type 3.
     */
    private static final int TYPE_AD_ITEM = 2;
    String title;
    /**
     * Zero-based page last requested. Load-more raises it before the request, and a failed
     * load-more gives it back.
     */
    int page = 0;
    /**
     * Replaced by the full DAO query on each successful load and used only to flag collected rows.
     */
    List<CollectionBean> collectionList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.classification_details_activity;
    }

    /**
     * Rows of the latest page response. Each successful load replaces the reference, and refresh
     * clears it.
     */
    List<RecommendMobileShowVideoListBean.ResultBean> list = new ArrayList<>();
    /**
     * Copy of the adapter rows without type-2 rows, refilled with draw-feed ads. The detail screen
     * receives it, and each successful page load rebuilds it from scratch.
     */
    List<RecommendMobileShowVideoListBean.ResultBean> list2 = new ArrayList<>();

    /**
     * Adapter position of the last tapped row, -1 until a tap. isCollection updates that row.
     */
    int mPosition = -1;

    @Override
    protected void initData() {
        // Without extras, title stays null, and the category request parameter then gets null as
        // well.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("title");
            tvToolbarTitle.setText(title);
        }

        classificationDetailsAdapter = new ClassificationDetailsAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvClassificationDetails.setLayoutManager(gridLayoutManager);
        rvClassificationDetails.setAdapter(classificationDetailsAdapter);

        classificationDetailsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mPosition = position;
                Bundle bundle = new Bundle();

                bundle.putString("category", title);
                // indexOf gives -1 when the tapped row isn't found in list2.
                bundle.putInt("position", list2.indexOf(classificationDetailsAdapter.getItem(position)));
                bundle.putString("type", "classification");
                bundle.putInt("page", page);
                bundle.putInt("index2", index2);
                // Sticky, so HomeDetailsActivity still receives list2 after it starts and
                // subscribes. The position passed is the tapped item's place in list2, whose ad
                // rows differ from the adapter's.
                BusUtils.postSticky("跳转全屏图片", list2);
                ActivityUtils.startActivity(bundle, HomeDetailsActivity.class);

            }
        });

        // First load of page 0. It is sent before the refresh listeners below are set, and its
        // response arrives asynchronously.
        recommendMobileShowVideoList(page);


        // Blocks touches on the grid while a refresh or load-more animation runs.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Re-enables load-more after an empty page marked the end.
                refreshLayout.setNoMoreData(false);
                page = 0;
                index = 0;
                list.clear();
                // Cleared before the reload so page 0 starts the grid over; the response then
                // installs the new rows with setNewInstance.
                classificationDetailsAdapter.notifyDataSetChanged();

                index2 = 0;
                list2.clear();
                recommendMobileShowVideoList(page);

                // The indicator closes right away rather than when the asynchronous response
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // The page number advances before the request; requestError rolls it back if that
                // request fails.
                page++;
                recommendMobileShowVideoList(page);
                // Also closed at once, before the response comes back.
                refreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * Requests two Toutiao express native ads and inserts each one, after it has rendered, as a
     * type-2 row at the next slot of index. Does nothing when the ad manager holder returns null.
     */
    private void getAdvertising() {
        if (TTAdManagerHolder.get() != null) {
            TTAdManagerHolder.get().createAdNative(this).loadNativeExpressAd(new AdSlot.Builder()
                    .setCodeId("YOUR_TT_NATIVE_EXPRESS_CODE_ID")
                    .setAdCount(2)
                    .setExpressViewAcceptedSize(150, 0) //expressViewWidth  高度设置为0,则高度会自适应
                    .build(), new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty result only shows a toast, and no rows are added.
                    if (ads == null || ads.isEmpty()) {
                        ToastUtils.showShort(" ad is null!");
                        return;
                    }

                    for (TTNativeExpressAd ad : ads) {
                        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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

                                // Slots advance by 3 the first time and by 4 after that, so index
                                // goes 0, 3, 7, 11, leaving three content rows before each ad once
                                // earlier inserts have shifted the list. With 9 rows and index 7,
                                // the step gives 11, which is past the end, so index returns to 7.
                                if (classificationDetailsAdapter.getData().size() > index) {
                                    index = index + 3;
                                    if (index > 3) {
                                        index = index + 1;
                                    }

                                    if (classificationDetailsAdapter.getData().size() > index) {
                                        RecommendMobileShowVideoListBean.ResultBean resultBean2 = new RecommendMobileShowVideoListBean.ResultBean();
                                        resultBean2.setAd(ad);
                                        resultBean2.setType(TYPE_AD_ITEM);
                                        // Inserts straight into the adapter's backing list, so a
                                        // full notifyDataSetChanged is needed to show the row.
                                        classificationDetailsAdapter.getData().add(index, resultBean2);
                                        classificationDetailsAdapter.notifyDataSetChanged();
                                    } else {
                                        index = index - 4;
                                    }
                                }


                            }
                        });
                        //render begin 调用 render 开始渲染广告
                        ad.render();
                    }
                }
            });
        }
    }

    /**
     * Requests two Toutiao draw-feed ads sized 1080 by 1920 and puts them into list2 for the
     * full-screen view as soon as they load, not after render. Uses index2 with the same 3-then-4
     * step as index. When the step runs past the end of list2, the ad isn't inserted and index2
     * keeps the advanced value.
     */
    private void getAdvertising2() {
        if (TTAdManagerHolder.get() != null) {
            TTAdManagerHolder.get().createAdNative(this).loadExpressDrawFeedAd(new AdSlot.Builder()
                    .setCodeId("YOUR_TT_DRAW_FEED_CODE_ID")
                    .setAdCount(2)
                    .setExpressViewAcceptedSize(1080, 1920)
                    .build(), new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.isEmpty()) {
                        ToastUtils.showShort(" ad is null!");
                        return;
                    }

                    for (TTNativeExpressAd ad : ads) {

                        // Example: with 10 rows and index2 at 0, the first ad goes in at 3 and
                        // list2 grows to 11; the second goes in at 7 and list2 grows to 12.
                        if (list2.size() > index2) {
                            index2 += 3;
                            if (index2 > 3) {
                                index2 += 1;
                            }

                            if (list2.size() > index2) {
                                RecommendMobileShowVideoListBean.ResultBean resultBean2 = new RecommendMobileShowVideoListBean.ResultBean();
                                resultBean2.setAd(ad);
                                resultBean2.setType(TYPE_AD_ITEM);
                                list2.add(index2, resultBean2);
                            }


                        }


                        // Lets the ad's video playback be interrupted; render then starts drawing
                        // it.
                        ad.setCanInterruptVideoPlay(true);
                        //render begin 调用 render 开始渲染广告
                        ad.render();
                    }
                }
            });
        }
    }

    /**
     * Fetches one page of the category and merges it into the screen. The parameter shadows the
     * page field, and requestError compares the two.
     */
    private void recommendMobileShowVideoList(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("category", title);
        params.put("page", "" + page);
        OkGoUtils.excuteGet(MyUrl.RECOMMEND_MOBILE_SHOW_VIDEO_LIST, params, 1, new StrCallback() {
            @Override
            public void requestOk(String result) {
                RecommendMobileShowVideoListBean model = FastJsonUtils.getModel(result, RecommendMobileShowVideoListBean.class);
                list = model.getResult();
                collectionList = DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().queryAll();
                // Marks a row collected when its id, as a string, equals a stored item's mId. The
                // scan is nested, rows times stored items, and rows without a match keep their
                // parsed flag.
                if (list.size() > 0 && collectionList.size() > 0) {
                    for (RecommendMobileShowVideoListBean.ResultBean resultBean : list) {
                        for (CollectionBean collectionBean : collectionList) {
                            if (StringUtils.equals("" + resultBean.getId(), collectionBean.getMId())) {
                                resultBean.setCollection(true);
                            }
                        }
                    }
                }


                // An empty page marks the end for load-more; on page 0 it also empties the grid
                // through setNewInstance.
                if (list.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (page == 0) {
                    classificationDetailsAdapter.setNewInstance(list);
                } else {
                    classificationDetailsAdapter.addData(list);
                }
                // Sends one ad request per six adapter rows, counting earlier pages and the ad
                // rows already there, so 20 rows give 3 requests. Ads are skipped when either
                // stored flag is true: isHide_all_ad through SPUtils or hide_all_ad through
                // SPUtil. A native_ad value of toutiao picks Toutiao, and any other value picks
                // GDT.
                if (!SPUtils.getInstance().getBoolean("isHide_all_ad")) {
                    for (int i = 0; i < classificationDetailsAdapter.getData().size() / 6; i++) {
                        if (!SPUtil.getInstance(getApplicationContext()).getBoolean("hide_all_ad")) {
                            if (SPUtils.getInstance().getString("native_ad").equals("toutiao")) {
                                getAdvertising();
                            } else {
                                loadGdtAds();
                            }
                        }
                    }
                }

                // list2 is rebuilt from the adapter rows and index2 restarts at 0, so draw-feed
                // ads are placed afresh on every page.
                list2.clear();
                index2 = 0;
                for (RecommendMobileShowVideoListBean.ResultBean resultBean : classificationDetailsAdapter.getData()) {
                    list2.add(resultBean);
                }

                // Drops type-2 rows so that getAdvertising2 can insert its own; rows of other
                // types, such as GDT type-3 rows, stay.
                for (int i = 0; i < list2.size(); i++) {
                    if (list2.get(i).getType() == TYPE_AD_ITEM) {
                        list2.remove(i);
                    }
                }

                // Sends one draw-feed request per six list2 rows, gated only by the isHide_all_ad
                // flag.
                if (!SPUtils.getInstance().getBoolean("isHide_all_ad")) {
                    for (int i = 0; i < list2.size() / 6; i++) {
                        getAdvertising2();
                    }
                }

            }

            // The incoming page is compared with the current field, so a failed older request
            // leaves the count alone once a refresh or a newer load-more has changed it.
            @Override
            public void requestError(String result, String errMsg) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 0 && page == ClassificationDetailsActivity.this.page) {
                    ClassificationDetailsActivity.this.page--;
                }
            }
        });
    }

    @OnClick(R.id.iv_toolbar_fanhui)
    public void onClick() {
        finish();
    }

    /**
     * Takes the collection state from the bus and applies it to the last tapped adapter row, if
     * any.
     */
    @BusUtils.Bus(tag = "is_collection")
    public void isCollection(boolean isCollection) {
        if (mPosition != -1) {
            classificationDetailsAdapter.getItem(mPosition).setCollection(isCollection);
            classificationDetailsAdapter.notifyItemChanged(mPosition);
        }

    }

    /**
     * Loads one GDT native ad and inserts it as a type-3 row. It uses the shared index cursor,
     * with the same 3-then-4 step and rollback as getAdvertising; a no-ad result does nothing.
     */
    private void loadGdtAds() {
        NativeUnifiedAD adManager = new NativeUnifiedAD(this, "YOUR_GDT_NATIVE_POS_ID", new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list != null && list.size() > 0) {
                    for (NativeUnifiedADData data : list) {

                        if (classificationDetailsAdapter.getData().size() > index) {
                            index = index + 3;
                            if (index > 3) {
                                index = index + 1;
                            }

                            if (classificationDetailsAdapter.getData().size() > index) {
                                RecommendMobileShowVideoListBean.ResultBean resultBean2 = new RecommendMobileShowVideoListBean.ResultBean();
                                resultBean2.setGdt(data);
                                resultBean2.setType(3);
                                classificationDetailsAdapter.getData().add(index, resultBean2);
                                classificationDetailsAdapter.notifyDataSetChanged();
                            } else {
                                index = index - 4;
                            }
                        }

                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {

            }
        });
        adManager.loadData(1);
    }

    /**
     * Registers empty dislike callbacks on a Toutiao ad, with this activity as the host.
     */
    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {

            }

            @Override
            public void onCancel() {


            }
        });
    }
}

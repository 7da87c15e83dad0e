/*
 * Shows a vertically paged, full-screen feed of videos and mixes feed ads into it. initData reads
 * the launch extras and picks a source by type. The "collection" type turns saved items into feed
 * items, and "classification2" fetches a category page by page. The "classification" and "search"
 * types wait for a list delivered by the sticky 跳转全屏图片 bus event into 图片. Each source fills the
 * shared showVideoList, builds a ViewPagerAdapter over it and registers a page callback that keeps
 * mPosition current and starts playback through playPosition. Load-more advances the shared page
 * counter before fetching, failed fetches roll it back, and getAdvertising inserts rendered ads
 * into the same list at slots tracked by index.
 */
package com.example.sweetjujubecall.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.adapter.ViewPagerAdapter;
import com.example.sweetjujubecall.base.BaseActivity;
import com.example.sweetjujubecall.bean.CollectionBean;
import com.example.sweetjujubecall.bean.RecommendMobileShowVideoListBean;
import com.example.sweetjujubecall.holder.RecyclerItemNormalHolder;
import com.example.sweetjujubecall.utils.DaoUtilsStore;
import com.example.sweetjujubecall.utils.StringConstant;
import com.example.sweetjujubecall.utils.TTAdManagerHolder;
import com.example.sweetjujubecall.utils.myokgo.FastJsonUtils;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.example.sweetjujubecall.utils.myokgo.OkGoUtils;
import com.example.sweetjujubecall.utils.myokgo.StrCallback;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeDetailsActivity extends BaseActivity {
    private static final String TAG = "HomeDetailsActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.activity_play)
    RelativeLayout activityPlay;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created by whichever source fills the list first and null until then; later category
     * responses only notify it of appended items.
     */
    ViewPagerAdapter adapter;
    /**
     * type selects the branch in initData, onLoadMore and 图片; category is sent as the category id
     * for category fetches and as the keyword for searches.
     */
    String type, category;
    /**
     * Adapter position of the most recently inserted ad, seeded from the index2 extra (0 when
     * absent); getAdvertising advances it before each insertion.
     */
    int index = 0;
    /**
     * Page currently shown: set from the position extra, updated by onPageSelected and started
     * again by onResume.
     */
    int mPosition = 0;
    List<CollectionBean> collectionList = new ArrayList<>();
    List<RecommendMobileShowVideoListBean.ResultBean> showVideoList = new ArrayList<>();
    /**
     * Last page requested: load-more increments it before the request, and a failed request
     * decrements it again.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the back icon to onClick through
        // HomeDetailsActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_details_activity;
    }

    @Override
    protected void initData() {
        // All values come from the launching intent. With no extras, type stays null and the
        // switch below throws, because a switch on a null String does so, so callers must supply
        // type.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("type");
            category = extras.getString("category");
            mPosition = extras.getInt("position");
            page = extras.getInt("page");
            index = extras.getInt("index2", 0);
            // VideoCollection is a JSON array of CollectionBean, and only the collection branch
            // reads it.
            collectionList = GsonUtils.fromJson(extras.getString("VideoCollection"), new TypeToken<List<CollectionBean>>() {
            }.getType());
        }
        switch (type) {
            // classification2 fetches its first page here; classification and search get their
            // first list from the bus event handled in 图片.
            case "classification2":
                recommendMobileShowVideoList(page);
                break;
            case "collection":
                // Each saved item becomes a feed item flagged as collected, in the saved order.
                for (CollectionBean bean : collectionList) {
                    RecommendMobileShowVideoListBean.ResultBean resultBean = new RecommendMobileShowVideoListBean.ResultBean();
                    resultBean.setId(bean.getMId());
                    resultBean.setTitle(bean.getTitle());
                    resultBean.setDuration(bean.getDuration());
                    resultBean.setFavorite_count(bean.getFavorite_count());
                    resultBean.setShare_count(bean.getShare_count());
                    resultBean.setVideo_url(bean.getVideo_url());
                    resultBean.setCover_gif(bean.getCover_gif());
                    resultBean.setCover_url(bean.getCover_url());
                    resultBean.setPicture_url(bean.getPicture_url());
                    resultBean.setCollection(true);
                    showVideoList.add(resultBean);
                }
                // More than six items asks for one ad batch per six items, otherwise one batch.
                // With 20 items that is 20 / 6 = 3 requests of two ads each.
                if (showVideoList.size() > 6) {
                    for (int i = 0; i < showVideoList.size() / 6; i++) {
                        getAdvertising();
                    }
                } else {
                    getAdvertising();
                }
                // A saved collection is complete, so load-more is shut off at once.
                refreshLayout.finishLoadMoreWithNoMoreData();
                if (adapter == null) {
                    adapter = new ViewPagerAdapter(this, showVideoList);
                    viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
                    viewPager.setAdapter(adapter);
                } else {
                    adapter.notifyItemRangeChanged(showVideoList.size() + 1 - showVideoList.size(), showVideoList.size());
                }
                // Jumps without animation to the item the launching screen passed as position.
                viewPager.setCurrentItem(mPosition, false);
                viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        LogUtils.d("onPageScrollStateChanged", "state：" + state);
                        // Unmutes on any scroll-state change while the current page is a video,
                        // undoing the mute set when an ad page was selected.
                        if (showVideoList.get(mPosition).getType() != StringConstant.TYPE_AD_ITEM) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        mPosition = position;
                        // Acts only when the player already has a playing position tagged
                        // RecyclerView2List, and only when the selected page differs from it.
                        // Video pages then start playing and ad pages mute the player.
                        int playPosition = GSYVideoManager.instance().getPlayPosition();
                        // 切换到新页面时播放该页视频，广告页则静音
                        if (playPosition >= 0 && GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")) {
                            if (mPosition != playPosition) {
                                LogUtils.d("onPageSelected", mPosition, showVideoList.get(mPosition).getType());
                                if (showVideoList.get(mPosition).getType() != StringConstant.TYPE_AD_ITEM) {
                                    playPosition(mPosition);
                                } else {
                                    GSYVideoManager.instance().setNeedMute(true);
                                }
                            }
                        }
                    }
                });
                // Posted so that playback starts after the pager has laid out; before layout,
                // playPosition finds no view holder and does nothing.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        playPosition(mPosition);
                    }
                });
                break;
        }
        // Pull-to-refresh is turned off and only the load-more footer is used, with content
        // touches blocked while it runs.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves on before the request, so each fetch compares its own page
                // argument with this field to decide whether to roll back.
                page++;
                // Types without a case here, such as collection, load nothing.
                switch (type) {
                    case "classification":
                    case "classification2":
                        recommendMobileShowVideoList(page);
                        break;
                    case "search":
                        searchResource(page);
                        break;
                }
                // The footer closes at once instead of when the response arrives; a response with
                // an empty page later marks the end with finishLoadMoreWithNoMoreData.
                HomeDetailsActivity.this.refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 接口请求
     * 根据分类ID查找整分类推荐视频
     * category 分类id
     */
    private void recommendMobileShowVideoList(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("category", category);
        params.put("page", String.valueOf(page));
        OkGoUtils.excuteGet(MyUrl.RECOMMEND_MOBILE_SHOW_VIDEO_LIST, params, 1, new StrCallback() {
            @Override
            public void requestOk(String result) {
                RecommendMobileShowVideoListBean bean = FastJsonUtils.getModel(result, RecommendMobileShowVideoListBean.class);
                // New items are appended. Each one whose id, as a string, equals the MId of any
                // saved row read from the local database is flagged as collected.
                showVideoList.addAll(bean.getResult());
                collectionList = DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().queryAll();
                if (bean.getResult().size() > 0 && collectionList.size() > 0) {
                    for (RecommendMobileShowVideoListBean.ResultBean resultBean : bean.getResult()) {
                        for (CollectionBean collectionBean : collectionList) {
                            if (StringUtils.equals(resultBean.getId() + "", collectionBean.getMId())) {
                                resultBean.setCollection(true);
                            }
                        }
                    }
                }
                // The ad count uses the whole list, including ads already inserted, so later pages
                // issue more requests. At 30 items that is 5 batches.
                if (showVideoList.size() > 6) {
                    for (int i = 0; i < showVideoList.size() / 6; i++) {
                        getAdvertising();
                    }
                } else {
                    getAdvertising();
                }
                // An empty page means there is nothing more, so the footer stops offering
                // load-more.
                if (bean.getResult().size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The first response creates the adapter and sets the orientation. Later responses
                // only notify the existing adapter of the appended items. The page listener is
                // registered with the adapter, once.
                boolean created = adapter == null;
                if (adapter == null) {
                    adapter = new ViewPagerAdapter(HomeDetailsActivity.this, showVideoList);
                    viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
                    viewPager.setAdapter(adapter);
                } else {
                    // The start is the list size before the append. With 10 items and 5 new ones
                    // the size is 15, so the start is 15 - 5 = 10 and the count is 5.
                    adapter.notifyItemRangeInserted(showVideoList.size() - bean.getResult().size(), bean.getResult().size());
                }
                // mPosition is kept across appends, so adding items does not move the page the
                // user is on.
                viewPager.setCurrentItem(mPosition, false);
                ViewPager2.OnPageChangeCallback pageListener = new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        Log.d("onPageScroll", "mPosition：" + mPosition);
                        if (showVideoList.get(mPosition).getType() != StringConstant.TYPE_AD_ITEM) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        mPosition = position;
                        int playPosition = GSYVideoManager.instance().getPlayPosition();
                        // 切换到新页面时播放该页视频，广告页则静音
                        if (playPosition >= 0 && GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")) {
                            if (mPosition != playPosition) {
                                LogUtils.d("onPageSelected", mPosition, showVideoList.get(mPosition).getType());
                                if (showVideoList.get(mPosition).getType() != StringConstant.TYPE_AD_ITEM) {
                                    playPosition(mPosition);
                                } else {
                                    GSYVideoManager.instance().setNeedMute(true);
                                }
                            }
                        }
                    }
                };
                if (created) {
                    viewPager.registerOnPageChangeCallback(pageListener);
                }
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        playPosition(mPosition);
                    }
                });
            }

            @Override
            public void requestError(String result, String errMsg) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 0 && page == HomeDetailsActivity.this.page) {
                    HomeDetailsActivity.this.page--;
                }
            }
        });
    }

    /**
     * 接口请求
     * 根据精准关键字查找视频
     */
    private void searchResource(int page) {
        // Follows the category fetch but sends category as the search keyword. It never builds the
        // adapter, so it depends on one already created by 图片 for the search type.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "来电秀");
        params.put("keyword", category);
        params.put("page", String.valueOf(page));
        OkGoUtils.excuteGet(MyUrl.SEARCH_RESOURCE, params, 1, new StrCallback() {
            @Override
            public void requestOk(String result) {
                RecommendMobileShowVideoListBean bean = FastJsonUtils.getModel(result, RecommendMobileShowVideoListBean.class);
                showVideoList.addAll(bean.getResult());
                collectionList = DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().queryAll();
                if (bean.getResult().size() > 0 && collectionList.size() > 0) {
                    for (RecommendMobileShowVideoListBean.ResultBean resultBean : bean.getResult()) {
                        for (CollectionBean collectionBean : collectionList) {
                            if (StringUtils.equals(resultBean.getId() + "", collectionBean.getMId())) {
                                resultBean.setCollection(true);
                            }
                        }
                    }
                }
                if (showVideoList.size() > 6) {
                    for (int i = 0; i < showVideoList.size() / 6; i++) {
                        getAdvertising();
                    }
                } else {
                    getAdvertising();
                }
                if (bean.getResult().size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Same start arithmetic as the category fetch: the position of the first appended
                // item.
                adapter.notifyItemRangeInserted(showVideoList.size() - bean.getResult().size(), bean.getResult().size());

            }

            @Override
            public void requestError(String result, String errMsg) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 0 && page == HomeDetailsActivity.this.page) {
                    HomeDetailsActivity.this.page--;
                }
            }
        });
    }

    /**
     * 加载广告
     */
    private void getAdvertising() {
        // No ads are requested when the ad manager holder returns null.
        if (TTAdManagerHolder.get() != null) {
            // Each request asks for two draw-feed ads sized 1080 by 1920. Each ad renders on its
            // own and is inserted only when its render succeeds.
            AdSlot feedAdSlot = new AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID")
                    .setAdCount(2)
                    .setExpressViewAcceptedSize(1080, 1920).build();
            TTAdNative feedAdNative = TTAdManagerHolder.get().createAdNative(this);
            feedAdNative.loadExpressDrawFeedAd(feedAdSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // An empty result shows a toast and inserts nothing; onError does nothing.
                    if (ads == null || ads.isEmpty()) {
                        ToastUtils.showShort(" ad is null!");
                        return;
                    }
                    for (TTNativeExpressAd ad : ads) {
                        ad.setCanInterruptVideoPlay(true);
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
                                // Ad slots advance from index: the first step adds 3, and later
                                // steps add 4 so that the ad just inserted is stepped over.
                                // Starting from 0, ads land at 3, 7 and 11, leaving three videos
                                // between ads. If the new slot is past the end of the list, the
                                // four-step advance is taken back so that a later ad can try the
                                // same slot.
                                if (showVideoList.size() > index) {
                                    //维护下标
                                    index += 3;
                                    if (index > 3) {
                                        index++;
                                    }
                                    LogUtils.d("加广告", showVideoList.size(), index);
                                    if (showVideoList.size() > index) {
                                        RecommendMobileShowVideoListBean.ResultBean resultBean = new RecommendMobileShowVideoListBean.ResultBean();
                                        resultBean.setAd(ad);
                                        resultBean.setType(StringConstant.TYPE_AD_ITEM);
                                        // Inserting into the shared list and notifying that single
                                        // position shifts every later page down by one.
                                        showVideoList.add(index, resultBean);
                                        adapter.notifyItemInserted(index);
                                    } else {
                                        index -= 4;
                                    }
                                }
                            }
                        });
                        // Rendering is what leads to onRenderSuccess above.
                        ad.render();
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses with the activity; onResume resumes the manager and starts the current
        // page again.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        playPosition(mPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player when the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Leaves the player's full-screen mode if it is in use; super.onBackPressed runs after it
        // in every case.
        GSYVideoManager.backFromWindowFull(this);
        super.onBackPressed();
    }

    /**
     * 播放
     */
    private void playPosition(int position) {
        // The first child of ViewPager2 is its internal RecyclerView, so pages are looked up there
        // by adapter position. A page that is not laid out yet has no holder, and nothing plays.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            // Every holder found here is treated as a RecyclerItemNormalHolder with its own
            // player.
            RecyclerItemNormalHolder playerHolder = (RecyclerItemNormalHolder) viewHolder;
            playerHolder.getPlayer().startPlayLogic();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * Takes a copy of the caller's list, so that load-more appends to the pager's own list only, and
     * rebuilds the adapter. The sticky "跳转全屏图片" event is removed so it is not delivered again. Types other than
     * "classification" and "search" are ignored.
     */
    @BusUtils.Bus(tag = "跳转全屏图片", sticky = true)
    public void 图片(List<RecommendMobileShowVideoListBean.ResultBean> bean) {
        switch (type) {
            case "classification":
                showVideoList = new ArrayList<>(bean);
                BusUtils.removeSticky("跳转全屏图片");
                // A fresh adapter over the copied list replaces any earlier one, and the pager
                // opens at the position extra.
                adapter = new ViewPagerAdapter(this, showVideoList);
                viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(mPosition, false);
                viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        LogUtils.d("onPageScrollStateChanged", "state：" + state);
                        if (showVideoList.get(mPosition).getType() != StringConstant.TYPE_AD_ITEM) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        mPosition = position;
                        int playPosition = GSYVideoManager.instance().getPlayPosition();
                        // 切换到新页面时播放该页视频，广告页则静音
                        if (playPosition >= 0 && GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")) {
                            if (mPosition != playPosition) {
                                LogUtils.d("onPageSelected", mPosition, showVideoList.get(mPosition).getType());
                                if (showVideoList.get(mPosition).getType() != StringConstant.TYPE_AD_ITEM) {
                                    playPosition(mPosition);
                                } else {
                                    GSYVideoManager.instance().setNeedMute(true);
                                }
                            }
                        }
                    }
                });
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        playPosition(mPosition);
                    }
                });
                break;
            case "search":
                showVideoList = new ArrayList<>(bean);
                BusUtils.removeSticky("跳转全屏图片");
                adapter = new ViewPagerAdapter(this, showVideoList);
                viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(mPosition, false);
                // Only the search case requests ads here, using the same one-batch-per-six-items
                // rule as the fetches.
                if (showVideoList.size() > 6) {
                    for (int i = 0; i < showVideoList.size() / 6; i++) {
                        getAdvertising();
                    }
                } else {
                    getAdvertising();
                }
                viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        Log.d("onPageScroll", "mPosition：" + mPosition);
                        if (showVideoList.get(mPosition).getType() != StringConstant.TYPE_AD_ITEM) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    /**
                     * 页面选择器
                     */
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        mPosition = position;
                        int playPosition = GSYVideoManager.instance().getPlayPosition();
                        // 切换到新页面时播放该页视频，广告页则静音
                        if (playPosition >= 0 && GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")) {
                            if (mPosition != playPosition) {
                                LogUtils.d("onPageSelected", mPosition, showVideoList.get(mPosition).getType());
                                if (showVideoList.get(mPosition).getType() != StringConstant.TYPE_AD_ITEM) {
                                    playPosition(mPosition);
                                } else {
                                    GSYVideoManager.instance().setNeedMute(true);
                                }
                            }
                        }
                    }
                });
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        playPosition(mPosition);
                    }
                });
                break;
        }
    }
}

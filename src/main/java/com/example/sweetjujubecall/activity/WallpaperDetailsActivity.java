/*
 * Sets up a vertical pager over one category's wallpapers and fills it from a sticky bus event,
 * then grows it page by page. initData reads the extras and configures the pager and the load-more
 * footer; the bus handler copies the received list into the adapter and jumps to the tapped item.
 * Each load-more raises page, fetches that page, marks items already in the local favourites
 * table, and appends them. It then asks for one batch of draw ads per nine new items, and the ad
 * callback splices ads into the adapter at positions that follow on from index2.
 */
package com.example.sweetjujubecall.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.adapter.ViewPagerWallpaperAdapter;
import com.example.sweetjujubecall.base.BaseActivity;
import com.example.sweetjujubecall.bean.CollectionBean;
import com.example.sweetjujubecall.bean.RecommendWallPaperListBean;
import com.example.sweetjujubecall.utils.DaoUtilsStore;
import com.example.sweetjujubecall.utils.StringConstant;
import com.example.sweetjujubecall.utils.TTAdManagerHolder;
import com.example.sweetjujubecall.utils.myokgo.FastJsonUtils;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.example.sweetjujubecall.utils.myokgo.OkGoUtils;
import com.example.sweetjujubecall.utils.myokgo.StrCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Full-screen vertical pager of one category's still wallpapers, opened from WallpaperFragment
 * with its list (sticky "跳转全屏图片") and the extras typeTitle, position, page and index2. Each
 * page has the preview, collect and set-wallpaper buttons of ViewPagerWallpaperAdapter; load-more
 * fetches the category's next page, and draw ads continue from index2.
 */
public class WallpaperDetailsActivity extends BaseActivity {
    ViewPager2 viewPager;
    SmartRefreshLayout refreshLayout;
    /**
     * Created with the field so the pager has an adapter before the sticky bus event fills it.
     */
    ViewPagerWallpaperAdapter adapter = new ViewPagerWallpaperAdapter();
    /**
     * Sent as the "category" parameter of every load-more request.
     */
    String typeTitle;
    /**
     * Pager position to open once the list arrives; it is applied in the bus handler, not in
     * initData.
     */
    int mPosition = 0;
    /**
     * Last page loaded; load-more asks for the next one.
     */
    int page = 0;
    /**
     * Position of the last draw ad placed in the list.
     */
    int index2 = 0;

    /**
     * initData looks up view_pager, refresh_layout and iv_back in this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.wallpaper_details_activity;
    }

    @Override
    protected void initData() {
        // The extras are read without a null check, so the caller must always pass a bundle
        // holding all four keys.
        Bundle extras = getIntent().getExtras();
        typeTitle = extras.getString("typeTitle");
        mPosition = extras.getInt("position");
        // The last page the caller had loaded: if it passes 2, the first load-more asks for page
        // 3.
        page = extras.getInt("page");
        // Carried over so the ads added here keep the spacing the grid had reached.
        index2 = extras.getInt("index2");
        viewPager = findViewById(R.id.view_pager);
        refreshLayout = findViewById(R.id.refresh_layout);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Vertical paging, so a swipe up moves to the next wallpaper.
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.setAdapter(adapter);
        // Only load-more is used; content is locked while loading.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The counter is raised before the request is sent, so requestError leaves it on
                // the requested page.
                page++;
                recommendWallPaperList(page);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Receives the list shown by WallpaperFragment (ads already placed) and opens it at the tapped
     * position. Runs when BaseActivity registers this screen, after initData.
     */
    @BusUtils.Bus(tag = "跳转全屏图片", sticky = true)
    public void 图片(List<RecommendWallPaperListBean.ResultBean> list) {
        // Removing the sticky event keeps it from being delivered again to a later registration.
        BusUtils.removeSticky("跳转全屏图片");
        // A new list is handed over, so the ads and pages the adapter adds later don't change the
        // caller's list.
        adapter.setNewInstance(new ArrayList<>(list));
        // false jumps straight to the item with no scroll animation.
        viewPager.setCurrentItem(mPosition, false);
    }

    private void recommendWallPaperList(int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("category", typeTitle);
        map.put("page", String.valueOf(page));
        OkGoUtils.excuteGet(MyUrl.RECOMMEND_WALLPAPER_LIST, map, 1, new StrCallback() {
            @Override
            public void requestOk(String msg) {
                // Parses the reply into RecommendWallPaperListBean and takes its result list.
                List<RecommendWallPaperListBean.ResultBean> list = FastJsonUtils.getModel(msg, RecommendWallPaperListBean.class).getResult();
                // Items already collected keep their collected state, as in the grid.
                List<CollectionBean> collectionList = DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().queryAll();
                // Each item is checked against every stored favourite; the int id is turned into a
                // string to match mId, so id 42 matches mId "42".
                for (RecommendWallPaperListBean.ResultBean data : list) {
                    for (CollectionBean collectionBean : collectionList) {
                        if (StringUtils.equals(data.getId() + "", collectionBean.getMId())) {
                            data.setCollection(true);
                        }
                    }
                }
                // An empty page switches the footer to its no-more-data state; the empty list is
                // still added, and the ad loop below then runs zero times.
                if (list.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                adapter.addData(list);
                // Integer division asks for one ad batch per full nine items: 20 items give 2
                // requests, 8 items give none. Skipped entirely while the hide-all-ads flag is
                // stored as true.
                if (!SPUtils.getInstance().getBoolean(StringConstant.ISHIDE_ALL_AD)) {
                    for (int i = 0; i < list.size() / 9; i++) {
                        getAdvertising();
                    }
                }
            }

            // Failures change nothing on screen.
            @Override
            public void requestError(String result, String errMsg) {

            }
        });
    }

    /**
     * Draw ads with WallpaperFragment's spacing (3, 7, 11, ...), continuing from index2.
     */
    private void getAdvertising() {
        // Without an ad manager no request is made and the list keeps only wallpapers.
        if (TTAdManagerHolder.get() != null) {
            TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
            // Each request asks for up to three draw ads at 1080 by 1920.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_DRAW_AD_CODE_ID")//广告位id
                    .setAdCount(3) //请求广告数量
                    .setExpressViewAcceptedSize(1080, 1920)//期望模板广告view的size,单位dp
                    .build();
            mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null ad list is dropped with no change to index2.
                    if (ads == null) {
                        return;
                    }
                    // index2 moves before each placement: from 0 it becomes 3, then 3+3+1=7, then
                    // 11, so the first ad sits after three items and later ones after every four.
                    // The second size check runs after the move, so if the list is too short,
                    // index2 has still advanced but nothing is inserted.
                    for (TTNativeExpressAd ad : ads) {
                        if (adapter.getData().size() > index2) {
                            index2 += 3;
                            if (index2 > 3) {
                                index2 += 1;
                            }
                            if (adapter.getData().size() > index2) {
                                // A bare item that carries only the ad; its wallpaper fields stay
                                // unset.
                                RecommendWallPaperListBean.ResultBean mBean = new RecommendWallPaperListBean.ResultBean();
                                mBean.setAd(ad);
                                // The type marks this row as an ad for the adapter.
                                mBean.setType(StringConstant.TYPE_AD_ITEM);
                                adapter.addData(index2, mBean);
                            }
                        }
                        // These calls run for every ad received, including ones that found no
                        // place in the list.
                        ad.setCanInterruptVideoPlay(true);
                        ad.render();
                    }
                }
            });
        }
    }
}

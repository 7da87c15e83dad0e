/*
 * Shows one category's wallpapers in a two-column grid with pull-to-refresh and paged load-more,
 * mixes feed ads into the grid, and keeps a second ad-mixed list for the full-screen viewer.
 * recommendWallPaperList fetches a page and marks items already saved in the local collection
 * store. It then replaces or extends the adapter data and requests ads in proportion to the page
 * size. The same callback rebuilds list2 from the adapter data and schedules draw ads into it.
 * Tapping a grid item posts list2 as sticky, opens WallpaperDetailsActivity and remembers the
 * position, so a later "is_collection" bus event can update that item's saved flag.
 */
package com.example.sweetjujubecall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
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
import com.example.sweetjujubecall.activity.WallpaperDetailsActivity;
import com.example.sweetjujubecall.adapter.WallpaperAdapter;
import com.example.sweetjujubecall.base.BaseFragment;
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
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WallpaperFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    WallpaperAdapter mAdapter;
    /**
     * The most recent page returned by the server, replaced on each successful response.
     */
    List<RecommendWallPaperListBean.ResultBean> list = new ArrayList<>();
    /**
     * Copy of the grid data for the full-screen viewer, with draw ads inserted at their own
     * positions.
     */
    List<RecommendWallPaperListBean.ResultBean> list2 = new ArrayList<>();
    List<CollectionBean> collectionList = new ArrayList<>();
    String typeTitle;
    /**
     * Last page requested. 0 is the first page, load-more adds 1, and a failed load-more takes it
     * back.
     */
    int page = 0;
    /**
     * Insertion positions of the last grid ad and the last full-screen ad. index survives
     * load-more and is reset only by refresh, while index2 restarts at 0 whenever list2 is
     * rebuilt.
     */
    int index = 0,index2 = 0;
    /**
     * Adapter position of the last tapped item; it stays -1 until the first tap, and isCollection
     * ignores events until then.
     */
    int mPosition = -1;
    public WallpaperFragment(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallpaper_fragment;
    }

    @Override
    protected void initData() {
        mAdapter = new WallpaperAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mPosition = position;
                Bundle bundle = new Bundle();
                bundle.putString("typeTitle", typeTitle);
                bundle.putInt("position", mPosition);
                // The viewer receives the current page and index2 along with the tapped position
                // and the category title.
                bundle.putInt("page", page);
                bundle.putInt("index2", index2);
                // Posted sticky so WallpaperDetailsActivity can still receive list2 after it
                // starts and registers for the tag.
                BusUtils.postSticky("跳转全屏图片", list2);
                ActivityUtils.startActivity(bundle, WallpaperDetailsActivity.class);
            }
        });
        // First request, page 0 of this category.
        recommendWallPaperList(typeTitle, page);
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                // Clears the no-more-data state that an empty page set, so load-more works again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
                page = 0;
                index = 0;
                list.clear();
                mAdapter.notifyDataSetChanged();
                index2 = 0;
                list2.clear();
                recommendWallPaperList(typeTitle, page);
                // Called right after the request is issued, without waiting for its callback.
                refreshLayout.finishRefresh();
            }
        });//刷新
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                // Advances the page before requesting; if the request fails, requestError steps it
                // back.
                page++;
                recommendWallPaperList(typeTitle, page);
                refreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * Requests 3 feed ads. Each one goes into the grid at index 3, then 7, then 11 (+3 the first
     * time, +4 after). It is inserted only while the grid is longer than the index, checked before
     * and after it advances; index advances even when the second check skips the insert.
     */
    private void getAdvertising() {
        if (TTAdManagerHolder.get() != null) {
            TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_NATIVE_AD_CODE_ID")//广告位id
                    .setAdCount(3) //请求广告数量
                    .setExpressViewAcceptedSize(150, 0)//期望模板广告view的size,单位dp
                    .build();

            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // A null or empty batch shows a toast and inserts nothing, leaving index
                    // unchanged.
                    if (list == null || list.isEmpty()) {
                        ToastUtils.showShort(" ad is null!");
                        return;
                    }

                    for (TTNativeExpressAd ad : list) {
                        if (mAdapter.getData().size() > index) {
                            index += 3;
                            if (index > 3) {
                                index += 1;
                            }
                            LogUtils.d("加广告", mAdapter.getData().size(), index);
                            if (mAdapter.getData().size() > index) {
                                RecommendWallPaperListBean.ResultBean  mBean= new RecommendWallPaperListBean.ResultBean();
                                mBean.setAd(ad);
                                mBean.setType(StringConstant.TYPE_AD_ITEM);
                                mAdapter.getData().add(index, mBean);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // Every ad in the batch is rendered and gets a dislike callback, even when
                        // no grid slot was found for it.
                        ad.render();
                        bindDislike(ad);
                    }
                }
            });
        }
    }

    /**
     * Walks the same slots as getAdvertising, but on list2 with index2 and draw-feed ads. With 20
     * items, ads go to positions 3, 7 and 11, and each insert makes list2 one longer. Nothing is
     * added to the adapter, and no dislike callback is bound.
     */
    private void getAdvertising2() {
        if (TTAdManagerHolder.get() != null) {
            TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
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
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    if (list == null || list.isEmpty()) {
                        ToastUtils.showShort(" ad is null!");
                        return;
                    }

                    for (TTNativeExpressAd ad : list) {
                        if(list2.size()>index2){
                            index2+=3;
                            if(index2>3){
                                index2+=1;
                            }
                            if(list2.size()>index2){
                                RecommendWallPaperListBean.ResultBean  mBean= new RecommendWallPaperListBean.ResultBean();
                                mBean.setAd(ad);
                                mBean.setType(StringConstant.TYPE_AD_ITEM);
                                list2.add(index2, mBean);
                            }
                        }
                        ad.setCanInterruptVideoPlay(true);
                        ad.render();
                    }
                }
            });
        }
    }

    /**
     * The page parameter is the page this request was made for; by the time the response arrives,
     * the field page may have moved on.
     */
    private void recommendWallPaperList(String typeTitle, int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("category", typeTitle);
        map.put("page", String.valueOf(page));
        OkGoUtils.excuteGet(MyUrl.RECOMMEND_WALLPAPER_LIST, map, 1, new StrCallback() {
            @Override
            public void requestOk(String msg) {
                RecommendWallPaperListBean bean = FastJsonUtils.getModel(msg, RecommendWallPaperListBean.class);
                list = bean.getResult();
                Log.d("fdfd", bean.getResult().toString());
                // Loads every saved collection entry from the local database so matching items can
                // be marked.
                collectionList = DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().queryAll();
                if (list.size() > 0 && collectionList.size() > 0) {
                    for (RecommendWallPaperListBean.ResultBean data : list) {
                        for (CollectionBean collectionBean : collectionList) {
                            // Matches on the id turned into text: an item with id 42 is marked
                            // when a saved entry's mId is "42". Each item is checked against every
                            // saved entry.
                            if (StringUtils.equals(data.getId() + "", collectionBean.getMId())) {
                                data.setCollection(true);
                            }
                        }
                    }
                }
                // An empty page tells the refresh layout there is nothing more to load, but the
                // code below still runs with the empty list.
                if (list.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Page 0 replaces the grid contents; any later page is appended.
                if (page == 0) {
                    mAdapter.setNewInstance(list);
                } else {
                    mAdapter.addData(list);
                }
                // Ads are skipped when the "isHide_all_ad" preference is true; when the preference
                // is unset it reads as false.
                boolean isHide_all_ad = SPUtils.getInstance().getBoolean("isHide_all_ad");
                if (!isHide_all_ad) {
                    // One ad request per nine items on this page, each asking for 3 ads. For
                    // example, 20 items gives 20/9 = 2 requests and up to 6 ads, while fewer than
                    // 9 items gives none.
                    for (int i = 0; i < list.size()/9; i++) {
                        getAdvertising();
                    }
                }
                // 全屏列表取当前数据并去掉列表广告项
                list2.clear();
                // index2 restarts along with the rebuilt list, so draw-ad slots are counted from
                // the top again.
                index2 = 0;
                for (RecommendWallPaperListBean.ResultBean data : mAdapter.getData()) {
                    list2.add(data);
                }
                for(int i=0;i<list2.size();i++){
                    if(list2.get(i).getType()==StringConstant.TYPE_AD_ITEM){
                        list2.remove(i);
                    }
                }
                if (!SPUtils.getInstance().getBoolean("isHide_all_ad")) {
                    // Uses the same ratio as the grid ads, but based on list2's size, which covers
                    // every loaded page rather than only this one.
                    for (int i = 0; i < list2.size()/9; i++) {
                        getAdvertising2();
                    }
                }
            }

            @Override
            public void requestError(String code, String msg) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 0 && page == WallpaperFragment.this.page) {
                    WallpaperFragment.this.page--;
                }
            }
        });
    }

    /**
     * Changes only the category used by later requests; it does not reload the grid.
     */
    public void wallpaper(String typeTitle1) {
        typeTitle = typeTitle1;
    }

    @BusUtils.Bus(tag = "is_collection")
    public void isCollection(boolean collection) {
        // Sets the saved flag on the item at the last tapped adapter position and redraws only
        // that cell.
        if (mPosition != -1) {
            mAdapter.getItem(mPosition).setCollection(collection);
            mAdapter.notifyItemChanged(mPosition);
        }
    }

    /**
     * 设置广告的不喜欢，选中后从列表中移除该广告
     */
    private void bindDislike(TTNativeExpressAd ad) {
        // The context is cast to Activity, so this fragment must be attached to an Activity when
        // the dislike callback is bound.
        ad.setDislikeCallback((Activity) getContext(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                // Compares by identity with the disliked ad object, so only that ad's item leaves
                // the grid.
                for (int itemPosition = 0; itemPosition < mAdapter.getItemCount(); itemPosition++) {
                    if (mAdapter.getItem(itemPosition).getAd() == ad) {
                        mAdapter.remove(mAdapter.getItem(itemPosition));
                        Log.d("fdfdfff", "1");
                    }
                }
            }


            @Override
            public void onCancel() {

            }
        });
    }
}

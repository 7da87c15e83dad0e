/*
 * Shows a vertically paged feed of recommended short videos, fetched page by page from a server,
 * with feed ads mixed in and autoplay of the visible page. Each response appends to one shared
 * list that the adapter reads and marks entries found in the local collection store. It may also
 * start ad requests, whose callbacks insert ad items into that same list at a running index.
 * Pull-to-refresh resets the page and the list, and load-more advances the page. Page selection,
 * lifecycle callbacks and a post after each load decide which holder's player starts.
 */
package com.example.sweetjujubecall.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.adapter.ViewPagerAdapter;
import com.example.sweetjujubecall.base.BaseFragment;
import com.example.sweetjujubecall.bean.CollectionBean;
import com.example.sweetjujubecall.bean.RecommendMobileShowVideoListBean;
import com.example.sweetjujubecall.holder.RecyclerItemNormalHolder;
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
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频推荐
 */

public class HomeRecommendedFragment extends BaseFragment {
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    ViewPagerAdapter adapter;
    /**
     * Zero-based page number sent to the server; refresh resets it to 0, load-more increments it
     * and a failed load-more steps it back.
     */
    int page = 0;
    /**
     * Backing list shared with the adapter: video entries plus ad entries of type 2 or 3 inserted
     * between them.
     */
    List<RecommendMobileShowVideoListBean.ResultBean> list = new ArrayList<>();
    List<CollectionBean> collectionList = new ArrayList<>();
    /**
     * Adapter position of the most recently inserted ad, read and moved by both ad callbacks to
     * place the next one; reset to 0 on refresh.
     */
    int index = 0;
    /**
     * Currently selected page, replayed on resume and after each load.
     */
    int mPosition = 0;
    //广点通信息流广告
    private NativeUnifiedADData mAdData;
    /**
     * Replaced on each loadGdtAds call, so it holds the most recently created loader.
     */
    private NativeUnifiedAD mAdManager;

    @Override
    protected int getLayoutId() {
        return R.layout.home_recommended_fragment;
    }

    @Override
    protected void initData() {
        // The first page is requested before the listeners below are set; its response is what
        // creates the adapter.
        recommendMobileShowVideoList(page);
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        refreshLayout.setEnableScrollContentWhenLoaded(false);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Clears a no-more-data state left by an earlier empty page so load-more works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
                page = 0;
                index = 0;
                list.clear();
                // The adapter is still null if the first response has not arrived yet.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                recommendMobileShowVideoList(page);
                // The indicator closes at once, without waiting for the response; load-more below
                // does the same.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                page++;
                recommendMobileShowVideoList(page);
                refreshLayout.finishLoadMore();
            }
        });


    }

    /**
     * 穿山甲信息流广告
     */
    private void getAdvertising() {
        if (TTAdManagerHolder.get() == null) {
            return;
        }
        // Requests two express draw-feed ads sized for a 1080x1920 view; each ad renders on its
        // own and is placed in the list only when its rendering succeeds.
        TTAdManagerHolder.get().createAdNative(getContext())
                .loadExpressDrawFeedAd(new AdSlot.Builder()
                        .setCodeId("946671763") // 广告位id
                        .setAdCount(2) // 请求广告数量
                        .setExpressViewAcceptedSize(1080, 1920) // 期望view的尺寸
                        .build(), new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {


                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {


                        if (ads == null || ads.isEmpty()) {
                            ToastUtils.showShort(" ad is null!");
                            return;
                        }
                        for (TTNativeExpressAd ad : ads) {

                            //设置广告互动监听回调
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
                                    // Places ads at every fourth position: from index 0 the first
                                    // goes to 3, later ones to 3+3+1=7, then 11, so three videos
                                    // sit between ads. If the list is too short for the new slot,
                                    // subtracting 4 undoes a 3+1 step so a later ad can try that
                                    // slot again.
                                    if (list.size() > index) {
                                        index += 3;
                                        if (index > 3) {
                                            index += 1;
                                        }
                                        LogUtils.d("加广告", list.size(), index);
                                        if (list.size() > index) {
                                            RecommendMobileShowVideoListBean.ResultBean bean = new RecommendMobileShowVideoListBean.ResultBean();
                                            bean.setAd(ad);
                                            bean.setType(2);
                                            list.add(index, bean);
                                            adapter.notifyItemInserted(index);
                                        } else {
                                            index -= 4;
                                        }

                                    }
                                }

                            });
                            ad.render();

                        }


                    }


                });
    }

    /**
     * 广点通信息流广告
     */

    private void loadGdtAds() {
        NativeADUnifiedListener adListener = new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                //广告Data数据回调

                if (ads != null && ads.size() > 0) {
                    for (NativeUnifiedADData ad : ads) {
                        // Same slotting as the express ad render callback and the same shared
                        // index, so both ad kinds follow one spacing sequence.
                        if (list.size() > index) {
                            index += 3;
                            if (index > 3) {
                                index += 1;
                            }
                            LogUtils.d("加广告", list.size(), index);
                            if (list.size() > index) {
                                RecommendMobileShowVideoListBean.ResultBean bean = new RecommendMobileShowVideoListBean.ResultBean();
                                bean.setGdt(ad);
                                bean.setType(3);
                                list.add(index, bean);
                                adapter.notifyItemInserted(index);
                            } else {
                                index -= 4;
                            }

                        }
                    }
                }

            }


            @Override
            public void onNoAD(AdError adError) {
                //广告拉取失败回调
            }
        };

        // Each call requests one native ad; loaded data is inserted as type 3 items.
        mAdManager = new NativeUnifiedAD(getActivity(), "7062174375186791", adListener);

        mAdManager.loadData(1); //请求广告数量

    }

    /**
     * Fetches one page and appends it; the page argument is captured by the callbacks, while the
     * field page may already have moved on.
     */
    private void recommendMobileShowVideoList(int page) {

        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));

        OkGoUtils.excuteGet(MyUrl.RECOMMEND_MOBILE_SHOW_VIDEO_LIST, map, 1, new StrCallback() {
            @Override
            public void requestOk(String response) {
                RecommendMobileShowVideoListBean model = FastJsonUtils.getModel(response, RecommendMobileShowVideoListBean.class);
                list.addAll(model.getResult());
                // Collection flags are matched by comparing each item id, as a string, with the
                // stored mId across the whole list, not only the new page.
                collectionList = DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().queryAll();
                if (model.getResult().size() > 0 && collectionList.size() > 0) {
                    for (RecommendMobileShowVideoListBean.ResultBean v : list) {
                        for (CollectionBean b : collectionList) {
                            if (StringUtils.equals(v.getId() + "", b.getMId())) {
                                v.setCollection(true);
                            }
                        }


                    }
                }

                // Ads are requested only when neither hide flag is set, once per six items in the
                // whole list: 12 items give 2 requests. The native_ad setting picks which loader
                // runs.
                if (!SPUtils.getInstance().getBoolean("isHide_all_ad")) {
                    for (int i = 0; i < list.size() / 6; i++) {

                        if (!SPUtil.getInstance(getContext()).getBoolean("hide_all_ad")) {

                            if (SPUtils.getInstance().getString("native_ad").equals("toutiao")) {
                                getAdvertising();
                            } else {
                                loadGdtAds();
                            }

                        }
                    }
                }


                // An empty page marks the end, so the footer stops offering load-more.
                if (model.getResult().size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The adapter is created once over the shared list; later pages only notify
                // insertions on it. The page listener is registered once, with the adapter.
                boolean created = adapter == null;
                if (adapter == null) {
                    adapter = new ViewPagerAdapter(getContext(), list);

                    viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL); // 设置滑动方向
                    viewPager.setAdapter(adapter);
                } else {
                    // New items sit at the list tail: with 10 items after adding 4, positions 6 to
                    // 9 are announced.
                    adapter.notifyItemRangeInserted(list.size() - model.getResult().size(), (model.getResult().size()));
                }
                //页面监听
                ViewPager2.OnPageChangeCallback pageListener = new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        Log.d("onPage", "state：" + state);
                        // Ad pages (type 2 or 3) mute the player instead of starting playback;
                        // other pages start the video at mPosition on every scroll-state change.
                        if (list.get(mPosition).getType() == 2 || list.get(mPosition).getType() == 3) {
                            GSYVideoManager.instance().setNeedMute(true);
                        } else {
                            playPosition(mPosition);
                        }

                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        mPosition = position;
                        int playPosition = GSYVideoManager.instance().getPlayPosition();
                        // Acts only while some position is playing and the selected page differs
                        // from it.
                        if (playPosition >= 0) {
                            Log.d("onPageSelected", GSYVideoManager.instance().getPlayTag());
                            if (position != playPosition) {
                                if (list.get(position).getType() == 2 || list.get(position).getType() == 3) {
                                    GSYVideoManager.instance().setNeedMute(true);
                                } else {

                                    playPosition(position);
                                }


                            }
                        }

                    }
                };
                // Only the first response registers the listener; the one built for later pages is
                // discarded, so callbacks are not registered twice.
                if (created) {
                    viewPager.registerOnPageChangeCallback(pageListener);
                }
                // Posted so the view holder for the selected page exists before playback is started.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        //等ViewPager布局完成后再播放当前页的视频
                        playPosition(mPosition);
                    }
                });
            }

            @Override
            public void requestError(String msg, String call) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 0 && page == HomeRecommendedFragment.this.page) {
                    HomeRecommendedFragment.this.page--;
                }
            }
        });


    }


    /**
     * 监听返回键
     */
    public boolean onBackPressed() {
        // Returns true only when the player was in full-screen and leaves it, so the back press is
        // consumed here.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player together with the fragment; onResume resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        GSYVideoManager.onResume();
        // Restarts the selected page's holder, which does nothing if that page is not laid out.
        playPosition(mPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 播放视频
     */
    private void playPosition(int position) {
        // ViewPager2's first child is its internal RecyclerView; the holder is null for pages not
        // laid out, and then nothing plays.
        RecyclerView.ViewHolder viewHolder = ((RecyclerView) viewPager.getChildAt(0)).findViewHolderForAdapterPosition(position);

        if (viewHolder != null) {
            RecyclerItemNormalHolder holder = (RecyclerItemNormalHolder) viewHolder;
            holder.getPlayer().startPlayLogic();

        }
    }

    /**
     * Called through the bus tag is_collection; re-reads the local collection store, sets the flag
     * on matching items and notifies rows so their views refresh.
     */
    @BusUtils.Bus(tag = "is_collection")
    public void isCollection(boolean cancel) {
        collectionList = DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().queryAll();
        if (list.size() > 0 && collectionList.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < collectionList.size(); j++) {
                    if (StringUtils.equals(list.get(i).getId() + "", collectionList.get(j).getMId())) {
                        list.get(i).setCollection(true);
                    }
                    adapter.notifyItemChanged(i);
                }

            }
        }

    }
}

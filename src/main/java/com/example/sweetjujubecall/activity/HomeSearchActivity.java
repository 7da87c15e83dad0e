/*
 * Search screen for videos: it first lists hot search terms, and running a search switches to a
 * two-column grid of results loaded page by page. A search on page 0 takes its keyword from the
 * box and fetches results. Each response is marked against the stored collection rows, then it
 * either replaces the grid or is appended to it. list2 is kept as a copy of every row in the grid,
 * and tapping a result posts that copy and opens the details screen at the tapped position. An
 * "is_collection" bus event later updates the collected flag on that row.
 */
package com.example.sweetjujubecall.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.adapter.ClassificationDetailsAdapter;
import com.example.sweetjujubecall.adapter.HotSearchAdapter;
import com.example.sweetjujubecall.base.BaseActivity;
import com.example.sweetjujubecall.bean.CollectionBean;
import com.example.sweetjujubecall.bean.HotSearchListBean;
import com.example.sweetjujubecall.bean.RecommendMobileShowVideoListBean;
import com.example.sweetjujubecall.utils.DaoUtilsStore;
import com.example.sweetjujubecall.utils.myokgo.FastJsonUtils;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.example.sweetjujubecall.utils.myokgo.OkGoUtils;
import com.example.sweetjujubecall.utils.myokgo.StrCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeSearchActivity extends BaseActivity {

    private static final int TYPE_AD_ITEM = 2;

    @BindView(R.id.iv_sousuo_fanhui)
    ImageView ivSousuoFanhui;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_home_classification_content)
    EditText etHomeClassificationContent;
    @BindView(R.id.iv_search_qingkong)
    ImageView ivSearchQingkong;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.rv_search_have)
    RecyclerView rvSearchHave;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;


    /**
     * hotSearchAdapter holds the hot terms, and searchHaveAdapter holds the results of every page
     * loaded so far.
     */
    HotSearchAdapter hotSearchAdapter;
    ClassificationDetailsAdapter searchHaveAdapter;

    /**
     * Page number of the most recent request: load-more raises it before asking, and a failed
     * load-more lowers it again.
     */
    int page = 0;

    /**
     * Holds the rows of the latest response only, not the whole grid.
     */
    List<RecommendMobileShowVideoListBean.ResultBean> list = new ArrayList<>();
    /**
     * A copy of every row in the grid, rebuilt after each successful response so that its indices
     * match the grid positions the details screen is given.
     */
    List<RecommendMobileShowVideoListBean.ResultBean> list2 = new ArrayList<>();
    int index2 = 0;
    int index = 0;
    /**
     * Refilled from the database on every response, so collections made elsewhere are picked up on
     * the next page.
     */
    List<CollectionBean> collectionList = new ArrayList<>();
    /**
     * Grid index of the last opened result, or -1 before any has been opened.
     */
    int mPosition = -1;
    /**
     * Keyword of the search on screen, taken from the box when page 0 is requested; later pages
     * and the details screen keep to it even when the box has been edited since.
     */
    String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.home_search_activity;
    }

    @Override
    protected void initData() {
        getHotSearchList();
        hotSearchAdapter = new HotSearchAdapter();
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(hotSearchAdapter);
        hotSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Setting the text fires the watcher, but a non-empty term does not switch panels,
                // and the page-0 search then reads this term from the box.
                etHomeClassificationContent.setText(hotSearchAdapter.getItem(position));
                page = 0;
                searchResource(page);
            }
        });

        searchHaveAdapter = new ClassificationDetailsAdapter();
        GridLayoutManager layoutManger = new GridLayoutManager(this, 2);
        rvSearchHave.setLayoutManager(layoutManger);
        rvSearchHave.setAdapter(searchHaveAdapter);
        searchHaveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Example: after three pages with the fourth row of page 2 tapped, the details
                // screen gets all rows of pages 0 to 2, a position pointing into that list, page 2
                // and the search keyword.
                mPosition = position;
                Bundle bundle = new Bundle();
                bundle.putString("category", keyword);
                bundle.putInt("position", position);
                bundle.putString("type", "search");
                bundle.putInt("page", page);
                // Posted sticky so the details screen still receives the list if it subscribes
                // after it starts.
                BusUtils.postSticky("跳转全屏图片", list2);
                ActivityUtils.startActivity(bundle, HomeDetailsActivity.class);
            }
        });

        etHomeClassificationContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully empty box returns to the hot terms, and spaces alone keep the
                // current panel.
                if ("".equals(s.toString())) {
                    hotSearch();
                }
            }
        });

        // Taps on the content are blocked while a refresh or load-more is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The lambda parameter hides the field, hence this.refreshLayout. The refresh indicator is
        // finished right away, not when the page-0 response arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            this.refreshLayout.setNoMoreData(false);
            page = 0;
            list.clear();
            searchHaveAdapter.notifyDataSetChanged();
            index = 0;
            index2 = 0;
            list2.clear();
            searchResource(page);
            this.refreshLayout.finishRefresh();
        });
        // The page is raised before the request, and requestError lowers it again if that request
        // fails.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            searchResource(page);
            this.refreshLayout.finishLoadMore();
        });
    }

    private void getHotSearchList() {
        HashMap<String, String> params = new HashMap<>();
        // Hot terms and searches send the same fixed type value.
        params.put("type", "来电秀");
        OkGoUtils.excuteGet(MyUrl.GET_HOT_SEARCH_LIST, params, 1, new StrCallback() {
            @Override
            public void requestOk(String body) {
                HotSearchListBean hotSearchListBean = FastJsonUtils.getModel(body, HotSearchListBean.class);
                hotSearchAdapter.setNewInstance(hotSearchListBean.getResult());
            }

            @Override
            public void requestError(String body, String msg) {

            }
        });
    }

    private void searchResource(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "来电秀");
        // Later pages reuse the stored keyword, so editing the box without searching again does
        // not mix two keywords in one list.
        if (page == 0) {
            keyword = etHomeClassificationContent.getText().toString();
        }
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        OkGoUtils.excuteGet(MyUrl.SEARCH_RESOURCE, params, 1, new StrCallback() {
            @Override
            public void requestOk(String body) {
                RecommendMobileShowVideoListBean recommendMobileShowVideoListBean = FastJsonUtils.getModel(body, RecommendMobileShowVideoListBean.class);
                list = recommendMobileShowVideoListBean.getResult();
                //查询数据库所有的收藏数据
                collectionList = DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().queryAll();
                // A row is marked when its numeric id, turned into text, equals a stored mId, for
                // example id 42 against mId "42". The loop only sets the flag and never clears it.
                if (list.size() > 0 && collectionList.size() > 0) {
                    for (RecommendMobileShowVideoListBean.ResultBean bean : list) {
                        for (CollectionBean bean1 : collectionList) {
                            if (StringUtils.equals(bean.getId() + "", bean1.getMId())) {
                                bean.setCollection(true);
                            }
                        }
                    }
                }
                // An empty page of any number, page 0 included, turns off further load-more until
                // a refresh or a new search resets it.
                if (list.size() == 0)
                    refreshLayout.finishLoadMoreWithNoMoreData();
                if (list.size() > 0) {
                    haveResults();
                    // This is the page the request asked for, not the current field, so each
                    // response is placed by its own page number.
                    if (page == 0) {
                        LogUtils.d("requestOk", list.size(), page);
                        searchHaveAdapter.setNewInstance(list);
                    } else {
                        searchHaveAdapter.addData(list);
                    }
                } else {
                    if (page == 0)
                        wuResults();
                }

                // Copied from the adapter, not from list, so list2 covers every page shown in the
                // grid.
                list2.clear();
                for (RecommendMobileShowVideoListBean.ResultBean bean : searchHaveAdapter.getData()) {
                    list2.add(bean);
                }
            }

            @Override
            public void requestError(String body, String msg) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 0 && page == HomeSearchActivity.this.page) {
                    // The page is given back only while the field still equals the failed page.
                    // Example: the field is 3, page 3 fails, and the field drops to 2. If a
                    // refresh reset it to 0 in the meantime, it is left alone.
                    HomeSearchActivity.this.page--;
                }
            }
        });
    }

    /**
     * Hot-term panel: ll1 shown, with the results panel, the clear icon and the grid all hidden.
     */
    private void hotSearch() {
        ll1.setVisibility(View.VISIBLE);
        ll2.setVisibility(View.GONE);
        ivSearchQingkong.setVisibility(View.GONE);
        rvSearchHave.setVisibility(View.GONE);
    }

    /**
     * No-results state: the results panel shows with the clear icon, but the grid stays hidden.
     */
    private void wuResults() {
        ll1.setVisibility(View.GONE);
        ll2.setVisibility(View.VISIBLE);
        ivSearchQingkong.setVisibility(View.VISIBLE);
        rvSearchHave.setVisibility(View.GONE);
    }

    /**
     * Results state: the results panel and grid are shown, and the clear icon is hidden.
     */
    private void haveResults() {
        ll1.setVisibility(View.GONE);
        ll2.setVisibility(View.VISIBLE);
        ivSearchQingkong.setVisibility(View.GONE);
        rvSearchHave.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_sousuo_fanhui, R.id.iv_search_qingkong, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sousuo_fanhui:
                finish();
                break;
            case R.id.iv_search_qingkong:
                // Emptying the box also fires the watcher's switch to the hot terms.
                etHomeClassificationContent.setText("");
                hotSearch();
                break;
            case R.id.tv_search:
                page = 0;
                list.clear();
                searchHaveAdapter.notifyDataSetChanged();
                refreshLayout.setNoMoreData(false);
                // A blank or spaces-only box shows the no-results state without a request.
                // Otherwise the untrimmed text becomes the keyword, so "  cat " is sent as typed.
                if (TextUtils.isEmpty(etHomeClassificationContent.getText().toString().trim())) {
                    wuResults();
                } else {
                    KeyboardUtils.hideSoftInput(HomeSearchActivity.this);
                    searchResource(page);
                }
                break;
        }
    }

    @BusUtils.Bus(tag = "is_collection")
    public void isCollection(boolean isCollection) {
        if (mPosition != -1) {
            searchHaveAdapter.getItem(mPosition).setCollection(isCollection);
            searchHaveAdapter.notifyItemChanged(mPosition);
        }
    }
}

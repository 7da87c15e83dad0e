/*
 * Searches ringtones by the keyword in the text box and shows the results as a paged list with
 * pull-to-refresh and load-more. A search click or a refresh sets page to 0, clears the adapter
 * and calls searchResource, which sends a GET with type, keyword and page. Its callback replaces
 * the rows for page 0 and appends them for later pages. The page field is shared by the search
 * click, both refresh listeners and the error callback, and a failed load-more moves it back.
 * Tapping a row's child view opens a popup with that row's audio URL and title, and pausing calls
 * the adapter's stopPlaying.
 */
package com.example.sweetjujubecall.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.adapter.BellOtherSearchAdapter;
import com.example.sweetjujubecall.base.BaseActivity;
import com.example.sweetjujubecall.bean.RecommendRingToneListBean;
import com.example.sweetjujubecall.utils.SetPopupView;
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

public class BellOtherSearchActivity  extends BaseActivity {
         @BindView(R.id.iv_bell_other_search_fanhui)ImageView ivBellOtherSearchFanhui;
         @BindView(R.id.iv_bell_other_search)ImageView ivBellOtherSearch;
         @BindView(R.id.et_bell_other_search_content)EditText etBellOtherSearchContent;
         @BindView(R.id.iv_search_qingkong)ImageView ivSearchQingkong;
         @BindView(R.id.tv_bell_other_search)TextView tvBellOtherSearch;
         @BindView(R.id.toolbar)Toolbar toolbar;
         @BindView(R.id.rv_bell_other_search)RecyclerView rvBellOtherSearch;
         @BindView(R.id.ll_2)LinearLayout ll2;
         @BindView(R.id.refresh_layout)SmartRefreshLayout refreshLayout;
        BellOtherSearchAdapter bellOtherSearchAdapter;
        /**
         * Zero-based index of the last requested page; it is raised before a load-more request is
         * sent, not after the request succeeds.
         */
        int page=0;
        /**
         * Holds only the rows of the latest response, replaced on each reply; the adapter keeps
         * the accumulated rows.
         */
        List<RecommendRingToneListBean.ResultBean> list=new ArrayList<>();
        String mTitle;
    @Override
    protected int getLayoutId() {
        return R.layout.bell_other_search_activity;
    }

    @Override
    protected void initData() {
        bellOtherSearchAdapter = new BellOtherSearchAdapter();
        rvBellOtherSearch.setLayoutManager(new LinearLayoutManager(this));
        rvBellOtherSearch.setAdapter(bellOtherSearchAdapter);
        bellOtherSearchAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Kept in a field as the title of the last tapped row, and passed to the popup
                // together with that row's audio URL.
                mTitle = bellOtherSearchAdapter.getItem(position).getTitle();
                SetPopupView.seeVideo(BellOtherSearchActivity.this,bellOtherSearchAdapter.getItem(position).getAudio_url(),mTitle,"bell");
            }
        });

        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reopens paging, because an empty earlier page set no-more-data and would
                // otherwise block load-more for good.
                refreshLayout.setNoMoreData(false);
                page = 0;
                bellOtherSearchAdapter.getData().clear();
                bellOtherSearchAdapter.notifyDataSetChanged();
                searchResource(page);//真正实现数据刷新的方法
                // Called as soon as searchResource returns, without waiting for requestOk to
                // deliver the rows.
                refreshLayout.finishRefresh();

            }


        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With page 0 shown, this requests page 1; if that request fails, requestError
                // sets page back to 0.
                page++;
                searchResource(page);
                refreshLayout.finishLoadMore();

            }
        });
    }
    /**
     * The parameter shadows the field; the callbacks read this captured value, so a late reply
     * still knows which page it carries.
     */
    private void searchResource(final int page) {
        final HashMap<String,String> map=new HashMap<>();
        map.put("type","铃声");
        // The keyword is read when each request is built, so a load-more after editing the box
        // pages through the new text.
        map.put("keyword",etBellOtherSearchContent.getText().toString());
        map.put("page",String.valueOf(page));
        OkGoUtils.excuteGet(MyUrl.SEARCH_RESOURCE, map, 1, new StrCallback() {
            @Override
            public void requestOk(String message) {
                RecommendRingToneListBean model = FastJsonUtils.getModel(message, RecommendRingToneListBean.class);
                list = model.getResult();
                // An empty page, first or later, ends paging until a refresh or new search calls
                // setNoMoreData(false).
                if (list.size()==0){

                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Page 0 replaces all rows with setNewInstance; later pages are added after the
                // existing ones.
                if (list.size()>0){
                    haveResults();
                    if (page==0){
                        bellOtherSearchAdapter.setNewInstance(list);
                    }else {
                        bellOtherSearchAdapter.addData(list);
                    }
                }else {
                    // An empty later page leaves the shown rows in place; only an empty first page
                    // switches the views to the no-results state.
                    if (page==0){
                        wuResults();

                    }
                }
            }

            @Override
            public void requestError(String result, String errMsg) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 0 && page == BellOtherSearchActivity.this.page) {
                    BellOtherSearchActivity.this.page--;
                }
            }
        });
    }

    /**
     * Both states show ll2 and differ only in whether the clear icon is visible.
     */
    private void wuResults() {
        ll2.setVisibility(View.VISIBLE);
        ivSearchQingkong.setVisibility(View.VISIBLE);
    }
    private void haveResults() {
        ll2.setVisibility(View.VISIBLE);
        ivSearchQingkong.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback state is held in the adapter, so pausing tells the adapter to stop.
        bellOtherSearchAdapter.stopPlaying();

    }

    /**
     * These three ids are wired to this method by the generated binding class, which forwards each
     * click here.
     */
    @OnClick({R.id.iv_bell_other_search_fanhui,R.id.tv_bell_other_search,R.id.iv_search_qingkong})
    public void onClick(View v){
            switch (v.getId()){
                case R.id.iv_bell_other_search_fanhui:
                    finish();
                    break;
                case R.id.iv_search_qingkong:
                    // Clears only the text; the shown rows and the page stay until the next
                    // search.
                    etBellOtherSearchContent.setText("");
                    break;
                case R.id.tv_bell_other_search:
                    // A new search starts from page 0 with the old rows gone and paging open again.
                    page = 0;
                    bellOtherSearchAdapter.getData().clear();
                    bellOtherSearchAdapter.notifyDataSetChanged();
                    refreshLayout.setNoMoreData(false);
                    // Blank or whitespace-only input sends no request and shows the no-results
                    // state; the list was already cleared above.
                    if (TextUtils.isEmpty(etBellOtherSearchContent.getText().toString().trim())){
                        wuResults();
                    }else {
                        KeyboardUtils.hideSoftInput(this);
                        searchResource(page);

                    }
                    break;
            }

    }
}

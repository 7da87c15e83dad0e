/*
 * initData builds a vertical list with an empty adapter, then fires one GET for the category rows.
 * The response is parsed with FastJsonUtils, and its whole result list goes to the adapter in one
 * call. A failed request leaves the list empty.
 */
package com.example.sweetjujubecall.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.adapter.HomeClassificationAdapter;
import com.example.sweetjujubecall.base.BaseFragment;
import com.example.sweetjujubecall.bean.RecommendMobileShowTopVideoBean;
import com.example.sweetjujubecall.utils.myokgo.FastJsonUtils;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.example.sweetjujubecall.utils.myokgo.OkGoUtils;
import com.example.sweetjujubecall.utils.myokgo.StrCallback;

/**
 * 分类: one row per video category, with its name and a strip of its top videos.
 */
public class HomeClassificationFragment extends BaseFragment {
    HomeClassificationAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.home_classification_fragment;
    }

    @Override
    protected void initData() {
        RecyclerView rvHomeClassification = mRootView.findViewById(R.id.rv_home_classification);
        rvHomeClassification.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before the request starts, because requestOk writes into this
        // field when the response arrives.
        adapter = new HomeClassificationAdapter();
        rvHomeClassification.setAdapter(adapter);
        recommendMobileShowTopVideo();
    }

    private void recommendMobileShowTopVideo() {
        OkGoUtils.excuteGet(MyUrl.recommend_Mobile_Show_Top_Video, null, 1, new StrCallback() {
            @Override
            public void requestOk(String response) {
                RecommendMobileShowTopVideoBean model = FastJsonUtils.getModel(response, RecommendMobileShowTopVideoBean.class);
                // If parsing yields no model, model is null and this line throws. Nothing here
                // checks for it.
                adapter.setList(model.getResult());
            }

            @Override
            public void requestError(String msg, String call) {

            }
        });
    }
}

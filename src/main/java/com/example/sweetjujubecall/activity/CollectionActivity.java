/*
 * Lists every stored collection item in a two-column grid, with an empty-state layout when there
 * are none. Tapping an item opens HomeDetailsActivity with its position and the adapter's whole
 * list as JSON. An "is_collection" bus event reloads the list from the database.
 */
package com.example.sweetjujubecall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.adapter.CollectionAdapter;
import com.example.sweetjujubecall.base.BaseActivity;
import com.example.sweetjujubecall.bean.CollectionBean;
import com.example.sweetjujubecall.utils.DaoUtilsStore;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity {


    @BindView(R.id.iv_toolbar_fanhui)
    ImageView ivToolbarFanhui;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_collection)
    RecyclerView rvCollection;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    CollectionAdapter collectionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.collection_activity;
    }

    /**
     * Replaced by each DAO query, and the adapter is handed this list.
     */
    List<CollectionBean> list = new ArrayList<>();

    int mPosition = -1;

    @Override
    protected void initData() {
        tvToolbarTitle.setText("壁纸和来电秀收藏");
        // Starts with no data; queryAll supplies it through setNewInstance.
        collectionAdapter = new CollectionAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvCollection.setLayoutManager(gridLayoutManager);
        rvCollection.setAdapter(collectionAdapter);
        collectionAdapter.setEmptyView(R.layout.no_data_collection);
        collectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mPosition = position;
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("type", "collection");
                // The whole list goes as JSON, not just the tapped item, so position indexes into
                // it.
                bundle.putString("VideoCollection", GsonUtils.toJson(collectionAdapter.getData()));
                ActivityUtils.startActivity(bundle, HomeDetailsActivity.class);
            }
        });

        queryAll();
    }

    private void queryAll() {
        list = DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().queryAll();
        collectionAdapter.setNewInstance(list);
    }

    @OnClick(R.id.iv_toolbar_fanhui)
    public void onClick() {
        finish();
    }

    /**
     * Ignores the flag and re-reads every row, so items removed elsewhere leave the grid.
     */
    @BusUtils.Bus(tag = "is_collection")
    public void isCollection(boolean isCollection) {
        queryAll();
    }


}

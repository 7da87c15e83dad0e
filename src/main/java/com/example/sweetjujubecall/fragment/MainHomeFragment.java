/*
 * Builds the home tab: a two-page pager holding the recommended and category fragments, with a
 * MagicIndicator title strip kept in step with it, plus two toolbar icons. initData fills the page
 * list and the matching title list, builds the indicator, attaches the adapter and selects page 0,
 * then asks the server for version info. When the response reports an update, initUpdate
 * configures UpdateAppUtils and starts its dialog. Titles and fragments are paired by list index,
 * so both lists must be kept in the same order.
 */
package com.example.sweetjujubecall.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.activity.HomeSearchActivity;
import com.example.sweetjujubecall.adapter.VpAdapter;
import com.example.sweetjujubecall.base.BaseFragment;
import com.example.sweetjujubecall.bean.CheckVersion;
import com.example.sweetjujubecall.utils.LinePagerIndicator;
import com.example.sweetjujubecall.utils.ScaleTransitionPagerTitleView;
import com.example.sweetjujubecall.utils.myokgo.FastJsonUtils;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.example.sweetjujubecall.utils.myokgo.OkGoUtils;
import com.example.sweetjujubecall.utils.myokgo.StrCallback;
import com.example.sweetjujubecall.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import listener.Md5CheckResultListener;
import listener.OnBtnClickListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import update.UpdateAppUtils;

/**
 * 首页
 */
public class MainHomeFragment extends BaseFragment {

    @BindView(R.id.iv_home_sousuo)
    ImageView ivHomeSousuo;
    @BindView(R.id.magic_home)
    MagicIndicator magicHome;
    @BindView(R.id.iv_home_lingsheng)
    ImageView ivHomeLingsheng;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * Pages shown by the pager; the page at index i is labelled by stringList at the same index i.
     */
    private List<Fragment> fragments;
    private VpAdapter vpAdapter;
    /**
     * Tab titles, read by the navigator adapter each time it builds its title views.
     */
    private List<String> stringList;


    @Override
    protected int getLayoutId() {
        return R.layout.main_home_fragment;
    }


    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        // Insertion order fixes the page index: recommended is page 0 and classification is page
        // 1.
        fragments.add(new HomeRecommendedFragment());
        fragments.add(new HomeClassificationFragment());

        stringList = new ArrayList<>();
        stringList.add("首页");
        stringList.add("分类");
        // Called after stringList is filled, because the navigator adapter built here reads that
        // list for its title count and text.
        initMagicIndicator();

        vpAdapter = new VpAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(vpAdapter);

        // Marks the first title as selected in the indicator and shows the first page, so both
        // start on tab 0.
        magicHome.onPageSelected(0);
        viewPager.setCurrentItem(0);
        // Runs last; the request is asynchronous, and its result only decides whether the update
        // dialog appears.
        checkVersion();
    }

    private void checkVersion() {
        // Failures are ignored because requestError is empty, so with no response there is simply
        // no update prompt.
        OkGoUtils.excuteGet(MyUrl.CHECK_VERSION, null, 1, new StrCallback() {

            @Override
            public void requestOk(String json) {
                CheckVersion versionModel = FastJsonUtils.getModel(json, CheckVersion.class);
                // The update dialog is shown only when the server's result flag says an update
                // exists; otherwise nothing happens.
                boolean isNewVertion = versionModel.getResult().isIsUpdate();
                if (isNewVertion) {
                    initUpdate(versionModel.getResult());
                }
            }

            @Override
            public void requestError(String error, String ex) {

            }
        });

    }


    /**
     * Enables the Wi-Fi check and the MD5 check, and sets the dialogs to always show. The force
     * flag comes from the server result. The dialog uses the custom layout
     * dialog_version_update_view, and the library starts its work when update() is called at the
     * end of the chain.
     */
    private void initUpdate(CheckVersion.ResultBean resultBean) {

        UpdateConfig config = new UpdateConfig();
        config.setCheckWifi(true);
        config.setNeedCheckMd5(true);
        config.setForce(resultBean.isForceUpdate());
        config.setAlwaysShow(true);
        config.setAlwaysShowDownLoadDialog(true);

        UiConfig uiConfig = new UiConfig();
        // The "CUSTOM" type goes with the custom layout id on the next line.
        uiConfig.setUiType("CUSTOM");
        uiConfig.setCustomLayoutId(R.layout.dialog_version_update_view);


        UpdateAppUtils
                .getInstance()
                .apkUrl(resultBean.getApkUrl())
                .updateContent(resultBean.getUpdateDescription())
                .uiConfig(uiConfig)
                .updateConfig(config)
                .setMd5CheckResultListener(new Md5CheckResultListener() {
                    // The MD5 result, cancel-click and download callbacks have empty bodies, so
                    // the fragment takes no action of its own on them.
                    @Override
                    public void onResult(boolean result) {
                    }
                }).setCancelBtnClickListener(new OnBtnClickListener() {
            @Override
            public boolean onClick() {
                return false;
            }
        }).setUpdateDownloadListener(new UpdateDownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onDownload(int progress) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Throwable t) {
            }
        })
                .update();

    }


    /**
     * Sets up the title strip: one scaling title per entry in stringList, and a gradient line
     * under the selected title.
     */
    private void initMagicIndicator() {
        //MagicIndictor头
        magicHome.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // A pivot of 0.5 keeps the selected title centred when the strip scrolls.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while stringList is null, so the navigator builds no titles instead of
                // throwing.
                return stringList == null ? 0 : stringList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(stringList.get(index));
                // Normal and selected colours are both white, so colour does not mark which tab is
                // selected.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.white));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.white));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the line takes the width of the title text, not the width
                // of the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // An offset of 2 dp is converted to pixels for the current screen density.
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setEndInterpolator(new DecelerateInterpolator(1.4f));
                //设置渐变颜色
                indicator.setGradualChangeColors(ContextCompat.getColor(getContext(), R.color.color_E8304D),
                        ContextCompat.getColor(getContext(), R.color.color_FE6E84));
                return indicator;
            }
        });
        // The navigator is set before the bind below, which forwards the pager's scroll and
        // selection events to this indicator.
        magicHome.setNavigator(commonNavigator);
        //设置联动效果
        ViewPagerHelper.bind(magicHome, viewPager);

    }


    /**
     * The search icon opens HomeSearchActivity, and the ringtone icon posts the "golingsheng" tag
     * on BusUtils for whatever handles that tag.
     */
    @OnClick({R.id.iv_home_sousuo, R.id.iv_home_lingsheng})
    public void onClick(View view) {
        switch (view.getId()) {
            //搜索
            case R.id.iv_home_sousuo:
                startActivity(new Intent(getContext(), HomeSearchActivity.class));
                break;
            //铃声
            case R.id.iv_home_lingsheng:
                BusUtils.post("golingsheng");
                break;
        }
    }
}

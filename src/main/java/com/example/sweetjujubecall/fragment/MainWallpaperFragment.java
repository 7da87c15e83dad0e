/*
 * Loads the wallpaper category titles from the server and turns them into a tab bar over a pager,
 * with one WallpaperFragment per title. initData starts the request. Its success callback fills
 * list and fragments, then calls initMagicIndicator, which reads list to size and label the tabs.
 * Only after that does it set the pager adapter and select page 0. Tapping a tab moves the pager
 * and posts the chosen title under the "wallpaper_indicator" bus tag.
 */
package com.example.sweetjujubecall.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.BusUtils;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.adapter.VpAdapter;
import com.example.sweetjujubecall.base.BaseFragment;
import com.example.sweetjujubecall.bean.RecommendWallPaperCategoryListBean;
import com.example.sweetjujubecall.utils.LinePagerIndicator;
import com.example.sweetjujubecall.utils.myokgo.FastJsonUtils;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.example.sweetjujubecall.utils.myokgo.OkGoUtils;
import com.example.sweetjujubecall.utils.myokgo.StrCallback;
import com.example.sweetjujubecall.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MainWallpaperFragment extends BaseFragment {
    @BindView(R.id.magic_main_wallpaper)
    MagicIndicator magicMainWallpaper;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * Pager adapter built with the child fragment manager, so the category pages are nested inside
     * this fragment.
     */
    private VpAdapter vpAdapter;
    /**
     * One page per category, in the same order as list, so tab i and page i show the same title.
     */
    private List<Fragment> fragments;
    /**
     * Category titles from the server; null until the first request succeeds, which getCount
     * guards against.
     */
    private List<String> list;


    @Override
    protected int getLayoutId() {
        return R.layout.main_wallpaper_fragment;
    }

    @Override
    protected void initData() {
        recommendWallPaperCategoryList();
    }
    /**
     * Fetches the category list through OkGoUtils and builds the whole tab and page setup in the
     * success callback; the error callback does nothing, so on failure the tabs and pager stay
     * empty.
     */
    private void recommendWallPaperCategoryList() {
        OkGoUtils.excuteGet(MyUrl.RECOMMEND_WALL_PAPER_CATEGORY_LIST, null, 1, new StrCallback() {
            @Override
            public void requestOk(String msg) {
                RecommendWallPaperCategoryListBean bean = FastJsonUtils.getModel(msg, RecommendWallPaperCategoryListBean.class);
                list = bean.getResult();
                fragments = new ArrayList<>();
                // For three titles this creates three pages, and each page fetches its own
                // wallpapers using its title as the category.
                for(int i=0;i<list.size();i++){
                    fragments.add(new WallpaperFragment(list.get(i)));
                }
                // Must run after list is assigned, because the navigator adapter reads list for
                // its count and its labels.
                initMagicIndicator();
                vpAdapter = new VpAdapter(getChildFragmentManager(), fragments);
                viewPager.setAdapter(vpAdapter);
                // Marks tab 0 as selected on the indicator before the pager moves there, so both
                // start on the first category.
                magicMainWallpaper.onPageSelected(0);
                viewPager.setCurrentItem(0);
            }
            @Override
            public void requestError(String code, String msg) {
            }
        });
    }
    private void initMagicIndicator() {
        magicMainWallpaper.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.zhu_beijing));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // A pivot of 0.5 keeps the selected tab scrolled toward the middle of the bar.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while no categories have loaded, so the bar shows no tabs instead of
                // failing on a null list.
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                //设置文本正常字体颜色
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.white));
                //设置选中字体颜色
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.white));
                // Normal and selected colors are both white and every tab is bold, so the line
                // indicator is the only visible mark of the selected tab.
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击事件后回到ViewPage页面
                        viewPager.setCurrentItem(index);
                        // Subscribers to this tag receive the title of the tapped category.
                        BusUtils.post("wallpaper_indicator", list.get(index));

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the line as wide as the tab's text rather than the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                //动画速度
                indicator.setEndInterpolator(new DecelerateInterpolator(1.4f));
                //渐变颜色
                indicator.setGradualChangeColors(ContextCompat.getColor(getContext(), R.color.color_E8304D), ContextCompat.getColor(getContext(), R.color.color_FE6E84));
                return indicator;
            }
        });
        magicMainWallpaper.setNavigator(commonNavigator);
        // Links pager swipes to the indicator, so the highlighted tab follows the current page.
        ViewPagerHelper.bind(magicMainWallpaper, viewPager);
    }
}

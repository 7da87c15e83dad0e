/*
 * Tests the wallpaper tab: its category pager, each category's grid, the detail pager opened from
 * a tap, and setting the picture as the wallpaper. The Wallpapers shadow, registered through
 * @Config, records the bitmap given to WallpaperManager.setBitmap, and its resetter clears it
 * between tests. wallpaperTabs opens the tab and waits for the category pager; tab, grid and
 * categories read a category's page, wait for its grid to reach a given size and collect the
 * loaded items' sub-categories; loadMore and refresh trigger the refresh layout and let its
 * delayed work run. The tests cover category separation, paging after a failed load, rows after a
 * refresh and the set flow.
 */
package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.ServerTraffic;
import com.example.sweetjujubecall.activity.MainActivity;
import com.example.sweetjujubecall.activity.WallpaperDetailsActivity;
import com.example.sweetjujubecall.activity.WallpaperPreviewActivity;
import com.example.sweetjujubecall.adapter.VpAdapter;
import com.example.sweetjujubecall.bean.ResultBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/** J9: the wallpaper tab's categories, a wallpaper's pages, and setting it. */
@Config(shadows = WallpaperJobTest.Wallpapers.class)
public class WallpaperJobTest extends AppTest {
  /**
   * A new test instance per test gives each test its own server rule.
   */
  @Rule public final ServerTraffic server = new ServerTraffic();

  /**
   * The system's wallpaper: keeps the bitmap set. (Robolectric's own shadow names a class that
   * its SDK 35 lacks, so WallpaperManager can't load with it.)
   */
  @Implements(WallpaperManager.class)
  public static class Wallpapers {
    static Bitmap wallpaper;

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
      // Only this setBitmap overload is shadowed; the set flow is expected to pass its picture
      // through it.
      wallpaper = bitmap;
    }

    @Resetter
    public static void reset() {
      wallpaper = null;
    }
  }

  /** The wallpaper tab's category pager, once the categories have come. */
  private ViewPager wallpaperTabs(MainActivity main) {
    click(main, "i_bizhi");
    ViewPager vp = view(main, "vp");
    // vp is the main screen's tab pager; its item 1 is the wallpaper fragment, whose own viewPager
    // holds the category pages.
    ViewPager tabs = ((VpAdapter) vp.getAdapter()).getItem(1).getView().findViewById(id("viewPager"));
    // The inner pager's adapter is set once the category list arrives.
    waitFor("the categories", () -> tabs.getAdapter() != null);
    return tabs;
  }

  private static View tab(ViewPager tabs, int i) {
    // Each category page comes from the same VpAdapter type, and its fragment's root view is
    // returned.
    return ((VpAdapter) tabs.getAdapter()).getItem(i).getView();
  }

  private static List<?> grid(ViewPager tabs, int i, int size) {
    RecyclerView grid = view(tab(tabs, i), "recycler_view");
    // Waiting for an exact size makes the caller's count also the sign that a page has been
    // appended: 10 after the first page and 12 after the second in these tests.
    waitFor("wallpapers", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == size);
    return ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
  }

  private static Set<String> categories(List<?> items) {
    // A TreeSet drops duplicates, so a grid whose items all share one sub-category gives a
    // one-element set to compare with Set.of.
    Set<String> categories = new TreeSet<>();
    for (Object item : items) {
      categories.add(((ResultBean) item).getSub_category());
    }
    return categories;
  }

  private static void loadMore(View root) {
    ((SmartRefreshLayout) view(root, "refresh_layout")).autoLoadMore();
    // Two seconds of looper time let the layout's delayed load start and its request go out.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  private void refresh(View root) {
    ((SmartRefreshLayout) view(root, "refresh_layout")).autoRefresh();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    // Refresh also waits until the server has no request in flight, so the caller checks the
    // finished answer, success or failure.
    waitFor("the answer", server::quiet);
  }

  private static int frameViews(View row) {
    // Counts the children of a row's frame_layout; the tests require exactly one, after a refresh
    // and on each detail page.
    return ((ViewGroup) view(row, "frame_layout")).getChildCount();
  }

  private static void clickTitle(View root, String title) {
    // Depth-first walk of the tab strip that clicks every TextView whose text is exactly the
    // title.
    if (root instanceof TextView && title.equals(((TextView) root).getText().toString())) {
      click(root);
    } else if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        clickTitle(((ViewGroup) root).getChildAt(i), title);
      }
    }
  }

  @Test
  public void eachTabKeepsItsCategory() {
    MainActivity main = startApp();
    ViewPager tabs = wallpaperTabs(main);
    // Two categories, each with its own page.
    assertEquals(2, tabs.getAdapter().getCount());
    assertEquals(Set.of("风景"), categories(grid(tabs, 0, 10)));
    View strip = view(main, "magic_main_wallpaper");
    clickTitle(strip, "动漫");
    assertEquals(1, tabs.getCurrentItem());
    assertEquals(Set.of("动漫"), categories(grid(tabs, 1, 10)));
    clickTitle(strip, "风景");
    assertEquals(0, tabs.getCurrentItem());
    // Load more on tab 1 while tab 0 is current: that page must still hold only 动漫 items, 12 in
    // all.
    loadMore(tab(tabs, 1));
    assertEquals(Set.of("动漫"), categories(grid(tabs, 1, 12)));
    // A load-more that fails loses no page: the next one brings it.
    server.fail("recommendWallPaperList", true);
    loadMore(tab(tabs, 0));
    // The failed request must finish before the server is restored, so the failure is what this
    // load-more meets.
    waitFor("the failed load-more", server::quiet);
    server.fail("recommendWallPaperList", false);
    loadMore(tab(tabs, 0));
    // Reaching 12 after one failed and one good load means the failed page was fetched again, not
    // skipped.
    assertEquals(Set.of("风景"), categories(grid(tabs, 0, 12)));
  }

  @Test
  public void aRefreshShowsEachWallpaperOnceAndAFailedOneLeavesNoRows() {
    MainActivity main = startApp();
    ViewPager tabs = wallpaperTabs(main);
    grid(tabs, 0, 10);
    RecyclerView grid = view(tab(tabs, 0), "recycler_view");
    // The first row is obtained before the refresh, so the refresh works on a row already shown.
    row(grid, 0);
    refresh(tab(tabs, 0));
    grid(tabs, 0, 10);
    // After the refresh the shown row still holds one frame view, not a second added on rebinding.
    assertEquals(1, frameViews(row(grid, 0)));

    server.fail("recommendWallPaperList", true);
    // A refresh whose request fails.
    refresh(tab(tabs, 0));
    // The old rows go, not stay on show with no wallpapers behind them.
    assertEquals(0, grid.getChildCount());
  }

  @Test
  public void aTappedWallpaperIsPagedPreviewedAndSet() {
    MainActivity main = startApp();
    ViewPager tabs = wallpaperTabs(main);
    List<?> shown = grid(tabs, 0, 10);
    RecyclerView grid = view(tab(tabs, 0), "recycler_view");
    // Row 2 is tapped so the details pager must open at position 2, not at 0.
    click(row(grid, 2));
    WallpaperDetailsActivity details = next(WallpaperDetailsActivity.class);
    ViewPager2 pager = view(details, "view_pager");
    List<?> paged = ((BaseQuickAdapter<?, ?>) pager.getAdapter()).getData();
    // The details pager gets the grid's items in the same order.
    assertEquals(shown, paged);
    assertEquals(2, pager.getCurrentItem());
    // Load more on the details screen appends the category's next page, two items here, to the
    // details pager's list.
    loadMore(details.findViewById(android.R.id.content));
    waitFor("the next page", () -> paged.size() == 12);
    assertEquals(Set.of("风景"), categories(paged));

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    // Page 2 of the details pager is the tapped wallpaper.
    View page = row((ViewGroup) pager.getChildAt(0), 2);
    click(view(page, "ll_wallpaper_details_setWallpaper"));
    assertEquals("设置壁纸", text(details.findViewById(android.R.id.content), "tv_see_video"));
    click(details, "iv_see_video");
    click(view(page, "ll_wallpaper_details_preview"));
    WallpaperPreviewActivity preview = next(WallpaperPreviewActivity.class);
    String picture = ((ResultBean) paged.get(2)).getPicture_url();
    // The preview receives the tapped item's picture URL as its picture extra.
    assertEquals(picture, preview.getIntent().getStringExtra("picture"));
    ImageView image = view(preview, "iv_image");
    // The set tap comes only after the picture is drawn.
    waitFor("the picture", () -> image.getDrawable() != null);
    click(preview, "rl_wallpaper_preview_setWallpaper");
    assertEquals("设置壁纸", text(preview.findViewById(android.R.id.content), "tv_see_video"));
    click(preview, "tv_see_video");
    waitFor("the wallpaper", () -> Wallpapers.wallpaper != null);
    assertEquals(64, Wallpapers.wallpaper.getHeight());

    // Each page, on a new or a recycled holder, holds one view in its frame.
    for (int i = 0; i < paged.size(); i++) {
      // false jumps straight to each page so it is laid out before its row is read.
      pager.setCurrentItem(i, false);
      assertEquals(1, frameViews(row((ViewGroup) pager.getChildAt(0), i)));
    }
  }
}

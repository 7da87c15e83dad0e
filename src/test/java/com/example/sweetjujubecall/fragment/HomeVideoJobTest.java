/*
 * Drives the Home tab's video screens in Robolectric against a local catalogue server. Expected
 * values come from stubs/localserver/catalogue.json. Each test starts the app and waits on the
 * main looper until a list reaches an expected size. It then taps, pulls or swipes, and checks
 * which player GSYVideoManager reports as current. The helpers share only the ServerTraffic rule:
 * offline makes one server action fail around a step, inserts records the adapter insertions that
 * follow, and refresh and loadMore trigger SmartRefreshLayout and then advance the looper clock so
 * the request and its animations finish.
 */
package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.ServerTraffic;
import com.example.sweetjujubecall.activity.ClassificationDetailsActivity;
import com.example.sweetjujubecall.activity.CollectionActivity;
import com.example.sweetjujubecall.activity.HomeDetailsActivity;
import com.example.sweetjujubecall.activity.HomeDetailsBrowseActivity;
import com.example.sweetjujubecall.activity.HomeSearchActivity;
import com.example.sweetjujubecall.activity.MainActivity;
import com.example.sweetjujubecall.activity.NewShouCangActivity;
import com.example.sweetjujubecall.activity.WallpaperDetailsActivity;
import com.example.sweetjujubecall.adapter.ClassificationDetailsAdapter;
import com.example.sweetjujubecall.adapter.CollectionAdapter;
import com.example.sweetjujubecall.bean.CollectionBean;
import com.example.sweetjujubecall.holder.RecyclerItemNormalHolder;
import com.example.sweetjujubecall.utils.DaoUtilsStore;
import com.example.sweetjujubecall.utils.EmptyControlVideo;
import com.example.sweetjujubecall.utils.GlobalFunction;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Home tab's call-show videos: J3 the recommended feed, J4 categories, J5 search, J6 a video
 * page's buttons, J14 favourites. The catalogue serves pages of 10, 12 videos a category.
 */
public class HomeVideoJobTest extends AppTest {
  /**
   * JUnit creates a new test instance per test, so each test gets its own traffic controller;
   * offline uses it to make one named action fail and to wait on its quiet check.
   */
  @Rule public final ServerTraffic traffic = new ServerTraffic();

  @Test
  public void recommendedFeedPlaysAndPages() throws Exception {
    MainActivity main = startApp();
    ViewPager2 pager = view(main, "view_pager");
    // The feed serves pages of 10, so a count of 10 means page 0 has been bound.
    waitFor("page 0", () -> count(pager) == 10);
    assertPlays(pager, 0, videos(null).getJSONObject(0));
    // a pull at the top loads page 0 anew in place of the list shown
    List<String> inserted = inserts(pager.getAdapter());
    // The pager's parent is cast to SmartRefreshLayout, so the layout must keep the pager as its
    // direct child.
    refresh((SmartRefreshLayout) pager.getParent());
    waitFor("page 0 again", () -> inserted.size() == 1);
    assertPlays(pager, 0, videos(null).getJSONObject(0));
    // Jumping without animation to item 9, the last of page 0, puts the pager where a pull-up
    // loads the next page.
    pager.setCurrentItem(9, false);
    loadMore((SmartRefreshLayout) pager.getParent());
    waitFor("page 1 appended", () -> count(pager) == 20);
    assertEquals("[0+10, 10+10]", inserted.toString());
    // After the swipe from item 9, pager position 10, the first video of page 1, must be the one
    // playing, and it must match catalogue index 10.
    swipeUp(pager);
    assertPlays(pager, 10, videos(null).getJSONObject(10));
    // Exactly one page-change callback after a refresh and a load-more shows that reloading does
    // not register another listener each time.
    assertEquals("one page listener", 1, listeners(pager));
  }

  @Test
  public void categoryGridOpensThatListInThePager() throws Exception {
    MainActivity main = startApp();
    View row = categoryRow(main, 1);
    assertEquals("情侣", text(row, "tv_type"));
    RecyclerView strip = view(row, "rv_classification_item");
    // The strip shows 6 covers while the category holds 12 videos, so it is only a preview of the
    // list.
    assertEquals(6, strip.getAdapter().getItemCount());
    // Filtering keeps server order, so index i here is expected at position i in both the grid and
    // the pager.
    JSONArray couples = videos("情侣");

    // a cover in the strip opens the category from the network at that cover
    click(view(row(strip, 2), "iv_classification_item"));
    HomeDetailsActivity cover = next(HomeDetailsActivity.class);
    ViewPager2 coverPager = view(cover, "view_pager");
    waitFor("the category's page 0", () -> count(coverPager) == 10);
    assertPlays(coverPager, 2, couples.getJSONObject(2));
    click(cover, "iv_back");
    assertTrue(cover.isFinishing());
    endFinished();

    // This iv_classification_item is looked up from the row rather than from a strip cell, and
    // tapping it must open the category grid instead of the pager.
    click(view(row, "iv_classification_item"));
    ClassificationDetailsActivity grid = next(ClassificationDetailsActivity.class);
    RecyclerView cells = view(grid, "rv_classification_details");
    waitFor("grid page 0", () -> cells.getAdapter().getItemCount() == 10);
    assertEquals(couples.getJSONObject(0).getString("title"), text(row(cells, 0), "tv_title"));
    // a refresh with no network empties the grid at once; one with the network fills it again
    offline("recommendMobileShowVideoList", () -> refresh(view(grid, "refresh_layout")));
    assertRowsMatch(cells);
    refresh(view(grid, "refresh_layout"));
    waitFor("grid page 0 again", () -> cells.getAdapter().getItemCount() == 10);

    // Opening grid row 3 hands the pager the grid's 10 loaded items, so it shows 10 without a
    // fetch and starts at index 3.
    click(row(cells, 3));
    HomeDetailsActivity details = next(HomeDetailsActivity.class);
    ViewPager2 pager = view(details, "view_pager");
    assertEquals(10, count(pager));
    assertEquals(3, pager.getCurrentItem());
    assertPlays(pager, 3, couples.getJSONObject(3));
    // The category has 12 videos, so load-more appends only the 2 left after page 0 (12 − 10 = 2),
    // which is recorded as 10+2.
    List<String> inserted = inserts(pager.getAdapter());
    loadMore(view(details, "refresh_layout"));
    waitFor("the category's next page appended", () -> count(pager) == 12);
    assertEquals("[10+2]", inserted.toString());
    assertEquals("one page listener", 1, listeners(pager));
    // Position 10 and then one swipe land on 11, the category's last video.
    pager.setCurrentItem(10, false);
    swipeUp(pager);
    assertPlays(pager, 11, couples.getJSONObject(11));
    click(details, "iv_back");
    endFinished();
    // After the first details page closes, a new one still starts from the grid's 10 items, not
    // the 12 the previous pager reached.
    click(row(cells, 5));
    assertEquals("a second video opens with the grid's items", 10,
        count(view(next(HomeDetailsActivity.class), "view_pager")));

    // The grid pages on its own: page 1 brings it to 12, and a further load-more returns the end
    // page, shown as No More Data.
    SmartRefreshLayout refresh = view(grid, "refresh_layout");
    loadMore(refresh);
    waitFor("grid page 1", () -> cells.getAdapter().getItemCount() == 12);
    loadMore(refresh);
    waitFor("the end page", () -> !shown(grid, "No More Data").isEmpty());
    // autoLoadMore returns false once the layout has no more data, so the end page stops further
    // requests and the count stays at 12.
    assertFalse("the end page stops paging", refresh.autoLoadMore());
    assertEquals(12, cells.getAdapter().getItemCount());
  }

  @Test
  public void searchShowsResultsAndOpensThem() throws Exception {
    MainActivity main = startApp();
    click(main, "iv_home_sousuo");
    HomeSearchActivity search = next(HomeSearchActivity.class);
    RecyclerView hot = view(search, "rv_search");
    // Six hot searches are expected; tapping entry 1 fills the box with its keyword and runs that
    // search.
    waitFor("hot searches", () -> hot.getAdapter().getItemCount() == 6);
    click(row(hot, 1));
    TextView box = view(search, "et_home_classification_content");
    assertEquals("搞笑", box.getText().toString());
    RecyclerView results = view(search, "rv_search_have");
    // isShown is part of the wait because the results list is hidden when a search finds nothing,
    // as the final check shows.
    waitFor("results", () -> results.isShown() && results.getAdapter().getItemCount() == 10);
    assertTrue(text(row(results, 0), "tv_title").contains("搞笑"));

    // Opening result 2 gives the pager the 10 loaded results, and its load-more continues the same
    // search to add the last 2 of 12.
    click(row(results, 2));
    HomeDetailsActivity details = next(HomeDetailsActivity.class);
    ViewPager2 pager = view(details, "view_pager");
    assertEquals(10, count(pager));
    assertEquals(2, pager.getCurrentItem());
    assertPlays(pager, 2, videos("搞笑").getJSONObject(2));
    List<String> inserted = inserts(pager.getAdapter());
    loadMore(view(details, "refresh_layout"));
    waitFor("the search's next page appended", () -> count(pager) == 12);
    assertEquals("[10+2]", inserted.toString());
    click(details, "iv_back");
    endFinished();
    click(row(results, 4));
    HomeDetailsActivity second = next(HomeDetailsActivity.class);
    assertEquals("a second video opens with the results", 10, count(view(second, "view_pager")));
    click(second, "iv_back");
    endFinished();

    // a failed load-more loses no page; load-more keeps to the keyword searched, even when the
    // box has been edited since
    SmartRefreshLayout refresh = view(search, "refresh_layout");
    // The failed load-more must leave the 10 rows in place, so the next successful load-more
    // yields exactly 12.
    offline("searchResource", () -> loadMore(refresh));
    box.setText("情侣");
    loadMore(refresh);
    waitFor("page 1", () -> results.getAdapter().getItemCount() == 12);
    // Item 11 must be the 12th video of 搞笑, which shows the request used the keyword that was
    // searched, not the box's new text.
    assertEquals(videos("搞笑").getJSONObject(11).getString("title"),
        ((ClassificationDetailsAdapter) results.getAdapter()).getItem(11).getTitle());
    loadMore(refresh);
    waitFor("the end page", () -> !shown(search, "No More Data").isEmpty());
    // a new search pages again, and empties the grid at once, as a refresh does
    click(search, "tv_search");
    waitFor("the new results", () -> results.getAdapter().getItemCount() == 10);
    assertTrue(text(row(results, 0), "tv_title").contains("情侣"));
    loadMore(refresh);
    waitFor("its page 1", () -> results.getAdapter().getItemCount() == 12);
    // Searching again after paging to 12 must cut the list back to 10, which shows a new search
    // restarts at page 0 rather than appending.
    click(search, "tv_search");
    waitFor("page 0 alone", () -> results.getAdapter().getItemCount() == 10);
    // A failed new search and a failed refresh must both leave no stale rows drawn.
    offline("searchResource", () -> click(search, "tv_search"));
    assertRowsMatch(results);
    click(search, "tv_search");
    waitFor("page 0 again", () -> results.getAdapter().getItemCount() == 10);
    offline("searchResource", () -> refresh(refresh));
    assertRowsMatch(results);

    // A keyword with no matches hides the results list and shows iv_search_qingkong instead.
    box.setText("不存在");
    click(search, "tv_search");
    waitFor("no results", () -> !results.isShown() && view(search, "iv_search_qingkong").isShown());
  }

  @Test
  public void videoPageMutesAndPreviews() throws Exception {
    MainActivity main = startApp();
    ViewPager2 pager = view(main, "view_pager");
    waitFor("page 0", () -> count(pager) == 10);
    EmptyControlVideo player = page(pager, 0).getPlayer();
    // Mute is global on GSYVideoManager, so the test compares against the starting state: one tap
    // flips it and a second restores it.
    boolean muted = GSYVideoManager.instance().isNeedMute();
    click(player.ivMute);
    assertEquals(!muted, GSYVideoManager.instance().isNeedMute());
    click(player.ivMute);
    assertEquals(muted, GSYVideoManager.instance().isNeedMute());

    // The preview opens a browse screen whose own video_player must become the current player,
    // play feed item 0's URL and have looping on.
    click(player.llHomeDetailsPreview);
    HomeDetailsBrowseActivity browse = next(HomeDetailsBrowseActivity.class);
    GSYBaseVideoPlayer playing = GSYVideoManager.instance().getCurrentPlayer();
    assertSame(view(browse, "video_player"), playing);
    assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, playing.getCurrentState());
    assertTrue(playing.getUrl().endsWith(videos(null).getJSONObject(0).getString("video_url")));
    // The looping flag is read from the player's mLooping field by reflection.
    assertTrue(ReflectionHelpers.<Boolean>getField(playing, "mLooping"));
    click(browse, "iv_home_details_fish");
    assertTrue(browse.isFinishing());
  }

  @Test
  public void favouritesAreStoredListedAndRemoved() throws Exception {
    MainActivity main = startApp();
    // The expected video below comes from videos("搞笑"), so category row 0 must be that category.
    click(view(categoryRow(main, 0), "iv_classification_item"));
    ClassificationDetailsActivity grid = next(ClassificationDetailsActivity.class);
    RecyclerView cells = view(grid, "rv_classification_details");
    waitFor("grid page 0", () -> cells.getAdapter().getItemCount() == 10);
    click(row(cells, 1));
    HomeDetailsActivity details = next(HomeDetailsActivity.class);
    EmptyControlVideo player = page(view(details, "view_pager"), 1).getPlayer();
    // Collecting stores one CollectionBean keyed by the video's id and switches the player's
    // ivImage to the xiangqing_shoucang drawable.
    click(player.llHomeDetailsCollection);
    List<CollectionBean> stored = DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().queryAll();
    JSONObject video = videos("搞笑").getJSONObject(1);
    assertEquals(1, stored.size());
    assertEquals(video.getString("id"), stored.get(0).getMId());
    assertEquals(R.mipmap.xiangqing_shoucang, shadowOf(player.ivImage.getDrawable()).getCreatedFromResId());
    click(details, "iv_back");
    endFinished();
    // Back on the grid, the same row must show the collected icon, and rebinding must not stack
    // extra views into frame_layout.
    assertEquals("the grid marks it", R.mipmap.xiangqing_shoucang, shadowOf(((ImageView) view(row(cells, 1),
        "iv_home_recommended_collection")).getDrawable()).getCreatedFromResId());
    assertEquals("the rebound row's frame holds one view", 1,
        ((ViewGroup) view(row(cells, 1), "frame_layout")).getChildCount());

    // A wallpaper collected from the wallpaper tab adds a second bean, so the favourites list
    // later holds both kinds.
    click(main, "i_bizhi");
    waitFor("the first category's wallpapers", () -> main.findViewById(id("recycler_view")) != null);
    RecyclerView wallpapers = view(main, "recycler_view");
    waitFor("wallpapers", () -> wallpapers.getAdapter().getItemCount() > 0);
    click(row(wallpapers, 0));
    WallpaperDetailsActivity wallpaper = next(WallpaperDetailsActivity.class);
    click(wallpaper, "ll_wallpaper_details_collection");
    assertEquals(2, DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().queryAll().size());
    click(wallpaper, "iv_back");
    endFinished();

    // A user id is stored before opening the My tab, so the favourites screens are reached as a
    // signed-in user.
    SPUtils.getInstance().put("user_id", "1001");
    click(main, "i_my");
    click(main, "ll_my_collection");
    click(next(NewShouCangActivity.class), "li2");
    CollectionActivity collection = next(CollectionActivity.class);
    RecyclerView list = view(collection, "rv_collection");
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals(video.getString("title"), text(row(list, 0), "tv_title"));
    click(row(list, 0));
    HomeDetailsActivity shown = next(HomeDetailsActivity.class);
    ViewPager2 pager = view(shown, "view_pager");
    // Opening a favourite shows a pager over the list's 2 entries, starting at the tapped one.
    assertEquals(2, count(pager));
    assertPlays(pager, 0, video);
    // Uncollecting from the pager must delete the bean from the database and drop it from the list
    // adapter that is still open behind the pager.
    click(page(pager, 0).getPlayer().llHomeDetailsCollection);
    assertEquals(1, DaoUtilsStore.getInstance().getCollectionBeanDaoUtils().queryAll().size());
    assertEquals("the list drops it", 1, ((CollectionAdapter) list.getAdapter()).getData().size());
  }

  /** The 分类 sub-tab's row of a category, once the categories have arrived. */
  private static View categoryRow(MainActivity main, int position) {
    // Switches to the sub-tab by finding its label text, then waits until exactly 3 categories
    // have arrived.
    click(shown(main, "分类").get(0));
    RecyclerView rows = view(main, "rv_home_classification");
    waitFor("categories", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
    return row(rows, position);
  }

  /**
   * findViewsWithText matches text that contains the given string, ignoring case; the result is
   * used both to tap labels and to detect the No More Data footer.
   */
  private static List<View> shown(Activity activity, String text) {
    ArrayList<View> found = new ArrayList<>();
    activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    return found;
  }

  /**
   * ViewPager2 keeps its pages in an internal RecyclerView at child 0; the holder is null for a
   * position that is not laid out, which is why assertPlays idles first.
   */
  private static RecyclerItemNormalHolder page(ViewPager2 pager, int position) {
    return (RecyclerItemNormalHolder)
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
  }

  /**
   * Returns 0 before the adapter is set, so waitFor conditions can poll from the start without a
   * null check.
   */
  private static int count(ViewPager2 pager) {
    return pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
  }

  /** The page's player is the one playing, on that video. */
  private static void assertPlays(ViewPager2 pager, int position, JSONObject video) {
    // Idling lets the pager's page selection start the player before it is checked.
    idle();
    EmptyControlVideo player = page(pager, position).getPlayer();
    assertSame(player, GSYVideoManager.instance().getCurrentPlayer());
    assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
    // The player's URL only has to end with the catalogue's video_url, so any prefix the app adds
    // is allowed.
    assertTrue(player.getUrl().endsWith(video.getString("video_url")));
    // The favourite count is formatted with the app's own GlobalFunction.toNumber, so the check
    // follows whatever format that applies.
    assertEquals(GlobalFunction.toNumber(video.getIntValue("favorite_count")),
        player.tvCollection.getText().toString());
  }

  /** The user drags the pager up by one page. */
  private static void swipeUp(ViewPager2 pager) {
    idle();
    pager.beginFakeDrag();
    // An upward drag of 60% of the height is past half a page, so on release the pager settles on
    // the next page; a second of looper time lets the settle animation and page callbacks run.
    pager.fakeDragBy(-pager.getHeight() * 0.6f);
    pager.endFakeDrag();
    idleFor(1);
  }

  /** Requests for action m fail while the step runs, as with no network. */
  private void offline(String m, Runnable step) {
    // The failure stays on until traffic::quiet holds, so the failed request has really gone out,
    // and it is switched off afterwards so later steps have the network again.
    traffic.fail(m, true);
    step.run();
    waitFor("the failed request", traffic::quiet);
    idle();
    traffic.fail(m, false);
  }

  /** The page-change callbacks the app registered on the pager. */
  private static int listeners(ViewPager2 pager) {
    // Reads ViewPager2's private callback list by reflection; mExternalPageChangeCallbacks holds
    // only callbacks registered from outside the pager.
    return ReflectionHelpers.<List<?>>getField(
        ReflectionHelpers.getField(pager, "mExternalPageChangeCallbacks"), "mCallbacks").size();
  }

  /** The insertions the adapter reports from now on, as start+count. */
  private static List<String> inserts(RecyclerView.Adapter<?> adapter) {
    List<String> seen = new ArrayList<>();
    // Only range insertions are recorded, so a reload signalled another way, such as
    // notifyDataSetChanged, would not appear in the list.
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onItemRangeInserted(int start, int count) {
        seen.add(start + "+" + count);
      }
    });
    return seen;
  }

  /** Once drawn, the list shows as many rows as its adapter holds (none left from old data). */
  private static void assertRowsMatch(RecyclerView list) {
    // A second of looper time lets a layout pass run; rows left over from before a clear would
    // make the child count differ from the item count.
    idleFor(1);
    assertEquals("rows shown", list.getAdapter().getItemCount(), list.getChildCount());
  }

  /** The user pulls down at the top of the list. */
  private static void refresh(SmartRefreshLayout refresh) {
    // autoRefresh returns false when a refresh cannot start, which fails the test here; two
    // seconds of looper time then let the request and the animation run.
    assertTrue("refresh starts", refresh.autoRefresh());
    idleFor(2);
  }

  /** The user pulls up at the end of the list. */
  private static void loadMore(SmartRefreshLayout refresh) {
    // Fails when load-more is off or the end page has been reached, so calling this after the end
    // is itself an error.
    assertTrue("load-more is on", refresh.autoLoadMore());
    idleFor(2);
  }

  private static void idleFor(int seconds) {
    // Advances the paused main looper's clock, running every task posted or delayed up to that
    // time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  /** The catalogue's videos, of one category or all, in the server's order. */
  private static JSONArray videos(String category) throws Exception {
    // The catalogue is read anew on each call from a path relative to the working directory of the
    // test run.
    JSONArray all = JSON.parseObject(new String(Files.readAllBytes(
        Paths.get("stubs/localserver/catalogue.json")), StandardCharsets.UTF_8)).getJSONArray("videos");
    JSONArray out = new JSONArray();
    for (int i = 0; i < all.size(); i++) {
      // A null category keeps every video; otherwise only equal categories are kept, in file
      // order, so indices match positions in the app's lists.
      if (category == null || category.equals(all.getJSONObject(i).getString("category"))) {
        out.add(all.getJSONObject(i));
      }
    }
    return out;
  }
}

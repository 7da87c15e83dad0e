/*
 * Runs the ringtone search screen end to end, reached through openSearch by starting the app,
 * tapping the ringtone tab and then its search entry. One test searches a keyword, checks the two
 * titled results, starts and stops a row's sound through the adapter's static player, then pages
 * to the end and checks that a new search can page again. The other covers an empty keyword, a
 * two-page result and a keyword with no match.
 */
package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.activity.BellOtherSearchActivity;
import com.example.sweetjujubecall.activity.MainActivity;
import com.example.sweetjujubecall.adapter.BellOtherSearchAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** J11 ringtone search from the Ringtone tab, and playing a result. */
public class RingtoneSearchJobTest extends AppTest {

  /**
   * The ringtone tab is tapped before its search entry so that the entry is on screen; the search
   * activity is the one that tap started.
   */
  private BellOtherSearchActivity openSearch() {
    MainActivity main = startApp();
    click(main, "i_lingsheng");
    click(main, "tv_main_bell_content");
    return next(BellOtherSearchActivity.class);
  }

  @Test
  public void aKeywordFindsRingtonesAndARowPlaysAndStops() {
    // Every data source the shadow player opens reports a 30 000 ms track, so a result's sound can
    // be prepared and started without real audio.
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
    BellOtherSearchActivity search = openSearch();
    ((EditText) view(search, "et_bell_other_search_content")).setText("夜");
    click(search, "tv_bell_other_search");
    RecyclerView list = view(search, "rv_bell_other_search");
    // The results arrive asynchronously, so the list is polled until it has rows before the exact
    // count and titles are checked.
    waitFor("the results", () -> list.getAdapter().getItemCount() > 0);
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals("夏夜", text(row(list, 0), "tv_bell_other_item_title"));
    assertEquals("夜店节拍", text(row(list, 1), "tv_bell_other_item_title"));

    // The first tap on a row's player starts that row's sound and shows its indicator; the second
    // tap on the same row ends the player, which the shadow reports as END, so it is released and
    // not merely paused.
    click(view(row(list, 1), "ll_bell_new_item_player"));
    // The player is read from a static field on the adapter, so this reference stays usable for
    // the stop check after the second tap.
    MediaPlayer player = BellOtherSearchAdapter.mediaPlayer;
    assertTrue(player.isPlaying());
    assertEquals(View.VISIBLE, view(row(list, 1), "iv_bell_other_search_number").getVisibility());
    click(view(row(list, 1), "ll_bell_new_item_player"));
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    assertFalse(BellOtherSearchAdapter.mediaPlayer.isPlaying());

    // The end of one search's pages doesn't end the next search's.
    SmartRefreshLayout refresh = view(search, "refresh_layout");
    assertTrue(refresh.autoLoadMore());
    // mFooterNoMoreData is a private field of the refresh layout, read by reflection to know when
    // the last page has been reported.
    waitFor("the end page", () -> ReflectionHelpers.<Boolean>getField(refresh, "mFooterNoMoreData"));
    // Two seconds of main-looper time let work the layout posted with a delay run before the next
    // search starts.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    click(search, "tv_bell_other_search");
    assertTrue("a new search pages again", refresh.autoLoadMore());
  }

  @Test
  public void blankOrUnknownKeywordShowsNoResults() {
    BellOtherSearchActivity search = openSearch();
    // The empty-result image is the signal for all three searches: visible when nothing matched,
    // gone once rows came.
    View noResults = view(search, "iv_search_qingkong");
    // The box is still empty, and the empty state is checked right after the tap with no wait.
    click(search, "tv_bell_other_search");
    assertEquals(View.VISIBLE, noResults.getVisibility());
    EditText box = view(search, "et_bell_other_search_content");
    box.setText("歌");
    click(search, "tv_bell_other_search");
    RecyclerView list = view(search, "rv_bell_other_search");
    waitFor("the results", () -> noResults.getVisibility() == View.GONE);
    // The first row's view is kept so it can be tapped after its data has gone.
    View shown = row(list, 0);
    // The rows go even when the last search loaded a second page.
    ((SmartRefreshLayout) view(search, "refresh_layout")).autoLoadMore();
    // A count of 11 is reached only once a second page has been appended, so the clearing search
    // below must drop more than one page.
    waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);
    box.setText("无此铃声");
    click(search, "tv_bell_other_search");
    waitFor("the empty answer", () -> noResults.getVisibility() == View.VISIBLE);
    // A touch on the row that was on screen sets nothing: no result is behind it.
    view(shown, "ll_bell_other_search_set").performClick();
    idle();
    // tv_see_video is the set prompt's text view in these tests; not finding it shows the stale
    // row's tap opened no prompt.
    assertNull(search.findViewById(id("tv_see_video")));
    assertEquals(0, list.getAdapter().getItemCount());
  }
}

/*
 * Exercises the Ringtone tab of the main screen using Robolectric's ShadowMediaPlayer, whose media
 * info provider sets each track's duration and preparation delay. The tab's player is read from
 * the static MainBellFragment.mediaPlayer, which changes when a new track plays. Tests therefore
 * re-read the field after a track change and check that the old instance reached END. The three
 * tests each start the app and cover listing and the player bar, slow and failing loads, and
 * recreation of the main screen.
 */
package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import androidx.viewpager.widget.ViewPager;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.activity.MainActivity;
import com.example.sweetjujubecall.adapter.VpAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** J10 the Ringtone tab: categories, rows, load-more and the player bar. */
public class RingtoneJobTest extends AppTest {

  @Test
  public void ringtoneTabListsCategoriesAndPlaysARow() {
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
    MainActivity main = startApp();
    click(main, "i_lingsheng");
    // The main pager's page 2 is the Ringtone fragment; its inner pager's adapter appears once the
    // categories load.
    MainBellFragment bell = (MainBellFragment) ((VpAdapter) ((ViewPager) view(main, "vp")).getAdapter()).getItem(2);
    View tab = bell.getView();
    ViewPager pager = view(tab, "viewPager");
    waitFor("the categories", () -> pager.getAdapter() != null);
    VpAdapter tabs = (VpAdapter) pager.getAdapter();
    // There are three categories; the first two use different fragment classes, each with its own
    // list id.
    assertEquals(3, tabs.getCount());
    assertTrue(tabs.getItem(0) instanceof BellNewFragment);
    assertTrue(tabs.getItem(1) instanceof BellOtherFragment);
    View page = tabs.getItem(0).getView();
    RecyclerView list = view(page, "rv_bell_new");
    waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
    SmartRefreshLayout refresh = view(page, "refresh_layout");
    // The return of autoLoadMore is not asserted here; two seconds of looper time and the wait for
    // 12 rows (10 + 2) check the effect instead.
    refresh.autoLoadMore();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);

    click(row(list, 1));
    assertEquals(View.VISIBLE, view(tab, "ll_music").getVisibility());
    assertEquals("夏夜", text(tab, "songName"));
    assertEquals("甜枣", text(tab, "singerName"));
    MediaPlayer player = MainBellFragment.mediaPlayer;
    // toDataSource builds the same key the shadow records, so equality checks the exact URL the
    // app set.
    assertEquals(DataSource.toDataSource(System.getProperty("sweetjujube.server") + "/media/ring.mp3"),
        shadowOf(player).getDataSource());
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

    click(view(tab, "bar_pause"));
    assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
    click(view(tab, "bar_play"));
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    // bar_next releases the old player and the static field then holds a new one, which is why the
    // state is read again through MainBellFragment.mediaPlayer.
    click(view(tab, "bar_next"));
    assertEquals("the track before is let go", ShadowMediaPlayer.State.END, shadowOf(player).getState());
    assertEquals("海风", text(tab, "songName"));
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MainBellFragment.mediaPlayer).getState());
    // From 海风 at row 2, two bar_up taps reach row 0, and a third wraps round to the last loaded
    // row.
    click(view(tab, "bar_up"));
    click(view(tab, "bar_up"));
    assertEquals("晨光", text(tab, "songName"));
    click(view(tab, "bar_up"));
    assertEquals("the previous of the first is the last", "晚霞", text(tab, "songName"));

    // Another category's tab lists that category.
    ArrayList<View> titles = new ArrayList<>();
    // The DJ title is found by its text inside magic_main_bell and tapped to switch category.
    view(tab, "magic_main_bell").findViewsWithText(titles, "DJ", View.FIND_VIEWS_WITH_TEXT);
    click(titles.get(0));
    RecyclerView other = view(tabs.getItem(1).getView(), "rv_bell_other");
    waitFor("the DJ tab", () -> other.getAdapter().getItemCount() == 10);
    assertEquals("夜店节拍", text(row(other, 0), "tv_bell_new_item_title"));

    // Closing the app stops the sound.
    player = MainBellFragment.mediaPlayer;
    // The player is re-read first, since the bar_up taps replaced it; finishing main must release
    // the current one.
    main.finish();
    endFinished();
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
  }

  /** A track loads while the screen goes on; one that can't be loaded leaves the bar on play and says so. */
  @Test
  public void aTrackLoadsWhileTheScreenGoesOnAndOneThatFailsSaysSo() {
    // With a 5-second preparation delay, the click must return within 5 s of uptime, and only
    // after 5 s of idling does the player reach STARTED with pause shown.
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30_000, 5_000));
    MainActivity main = startApp();
    click(main, "i_lingsheng");
    waitFor("the first category's list", () -> main.findViewById(id("rv_bell_new")) != null);
    RecyclerView list = view(main, "rv_bell_new");
    waitFor("ringtones", () -> list.getAdapter().getItemCount() > 0);
    long clicked = SystemClock.uptimeMillis();
    click(row(list, 0));
    assertTrue("the click waited for the track", SystemClock.uptimeMillis() - clicked < 5_000);
    MediaPlayer player = MainBellFragment.mediaPlayer;
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    assertEquals(View.VISIBLE, view(main, "bar_pause").getVisibility());

    // Setting this exact data source now throws, so the next row's load fails; resetting
    // ShadowToast clears earlier toasts so the latest one comes from this failure.
    ShadowMediaPlayer.addException(DataSource.toDataSource(System.getProperty("sweetjujube.server")
        + "/media/ring.mp3"), new IOException("no network"));
    ShadowToast.reset();
    click(row(list, 1));
    // On failure the bar stays on play, with pause made INVISIBLE rather than GONE.
    assertEquals(View.VISIBLE, view(main, "bar_play").getVisibility());
    assertEquals(View.INVISIBLE, view(main, "bar_pause").getVisibility());
    TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
    assertEquals("播放失败", toast.getText().toString());
  }

  /** The system recreates the main screen (e.g. the phone turns): the Ringtone tab comes back and plays. */
  @Test
  public void theRingtoneTabComesBackWhenTheScreenIsRecreated() {
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
    MainActivity main = startApp();
    click(main, "i_lingsheng");
    waitFor("the first category's list", () -> main.findViewById(id("rv_bell_new")) != null);
    // recreate builds a new MainActivity; the resumed MainActivity that is not main is taken as
    // the new instance.
    main.recreate();
    idle();
    MainActivity again = (MainActivity) ActivityLifecycleMonitorRegistry.getInstance()
        .getActivitiesInStage(Stage.RESUMED).stream()
        .filter(a -> a instanceof MainActivity && a != main).findFirst().get();
    // The Ringtone tab must load and play again in the new instance.
    click(again, "i_lingsheng");
    waitFor("the first category's list", () -> again.findViewById(id("rv_bell_new")) != null);
    RecyclerView list = view(again, "rv_bell_new");
    waitFor("ringtones", () -> list.getAdapter().getItemCount() == 10);
    click(row(list, 0));
    assertEquals("晨光", ((TextView) view(again, "songName")).getText().toString());
  }
}

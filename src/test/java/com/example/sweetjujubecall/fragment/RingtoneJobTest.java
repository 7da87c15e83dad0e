package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.activity.MainActivity;
import com.example.sweetjujubecall.adapter.VpAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J10 the Ringtone tab: categories, rows, load-more and the player bar. */
public class RingtoneJobTest extends AppTest {

  @Test
  public void ringtoneTabListsCategoriesAndPlaysARow() {
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
    MainActivity main = startApp();
    click(main, "i_lingsheng");
    MainBellFragment bell = (MainBellFragment) ((VpAdapter) ((ViewPager) view(main, "vp")).getAdapter()).getItem(2);
    View tab = bell.getView();
    ViewPager pager = view(tab, "viewPager");
    waitFor("the categories", () -> pager.getAdapter() != null);
    VpAdapter tabs = (VpAdapter) pager.getAdapter();
    assertEquals(3, tabs.getCount());
    assertTrue(tabs.getItem(0) instanceof BellNewFragment);
    assertTrue(tabs.getItem(1) instanceof BellOtherFragment);
    View page = tabs.getItem(0).getView();
    RecyclerView list = view(page, "rv_bell_new");
    waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
    SmartRefreshLayout refresh = view(page, "refresh_layout");
    refresh.autoLoadMore();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);

    click(row(list, 1));
    assertEquals(View.VISIBLE, view(tab, "ll_music").getVisibility());
    assertEquals("夏夜", text(tab, "songName"));
    assertEquals("甜枣", text(tab, "singerName"));
    MediaPlayer player = MainBellFragment.mediaPlayer;
    assertEquals(DataSource.toDataSource(System.getProperty("sweetjujube.server") + "/media/ring.mp3"),
        shadowOf(player).getDataSource());
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

    click(view(tab, "bar_pause"));
    assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
    click(view(tab, "bar_play"));
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    click(view(tab, "bar_next"));
    assertEquals("海风", text(tab, "songName"));
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MainBellFragment.mediaPlayer).getState());
    click(view(tab, "bar_up"));
    click(view(tab, "bar_up"));
    assertEquals("晨光", text(tab, "songName"));
    click(view(tab, "bar_up"));
    assertEquals("the previous of the first is the last", "晚霞", text(tab, "songName"));

    // Another category's tab lists that category.
    ArrayList<View> titles = new ArrayList<>();
    view(tab, "magic_main_bell").findViewsWithText(titles, "DJ", View.FIND_VIEWS_WITH_TEXT);
    click(titles.get(0));
    RecyclerView other = view(tabs.getItem(1).getView(), "rv_bell_other");
    waitFor("the DJ tab", () -> other.getAdapter().getItemCount() == 10);
    assertEquals("夜店节拍", text(row(other, 0), "tv_bell_new_item_title"));
  }
}

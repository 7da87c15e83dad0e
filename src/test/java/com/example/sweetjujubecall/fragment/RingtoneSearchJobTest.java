package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.activity.BellOtherSearchActivity;
import com.example.sweetjujubecall.activity.MainActivity;
import com.example.sweetjujubecall.adapter.BellOtherSearchAdapter;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J11 ringtone search from the Ringtone tab, and playing a result. */
public class RingtoneSearchJobTest extends AppTest {

  private BellOtherSearchActivity openSearch() {
    MainActivity main = startApp();
    click(main, "i_lingsheng");
    click(main, "tv_main_bell_content");
    return next(BellOtherSearchActivity.class);
  }

  @Test
  public void aKeywordFindsRingtonesAndARowPlaysAndStops() {
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
    BellOtherSearchActivity search = openSearch();
    ((EditText) view(search, "et_bell_other_search_content")).setText("夜");
    click(search, "tv_bell_other_search");
    RecyclerView list = view(search, "rv_bell_other_search");
    waitFor("the results", () -> list.getAdapter().getItemCount() > 0);
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals("夏夜", text(row(list, 0), "tv_bell_other_item_title"));
    assertEquals("夜店节拍", text(row(list, 1), "tv_bell_other_item_title"));

    click(view(row(list, 1), "ll_bell_new_item_player"));
    MediaPlayer player = BellOtherSearchAdapter.mediaPlayer;
    assertTrue(player.isPlaying());
    assertEquals(View.VISIBLE, view(row(list, 1), "iv_bell_other_search_number").getVisibility());
    click(view(row(list, 1), "ll_bell_new_item_player"));
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    assertFalse(BellOtherSearchAdapter.mediaPlayer.isPlaying());
  }

  @Test
  public void blankOrUnknownKeywordShowsNoResults() {
    BellOtherSearchActivity search = openSearch();
    View noResults = view(search, "iv_search_qingkong");
    click(search, "tv_bell_other_search");
    assertEquals(View.VISIBLE, noResults.getVisibility());
    noResults.setVisibility(View.GONE); // so that the next answer is seen to show it
    ((EditText) view(search, "et_bell_other_search_content")).setText("无此铃声");
    click(search, "tv_bell_other_search");
    waitFor("the empty answer", () -> noResults.getVisibility() == View.VISIBLE);
    assertEquals(0, ((RecyclerView) view(search, "rv_bell_other_search")).getAdapter().getItemCount());
  }
}

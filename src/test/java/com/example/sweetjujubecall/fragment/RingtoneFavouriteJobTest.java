/*
 * Drives ringtone likes through the UI and checks them against the local server, which the tests
 * query directly over HTTP at the sweetjujube.server property. The main field is set either by
 * selectFirstRow or by the test itself, and it must be set before openLikedList or a tab tap uses
 * it. liked returns the server's stored like ids, and the tests poll it with waitFor because the
 * app's like requests finish asynchronously. The sign-in cases answer the WeChat auth request
 * through AppTest, then expect the like to reach the server under the user id the login stored.
 */
package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.activity.MainActivity;
import com.example.sweetjujubecall.activity.NewShouCangActivity;
import com.example.sweetjujubecall.activity.NewShouCangListActivity;
import com.example.sweetjujubecall.adapter.VpAdapter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J13 ringtone favourites: digg / undigg on a row, the sign-in it may need, and the list. */
public class RingtoneFavouriteJobTest extends AppTest {

  /**
   * Must be assigned before openLikedList or any tab tap uses it.
   */
  private MainActivity main;

  /** The Ringtone tab's page of the category, its list with the rows loaded, the first selected. */
  private RecyclerView selectFirstRow(int category, String listId) {
    // Every data source reports 30 s of duration and no preparation delay, so a tapped row starts
    // playing without waiting.
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
    main = startApp();
    click(main, "i_lingsheng");
    // The Ringtone fragment is page 2 of the main pager's adapter; its own inner pager holds one
    // fragment per category.
    MainBellFragment bell =
        (MainBellFragment) ((VpAdapter) ((ViewPager) view(main, "vp")).getAdapter()).getItem(2);
    ViewPager pager = view(bell.getView(), "viewPager");
    // The inner adapter is set only once the categories arrive, so a non-null adapter means they
    // have loaded.
    waitFor("the categories", () -> pager.getAdapter() != null);
    pager.setCurrentItem(category);
    // Idling lets the selected category's fragment create its view before its list is looked up.
    idle();
    RecyclerView list = view(((VpAdapter) pager.getAdapter()).getItem(category).getView(), listId);
    waitFor("the rows", () -> list.getAdapter().getItemCount() > 0);
    click(row(list, 0));
    return list;
  }

  /** The ids of the ringtones the user liked, as the server has them. */
  private static List<Integer> liked(String userId) {
    // The test thread queries the server directly, bypassing the app, so the check sees what the
    // server actually stored.
    try (InputStream in = new URL(System.getProperty("sweetjujube.server")
        + "/ringtone?m=getMusicDiggInfo&user_id=" + userId).openStream()) {
      JSONArray rows = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("result");
      return rows.toJavaList(JSONObject.class).stream().map(o -> o.getInteger("id")).collect(Collectors.toList());
    } catch (IOException e) {
      // Wrapping the IOException keeps liked free of checked exceptions, so it can be called
      // inside waitFor lambdas.
      throw new AssertionError(e);
    }
  }

  private NewShouCangListActivity openLikedList() {
    click(main, "i_my");
    click(main, "ll_my_collection");
    click(next(NewShouCangActivity.class), "li1");
    return next(NewShouCangListActivity.class);
  }

  @Test
  public void aRowIsLikedUnlikedAndListedUnderMe() {
    // With user 9001 stored, the like goes straight to the server without a sign-in.
    SPUtils.getInstance().put("user_id", "9001");
    RecyclerView rows = selectFirstRow(0, "rv_bell_new");
    // The same scBtn toggles: the first tap likes 501 and the second unlikes it, and each change
    // is waited for at the server.
    click(view(row(rows, 0), "scBtn"));
    waitFor("the like", () -> liked("9001").contains(501));
    click(view(row(rows, 0), "scBtn"));
    waitFor("the unlike", () -> !liked("9001").contains(501));
    NewShouCangListActivity none = openLikedList();
    // With nothing liked, the list screen hides rv_collection and shows zanwu instead.
    waitFor("the placeholder", () -> view(none, "rv_collection").getVisibility() == View.GONE
        && view(none, "zanwu").getVisibility() == View.VISIBLE);

    click(main, "i_lingsheng");
    click(view(row(rows, 0), "scBtn"));
    click(row(rows, 1));
    click(view(row(rows, 1), "scBtn"));
    // The comparison is against a list, so the server must return 501 before 502.
    waitFor("the likes", () -> liked("9001").equals(List.of(501, 502)));
    NewShouCangListActivity listed = openLikedList();
    RecyclerView list = view(listed, "rv_collection");
    waitFor("the liked list", () -> list.getAdapter().getItemCount() == 2);
    assertEquals("晨光", text(row(list, 0), "tv_bell_new_item_title"));
    click(row(list, 1));
    assertEquals("the tapped row plays", "夏夜", ((TextView) view(listed, "songName")).getText().toString());
    // The list screen keeps its player in a static field; keeping this instance lets the test
    // check that bar_next releases it to END.
    MediaPlayer played = NewShouCangListActivity.mediaPlayer;
    assertTrue(played.isPlaying());
    click(listed, "bar_next");
    assertEquals("晨光", ((TextView) view(listed, "songName")).getText().toString());
    assertEquals("the last track's player is let go", ShadowMediaPlayer.State.END, shadowOf(played).getState());
  }

  @Test
  public void theLikedListPlaysAndClosesWithoutTheRingtoneTabShown() throws IOException {
    // The user liked a sound earlier: the server has it.
    new URL(System.getProperty("sweetjujube.server")
        + "/ringtone?m=diggMusic&user_id=9002&music_id=502").openStream().close();
    SPUtils.getInstance().put("user_id", "9002");
    // The sound takes a second to load.
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30_000, 1_000));
    main = startApp();
    NewShouCangListActivity listed = openLikedList();
    RecyclerView list = view(listed, "rv_collection");
    waitFor("the liked list", () -> list.getAdapter().getItemCount() == 1);
    long tapped = SystemClock.uptimeMillis();
    click(row(list, 0));
    assertTrue("the tap waits for the sound to load", SystemClock.uptimeMillis() - tapped < 1_000);
    assertEquals("夏夜", ((TextView) view(listed, "songName")).getText().toString());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue("it plays once loaded", NewShouCangListActivity.mediaPlayer.isPlaying());
    // As Android's, the tab's player that never had a sound answers start with an error.
    shadowOf(MainBellFragment.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
    click(listed, "iv_toolbar_fanhui");
    endFinished();
    // isDestroyed shows that back finished the list screen all the way through teardown.
    assertTrue(listed.isDestroyed());
  }

  /** Without a user, the like signs in with WeChat first and then likes the row. */
  private void likeSignsInThenLikes(int category, String listId, int likedId) {
    installWeChat();
    click(view(row(selectFirstRow(category, listId), 0), "scBtn"));
    // The first intent started after the tap must target WeChat's package, where the auth request
    // goes.
    Intent toWeChat = nextIntent();
    assertNotNull("nothing sent to WeChat", toWeChat);
    assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.errCode = 0;
    // nanoTime makes each run's code different, so no two sign-ins reuse a code.
    resp.code = "code-" + System.nanoTime();
    // Hands a success response (errCode 0) to the app's WXEntryActivity, after which the login
    // should store user_id in SPUtils.
    weChatAnswers("WXEntryActivity", resp);
    waitFor("the login", () -> SPUtils.getInstance().contains("user_id"));
    // The like is checked under whatever id the login stored, since the test does not choose that
    // id.
    waitFor("the like", () -> liked(SPUtils.getInstance().getString("user_id")).contains(likedId));
  }

  @Test
  public void signingInFromTheNewTabLikesTheRow() {
    // Category 0's rv_bell_new list is expected to like ringtone 501.
    likeSignsInThenLikes(0, "rv_bell_new", 501);
  }

  @Test
  public void signingInFromAnotherTabLikesTheRow() {
    // Category 1's rv_bell_other list is expected to like 513, so both list types go through the
    // sign-in path.
    likeSignsInThenLikes(1, "rv_bell_other", 513);
  }
}

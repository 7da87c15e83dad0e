package com.example.sweetjujubecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.blankj.utilcode.util.SPUtils;
import com.example.sweetjujubecall.AppTest;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J17: every ad answers "no ad"; the screens with ads keep working whichever network is set. */
public class AdsJobTest extends AppTest {

  /** A later start. */
  private void start() {
    ShadowToast.reset();
    launch();
    works(next(MainActivity.class));
  }

  /** The main screen, its tabs and the Home feed's first page, whole. */
  private void works(MainActivity main) {
    ViewPager2 feed = view(main, "view_pager");
    waitFor("the feed", () -> feed.getAdapter() != null);
    idle();
    assertEquals(10, feed.getAdapter().getItemCount());
    click(main, "i_my");
    assertEquals(3, ((ViewPager) view(main, "vp")).getCurrentItem());
  }

  @Test
  public void noAdLeavesEveryScreenWorking() {
    // GDT by default: the interstitial and the feed's native ad answer no ad.
    works(startApp());
    assertEquals("onNoAD, error code: 5004, error msg: no ad", ShadowToast.getTextOfLatestToast());

    SPUtils.getInstance().put("start_ad", "toutiao");
    SPUtils.getInstance().put("native_ad", "toutiao");
    start();
    assertNull(ShadowToast.getTextOfLatestToast());

    SPUtils.getInstance().put("start_ad", "");
    SPUtils.getInstance().put("native_ad", "");
    SPUtils.getInstance().put("isHide_all_ad", true);
    RuntimeEnvironment.getApplication().getSharedPreferences("SPUtil", 0).edit()
        .putBoolean("hide_all_ad", true).commit();
    start();
    assertNull(ShadowToast.getTextOfLatestToast());
  }
}

/*
 * Drives the first launch through the consent screen. Agreeing stores the agreement flag, brings
 * up the ad SDK holder and moves on to the main screen, whose four-page pager the tab buttons
 * switch between. Refusing only closes the splash. Once the flag is stored, a launch closes the
 * splash at once and opens the main screen.
 */
package com.example.sweetjujubecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import com.blankj.utilcode.util.SPUtils;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.utils.TTAdManagerHolder;
import org.junit.Test;

/** J1 app start and J2 the main tabs. */
public class StartTest extends AppTest {

  @Test
  public void firstStartAsksForConsentThenOpensTheTabs() {
    Activity splash = launch();
    assertTrue(splash instanceof SplashActivity);
    // No ad SDK holder exists before consent, so the non-null check after the tap shows that the
    // agreement is what starts it.
    assertNull(TTAdManagerHolder.get());
    click(splash, "tv_agreeagreement_agree");
    assertTrue(SPUtils.getInstance().getBoolean("agreement"));
    assertNotNull("the ad SDKs start on consent", TTAdManagerHolder.get());
    assertTrue(splash.isFinishing());
    MainActivity main = next(MainActivity.class);
    // Later tab clicks are checked against this pager's current item; for example, i_my selects
    // page 3 of the 4 counted here.
    ViewPager vp = view(main, "vp");
    assertEquals(4, vp.getAdapter().getCount());

    click(main, "i_bizhi");
    assertEquals(1, vp.getCurrentItem());
    click(main, "i_my");
    assertEquals(3, vp.getCurrentItem());
    click(main, "i_home");
    assertEquals(0, vp.getCurrentItem());
    // The Home tab's ringtone button switches to the Ringtone tab through the bus.
    click(main, "iv_home_lingsheng");
    assertEquals(2, vp.getCurrentItem());
  }

  @Test
  public void refusingLeavesAndALaterStartSkipsTheQuestion() {
    Activity splash = launch();
    click(splash, "tv_agreeagreement_noagree");
    assertTrue(splash.isFinishing());
    // A refusal opens no further screen: nothing was started after the splash.
    assertNull(nextIntent());
    assertFalse(SPUtils.getInstance().getBoolean("agreement"));

    // With the flag stored as an earlier agreement leaves it, the next launch skips the question.
    SPUtils.getInstance().put("agreement", true);
    Activity again = launch();
    assertTrue(again.isFinishing());
    next(MainActivity.class);
  }
}

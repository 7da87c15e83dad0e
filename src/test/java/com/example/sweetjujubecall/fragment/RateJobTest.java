package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.activity.MainActivity;
import org.junit.Test;

/** J19: rating the app opens its page in the app store. */
public class RateJobTest extends AppTest {

  @Test
  public void rateOpensTheStorePage() {
    MainActivity main = startApp();
    click(main, "i_my");
    click(main, "ll_my_good");
    Intent intent = nextIntent();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("market://details?id=com.yycl.mobileshow", intent.getDataString());
    assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
  }
}

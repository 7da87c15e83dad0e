package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.activity.MainActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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

    // With no app store on the device the tap says so instead of crashing.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    click(main, "ll_my_good");
    android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
    assertEquals("未找到应用市场", toast.getText().toString());
  }
}

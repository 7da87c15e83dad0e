package com.example.sweetjujubecall.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.example.sweetjujubecall.manager.DeviceInfoManager;
import com.example.sweetjujubecall.utils.SpUtils;

import java.util.Calendar;

import com.example.sweetjujubecall.AppTest;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What each start stores: the usage-day count (sent as active_days) and every request's defaults. */
public class MyApplicationTest extends AppTest {
  private static final long DAY = 24L * 60 * 60 * 1000;

  /** Stores the last start time and day count, starts the count once more, returns the count. */
  private static int daysAfterStart(long lastStart, int days) {
    SpUtils.encode("sp_key_last_timestamp", lastStart);
    SpUtils.encode("sp_key_activity_days", days);
    ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getApplication(), "analysisDay");
    assertEquals(SpUtils.decodeInt("sp_key_activity_days"), DeviceInfoManager.getInstance().getUseDays());
    return DeviceInfoManager.getInstance().getUseDays();
  }

  @Test
  public void startStoresWhatEveryRequestSends() {
    assertEquals("local", SPUtils.getInstance().getString("ChannelName"));
    assertEquals("1", SPUtils.getInstance().getString("AppVersionCode"));
    assertFalse(SPUtils.getInstance().getString("Device").isEmpty());
  }

  @Test
  public void aNewDayCountsOnceAndOnlyForwards() {
    // The app's own start (onCreate) has stamped its time.
    assertTrue(SpUtils.decodeLong("sp_key_last_timestamp") > 0);

    assertEquals(1, daysAfterStart(0, 5));
    long now = System.currentTimeMillis();
    Calendar today = Calendar.getInstance();
    today.set(Calendar.HOUR_OF_DAY, 0);
    today.set(Calendar.MINUTE, 0);
    today.set(Calendar.SECOND, 0);
    today.set(Calendar.MILLISECOND, 0);
    assertEquals(3, daysAfterStart(today.getTimeInMillis(), 3));
    assertEquals(4, daysAfterStart(now - 2 * DAY, 3));
    // A clock set back counts no day, but the later time is overwritten.
    assertEquals(3, daysAfterStart(now + 2 * DAY, 3));
    assertTrue(SpUtils.decodeLong("sp_key_last_timestamp") <= System.currentTimeMillis());
  }
}

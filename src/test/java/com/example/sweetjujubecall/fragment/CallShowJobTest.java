/*
 * Sets a call-show video from a home video page or its preview page, then checks that a ringing
 * broadcast puts an overlay over the screen with the number, contact name and downloaded video.
 * Telecom records whether the overlay asked to answer or end the call, and Contacts answers every
 * lookup with one name. Tests grant permissions and the overlay right through grantAll, then take
 * single ones back to check that each missing grant leads to a request or a settings page. A paid
 * video sends a user who is not a VIP to login.
 */
package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.VideoView;
import androidx.viewpager2.widget.ViewPager2;
import com.blankj.utilcode.util.SPUtils;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.activity.HomeDetailsBrowseActivity;
import com.example.sweetjujubecall.activity.LoginActivity;
import com.example.sweetjujubecall.activity.MainActivity;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** J7: a call-show video is set from a video page and shown over an incoming call. */
@Config(shadows = CallShowJobTest.Telecom.class)
public class CallShowJobTest extends AppTest {

  /** The phone's call handling: records what the app asked of it. */
  @Implements(TelecomManager.class)
  public static class Telecom extends ShadowTelecomManager {
    /**
     * Holds the last request, answer or end; it is static so the test can read it without reaching
     * the shadow instance.
     */
    static String asked;

    @Implementation
    protected void acceptRingingCall() {
      asked = "answer";
    }

    @Implementation
    public boolean endCall() {
      asked = "end";
      // Reports the call as ended to the caller.
      return true;
    }
  }

  /** The phone's contacts: every number belongs to 妈妈. */
  public static class Contacts extends ContentProvider {
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // The cursor has the requested columns but one single-value row, so it fits only a
      // one-column lookup such as the name. MatrixCursor rejects a row whose length differs from
      // the column count.
      MatrixCursor cursor = new MatrixCursor(projection);
      cursor.addRow(new Object[] {"妈妈"});
      return cursor;
    }

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  private final Application app = RuntimeEnvironment.getApplication();

  private void grantAll() {
    // Covers the media, phone, call log, answer and contacts permissions. Tests call this after
    // their page is up and may then take single grants back.
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
        Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_CONTACTS);
    // The overlay right is separate from runtime permissions, so it is set through Robolectric's
    // settings shadow.
    ShadowSettings.setCanDrawOverlays(true);
  }

  private View videoPage(MainActivity main, int position) {
    ViewPager2 pager = view(main, "view_pager");
    waitFor("videos", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > position);
    // Jumps without animation so the page is in place before its row is taken, at the same
    // position, from the pager's inner RecyclerView.
    pager.setCurrentItem(position, false);
    return row((ViewGroup) pager.getChildAt(0), position);
  }

  private void phone(String state, String number) {
    // Sends the broadcast the system sends on a call state change, carrying the state and the
    // incoming number. idle then lets the app's receiver and overlay work run.
    app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        .putExtra(TelephonyManager.EXTRA_STATE, state)
        .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    idle();
  }

  private View overlay() {
    // Overlay windows go through the window manager, so its shadow's added views are searched for
    // the one holding the answer button. null means no overlay is shown.
    List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
    for (View v : views) {
      if (v.findViewById(id("get_call")) != null) {
        return v;
      }
    }
    return null;
  }

  @Test
  public void setFromTheVideoPageAndShownOverACall() {
    MainActivity main = startApp();
    View page = videoPage(main, 0);
    grantAll();
    click(view(page, "rl_home_details_setCall"));
    View content = main.findViewById(android.R.id.content);
    assertEquals("设置来电秀", text(content, "tv_see_video"));
    click(main, "tv_see_video");
    // The set downloads the video in the background and stores its path when done; an empty path
    // means it is not finished.
    waitFor("the download", () -> !SPUtils.getInstance().getString("video_path").isEmpty());
    String path = SPUtils.getInstance().getString("video_path");
    assertTrue(new File(path).length() > 0);

    // Contacts is registered only now, right before the ringing, so the name lookup for this call
    // gets its single row.
    Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
    phone(TelephonyManager.EXTRA_STATE_RINGING, "13800000000");
    View overlay = overlay();
    assertEquals("13800000000", text(overlay, "number_tv"));
    assertEquals("妈妈", text(overlay, "name_tv"));
    // The overlay must play the very file the download stored, not another copy.
    assertEquals(path, shadowOf((VideoView) view(overlay, "video_view")).getVideoPath());
    click(view(overlay, "get_call"));
    assertEquals("answer", Telecom.asked);
    // Answering must remove the overlay at once, before the phone reports off hook.
    assertNull(overlay());
    phone(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
    // Off hook and then idle close the first call, so the next ringing starts a new one.
    phone(TelephonyManager.EXTRA_STATE_IDLE, null);

    phone(TelephonyManager.EXTRA_STATE_RINGING, "13800000001");
    click(view(overlay(), "end_call"));
    assertEquals("end", Telecom.asked);
    // Ending the call removes the overlay just as answering does.
    assertNull(overlay());
    phone(TelephonyManager.EXTRA_STATE_IDLE, null);

    // A call that ends unanswered takes the video away.
    phone(TelephonyManager.EXTRA_STATE_RINGING, "13800000002");
    assertNotNull(overlay());
    phone(TelephonyManager.EXTRA_STATE_IDLE, null);
    assertNull(overlay());
  }

  @Test
  public void aPaidVideoAsksForLoginUnlessVip() {
    MainActivity main = startApp();
    // Position 3 is the paid video this test needs. Without a login, the set opens LoginActivity.
    View page = videoPage(main, 3);
    grantAll();
    click(view(page, "rl_home_details_setCall"));
    assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    // A stored user id and VIP flag let the same tap open the set dialog instead.
    SPUtils.getInstance().put("user_id", "7");
    SPUtils.getInstance().put("is_vip", true);
    click(view(page, "rl_home_details_setCall"));
    assertEquals("设置来电秀", text(main.findViewById(android.R.id.content), "tv_see_video"));
  }

  @Test
  public void fromThePreviewPageEachMissingGrantIsAskedFor() {
    MainActivity main = startApp();
    click(view(videoPage(main, 0), "ll_home_details_preview"));
    HomeDetailsBrowseActivity browse = next(HomeDetailsBrowseActivity.class);
    assertFalse("only the page's own set buttons show", view(browse, "rl_home_details_setCall").isShown());
    grantAll();
    // Contacts and the overlay right are taken back. The app's details settings intent is made
    // resolvable so the rows that target it can open it.
    shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
    ShadowSettings.setCanDrawOverlays(false);
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(
        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.getPackageName())),
        new ResolveInfo());

    // No overlay: the checklist, whose rows open their settings pages.
    click(browse, "rl_home_details_browse_setCall");
    click(browse, "tv_see_video");
    // With no overlay right, the checklist shows its overlay row as not yet switched on.
    assertEquals("开启", text(browse.findViewById(android.R.id.content), "tv_float"));
    click(browse, "tv_access_last_step_complete");
    click(browse, "tv_open_access_open");
    // The right is given back before the rows are tapped, so each row reads as switched on after
    // its page opens.
    ShadowSettings.setCanDrawOverlays(true);
    String[][] rows = {{"tv_float", Settings.ACTION_MANAGE_OVERLAY_PERMISSION},
        {"tv_call", Settings.ACTION_APPLICATION_DETAILS_SETTINGS},
        {"tv_lock_screen", Settings.ACTION_APPLICATION_DETAILS_SETTINGS},
        {"tv_phone", Settings.ACTION_MANAGE_WRITE_SETTINGS},
        {"tv_notification", Settings.ACTION_APP_NOTIFICATION_SETTINGS}};
    for (String[] row : rows) {
      click(browse, row[0]);
      // Each row must open its own settings page, and the row id names the failure; for example,
      // tv_phone must open the write-settings page.
      assertEquals(row[0], row[1], nextIntent().getAction());
      assertEquals("已开启", text(browse.findViewById(android.R.id.content), row[0]));
    }
    click(browse, "tv_access_last_step_complete");
    waitFor("the download", () -> !SPUtils.getInstance().getString("video_path").isEmpty());

    // No contacts: they are asked for; no write-settings: its page opens.
    click(browse, "rl_home_details_browse_setCall");
    click(browse, "tv_see_video");
    // With contacts still denied, the set asks for that permission before anything else.
    assertEquals(Manifest.permission.READ_CONTACTS,
        shadowOf(browse).getLastRequestedPermission().requestedPermissions[0]);
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    // Contacts is granted and write-settings refused, so the next try goes on to the
    // write-settings page.
    shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
        Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
    click(browse, "rl_home_details_browse_setCall");
    click(browse, "tv_see_video");
    assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, nextIntent().getAction());
  }
}

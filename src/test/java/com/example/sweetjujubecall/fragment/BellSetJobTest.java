/*
 * Sets a sound from three places, the ringtone tab, the ringtone search and a home video page. It
 * then checks that the system default for ringtone, alarm or notification points at a media store
 * row carrying the matching flag and name. Media wraps Robolectric's fake media store so inserts
 * and collection deletes behave as the test needs, and Full refuses every insert. The
 * write-settings app op is switched off and back on to check that the user is sent to its settings
 * page first. A refused insert is checked to leave no default set.
 */
package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.activity.BellOtherSearchActivity;
import com.example.sweetjujubecall.activity.MainActivity;
import java.io.FileNotFoundException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J12: a sound becomes the ringtone, alarm or notification sound. */
public class BellSetJobTest extends AppTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * The phone's media store: Robolectric's, which takes no wildcard type and deletes one row at a
   * time; as the system's, a wildcard type stands for the display name's, and a delete of a
   * collection removes the rows it matches.
   */
  public static class Media extends ContentProvider {
    /**
     * Each Media instance builds its own fake store, so registering a provider again under the
     * authority starts from an empty store.
     */
    private final ContentProvider store = Robolectric.buildContentProvider(FakeMediaProvider.class).create().get();

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      return store.query(uri, projection, selection, args, order);
    }

    @Override
    public String getType(Uri uri) {
      return store.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      // The wildcard type is replaced before the insert because the fake store takes no wildcard;
      // any other type passes unchanged.
      if ("audio/*".equals(values.getAsString(MediaStore.MediaColumns.MIME_TYPE))) {
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
      }
      return store.insert(uri, values);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return store.update(uri, values, selection, args);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
      return store.openFile(uri, mode);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      int deleted = 0;
      // Matching rows are found first and then deleted by id one at a time, since the fake store
      // removes only single rows. The sum of the per-row counts is returned, which is 0 when
      // nothing matches.
      try (Cursor rows = store.query(uri, new String[] {BaseColumns._ID}, selection, args, null)) {
        while (rows.moveToNext()) {
          deleted += store.delete(ContentUris.withAppendedId(uri, rows.getLong(0)), null, null);
        }
      }
      return deleted;
    }
  }

  /** A media store that takes no new entry, as when the storage is full. */
  public static class Full extends Media {
    /**
     * Set by any insert, so a test can wait until the app has tried to add its entry.
     */
    boolean asked;

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      asked = true;
      // A null uri is how a provider reports a failed insert; no row is stored.
      return null;
    }
  }

  private MainActivity start() {
    // Registered before the app starts, so the app's media store calls reach Media from the
    // outset.
    Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    MainActivity main = startApp();
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    return main;
  }

  /** The default sound of the type once it is set, and its media store row's name and flag. */
  private String defaultSound(int type, String flag) {
    // Waits until the system setting holds a uri, so a default that is set later in the flow is
    // not read too early.
    waitFor("the default sound", () -> RingtoneManager.getActualDefaultRingtoneUri(app, type) != null);
    Uri sound = RingtoneManager.getActualDefaultRingtoneUri(app, type);
    try (Cursor row = app.getContentResolver().query(sound, null, null, null, null)) {
      row.moveToFirst();
      // The row must carry the type's flag as 1, for example IS_ALARM for TYPE_ALARM. A sound
      // stored without it fails here even when the default points at it.
      assertEquals(1, row.getInt(row.getColumnIndexOrThrow(flag)));
      return row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
    }
  }

  @Test
  public void alarmFromTheRingtoneTab() {
    // A tapped row plays.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
    MainActivity main = start();
    click(main, "i_lingsheng");
    // The tab's first list only appears after the tab opens, so its presence is awaited before it
    // is looked up.
    waitFor("the first category's list", () -> main.findViewById(id("rv_bell_new")) != null);
    RecyclerView list = view(main, "rv_bell_new");
    waitFor("ringtones", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    click(row(list, 0));
    // The set button sits inside the tapped row; it opens the choice of three targets whose labels
    // are checked next.
    click(view(row(list, 0), "lsBtn"));
    View content = main.findViewById(android.R.id.content);
    assertEquals("设置铃声", text(content, "tv_see_video"));
    assertEquals("设置闹钟", text(content, "tv_see_alarm"));
    assertEquals("设置通知铃声", text(content, "tv_see_notification"));
    click(main, "tv_see_alarm");
    assertEquals("晨光.mp3", defaultSound(RingtoneManager.TYPE_ALARM, MediaStore.Audio.Media.IS_ALARM));
    // Setting the alarm must leave the ringtone default unset.
    assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

    // Another sound as the ringtone leaves the alarm's entry in place.
    click(row(list, 1));
    click(view(row(list, 1), "lsBtn"));
    click(main, "tv_see_video");
    assertEquals("夏夜.mp3", defaultSound(RingtoneManager.TYPE_RINGTONE, MediaStore.Audio.Media.IS_RINGTONE));
    // The alarm is checked again after the ringtone is set, which shows that the second insert
    // kept the first sound's row and flag.
    assertEquals("晨光.mp3", defaultSound(RingtoneManager.TYPE_ALARM, MediaStore.Audio.Media.IS_ALARM));
  }

  @Test
  public void notificationFromSearchResultsOnceSettingsMayBeWritten() {
    MainActivity main = start();
    click(main, "i_lingsheng");
    click(main, "tv_main_bell_content");
    Activity search = next(BellOtherSearchActivity.class);
    ((EditText) view(search, "et_bell_other_search_content")).setText("夏夜");
    click(search, "tv_bell_other_search");
    RecyclerView results = view(search, "rv_bell_other_search");
    waitFor("results", () -> results.getAdapter().getItemCount() > 0);
    AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
    // With write-settings refused, choosing a target must open the settings page instead of
    // setting the sound.
    shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
        AppOpsManager.MODE_ERRORED);
    click(view(row(results, 0), "ll_bell_other_search_set"));
    click(search, "tv_see_notification");
    assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, nextIntent().getAction());

    // The user allows it on that page and sets the sound again.
    shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
        AppOpsManager.MODE_ALLOWED);
    // Once write-settings is allowed, the same row and target must set the notification sound.
    click(view(row(results, 0), "ll_bell_other_search_set"));
    click(search, "tv_see_notification");
    assertEquals("夏夜.mp3",
        defaultSound(RingtoneManager.TYPE_NOTIFICATION, MediaStore.Audio.Media.IS_NOTIFICATION));
  }

  @Test
  public void ringtoneFromTheVideoPage() {
    MainActivity main = start();
    // Full replaces Media only after startup, so just the set below meets a refusing store.
    Full full = Robolectric.setupContentProvider(Full.class, MediaStore.AUTHORITY);
    ViewPager2 pager = view(main, "view_pager");
    waitFor("videos", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 0);
    click(view(row((ViewGroup) pager.getChildAt(0), 0), "ll_home_details_setBell"));
    click(main, "tv_see_video");
    // The test waits for the insert attempt rather than a result, because Full stores nothing. The
    // null default that follows shows the refusal stopped the set.
    waitFor("the entry asked for", () -> full.asked);
    assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

    // Once the store takes it, the sound is set.
    Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    // A fresh Media with an empty store is now registered, so the same page and button succeed and
    // the row comes from this insert.
    click(view(row((ViewGroup) pager.getChildAt(0), 0), "ll_home_details_setBell"));
    click(main, "tv_see_video");
    assertEquals("搞笑猫咪.mp3", defaultSound(RingtoneManager.TYPE_RINGTONE, MediaStore.Audio.Media.IS_RINGTONE));
  }
}

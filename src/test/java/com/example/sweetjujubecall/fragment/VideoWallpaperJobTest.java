/*
 * Follows a Home feed video to the live wallpaper. The feed page's set button first shows the set
 * prompt; the preview screen's button downloads the video, stores its path under video_wallpaper
 * and sends the live-wallpaper chooser naming VideoWallpaperService. The test then plays the
 * system's part by creating the service's engine, giving it a surface and checking that its player
 * starts on the stored path and pauses when hidden.
 */
package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;
import com.blankj.utilcode.util.SPUtils;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.activity.HomeDetailsBrowseActivity;
import com.example.sweetjujubecall.activity.MainActivity;
import com.example.sweetjujubecall.service.VideoWallpaperService;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** J8: a video becomes the live wallpaper, which plays it. */
public class VideoWallpaperJobTest extends AppTest {

  @Test
  public void setFromTheVideoPagesAndPlayedByTheWallpaper() {
    MainActivity main = startApp();
    ViewPager2 pager = view(main, "view_pager");
    // The pager's adapter is set once the feed loads, so both a null adapter and an empty one are
    // waited out.
    waitFor("videos", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 0);
    // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so row reads page 0
    // from it.
    View page = row((ViewGroup) pager.getChildAt(0), 0);
    // Granted before the first set tap so both set routes run with the media permissions already
    // held.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    click(view(page, "ll_home_details_setWallpaper"));
    // The prompt is looked up under the activity's content root, where its text view sits.
    assertEquals("设置动态壁纸", text(main.findViewById(android.R.id.content), "tv_see_video"));
    // The prompt's icon is tapped to leave this first prompt before the preview route is tried.
    click(main, "iv_see_video");

    click(view(page, "ll_home_details_preview"));
    HomeDetailsBrowseActivity browse = next(HomeDetailsBrowseActivity.class);
    click(browse, "rl_home_details_browse_setWallpaper");
    assertEquals("设置动态壁纸", text(browse.findViewById(android.R.id.content), "tv_see_video"));
    click(browse, "tv_see_video");
    // A non-empty stored path is taken as the download being done.
    waitFor("the download", () -> !SPUtils.getInstance().getString("video_wallpaper").isEmpty());
    Intent chooser = nextIntent();
    assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
    // The chooser must name this app's own wallpaper service as the live wallpaper to show.
    assertEquals(new ComponentName(browse, VideoWallpaperService.class),
        chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

    // The system runs the chosen wallpaper.
    String path = SPUtils.getInstance().getString("video_wallpaper");
    // Registers a 1 s media info for exactly the stored path so the shadow player can prepare it.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
    // setupService creates the service and runs its onCreate; the engine is then made directly,
    // since nothing binds the service here.
    WallpaperService.Engine engine = Robolectric.setupService(VideoWallpaperService.class).onCreateEngine();
    engine.onSurfaceCreated(new SurfaceView(browse).getHolder());
    // mediaPlayer is the engine's private field, read by reflection.
    MediaPlayer player = ReflectionHelpers.getField(engine, "mediaPlayer");
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    assertEquals(DataSource.toDataSource(path), shadowOf(player).getDataSource());
    // Hiding the wallpaper pauses the player rather than releasing it.
    engine.onVisibilityChanged(false);
    assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
  }
}

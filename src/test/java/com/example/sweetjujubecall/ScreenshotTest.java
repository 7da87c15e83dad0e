package com.example.sweetjujubecall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import localserver.LocalServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start, not a test: starts the local server (stubs/localserver) and points the app at
 * it, then starts the launcher activity (or -Dactivity) under Robolectric with real (Skia) drawing, clicks views by id name (-Dclicks=a,b), and writes a PNG of the top window
 * to -Dshot (default target/screenshots/start.png). Run on demand, see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenshotTest {

  @Test
  public void screenshot() throws Exception {
    if (System.getProperty("sweetjujube.server") == null) {
      System.setProperty("sweetjujube.server", LocalServer.start(0));
    }
    // Robolectric's media player reads no file: each sound plays as 30 s.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
    String name = System.getProperty("activity", "");
    Intent start = name.isEmpty()
        ? RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
        : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls =
        (Class<? extends Activity>) Class.forName(start.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(cls, start).setup().visible().get();
    idle();
    for (String id : System.getProperty("clicks", "").split(",")) {
      if (id.isBlank()) continue;
      activity = top(activity);
      int resId = activity.getResources().getIdentifier(id.trim(), "id", activity.getPackageName());
      View v = activity.findViewById(resId);
      if (v == null) throw new IllegalArgumentException("no view with id " + id);
      v.performClick();
      idle();
    }
    activity = top(activity);
    View root = activity.getWindow().getDecorView();
    int w = activity.getResources().getDisplayMetrics().widthPixels;
    int h = activity.getResources().getDisplayMetrics().heightPixels;
    root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, w, h);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File out = new File(System.getProperty("shot", "target/screenshots/start.png"));
    out.getAbsoluteFile().getParentFile().mkdirs();
    try (OutputStream os = new FileOutputStream(out)) {
      assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
    }
    System.out.println("screenshot: " + out.getAbsolutePath() + " (" + w + "x" + h + ")");
  }

  /** Follows the activities the app started, so clicks and the picture reach the screen in front. */
  private static Activity top(Activity current) throws Exception {
    Intent next;
    while ((next = shadowOf(current).getNextStartedActivity()) != null) {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> c =
          (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
      current = Robolectric.buildActivity(c, next).setup().visible().get();
      idle();
    }
    return current;
  }

  /** Runs the main looper a second on, so scrolls and animations end before the picture. */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
  }
}

package com.example.sweetjujubecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.example.sweetjujubecall.activity.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import localserver.LocalServer;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as it starts: the local server stands in for the backend, the launcher activity
 * starts, and each activity the app starts is followed. Tests play the user (clicks by id name)
 * and, where a job needs it, the WeChat app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  static {
    try {
      if (System.getProperty("sweetjujube.server") == null) {
        System.setProperty("sweetjujube.server", LocalServer.start(0));
      }
    } catch (java.io.IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private final List<ActivityController<?>> started = new ArrayList<>();

  /** Whether the Ringtone tab's static player is there before the tab is shown, as a new process has it. */
  private static final boolean RINGTONE_PLAYER_AT_START =
      com.example.sweetjujubecall.fragment.MainBellFragment.mediaPlayer != null;

  /**
   * Destroys every activity started, so none stays registered on the buses, and drops the stores
   * that static caches keep across tests (each test has a new application and data folder).
   */
  @After
  public void endTheRun() {
    // Answers still on their way are let in first, as a user who waits would.
    okhttp3.Dispatcher requests = ReflectionHelpers.<okhttp3.OkHttpClient>getStaticField(
        com.lzy.okgo.request.base.Request.class, "CLIENT").dispatcher();
    waitFor("the requests in flight", () -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
    idle();
    for (int i = started.size() - 1; i >= 0; i--) {
      ActivityController<?> c = started.get(i);
      if (!c.get().isDestroyed()) {
        try {
          c.pause().stop().destroy();
        } catch (RuntimeException ignored) {
          // already paused or stopped
          c.destroy();
        }
      }
    }
    idle();
    // utilcode keeps the application it first saw; the next test's is found anew.
    ReflectionHelpers.setStaticField(com.blankj.utilcode.util.Utils.class, "sApp", null);
    ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(
        com.blankj.utilcode.util.SPUtils.class, "SP_UTILS_MAP").clear();
    ReflectionHelpers.setStaticField(com.example.sweetjujubecall.utils.SpUtils.class, "sInstance", null);
    ReflectionHelpers.setStaticField(com.example.sweetjujubecall.utils.DaoUtilsStore.class, "sInstance", null);
    ReflectionHelpers.setStaticField(com.example.sweetjujubecall.utils.SPUtil.class, "sInstance", null);
    ReflectionHelpers.setStaticField(com.example.sweetjujubecall.fragment.MainBellFragment.class, "mediaPlayer",
        RINGTONE_PLAYER_AT_START ? new android.media.MediaPlayer() : null);
    // ButterKnife's debounce flag is static and is left off by a click whose re-enable didn't run.
    ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
  }

  /** The launcher activity, started as the launcher starts it. */
  protected Activity launch() {
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    return start(intent);
  }

  /** A first start: the user agrees to the agreement and the main screen opens. */
  protected MainActivity startApp() {
    Activity splash = launch();
    click(splash, "tv_agreeagreement_agree");
    return next(MainActivity.class);
  }

  protected Activity start(Intent intent) {
    try {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> c =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent);
      started.add(controller);
      controller.setup();
      idle();
      return controller.get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** Starts the activity the app asked for last, which must be of the given class. */
  protected <T extends Activity> T next(Class<T> expected) {
    Intent intent = nextIntent();
    assertNotNull("nothing was started", intent);
    assertEquals(expected.getName(), intent.getComponent().getClassName());
    return expected.cast(start(intent));
  }

  protected Intent nextIntent() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Lets the main looper run until the condition holds (server answers come on other threads). */
  protected static void waitFor(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting for " + what);
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  protected static int id(String name) {
    int id = RuntimeEnvironment.getApplication().getResources()
        .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    assertTrue("no id " + name, id != 0);
    return id;
  }

  @SuppressWarnings("unchecked")
  protected static <V extends View> V view(Activity activity, String name) {
    V v = (V) activity.findViewById(id(name));
    assertNotNull("no view " + name, v);
    return v;
  }

  @SuppressWarnings("unchecked")
  protected static <V extends View> V view(View root, String name) {
    V v = (V) root.findViewById(id(name));
    assertNotNull("no view " + name, v);
    return v;
  }

  protected static void click(Activity activity, String name) {
    click(view(activity, name));
  }

  protected static void click(View v) {
    assertTrue(v + " is not shown", v.isShown());
    v.performClick();
    idle();
  }

  protected static String text(View root, String name) {
    return ((TextView) view(root, name)).getText().toString();
  }

  /** Lets the recycler view lay out its rows, then returns the row at the position. */
  protected static View row(ViewGroup list, int position) {
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 720, 1280);
    View row = ((androidx.recyclerview.widget.RecyclerView) list).getLayoutManager()
        .findViewByPosition(position);
    assertNotNull("no row " + position, row);
    return row;
  }

  // ---- the WeChat app, which is not here: the test plays its part ----

  /** WeChat's public signing certificate, the one its SDK checks an installed WeChat against. */
  private static final String WECHAT_CERT = ""
      + "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504"
      + "061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31"
      + "353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e"
      + "79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f752052657365617263"
      + "6820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e17"
      + "0d3131303131393134333933325a170d3431303131313134333933325a3081b9310b3009060355040613023836"
      + "31123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e313530330603"
      + "55040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d"
      + "69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e64"
      + "20446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a"
      + "864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2"
      + "072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdc"
      + "acc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a"
      + "8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c"
      + "42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f48"
      + "1aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
      + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

  protected static void installWeChat() {
    PackageInfo info = new PackageInfo();
    info.packageName = "com.tencent.mm";
    info.signatures = new Signature[] {new Signature(WECHAT_CERT)};
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  /** WeChat answers the app's last request by starting the app's wxapi activity with resp. */
  protected Activity weChatAnswers(String entryActivity, BaseResp resp) {
    Bundle bundle = new Bundle();
    resp.toBundle(bundle);
    String pkg = RuntimeEnvironment.getApplication().getPackageName();
    String content = "weixin://sendresp?appid=" + com.example.sweetjujubecall.utils.StringConstant.APP_ID;
    int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
    Intent intent = new Intent()
        .setClassName(pkg, "com.yycl.mobileshow.wxapi." + entryActivity)
        .putExtras(bundle)
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", sdk)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum",
            com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    return start(intent);
  }

  /** Android ends an activity soon after it finishes: the finished ones are paused, stopped, destroyed. */
  protected void endFinished() {
    for (ActivityController<?> c : started) {
      if (c.get().isFinishing() && !c.get().isDestroyed()) {
        c.pause().stop().destroy();
      }
    }
    idle();
  }

  /** The user is back on an activity that another one covered: it stops, restarts and resumes. */
  protected void backTo(Activity activity) {
    for (ActivityController<?> c : started) {
      if (c.get() == activity) {
        c.pause().stop().restart().resume();
      }
    }
    idle();
  }
}

/*
 * Checks the version-update dialog the main screen shows from the server's checkVersion answer,
 * with a ServerTraffic rule serving and editing those answers. updateDialog waits until the latest
 * dialog is the one holding the update text and returns it. The tests cover the normal offer with
 * its layout, download progress and dismissal; the forced variant, where cancel is hidden and back
 * does nothing; and an answer that arrives after the main screen finished, which shows nothing
 * then but is shown, tied to the new activity, at the next start.
 */
package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.ServerTraffic;
import com.example.sweetjujubecall.activity.MainActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J22: the Home tab's version check offers the newer version the server has. */
public class UpdateJobTest extends AppTest {

  /**
   * JUnit makes a new test instance for each test, so each test gets its own rule and its own
   * edits.
   */
  @Rule public final ServerTraffic server = new ServerTraffic();

  private static Dialog updateDialog() {
    // Requiring tv_update_content skips any other dialog that happens to be the latest one shown.
    waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(id("tv_update_content")) != null);
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void aNewerVersionIsOfferedAndConfirmingDownloadsIt() {
    startApp();
    Dialog dialog = updateDialog();
    View root = dialog.getWindow().getDecorView();
    assertEquals("1. 新增来电秀分类\n2. 修复已知问题", text(root, "tv_update_content"));
    assertTrue(view(root, "btn_update_cancel").isShown());
    View layout = (View) view(root, "tv_update_content").getParent();
    // 280 dp converted with the display density: the dialog keeps its layout's own width; the 0.5
    // px tolerance covers rounding to whole pixels.
    assertEquals("the layout's own width", 280 * layout.getResources().getDisplayMetrics().density,
        layout.getWidth(), 0.5);
    assertEquals(1, ((TextView) view(root, "btn_update_sure")).getLineCount());

    TextView sure = view(root, "btn_update_sure");
    List<String> shown = new ArrayList<>();
    // Every text the button takes is recorded, since the progress values pass quickly and only the
    // final label is left when the wait ends.
    sure.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
      @Override public void afterTextChanged(Editable s) {
        shown.add(s.toString());
      }
    });
    click(sure);
    // Off Wi-Fi the app asks first (its update config checks Wi-Fi).
    AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
    // The positive button confirms downloading without Wi-Fi.
    ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    File apk = new File(RuntimeEnvironment.getApplication()
        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk");
    // The button is disabled while downloading, so enabled plus a non-empty file marks the
    // download as done.
    waitFor("the download", () -> sure.isEnabled() && apk.length() > 0);
    // The list is the failure message, so a missing 100% shows the progress texts that were seen.
    assertTrue(shown.toString(), shown.contains("100%"));
    assertEquals("立即更新", sure.getText().toString());
    // After the download the dialog stays up and the button is back to its first label.
    assertTrue(dialog.isShowing());

    click(view(root, "btn_update_cancel"));
    assertFalse(dialog.isShowing());
  }

  @Test
  public void aForcedUpdateHasNoCancel() {
    // Flips only the forceUpdate flag in the served JSON; the text must match the body exactly or
    // the replace changes nothing.
    server.edit("checkVersion", body -> body.replace("\"forceUpdate\":false", "\"forceUpdate\":true"));
    startApp();
    Dialog dialog = updateDialog();
    assertFalse(view(dialog.getWindow().getDecorView(), "btn_update_cancel").isShown());
    // A forced dialog ignores back and stays showing.
    dialog.onBackPressed();
    assertTrue(dialog.isShowing());
  }

  @Test
  public void anAnswerAfterTheAppWasLeftShowsAtTheNextStart() {
    // The server answers the check only once the main screen is left.
    CountDownLatch answer = new CountDownLatch(1);
    // The edit holds the server's reply on the latch for up to 10 s, so the answer comes only
    // after the finish below.
    server.edit("checkVersion", body -> {
      try {
        answer.await(10, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
      return body;
    });
    // finish runs before countDown, so the reply meets a main activity that is already finishing.
    startApp().finish();
    answer.countDown();
    waitFor("the answer", server::quiet);
    idle();
    // The late answer shows no dialog on the finished activity.
    assertNull(ShadowDialog.getLatestDialog());

    // The fresh answer says there is no update, so a dialog at the next start can only come from
    // the answer that arrived while the app was away.
    server.edit("checkVersion", body -> body.replace("\"isUpdate\":true", "\"isUpdate\":false"));
    launch();
    MainActivity main = next(MainActivity.class);
    // The dialog's context wraps the new main activity, not the finished one.
    assertSame(main, ((ContextWrapper) updateDialog().getContext()).getBaseContext());
  }
}

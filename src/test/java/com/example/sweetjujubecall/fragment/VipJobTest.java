/*
 * Exercises the pay dialog opened from a paid video's set buttons in the Home feed. paidVideo
 * moves the feed to position 3 and returns that page, payDialog waits for the ItemPayDialog
 * fragment, and logIn saves the user id and open id the app reads as signed in. The first test
 * checks that set buttons lead to login when signed out, then that each tier sends its own type to
 * goPay and an unpaid answer keeps the dialog open and VIP off. The second plays a WeChat Pay
 * success and checks that the user becomes VIP and the set buttons no longer ask for payment.
 */
package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;
import com.blankj.utilcode.util.SPUtils;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.ServerTraffic;
import com.example.sweetjujubecall.activity.LoginActivity;
import com.example.sweetjujubecall.activity.MainActivity;
import com.example.sweetjujubecall.permission.PermissionManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J16: the VIP purchase from a paid video's set buttons. */
public class VipJobTest extends AppTest {

  /**
   * A new test instance per test gives each test its own server rule.
   */
  @Rule public final ServerTraffic server = new ServerTraffic();

  /** The Home feed's video at position 3, the first that needs pay (every 4th in the catalogue). */
  private View paidVideo(MainActivity main) {
    ViewPager2 pager = view(main, "view_pager");
    waitFor("the feed", () -> pager.getAdapter() != null);
    // false jumps without smooth scrolling, so page 3 is laid out at once for row to read.
    pager.setCurrentItem(3, false);
    // Position 3 in the pager's inner RecyclerView matches the current item set above.
    return row((ViewGroup) pager.getChildAt(0), 3);
  }

  private static DialogFragment payDialog(MainActivity main) {
    // The dialog fragment is committed asynchronously, so its tag is polled until it is found.
    waitFor("the pay dialog", () -> main.getSupportFragmentManager().findFragmentByTag("ItemPayDialog") != null);
    return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ItemPayDialog");
  }

  private static void logIn() {
    SPUtils.getInstance().put("user_id", "1001");
    SPUtils.getInstance().put("open_id", "o1");
  }

  @Test
  public void eachTierPaysWithItsOwnTypeAndBillingAnswersUnpaid() {
    installWeChat();
    MainActivity main = startApp();
    View video = paidVideo(main);
    click(view(video, "ll_home_details_setBell"));
    // Signed out, both set buttons start the login screen instead of opening the pay dialog.
    assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    click(view(video, "ll_home_details_setWallpaper"));
    assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

    logIn();
    click(view(video, "rl_home_details_setCall"));
    DialogFragment dialog = payDialog(main);
    View root = dialog.getView();
    // money0, type1 and money2 sample the three tiers: the month price, the quarter label and the
    // year price.
    assertEquals("¥18/", text(root, "money0"));
    assertEquals("季", text(root, "type1"));
    assertEquals("¥128/", text(root, "money2"));

    // The tier views and the types they must send line up by index.
    String[] tiers = {"unlock_mounth", "unlock_quarter", "unlock_year"};
    String[] types = {"月", "季", "年"};
    for (int i = 0; i < 3; i++) {
      // The toast is reset each round so the wait sees this tier's answer and not the previous
      // one.
      ShadowToast.reset();
      click(view(root, tiers[i]));
      waitFor("billing's answer", () -> ShadowToast.getLatestToast() != null);
      assertEquals(types[i], server.last("goPay").queryParameter("type"));
      // The request carries 104 as session_user_id, a value different from the 1001 saved by
      // logIn.
      assertEquals("104", server.last("goPay").queryParameter("session_user_id"));
    }
    // utilcode's toast: its own view, with the text in android's message view.
    TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
    assertTrue(toast.getText().toString().contains("支付未完成"));
    // No WeChat Pay: its SDK would first register the app with WeChat.
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .noneMatch(intent -> intent.getAction().endsWith("ACTION_HANDLE_APP_REGISTER")));
    // The unpaid answer leaves the dialog added and the user not VIP.
    assertTrue(dialog.isAdded());
    assertFalse(SPUtils.getInstance().getBoolean("is_vip"));
  }

  @Test
  public void weChatPaySuccessMakesTheUserVipAndTheSetButtonsPass() {
    logIn();
    // Saved WeChat user info whose openid matches the open id saved by logIn.
    SPUtils.getInstance().put("wechat_user_info",
        "{\"openid\":\"o1\",\"nickname\":\"微信用户\",\"sex\":1,\"headimgurl\":\"\",\"city\":\"深圳\"}");
    // The essential permissions are granted so nothing asks for them before the set prompt checked
    // at the end.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        PermissionManager.getInstance().mEssentialPermissions);
    MainActivity main = startApp();
    View video = paidVideo(main);
    click(view(video, "ll_home_details_setBell"));
    DialogFragment dialog = payDialog(main);
    click(view(dialog.getView(), "unlock_year"));

    // The test plays WeChat Pay reporting the payment made, and the server then saying VIP.
    server.edit("loginByWeChat", body -> body.replace("\"is_vip\":false", "\"is_vip\":true"));
    PayResp paid = new PayResp();
    paid.errCode = BaseResp.ErrCode.ERR_OK;
    // weChatAnswers hands the pay response to WXPayEntryActivity, as WeChat would on return; the
    // pay dialog must be gone right after, before any server reply is awaited.
    weChatAnswers("WXPayEntryActivity", paid);
    assertFalse(dialog.isAdded());
    // is_vip comes from the edited loginByWeChat reply, so it is waited for.
    waitFor("is_vip", () -> SPUtils.getInstance().getBoolean("is_vip"));

    // Traffic is cleared so the null check below sees only requests made after this point.
    server.clear();
    click(view(video, "ll_home_details_setBell"));
    // As VIP, the set tap fetches no products for the pay dialog and goes straight to the prompt.
    assertNull(server.last("getAllProduct"));
    assertTrue(view(main, "tv_see_video").isShown());
    click(main, "iv_see_video");
    click(view(video, "ll_home_details_setWallpaper"));
    assertEquals("设置动态壁纸", text(main.findViewById(android.R.id.content), "tv_see_video"));
  }
}

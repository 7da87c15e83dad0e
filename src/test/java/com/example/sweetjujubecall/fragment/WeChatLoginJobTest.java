/*
 * Covers WeChat sign-in from the Me tab and signing out. openLogin starts the app, opens the Me
 * tab, checks that sign-out is hidden, and opens the login screen; the main activity it stores is
 * what meTab reads and what later steps go back to. answer builds a SendAuth response with a given
 * error code and a code that differs per call, and sentToWeChat checks that the next started
 * intent goes to the WeChat package and returns the request's scope. The tests cover a login
 * filling the Me tab, the agreement dialog and its links, no WeChat or a cancel leaving nobody
 * signed in, and sign-out.
 */
package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.blankj.utilcode.util.SPUtils;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.activity.LoginActivity;
import com.example.sweetjujubecall.activity.MainActivity;
import com.example.sweetjujubecall.activity.WebActivity;
import com.example.sweetjujubecall.adapter.VpAdapter;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J15 WeChat login from the Me tab, and J21 sign out. */
public class WeChatLoginJobTest extends AppTest {

  /**
   * Set by openLogin or by the sign-out test; meTab needs it set first.
   */
  private MainActivity main;

  private View meTab() {
    // Item 3 of the main pager is the Me tab fragment.
    return ((VpAdapter) ((ViewPager) view(main, "vp")).getAdapter()).getItem(3).getView();
  }

  private LoginActivity openLogin() {
    main = startApp();
    click(main, "i_my");
    // While signed out the sign-out button is hidden.
    assertEquals(View.GONE, view(meTab(), "tv_sign_out").getVisibility());
    click(main, "ll_my_login");
    return next(LoginActivity.class);
  }

  private static SendAuth.Resp answer(int errCode) {
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.errCode = errCode;
    // nanoTime makes the code differ between calls.
    resp.code = "code-" + System.nanoTime();
    return resp;
  }

  /** The scope of the sign-in request the app sent to WeChat. */
  private String sentToWeChat() {
    Intent intent = nextIntent();
    // Takes the next started activity intent; null means the app sent nothing.
    assertNotNull("nothing sent to WeChat", intent);
    assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
    // The sign-in request is rebuilt from the intent's extras to read the scope the app asked for.
    return new SendAuth.Req(intent.getExtras()).scope;
  }

  @Test
  public void weChatLoginFillsTheMeTab() {
    installWeChat();
    LoginActivity login = openLogin();
    // indicator ticks the agreement box; without it confirm shows the agreement dialog instead, as
    // the next test checks.
    click(login, "indicator");
    click(login, "tv_login_confirm");
    assertEquals("snsapi_userinfo", sentToWeChat());

    // weChatAnswers hands the response to WXEntryActivity, as WeChat would on return.
    weChatAnswers("WXEntryActivity", answer(BaseResp.ErrCode.ERR_OK));
    // The login screen finishes once the login has completed.
    waitFor("the login", login::isFinishing);
    SPUtils sp = SPUtils.getInstance();
    // Each saved field is checked by shape: a non-empty user id, the open id and nickname
    // prefixes, the head image path suffix, and user info holding the open id.
    assertFalse(sp.getString("user_id").isEmpty());
    assertTrue(sp.getString("open_id").startsWith("o"));
    assertTrue(sp.getString("nickname").startsWith("微信用户"));
    assertTrue(sp.getString("headimgurl").endsWith("/media/head.png"));
    assertTrue(sp.getString("wechat_user_info").contains(sp.getString("open_id")));
    // Back on the main screen, the Me tab shows the saved nickname and the sign-out button.
    backTo(main);
    assertEquals(sp.getString("nickname"), text(meTab(), "tv_name"));
    assertEquals(View.VISIBLE, view(meTab(), "tv_sign_out").getVisibility());
  }

  @Test
  public void withoutTheTickTheAgreementDialogAsksAndTheLinksOpenThePages() {
    installWeChat();
    LoginActivity login = openLogin();
    TextView content = view(login, "content");
    Spanned protocol = (Spanned) content.getText();
    // Character ranges 7 to 11 and 14 to 18 of the text hold the two link spans; the first
    // ClickableSpan in each is clicked directly.
    protocol.getSpans(7, 11, ClickableSpan.class)[0].onClick(content);
    // Each link opens WebActivity on the matching MyUrl address.
    assertEquals(MyUrl.USER_AGREEMENT, loadedUrl(next(WebActivity.class)));
    protocol.getSpans(14, 18, ClickableSpan.class)[0].onClick(content);
    assertEquals(MyUrl.PRIVACY_POLICY, loadedUrl(next(WebActivity.class)));

    click(login, "tv_login_confirm");
    // Without the tick nothing is sent to WeChat yet.
    assertNull(nextIntent());
    // Found by its content: the main screen's update dialog may open later, on the version check's answer.
    Dialog dialog = ShadowDialog.getShownDialogs().stream()
        .filter(d -> d.findViewById(id("tv_check_protocol_agree")) != null).findFirst().get();
    // Agreeing in the dialog goes straight on to the WeChat request and closes the dialog.
    click(dialog.findViewById(id("tv_check_protocol_agree")));
    assertEquals("snsapi_userinfo", sentToWeChat());
    assertFalse(dialog.isShowing());
  }

  private static String loadedUrl(WebActivity web) {
    ViewGroup page = view(web, "ll");
    // The WebView is the last child of the page's ll container.
    return shadowOf((WebView) page.getChildAt(page.getChildCount() - 1)).getLastLoadedUrl();
  }

  @Test
  public void noWeChatOrARefusalLogsNobodyIn() {
    // WeChat is not installed yet, so confirm must start nothing.
    LoginActivity login = openLogin();
    click(login, "indicator");
    click(login, "tv_login_confirm");
    assertNull("WeChat is not installed", nextIntent());

    installWeChat();
    click(login, "tv_login_confirm");
    sentToWeChat();
    // A user cancel finishes the entry activity but stores no token or user id and leaves the
    // login screen open.
    Activity entry = weChatAnswers("WXEntryActivity", answer(BaseResp.ErrCode.ERR_USER_CANCEL));
    assertTrue(entry.isFinishing());
    assertFalse(SPUtils.getInstance().contains("accessToken"));
    assertFalse(SPUtils.getInstance().contains("user_id"));
    assertFalse(login.isFinishing());
    // Back on the login screen, confirm asks WeChat again.
    backTo(login);
    click(login, "tv_login_confirm");
    assertEquals("snsapi_userinfo", sentToWeChat());
  }

  @Test
  public void signOutForgetsTheUserAndClosesTheApp() {
    // Starts signed in through a saved user id.
    SPUtils.getInstance().put("user_id", "1001");
    main = startApp();
    click(main, "i_my");
    click(view(meTab(), "tv_sign_out"));
    // Sign-out removes the user id key and finishes the main activity.
    assertFalse(SPUtils.getInstance().contains("user_id"));
    assertTrue(main.isFinishing());
  }
}

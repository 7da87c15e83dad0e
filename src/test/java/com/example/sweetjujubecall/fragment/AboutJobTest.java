/*
 * Checks that the two links in the splash agreement text and the Me tab's about row each open
 * WebActivity with the expected toolbar title and a page under the local server address. The links
 * are tapped through the ClickableSpan on their text, because they are not separate views. The
 * about row is reached only after the agreement is accepted.
 */
package com.example.sweetjujubecall.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.example.sweetjujubecall.AppTest;
import com.example.sweetjujubecall.activity.MainActivity;
import com.example.sweetjujubecall.activity.WebActivity;
import org.junit.Test;

/** J20: the privacy and agreement pages, from the first start's agreement and from Me's about. */
public class AboutJobTest extends AppTest {

  /**
   * Base address every loaded page must start with, taken from the sweetjujube.server property.
   */
  private final String server = System.getProperty("sweetjujube.server");

  /** The page WebActivity shows: its title, and the url its WebView loaded. */
  private void assertPage(String title, String path) {
    WebActivity web = next(WebActivity.class);
    assertEquals(title, text(web.getWindow().getDecorView(), "tv_toolbar_title"));
    ViewGroup ll = view(web, "ll");
    // The WebView is taken as the last child of the ll layout, so it must stay the last one added
    // there.
    WebView page = (WebView) ll.getChildAt(ll.getChildCount() - 1);
    // The full url is compared, so a page loaded from any other host or path fails the check.
    assertEquals(server + path, shadowOf(page).getLastLoadedUrl());
  }

  /** Taps the link whose text is the given one. */
  private static void tapLink(TextView textView, String link) {
    Spanned text = (Spanned) textView.getText();
    // lastIndexOf picks the final occurrence of the link text, and the first span covering that
    // range is the one clicked.
    int start = text.toString().lastIndexOf(link);
    text.getSpans(start, start + link.length(), ClickableSpan.class)[0].onClick(textView);
  }

  @Test
  public void theAgreementsLinksAndAboutOpenTheirPages() {
    Activity splash = launch();
    TextView agreement = view(splash, "tv_tv_agreeagreement_content");
    tapLink(agreement, "《隐私政策》");
    assertPage("隐私政策", "/tzls_note.html");
    tapLink(agreement, "《用户协议》");
    assertPage("用户协议", "/service_tzls_note.html");

    click(splash, "tv_agreeagreement_agree");
    MainActivity main = next(MainActivity.class);
    click(main, "i_my");
    click(main, "ll_my_about");
    assertPage("隐私政策", "/tzls_note.html");
  }
}
